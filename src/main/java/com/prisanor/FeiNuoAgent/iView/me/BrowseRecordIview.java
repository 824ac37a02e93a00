package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 用户浏览记录
 */

public interface BrowseRecordIview extends BaseIView {
    /**
     * 显示浏览记录
     *
     * @param record bean
     */
    void showBrowseRecord(BrowseRecordBean.RetvalueBean record);
}
