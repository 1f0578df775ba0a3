/*
 * Streams a file to OkHttp as a video/mp4 body in 2048-byte chunks. After each chunk it posts a
 * ProgressRunnable to the main looper, which turns bytes written into a whole percent for the
 * listener.
 */
package app.media.upload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.ProgressUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.BufferedSink;

public class FileRequestBody extends RequestBody {
    public final File file;
    public final UploadListener listener;


    public FileRequestBody(File file, UploadListener listener, String s) {
        this.file = file;
        this.listener = listener;
    }

    @Override // okhttp3.RequestBody
    public long contentLength() {
        // A known length lets OkHttp send a Content-Length header instead of streaming a body of
        // unknown size.
        return this.file.length();
    }

    @Override // okhttp3.RequestBody
    public MediaType contentType() {
        return MediaType.parse("video/mp4");
    }

    @Override // okhttp3.RequestBody
    public void writeTo(BufferedSink sink) throws IOException {

        long length = this.file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            int read;

            while ((read = in.read(buffer)) != -1) {

                // update progress on UI thread
                uploaded += read;
                sink.write(buffer, 0, read);
                // Each post carries its own snapshot of the count; a 5000-byte file posts 2048,
                // 4096 and 5000.
                handler.post(new ProgressRunnable(uploaded, length));
            }
        } finally {
            in.close();
        }
    }


    public class ProgressRunnable implements Runnable {
        public final long bytesWritten;
        public final long totalBytes;

        public ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {

            try {

                // Integer math: 2048 * 100 / 5000 gives 40, 4096 gives 81, and 5000 gives 100.
                int percent = (int) (bytesWritten * 100L / totalBytes);
                // The 100 percent report is dropped, so the listener only hears values below it.
                if (percent != 100) {
                    // Throws ClassCastException unless the listener given to the body is a
                    // ProgressUpdater.
                    ProgressUpdater updater = (ProgressUpdater) listener;
                    Log.e("Progress", "" + percent);
                    updater.progressListener.onProgress(percent);
                }
            } catch (ArithmeticException e) {
                // an empty file makes the percentage a division by zero
                e.printStackTrace();
            }
        }
    }


    public interface UploadListener {
    }
}
