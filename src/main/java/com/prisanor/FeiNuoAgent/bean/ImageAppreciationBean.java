/*
 * Describes one image tile by id and icon URI, plus two flags, showAdd and isLocal, that both
 * start false. The four-argument constructor sets all of them, and setters can change any of them
 * later.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;

/**
 * 项目鉴赏数据bean类
 */
public class ImageAppreciationBean implements Serializable {
    private int id;
    private String icoUri;
    private boolean showAdd = false;
    private boolean isLocal = false;

    public ImageAppreciationBean(int id,boolean showAdd, boolean isLocal, String icoUri) {
        this.id=id;
        this.showAdd = showAdd;
        this.isLocal = isLocal;
        this.icoUri = icoUri;
    }

    /**
     * Sets only icoUri, leaving id at 0 and both flags false.
     */
    public ImageAppreciationBean(String icoUri) {
        this.icoUri = icoUri;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public void setIcoUri(String icoUri) {
        this.icoUri = icoUri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

}
