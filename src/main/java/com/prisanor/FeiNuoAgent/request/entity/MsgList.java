/*
 * Holds one entry of a conversation list: the latest message's text, type and time, the other
 * user's id, name and avatar, and a read state. AdvisoryCenterModel.getmsglist builds one per JSON
 * element through the constructor. The getters and setters then read and replace fields with no
 * checks, so null strings and any int value are accepted.
 */
package com.prisanor.FeiNuoAgent.request.entity;

public class MsgList {

    private String last_msg;//消息
    private int toid;//用户id
    private int last_msg_type;//消息类型
    private String img;//用户头像
    private int read_state;//阅读状态
    private String last_msg_time;//最后消息日期
    private String name;//用户名

    /**
     * Arguments are positional and four of them are Strings, so swapping last_msg, img,
     * last_msg_time or name still compiles. AdvisoryCenterModel.getmsglist relies on this exact
     * order.
     */
    public MsgList(String last_msg, int toid, int last_msg_type, String img, int read_state, String last_msg_time, String name) {
        this.last_msg = last_msg;
        this.toid = toid;
        this.last_msg_type = last_msg_type;
        this.img = img;
        this.read_state = read_state;
        this.last_msg_time = last_msg_time;
        this.name = name;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    public int getToid() {
        return toid;
    }

    public void setToid(int toid) {
        this.toid = toid;
    }

    public int getLast_msg_type() {
        return last_msg_type;
    }

    public void setLast_msg_type(int last_msg_type) {
        this.last_msg_type = last_msg_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getRead_state() {
        return read_state;
    }

    public void setRead_state(int read_state) {
        this.read_state = read_state;
    }

    public String getLast_msg_time() {
        return last_msg_time;
    }

    public void setLast_msg_time(String last_msg_time) {
        this.last_msg_time = last_msg_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "MsgList{" +
                "last_msg='" + last_msg + '\'' +
                ", toid=" + toid +
                ", last_msg_type=" + last_msg_type +
                ", img='" + img + '\'' +
                ", read_state=" + read_state +
                ", last_msg_time='" + last_msg_time + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
