/*
 * Immutable title and id pair fixed by the constructor, with no setters; toString prints both,
 * with the title quoted, for logging.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

import java.io.Serializable;

/**
 * 项目 (a project to choose); passed as "projectInfoBean(s)".
 */
public class ProjectInfoBean implements Serializable {

    private String title;
    private int id;

    public ProjectInfoBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "ProjectInfoBean{" +
                "title='" + title + '\'' +
                ", id=" + id +
                '}';
    }
}
