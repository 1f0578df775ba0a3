/*
 * Answers a back press by popping the page's own child back stack. It returns false when that
 * stack is empty, so the caller handles the press.
 */
package app.mainmenu.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A page that closes the screens pushed on its own child back stack first.
 */
public class BaseFragment extends Fragment implements BackPressHandler {

    @Override
    public boolean onBackPressed() {
        FragmentManager childManager = getChildFragmentManager();
        if (childManager.getBackStackEntryCount() > 0) {
            // popBackStack is queued rather than immediate, but the press counts as consumed at
            // once.
            childManager.popBackStack();
            return true;
        }
        return false;
    }
}
