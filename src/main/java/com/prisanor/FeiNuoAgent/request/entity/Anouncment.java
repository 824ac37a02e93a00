/*
 * Holds one page of announcements as paging counters plus a list of ListBean entries, with every
 * value fixed by the constructor. Only the list has a getter, so the counters and page flags are
 * stored but cannot be read from outside. Each ListBean exposes its id, time, title and onread.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 公告列表, one page; onread tells whether the user has read an entry.
 */
public class Anouncment {

    /**
     * The paging values are never checked against one another. For example, nothing ties lastPage
     * to hasNextPage, or currentPage to totalPage.
     */
    private int allRow;
    private int totalPage;
    private int currentPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private boolean firstPage;
    private boolean lastPage;
    private List<ListBean> list;

    public Anouncment(int allRow, int totalPage, int currentPage, int pageSize, boolean hasPreviousPage, boolean hasNextPage, boolean firstPage, boolean lastPage, List<ListBean> list) {
        this.allRow = allRow;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.hasPreviousPage = hasPreviousPage;
        this.hasNextPage = hasNextPage;
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.list = list;
    }

    /**
     * Returns the list reference as stored, so a null list passed to the constructor comes back as
     * null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String addtime;
        private String title;
        private int onread;

        /**
         * onread is kept as a raw int, with no mapping to a read or unread state.
         */
        public ListBean(int id, String addtime, String title, int onread) {
            this.id = id;
            this.addtime = addtime;
            this.title = title;
            this.onread = onread;
        }

        public int getId() {
            return id;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getTitle() {
            return title;
        }

        public int getOnread() {
            return onread;
        }
    }
}
