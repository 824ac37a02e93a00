/*
 * Deal view contract with a list callback, a detail callback, and setErr, which takes an error
 * message string, unlike BaseIView's argument-free showErr.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IActDealDoneView extends BaseIView{
    void setDealList(List<ActDealBean> deals);

    void setDetail(ActDealDoneDetailBean detail);

    void setErr(String err);
}
