/*
 * Shows a video's comments as plain text rows and lets the user add one. On creation it shows the
 * count passed in by the caller, then requests the comment list. Every list goes through show,
 * which rebuilds all rows and resets the count to the list size: the first list and the one
 * returned after a post alike. After a successful post the listener also gets the new size as
 * text, so the opening screen can update its own counter.
 */
package a.s.a.a.c;

import a.s.a.a.c0.ApiCallback;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.JsonResponseListener;
import a.s.a.a.c0.CommentCountListener;
import app.network.JsonRequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telrador.status.tanatan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The comments of the video in the `video_id` argument; a posted comment updates the list and the listener's count.
public class CommentsFragment extends Fragment implements JsonResponseListener, View.OnClickListener {
    public int count;
    public CommentCountListener listener;
    public String videoId;
    public TextView countText;
    public LinearLayout commentsList;
    public EditText messageEdit;

    public CommentsFragment(int count, CommentCountListener listener) {
        this.count = count;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        // Requires the video_id argument, which keys both the first request and every later post.
        videoId = getArguments().getString("video_id");
        countText = view.findViewById(R.id.comment_count);
        commentsList = view.findViewById(R.id.comments_list);
        messageEdit = view.findViewById(R.id.message_edit);
        // Until the list arrives, the label shows the count given to the constructor.
        countText.setText(count + " comments");
        view.findViewById(R.id.send_btn).setOnClickListener(this);
        JSONObject params = new JSONObject();
        try {
            params.put("video_id", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest.post(getContext(), ApiHelper.API + "showVideoComments", params, this);
        return view;
    }

    @Override
    public void onResponse(String response) {
        // A reply that does not parse, or has no msg array, leaves msg null. The loop then sees no
        // comments, so the rows are cleared and the count becomes 0.
        JSONArray msg = null;
        try {
            msg = new JSONObject(response).optJSONArray("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<JSONObject> comments = new ArrayList<>();
        for (int i = 0; msg != null && i < msg.length(); i++) {
            comments.add(msg.optJSONObject(i));
        }
        show(comments);
    }

    @Override
    public void onClick(View v) {
        send();
    }

    public void send() {
        String text = messageEdit.getText().toString();
        // Only a truly empty field is skipped; text of spaces alone is still posted.
        if (text.isEmpty()) {
            return;
        }
        ApiHelper.sendComment(getActivity(), videoId, text, new ApiCallback() {
            // Left empty because sendComment reports only through onList or onFailure.
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(String response) {
                Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
            }

            // The list holds every comment of the video, so the field is cleared and the list's
            // size becomes the new count for both this sheet and the listener.
            @Override
            public void onList(ArrayList list) {
                messageEdit.setText("");
                show(list);
                listener.updateCommentCount("" + list.size());
            }
        });
    }

    public void show(List<JSONObject> comments) {
        // Rows are rebuilt from scratch each time, so the list passed in must be complete, not
        // only the new comments.
        commentsList.removeAllViews();
        for (JSONObject comment : comments) {
            TextView text = new TextView(getContext());
            text.setText(comment.optJSONObject("user_info").optString("username") + ": " + comment.optString("comments"));
            commentsList.addView(text);
        }
        count = comments.size();
        countText.setText(count + " comments");
    }
}
