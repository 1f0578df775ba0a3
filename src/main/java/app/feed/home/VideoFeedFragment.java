/*
 * Shows a vertically paging feed of short videos. onCreateView sets up a RecyclerView that snaps
 * one row at a time. loadVideos posts the current tab (related or following) and page to
 * showAllVideos and appends the parsed VideoItems to videoList. The scroll listener turns each
 * newly snapped row into the single active player and attaches that row's listeners. videoList,
 * page, currentPosition, isLoading and hasMore are shared by the scroll listener, pull-to-refresh
 * and the tab buttons; every reset path clears the list, sets page to 0 and reloads, and
 * loadVideos sets currentPosition to -1 so the next scroll rebuilds the player. Likes, comments,
 * profiles, sharing, reports, blocks, downloads and the sound screen go through helper listeners
 * or ApiHelper, while lifecycle methods and an upload receiver keep the player's A0 calls and the
 * upload banner in step with visibility.
 */
package app.feed.home;

import a.o.b.b.d1;
import a.o.b.b.f2.t0;
import a.o.b.b.g1;
import a.o.b.b.k0;
import a.o.b.b.l0;
import a.o.b.b.p1;
import a.o.b.b.r1;
import a.o.b.b.u0;
import a.o.b.d.g.a.jn2;

import a.s.a.a.a0.ImageLoader;
import a.s.a.a.c.CommentsFragment;
import a.s.a.a.c0.ApiCallback;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;
import a.s.a.a.c0.CommentCountListener;
import a.s.a.a.d0.AppInstallChecker;
import a.s.a.a.e0.MediaSourceHelper;
import app.mainmenu.MainMenuFragment;
import app.mainmenu.base.BaseFragment;
import app.main.ui.ProfileFragment;
import app.media.upload.DialogHolder;
import a.s.a.a.x.ShareDialogFragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telrador.status.tanatan.Accounts.Login_A;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.Services.Upload_Service;
import com.telrador.status.tanatan.SoundLists.VideoSound_A;
import com.telrador.status.tanatan.videoService.DemoDownloadService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedFragment extends BaseFragment implements g1.a_2, CommentCountListener, View.OnClickListener {
    /**
     * Static, so the instance built by the latest onCreateView is shared by every instance of this
     * fragment.
     */
    public static ImageLoader imageLoader;
    /**
     * Set by showInterstitialAd to the holder of the dialog shown before the ad.
     */
    public DialogHolder loadingDialog;
    /**
     * uploadLayout and uploadThumb form the upload banner that onCreateView and UploadReceiver
     * show or hide depending on whether Upload_Service is running.
     */
    public RelativeLayout uploadLayout;
    public ImageView uploadThumb;
    public View rootView;
    /**
     * visibleChildCount, totalItemCount and firstVisiblePosition are snapshots taken on each
     * onScrolled call for the load-more test there.
     */
    public int visibleChildCount;
    public Activity activity;
    public VideoAdapter adapter;
    public Context context;
    public ArrayList<VideoItem> videoList;
    public int firstVisiblePosition;
    public TextView followingButton;
    /**
     * Set true after any non-empty page and false after an empty one; the scroll listener requests
     * the next page only while it is true.
     */
    public boolean hasMore;
    /**
     * Set true by the scroll listener once the end of the list is near, and set false only after a
     * 200 reply has been parsed in loadVideos, so no page requests are made between those two
     * points.
     */
    public boolean isLoading;
    /**
     * Makes the next preloadVideos call take the four-item path; preloadVideos clears it before
     * testing the network.
     */
    public boolean restartDownload;
    /**
     * Mirrors setUserVisibleHint; onResume calls A0(true) on the player only while this is true.
     */
    public boolean visible;
    public LinearLayoutManager layoutManager;
    public a.o.b.d.a.l_2 interstitialAd;
    public UploadReceiver uploadReceiver;
    public RelativeLayout networkLayout;
    public ProgressBar progressBar;
    /**
     * The only player the fragment keeps. The scroll listener calls x0(this) and m() on it before
     * building and storing a replacement for the newly active row.
     */
    public p1 player;
    public RecyclerView recyclerView;
    public TextView relatedButton;
    public SwipeRefreshLayout swipeRefresh;
    public int totalItemCount;
    /**
     * Zero-based page index. Every reset path sets it back to 0 before reloading, and the scroll
     * listener increments it before requesting the next page.
     */
    public int page = 0;
    /**
     * -1 means no row is active, so the next onScrolled treats whatever position it computes,
     * including 0, as new and sets up a player.
     */
    public int currentPosition = -1;
    /**
     * Bound to the looper of the thread that constructs the fragment; progressUpdater is posted on
     * it.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * Set by checkPlaybackProgress when it finds no connection and cleared when a new row is set
     * up; while it is set, onResume and setUserVisibleHint do not call A0(true).
     */
    public boolean networkError = false;
    /**
     * Makes showShareDialog alternate between the interstitial and the share dialog.
     */
    public boolean adShown = false;
    /**
     * The item that progressUpdater passes to checkPlaybackProgress; replaced each time a new row
     * becomes active.
     */
    public VideoItem currentVideo = new VideoItem();
    /**
     * Counts row activations; on the fifth one showInterstitialAd runs and the counter returns to
     * 0.
     */
    public int adCounter = 0;
    /**
     * Sent as the type parameter; loadVideos and the tab buttons switch it between related and
     * following.
     */
    public String videoType = "related";

    /**
     * Builds the views, attaches the scroll listener that drives playback, creates the adapter,
     * starts the first page load and registers the upload receiver that onDestroy later
     * unregisters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        progressBar = rootView.findViewById(R.id.p_bar);
        followingButton = rootView.findViewById(R.id.following_btn);
        relatedButton = rootView.findViewById(R.id.related_btn);
        imageLoader = new ImageLoader(context);
        followingButton.setOnClickListener(this);
        relatedButton.setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // Snaps each fling to exactly one row, which the position arithmetic in onScrolled relies
        // on.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        videoList = new ArrayList<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // Integer division picks the row whose top has been scrolled past. With rows 1080
                // pixels tall, offset 2160 gives 2 and offset 2000 gives 1. This assumes every row
                // is exactly as tall as the RecyclerView.
                int newPos = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                visibleChildCount = recyclerView.getChildCount();
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Near-end test: with 30 items, one visible child and the first visible at 28, 30
                // - 1 <= 29 holds. isLoading is set true even when no request is made, so with
                // fewer than 30 items or with hasMore false the test stays off until a later
                // loadVideos reply clears it.
                if (!isLoading && (totalItemCount - visibleChildCount <= firstVisiblePosition + 1)) {
                    if (videoList.size() >= 30 && hasMore) {
                        // The last row is refreshed before the next page is requested.
                        adapter.notifyItemChanged(videoList.size() - 1);
                        page += 1;
                        try {
                            loadVideos(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isLoading = true;
                }
                if (videoList.size() > 0) {
                    // Everything below runs only when the snapped row changes, so scrolling within
                    // one row never rebuilds the player.
                    if (newPos != currentPosition) {
                        currentPosition = newPos;
                        // The old player is detached from this fragment with x0 and has m() called
                        // before the new one replaces it, so only one instance is held at a time.
                        if (player != null) {
                            player.c.x0(VideoFeedFragment.this);
                            player.m();
                        }
                        final int position = currentPosition;
                        final VideoItem videoItem = videoList.get(position);
                        currentVideo = videoItem;

                        a.o.b.b.h2.f_2 trackSelector = new a.o.b.b.h2.f_2(context);
                        k0 renderersFactory = new k0(context);
                        a.o.b.b.a2.f_2 extractorsFactory = new a.o.b.b.a2.f_2();
                        // The builder starts from the renderers and extractors factories. It then
                        // receives a media source factory over a cache-backed data source, the
                        // track selector and a load control.
                        p1.b builder = new p1.b(context, renderersFactory, extractorsFactory);

                        // cache-backed data source for playback
                        a.o.b.b.j2.i0.e_2.c_2 cacheFactory = new a.o.b.b.j2.i0.e_2.c_2();
                        cacheFactory.a_5 = MediaSourceHelper.getDownloadCache(context);
                        cacheFactory.f = MediaSourceHelper.getHttpDataSourceFactory(context);
                        cacheFactory.c = null;
                        cacheFactory.e = true;
                        a.o.b.b.f2.s mediaSourceFactory = new a.o.b.b.f2.s(cacheFactory);
                        // Each builder assignment is preceded by l_2.g(!builder.o), and builder.o
                        // is set true only after the last one, so any new assignment must go
                        // before that point.
                        a.o.b.b.i2.l_2.g(!builder.o);
                        builder.e = mediaSourceFactory;
                        a.o.b.b.i2.l_2.g(!builder.o);
                        builder.d = trackSelector;

                        // small buffers so playback starts quickly
                        a.o.b.b.i2.l_2.g(true);
                        // The values given to i0.a pair with the names in its string arguments and
                        // match the numbers passed to the i0 constructor below; changing one set
                        // without the other makes them disagree.
                        a.o.b.b.i0.a(1024, 0, "bufferForPlaybackMs", "0");
                        a.o.b.b.i0.a(1024, 0, "bufferForPlaybackAfterRebufferMs", "0");
                        a.o.b.b.i0.a(32768, 1024, "minBufferMs", "bufferForPlaybackMs");
                        a.o.b.b.i0.a(32768, 1024, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
                        a.o.b.b.i0.a(65536, 32768, "maxBufferMs", "minBufferMs");
                        a.o.b.b.i2.l_2.g(true);
                        a.o.b.b.j2.q allocator = new a.o.b.b.j2.q(true, 65536);
                        a.o.b.b.i0 loadControl = new a.o.b.b.i0(allocator, 32768, 65536, 1024, 1024, -1, false, 0, false);
                        a.o.b.b.i2.l_2.g(!builder.o);
                        builder.f = loadControl;
                        a.o.b.b.i2.l_2.g(!builder.o);
                        builder.o = true;

                        p1 exoPlayer = new p1(builder);
                        // If the download tracker already holds a request for this URL, the media
                        // item is built from that request's f with u0.b; otherwise it is built
                        // from the raw URL with u0.c.
                        final a.o.b.b.d2.t downloadRequest = MediaSourceHelper.getDownloadTracker(activity).getDownloadRequest(Uri.parse(videoItem.videoUrl));
                        exoPlayer.p((downloadRequest != null) ? u0.b(downloadRequest.f) : u0.c(videoItem.videoUrl));
                        Log.d(AppPrefs.TAG, videoItem.videoUrl);
                        // All widgets below come from the row laid out at position. Hiding
                        // network_layout and clearing networkError starts each newly active row
                        // without the error overlay.
                        View view = layoutManager.findViewByPosition(position);
                        networkLayout = view.findViewById(R.id.network_layout);
                        networkLayout.setVisibility(View.GONE);
                        networkError = false;
                        TextView retryButton = view.findViewById(R.id.connection_retry);
                        retryButton.setOnClickListener(new RetryClickListener(VideoFeedFragment.this));
                        final TextView commentView = view.findViewById(R.id.comment_txt);
                        commentView.setText(ApiHelper.formatCount(videoItem.commentCount));
                        final PlayerView playerView = view.findViewById(R.id.playerview);
                        playerView.setPlayer(exoPlayer);
                        playerView.setResizeMode(0);
                        exoPlayer.e();
                        exoPlayer.F0(1);
                        exoPlayer.v0(new PlayerEventHandler(VideoFeedFragment.this, videoItem));
                        exoPlayer.b(new PlayerStateListener(VideoFeedFragment.this, playerView));
                        // Runs after currentPosition has been updated, because preloadVideos
                        // indexes videoList from it.
                        preloadVideos();
                        if (!networkError)
                            exoPlayer.A0(true);
                        // Stored only after setup, so while the calls above run, player still
                        // refers to the previous instance.
                        player = exoPlayer;

                        RelativeLayout mainLayout = view.findViewById(R.id.mainlayout);
                        // The touch listener receives the new player and the row position directly
                        // rather than reading the fields later.
                        playerView.setOnTouchListener(new VideoTouchListener(VideoFeedFragment.this, videoItem, exoPlayer, mainLayout, position));

                        int linkColor = context.getResources().getColor(R.color.maincolor);
                        TextView descriptionTextView = view.findViewById(R.id.desc_txt);
                        new a.v.a.a.b(linkColor, new DescriptionLinkListener(VideoFeedFragment.this), null, null).a(descriptionTextView);

                        LinearLayout soundCircle = view.findViewById(R.id.sound_image_layout);
                        soundCircle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation));

                        if (AppPrefs.prefs.getBoolean("is_login", false)) {
                            // count views
                            ApiHelper.updateVideoView(activity, videoItem.videoId);
                        }

                        // These click listeners are attached again on every activation and replace
                        // whatever listener the adapter or an earlier activation set on the same
                        // views.
                        ImageView user_pic = view.findViewById(R.id.user_pic);
                        user_pic.setOnClickListener(new UserPicClickListener(VideoFeedFragment.this, videoItem));

                        LinearLayout like_layout = view.findViewById(R.id.like_layout);
                        like_layout.setOnClickListener(new LikeClickListener(VideoFeedFragment.this, position, videoItem));

                        LinearLayout comment_layout = view.findViewById(R.id.comment_layout);
                        comment_layout.setOnClickListener(new CommentClickListener(VideoFeedFragment.this, videoItem));

                        LinearLayout shared_layout = view.findViewById(R.id.shared_layout);
                        shared_layout.setOnClickListener(new ShareClickListener(VideoFeedFragment.this, videoItem, position));

                        LinearLayout sound_image_layout = view.findViewById(R.id.sound_image_layout);
                        sound_image_layout.setOnClickListener(new SoundClickListener(VideoFeedFragment.this, videoItem));

                        ImageView moreBtn = view.findViewById(R.id.verticalMenu);
                        moreBtn.setOnClickListener(new MenuClickListener(VideoFeedFragment.this, moreBtn, videoItem, position));

                        final TextView username = view.findViewById(R.id.username);
                        username.setOnClickListener(new UsernameClickListener(VideoFeedFragment.this, videoItem));
                        // Example: the fifth distinct row activation makes adCounter 5, shows the
                        // interstitial and resets the counter, so an ad follows every five row
                        // changes.
                        adCounter++;
                        if (adCounter > 4) {
                            showInterstitialAd();
                            adCounter = 0;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        setupAdapter();

        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        // progress indicator offset
        swipeRefresh.setProgressViewOffset(false, 0, 200);
        swipeRefresh.setColorSchemeResources(R.color.black);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh empties the list and resets paging; loadVideos(true) then
                // rebuilds the adapter if the new page is non-empty.
                videoList.clear();
                page = 0;
                currentPosition = -1;
                loadVideos(true);
            }
        });
        // The adapter from setupAdapter already wraps videoList, so the first page appears through
        // notifyDataSetChanged without rebuilding the adapter.
        loadVideos(false);

        // admob
        jn2.f().c(context, getResources().getString(R.string.admob_app_id), null);
        interstitialAd = new a.o.b.d.a.l_2(context);
        interstitialAd.d(context.getResources().getString(R.string.my_Interstitial_Add));
        interstitialAd.b(new a.o.b.d.a.e_2(new a.o.b.d.a.e_2.a_2()));

        interstitialAd.c(new InterstitialAdListener(this));

        uploadLayout = rootView.findViewById(R.id.upload_video_layout);
        uploadThumb = rootView.findViewById(R.id.uploading_thumb);

        uploadReceiver = new UploadReceiver();
        // Registered on the host activity and unregistered in onDestroy; the two calls must stay
        // paired.
        getActivity().registerReceiver(uploadReceiver, new IntentFilter("uploadVideo"));

        if (ApiHelper.isServiceRunning(context, Upload_Service.class)) {
            uploadLayout.setVisibility(View.VISIBLE);
            // The banner thumbnail is a Base64 string kept in preferences. Any decode failure is
            // swallowed, and a null bitmap leaves the current image in place.
            String imageString = AppPrefs.prefs.getString("uploading_video_thumb", "");
            Bitmap bitmap = null;
            try {
                byte[] imageBytes = Base64.decode(imageString, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            } catch (Exception e) {
            }
            if (bitmap != null)
                uploadThumb.setImageBitmap(bitmap);

        }

        return rootView;
    }

    /**
     * Posts the tab, page, user id, token and device id to showAllVideos and parses the reply into
     * VideoItems appended to videoList; isRefresh decides whether the adapter is rebuilt.
     */
    public final void loadVideos(final boolean isRefresh) {
        Log.d(AppPrefs.TAG, MainMenuActivity.token);
        // Resetting here means the first onScrolled after any load treats its row as new and
        // rebuilds the player.
        currentPosition = -1;
        com.facebook.internal.b0.e();
        String deviceId = Settings.Secure.getString(a.k.n_2.i.getContentResolver(), "android_id");
        JSONObject parameters = new JSONObject();
        try {
            // A user who never logged in is sent as fb_id "0".
            parameters.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            parameters.put("token", MainMenuActivity.token);
            parameters.put("type", videoType);
            // Sent as a string, e.g. "2" for the third page.
            parameters.put("page", String.valueOf(page));
            parameters.put("device_id", String.valueOf(deviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        app.network.JsonRequest.post(context, "https://api.videoapp.example/app_api/index.php?p=showAllVideos", parameters, new JsonResponseListener() {
            @Override
            public void onResponse(String response) {
                // Every reply, successful or not, stops the refresh spinner.
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optString("code").equals("200")) {
                        JSONArray msgArray = json.getJSONArray("msg");
                        ArrayList<VideoItem> list = new ArrayList<>();
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject itemJson = msgArray.optJSONObject(i);
                            VideoItem item = new VideoItem();
                            item.fbId = itemJson.optString("fb_id");
                            JSONObject userInfo = itemJson.optJSONObject("user_info");
                            item.username = userInfo.optString("username");
                            // Missing user fields fall back to defaults: the first name to the app
                            // name string, the last name to User, and profile_pic to the text
                            // null.
                            item.firstName = userInfo.optString("first_name", context.getResources().getString(R.string.app_name));
                            item.lastName = userInfo.optString("last_name", "User");
                            item.profilePic = userInfo.optString("profile_pic", "null");
                            item.verified = userInfo.optString("verified");
                            item.bio = userInfo.optString("bio");
                            JSONObject sound = itemJson.optJSONObject("sound");
                            item.soundId = sound.optString("id");
                            item.soundName = sound.optString("sound_name");
                            item.soundPic = sound.optString("thum");
                            JSONObject audioPath = sound.optJSONObject("audio_path");
                            item.soundUrl = audioPath.optString("acc");
                            JSONObject count = itemJson.optJSONObject("count");
                            item.likeCount = count.optString("like_count");
                            item.commentCount = count.optString("video_comment_count");
                            item.videoId = itemJson.optString("id");
                            item.liked = itemJson.optString("liked");
                            item.videoUrl = itemJson.optString("video");
                            item.description = itemJson.optString("description");
                            item.thumb = itemJson.optString("thum");
                            item.isBlock = itemJson.optString("is_block");
                            list.add(item);
                        }
                        // A non-empty page always appends, even on a refresh, so refresh callers
                        // clear videoList first.
                        if (!list.isEmpty()) {
                            hasMore = true;
                            videoList.addAll(list);
                            if (isRefresh) {
                                setupAdapter();
                            }
                        } else if (page == 0) {
                            // nothing in this tab, switch to the other one; an empty following tab loads related
                            if (videoType.equalsIgnoreCase("related")) {
                                videoType = "following";
                                relatedButton.setTextColor(context.getResources().getColor(R.color.graycolor2));
                                followingButton.setTextColor(context.getResources().getColor(R.color.white));
                            } else if (videoType.equalsIgnoreCase("following")) {
                                videoType = "related";
                                relatedButton.setTextColor(context.getResources().getColor(R.color.white));
                                followingButton.setTextColor(context.getResources().getColor(R.color.graycolor2));
                                loadVideos(isRefresh);
                            }
                        }
                        // An empty page, on any page number, ends paging until a reset path loads
                        // again.
                        if (list.isEmpty()) {
                            hasMore = false;
                        }
                        isLoading = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        // Non-200 replies show the server msg and leave isLoading, hasMore and the
                        // list unchanged.
                        Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Changes the like locally before the server call. Liked "1" with likeCount "10" becomes liked
     * "0" and "9"; otherwise the count rises by one and liked becomes "1". The server result is
     * ignored, so the local change stays even if the request fails.
     */
    public void toggleLike(int pos, VideoItem videoItem) {
        String action = "1";
        if (videoItem.liked.equals("1")) {
            videoItem.likeCount = "" + (Integer.parseInt(videoItem.likeCount) - 1);
            action = "0";
        } else {
            videoItem.likeCount = "" + (Integer.parseInt(videoItem.likeCount) + 1);
        }
        // The same object is removed and reinserted at pos, so the list order does not change.
        videoList.remove(pos);
        videoItem.liked = action;
        videoList.add(pos, videoItem);
        adapter.notifyDataSetChanged();
        ApiHelper.likeVideo(getActivity(), videoItem.videoId, action, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(String response) {
            }

            @Override
            public void onList(ArrayList list) {
            }
        });
    }

    /**
     * Opens CommentsFragment over the MainMenuFragment container with the parsed comment count and
     * this fragment as its CommentCountListener. The back-stack entry lets back return to the
     * feed, and onResume checks that back stack before resuming the player.
     */
    public final void openComments(VideoItem videoItem) {
        Fragment fragment = new CommentsFragment(Integer.parseInt(videoItem.commentCount), this);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoItem.videoId);
        bundle.putString("user_id", videoItem.fbId);
        fragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, fragment);
        transaction.commit();
    }

    /**
     * For the logged-in user's own video this only selects tab 4 of MainMenuFragment. Otherwise it
     * opens ProfileFragment with the poster's details and a callback that refreshes the active
     * video.
     */
    public final void openUserProfile(VideoItem videoItem, boolean fromRight) {
        if (AppPrefs.prefs.getString("u_id", "0").equals(videoItem.fbId)) {
            MainMenuFragment.tabLayout.getTabAt(4).select();
            return;
        }
        Fragment fragment = new ProfileFragment(new BundleCallback() {
            @Override
            public void onResult(Bundle bundle) {
                // Reads currentPosition when the callback fires, not when the profile opened. It
                // re-posts showAllVideos with that video's id so VideoRefreshListener can update
                // the row at the same position.
                int position = currentPosition;
                com.facebook.internal.b0.e();
                String deviceId = Settings.Secure.getString(a.k.n_2.i.getContentResolver(), "android_id");
                JSONObject parameters = new JSONObject();
                try {
                    parameters.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
                    // Unlike loadVideos, the token here comes from the device_token preference.
                    parameters.put("token", AppPrefs.prefs.getString("device_token", "Null"));
                    parameters.put("video_id", videoList.get(position).videoId);
                    parameters.put("device_id", String.valueOf(deviceId));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    return; // the feed was rebuilt when the profile closed and is loading again
                }
                app.network.JsonRequest.post(context, "https://api.videoapp.example/app_api/index.php?p=showAllVideos", parameters,
                        new VideoRefreshListener(VideoFeedFragment.this, position));
            }
        });
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int enter;
        int exit;
        int popEnter;
        int popExit;
        // fromRight selects a horizontal slide; otherwise the vertical set that comments also use.
        if (fromRight) {
            enter = R.anim.in_from_right;
            exit = R.anim.out_to_left;
            popEnter = R.anim.in_from_left;
            popExit = R.anim.out_to_right;
        } else {
            enter = R.anim.in_from_bottom;
            exit = R.anim.out_to_top;
            popEnter = R.anim.in_from_top;
            popExit = R.anim.out_from_bottom;
        }
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        // openedFrom is static state read outside this class; it is set before the transaction
        // commits.
        AppInstallChecker.openedFrom = "Home";
        Bundle bundle = new Bundle();
        bundle.putString("user_id", videoItem.fbId);
        bundle.putString("user_name", videoItem.firstName + " " + videoItem.lastName);
        bundle.putString("user_pic", videoItem.profilePic);
        bundle.putString("user_bio", videoItem.bio);
        bundle.putString("user_fragment", "home");
        fragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, fragment);
        transaction.commit();
    }

    /**
     * Shows progressBar for state 2 and hides it for state 3. Every other state leaves it as it
     * was, and playWhenReady is not used.
     */
    @Override
    public void A(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: // buffering
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3: // ready
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One dialog serves both reporting and blocking. isVideo picks reportVideo; otherwise
     * blockUser gets the same reason text, and the title changes to Block.
     */
    public final void showReportDialog(final String fbId, final String videoId, final boolean isVideo, final int pos) {
        View reportView = LayoutInflater.from(context).inflate(R.layout.dialog_report_view, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(reportView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText reason = reportView.findViewById(R.id.reason);
        TextView submit = reportView.findViewById(R.id.submit);
        TextView title = reportView.findViewById(R.id.title);
        if (!isVideo)
            title.setText("Block");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason keeps the dialog open and shows a toast instead of sending.
                if (!reason.getText().toString().isEmpty()) {
                    if (isVideo)
                        reportVideo(fbId, videoId, reason.getText().toString());
                    else
                        blockUser(VideoFeedFragment.this, fbId, reason.getText().toString(), false, pos);
                    dialog.dismiss();
                } else
                    Toast.makeText(context, "Please Enter Reason", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    /**
     * Static so helper listeners can call it with an explicit fragment. An unblock sends no reason
     * and a block sends it; BlockUserResponseListener receives pos and isUnblock with the reply.
     */
    public static void blockUser(VideoFeedFragment fragment, String blockFbId, String reason, boolean isUnblock, int pos) {

        JSONObject parameters = new JSONObject();

        try {
            if (isUnblock) {
                parameters.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
                parameters.put("block_user_fb_id", blockFbId);

                parameters.put("status", "unblock");

            } else {
                parameters.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
                parameters.put("block_user_fb_id", blockFbId);
                parameters.put("reason", reason);
                parameters.put("status", "block");

            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        app.network.JsonRequest.post(fragment.context, "https://api.videoapp.example/app_api/index.php?p=UserBlockAndUnBlock", parameters, new BlockUserResponseListener(fragment, isUnblock, pos));
    }

    /**
     * Sends the given fbId, the video id and the reason to video_reported_by_user;
     * ReportResponseListener handles the reply.
     */
    private void reportVideo(String fbId, String videoId, String reason) {

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fbId);
            parameters.put("video_id", videoId);
            parameters.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        app.network.JsonRequest.post(context, "https://api.videoapp.example/app_api/index.php?p=video_reported_by_user", parameters, new ReportResponseListener(this));
    }

    /**
     * Writes the new count into the item at currentPosition, so it assumes the active row is still
     * the video whose comments were open. Parsing and re-formatting turns e.g. "07" into "7".
     */
    @Override
    public void updateCommentCount(String newCount) {
        int count = Integer.parseInt(newCount);
        VideoItem item = videoList.get(currentPosition);
        item.commentCount = "" + count;
        videoList.remove(currentPosition);
        videoList.add(currentPosition, item);
        adapter.notifyDataSetChanged();
    }

    /**
     * A0 is called with false on pause and stop, and with true only from onResume,
     * setUserVisibleHint or a new row activation.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.A0(false);
    }

    /**
     * Resumes only when the network test passes, the fragment is marked visible, no other fragment
     * is on the back stack and no network error is set. isNetworkAvailable waits for a ping, so
     * this call blocks until the ping finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            if (player != null) {
                if (visible && getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0 && !networkError) {
                    player.A0(true);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.A0(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.m();
        }
        // Nulling uploadReceiver after unregistering keeps a later call from unregistering it a
        // second time.
        if (uploadReceiver != null) {
            getActivity().unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }

    /**
     * Both tabs clear the list, reset the page and show the spinner before loadVideos(true). The
     * following tab first requires a login; without one it opens Login_A and returns without
     * loading. currentPosition is reset here only for related, but loadVideos resets it for both.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.following_btn:
                if (AppPrefs.prefs.getBoolean("is_login", false)) {
                    videoType = "following";
                    swipeRefresh.setRefreshing(true);

                    relatedButton.setTextColor(context.getResources().getColor(R.color.graycolor2));
                    followingButton.setTextColor(context.getResources().getColor(R.color.white));

                    videoList.clear();
                    page = 0;
                } else {
                    startActivity(new Intent(getActivity(), Login_A.class));
                    getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    return;
                }
                break;
            case R.id.related_btn:
                videoType = "related";
                swipeRefresh.setRefreshing(true);

                relatedButton.setTextColor(context.getResources().getColor(R.color.white));
                followingButton.setTextColor(context.getResources().getColor(R.color.graycolor2));
                videoList.clear();
                page = 0;
                currentPosition = -1;
                break;
            default:
                return;
        }
        loadVideos(true);
    }

    /**
     * Re-posted by checkPlaybackProgress on handler, so once started it repeats until the player
     * is idle or ended or a network error stops it.
     */
    public final Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            checkPlaybackProgress(VideoFeedFragment.this, currentVideo);
        }
    };

    /**
     * Uses the player's duration and position to handle lost connectivity and the viewed flag,
     * then schedules the next check.
     */
    public static void checkPlaybackProgress(VideoFeedFragment fragment, VideoItem videoItem) {
        long duration;
        if (fragment.player == null) {
            duration = 0;
        } else {
            duration = fragment.player.getDuration();
        }
        long position = fragment.player == null ? 0 : fragment.player.getCurrentPosition();

        if (fragment.player != null) {
            fragment.player.i();
        }

        // Example with a 30000 ms video: past 10000 ms an unviewed video is tested for
        // connectivity, and past 15000 ms it is marked viewed, after which the offline test no
        // longer applies to it.
        if (duration > 0) {
            // Both connectivity checks must fail before the error is shown. The feed then pauses,
            // shows network_layout and returns without re-posting, so checks stop until
            // progressUpdater is posted again.
            if (position > (duration / 3) && !videoItem.viewed.equals("1")
                    && !ApiHelper.isConnected(fragment.activity) && !fragment.isNetworkAvailable()) {
                fragment.onPause();
                if (fragment.networkLayout == null)
                    return;
                fragment.networkLayout.setVisibility(View.VISIBLE);
                fragment.networkError = true;
                return;
            }
            if (position > (duration / 2)) {
                videoItem.viewed = "1";
            }
        } else if (!ApiHelper.isConnected(fragment.activity) && !fragment.isNetworkAvailable()) {
            fragment.onPause();
            if (fragment.networkLayout == null)
                return;
            fragment.networkLayout.setVisibility(View.VISIBLE);
            fragment.networkError = true;
            return;
        }

        // Removing pending posts first keeps at most one progressUpdater queued.
        fragment.handler.removeCallbacks(fragment.progressUpdater);

        // 1 = idle, 3 = ready, 4 = ended
        int playbackState = fragment.player == null ? 1 : fragment.player.n0();
        if (playbackState != 1 && playbackState != 4) {
            long delayMs = 1000;
            if (fragment.player.r0() && playbackState == 3) {
                // When r0() is true and the state is 3, the next check lands just after the next
                // whole second. At 12300 ms the delay is 700 ms; at 12850 ms the 150 ms gap is
                // under 200, so 1150 ms is used. In every other case the delay is 1000 ms.
                long untilNextSecond = 1000 - position % 1000;
                delayMs = untilNextSecond < 200 ? untilNextSecond + 1000 : untilNextSecond;
            }
            fragment.handler.postDelayed(fragment.progressUpdater, delayMs);
        }
    }

    /**
     * The remaining g1.a_2 callbacks are implemented with empty bodies.
     */
    @Override
    public void C(r1 timeline, Object manifest, int reason) {
    }

    @Override
    public void D(int state) {
    }

    @Override
    public void N(t0 trackGroups, a.o.b.b.h2.k_2 trackSelections) {
    }

    @Override
    public void Q(d1 error) {
    }

    @Override
    public void a() {
    }

    @Override
    public void g(boolean value) {
    }

    @Override
    public void h(int value) {
    }

    @Override
    public void m(l0 playbackParameters) {
    }

    @Override
    public void x(boolean value) {
    }

    /**
     * Records visibility for onResume and calls A0 on the player: true when becoming visible
     * without a network error, false when hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (player != null && visible) {
            if (!networkError) {

                player.A0(true);
            }

        } else if (player != null && !visible) player.A0(false);
    }

    /**
     * Shows the loader that DownloadResponseListener hides when the reply arrives, then posts the
     * video id to downloadFile; that listener also receives the item and row position.
     */
    public void downloadVideo(VideoItem videoItem, int pos) {
        JSONObject parameters = new JSONObject();

        try {
            parameters.put("video_id", videoItem.videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiHelper.showLoader(context, false, false);
        app.network.JsonRequest.post(context, "https://api.videoapp.example/app_api/index.php?p=downloadFile", parameters, new DownloadResponseListener(this, videoItem, pos));
    }

    /**
     * Creates a new VideoAdapter over the shared videoList on each call. Like and sound clicks
     * need a login and otherwise fall through to the Please Login toast; the sound screen also
     * needs every permission in checkPermissions.
     */
    public void setupAdapter() {
        adapter = new VideoAdapter(context, videoList, new VideoAdapter.ItemClickListener() {
            public void onItemClick(final int pos, final VideoItem videoItem, View view) {
                switch (view.getId()) {
                    case R.id.comment_layout:
                        openComments(videoItem);
                        return;
                    case R.id.like_layout:
                        if (AppPrefs.prefs.getBoolean("is_login", false)) {
                            toggleLike(pos, videoItem);
                            return;
                        }
                        break;
                    case R.id.shared_layout:
                        showShareDialog(videoItem, pos);
                        return;
                    case R.id.sound_image_layout:
                        if (AppPrefs.prefs.getBoolean("is_login", false)) {
                            if (checkPermissions()) {
                                Intent intent = new Intent(getActivity(), VideoSound_A.class);
                                intent.putExtra("data", videoItem);
                                startActivity(intent);
                            }
                            return;
                        }
                        break;
                    case R.id.user_pic:
                    case R.id.username:
                        // The feed gets onPause handling before the profile covers it.
                        onPause();
                        openUserProfile(videoItem, false);
                        return;
                    default:
                        return;
                }
                Toast.makeText(context, "Please Login.", Toast.LENGTH_SHORT).show();
            }
        });
        // RecyclerView refuses to change stable-id mode once an adapter has observers, so this
        // call must stay before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs one ping to the host in the ping.host system property, or a default, and treats exit
     * code 0 as reachable. It waits for the process, so the calling thread blocks for the ping's
     * duration; a failure to start the process or an interruption counts as unreachable.
     */
    public boolean isNetworkAvailable() {
        try {
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + System.getProperty("ping.host", "8.8.8.8"));
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When adShown is false and interstitialAd.a() returns true, f() is called and the dialog is
     * skipped. The next tap then opens the share dialog and clears adShown, so ads and dialogs
     * alternate while a() keeps returning true.
     */
    public void showShareDialog(VideoItem item, int pos) {
        if (!adShown)
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.f();
                adShown = true;
                return;
            }
        adShown = false;
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment(item.videoId, new ShareResultCallback(VideoFeedFragment.this, item, pos));
        Bundle bundle = new Bundle();
        bundle.putString("video_id", item.videoId);
        bundle.putString("user_id", item.fbId);
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Shares the file at videoPath, with a promotional text, to one app chosen by type. It checks
     * the package with AppInstallChecker first and shows App Not Available when the package is
     * missing or no activity handles the intent.
     */
    public static void shareVideo(Activity activity, String videoPath, int type) {

        File file = new File(videoPath);
        Uri contentUri = null;
        try {
            // A path outside the FileProvider's configured roots throws IllegalArgumentException,
            // which leaves the stream extra null.
            contentUri = FileProvider.getUriForFile(activity, "com.telrador.status.tanatan.fileprovider", file);
        } catch (IllegalArgumentException e) {
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        String description = "Download Masti - Best Short Video App Enjoy the most viral & trending videos Click hear to download now  \ud83d\udc49 " + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, description);

        String packageName = "";
        // Type 0 prefers the full package and falls back to the lite one without checking it; the
        // installed check below then decides.
        if (type == 0) { // for Facebook
            if (AppInstallChecker.isInstalled(activity, "com.facebook.katana"))
                packageName = "com.facebook.katana";
            else
                packageName = "com.facebook.lite";
            shareIntent.setPackage(packageName);
        } else if (type == 1) { // for messenger
            packageName = "com.facebook.orca";
            shareIntent.setPackage(packageName);
        } else if (type == 2) { // for instagram
            packageName = "com.instagram.android";
            shareIntent.setPackage(packageName);
        } else if (type == 3) { // for whatsapp
            packageName = "com.whatsapp";
            shareIntent.setPackage(packageName);
        }

        if (AppInstallChecker.isInstalled(activity, packageName))
            try {
                // The result comes back to the activity under request code 1.
                activity.startActivityForResult(shareIntent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "App Not Available.", Toast.LENGTH_SHORT).show();
            }
        else
            Toast.makeText(activity, "App Not Available.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when all four permissions are granted; otherwise it requests them with
     * request code 2 and returns false so the caller does not proceed. A null context skips the
     * checks and counts as granted.
     */
    public boolean checkPermissions() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
        boolean permissionGranted = true;
        if (context != null)
            for (String permission : permissions)
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    permissionGranted = false;

        if (permissionGranted) {
            return true;
        } else {
            requestPermissions(permissions, 2);
            return false;
        }
    }

    /**
     * Pins the intent to one package but still wraps it in a chooser. The caller supplies the MIME
     * type, and a path outside the FileProvider roots leaves the stream extra null.
     */
    public final void shareToInstagram(String type, String imagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.setType(type);
        FragmentActivity hostActivity = getActivity();
        File file = new File(imagePath);
        Uri contentUri = null;
        try {
            contentUri = FileProvider.getUriForFile(hostActivity, "com.telrador.status.tanatan.fileprovider", file);
        } catch (IllegalArgumentException e) {
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * Queues background downloads of upcoming videos through DemoDownloadService, indexing
     * videoList from currentPosition, and trims older downloads.
     */
    public final void preloadVideos() {

        try {
            int i = currentPosition;
            List<String> mediaItems = new ArrayList<>();

            try {
                // At position 0, or when restartDownload is set, the current video and the next
                // three are queued, e.g. rows 0 to 3. The flag is cleared before the network test,
                // so an unreachable network drops that restart.
                if (currentPosition == 0 || restartDownload) {
                    restartDownload = false;
                    if (isNetworkAvailable()) {

                        // preload the first four videos
                        a.o.b.b.d2.u.e(this.context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(i).videoId, Uri.parse(videoList.get(i).videoUrl), null, a.o.c.b.w.i, null, null, null), false);
                        ++i;
                        a.o.b.b.d2.u.e(this.context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(i).videoId, Uri.parse(videoList.get(i).videoUrl), null, a.o.c.b.w.i, null, null, null), false);
                        ++i;
                        a.o.b.b.d2.u.e(this.context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(i).videoId, Uri.parse(videoList.get(i).videoUrl), null, a.o.c.b.w.i, null, null, null), false);
                        ++i;
                        a.o.b.b.d2.u.e(this.context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(i).videoId, Uri.parse(videoList.get(i).videoUrl), null, a.o.c.b.w.i, null, null, null), false);
                    }
                    return;
                }
                if (!isNetworkAvailable())
                    return;
                try {
                    a.o.b.b.d2.q manager = MediaSourceHelper.getDownloadManager(activity);
                    if (manager != null) {
                        a.o.b.b.d2.c0 downloadIndex = manager.b_3;
                        if (downloadIndex != null) {

                            // keep at most 12 cached downloads
                            try {
                                int[] states = {};
                                a.o.b.b.d2.n_2 cursor = ((a.o.b.b.d2.j_2) downloadIndex).h(states);
                                int count = ((a.o.b.b.d2.j_2.b) cursor).e.getCount();
                                // Trimming example: with 15 entries, the first three returned by
                                // the cursor are passed to u.f and manager.d, bringing the count
                                // to 12. At 12 or fewer nothing is removed.
                                if (count > 12) {
                                    while (cursor.x0()) {
                                        a.o.b.b.d2.l_2 download = ((a.o.b.b.d2.j_2.b) cursor).a();
                                        a.o.b.b.d2.u.f(this.context, DemoDownloadService.class, download.a_5.e, false);
                                        try {
                                            manager.d(download.a_5.e);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (--count <= 12)
                                            break;
                                    }
                                }
                                ((a.o.b.b.d2.j_2.b) cursor).e.close();
                            } catch (IOException e) {
                                a.o.b.b.k2.n_2.c("TAG", "Failed to query downloads", e);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // preload the next video
                i += 3;
                // Queues the row three ahead, so after the initial rows 0 to 3, activating row 1
                // adds row 4 and row 2 adds row 5. Near the end of the list the get throws and the
                // catch skips the request.
                a.o.b.b.d2.u.e(this.context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(i).videoId, Uri.parse(videoList.get(i).videoUrl), null, a.o.c.b.w.i, null, null, null), false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a loading dialog and the interstitial ad after a delay.
     */
    private void showInterstitialAd() {

        // The dialog is not cancelable and stays up at least until ShowAdRunnable, given
        // interstitialAd, runs after 5000 ms; loadingDialog keeps a reference to its holder.
        DialogHolder dialogHolder = new DialogHolder(activity);
        loadingDialog = dialogHolder;

        dialogHolder.dialog = new Dialog(dialogHolder.activity);
        dialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHolder.dialog.setContentView(R.layout.dialog_ad);
        dialogHolder.dialog.setCancelable(false);
        dialogHolder.dialog.show();
        Log.e("LoadingDialog", "Erro, missing drawable of imageloading (gif), please, use setLoadImage(R.drawable.name).");
        // Handler() binds to the calling thread's looper, so the runnable runs on the thread that
        // showed the dialog.
        new Handler().postDelayed(new ShowAdRunnable(this, interstitialAd), 5000);

    }

    /**
     * Receives the uploadVideo broadcast registered in onCreateView. It shows the banner with the
     * saved thumbnail while Upload_Service runs and hides the banner once the service has stopped.
     */
    public class UploadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ApiHelper.isServiceRunning(context, Upload_Service.class)) {
                uploadLayout.setVisibility(View.VISIBLE);
                String imageString = AppPrefs.prefs.getString("uploading_video_thumb", "");
                Bitmap bitmap = null;
                try {
                    byte[] imageBytes = Base64.decode(imageString, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                } catch (Exception e) {
                }
                if (bitmap != null)
                    uploadThumb.setImageBitmap(bitmap);

            } else
                uploadLayout.setVisibility(View.GONE);
        }
    }

}
