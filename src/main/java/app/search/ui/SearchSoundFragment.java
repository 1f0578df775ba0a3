/*
 * Lists the sounds that match the search text and saves a chosen one as an mp3. onCreateView
 * connects the list to the inner SoundAdapter and starts the shared SearchTabFragment.search
 * request with this fragment as listener. onResponse then refills the sounds list that the adapter
 * reads and shows or hides the no-result text. A tap on a row's save button calls saveSound, which
 * shows a progress dialog and starts a download into AppPrefs.downloadDirectory.
 */
package app.search.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.JsonResponseListener;

import com.telrador.status.tanatan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// The sounds search tab: matching sounds, each with a save button that downloads it to the phone.
public class SearchSoundFragment extends Fragment implements JsonResponseListener {
    /**
     * Sent to the server as the search type and fixed at construction.
     */
    public final String type;
    public Context context;
    public TextView noResultText;
    /**
     * The backing list for SoundAdapter; onResponse replaces its whole contents on every reply.
     */
    public final ArrayList<JSONObject> sounds = new ArrayList<>();
    public final SoundAdapter adapter = new SoundAdapter();

    public SearchSoundFragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        context = getContext();
        noResultText = view.findViewById(R.id.no_result_txt);
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The request runs each time the view is created and reads the current search text at that
        // moment.
        SearchTabFragment.search(context, type, this);
        return view;
    }

    @Override
    public void onResponse(String response) {
        // Clearing before parsing means a malformed reply ends with an empty list and the
        // no-result text, not the previous results.
        sounds.clear();
        try {
            JSONObject json = new JSONObject(response);
            // Only code "200" counts as success; any other code gives an empty array and therefore
            // no sounds.
            JSONArray msg = json.optString("code").equals("200") ? json.getJSONArray("msg") : new JSONArray();
            for (int i = 0; i < msg.length(); i++) {
                sounds.add(msg.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter reads sounds directly, so this one refresh redraws every row from the new
        // list.
        adapter.notifyDataSetChanged();
        noResultText.setVisibility(sounds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void saveSound(JSONObject sound) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Saving...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        d.w.a_2.A(context.getApplicationContext());
        String url = sound.optJSONObject("audio_path").optString("mp3");
        // The file is named after the sound's id, so id 42 is saved as 42.mp3; the url is the mp3
        // field of audio_path.
        a.j.n.a_2 downloader = new a.j.n.a_2(new a.j.n.d_2(url, AppPrefs.downloadDirectory, sound.optString("id") + ".mp3"));
        downloader.m = new NoOpCallback(this);
        downloader.n = new PauseCallback(this);
        downloader.k = new a.j.d_2() {
            @Override
            public void a(a.j.g_2 progress) {
                // Computes e * 100 / f in long arithmetic, so e = 250 and f = 1000 give 25 on the
                // dialog's 0 to 100 scale; multiplying before dividing keeps small fractions from
                // truncating to 0.
                progressDialog.setProgress((int) (progress.e * 100L / progress.f));
            }
        };
        // The progress dialog is handed to AudioSaveCallback together with the fragment.
        downloader.d(new AudioSaveCallback(this, progressDialog));
    }

    /**
     * Holds no data of its own: it reads the enclosing fragment's sounds list, so its count always
     * matches that list.
     */
    public class SoundAdapter extends RecyclerView.Adapter<SoundHolder> {
        @Override
        public int getItemCount() {
            return sounds.size();
        }

        @Override
        public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SoundHolder(LayoutInflater.from(context).inflate(R.layout.item_search_sound_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(SoundHolder holder, int position) {
            JSONObject sound = sounds.get(position);
            holder.name.setText(sound.optString("sound_name"));
            // A new listener on each bind captures this position's sound, so a recycled holder
            // saves the row it now shows.
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveSound(sound);
                }
            });
        }
    }

    /**
     * Looks up the name text and save button once for each inflated row.
     */
    public class SoundHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View saveButton;

        public SoundHolder(View view) {
            super(view);
            name = view.findViewById(R.id.sound_name);
            saveButton = view.findViewById(R.id.save_btn);
        }
    }
}
