// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: turns the check response into an Update.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** Parses the body the CheckWorker fetched. */
public interface UpdateParser {
    Update parse(String httpResponse) throws Exception;
}
