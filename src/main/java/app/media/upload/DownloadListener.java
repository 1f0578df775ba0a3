/*
 * Empty interface with no methods for an implementer to provide.
 */
package app.media.upload;

public interface DownloadListener {

}
