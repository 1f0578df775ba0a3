/*
 * Overflow menu for one feed video. A popup anchored at the captured button offers reporting the
 * video or blocking its owner, and both choices go to showReportDialog with different ids and
 * flags.
 */
package app.feed.home;

import a.s.a.a.c0.AppPrefs;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.telrador.status.tanatan.R;

// The video's menu: report the video or block its owner.
public class MenuClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;
    public final ImageView button;
    public final VideoItem item;
    public final int position;

    public MenuClickListener(VideoFeedFragment fragment, ImageView button, VideoItem item, int position) {
        this.fragment = fragment;
        this.button = button;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(fragment.context, button);
        menu.inflate(R.menu.menu_video);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Reporting passes the logged-in user's u_id (default 0), the video id and true;
                // any other menu item is handled as block and passes the owner's fbId and false.
                if (menuItem.getItemId() == R.id.report_video) {
                    fragment.showReportDialog(AppPrefs.prefs.getString("u_id", "0"), item.videoId, true, position);
                } else {
                    fragment.showReportDialog(item.fbId, item.videoId, false, position);
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        menu.show();
    }
}
