// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: the application-wide settings of update checks.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.util.TopActivity;

/** Where to check for updates and how to read the answer. */
public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();

    private String url;
    private UpdateParser updateParser;

    /** The shared settings; the first call also starts following the app's activities. */
    public static UpdateConfig getConfig() {
        TopActivity.init();
        return CONFIG;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }
}
