/*
 * Bundles a project's full record with two arrays of picture addresses, so a details screen can
 * get everything from one object. The outer class and FthProjectBean are both Serializable, and
 * String arrays serialize too, so the whole object can be put into an Intent. Values are set once
 * by the constructors. Apart from the two arrays, only the project's name, introduction and reason
 * are exposed.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

/**
 * 项目详情: the project (fthProject) with its picture lists "list" and "listpicture".
 * Passed in an Intent as "projectDetails".
 */
public class ProjectDetails implements Serializable {

    private FthProjectBean fthProject;
    /**
     * Held and returned as the same array object, so a caller who edits the returned array edits
     * this object's data too.
     */
    private String[] list;
    /**
     * The same sharing rule as for list applies: getListpicture returns the stored array itself.
     */
    private String[] listpicture;

    public ProjectDetails(FthProjectBean fthProject, String[] list, String[] listpicture) {
        this.fthProject = fthProject;
        this.list = list;
        this.listpicture = listpicture;
    }

    public FthProjectBean getFthProject() {
        return fthProject;
    }

    public String[] getList() {
        return list;
    }

    public String[] getListpicture() {
        return listpicture;
    }

    public static class FthProjectBean implements Serializable {

        private String img;
        private String distributioncontent;
        private int count;
        private int cityid;
        /**
         * A long, unlike the int ids, so do not narrow it to int when copying.
         */
        private long table_id;
        private String type;
        private String title;
        private int provinceid;
        private String picture;
        private String selling_points;
        private int areaid;
        private String tv_picture;
        private String ipad_picture;
        private int user_id;
        private String addtime;
        private String name;
        private int rank;
        private int stauts;
        private String beizhu;
        private int id;
        private String oldandnewcontent;
        private String introduction;
        private String reason;

        /**
         * Takes 23 values in a fixed positional order; since many neighbouring parameters share a
         * type, swapping two String or int arguments compiles yet stores wrong data.
         */
        public FthProjectBean(String img, String distributioncontent, int count, int cityid, long table_id, String type, String title, int provinceid, String picture, String selling_points, int areaid, String tv_picture, String ipad_picture, int user_id, String addtime, String name, int rank, int stauts, String beizhu, int id, String oldandnewcontent, String introduction, String reason) {
            this.img = img;
            this.distributioncontent = distributioncontent;
            this.count = count;
            this.cityid = cityid;
            this.table_id = table_id;
            this.type = type;
            this.title = title;
            this.provinceid = provinceid;
            this.picture = picture;
            this.selling_points = selling_points;
            this.areaid = areaid;
            this.tv_picture = tv_picture;
            this.ipad_picture = ipad_picture;
            this.user_id = user_id;
            this.addtime = addtime;
            this.name = name;
            this.rank = rank;
            this.stauts = stauts;
            this.beizhu = beizhu;
            this.id = id;
            this.oldandnewcontent = oldandnewcontent;
            this.introduction = introduction;
            this.reason = reason;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getReason() {
            return reason;
        }
    }
}
