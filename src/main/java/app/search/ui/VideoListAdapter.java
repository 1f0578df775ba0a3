/*
 * RecyclerView adapter that shows VideoItem entries as search result cards from
 * item_search_video_layout: username, description, thumbnail, uploader picture, full name and a
 * formatted like count. Each bound card gets a VideoClickListener that reports its position and
 * item to the shared ClickHandler.
 */
package app.search.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import a.s.a.a.c0.ApiHelper;
import app.common.ClickHandler;
import app.feed.home.VideoItem;
import app.util.StringUtils;

import com.telrador.status.tanatan.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    public ClickHandler clickListener;
    public ArrayList<Object> items;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public ImageView thumbnail;
        public ImageView userImage;
        public TextView username;
        public TextView fullName;
        public TextView likesCount;

        public VideoViewHolder(View view) {
            super(view);
            this.userImage = view.findViewById(R.id.user_image);
            this.thumbnail = view.findViewById(R.id.image);
            this.username = view.findViewById(R.id.username_txt);
            this.description = view.findViewById(R.id.description_txt);
            this.fullName = view.findViewById(R.id.first_last_name_txt);
            this.likesCount = view.findViewById(R.id.likes_count_txt);
        }
    }

    public VideoListAdapter(Context context, ArrayList<Object> items, ClickHandler clickHandler) {
        // The caller's list is kept, not copied, and every element must be a VideoItem or binding
        // throws ClassCastException.
        this.items = items;
        this.clickListener = clickHandler;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // Recycling is off, so a holder keeps the position it was first bound to; that lets the
        // two image checks below just skip an empty URL without clearing an earlier picture.
        videoViewHolder.setIsRecyclable(false);
        VideoItem videoItem = (VideoItem) this.items.get(position);
        videoViewHolder.username.setText(videoItem.username);
        videoViewHolder.description.setText(videoItem.description);
        String thumbnailUrl = videoItem.thumbnail;
        // Thumbnail and user picture load only from a non-null, non-empty URL; otherwise the view
        // keeps what the layout gives it.
        if (thumbnailUrl != null && !thumbnailUrl.equals("")) {
            videoViewHolder.thumbnail.setImageURI(Uri.parse(videoItem.thumbnail));
        }
        String userImageUrl = videoItem.userImage;
        if (userImageUrl != null && !userImageUrl.equals("")) {
            videoViewHolder.userImage.setImageURI(Uri.parse(videoItem.userImage));
        }
        // First and last name are joined with one space.
        videoViewHolder.fullName.setText(videoItem.firstName + " " + videoItem.lastName);
        // The raw like count goes through ApiHelper.formatCount before display.
        videoViewHolder.likesCount.setText(ApiHelper.formatCount(videoItem.likesCount));
        // The position captured here is the one the click later reports.
        videoViewHolder.itemView.setOnClickListener(new VideoClickListener(videoViewHolder, this.clickListener, position, videoItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = StringUtils.inflate(viewGroup, R.layout.item_search_video_layout, viewGroup, false);
        // Full width, with height fitted to the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VideoViewHolder(view);
    }
}
