/*
 * Parses training-material responses: a paged list of items with its paging data, and a flat list
 * of label names with their type codes. Both methods return null on any parsing exception instead
 * of a partial result.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.TrainingContract;
import com.prisanor.FeiNuoAgent.request.entity.Training;
import com.prisanor.FeiNuoAgent.request.entity.TrainingLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class TrainingModel implements TrainingContract.Model {
    private TrainingContract.View view;

    public TrainingModel() {
    }

    public TrainingModel(TrainingContract.View view) {
        this.view = view;
    }

    /**
     * Builds the Training page in two passes over the same response: first the "list" entries into
     * ListBean items, then the paging fields from the top-level object. The item list is complete
     * before Training is constructed and is passed in whole.
     */
    public Training get_train_label_list(String response) {
        try {
            List<Training.ListBean > list_data = new ArrayList<>();
            JSONObject jobj = new JSONObject(response);
            JSONArray jarr = new JSONArray(jobj.getString("list"));
            Training.ListBean listBean;
            for (int i = 0; i < jarr.length(); i++) {
                jobj = new JSONObject(jarr.get(i).toString());
                listBean = new Training.ListBean(
                        JsonParseUtil.getStr(jobj, "content"),
                        JsonParseUtil.getInt(jobj, "id"),
                        JsonParseUtil.getStr(jobj, "title"),
                        JsonParseUtil.getStr(jobj, "cover"),
                        JsonParseUtil.getStr(jobj, "pname"),
                        JsonParseUtil.getInt(jobj, "pid"),
                        JsonParseUtil.getStr(jobj, "label"),
                        JsonParseUtil.getInt(jobj, "type"),
                        JsonParseUtil.getStr(jobj, "titled"));
                list_data.add(listBean);
            }
            // The response is parsed again because jobj was reassigned to each list element in the
            // loop; without this the paging fields would be read from the last entry instead of
            // the page wrapper.
            jobj = new JSONObject(response);
            Training training = new Training(
                    JsonParseUtil.getInt(jobj, "allRow"),
                    JsonParseUtil.getInt(jobj, "totalPage"),
                    JsonParseUtil.getInt(jobj, "currentPage"),
                    JsonParseUtil.getInt(jobj, "pageSize"),
                    JsonParseUtil.getBoolean(jobj, "hasPreviousPage"),
                    JsonParseUtil.getBoolean(jobj, "hasNextPage"),
                    JsonParseUtil.getBoolean(jobj, "lastPage"),
                    JsonParseUtil.getBoolean(jobj, "firstPage"),
                    list_data);
            return training;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The response must be a top-level JSON array; each entry yields one TrainingLabel from its
     * name and type, in array order, so an empty array gives an empty list rather than null.
     */
    public List<TrainingLabel> get_train_label(String response) {
        List<TrainingLabel> list_data = new ArrayList<>();
        JSONObject jobj;
        try {
            JSONArray jarr = new JSONArray(response);
            for (int i = 0; i < jarr.length(); i++) {
                jobj = new JSONObject(jarr.get(i).toString());
                TrainingLabel trainingLabel = new TrainingLabel(
                        JsonParseUtil.getStr(jobj, "name"),
                        JsonParseUtil.getInt(jobj, "type"));
                list_data.add(trainingLabel);
            }
            return list_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
