package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 员工
 */

public interface StaffOperationIView extends BaseIView {
    /**
     * 删除员工
     *
     * @param result 结果
     */
    void deleteStaff(String result);

    /**
     * 添加员工
     *
     * @param result 结果
     */
    void addStaff(String result);

    /**
     * 编辑员工
     *
     * @param result 结果
     */
    void updateStaff(String result);
}
