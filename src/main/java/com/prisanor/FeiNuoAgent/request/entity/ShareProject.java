package com.prisanor.FeiNuoAgent.request.entity;

/**
 * 分享图片 (a picture to share) with its size.
 */
public class ShareProject {

    private int size;
    private String url;

    public ShareProject(int size, String url) {
        this.size = size;
        this.url = url;
    }

    /**
     * This form leaves size at 0.
     */
    public ShareProject(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
