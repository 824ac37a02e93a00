/*
 * Requests the training list for a date range and page, plus the training labels. The Model
 * declares no methods, so this contract does not fix where replies become Training and
 * TrainingLabel.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.Training;
import com.prisanor.FeiNuoAgent.request.entity.TrainingLabel;

import java.util.List;

public interface TrainingContract {
    interface View {
        void showDialog();

        void concealDialog();

        void get_train_label_list(Training training);

        void get_train_label(List<TrainingLabel> trainingLabels);

    }

    interface Model {}

    interface Presenter {
        void get_train_label_list(String startDay,String endDay,int page);
        void get_train_label();
    }
}
