/*
 * Grows the profile's bottom view by the top view's height once both have been laid out. For
 * example, a top of 200px and a bottom of 800px give a bottom of 1000px.
 */
package app.main.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class ViewHeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProfileFragment profile;

    public ViewHeightSyncListener(ProfileFragment profileFragment) {
        this.profile = profileFragment;
    }

    @Override
    public void onGlobalLayout() {
        final int height = profile.topView.getMeasuredHeight();
        // Removed at once so the height is captured on the first layout only.
        profile.topView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Once laid out, the bottom view grows by the measured height of the top view
        profile.bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Throws ClassCastException unless the bottom view sits in a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profile.bottomView.getLayoutParams();
                params.height = profile.bottomView.getMeasuredHeight() + height;
                profile.bottomView.setLayoutParams(params);
                // setLayoutParams triggers another layout, so removing the listener here stops the
                // height from being added again on every pass.
                profile.bottomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }
}
