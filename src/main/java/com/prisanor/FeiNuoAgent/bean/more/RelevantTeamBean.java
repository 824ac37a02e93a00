/*
 * The outer class is empty apart from the nested RetvalueBean. That class holds one team member's
 * six values, all set in the constructor and exposed only through getters.
 */
package com.prisanor.FeiNuoAgent.bean.more;

/**
 * 相关团队 of a customer; ascription 0/1 tells whose member it is.
 */
public class RelevantTeamBean {

    public static class RetvalueBean {

        /**
         * ascription is kept as a raw int. Nothing here limits it to 0 or 1, so any other number
         * passes through unchanged.
         */
        private int ascription;
        private String name;
        private String tel;
        private String pname;
        private String img;
        private String type;

        /**
         * All six values are fixed at construction. The class has no setters, so a changed member
         * needs a new instance.
         */
        public RetvalueBean(int ascription, String name, String tel, String pname, String img, String type) {
            this.ascription = ascription;
            this.name = name;
            this.tel = tel;
            this.pname = pname;
            this.img = img;
            this.type = type;
        }

        public int getAscription() {
            return ascription;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getPname() {
            return pname;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }
    }
}
