package com.prisanor.FeiNuoAgent.bean;

/**
 * 分享图片 shown in the share list.
 */
public class ShareProject {

    private String pic;

    /**
     * There is no setter, so pic is fixed once built.
     */
    public ShareProject(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }
}
