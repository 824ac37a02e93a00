/*
 * Holds one page of house types returned by the server: paging counters and flags plus a list of
 * ListBean entries. Each entry has a picture, name, type label, area text, reference price and
 * content. Everything is set once by the constructors; the list and an entry's image, name, type
 * and dimension can be read back.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 户型 (house types), one page; dimension already carries its " ( ㎡ )" unit.
 */
public class Selecthousetype {

    private int allRow;
    private boolean firstPage;
    private boolean lastPage;
    private boolean hasNextPage;
    private int totalPage;
    private int pageSize;
    private boolean hasPreviousPage;
    private int currentPage;
    private List<ListBean> list;

    /**
     * Parameter order differs from HistoryMsg and Training, since firstPage comes second here, so
     * check the signature when building one.
     */
    public Selecthousetype(int allRow, boolean firstPage, boolean lastPage, boolean hasNextPage, int totalPage, int pageSize, boolean hasPreviousPage, int currentPage, List<ListBean> list) {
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

        private String img;
        private int project_id;
        private String addtime;
        private String name;
        private int rank;
        /**
         * Reference price is kept as text, so it cannot be used in arithmetic without parsing.
         */
        private String reference_price;
        private int id;
        private String type;
        /**
         * Returned as received; the unit is already part of the string, so append nothing when
         * displaying it.
         */
        private String dimension;
        private String content;

        public ListBean(String img, int project_id, String addtime, String name, int rank, String reference_price, int id, String type, String dimension, String content) {
            this.img = img;
            this.project_id = project_id;
            this.addtime = addtime;
            this.name = name;
            this.rank = rank;
            this.reference_price = reference_price;
            this.id = id;
            this.type = type;
            this.dimension = dimension;
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDimension() {
            return dimension;
        }
    }
}
