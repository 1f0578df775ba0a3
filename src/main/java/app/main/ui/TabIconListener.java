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
    public void onTabReselected(TabLayout.Tab g) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab g) {
        View view = g.getCustomView();
        ImageView tabIconSelected = view.findViewById(R.id.image);
        if (g.getPosition() == 0) {
            tabIconSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_my_video_color));
        } else if (g.getPosition() == 1) {
            profile.titleView.setText("A");
            tabIconSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_liked_video_color));
        }
        g.setCustomView(view);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab g) {
        View view = g.getCustomView();
        ImageView tabIconUnSelected = view.findViewById(R.id.image);
        if (g.getPosition() == 0) {
            tabIconUnSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_my_video_gray));
        } else if (g.getPosition() == 1) {
            tabIconUnSelected.setImageDrawable(profile.getResources().getDrawable(R.drawable.ic_liked_video_gray));
        }
        g.setCustomView(view);
    }
}
