/*
 * Models a response that wraps a status envelope (errid, code and errdes) around one insurance
 * policy record. The record holds two integer ids, a name and an identity string, a creation time,
 * a policy number, a marketing unit, start and end times, a company and free content, all as
 * received. Its field set matches InsuranceListBean.RetvalueBean.FthinsuranceBean, but the two are
 * separate types, so moving data between them means copying field by field.
 */
package com.prisanor.FeiNuoAgent.bean;

public class InsuranceDetailBean {

    private String errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue runs, so callers must check it before reading the policy.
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

    public static class RetvalueBean {
        private int id;
        /**
         * key_id is a second integer kept beside id; this class sets no rule relating the two.
         */
        private int key_id;
        private String name;
        /**
         * Stored as a plain string with no format check.
         */
        private String identity;
        private String addtime;
        private String policy_number;
        private String marketing_unit;
        /**
         * effective_time and due_time are plain strings; nothing parses them or checks that one
         * comes before the other.
         */
        private String effective_time;
        private String due_time;
        private String company;
        private String content;

        /**
         * Eleven positional parameters, nine of them Strings, so swapping two such as
         * effective_time and due_time compiles silently; the order must follow the field list.
         */
        public RetvalueBean(int id, int key_id, String name, String identity, String addtime, String policy_number, String marketing_unit, String effective_time, String due_time, String company, String content) {
            this.id = id;
            this.key_id = key_id;
            this.name = name;
            this.identity = identity;
            this.addtime = addtime;
            this.policy_number = policy_number;
            this.marketing_unit = marketing_unit;
            this.effective_time = effective_time;
            this.due_time = due_time;
            this.company = company;
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKey_id() {
            return key_id;
        }

        public void setKey_id(int key_id) {
            this.key_id = key_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getPolicy_number() {
            return policy_number;
        }

        public void setPolicy_number(String policy_number) {
            this.policy_number = policy_number;
        }

        public String getMarketing_unit() {
            return marketing_unit;
        }

        public void setMarketing_unit(String marketing_unit) {
            this.marketing_unit = marketing_unit;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public String getDue_time() {
            return due_time;
        }

        public void setDue_time(String due_time) {
            this.due_time = due_time;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
