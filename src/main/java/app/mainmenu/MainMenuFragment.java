/*
 * Builds the app's main screen: a five-page pager with a custom tab bar, where Home and Discover
 * change pages through the tab bar's own selection and the Add, Inbox and Profile tabs route taps
 * to their own listeners. onCreateView must run first, since it sets the fields that
 * onActivityCreated reads. onActivityCreated then attaches the adapter, installs the tab views and
 * applies the dark theme. If the activity was opened from a message notification while logged in,
 * it also opens a chat on top. Back presses go to the visible page through the adapter's cache of
 * page fragments.
 */
package app.mainmenu;

import app.chat.ChatFragment;
import app.discover.DiscoverFragment;
import app.feed.home.VideoFeedFragment;
import app.main.ui.ProfileFragment;
import app.mainmenu.base.BackPressHandler;
import app.mainmenu.base.BaseFragment;
import app.notification.NotificationFragment;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.d0.AppInstallChecker;
import app.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.Main_Menu.Custom_ViewPager;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;

public class MainMenuFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Static, so every instance shares it and it holds whichever tab bar was set up last.
     */
    public static TabLayout tabLayout;
    public Custom_ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;

    public Context context;
    public Activity activity;

    public TextView secondTab, thirdTab, fifthTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

        context = getContext();
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        // With five pages, a limit of five on each side of the current page leaves no page outside
        // it, so pages stay alive once created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPagingEnabled(false);
        // Registering a listener makes the root clickable, so touches on empty areas stop here
        // instead of passing to views behind the fragment; onClick does nothing with them.
        view.setOnClickListener(this);
        // These views are looked up in the activity's layout, not in this view, so each one is null if
        // that layout lacks the id.
        secondTab = activity.findViewById(R.id.second_tab);
        thirdTab = activity.findViewById(R.id.third_tab);
        fifthTab = activity.findViewById(R.id.fifth_tab);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // flags the lifecycle callback as handled, as the base implementation does
        super.onActivityCreated(savedInstanceState);
        // With this behaviour the adapter signals page visibility through setUserVisibleHint
        // rather than by capping each page's lifecycle state.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(pagerAdapter);
        // This creates one tab per adapter page, five from getCount, so getTabAt(0) to getTabAt(4)
        // below are non-null only after this call.
        tabLayout.setupWithViewPager(viewPager);

        View homeTab = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);

        TextView homeText = homeTab.findViewById(R.id.text);
        ImageView homeIcon = homeTab.findViewById(R.id.image);

        homeText.setText("Home");
        // The pager opens on page 0, so Home starts with the red icon and white text while the
        // other tabs get gray icons and 50% white text.
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_red));

        StringUtils.setTextColor(context, R.color.white, homeText);

        tabLayout.getTabAt(0).setCustomView(homeTab);

        View discoverTab = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView discoverText = discoverTab.findViewById(R.id.text);
        ImageView discoverIcon = discoverTab.findViewById(R.id.image);

        discoverText.setText("Discover");
        discoverIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_discovery_gray));

        StringUtils.setTextColor(context, R.color.colorwhite_50, discoverText);

        tabLayout.getTabAt(1).setCustomView(discoverTab);


        // applyDarkTabTheme and applyLightTabTheme look up R.id.image in this view, so this layout
        // must contain a view with that id.
        View addTab = LayoutInflater.from(context).inflate(R.layout.item_add_tab_layout, null);
        tabLayout.getTabAt(2).setCustomView(addTab);

        View inboxTab = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView inboxIcon = inboxTab.findViewById(R.id.image);
        TextView inboxText = inboxTab.findViewById(R.id.text);

        inboxIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_gray));
        // SRC_IN keeps the icon's shape from its alpha but replaces its colours with dark gray.
        inboxIcon.setColorFilter(ContextCompat.getColor(context, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        inboxText.setText("Inbox");

        StringUtils.setTextColor(context, R.color.colorwhite_50, inboxText);

        tabLayout.getTabAt(3).setCustomView(inboxTab);


        View profileTab = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView profileText = profileTab.findViewById(R.id.text);
        ImageView profileIcon = profileTab.findViewById(R.id.image);

        profileText.setText("Profile");
        profileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_gray));

        StringUtils.setTextColor(context, R.color.colorwhite_50, profileText);

        tabLayout.getTabAt(4).setCustomView(profileTab);

        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));

        // The tab bar's first child is the strip holding one view per tab in tab order, so
        // getChildAt(i) below is the view for tab i.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

        tabStrip.setEnabled(false);

        // the tab strip children stay passive; clicks are handled by the custom tab views
        // Home and Discover are left clickable and keep the default tab selection on tap.
        tabStrip.getChildAt(2).setClickable(false);
        addTab.setOnClickListener(new AddTabClickListener(this));

        tabStrip.getChildAt(3).setClickable(false);
        inboxTab.setOnClickListener(new InboxTabClickListener(this));

        tabStrip.getChildAt(4).setClickable(false);
        profileTab.setOnClickListener(new ProfileTabClickListener(this));


        applyDarkTabTheme();
        // The login flag defaults to false, so without a stored value no notification action is
        // handled.
        if (MainMenuActivity.intent != null && MainMenuActivity.intent.hasExtra("action_type") && AppPrefs.prefs.getBoolean("is_login", false)) {

            // Only the "message" action is acted on; other action types leave the menu as it is.
            if (MainMenuActivity.intent.getExtras().getString("action_type").equals("message")) {
                // Handler() posts to the current thread's looper, so the runnable runs 1.5 seconds
                // later, after the chat transaction below has already been committed.
                new Handler().postDelayed(new MessageNotificationRunnable(this), 1500);

                FragmentTransaction transaction = StringUtils.beginTransaction(getActivity().getSupportFragmentManager(), R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);

                // The notification's senderid, title and icon extras become the chat's user_id,
                // user_name and user_pic arguments.
                String userId = MainMenuActivity.intent.getExtras().getString("senderid");
                String userName = MainMenuActivity.intent.getExtras().getString("title");
                String userPic = MainMenuActivity.intent.getExtras().getString("icon");

                ChatFragment chatFragment = new ChatFragment();

                Bundle args = new Bundle();
                args.putString("user_id", userId);
                args.putString("user_name", userName);
                args.putString("user_pic", userPic);

                chatFragment.setArguments(args);

                // Putting the transaction on the back stack means a back press pops the chat and
                // shows this menu again.
                transaction.addToBackStack(null);

                transaction.replace(R.id.MainMenuFragment, chatFragment);
                transaction.commit();
            }
        }
    }

    /**
     * Tab 0's text is left untouched, so it keeps the selected colour. Both theme methods
     * dereference getCustomView on tabs 1 to 4, so they may only run after onActivityCreated has
     * installed those views. They also assume the pager's parent is a RelativeLayout.
     */
    public void applyDarkTabTheme() {
        StringUtils.setTextColor(context, R.color.colorwhite_50, tabLayout.getTabAt(1).getCustomView().findViewById(R.id.text));

        ImageView addIcon = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.image);
        addIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));

        StringUtils.setTextColor(context, R.color.colorwhite_50, tabLayout.getTabAt(3).getCustomView().findViewById(R.id.text));

        StringUtils.setTextColor(context, R.color.colorwhite_50, tabLayout.getTabAt(4).getCustomView().findViewById(R.id.text));


        // Unlike applyLightTabTheme, no ABOVE rule is added, so the pager is not kept above the
        // tabs and the tab bar can lie over its content.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tabLayout.setBackground(getResources().getDrawable(R.drawable.d_top_white_line));
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.black));
    }

    public void applyLightTabTheme() {
        StringUtils.setTextColor(context, R.color.darkgray, tabLayout.getTabAt(1).getCustomView().findViewById(R.id.text));

        ImageView addIcon = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.image);
        addIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));

        StringUtils.setTextColor(context, R.color.darkgray, tabLayout.getTabAt(3).getCustomView().findViewById(R.id.text));

        StringUtils.setTextColor(context, R.color.darkgray, tabLayout.getTabAt(4).getCustomView().findViewById(R.id.text));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the pager above the tab bar, so with the white tab background the page content
        // does not run under the tabs.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.tabs);
        viewPager.setLayoutParams(layoutParams);

        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stops at the first permission not granted. A null context or an empty argument list returns
     * true, because the loop never rejects anything. For example, two permissions where only the
     * first is granted return false on the second check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean onBackPressed() {
        // The cast requires every page fragment to implement BackPressHandler. The lookup gives
        // null when the current page has no cached fragment, and the method then returns false.
        BackPressHandler current = (BackPressHandler) pagerAdapter.fragments.get(viewPager.getCurrentItem());
        if (current != null) {
            return current.onBackPressed();
        }
        return false;
    }

    /**
     * Keeps a position-to-fragment cache next to FragmentPagerAdapter's own bookkeeping, so the
     * host can reach the live fragment of any page.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public SparseArray<Fragment> fragments = new SparseArray<>();

        public MainPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                AppInstallChecker.currentScreen = "Home";
                return new VideoFeedFragment();
            } else if (position == 1) {
                AppInstallChecker.currentScreen = "Discover";
                return new DiscoverFragment();
            } else if (position == 2) {
                AppInstallChecker.currentScreen = "Blank";
                return new BlankFragment();
            } else if (position == 3) {
                AppInstallChecker.currentScreen = "Notification";
                return new NotificationFragment();
            } else if (position == 4) {
                AppInstallChecker.currentScreen = "Profile";
                return new ProfileFragment();
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // This must match the five tabs set up in onActivityCreated and the branches of getItem.
            return 5;
        }

        // drops the page's fragment from the cache when the pager releases it
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment it already holds for this position without calling
            // getItem, so caching here captures both new and reused fragments.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);

            return fragment;
        }
    }

}
