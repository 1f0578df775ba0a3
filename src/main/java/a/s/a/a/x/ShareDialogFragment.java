/*
 * Wires seven buttons to one handler. Each builds a Bundle with action and app, closes the dialog
 * and passes the Bundle to the callback. Share buttons get app from their index in the array; the
 * others always send app 0.
 */
package a.s.a.a.x;

import a.s.a.a.c0.BundleCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.telrador.status.tanatan.R;

// The video's share dialog: share to one of four apps, save, report or block; the choice goes to the callback
// as "action" ("share" with "app" 0-3, "save", "report", "block").
public class ShareDialogFragment extends DialogFragment {
    public String videoId;
    public BundleCallback callback;

    public ShareDialogFragment(String videoId, BundleCallback callback) {
        this.videoId = videoId;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // The order fixes the app codes: facebook_btn 0, messenger_btn 1, instagram_btn 2,
        // whatsapp_btn 3. Reordering changes what receivers get.
        int[] apps = {R.id.facebook_btn, R.id.messenger_btn, R.id.instagram_btn, R.id.whatsapp_btn};
        for (int i = 0; i < apps.length; i++) {
            choice(view, apps[i], "share", i);
        }
        choice(view, R.id.save_btn, "save", 0);
        choice(view, R.id.report_btn, "report", 0);
        choice(view, R.id.block_btn, "block", 0);
        return view;
    }

    private void choice(View view, int id, String action, int app) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", action);
                bundle.putInt("app", app);
                // Dismiss runs before the callback, so the dialog is gone even if the callback
                // opens another screen or throws.
                dismiss();
                callback.onResult(bundle);
            }
        });
    }
}
