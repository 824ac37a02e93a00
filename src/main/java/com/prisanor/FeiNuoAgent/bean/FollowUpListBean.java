/*
 * Models a response with a status envelope (errid, code and errdes) around a list of follow-up
 * records, each holding five strings: addtime, pname, records, user and mode. All values are kept
 * as received, with no parsing of the time string and no checks on any field.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

public class FollowUpListBean {

    private String errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue runs; the getter hands back this same list object, so edits made by a
     * caller change the bean's contents.
     */
    private List<RetvalueBean> retvalue;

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

    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    public static class RetvalueBean {

        private String addtime;
        private String pname;
        private String records;
        private String user;
        private String mode;

        /**
         * All five parameters are Strings, so passing them out of order still compiles; the order
         * is addtime, pname, records, user, mode.
         */
        public RetvalueBean(String addtime, String pname, String records, String user, String mode) {
            this.addtime = addtime;
            this.pname = pname;
            this.records = records;
            this.user = user;
            this.mode = mode;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getRecords() {
            return records;
        }

        public void setRecords(String records) {
            this.records = records;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
