/*
 * Sends a tasting-order state request as soon as it is constructed and turns the presenter's view
 * callbacks into a three-way success, fail or error callback. Only those three outcomes are
 * forwarded; the loading and toast callbacks do nothing.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;

import com.prisanor.FeiNuoAgent.iView.more.OrderStateIView;
import com.prisanor.FeiNuoAgent.presenter.more.TastingOrderStatePresenter;

/**
 * 查询试吃订单状态
 */

public class TastingStatusUtil implements OrderStateIView{
    private ITastingStatusUtil iTastingStatusUtil;
    private TastingOrderStatePresenter tastingOrderStatePresenter;
    private Context context;
    /**
     * The callback is stored before the view is attached and the request is sent, so the presenter
     * can report results to this object.
     */
    public TastingStatusUtil(Context context, int tastingId, ITastingStatusUtil iTastingStatusUtil){
        this.iTastingStatusUtil=iTastingStatusUtil;
        this.context=context;
        tastingOrderStatePresenter=new TastingOrderStatePresenter();
        tastingOrderStatePresenter.attachView(this);
        tastingOrderStatePresenter.tastignOrderState(tastingId);
    }

    @Override
    public void showErr() {
        iTastingStatusUtil.error();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showSuccess() {
        iTastingStatusUtil.success();
    }

    @Override
    public void showFail() {
        iTastingStatusUtil.fail();
    }

    public interface  ITastingStatusUtil{
        void success();
        void error();
        void fail();
    }
}
