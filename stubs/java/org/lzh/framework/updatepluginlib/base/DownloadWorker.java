// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: downloads the update file.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import java.io.File;

/**
 * Runs on a background thread: download writes the url to the target file and reports with
 * sendDownloadProgress and sendDownloadComplete; a thrown exception reports a download error.
 */
public abstract class DownloadWorker implements Runnable {
    private UpdateBuilder builder;
    private String url;
    private File target;

    /** Called by the builder before the worker runs. */
    public void setUp(UpdateBuilder builder, String url, File target) {
        this.builder = builder;
        this.url = url;
        this.target = target;
    }

    /** Downloads url into target synchronously. */
    protected abstract void download(String url, File target) throws Exception;

    protected void sendDownloadProgress(long current, long total) {
        builder.downloadProgress(current, total);
    }

    protected void sendDownloadComplete(File file) {
        builder.downloadComplete(file);
    }

    @Override
    public void run() {
        try {
            download(url, target);
        } catch (Throwable t) {
            builder.downloadError(t);
        }
    }
}
