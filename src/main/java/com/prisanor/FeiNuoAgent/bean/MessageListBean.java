/*
 * The outer class only scopes DataBean, which wraps the list of system messages; each ListBean is
 * built once through its constructor and exposed read-only.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

/**
 * 系统消息 (system messages); type tells what a message refers to, toid the id it points at.
 */
public class MessageListBean {

    public static class DataBean {

        /**
         * The list reference given to the constructor is stored and returned as is, not copied.
         */
        private List<ListBean> list;

        public DataBean(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            private int id;
            /**
             * addtime is kept as a String here, not a number, so any sorting or date handling has
             * to parse it first.
             */
            private String addtime;
            private int type;
            private int toid;

            public ListBean(String content, int id, String addtime, int type, int toid) {
                this.content = content;
                this.id = id;
                this.addtime = addtime;
                this.type = type;
                this.toid = toid;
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

            public int getType() {
                return type;
            }

            public int getToid() {
                return toid;
            }
        }
    }
}
