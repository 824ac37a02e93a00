/*
 * Adds one callback that takes no arguments, showSelectRecord, to what BaseIView declares.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface SelectRecordIView extends BaseIView {
    void showSelectRecord();
}
