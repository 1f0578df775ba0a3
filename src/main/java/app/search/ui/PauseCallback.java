/*
 * Callback whose onPause does nothing; the given fragment is not stored.
 */
package app.search.ui;

public class PauseCallback implements a.j.c_2 {

    public PauseCallback(SearchSoundFragment searchSoundFragment) {
    }

    @Override
    public void onPause() {
    }

}
