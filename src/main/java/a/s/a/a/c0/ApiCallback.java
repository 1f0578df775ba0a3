/*
 * Results of ApiHelper requests: raw reply on success, message on failure, parsed list for comment
 * posts.
 */
package a.s.a.a.c0;

import java.util.ArrayList;

public interface ApiCallback {
    void onSuccess(String response);

    void onFailure(String response);

    void onList(ArrayList list);
}
