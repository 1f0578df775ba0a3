/*
 * Inflates fragment_notification as the Inbox page and adds nothing else. Back presses pop its
 * child back stack through BaseFragment.
 */
package app.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrador.status.tanatan.R;

import app.mainmenu.base.BaseFragment;

// The Inbox page: a plain page.
public class NotificationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }
}
