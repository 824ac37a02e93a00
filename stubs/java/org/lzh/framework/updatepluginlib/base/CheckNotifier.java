// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: the "new version" prompt.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Shows the found update to the user; the subclass builds the dialog and answers with
 * sendDownloadRequest or sendUserCancel.
 */
public abstract class CheckNotifier {
    protected UpdateBuilder builder;
    protected Update update;

    /** Called by the builder before create. */
    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    /** Called by the builder before create. */
    public void setUpdate(Update update) {
        this.update = update;
    }

    /** Builds the prompt on the given activity; a returned Dialog is shown by the builder. */
    public abstract Dialog create(Activity activity);

    /** The user accepted: the builder downloads the update. */
    public void sendDownloadRequest() {
        builder.download(update);
    }

    /** The user declined: the check callback hears onUserCancel. */
    public void sendUserCancel() {
        builder.userCancel();
    }
}
