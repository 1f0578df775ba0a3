/*
 * Click listener for one user row that forwards the clicked view, the row position and its user
 * object to a shared ClickHandler.
 */
package app.search.ui;

import android.view.View;

import app.common.ClickHandler;

public class ItemClickListener implements View.OnClickListener {
    public final ClickHandler clickHandler;
    public final int position;
    public final Object user;

    public ItemClickListener(UserListAdapter.UserViewHolder userViewHolder, ClickHandler clickHandler, int position, Object user) {
        this.clickHandler = clickHandler;
        // The position is fixed when the row is bound, not read at click time.
        this.position = position;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.clickHandler.onItemClick(view, this.position, this.user);
    }
}
