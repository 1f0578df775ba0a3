/*
 * Swaps the profile's two tab icons between colored and gray versions as tabs gain and lose
 * selection. Each tab must carry a custom view containing R.id.image, or the lookups yield null
 * and the handlers throw.
 */
package app.main.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.R;

public class TabIconListener implements TabLayout.OnTabSelectedListener {
    public final ProfileFragment profile;

    public TabIconListener(ProfileFragment profileFragment) {
        this.profile = profileFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView tabIconSelected = view.findViewById(R.id.image);
        // Tabs at positions other than 0 and 1 keep their icon unchanged.
        if (tab.getPosition() == 0) {
            tabIconSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_my_video_color));
        } else if (tab.getPosition() == 1) {
            // Only tab 1 changes the title; selecting tab 0 leaves whatever text was last set.
            profile.titleView.setText("A");
            tabIconSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_liked_video_color));
        }
        // Reassigns the same custom view after its image was changed in place.
        tab.setCustomView(view);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView tabIconUnSelected = view.findViewById(R.id.image);
        if (tab.getPosition() == 0) {
            tabIconUnSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_my_video_gray));
        } else if (tab.getPosition() == 1) {
            tabIconUnSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_liked_video_gray));
        }
        tab.setCustomView(view);
    }
}
