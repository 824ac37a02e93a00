/*
 * Holds a customer with his sign-ups in RetvalueBean, three levels deep: each ProjectBean is one
 * project entry and carries a list of TeamBean members. Constructors set all fields once and
 * getters read them. The one exception is the check flag on ProjectBean, which setCheck changes.
 * Lists are stored and returned by reference, so edits made through a getter change this object.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

/**
 * 客户及其报名项目 (customer with the projects he signed up for).
 */
public class CustomerProjectBean {

    public static class RetvalueBean {

        private int id;
        private String sex;
        private String address;
        private int age;
        private String tel;
        private String name;
        /**
         * star is an int and follow a String; neither is parsed or range-checked here.
         */
        private int star;
        private String follow;
        private String usertel;
        private List<ProjectBean> project;

        /**
         * Takes ten positional arguments, among them the adjacent Strings tel and name, and follow
         * and usertel, so a swap compiles silently. sex, address, age and tel have no getters.
         */
        public RetvalueBean(int id, String sex, String address, int age, String tel, String name, int star, String follow, String usertel, List<ProjectBean> project) {
            this.id = id;
            this.sex = sex;
            this.address = address;
            this.age = age;
            this.tel = tel;
            this.name = name;
            this.star = star;
            this.follow = follow;
            this.usertel = usertel;
            this.project = project;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStar() {
            return star;
        }

        public String getFollow() {
            return follow;
        }

        public String getUsertel() {
            return usertel;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        /**
         * One project (sign-up) of the customer; check marks the selected one.
         */
        public static class ProjectBean {

            private int id;
            private String addtime;
            private String source;
            /**
             * The only field in ProjectBean without a getter. pojectStatus, spelled as it stands,
             * is a separate String that getPojectStatus returns.
             */
            private int status;
            private String pojectStatus;
            private String pname;
            private String hous;
            /**
             * pid and id are two separate ints, each set from its own constructor argument, so
             * mixing them up compiles silently.
             */
            private int pid;
            private String visitTime;
            private List<TeamBean> team;
            /**
             * Not a constructor argument, so every ProjectBean starts unchecked (false) and only
             * setCheck changes it. Nothing here keeps a single entry checked across a list; the
             * caller must clear the others.
             */
            private boolean check;

            /**
             * Arguments follow field order. addtime and source are adjacent Strings, as are
             * pojectStatus, pname and hous, so a swapped pair compiles but stores the wrong
             * values.
             */
            public ProjectBean(int id, String addtime, String source, int status, String pojectStatus, String pname, String hous, int pid, String visitTime, List<TeamBean> team) {
                this.id = id;
                this.addtime = addtime;
                this.source = source;
                this.status = status;
                this.pojectStatus = pojectStatus;
                this.pname = pname;
                this.hous = hous;
                this.pid = pid;
                this.visitTime = visitTime;
                this.team = team;
            }

            public int getId() {
                return id;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getSource() {
                return source;
            }

            public String getPojectStatus() {
                return pojectStatus;
            }

            public String getPname() {
                return pname;
            }

            public String getHous() {
                return hous;
            }

            public int getPid() {
                return pid;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public List<TeamBean> getTeam() {
                return team;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * 相关团队成员: ascription 0/1 tells whose member it is.
             */
            public static class TeamBean {

                /**
                 * An int kept as given; nothing here limits it to 0 or 1.
                 */
                private int ascription;
                private String name;
                private String tel;
                /**
                 * This member's own pname, separate from the enclosing ProjectBean's pname; the
                 * two are not linked.
                 */
                private String pname;
                private String img;
                private String type;

                /**
                 * Six positional arguments, five of them Strings in a row (name, tel, pname, img,
                 * type), so argument order is the only thing keeping them apart.
                 */
                public TeamBean(int ascription, String name, String tel, String pname, String img, String type) {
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
    }
}
