/*
 * Holds a list of project entries, each an immutable name, type and colonelid fixed by its
 * constructor and read through getters.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.util.List;

/**
 * 团长的项目: type 1 / 2 is the project's state, colonelid the record to change.
 */
public class ColonelTypeProjectBean {

    /**
     * Returned as given, so a null list from the constructor reaches callers as null.
     */
    private List<RetvalueBean> retvalue;

    public ColonelTypeProjectBean(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public static class RetvalueBean {

        private String projectname;
        /**
         * Stored as a plain int with no range check, so values other than 1 or 2 pass through
         * unchanged.
         */
        private int type;
        private int colonelid;

        public RetvalueBean(String projectname, int type, int colonelid) {
            this.projectname = projectname;
            this.type = type;
            this.colonelid = colonelid;
        }

        public String getProjectname() {
            return projectname;
        }

        public int getType() {
            return type;
        }

        public int getColonelid() {
            return colonelid;
        }
    }
}
