/*
 * Holds one page of project news from the server. Each ListBean pairs a ProjectBean record with an
 * FthProjectTrendsBean news item. Only the news item is readable, through getFthProjectTrends, and
 * from it only the image, title and content. All objects are built once through positional
 * constructors and not changed afterwards, so a caller walks getList and reads each entry's news
 * bean.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 项目动态, one page.
 */
public class Selecttrends {

    private int allRow;
    private boolean firstPage;
    private boolean lastPage;
    private boolean hasNextPage;
    private int totalPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private int currentPage;
    /**
     * Stored as passed in, not copied; getList returns this same list object.
     */
    private List<ListBean> list;

    public Selecttrends(int allRow, boolean firstPage, boolean lastPage, boolean hasNextPage, int totalPage, int pageSize, boolean hasPreviousPage, int currentPage, List<ListBean> list) {
        this.allRow = allRow;
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.hasNextPage = hasNextPage;
        this.totalPage = totalPage;
        this.pageSize = pageSize;
        this.hasPreviousPage = hasPreviousPage;
        this.currentPage = currentPage;
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Project record paired with the news item; it is set only by the ListBean constructor.
         */
        private ProjectBean project;
        private FthProjectTrendsBean fthProjectTrends;

        public ListBean(ProjectBean project, FthProjectTrendsBean fthProjectTrends) {
            this.project = project;
            this.fthProjectTrends = fthProjectTrends;
        }

        /**
         * Returns the stored bean as is; it is null if the constructor got null, as nothing checks
         * it.
         */
        public FthProjectTrendsBean getFthProjectTrends() {
            return fthProjectTrends;
        }

        /**
         * Its fields mirror FthProjectBean in ProjectDetails without reason, but this is a
         * separate type and is not Serializable, so it cannot go into an Intent the way that one
         * can.
         */
        public static class ProjectBean {

            private String img;
            private String distributioncontent;
            private int count;
            private int cityid;
            /**
             * A long, as in the other project classes.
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

            /**
             * Takes 22 values in a fixed positional order matching the field list; swapping two
             * same-typed arguments compiles but stores wrong data.
             */
            public ProjectBean(String img, String distributioncontent, int count, int cityid, long table_id, String type, String title, int provinceid, String picture, String selling_points, int areaid, String tv_picture, String ipad_picture, int user_id, String addtime, String name, int rank, int stauts, String beizhu, int id, String oldandnewcontent, String introduction) {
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
            }
        }

        /**
         * The news item: image, title and content are readable, while project_id, user_id, count,
         * stauts, beizhu, id and addtime are only stored.
         */
        public static class FthProjectTrendsBean {

            private String img;
            private int project_id;
            private int user_id;
            private String addtime;
            private int count;
            private int stauts;
            private String beizhu;
            private int id;
            private String title;
            private String content;

            /**
             * Ten values in positional order; project_id, user_id, count, stauts and id are all
             * int, so their order must be kept when calling it.
             */
            public FthProjectTrendsBean(String img, int project_id, int user_id, String addtime, int count, int stauts, String beizhu, int id, String title, String content) {
                this.img = img;
                this.project_id = project_id;
                this.user_id = user_id;
                this.addtime = addtime;
                this.count = count;
                this.stauts = stauts;
                this.beizhu = beizhu;
                this.id = id;
                this.title = title;
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
