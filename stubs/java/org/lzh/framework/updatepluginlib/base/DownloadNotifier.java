// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: shows a running download.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/** Creates the view of a download (a notification, a dialog...) and the callback that updates it. */
public abstract class DownloadNotifier {

    /** Called when the download starts; the returned callback hears its progress (null: none). */
    public abstract DownloadCallback create(Update update, Activity activity);
}
