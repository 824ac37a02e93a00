/*
 * Immutable pair of name and tel, both fixed by the constructor. There are no setters, so a change
 * needs a new instance.
 */
package com.prisanor.FeiNuoAgent.bean.teamleader;

/**
 * 已报名的团长 (a team leader already signed up).
 */
public class TeamLeaderAlreadyInfobean {

    private String name;
    private String tel;

    public TeamLeaderAlreadyInfobean(String name, String tel) {
        this.name = name;
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
