// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: fetches the update information.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Runs on a background thread: fetches the configured url with check, parses the body with the
 * configured UpdateParser and hands the Update to the builder.
 */
public abstract class CheckWorker implements Runnable {
    private UpdateBuilder builder;
    private String url;

    /** Called by the builder before the worker runs. */
    public void setUp(UpdateBuilder builder, String url) {
        this.builder = builder;
        this.url = url;
    }

    /** Fetches the url synchronously and returns the response body. */
    protected abstract String check(String url) throws Exception;

    @Override
    public void run() {
        try {
            String response = check(url);
            Update update = UpdateConfig.getConfig().getUpdateParser().parse(response);
            builder.checkResult(update);
        } catch (Throwable t) {
            builder.checkError(t);
        }
    }
}
