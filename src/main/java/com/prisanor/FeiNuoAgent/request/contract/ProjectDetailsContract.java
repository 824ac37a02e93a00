/*
 * Describes the requests behind the project detail screen: details, trends, promotion copy,
 * renderings, videos, floor plans and location maps. Each Presenter call shares its name with a
 * HomeUrlConfig endpoint. The Model turns that endpoint's reply string into an entity or list, and
 * the View receives the result through a callback of the same name.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.entity.Selecthousetype;
import com.prisanor.FeiNuoAgent.request.entity.Selectrendering;
import com.prisanor.FeiNuoAgent.request.entity.Selecttrends;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.request.entity.Selectzonebit;
import com.prisanor.FeiNuoAgent.request.entity.TypeMassage;

import java.util.ArrayList;
import java.util.List;

public interface ProjectDetailsContract {
    interface View {
        void showDialog();

        void concealDialog();

        void projectdetile(ProjectDetails projectDetails);
        void selecttrends(Selecttrends selecttrends);
        void typemassage(List<TypeMassage> typeMassage);
        void selectrendering(Selectrendering selectrendering);
        void selectvideo(Selectvideo videos);
        /**
         * This callback takes an ArrayList rather than a List, and Model.selectzonebit returns
         * that same ArrayList type, so implementations must build an ArrayList.
         */
        void selectzonebit(ArrayList<Selectzonebit> arrayList);
        void selecthousetype(Selecthousetype selecthousetype);
    }

    interface Model {
        ProjectDetails projectdetile(String projectdetile);
        Selecttrends selecttrends(String selecttrends);
        List<TypeMassage> typemassage(String typemassage);
        Selectrendering selectrendering(String selectrendering);
        Selectvideo selectvideo(String selectvideo);
        Selecthousetype selecthousetype(String selecthousetype);
        ArrayList<Selectzonebit> selectzonebit(String selectzonebit);
    }

    interface Presenter {
        void projectdetile(int id);
        void selecttrends(int userId, int projectId, int rows);
        void typemassage(int type,int status);
        void selectrendering(int userId, int projectId);
        void selectvideo(int userId, int projectId);
        void selectzonebit(int projectId);
        /**
         * Takes addForm and addSource but no projectId, unlike the other project requests in this
         * contract.
         */
        void selecthousetype(int addForm, int addSource);
    }

}
