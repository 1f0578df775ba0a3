/*
 * Repaints the main menu's custom tab views as the selection changes, through one helper that sets
 * an icon and a label colour. The TabLayout calls onTabUnselected for the tab left and
 * onTabSelected for the new one. The icon tables are indexed by tab position, and
 * MainMenuFragment's static tabLayout supplies Home's tab when another tab is chosen.
 */
package app.mainmenu;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.R;

import app.util.StringUtils;

// Colours the selected tab (coloured icon, a label that reads on the bar), greys the one left, and themes the
// bar: dark for Home, light for the others, on which Home's label, left alone by the theme, turns dark gray.
public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    // Icons by tab position; the add tab (2) has no label and keeps its icon.
    static final int[] COLOURED = {R.drawable.ic_home_red, R.drawable.ic_discovery_red, 0, R.drawable.ic_notification_red, R.drawable.ic_profile_red};
    static final int[] GRAY = {R.drawable.ic_home_gray, R.drawable.ic_discovery_gray, 0, R.drawable.ic_notification_gray, R.drawable.ic_profile_gray};

    public MainMenuFragment fragment;

    public MainTabSelectedListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment.applyDarkTabTheme();
            // White label on the dark bar.
            paint(tab, R.color.white, COLOURED[0]);
        } else {
            fragment.applyLightTabTheme();
            // Home was already greyed by onTabUnselected with the half-white label meant for the
            // dark bar. It is repainted here so its label reads on the light bar.
            paint(MainMenuFragment.tabLayout.getTabAt(0), R.color.darkgray, GRAY[0]);
            paint(tab, R.color.black, COLOURED[tab.getPosition()]);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        paint(tab, R.color.colorwhite_50, GRAY[tab.getPosition()]);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void paint(TabLayout.Tab tab, int color, int icon) {
        View view = tab.getCustomView();
        ImageView image = view.findViewById(R.id.image);
        // Clears any earlier colour filter, so the drawable shows its own colours.
        image.clearColorFilter();
        image.setImageResource(icon);
        StringUtils.setTextColor(fragment.context, color, view.findViewById(R.id.text));
    }
}
