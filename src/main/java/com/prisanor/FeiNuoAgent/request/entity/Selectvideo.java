/*
 * Holds one page of videos from the server: paging counters and flags plus a list of ListBean
 * entries. The outer page is not Serializable but each entry is, so it is the list of entries, not
 * the page, that can be put into an Intent.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表, one page.
 */
public class Selectvideo {

    private int allRow;
    private boolean firstPage;
    private boolean lastPage;
    private boolean hasNextPage;
    private int totalPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private int currentPage;
    /**
     * Stored as given; getList returns this same list, so adding to it changes the page.
     */
    private List<ListBean> list;

    public Selectvideo(int allRow, boolean firstPage, boolean lastPage, boolean hasNextPage, int totalPage, int pageSize, boolean hasPreviousPage, int currentPage, List<ListBean> list) {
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

    /**
     * One video (route = video URL); lists of them are passed in an Intent.
     */
    public static class ListBean implements Serializable {

        private String img;
        /**
         * Read through getRoute together with img and title, the three values an entry exposes.
         */
        private String route;
        private int project_id;
        private String addtime;
        private int id;
        private String title;

        /**
         * Parameters follow the field order; route comes second, right after img, and both are
         * Strings, so swapping them compiles.
         */
        public ListBean(String img, String route, int project_id, String addtime, int id, String title) {
            this.img = img;
            this.route = route;
            this.project_id = project_id;
            this.addtime = addtime;
            this.id = id;
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public String getRoute() {
            return route;
        }

        public String getTitle() {
            return title;
        }
    }
}
