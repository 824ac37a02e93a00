/*
 * Carries the server's answer to saving a tasting order: the new order id, a type code telling
 * which branch follows, and, for the payment branch, a nested PaymapBean with the fields a WeChat
 * pay request needs. All values are fixed at construction and only read afterwards.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * Reply of the tasting order: type 1 = order saved (no payment), type 2 = WeChat payment
 * parameters in paymap ("package" is held as packageX).
 */
public class NewsavetaseingorderEntity {

    /**
     * Read this only after checking type, since only type 2 carries payment parameters.
     */
    private PaymapBean paymap;
    private int orderid;
    private int type;

    public NewsavetaseingorderEntity(PaymapBean paymap, int orderid, int type) {
        this.paymap = paymap;
        this.orderid = orderid;
        this.type = type;
    }

    public PaymapBean getPaymap() {
        return paymap;
    }

    public int getOrderid() {
        return orderid;
    }

    public int getType() {
        return type;
    }

    public static class PaymapBean {

        private String appid;
        private String noncestr;
        /**
         * The field cannot be named package because that is a Java keyword.
         */
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * Kept as the String received, not as a number.
         */
        private String timestamp;

        public PaymapBean(String appid, String noncestr, String packageX, String partnerid, String prepayid, String sign, String timestamp) {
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
    }
}
