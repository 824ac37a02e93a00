/*
 * Update strategy that always shows the update prompt, always shows download progress and installs
 * automatically once the download finishes.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Des: 更新策略：总是显示更新弹窗和下载进度，下载完成后直接安装
 */
public class AllDialogShowStrategy implements UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return true;
    }
}
