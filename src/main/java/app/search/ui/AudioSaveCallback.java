/*
 * Callback bound to a search fragment and its progress dialog: a() closes the dialog and shows a
 * short toast saying the audio was saved, using the fragment's context.
 */
package app.search.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

public class AudioSaveCallback implements a.j.b {
    public final SearchSoundFragment fragment;
    public final ProgressDialog progressDialog;

    public AudioSaveCallback(SearchSoundFragment searchSoundFragment, ProgressDialog progressDialog) {
        this.fragment = searchSoundFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a() {
        this.progressDialog.dismiss();
        // The fragment's context field is read when this runs, not when the callback is built.
        Toast.makeText(this.fragment.context, "audio saved into your phone", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(a.j.a_2 error) {
        // On failure the dialog closes and a short toast tells of the error.
        this.progressDialog.dismiss();
        Toast.makeText(this.fragment.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
