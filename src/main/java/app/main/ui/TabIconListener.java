package app.main.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.R;

public class TabIconListener implements TabLayout.d_2 {
    public final ProfileFragment profile;

    public TabIconListener(ProfileFragment profileFragment) {
        this.profile = profileFragment;
    }

    @Override
    public void a(TabLayout.g_2 g) {
    }

    @Override
    public void b(TabLayout.g_2 g) {
        View view = g.e;
        ImageView tabIconSelected = view.findViewById(R.id.image);
        if (g.d == 0) {
            tabIconSelected.setImageDrawable(profile.I().getDrawable(R.drawable.ic_my_video_color));
        } else if (g.d == 1) {
            profile.titleView.setText("A");
            tabIconSelected.setImageDrawable(profile.I().getDrawable(R.drawable.ic_liked_video_color));
        }
        g.e = view;
        g.c();
    }

    @Override
    public void c(TabLayout.g_2 g) {
        View view = g.e;
        ImageView tabIconUnSelected = view.findViewById(R.id.image);
        if (g.d == 0) {
            tabIconUnSelected.setImageDrawable(profile.I().getDrawable(R.drawable.ic_my_video_gray));
        } else if (g.d == 1) {
            tabIconUnSelected.setImageDrawable(profile.I().getDrawable(R.drawable.ic_liked_video_gray));
        }
        g.e = view;
        g.c();
    }
}
