/*
 * Backs the tasting booking screens, covering agent and status lists, combo packages and placing
 * an order, with endpoints held in HomeUrlConfig.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;

import java.util.List;

public interface TastingContract {

    interface View {
        void showLoading();

        void hideLoading();

        /**
         * Both list callbacks take List<Tasting>, but the Model declares a parser only for
         * appselecttaseing.
         */
        void appselecttaseingstatus(List<Tasting> request);

        void appselecttaseing(List<Tasting> appTastingInfoList);

        /**
         * Like selecttaseingtelexists in Tasting233Contract, this callback reports a boolean and
         * the raw reply string, with no Model parser.
         */
        void selecttaseingstatus(boolean isRoot,String request);

        void selecttaseingcombo(List<PackageInfo> packageInfoList);

        void saveorder(PlaceAnOrder placeAnOrder);
    }

    interface Model {
        /*今日预约品鉴*/
        List<Tasting> appselecttaseing(String result);

        List<PackageInfo> selecttaseingcombo(String result);

        PlaceAnOrder saveorder(String result);
    }


    interface Presenter {
        void appselecttaseing(int city_id, int tasting_status);

        /**
         * price is passed as an int, and Model.saveorder parses the reply into PlaceAnOrder.
         */
        void saveorder(String mobile,String name, int price, int project_id, String remarks,int type, int user_id);

        void selecttaseingcombo(int project_id);

        void selecttaseingstatus(int city_id, String contacts, String mobile);

        void appselecttaseingstatus(int city_id, int page, int pageSize, int status);
    }


}
