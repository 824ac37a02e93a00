/*
 * Project list view contract: the boolean isRefresh sent with each result tells the view whether
 * this delivery is a refresh.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.ColonelTypeProjectBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 项目
 */

public interface ColonelTypeProjectIView extends BaseIView {
    /**
     * 显示项目
     *
     * @param info bean
     */
    void showColoneList(ColonelTypeProjectBean info, boolean isRefresh);

    void stopRefresh();
}
