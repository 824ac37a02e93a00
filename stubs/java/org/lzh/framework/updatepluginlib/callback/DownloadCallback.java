// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: hears how a download goes. Called on the main thread.
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

/** Listener of an update download. */
public interface DownloadCallback {

    void onDownloadStart();

    /** total is -1 when the server gives no length. */
    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}
