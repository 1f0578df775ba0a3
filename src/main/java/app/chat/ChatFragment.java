/*
 * Chat screen fragment that inflates its layout and writes the user_name string argument into the
 * name text view; nothing else on the page is bound.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrador.status.tanatan.R;

import app.mainmenu.base.BaseFragment;

// A chat page showing the other user's name (argument user_name).
public class ChatFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ((TextView) view.findViewById(R.id.chat_user_name)).setText(getArguments().getString("user_name"));
        return view;
    }
}
