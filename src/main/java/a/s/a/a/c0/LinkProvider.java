/*
 * Reads and writes string values in a private "links" preference file.
 */
package a.s.a.a.c0;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrador.status.tanatan.R;

/**
 * Keeps links and small values; the policy links default to the string resources.
 */
public class LinkProvider {
    public final Context context;
    public final SharedPreferences store;

    public LinkProvider(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("links", Context.MODE_PRIVATE);
    }

    public String getLink(String key) {
        // Looks up a string resource with the same name as the key; 0 means there is none, so the
        // default is empty.
        int defaultLink = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // A saved value always wins over the resource default.
        return store.getString(key, defaultLink == 0 ? "" : context.getString(defaultLink));
    }

    public void save(String key, String value) {
        // apply writes in the background, but getLink sees the new value at once from memory.
        store.edit().putString(key, value).apply();
    }
}
