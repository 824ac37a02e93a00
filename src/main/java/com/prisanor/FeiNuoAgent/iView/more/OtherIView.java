package com.prisanor.FeiNuoAgent.iView.more;

import android.widget.TextView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 其他
 */

public interface OtherIView extends BaseIView {
    /**
     * 显示结果
     *
     * @param resultTV 显示结果的View
     * @param result   结果
     */
    void showResult(TextView resultTV, int result);
}
