/*
 * Holds one page of chat history built from the server reply. The paging counters and flags and
 * the message list are set once through the constructor and never changed, so a new page means a
 * new HistoryMsg. Each message is a ListBean carrying uid, text, id, time, image and a type code,
 * read back through getters.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 咨询历史消息, one page; type 2 = a project card whose content is JSON.
 */
public class HistoryMsg {

    private int allRow;
    private int totalPage;
    private int currentPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private boolean lastPage;
    private boolean firstPage;
    /**
     * Stored as the caller's own list object, not a copy, so later changes made by the caller show
     * through getList.
     */
    private List<ListBean> list;

    public HistoryMsg(int allRow, int totalPage, int currentPage, int pageSize, boolean hasPreviousPage, boolean hasNextPage, boolean lastPage, boolean firstPage, List<ListBean> list) {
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

        private int uid;
        private String content;
        private int id;
        private String addtime;
        private String img;
        /**
         * Type code of the message; read it before content, because a card's content is JSON and
         * should not be shown as plain text.
         */
        private int type;

        public ListBean(int uid, String content, int id, String addtime, String img, int type) {
            this.uid = uid;
            this.content = content;
            this.id = id;
            this.addtime = addtime;
            this.img = img;
            this.type = type;
        }

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }
    }
}
