/*
 * Read-only record of one person's nine values, all set in the constructor. It is Serializable so
 * it can be carried in an Intent extra. Six values have getters, while id, store and sid are
 * stored and serialized but not exposed here.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

/**
 * 员工 / 店长信息 (a clerk or store manager); passed in an Intent as "getClerkInfo232Entity".
 */
public class GetClerkInfo232Entity implements Serializable {

    private String identity;
    private String pname;
    private String name;
    private String tel;
    private int pid;
    private int id;
    private String store;
    private int type;
    private int sid;

    /**
     * The order is identity, pname, name, tel, then pid and id. Both of those are ints, so
     * swapping them compiles without error.
     */
    public GetClerkInfo232Entity(String identity, String pname, String name, String tel, int pid, int id, String store, int type, int sid) {
        this.identity = identity;
        this.pname = pname;
        this.name = name;
        this.tel = tel;
        this.pid = pid;
        this.id = id;
        this.store = store;
        this.type = type;
        this.sid = sid;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPname() {
        return pname;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }
}
