/*
 * Callback type for list clicks; the item arrives as Object, so receivers must cast it.
 */
package app.common;

import android.view.View;

// Receives clicks on list items: the clicked view, its position and its item.
public interface ClickHandler {
    void onItemClick(View view, int position, Object item);
}
