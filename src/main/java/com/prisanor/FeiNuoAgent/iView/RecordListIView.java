/*
 * Receives the list of CaptainListBean DataBean entries, which showRecordList displays as records.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.CaptainListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface RecordListIView extends BaseIView {
    void showRecordList(List<CaptainListBean.DataBean> recordList);
}
