/*
 * One home-page banner: an image address to show and a link string, plus id, user id, rank and
 * time, all set once in the constructor.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * 首页轮播图 (a home banner) and the link it opens.
 */
public class Selectslideshow {

    private int id;
    private String img;
    private int userid;
    private int rank;
    private String addtime;
    private String link;

    public Selectslideshow(int id, String img, int userid, int rank, String addtime, String link) {
        this.id = id;
        this.img = img;
        this.userid = userid;
        this.rank = rank;
        this.addtime = addtime;
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
