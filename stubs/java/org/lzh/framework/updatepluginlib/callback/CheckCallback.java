// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: hears how a check goes. Called on the main thread.
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

/** Listener of an update check. */
public interface CheckCallback {

    void onCheckStart();

    /** The parser returned an update; comparing it with the installed version is left to the app. */
    void hasUpdate(Update update);

    /** The parser returned no update. */
    void noUpdate();

    /** Fetching or parsing failed, or no activity was there to show the dialog. */
    void onCheckError(Throwable t);

    /** The user declined the update (CheckNotifier.sendUserCancel). */
    void onUserCancel();
}
