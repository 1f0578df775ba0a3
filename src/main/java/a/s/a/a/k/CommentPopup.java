/*
 * Sized 0 by 0 around a blank view, so it shows nothing itself. anchorView is the content root
 * found when the popup is built.
 */
package a.s.a.a.k;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

// An empty popup the watch screen keeps over its root view while the comment bar is in use.
public class CommentPopup extends PopupWindow {

    public final View anchorView;
    public CommentPopupListener listener;

    public CommentPopup(Activity activity) {
        super(new View(activity), 0, 0);
        anchorView = activity.findViewById(android.R.id.content);
    }
}
