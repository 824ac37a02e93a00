/*
 * Holds one page of rendering images from the server: paging counters and flags plus a list of
 * entries, each with an image address, project id, time and id. Only the list and each entry's
 * image are readable, so a caller uses it as a plain list of pictures.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 效果图 (renderings), one page.
 */
public class Selectrendering {

    private int allRow;
    private boolean firstPage;
    private boolean lastPage;
    private boolean hasNextPage;
    private int totalPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private int currentPage;
    private List<ListBean> list;

    public Selectrendering(int allRow, boolean firstPage, boolean lastPage, boolean hasNextPage, int totalPage, int pageSize, boolean hasPreviousPage, int currentPage, List<ListBean> list) {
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
         * Image address returned by getImg, the value a caller shows for each entry.
         */
        private String img;
        private int project_id;
        private String addtime;
        private int id;

        public ListBean(String img, int project_id, String addtime, int id) {
            this.img = img;
            this.project_id = project_id;
            this.addtime = addtime;
            this.id = id;
        }

        public String getImg() {
            return img;
        }
    }
}
