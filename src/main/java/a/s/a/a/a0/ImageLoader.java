/*
 * Fetches and decodes images on a new thread for every call, with no caching and no cancelling.
 * Only the runnable posted to the main-thread handler touches the ImageView. A failed read is
 * printed and the view keeps its old picture.
 */
package a.s.a.a.a0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// Loads an image URL into an ImageView: fetched and decoded on a background thread, shown on the main thread.
public class ImageLoader {
    public final Context context;
    /**
     * Bound to the main looper, so posted work runs on the UI thread, the only thread allowed to
     * change views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void load(final String url, final ImageView imageView) {
        // A null url, or one not starting with "http", is dropped silently; "https" passes because
        // it begins with "http".
        if (url == null || !url.startsWith("http")) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that does not decode gives null, and then nothing is posted and the
                    // view stays as it was.
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
