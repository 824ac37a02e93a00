/*
 * Presenter.selecttaseingdetile takes an int id; View has a callback of the same name that
 * receives an entity, plus hooks to show and conceal a dialog.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.util.parse_util.SelecttaseingdetileEntity;

/**
 * 功能：说明
 */

public interface TeamLeaderDescriptionContract {
    interface View{
        void showDialog();
        void concealDialog();
        void selecttaseingdetile(SelecttaseingdetileEntity entity);
    }
    interface Model{

    }
    interface Presenter{
        void selecttaseingdetile(int id);
    }
}
