/*
 * Mutable pair of an activity, set on construction, and a dialog that starts null.
 */
package app.media.upload;

import android.app.Activity;
import android.app.Dialog;

public class DialogHolder {
    public Activity activity;
    public Dialog dialog;

    public DialogHolder(Activity activity) {
        this.activity = activity;
    }
}
