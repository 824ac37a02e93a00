/*
 * Holds one page of training material from the server: paging counters and flags plus a list of
 * ListBean entries. Each entry has a cover, title, content, label, pname, pid, a type code and a
 * titled string whose use depends on that type code. All values are set once through positional
 * constructors and read back through getters.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 培训资料, one page; type 1 = not a video, titled holds the rich text or video address.
 */
public class Training {

    private int allRow;
    private int totalPage;
    private int currentPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private boolean lastPage;
    private boolean firstPage;
    private List<ListBean> list;

    /**
     * Parameter order matches HistoryMsg, not Selecthousetype: totalPage and currentPage come
     * right after allRow.
     */
    public Training(int allRow, int totalPage, int currentPage, int pageSize, boolean hasPreviousPage, boolean hasNextPage, boolean lastPage, boolean firstPage, List<ListBean> list) {
        this.allRow = allRow;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.hasPreviousPage = hasPreviousPage;
        this.hasNextPage = hasNextPage;
        this.lastPage = lastPage;
        this.firstPage = firstPage;
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String content;
        private int id;
        private String title;
        private String cover;
        private String pname;
        private int pid;
        private String label;
        /**
         * Read this before titled, since the same titled string is handled differently for 1 and
         * for other values.
         */
        private int type;
        private String titled;

        /**
         * Nine values by position; content, title, cover, pname, label and titled are all Strings,
         * so a swap among them still compiles.
         */
        public ListBean(String content, int id, String title, String cover, String pname, int pid, String label, int type, String titled) {
            this.content = content;
            this.id = id;
            this.title = title;
            this.cover = cover;
            this.pname = pname;
            this.pid = pid;
            this.label = label;
            this.type = type;
            this.titled = titled;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getPname() {
            return pname;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public String getTitled() {
            return titled;
        }
    }
}
