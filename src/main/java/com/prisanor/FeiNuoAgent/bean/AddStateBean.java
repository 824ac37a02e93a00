/*
 * Groups a customer's marks in RetvalueBean as two lists: those already added and those still
 * available. Each mark is an id with its label, fixed at construction.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

/**
 * 客户标记: the marks already added (select) and those not yet added (unselected).
 */
public class AddStateBean {

    public static class RetvalueBean {

        private List<SelectBean> select;
        private List<UnselectedBean> unselected;

        /**
         * Both lists are stored as given and returned by reference, so the caller owns them; a
         * null argument comes back as null from its getter.
         */
        public RetvalueBean(List<SelectBean> select, List<UnselectedBean> unselected) {
            this.select = select;
            this.unselected = unselected;
        }

        public List<SelectBean> getSelect() {
            return select;
        }

        public List<UnselectedBean> getUnselected() {
            return unselected;
        }

        /**
         * SelectBean and UnselectedBean have identical fields and constructors but are separate
         * types. Moving a mark between the lists needs a new object of the other type.
         */
        public static class SelectBean {

            private int id;
            private String label;

            /**
             * Read-only after construction: there are no setters.
             */
            public SelectBean(int id, String label) {
                this.id = id;
                this.label = label;
            }

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }

        public static class UnselectedBean {

            private int id;
            private String label;

            public UnselectedBean(int id, String label) {
                this.id = id;
                this.label = label;
            }

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
