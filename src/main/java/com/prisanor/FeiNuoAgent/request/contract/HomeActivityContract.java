/*
 * Connects the home screen to the carousel, project-list and share-image endpoints. Presenter
 * calls take paging or id arguments, the Model parses reply strings into lists, and the View
 * receives those lists.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.Selectprojectpage;
import com.prisanor.FeiNuoAgent.request.entity.Selectslideshow;
import com.prisanor.FeiNuoAgent.request.entity.ShareProject;

import java.util.List;

public interface HomeActivityContract {
    interface View {
        void showDialog();
        void concealDialog();
        void selectslideshow(List<Selectslideshow> selectslideshowList);

        void selectprojectpage(List<Selectprojectpage> selectprojectpage);

        void get_project_img_list(List<ShareProject> shareProject);
    }

    interface Model {
        List<Selectslideshow> selectslideshow(String selectslideshow);
        List<Selectprojectpage> selectprojectpage(String selectprojectpage);
        List<ShareProject> get_project_img_list(String get_project_img_list);
        /**
         * Returns the same List<ShareProject> type as get_project_img_list, which is the type the
         * View's get_project_img_list callback accepts.
         */
        List<ShareProject> get_evaluation_meeting_img_list(String get_evaluation_meeting_img_list);
    }

    interface Presenter {
        void selectslideshow();

        /**
         * The matching HomeUrlConfig field, selectprojectpage, points at
         * /projectselect/selectprojectagency.
         */
        void selectprojectpage(int pageNum, int pageSize);

        //获取项目图片
        void get_project_img_list(int id, int provinceId);

        //获取活动图片
        void get_evaluation_meeting_img_list(int id, int provinceId);

        void selectprojectsingup(int step, int type);
    }
}
