/*
 * Holds the server's copy of a message just sent: its uid, text, new id, time, image and type, set
 * once in the constructor. Getters expose the uid, message id, time and image.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * The message just sent, as saved by the server.
 */
public class SendBackInfo {

    private int uid;
    private String content;
    private int id;
    private String addtime;
    private String img;
    private int type;

    public SendBackInfo(int uid, String content, int id, String addtime, String img, int type) {
        this.uid = uid;
        this.content = content;
        this.id = id;
        this.addtime = addtime;
        this.img = img;
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public int getId() {
        return id;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getImg() {
        return img;
    }
}
