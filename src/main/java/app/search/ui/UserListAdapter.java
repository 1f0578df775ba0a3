/*
 * RecyclerView adapter that shows UserData entries as rows from item_users_list: picture, full
 * name and video count, with the description hidden. Each bound row gets an ItemClickListener that
 * reports its position and user to the shared ClickHandler.
 */
package app.search.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ClickHandler;
import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrador.status.tanatan.R;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter {

    public ClickHandler clickListener;
    public ArrayList<Object> items;

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView description;
        public TextView username;
        public TextView videoCount;

        public UserViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.username = view.findViewById(R.id.username_txt);
            this.videoCount = view.findViewById(R.id.video_count_txt);
            this.description = view.findViewById(R.id.description_txt);
        }
    }

    public UserListAdapter(Context context, ArrayList<Object> items, ClickHandler clickHandler) {
        // The caller's list is kept, not copied, and every element must be UserData or binding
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
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // With recycling off, a holder is never reused for another position, so skipping the image
        // for an empty URL cannot leave another user's picture showing.
        userViewHolder.setIsRecyclable(false);
        UserData userData = (UserData) this.items.get(position);
        String imageUrl = userData.imageUrl;
        if (imageUrl != null && !imageUrl.equals("")) {
            userViewHolder.image.setImageURI(Uri.parse(userData.imageUrl));
        }
        // Names are joined with one space, so Ana and Silva give Ana Silva.
        userViewHolder.username.setText(userData.firstName + " " + userData.lastName);
        userViewHolder.description.setVisibility(View.GONE);
        // A videoTotal of 12 shows as 12 (Videos).
        userViewHolder.videoCount.setText(userData.videoTotal + " (Videos)");
        userViewHolder.itemView.setOnClickListener(new ItemClickListener(userViewHolder, this.clickListener, position, userData));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = StringUtils.inflate(viewGroup, R.layout.item_users_list, viewGroup, false);
        return new UserViewHolder(view);
    }
}
