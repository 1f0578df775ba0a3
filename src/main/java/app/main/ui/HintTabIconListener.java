/*
 * Keeps the two profile tab icons and the bouncing hint in step with the selected page.
 * VideoGridFragment.addPages calls onTabSelected for tab 0 and onTabUnselected for tab 1 once by
 * hand, then registers this listener, so the first look matches a real selection. All UI changes
 * go through the owner MainFragment's fields. The process-wide AppState.hintCount decides whether
 * the hint shows.
 */
package app.main.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.main.ui.state.AppState;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.R;

// Swaps the tab icons between colored (selected) and gray (unselected), and shows or hides the hint
public class HintTabIconListener implements TabLayout.OnTabSelectedListener {
    /**
     * MainFragment sets hintView and tabTitle before it calls addPages, so the first manual call
     * here already finds them set.
     */
    public final MainFragment owner;

    public HintTabIconListener(MainFragment mainFragment) {
        owner = mainFragment;
    }

    /**
     * Sets the colored icon for the 0 and 1 cases; other values change nothing but still call
     * setCustomView(view). The view must contain R.id.image, or imageView is null and this throws.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();

        ImageView imageView = view.findViewById(R.id.image);

        if (tab.getPosition() == 0) {
            // The hint stays hidden once hintCount is positive; it bounces only while it is zero
            // or below.
            if (AppState.hintCount > 0) {
                owner.hintView.setVisibility(View.GONE);
            } else {
                // Example: the first MainFragment in the process sees 0 here, so it shows and
                // bounces the hint. Its onCreateView then raises hintCount to 1, so a later one
                // made in the same process gets GONE.
                owner.hintView.setVisibility(View.VISIBLE);
                owner.hintView.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.up_and_down_animation));
            }
            imageView.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_my_video_color));

        } else if (tab.getPosition() == 1) {
            // Only this branch sets the title, so the 0 case leaves the text unchanged.
            owner.tabTitle.setText("S");
            // Stops the bounce started in the 0 case before hiding the hint.
            owner.hintView.clearAnimation();
            owner.hintView.setVisibility(View.GONE);
            imageView.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_liked_video_color));

        }
        // The same view is set back; only its image was changed in place.
        tab.setCustomView(view);
    }

    /**
     * Mirror of onTabSelected with gray icons; the hint is left untouched here.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.image);
        if (tab.getPosition() == 0) {
            imageView.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_my_video_gray));

        } else if (tab.getPosition() == 1) {
            imageView.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_liked_video_gray));

        }

        tab.setCustomView(view);
    }

    /**
     * Reselecting does nothing, so the hint keeps whatever state the last selection left.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
