/*
 * Holds the WeChat payment parameters for an order. The seven string fields are fixed by the
 * constructor, while the order id is the one mutable field and is set separately through
 * setOrderid.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * WeChat payment parameters returned for an order ("package" is held as packageX).
 */
public class Pay {

    private String appid;
    private String noncestr;
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    /**
     * Not set by the constructor, so it stays 0 until setOrderid is called; callers who need the
     * id must set it after building the object.
     */
    private int orderid;

    public Pay(String appid, String noncestr, String packageX, String partnerid, String prepayid, String sign, String timestamp) {
        this.appid = appid;
        this.noncestr = noncestr;
        this.packageX = packageX;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
