package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.bean.ImgLibraryBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

/**
 * 图像库
 */

public interface ImgLibraryIView extends BaseIView {
    /**
     * 设置男性头像适配器
     */
    void setManAdapter(List<ImgLibraryBean.DataBean> manImageBeen);

    /**
     * 设置女性头像适配器
     */
    void setWomanAdapter(List<ImgLibraryBean.DataBean> womanImageBeen);
}
