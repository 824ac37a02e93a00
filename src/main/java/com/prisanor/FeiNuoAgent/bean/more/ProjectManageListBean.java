/*
 * Wraps a list of RetvalueBean rows. Each value is set once through a constructor and read through
 * getters, and nothing changes a row afterwards.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.util.List;

/**
 * 项目管理: status 1 = visible, agencyid the record to change.
 */
public class ProjectManageListBean {

    private List<RetvalueBean> retvalue;

    /**
     * The list reference is kept exactly as passed, so a null list makes getRetvalue return null.
     */
    public ProjectManageListBean(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public static class RetvalueBean {

        private int status;
        private String projectname;
        private int agencyid;

        /**
         * status and agencyid are raw ints that are not checked for any range.
         */
        public RetvalueBean(int status, String projectname, int agencyid) {
            this.status = status;
            this.projectname = projectname;
            this.agencyid = agencyid;
        }

        public int getStatus() {
            return status;
        }

        public String getProjectname() {
            return projectname;
        }

        public int getAgencyid() {
            return agencyid;
        }
    }
}
