/*
 * Lists the users or videos that match the search text, chosen by type. onCreateView fills the
 * shared items list through UserListAdapter for "users" and VideoListAdapter for any other type,
 * then starts search. onResponse fills items with UserData or VideoItem objects and refreshes
 * whichever adapter is set. onItemClick opens the player for a video, or otherwise pushes a
 * ProfileFragment. The static search method also serves SearchSoundFragment.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;
import app.common.ClickHandler;
import app.feed.home.VideoItem;
import app.main.ui.ProfileFragment;
import app.network.JsonRequest;
import app.util.StringUtils;

import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// A search tab listing the users ("users") or videos ("video") that match the search text.
public class SearchTabFragment extends Fragment implements ClickHandler, JsonResponseListener {
    public final String type;
    public Context context;
    public RecyclerView recyclerView;
    public TextView noResultText;
    /**
     * Holds UserData for the "users" type and VideoItem for any other type; both adapters and
     * onItemClick depend on that split.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public SearchTabFragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        context = getContext();
        noResultText = view.findViewById(R.id.no_result_txt);
        recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // onResponse makes the same "users" test on the final type field, so the adapter and the
        // class of the parsed items always agree.
        recyclerView.setAdapter(type.equals("users") ? new UserListAdapter(context, items, this) : new VideoListAdapter(context, items, this));
        search(context, type, this);
        return view;
    }

    // Asks the server for the matches of the search text of this type.
    public static void search(Context context, String type, JsonResponseListener listener) {
        // fb_id falls back to "0" when no user id is stored; the keyword comes from the static
        // SearchFragment.searchEdit, which must exist before any search runs.
        JSONObject params = new JSONObject();
        try {
            params.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("keyword", SearchFragment.searchEdit.getText().toString());
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest.post(context, ApiHelper.API + "search", params, listener);
    }

    @Override
    public void onResponse(String response) {
        // Cleared before parsing, so a bad reply or a code other than "200" leaves no stale rows
        // and shows the no-result text.
        items.clear();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optString("code").equals("200") ? json.getJSONArray("msg") : new JSONArray();
            for (int i = 0; i < msg.length(); i++) {
                JSONObject object = msg.getJSONObject(i);
                // A video's uploader arrives in its user_info object, which is passed to
                // VideoItem.parse along with the video.
                items.add(type.equals("users") ? parseUser(object) : VideoItem.parse(object, object.optJSONObject("user_info")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is the one set in onCreateView, so a reply must not arrive before the view
        // exists.
        recyclerView.getAdapter().notifyDataSetChanged();
        noResultText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each field is read with optString, so a missing field becomes an empty string instead of an
     * exception; the video count stays text.
     */
    public UserData parseUser(JSONObject object) {
        UserData user = new UserData();
        user.userId = object.optString("fb_id");
        user.firstName = object.optString("first_name");
        user.lastName = object.optString("last_name");
        user.userName = object.optString("username");
        user.imageUrl = object.optString("profile_pic");
        user.videoTotal = object.optString("videos");
        return user;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // A video opens the player with only its id as an extra; any other item is handled as a
        // user.
        if (item instanceof VideoItem) {
            Intent intent = new Intent(getActivity(), WatchVideos_F.class);
            intent.putExtra("video_id", ((VideoItem) item).videoId);
            startActivity(intent);
            return;
        }
        // This cast holds because only the "users" type puts UserData into items.
        UserData user = (UserData) item;
        // The result callback is empty, so nothing happens when the profile reports back.
        ProfileFragment fragment = new ProfileFragment(new BundleCallback() {
            @Override
            public void onResult(Bundle bundle) {
            }
        });
        Bundle args = new Bundle();
        args.putString("user_id", user.userId);
        // The first and last names are joined with a space, so an empty last name leaves a
        // trailing space.
        args.putString("user_name", user.firstName + " " + user.lastName);
        args.putString("user_pic", user.imageUrl);
        fragment.setArguments(args);
        // The profile is added rather than replaced, so the menu fragment stays underneath it.
        // addToBackStack lets MainMenuActivity.onBackPressed pop the profile, and the pop
        // animations reverse the slide.
        StringUtils.beginTransaction(getActivity().getSupportFragmentManager(), R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                .addToBackStack(null).add(R.id.MainMenuFragment, fragment).commit();
    }
}
