/*
 * Receives the new time string through its single update callback.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface UpdateTimeIView extends BaseIView {
    void update(String time);
}
