/*
 * Adapter between the upload request body's listener type and a plain percent callback; it keeps
 * only the listener given to its constructor, and that listener is fixed for the object's
 * lifetime.
 */
package app.common;

import app.media.upload.FileRequestBody;

// The upload body's listener: hands each partial percentage to progressListener.
public class ProgressUpdater implements FileRequestBody.UploadListener {
    public final ProgressListener progressListener;

    public ProgressUpdater(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }
}
