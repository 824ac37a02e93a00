/*
 * Wraps one page of team-leader orders: RetvalueBean holds the list of ListBean entries, each
 * built by a single seventeen-argument constructor and then only read. Getters expose username,
 * price, diff, orderid, refund_price and refund_time.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.util.List;

/**
 * 团长订单列表: retvalue holds one page of team-leader orders.
 */
public class NewOrderListBean {

    public static class RetvalueBean {

        /**
         * Returned as passed in, with no copy or null check.
         */
        private List<ListBean> list;

        public RetvalueBean(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            private String taseingname;
            private double leadprice;
            private String username;
            private double price;
            private String pay_failed_time;
            private int count;
            /**
             * An int here, while NewOrderDetailBean keeps diff as a long, so copying a detail
             * value into this type would need a narrowing cast.
             */
            private int diff;
            private int status;
            private String leadname;
            private int orderid;
            private String ordercode;
            /**
             * A double, as is price, so refunded amounts are approximate binary values.
             */
            private double refund_price;
            private String refund_time;
            private int refund_type;
            private String taseingbegintime;
            private String taseingendtime;

            /**
             * Takes seventeen positional arguments. Unlike the detail bean, refund_price comes
             * before refund_time and the begin time before the end time, so the two constructors
             * cannot be called with the same argument order.
             */
            public ListBean(String content, String taseingname, double leadprice, String username, double price,
                            String pay_failed_time, int count, int diff, int status, String leadname, int orderid,
                            String ordercode, double refund_price, String refund_time, int refund_type,
                            String taseingbegintime, String taseingendtime) {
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
                this.refund_price = refund_price;
                this.refund_time = refund_time;
                this.refund_type = refund_type;
                this.taseingbegintime = taseingbegintime;
                this.taseingendtime = taseingendtime;
            }

            public String getUsername() {
                return username;
            }

            public double getPrice() {
                return price;
            }

            public int getDiff() {
                return diff;
            }

            public int getOrderid() {
                return orderid;
            }

            public double getRefund_price() {
                return refund_price;
            }

            public String getRefund_time() {
                return refund_time;
            }
        }
    }
}
