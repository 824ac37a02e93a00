/*
 * The outer class holds nothing; RetvalueBean is one read-only row of the ranking, filled by its
 * constructor.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 排行榜 (ranking).
 */
public class RankingListBean {

    /**
     * One rank: place (num), name, avatar and the figure ranked on (size).
     */
    public static class RetvalueBean {

        private int num;
        private String name;
        private String img;
        /**
         * size is a String, not a number, so ordering rows by it needs parsing; the row's place is
         * given by num instead.
         */
        private String size;

        public RetvalueBean(int num, String name, String img, String size) {
            this.num = num;
            this.name = name;
            this.img = img;
            this.size = size;
        }

        public int getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getSize() {
            return size;
        }
    }
}
