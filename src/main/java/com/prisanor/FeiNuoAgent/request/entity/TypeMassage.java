/*
 * Holds one message record: the poster's image, phone and name, the add time, a count, a type
 * code, a title name, the content, and an is_jx value stored as an int. Values come in through a
 * single nine-argument constructor and are then read or replaced through getters and setters that
 * do no checking.
 */
package com.prisanor.FeiNuoAgent.request.entity;

public class TypeMassage {

    private String userimg;
    private String addtime;
    private int count;
    private String usertel;
    private int type;
    private String titlename;
    private String content;
    private int is_jx;
    private String username;

    /**
     * Six of the nine arguments are Strings (userimg, addtime, usertel, titlename, content,
     * username) and three are ints (count, type, is_jx). A call that swaps two Strings or two ints
     * still compiles and stores values in the wrong fields.
     */
    public TypeMassage(String userimg, String addtime, int count, String usertel, int type, String titlename, String content, int is_jx, String username) {
        this.userimg = userimg;
        this.addtime = addtime;
        this.count = count;
        this.usertel = usertel;
        this.type = type;
        this.titlename = titlename;
        this.content = content;
        this.is_jx = is_jx;
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getUsertel() {
        return usertel;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_jx() {
        return is_jx;
    }

    public void setIs_jx(int is_jx) {
        this.is_jx = is_jx;
    }

    @Override
    public String toString() {
        return "TypeMassage{" +
                "content='" + content + '\'' +
                ", addtime='" + addtime + '\'' +
                ", username='" + username + '\'' +
                ", count=" + count +
                ", titlename='" + titlename + '\'' +
                ", userimg='" + userimg + '\'' +
                ", usertel='" + usertel + '\'' +
                ", type=" + type +
                ", is_jx=" + is_jx +
                '}';
    }
}
