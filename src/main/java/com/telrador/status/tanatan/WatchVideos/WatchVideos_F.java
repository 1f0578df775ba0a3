/*
 * Shows a full-screen vertical video pager whose list comes from intent extras, from a video id,
 * or from a deep link. Every page the user snaps to gets a newly built player, its item views are
 * wired to like, comment, share, sound and profile actions, and downloads are queued ahead of it.
 * onScrolled drives everything: it swaps the player, calls preloadVideos and, near the end of a
 * user or liked list, calls loadNextPage, whose replies parseUserVideos appends.
 * updatePlaybackProgress re-posts itself on the shared handler and shows the retry layout when
 * both connectivity checks fail. currentIndex, currentVideo, player and networkError are shared by
 * these paths and by the listeners that receive this activity.
 */
package com.telrador.status.tanatan.WatchVideos;

import a.a.a.e_2;
import a.o.b.b.d1;
import a.o.b.b.d2.j_2;
import a.o.b.b.d2.u;
import a.o.b.b.f1;
import a.o.b.b.f2.s;
import a.o.b.b.f2.t0;
import a.o.b.b.g1;
import a.o.b.b.h2.k_2;
import a.o.b.b.k0;
import a.o.b.b.l0;
import a.o.b.b.m0;
import a.o.b.b.o0;
import a.o.b.b.p1;
import a.o.b.b.r1;
import a.o.b.b.u0;
import a.o.c.b.n_2;
import a.o.c.b.w;
import a.s.a.a.c0.ApiCallback;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;
import a.s.a.a.c0.LinkProvider;
import a.s.a.a.c0.CommentCountListener;
import app.feed.home.VideoItem;
import app.main.ui.ProfileFragment;
import a.s.a.a.z.CommentCallback;
import a.s.a.a.z.CommentClickListener;
import a.s.a.a.z.ConnectionRetryListener;
import a.s.a.a.z.LikeClickListener;
import a.s.a.a.z.PlaybackEventListener;
import a.s.a.a.z.PlayerStateListener;
import a.s.a.a.z.VideoRefreshListener;
import a.s.a.a.z.ShareClickListener;
import a.s.a.a.z.SoundClickListener;
import a.s.a.a.z.DescriptionLinkListener;
import a.s.a.a.z.UserPicClickListener;
import a.s.a.a.z.VideoAdapter;
import a.s.a.a.z.VideoOptionsListener;
import a.s.a.a.z.VideoTouchListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.SoundLists.VideoSound_A;
import com.telrador.status.tanatan.simpleClasses.TicTic;
import com.telrador.status.tanatan.videoService.DemoDownloadService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.JsonRequest;
import a.s.a.a.a0.ImageLoader;
import a.s.a.a.c.CommentsFragment;
import a.s.a.a.d0.AppInstallChecker;
import a.s.a.a.e0.MediaSourceHelper;
import a.s.a.a.k.CommentPopup;
import a.s.a.a.k.CommentPopupListener;
import a.s.a.a.x.ShareDialogFragment;

public class WatchVideos_F extends AppCompatActivity implements g1.a_2, CommentPopupListener, View.OnClickListener, CommentCountListener {

    public VideoAdapter videoAdapter;
    /**
     * This list is shared with videoAdapter from setupVideoPager on; parseUserVideos appends to it
     * and loadVideoList replaces it.
     */
    public ArrayList<VideoItem> videoList;

    public p1 player;
    public String userId, pageChange, deepLinkUrl, videoId;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * page is the last requested page number. currentIndex starts at -1 so onScrolled treats page
     * 0 as a change. startPosition is the item shown first.
     */
    public int page = 0,firstVisiblePosition,currentIndex = -1,startPosition = 0,  pageCount = 0;
    public static ImageLoader imageLoader;
    public boolean isUserVideos, isLikedVideos;
    public LinearLayoutManager layoutManager;
    public String fragmentName = "";
    public int visibleItemCount, totalItemCount;
    /**
     * Looper.myLooper() is read when the activity is constructed, so progressUpdater runs on that
     * thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * hasMoreVideos gates loadNextPage. isLoadingMore blocks repeat page requests until
     * parseUserVideos clears it. needsDownload makes the first preloadVideos queue four items.
     * networkError is set while the retry layout is showing.
     */
    public boolean hasMoreVideos = true, isLoadingMore, needsDownload = true, networkError = false;
    public boolean isMyProfile = false;
    public RelativeLayout networkLayout,writeLayout;
    public VideoItem currentVideo = new VideoItem();
    public ProgressBar progressBar,sendProgress;
    //comment popup
    public CommentPopup commentPopup;
    public   EditText messageEdit;
    public ImageButton sendButton;
    public CharSequence[] messageChoices;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The content is laid out behind a transparent status bar, so the pager fills the whole
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.fragment_watchvideo);

        context = this;

        // Other methods here read AppPrefs.prefs directly for the login flag and u_id, so it is
        // filled in before any of them can run.
        if (AppPrefs.prefs == null) {

            AppPrefs.prefs = getSharedPreferences("pref_name", MODE_PRIVATE);
        }

        imageLoader = new ImageLoader(context);
        progressBar = findViewById(R.id.p_bar);
        videoList = new ArrayList<>();

        Intent intent = getIntent();
        if (null != intent) {

            Uri data = intent.getData();
            videoId = intent.getStringExtra("video_id");
            fragmentName = intent.getStringExtra("FragmentName");

            // There are three entry paths. A video_id extra fetches that video and builds the
            // pager on reply. A data URI does the same with an id cut from the link. Otherwise the
            // list and start position arrive ready-made in the extras.
            if (videoId != null) {

                loadVideoList(videoId,true);

            } else if (data != null) {
                deepLinkUrl = data.toString();
                // The id is the second piece after splitting on "=": "...?id=42" gives "42", and
                // "a=1=2" gives "1".
                String[] parts = deepLinkUrl.split("="); // to split the strings
                videoId = parts.length > 1 ? parts[1] : null; // a link without an id shows all videos

                loadVideoList(videoId,true);

            } else {

                // On this path FragmentName must be present or requireNonNull throws. For
                // UserVideo and LikeVideo, pageChange must parse as an int; it becomes the page
                // that loadNextPage increments.
                videoList = (ArrayList<VideoItem>) intent.getSerializableExtra("arraylist");
                startPosition = intent.getIntExtra("position",0);

                switch (Objects.requireNonNull(intent.getStringExtra("FragmentName"))) {
                    case "UserVideo":
                        pageChange = intent.getStringExtra("pageChange");
                        isMyProfile = intent.getBooleanExtra("ismyProfile", false);
                        userId = intent.getStringExtra("userNewId");
                        page = Integer.parseInt(pageChange);
                        isUserVideos = true;
                        break;

                    default:
                        isUserVideos = false;
                        break;
                }

                // The two switches are independent, so both flags are always set here and at most
                // one is true; onScrolled checks each flag separately.
                switch (Objects.requireNonNull(intent.getStringExtra("FragmentName"))) {
                    case "LikeVideo":
                        pageChange = intent.getStringExtra("pageChange");
                        isMyProfile = intent.getBooleanExtra("ismyProfile", false);
                        userId = intent.getStringExtra("userNewId");
                        page = Integer.parseInt(pageChange);
                        isLikedVideos = true;
                        break;

                    default:
                        isLikedVideos = false;
                        break;
                }

                // Only this path builds the pager immediately; the other two build it in
                // loadVideoList's reply.
                setupVideoPager();
            }
        }

        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //Comment popup
        writeLayout = findViewById(R.id.write_layout);
        messageEdit = findViewById(R.id.message_edit);
        sendButton = findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        sendProgress = findViewById(R.id.send_progress);

        //comment popup
        commentPopup = new CommentPopup(this);

        // This is posted so it runs after the root view is attached. The popup is shown only if it
        // is not already showing and its anchor has a window token, which showAtLocation needs.
        findViewById(R.id.WatchVideo_F).post(new Runnable() {
            @Override
            public void run() {
                CommentPopup popup = commentPopup;
                if (!popup.isShowing() && popup.anchorView.getWindowToken() != null) {
                    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popup.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });

        // Any exception while setting TicTic's client is only logged, so the screen still opens.
        try {
            TicTic ticTic = TicTic.instance;
            ticTic.client = e_2.a_5.a(ticTic.clientConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id, push token, device id and the given video id, then replaces videoList
     * with the parsed items. autoPlay true builds the pager around the new list; false only
     * notifies the existing adapter.
     */
    public final void loadVideoList(String videoId, boolean autoPlay) {
        // FirebaseInstanceId.f().i() is called only while MainMenuActivity.token is null, and its
        // result is kept there for later requests.
        if (MainMenuActivity.token == null) {
            MainMenuActivity.token = FirebaseInstanceId.f().i();
        }

       @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
               Settings.Secure.ANDROID_ID);

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            parameters.put("token", MainMenuActivity.token);
            parameters.put("video_id", videoId);
            parameters.put("device_id", String.valueOf(androidId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest.post(context, "https://api.shortvideo.example/app_api/index.php?p=showAllVideos", parameters, new JsonResponseListener() {
            @Override
            public void onResponse(String jsonResponse) {
                // A fresh list is built for each reply, so items from an earlier response are
                // never mixed in.
                videoList = new ArrayList<>();
                try {
                    JSONObject response = new JSONObject(jsonResponse);
                    if (response.optString("code").equals("200")) {
                        JSONArray jsonArray = response.getJSONArray("msg");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject dataObj = jsonArray.optJSONObject(i);
                            VideoItem model = new VideoItem();

                            model.userId = dataObj.optString("fb_id");

                            JSONObject userObj = dataObj.optJSONObject("user_info");
                            model.username = userObj.optString("username");
                            // Missing user fields fall back: the first name to the app name, the
                            // last name to "User", and profile_pic to the text "null".
                            model.firstName = userObj.optString("first_name", context.getResources().getString(R.string.app_name));
                            model.lastName = userObj.optString("last_name", "User");
                            model.profilePic = userObj.optString("profile_pic", "null");
                            model.verified = userObj.optString("verified");
                            model.bio = userObj.optString("bio");

                            JSONObject audioObj = dataObj.optJSONObject("sound");
                            model.soundId = audioObj.optString("id");
                            model.soundName = audioObj.optString("sound_name");
                            model.soundThumb = audioObj.optString("thum");

                            JSONObject soundFile = audioObj.optJSONObject("audio_path");
                            model.audioPath = soundFile.optString("acc");

                            JSONObject countObj = dataObj.optJSONObject("count");
                            model.likeCount = countObj.optString("like_count");
                            model.commentCount = countObj.optString("video_comment_count");
                            model.isBlock = dataObj.optString("is_block");
                            model.videoId = dataObj.optString("id");
                            model.liked = dataObj.optString("liked");
                            model.videoUrl = dataObj.optString("video");
                            model.description = dataObj.optString("description");
                            model.thumb = dataObj.optString("thum");
                            model.isBlock = dataObj.optString("is_block");
                            videoList.add(model);
                        }

                        if (autoPlay) {
                            setupVideoPager();
                            return;
                        }
                        videoAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Any code other than "200" shows the server's msg as a toast and leaves the
                    // pager untouched.
                    Toast.makeText(context, "" + response.optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds the pager once per list; all per-page work (player, listeners, preloading, paging)
     * happens in the scroll listener added here.
     */
    public void setupVideoPager() {
        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(0);
        // PagerSnapHelper makes each fling settle on a single item, which the page-index
        // arithmetic in onScrolled relies on.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

         videoAdapter = new VideoAdapter(context, videoList, new VideoAdapter.Listener() {
        });
        videoAdapter.setHasStableIds(true);
        recyclerView.setAdapter(videoAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Integer division of the scroll offset by the view height gives the page: with a
                // height of 2000 px, an offset of 4100 gives page 2. onScrolled also runs after
                // layout with dx and dy of 0, so the start page gets its player without a user
                // scroll.
                int newIndex = view.computeVerticalScrollOffset() / view.getHeight();
                visibleItemCount = view.getChildCount();
                totalItemCount = view.getLayoutManager().getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Player and view setup runs only when the page index changes; scroll events
                // within the same page skip it.
                if (newIndex != currentIndex) {
                    currentIndex = newIndex;
                    // Each page gets a newly built player. Before it is replaced, the previous one
                    // goes through c.x0 with this activity and through m(), the same call
                    // onDestroy makes.
                    if (player != null) {
                        player.c.x0(WatchVideos_F.this);
                        player.m();
                    }
                    currentVideo = videoList.get(currentIndex);

                    // Player with a cache-backed media source and small buffers
                    a.o.b.b.h2.f_2 trackSelector = new a.o.b.b.h2.f_2(context);
                    k0 renderersFactory = new k0(context);
                    p1.b builder = new p1.b(context, renderersFactory, new a.o.b.b.a2.f_2());
                    a.o.b.b.j2.i0.e_2.c_2 dataSourceFactory = new a.o.b.b.j2.i0.e_2.c_2();
                    dataSourceFactory.a_5 = MediaSourceHelper.getDownloadCache(context);
                    dataSourceFactory.f = MediaSourceHelper.getHttpDataSourceFactory(context);
                    dataSourceFactory.c = null;
                    dataSourceFactory.e = true;
                    s sourceFactory = new s(dataSourceFactory);
                    // Every builder field is assigned while builder.o is still false, each
                    // assignment preceded by l_2.g(!builder.o). o is set true only after all of
                    // them, right before new p1(builder).
                    a.o.b.b.i2.l_2.g(!builder.o);
                    builder.e = sourceFactory;
                    a.o.b.b.i2.l_2.g(!builder.o);
                    builder.d = trackSelector;
                    a.o.b.b.i2.l_2.g(true);
                    // These i0.a calls pair the buffer numbers with their names in the order 0,
                    // 1024, 32768, 65536. The loadControl below is built from the same 32768,
                    // 65536, 1024 and 1024, so change both together.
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
                    p1 newPlayer = new p1(builder);
                    // When the download tracker holds a request for this URL, the media item is
                    // built from that request's f through u0.b; otherwise u0.c uses the plain URL.
                    a.o.b.b.d2.t downloadRequest = MediaSourceHelper.getDownloadTracker(WatchVideos_F.this).getDownloadRequest(Uri.parse(currentVideo.videoUrl));
                    newPlayer.p(downloadRequest != null ? u0.b(downloadRequest.f) : u0.c(currentVideo.videoUrl));
                    Log.d(AppPrefs.TAG, currentVideo.videoUrl);

                    // Child views are looked up and rewired for every new page, because the
                    // listeners capture this page's item and index.
                    View itemView = layoutManager.findViewByPosition(currentIndex);

                    networkLayout = itemView.findViewById(R.id.network_layout);

                    // The retry layout is hidden and networkError cleared for each new page;
                    // updatePlaybackProgress sets both again when connectivity fails.
                    networkLayout.setVisibility(View.GONE);
                    networkError = false;

                    itemView.findViewById(R.id.connection_retry).setOnClickListener(new ConnectionRetryListener(WatchVideos_F.this));


                    TextView commentCountText = itemView.findViewById(R.id.comment_txt);

                    commentCountText.setText(ApiHelper.formatCount(currentVideo.commentCount));


                    PlayerView playerView = itemView.findViewById(R.id.playerview);
                    playerView.setUseArtwork(true);
                    playerView.setPlayer(newPlayer);
                    newPlayer.e();
                    newPlayer.F0(1);
                    newPlayer.b(new PlayerStateListener(WatchVideos_F.this, playerView));
                    newPlayer.v0(new PlaybackEventListener(WatchVideos_F.this, currentVideo));

                    newPlayer.w();
                    if (!newPlayer.I) {
                        newPlayer.m.a(true);
                    }
                    newPlayer.w();
                    m0 innerPlayer = newPlayer.c;
                    // innerPlayer.x makes this block send its handler message at most once per
                    // player, and only while the handler's A is false and l.isAlive() holds. The
                    // check runs synchronized on the handler.
                    if (!innerPlayer.x) {
                        innerPlayer.x = true;
                        o0 internalPlayerHandler = innerPlayer.g;
                        synchronized (internalPlayerHandler) {
                            if (!internalPlayerHandler.A && internalPlayerHandler.l.isAlive()) {
                                internalPlayerHandler.k.a(13, 1, 0).sendToTarget();
                            }
                        }
                    }
                    newPlayer.F = true;
                    newPlayer.c.g.k.a(24, 0, 0).sendToTarget();

                    // Downloads ahead of this page are queued before playback is requested; see
                    // preloadVideos for the window it keeps.
                    preloadVideos();
                    if (!networkError) {
                        newPlayer.A0(true);
                    }
                    // player points at the new instance only after setup, so onPause, onStop,
                    // onRetryClick and updatePlaybackProgress all act on the current page's
                    // player.
                    player = newPlayer;

                    RelativeLayout mainLayout = itemView.findViewById(R.id.mainlayout);

                    // Each listener receives this page's currentVideo and currentIndex as values,
                    // so it stays tied to this item after currentVideo moves on.
                    playerView.setOnTouchListener(new VideoTouchListener(WatchVideos_F.this, currentVideo, newPlayer, mainLayout, currentIndex));

                    TextView hashView = itemView.findViewById(R.id.desc_txt);
                    int textColor = context.getResources().getColor(R.color.maincolor);
                    new a.v.a.a.b(textColor, new DescriptionLinkListener(WatchVideos_F.this), null, null).a(hashView);
                    LinearLayout soundLayout = itemView.findViewById(R.id.sound_image_layout);
                    soundLayout.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation));
                    // This runs on every page change, so returning to an earlier page calls
                    // updateVideoView again for that video.
                    ApiHelper.updateVideoView(WatchVideos_F.this, currentVideo.videoId);

                    itemView.findViewById(R.id.user_pic).setOnClickListener(new UserPicClickListener(WatchVideos_F.this, currentVideo));


                    itemView.findViewById(R.id.like_layout).setOnClickListener(new LikeClickListener(WatchVideos_F.this, currentIndex, currentVideo));

                    itemView.findViewById(R.id.comment_layout).setOnClickListener(new CommentClickListener(WatchVideos_F.this, currentVideo));

                    itemView.findViewById(R.id.shared_layout).setOnClickListener(new ShareClickListener(WatchVideos_F.this, currentVideo, currentIndex));
                    itemView.findViewById(R.id.sound_image_layout).setOnClickListener(new SoundClickListener(WatchVideos_F.this, currentVideo));


                }

                // The empty if holds the skip conditions. The else runs only for a user list, when
                // not already loading, and within about one item of the end. Example: total 30,
                // visible 1, first 28 gives 30 - 1 = 29, which is not greater than 28 + 1, so the
                // else runs.
                if (!isUserVideos || isLoadingMore || totalItemCount - visibleItemCount > firstVisiblePosition + 1) {
                } else {

                    // A list under 30 items is treated as complete and gets no next page.
                    // isLoadingMore is still set, and only parseUserVideos clears it.
                    if (videoList.size() >= 30) {
                        loadNextPage(WatchVideos_F.this);
                    }
                    isLoadingMore = true;
                }
                // Same rule for a liked list; because onCreate sets at most one of the two flags,
                // at most one of these blocks can load.
                if (!isLikedVideos || isLoadingMore || totalItemCount - visibleItemCount > firstVisiblePosition + 1) {
                } else {

                    if (videoList.size() >= 30) {
                        loadNextPage(WatchVideos_F.this);
                    }
                    isLoadingMore = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // Jumps to the position passed in the extras; the resulting onScrolled then sets up that
        // item.
        recyclerView.scrollToPosition(startPosition);
    }

    /**
     * Reads currentVideo at the moment the runnable fires, not when it was posted.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updatePlaybackProgress(WatchVideos_F.this, currentVideo);
        }
    };

    /**
     * Checks playback against connectivity and re-posts progressUpdater on activity.handler.
     * Polling continues until there is no player, playback is idle or ended, or a network failure
     * is shown.
     */
    public static void updatePlaybackProgress(WatchVideos_F activity, VideoItem video) {
        long duration = activity.player == null ? 0 : activity.player.getDuration();
        long position = activity.player == null ? 0 : activity.player.getCurrentPosition();

        if (activity.player != null) activity.player.i();

        if (duration > 0) {
            // Connectivity is checked once playback passes a third of an unwatched video: at a
            // duration of 30000 ms, that is past 10000 ms. hasInternetAccess runs only when
            // isConnected is false, because && short-circuits. If both fail, onPause is called,
            // the retry layout is shown and polling stops.
            if (position > duration / 3 && !video.watched.equals("1") && (!ApiHelper.isConnected(activity) && !activity.hasInternetAccess())) {
                activity.onPause();
                if (activity.networkLayout == null) return;
                activity.networkLayout.setVisibility(View.VISIBLE);
                activity.networkError = true;
                return;
            }
            // Past half the duration the item is marked watched, which turns off the check above:
            // 15001 ms of 30000 ms sets "1".
            if (position > duration / 2) video.watched = "1";
        } else {
            // Without a known duration the network check runs on every poll, whatever the
            // position.
            if (!ApiHelper.isConnected(activity) && !activity.hasInternetAccess()) {
                activity.onPause();
                if (activity.networkLayout == null) return;
                activity.networkLayout.setVisibility(View.VISIBLE);
                activity.networkError = true;
                return;
            }
        }

        // Clearing pending posts first keeps at most one progressUpdater queued, even when this
        // method is also called directly.
        activity.handler.removeCallbacks(activity.progressUpdater);

        // 1 = idle, 4 = ended, 3 = ready
        int playbackState = activity.player == null ? 1 : activity.player.n0();
        if (playbackState == 1 || playbackState == 4) return;

        long delayMs;

        // While r0() is true and the state is ready, the next poll lands just after the next whole
        // second of position. 3450 ms gives a delay of 550 ms; 3900 ms gives 100, which is raised
        // to 1100 because it is under 200.
        if (activity.player.r0() && playbackState == 3) {

            delayMs = 1000 - (position % 1000);

            if (delayMs < 200) {
                delayMs += 1000;
            }
        } else {
            delayMs = 1000;
        }

        activity.handler.postDelayed(activity.progressUpdater, delayMs);
    }

    /**
     * Loads another page only while hasMoreVideos holds; parseUserVideos clears it after an empty
     * page.
     */
    public static void loadNextPage(WatchVideos_F activity) {

        if (activity.hasMoreVideos) {
            activity.videoAdapter.notifyItemChanged(activity.videoList.size() - 1);

            try {
                // page is raised before the request, so the first call asks for the parsed
                // pageChange + 1. The catch covers only exceptions thrown while sending.
                activity.page++;
                if (activity.isUserVideos) {
                    activity.loadUserVideos();
                } else if (activity.isLikedVideos) {
                    activity.loadLikedVideos();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests page number page of a user's videos. fb_id is the signed-in user when isMyProfile
     * is true, else userId; my_fb_id is always the signed-in user.
     */
    public final void loadUserVideos() {

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("my_fb_id", AppPrefs.prefs.getString("u_id", ""));
            parameters.put("fb_id", isMyProfile ? AppPrefs.prefs.getString("u_id", "") : userId);
            parameters.put("page", String.valueOf(page));
            parameters.put("device_id", AppPrefs.getDeviceId(getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest.post(context, "https://api.shortvideo.example/app_api/index.php?p=showMyAllVideos", parameters, new JsonResponseListener() {
            @Override
            public void onResponse(String jsonResponse) {
                parseUserVideos(jsonResponse);
            }
        });
    }

    /**
     * Same paging as loadUserVideos but for liked videos, and without my_fb_id or device_id; both
     * replies go through parseUserVideos.
     */
    public final void loadLikedVideos() {

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", isMyProfile ? AppPrefs.prefs.getString("u_id", "") : userId);
            parameters.put("page", String.valueOf(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest.post(context, "https://api.shortvideo.example/app_api/index.php?p=my_liked_video", parameters, new JsonResponseListener() {
            @Override
            public void onResponse(String jsonResponse) {
                parseUserVideos(jsonResponse);
            }
        });
    }

    /**
     * Keeps downloads queued ahead of playback. The first call (page 0, or needsDownload set)
     * queues the current item and the next three. Each later call prunes the download index to 12
     * and queues the item three past currentIndex, so moving from page 0 to page 1 adds item 4.
     */
    public final void preloadVideos() {
        try {
            int currentPlayingIndex = currentIndex;

            // needsDownload is cleared before queuing, so this batch of four runs again only when
            // currentIndex returns to 0.
            if (currentIndex == 0 || needsDownload) {
                needsDownload = false;
                n_2 streamKeys = w.i;
                // Each request is keyed by video id, carries the item's URL, and uses w.i as
                // stream keys. An index past the end of videoList throws into the outer catch, and
                // requests already sent stay queued.
                u.e(context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(currentPlayingIndex).videoId, Uri.parse(videoList.get(currentPlayingIndex).videoUrl), null, streamKeys, null, null, null), false);
                currentPlayingIndex += 1;
                u.e(context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(currentPlayingIndex).videoId, Uri.parse(videoList.get(currentPlayingIndex).videoUrl), null, streamKeys, null, null, null), false);
                currentPlayingIndex += 1;
                u.e(context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(currentPlayingIndex).videoId, Uri.parse(videoList.get(currentPlayingIndex).videoUrl), null, streamKeys, null, null, null), false);
                currentPlayingIndex += 1;
                u.e(context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(currentPlayingIndex).videoId, Uri.parse(videoList.get(currentPlayingIndex).videoUrl), null, streamKeys, null, null, null), false);
                return;
            }

            // Keep at most 12 downloads, removing the oldest ones
            try {
                context = this;
                a.o.b.b.d2.q downloadManager = MediaSourceHelper.getDownloadManager(this);
                j_2 downloadIndex = downloadManager.b_3;
                a.o.b.b.d2.n_2 downloadCursor = downloadIndex.h(new int[0]);
                int count = ((j_2.b) downloadCursor).e.getCount();
                // Pruning starts only past 12 entries. With 15, the loop removes three as count
                // goes to 14, 13 and 12, then breaks. Each removal goes to DemoDownloadService
                // through u.f and to the manager's d, whose failure is only logged.
                if (count > 12) {
                    while (downloadCursor.x0()) {
                        a.o.b.b.d2.l_2 download = ((j_2.b) downloadCursor).a();
                        u.f(context, DemoDownloadService.class, download.a_5.e, false);

                        try {
                            downloadManager.d(download.a_5.e);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (--count <= 12) {
                            break;
                        }
                    }
                }
                ((j_2.b) downloadCursor).e.close();
            } catch (IOException e) {
                a.o.b.b.k2.n_2.c("TAG", "Failed to query downloads", e);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Queues only the item three past currentIndex: at page 5, that is item 8.
            currentPlayingIndex += 3;
            n_2 streamKeys = w.i;
            u.e(context, DemoDownloadService.class, new a.o.b.b.d2.t(videoList.get(currentPlayingIndex).videoId, Uri.parse(videoList.get(currentPlayingIndex).videoUrl), null, streamKeys, null, null, null), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void shareToInstagram(String type, String videoPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.setType(type);
        File mediaFile = new File(videoPath);
        Uri contentUri = null;
        try {
            // A path outside the FileProvider's configured roots makes getUriForFile throw
            // IllegalArgumentException, and the intent then carries a null stream.
            contentUri = FileProvider.getUriForFile(WatchVideos_F.this, "com.telrador.status.tanatan.fileprovider", mediaFile);
        } catch (IllegalArgumentException e) {
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }


    /**
     * Opens the video owner's profile in the WatchVideo_F container and adds it to the back stack.
     * When ProfileFragment calls back, the current video is fetched again and VideoRefreshListener
     * updates it by index.
     */
    public final void openUserProfile(VideoItem data, boolean rightToLeft, final String userFragment) {
        Fragment profileFragment = new ProfileFragment(new BundleCallback() {
            @Override
            public void onResult(Bundle userBundle) {

                final WatchVideos_F activity = WatchVideos_F.this;
                // currentIndex is read when the callback fires, not when the profile was opened.
                final int position = currentIndex;

                // Reload the current video's data
                try {
                    JSONObject parameters = new JSONObject();
                    parameters.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
                    parameters.put("token", AppPrefs.prefs.getString("device_token", "Null"));
                    parameters.put("video_id", activity.videoList.get(position).videoId);
                    parameters.put("device_id", AppPrefs.getDeviceId(activity.getApplicationContext()));
                    JsonRequest.post(
                            activity.context, "https://api.shortvideo.example/app_api/index.php?p=showAllVideos", parameters, new VideoRefreshListener(activity, position));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    return;
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // rightToLeft selects horizontal slides; otherwise the vertical set is used, the same one
        // openCommentsSheet uses.
        if (rightToLeft)
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
        else
            transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle bundle = new Bundle();
        {
            bundle.putString("user_id", data.userId);
            bundle.putString("user_name", data.firstName + " " + data.lastName);
            bundle.putString("user_pic", data.profilePic);
            bundle.putString("user_bio", data.bio);
            bundle.putString("user_fragment", userFragment);
        }
        profileFragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.WatchVideo_F, profileFragment);
        transaction.commit();
    }

    /**
     * Builds a video share that puts the app's store link in the text, title and subject, and
     * targets a package chosen by shareOption. It starts with request code 1 only when that
     * package is installed; otherwise it shows a toast.
     */
    public static void shareVideo(Activity activity, String downloadedVideoPath, int shareOption) {
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        File videoFileToSend = new File(downloadedVideoPath);
        Uri contentUri = null;
        try {
            contentUri = FileProvider.getUriForFile(activity, "com.telrador.status.tanatan.fileprovider", videoFileToSend);
        } catch (IllegalArgumentException e) {
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        String targetPackage = "com.whatsapp";
        // Option 0 uses the first of two packages when it is installed, else the second. Options 1
        // and 2 each have one package, and option 3 keeps the default already in targetPackage.
        if (shareOption == 0) {
             if (AppInstallChecker.isInstalled(activity, "com.facebook.katana")){
                shareIntent.setPackage("com.facebook.katana");
                targetPackage = "com.facebook.katana";
            } else {
                shareIntent.setPackage("com.facebook.lite");
                targetPackage = "com.facebook.lite";
            }
        } else if (shareOption == 1) {
            shareIntent.setPackage("com.facebook.orca");
            targetPackage = "com.facebook.orca";
        } else if (shareOption == 2) {
            shareIntent.setPackage("com.instagram.android");
            targetPackage = "com.instagram.android";
        } else if (shareOption == 3) {
            shareIntent.setPackage("com.whatsapp");
        } else {
            targetPackage = "";
        }

        // This flag lets the receiving app read the content URI from the FileProvider.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Masti - Best Short Video App Enjoy the most viral & trending videos " +
                "Click hear to download now  \uD83D\uDC49 " + url);
        shareIntent.putExtra(Intent.EXTRA_TITLE, "Download Masti - Best Short Video App Enjoy the most viral & trending videos " +
                "Click hear to download now  \uD83D\uDC49 " + url);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Masti - Best Short Video App Enjoy the most viral & trending videos " +
                "Click hear to download now  \uD83D\uDC49 " + url);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

        // The same toast appears when the package is missing and when startActivityForResult
        // throws ActivityNotFoundException.
        if (AppInstallChecker.isInstalled(activity, targetPackage)) {
            try {
                activity.startActivityForResult(shareIntent, 1);
                return;
            } catch (ActivityNotFoundException ex) {
            }
        }
        Toast.makeText(activity, "App Not Available.", Toast.LENGTH_SHORT).show();

    }

    public boolean hasInternetAccess() {
        boolean connected = false;
        try {
            // Runs a single ping as a child process and blocks in waitFor until it exits. The
            // result is true only for exit code 0, and false after an IOException or an
            // interruption. The host comes from the ping.host system property, with a fixed
            // default.
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + System.getProperty("ping.host", "8.8.8.8"));
            connected = (process.waitFor() == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * Hides the retry layout only when a ping succeeds. Because networkError was just cleared,
     * A0(true) is then called whenever r0() is false.
     */
    public void onRetryClick(View view) {
        if (hasInternetAccess()) {
            networkLayout.setVisibility(View.GONE);
            networkError = false;
            if (!player.r0() && !networkError) {
                player.A0(true);
            }
        }
    }

    /**
     * Requires the is_login flag; toggleLike does both the local update and the server call.
     */
    public void likeVideo(int position, VideoItem data) {
        if (AppPrefs.prefs.getBoolean("is_login", false)) {
            toggleLike(position, data);
        } else {
            Toast.makeText(context, "Please Login.", Toast.LENGTH_SHORT).show();
        }
    }

    public void toggleLike(int position, VideoItem data) {

        String newLiked;
        // liked is either "1" or anything else. A liked item with likeCount "10" becomes "0" and
        // "9"; an unliked one becomes "1" and "11". likeCount must parse as an int.
        if (data.liked.equals("1")) {
            newLiked = "0";
            data.likeCount = (Integer.parseInt(data.likeCount) - 1) + "";
        } else {
            newLiked = "1";
            data.likeCount = (Integer.parseInt(data.likeCount)+ 1)+ "";
        }
                // The item is removed and re-inserted at the same index with its new liked value,
                // and then the whole adapter is refreshed.
                videoList.remove(position);
                        data.liked = newLiked;
                videoList.add(position, data);
                videoAdapter.notifyDataSetChanged();
                // Every ApiCallback method is empty, so the local toggle stays whatever the server
                // answers.
                ApiHelper.likeVideo(this, data.videoId, newLiked, new ApiCallback() {
                    @Override
                    public void onSuccess(String message) {
                    }

                    @Override
                    public void onList(ArrayList records) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });

    }

    public void showVideoOptions(VideoItem data, int position) {

        // VideoOptionsListener receives the item and position, so the chosen option acts on this
        // video.
        ShareDialogFragment optionsDialog = new ShareDialogFragment(data.videoId, new VideoOptionsListener(this, data, position));
        Bundle bundle = new Bundle();
        {
            bundle.putString("video_id", data.videoId);
            bundle.putString("user_id", data.userId);
        }
        optionsDialog.setArguments(bundle);
        optionsDialog.show(getSupportFragmentManager(), "");
    }


    public void downloadVideo(VideoItem videoItem, int position) {

        JSONObject params = new JSONObject();
        try {
            params.put("video_id", videoItem.videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader opened here is closed by DownloadResponse, which then runs the file download.
        ApiHelper.showLoader(context, false, false);
        JsonRequest.post(context, "https://api.shortvideo.example/app_api/index.php?p=downloadFile", params, new DownloadResponse(this, videoItem, position));
    }
    public void openCommentsSheet(VideoItem data) {
        // commentCount must parse as an int. The fragment replaces the WatchVideo_F container on
        // the back stack, with this activity as its CommentCountListener.
        Fragment commentsFragment = new CommentsFragment(Integer.parseInt(data.commentCount), this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle bundle = new Bundle();
        {
            bundle.putString("video_id", data.videoId);
            bundle.putString("user_id", data.userId);
        }
        commentsFragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.WatchVideo_F, commentsFragment);
        transaction.commit();
    }


    /**
     * Opens VideoSound_A with the item only for a signed-in user who holds storage, audio and
     * camera permissions. If any is missing, all four are requested with code 2 and the picker
     * does not open on this call.
     */
    public void openSoundPicker(VideoItem data) {
        boolean hasPermission = false;
        if (!AppPrefs.prefs.getBoolean("is_login", false)) {
            Toast.makeText(context, "Please Login.", Toast.LENGTH_SHORT).show();
        } else {
            String[] permissionsRequired = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA};
            boolean allPermitted = true;
            // With a null context the loop is skipped and allPermitted stays true.
            if (context != null) {
                for (String permission : permissionsRequired) {
                    allPermitted = allPermitted && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (allPermitted) {
                hasPermission = true;
            } else {
                ActivityCompat.requestPermissions(this, permissionsRequired, 2);
            }

            if (hasPermission) {
                Intent intent = new Intent(this, VideoSound_A.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void updateCommentCount(String commentCount) {
        // The count is stored as a normalized number, so "007" becomes "7"; non-numeric input
        // throws NumberFormatException.
        int number = Integer.parseInt(commentCount);

        VideoItem data = videoList.get(currentIndex);
        data.commentCount = "" + number;
        videoList.set(currentIndex, data);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // An activity opened from a deep link has both videoId and deepLinkUrl set. Back then
        // starts MainMenuActivity and finishes, instead of the default behavior.
        if (videoId != null && deepLinkUrl != null) {
            startActivity(new Intent(WatchVideos_F.this, MainMenuActivity.class));
            finish();
        } else super.onBackPressed();
    }


    public void openProfileFromVideo(VideoItem data) {

        onPause(); // to make sure to stop playback of this video while open profile
        // The profile receives "notification" only when this screen was opened with FragmentName
        // Notification.
        openUserProfile(data, false, "Notification".equals(fragmentName) ? "notification" : "");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) player.A0(false);
        // The popup's listener is this activity only between onResume and onPause.
        commentPopup.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        commentPopup.listener = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player gets the same m() call used on a page change, and the popup is dismissed
        // after its listener is cleared.
        if (player != null) player.m();
        commentPopup.listener = null;
        commentPopup.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) player.A0(false);
    }

    /**
     * These g1.a_2 callbacks either forward to the matching f1 static with the same arguments or
     * only log; u is the one that changes the screen.
     */
    @Override
    public void A(boolean playWhenReady, int playbackState) {
        f1.k(this, playWhenReady, playbackState);
    }

    @Override
    public void L(boolean isLoading, int bufferedPercentage) {
        f1.f(this, isLoading, bufferedPercentage);
    }

    @Override
    public void u(int playbackState) {
        // State 2 shows progressBar and state 3 hides it; any other state leaves it unchanged.
        if (playbackState == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void S(boolean shuffleModeEnabled) {
        f1.a(this, shuffleModeEnabled);
    }

    @Override
    public void X(boolean enabled) {
        f1.c(this, enabled);
    }

    @Override
    public void f(int reason) {
        f1.i(this, reason);
    }

    @Override
    public void g(boolean enabled) {
        f1.d(this, enabled);
    }

    @Override
    public void x(boolean shuffleModeEnabled) {
        Log.d("TAG", "onShuffleModeEnabledChanged: ");
    }

    @Override
    public void D(int repeatModel) {
        Log.d("TAG", "onRepeatModeChanged: " + repeatModel);
    }

    @Override
    public void Q(d1 playbackParameters) {
        Log.d("TAG", "onPlaybackParametersChanged: ");
    }


    @Override
    public void m(l0 error) {
        Log.d("TAG", "onPlayerError: ");
    }

    @Override
    public void r(r1 timeline, int reason) {

        Log.d("TimeLineChanged", "onTimelineChanged: " + timeline.toString());
    }

    @Override
    public void N(t0 trackGroups, k_2 trackSelections) {
        f1.r(this, trackGroups, trackSelections);
    }

    @Override
    public void o(boolean isLoading) {

        Log.d("TAG", "onIsLoadingChanged: ");
    }

    @Override
    public void C(r1 timeline, Object manifest, int reason) {
        f1.q(this, timeline, manifest, reason);
    }

    @Override
    public void a() {
        f1.n(this);
    }

    @Override
    public void E(u0 mediaItem, int reason) {
        f1.e(this, mediaItem, reason);
    }

    @Override
    public void h(int reason) {
        Log.d("TAG", "onPositionDiscontinuity: ");
    }

    /**
     * Appends one page of videos to videoList. Each item takes its owner fields from
     * msg[0].user_info, and its userId from this activity's userId rather than from the JSON.
     */
    public void parseUserVideos(String jsonResponse) {
        try {
            JSONObject response = new JSONObject(jsonResponse);
            if (response.optString("code").equals("200")) {
                JSONObject dataObj = response.getJSONArray("msg").getJSONObject(0);
                JSONObject userObj = dataObj.optJSONObject("user_info");
                // is_username_changed is saved through LinkProvider under user_name_changed on
                // every 200 reply.
                new LinkProvider(context).save("user_name_changed", userObj.optString("is_username_changed"));
                JSONArray userVideos = dataObj.getJSONArray("user_videos");
                // A user_videos array that serializes exactly to [0] counts as no data. Nothing is
                // added, and isLoadingMore and hasMoreVideos keep their values.
                if (!userVideos.toString().equals("[0]")) {
                    ArrayList<VideoItem> videoItems = new ArrayList<>();
                    for (int j = 0; j < userVideos.length(); j++) {
                        JSONObject videoObj = userVideos.optJSONObject(j);
                        VideoItem data = new VideoItem();
                        data.userId = userId;
                        data.firstName = userObj.optString("first_name");
                        data.lastName = userObj.optString("last_name");
                        data.profilePic = userObj.optString("profile_pic");
                        data.verified = userObj.optString("verified");
                        data.bio = userObj.optString("bio");

                        Log.d("resp", data.userId + " " + data.firstName);

                        JSONObject countObj = videoObj.optJSONObject("count");
                        data.likeCount = countObj.optString("like_count");
                        data.commentCount = countObj.optString("video_comment_count");
                        data.viewCount = countObj.optString("view");


                        JSONObject audioObj = videoObj.optJSONObject("sound");
                        data.soundId = audioObj.optString("id");
                        data.soundName = audioObj.optString("sound_name");
                        data.soundThumb = audioObj.optString("thum");

                        JSONObject soundFile = audioObj.optJSONObject("audio_path");
                        data.audioPath = soundFile.optString("acc");
                        data.videoId = videoObj.optString("id");
                        data.liked = videoObj.optString("liked");

                            data.gif = videoObj.optString("gif");

                        data.videoUrl = videoObj.optString("video");
                        data.thumb = videoObj.optString("thum");
                        data.isBlock = videoObj.optString("is_block");
                        data.description = videoObj.optString("description");
                        videoItems.add(data);
                    }
                    // A non-empty page sets hasMoreVideos and is appended. An empty array clears
                    // hasMoreVideos, which stops loadNextPage. In both cases isLoadingMore is
                    // cleared so onScrolled may ask again.
                    if (!videoItems.isEmpty()){
                        hasMoreVideos = true;
                        videoList.addAll(videoItems);}
                    if (videoItems.isEmpty()) hasMoreVideos = false;
                    this.isLoadingMore = false;
                }
                // The adapter is notified on every 200 reply, even when nothing was appended.
                videoAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(context, "" + response.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

        // Only send_btn is handled. With a signed-in user and non-empty text, the comment is
        // posted for the current item and a push notification goes to its owner.
        switch (v.getId()) {


            case R.id.send_btn:

                if (AppPrefs.prefs.getBoolean("is_login", false)) {
                    String messageText = messageEdit.getText().toString();
                    // check text or emoji, before send
                    if (!TextUtils.isEmpty(messageText)) {

                        // Receiver and video are read from currentIndex at tap time, so the
                        // comment goes to the page showing then.
                        String receiverId = videoList.get(currentIndex).userId;
                        String videoId = videoList.get(currentIndex).videoId;

                        // The button is swapped for a spinner while the request runs;
                        // CommentCallback receives this activity for the reply.
                        sendProgress.setVisibility(View.VISIBLE);
                        sendButton.setVisibility(View.GONE);

                        ApiHelper.sendComment(
                                this, videoId, messageText, new CommentCallback(this)
                        );
                        // send push notification of comments

                        JSONObject notification = new JSONObject();
                        try {
                            notification.put("title", AppPrefs.prefs.getString("u_name", "") + " Comment on your video");
                            notification.put("message", messageText);
                            notification.put("icon", AppPrefs.prefs.getString("u_pic", ""));
                            notification.put("senderid", AppPrefs.prefs.getString("u_id", ""));
                            notification.put("receiverid", receiverId);
                            notification.put("action_type", "comment");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                          // The notification is sent immediately, without waiting for the
                          // comment's result, and with no response listener.
                          JsonRequest.post(context, "https://api.shortvideo.example/app_api/index.php?p=sendPushNotification", notification, null);
                    }
                } else {
                    Toast.makeText(context, "Please Login into app", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
