/*
 * RecyclerView adapter over a shared list of VideoItem. onCreateViewHolder inflates
 * item_home_layout, the ViewHolder caches the child views once, and onBindViewHolder fills them
 * from the item at that position. When a listener is set, six child views share one click handler
 * that reports the holder's current position, that item and the clicked view, so the receiver
 * tells the target apart by view id. The list is held by reference, so callers that change it must
 * notify the adapter themselves.
 */
package app.feed.home;

import a.s.a.a.a0.ImageLoader;
import a.s.a.a.c0.ApiHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrador.status.tanatan.R;

import java.util.ArrayList;

// One full-screen page per video: user, description, counts, liked state and sound; clicks go to the listener.
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    public Context context;
    public ArrayList<VideoItem> list;
    public ItemClickListener listener;
    public ImageLoader imageLoader;

    public interface ItemClickListener {
        void onItemClick(int pos, VideoItem item, View view);
    }

    public VideoAdapter(Context context, ArrayList<VideoItem> list, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        // One ImageLoader per adapter, built from the given context, loads every profile picture.
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoItem item = list.get(position);
        // The display name is first and last name joined by a space, so Ann and Lee show as Ann
        // Lee.
        holder.username.setText(item.firstName + " " + item.lastName);
        holder.desc.setText(item.description);
        // The counts are strings passed through ApiHelper.formatCount before display.
        holder.likeTxt.setText(ApiHelper.formatCount(item.likeCount));
        holder.commentTxt.setText(ApiHelper.formatCount(item.commentCount));
        holder.soundName.setText(item.soundName);
        // Only the exact string 1 counts as liked; 0, null or any other value shows the empty
        // heart.
        holder.likeImage.setImageResource("1".equals(item.liked) ? R.drawable.ic_like_fill : R.drawable.ic_like);
        imageLoader.load(item.profilePic, holder.userPic);
        // Without a listener no click handlers are set, and the views keep whatever handlers they
        // had before.
        if (listener != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // clicks still reach the right item after rows move without a rebind.
                    listener.onItemClick(holder.getAdapterPosition(), list.get(holder.getAdapterPosition()), v);
                }
            };
            // The handler is set again on every bind and replaces the one left from the holder's
            // previous item; all six ids must exist in item_home_layout.
            for (int id : new int[]{R.id.user_pic, R.id.username, R.id.like_layout, R.id.comment_layout, R.id.shared_layout, R.id.sound_image_layout}) {
                holder.itemView.findViewById(id).setOnClickListener(click);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and they only matter if stable ids are turned on.
        return position;
    }

    /**
     * Looks the row's child views up once so binds don't search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView username, desc, likeTxt, commentTxt, soundName;
        public ImageView userPic, likeImage;

        public ViewHolder(View view) {
            super(view);
            username = view.findViewById(R.id.username);
            desc = view.findViewById(R.id.desc_txt);
            likeTxt = view.findViewById(R.id.like_txt);
            commentTxt = view.findViewById(R.id.comment_txt);
            soundName = view.findViewById(R.id.sound_name);
            userPic = view.findViewById(R.id.user_pic);
            likeImage = view.findViewById(R.id.like_image);
        }
    }
}
