/*
 * The Presenter requests either a page of notices or one notice by id. The Model parses each reply
 * string, and the View receives the resulting Anouncment or AnnouncementDetails.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.AnnouncementDetails;
import com.prisanor.FeiNuoAgent.request.entity.Anouncment;

public interface AnnouncementContract {
    interface View {
        void showDialog();

        void concealDialog();

        void getnotice(Anouncment anouncment);

        void getidnotice(AnnouncementDetails announcementDetails);

    }

    interface Model {
        Anouncment getnotice(String mJsonStr);
        AnnouncementDetails getidnotice(String mJsonStr);
    }

    interface Presenter {
        void getnotice(int page);

        void getidnotice(int id);
    }
}
