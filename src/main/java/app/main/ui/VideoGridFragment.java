/*
 * Shows one user's videos or liked videos in a three-column grid and opens the watch screen on a
 * tap. addPages builds both pages under an owner's tabs. Each page's onCreateView calls load,
 * which POSTs to showMyAllVideos or my_liked_video, and onResponse refills the list. The videos
 * page also forwards that same response to its parent fragment. openVideo sets watching before
 * starting the watch screen, and the next onResume turns that flag into one callback call, which
 * owners use to reload.
 */
package app.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;
import app.feed.home.VideoItem;
import app.network.JsonRequest;
import app.search.adapter.SearchPagerAdapter;
import app.util.StringUtils;

// One profile page: the user's videos ("UserVideo") or liked videos ("LikeVideo") in a grid; an item opens the
// watch screen with the list, and the callback is told when that screen closes.
public class VideoGridFragment extends Fragment implements JsonResponseListener {
    /**
     * type must be exactly UserVideo or LikeVideo. Any other value loads my_liked_video and never
     * forwards the response.
     */
    public final String type, userId;
    public final BundleCallback callback;
    public final ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Set just before the watch screen starts and cleared on the next resume, so the callback
     * fires once per return.
     */
    public boolean watching;

    public VideoGridFragment(String type, String userId, BundleCallback callback) {
        this.type = type;
        this.userId = userId;
        this.callback = callback;
    }

    // Puts the two pages under the owner's tabs, each tab an icon that the listener swaps.
    public static void addPages(Fragment owner, View view, String userId, BundleCallback videosCallback,
                                BundleCallback likedCallback, TabLayout.OnTabSelectedListener listener) {
        SearchPagerAdapter adapter = new SearchPagerAdapter(owner.getChildFragmentManager());
        adapter.addFragment(new VideoGridFragment("UserVideo", userId, videosCallback), "");
        adapter.addFragment(new VideoGridFragment("LikeVideo", userId, likedCallback), "");
        ViewPager pager = view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabLayout tabs = view.findViewById(R.id.tabs);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // set after it.
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setCustomView(R.layout.item_profile_tab);
        tabs.getTabAt(1).setCustomView(R.layout.item_profile_tab);
        // Adding a listener does not replay the current selection. Calling it by hand first paints
        // tab 0 as selected and tab 1 as not.
        listener.onTabSelected(tabs.getTabAt(0));
        listener.onTabUnselected(tabs.getTabAt(1));
        tabs.addOnTabSelectedListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_video_grid, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new GridAdapter());
        // Every view recreation fetches again. recyclerView is already set here, which onResponse
        // needs.
        load();
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the flag set, an ordinary resume does nothing.
        if (watching) {
            watching = false;
            if (callback != null) {
                callback.onResult(new Bundle());
            }
        }
    }

    public void load() {
        JSONObject params = new JSONObject();
        try {
            // my_fb_id is the viewer, with "0" when unset, and fb_id is the profile shown. The two
            // match on the own profile.
            params.put("my_fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("fb_id", userId);
            // Always page 0, so only the first page is ever requested.
            params.put("page", "0");
            params.put("device_id", AppPrefs.getDeviceId(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String endpoint = type.equals("UserVideo") ? "showMyAllVideos" : "my_liked_video";
        JsonRequest.post(getContext(), ApiHelper.API + endpoint, params, this);
    }

    // The videos page's answer also fills the profile's header (the parent fragment).
    @Override
    public void onResponse(String response) {
        // Forwarded before parsing, so the header can update even if the list fails to parse. The
        // liked page never forwards, so its user_info never reaches the header.
        if (type.equals("UserVideo") && getParentFragment() instanceof JsonResponseListener) {
            ((JsonResponseListener) getParentFragment()).onResponse(response);
        }
        try {
            // The old list is cleared only after this whole path parses, so a response without it
            // keeps the old grid.
            JSONObject data = new JSONObject(response).getJSONArray("msg").getJSONObject(0);
            JSONObject user = data.getJSONObject("user_info");
            JSONArray list = data.getJSONArray("user_videos");
            videos.clear();
            for (int i = 0; i < list.length(); i++) {
                // optJSONObject gives null for entries that are not objects, so they are skipped
                // instead of failing the whole list.
                JSONObject video = list.optJSONObject(i);
                if (video == null) {
                    continue; // [0] is an empty page
                }
                // Every item is parsed with the same user_info of the profile owner.
                videos.add(VideoItem.parse(video, user));
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openVideo(int position) {
        Intent intent = new Intent(getActivity(), WatchVideos_F.class);
        // The whole current list goes to the watch screen, and position picks the tapped item.
        intent.putExtra("arraylist", videos);
        intent.putExtra("position", position);
        intent.putExtra("FragmentName", type);
        intent.putExtra("pageChange", "0");
        intent.putExtra("userNewId", userId);
        // True on the own profile, where userId equals the stored u_id.
        intent.putExtra("ismyProfile", userId.equals(AppPrefs.prefs.getString("u_id", "0")));
        watching = true;
        startActivity(intent);
    }

    public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(StringUtils.inflate(parent, R.layout.item_video_grid, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoItem item = videos.get(position);
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.thumb_image)).setImageURI(item.thumb);
            ((TextView) holder.itemView.findViewById(R.id.view_txt)).setText(ApiHelper.formatCount(item.viewCount));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, so an item that
                    // moved since binding still opens its own video.
                    openVideo(holder.getAdapterPosition());
                }
            });
        }
    }
}
