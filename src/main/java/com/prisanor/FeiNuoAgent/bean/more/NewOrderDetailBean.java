/*
 * Carries one team-leader order detail in RetvalueBean. Sixteen values covering the event, the
 * people, prices, status and refund data are fixed by the constructor and read through getters.
 * There are no setters, so a refreshed detail means a new instance. Times are Strings kept as
 * given.
 */
package com.prisanor.FeiNuoAgent.bean.more;

/**
 * 团长订单详情 (team-leader order detail).
 */
public class NewOrderDetailBean {

    /**
     * diff is the time left to pay, in milliseconds.
     */
    public static class RetvalueBean {

        private String content;
        private String taseingname;
        /**
         * leadprice, price and refund_price are doubles, so sums of them are approximate and may
         * need rounding before display.
         */
        private double leadprice;
        private String username;
        private double price;
        private String pay_failed_time;
        private int count;
        /**
         * A long, whereas the list entry in NewOrderListBean keeps diff as an int. A countdown
         * built from it should stay in long arithmetic; for example, 90000 ms divided by 1000
         * gives 90 seconds.
         */
        private long diff;
        private int status;
        private String leadname;
        private int orderid;
        private String ordercode;
        private String refund_time;
        private String taseingendtime;
        private String taseingbegintime;
        private double refund_price;

        /**
         * Takes sixteen positional arguments. refund_time comes before the end and begin times,
         * and the end time comes before the begin time, so the argument order does not follow the
         * field meaning.
         */
        public RetvalueBean(String content, String taseingname, double leadprice, String username, double price, String pay_failed_time, int count, long diff, int status, String leadname, int orderid, String ordercode, String refund_time, String taseingendtime, String taseingbegintime, double refund_price) {
            this.content = content;
            this.taseingname = taseingname;
            this.leadprice = leadprice;
            this.username = username;
            this.price = price;
            this.pay_failed_time = pay_failed_time;
            this.count = count;
            this.diff = diff;
            this.status = status;
            this.leadname = leadname;
            this.orderid = orderid;
            this.ordercode = ordercode;
            this.refund_time = refund_time;
            this.taseingendtime = taseingendtime;
            this.taseingbegintime = taseingbegintime;
            this.refund_price = refund_price;
        }

        public String getTaseingname() {
            return taseingname;
        }

        public double getLeadprice() {
            return leadprice;
        }

        public String getUsername() {
            return username;
        }

        public double getPrice() {
            return price;
        }

        public String getPay_failed_time() {
            return pay_failed_time;
        }

        public long getDiff() {
            return diff;
        }

        public int getStatus() {
            return status;
        }

        public String getLeadname() {
            return leadname;
        }

        public int getOrderid() {
            return orderid;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public String getTaseingendtime() {
            return taseingendtime;
        }

        public String getTaseingbegintime() {
            return taseingbegintime;
        }

        public double getRefund_price() {
            return refund_price;
        }
    }
}
