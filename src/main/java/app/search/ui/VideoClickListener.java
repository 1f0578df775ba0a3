/*
 * Click listener for one video row that forwards the clicked view, the row position and its
 * VideoItem to a shared ClickHandler.
 */
package app.search.ui;

import android.view.View;

import app.common.ClickHandler;
import app.feed.home.VideoItem;

public class VideoClickListener implements View.OnClickListener {
    public final ClickHandler clickHandler;
    public final int position;
    public final VideoItem item;

    public VideoClickListener(VideoListAdapter.VideoViewHolder videoViewHolder, ClickHandler clickHandler, int position, VideoItem item) {
        this.clickHandler = clickHandler;
        // Like the position, the item is fixed when the row is bound, not looked up at click time.
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.clickHandler.onItemClick(view, this.position, this.item);
    }
}
