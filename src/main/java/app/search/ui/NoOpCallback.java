/*
 * Callback whose a() does nothing; the given fragment is not stored.
 */
package app.search.ui;

public class NoOpCallback implements a.j.e_2 {

    public NoOpCallback(SearchSoundFragment searchSoundFragment) {
    }

    @Override
    public void a() {
    }
}
