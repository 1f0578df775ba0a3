/*
 * Receives the raw reply text of a JSON request; the implementer parses it.
 */
package a.s.a.a.c0;

public interface JsonResponseListener {
    void onResponse(String response);
}
