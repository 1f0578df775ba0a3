// Stand-in for the file downloader's request: downloads the URL into dirPath/fileName on a background
// thread and reports progress, completion and errors on the main thread.
package a.j.n;

import android.os.Handler;
import android.os.Looper;

import a.j.b;
import a.j.c_2;
import a.j.e_2;
import a.j.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public final d_2 request;
    public e_2 m;
    /**
     * The pause listener is never called here, as this request has no pause, unlike the
     * downloader's requests, which can be paused and resumed.
     */
    public c_2 n;
    public a.j.d_2 k;

    public a_2(d_2 request) {
        this.request = request;
    }

    public void d(b listener) {
        Handler main = new Handler(Looper.getMainLooper());
        m.a();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                File dir = new File(request.dirPath);
                dir.mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(dir, request.fileName))) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        g_2 progress = new g_2(done, total);
                        main.post(() -> k.a(progress));
                    }
                }
                main.post(listener::a);
            } catch (IOException e) {
                main.post(() -> listener.b(new a.j.a_2()));
            }
        }).start();
    }
}
