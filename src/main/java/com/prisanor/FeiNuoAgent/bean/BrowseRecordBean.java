/*
 * Holds visitor records in RetvalueBean as two lists, earlier visits and today's; the outer class
 * only encloses it. Each entry is built whole by its constructor and read through getters.
 * RetvalueBean and both entry types implement Serializable, which Java serialization needs for
 * every object reached from it. A non-serializable field added to any of them would therefore make
 * serialization fail.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览记录: visitors of the applet, earlier ones (history) and today's (now).
 */
public class BrowseRecordBean {

    /**
     * Passed in an Intent as "bean".
     */
    public static class RetvalueBean implements Serializable {

        /**
         * Java serialization writes these lists along with their elements, so the List objects
         * passed to the constructor must themselves be serializable, as ArrayList is.
         */
        private List<HistoryBean> history;
        private List<NowBean> now;

        public RetvalueBean(List<HistoryBean> history, List<NowBean> now) {
            this.history = history;
            this.now = now;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public List<NowBean> getNow() {
            return now;
        }

        public static class HistoryBean implements Serializable {

            /**
             * id, openid and uid are set by the constructor but have no getters; only nickname,
             * img, num and addtime can be read back.
             */
            private int id;
            private String openid;
            private String nickname;
            private String img;
            /**
             * Taken straight from the constructor argument; nothing here counts or changes it
             * afterwards.
             */
            private int num;
            private int uid;
            private String addtime;

            public HistoryBean(int id, String openid, String nickname, String img, int num, int uid, String addtime) {
                this.id = id;
                this.openid = openid;
                this.nickname = nickname;
                this.img = img;
                this.num = num;
                this.uid = uid;
                this.addtime = addtime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImg() {
                return img;
            }

            public int getNum() {
                return num;
            }

            public String getAddtime() {
                return addtime;
            }
        }

        /**
         * Repeats HistoryBean field for field but is a separate class, so the two lists cannot
         * share entries without building new objects.
         */
        public static class NowBean implements Serializable {

            private int id;
            private String openid;
            private String nickname;
            private String img;
            private int num;
            private int uid;
            private String addtime;

            public NowBean(int id, String openid, String nickname, String img, int num, int uid, String addtime) {
                this.id = id;
                this.openid = openid;
                this.nickname = nickname;
                this.img = img;
                this.num = num;
                this.uid = uid;
                this.addtime = addtime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImg() {
                return img;
            }

            public int getNum() {
                return num;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
