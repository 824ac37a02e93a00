/*
 * Ranking view contract that pairs a callback receiving a list of ranking entries with
 * stopRefresh, on top of the BaseIView hooks.
 */
package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.bean.RankingListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

/**
 * 排行榜
 */

public interface RankingListIView extends BaseIView {
    void rankingList(List<RankingListBean.RetvalueBean> rankingList);

    void stopRefresh();
}
