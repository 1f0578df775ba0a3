/*
 * Two-step layout listener: after the header's layout pass it records the header height and
 * unregisters itself. It then registers a one-shot listener on the content layout, which adds that
 * height to the content's measured height.
 */
package app.main.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

// Once the header is measured, grows the content layout by the header's height
public class HeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainFragment owner;

    public HeightSyncListener(MainFragment mainFragment) {
        owner = mainFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Kept final so the inner listener, which runs on a later layout pass, can use this value.
        final int headerHeight = owner.headerLayout.getMeasuredHeight();

        /*noinspection deprecation*/
        owner.headerLayout.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        owner.contentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.contentLayout.getLayoutParams();
                                // For example, content measured at 800 px with a 120 px header
                                // gets a height of 920 px.
                                params.height = owner.contentLayout.getMeasuredHeight() + headerHeight;
                                owner.contentLayout.setLayoutParams(params);
                                // setLayoutParams requests another layout, so without this removal
                                // each pass would grow the height again.
                                owner.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
    }
}
