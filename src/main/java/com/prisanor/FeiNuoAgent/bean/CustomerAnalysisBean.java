/*
 * Models a response that wraps a status envelope (errid, code and errdes) around one retvalue
 * object holding six integer counts and a list of name and number pairs. The outer class has only
 * the implicit no-argument constructor and starts with every field null. The nested classes take
 * every value up front through their constructors and still allow later changes through setters.
 * Both nested classes are static, so they can be created without an enclosing instance.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

public class CustomerAnalysisBean {

    private String errid;
    private String code;
    private String errdes;
    /**
     * Stays null until setRetvalue is called; callers must check it before reading the counts.
     */
    private RetvalueBean retvalue;

    public String getErrid() {
        return errid;
    }

    public void setErrid(String errid) {
        this.errid = errid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrdes() {
        return errdes;
    }

    public void setErrdes(String errdes) {
        this.errdes = errdes;
    }

    public RetvalueBean getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(RetvalueBean retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * Each int count is stored exactly as given, negatives included, and nothing ties the six
     * counts to the size or sum of list.
     */
    public static class RetvalueBean {

        private int invest;
        private int yanglao;
        private int personal;
        private int abroad;
        private int scenic;
        private int culture;
        /**
         * Stored by reference: the constructor and setList keep the caller's list itself, so later
         * changes to that list show through getList, and null is accepted.
         */
        private List<ListBean> list;

        public RetvalueBean(int invest, int yanglao, int personal, int abroad, int scenic, int culture, List<ListBean> list) {
            this.invest = invest;
            this.yanglao = yanglao;
            this.personal = personal;
            this.abroad = abroad;
            this.scenic = scenic;
            this.culture = culture;
            this.list = list;
        }

        public int getInvest() {
            return invest;
        }

        public void setInvest(int invest) {
            this.invest = invest;
        }

        public int getYanglao() {
            return yanglao;
        }

        public void setYanglao(int yanglao) {
            this.yanglao = yanglao;
        }

        public int getPersonal() {
            return personal;
        }

        public void setPersonal(int personal) {
            this.personal = personal;
        }

        public int getAbroad() {
            return abroad;
        }

        public void setAbroad(int abroad) {
            this.abroad = abroad;
        }

        public int getScenic() {
            return scenic;
        }

        public void setScenic(int scenic) {
            this.scenic = scenic;
        }

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One named number in the list; name and num are set together by the constructor.
         */
        public static class ListBean {

            private int num;
            private String name;

            public ListBean(int num, String name) {
                this.num = num;
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
