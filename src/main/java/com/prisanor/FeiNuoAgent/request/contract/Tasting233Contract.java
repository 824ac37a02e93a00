/*
 * Drives the tasting-order flow whose endpoints sit in ClerkSaUri: saving an order, counting
 * tastings for a project and user, and checking whether a phone number already exists. The Model
 * parses the order-save and count replies. The phone check reaches the View as a boolean with the
 * raw reply string.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.NewsavetaseingorderEntity;
import com.prisanor.FeiNuoAgent.request.entity.SelecttaseingcountEntity;

public interface Tasting233Contract {

    interface View {
        void showDialog();

        void concealDialog();

        void newsavetaseingorder(NewsavetaseingorderEntity newsavetaseingorderEntity);

        void selecttaseingcount(SelecttaseingcountEntity selecttaseingcountEntity);

        void selecttaseingtelexists(boolean isRoot, String request);
    }

    interface Model {
        SelecttaseingcountEntity selecttaseingcount(String result);

        NewsavetaseingorderEntity newsavetaseingorder(String newsavetaseingorder);
    }


    interface Presenter {
        void newsavetaseingorder(int review_date_id, int project_id, int serial_number, int tasting_source, int tasting_status, int time_id, String tele);
        void selecttaseingcount(int project_id, int user_id);
        void selecttaseingtelexists(int project_id, String tele);
    }


}
