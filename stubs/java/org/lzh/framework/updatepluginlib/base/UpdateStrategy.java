// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: what to show and do once an update is found.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** Decides which notifiers run and whether the download is installed at once. */
public interface UpdateStrategy {

    /** True to show the CheckNotifier's dialog; false to start the download directly. */
    boolean isShowUpdateDialog(Update update);

    /** True to let the DownloadNotifier show the download. */
    boolean isShowDownloadDialog();

    /** True to open the installer as soon as the download completes. */
    boolean isAutoInstall();
}
