package com.prisanor.FeiNuoAgent.bean;

/**
 * 项目列表: each entry wraps its project (fthProject).
 */
public class ProjectBean {

    /**
     * An entry holds no id or name of its own; both sit in fthProject.
     */
    public static class RetvalueBean {

        private FthProjectBean fthProject;

        /**
         * fthProject is kept as passed in and may be null.
         */
        public RetvalueBean(FthProjectBean fthProject) {
            this.fthProject = fthProject;
        }

        public static class FthProjectBean {

            private int id;
            private String name;

            public FthProjectBean(int id, String name) {
                this.id = id;
                this.name = name;
            }
        }

        /**
         * Sent beside fthProject; nothing of it is read.
         */
        public static class RestMapBean {
        }
    }
}
