/*
 * Wraps one page of tasting orders: RetvalueBean holds ListBean entries, each an order with price,
 * count, status, refund amount, id and code. ListBean has two constructors: a no-argument one that
 * leaves every field at its default, and a nine-argument one that fills them all. There are no
 * setters, so an entry made with the empty constructor stays at those defaults.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.io.Serializable;
import java.util.List;

/**
 * 品鉴会订单列表: retvalue holds one page of orders.
 */
public class OrderBean {

    public static class RetvalueBean {

        private List<ListBean> list;

        public RetvalueBean(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order; passed in an Intent as "bean".
         */
        public static class ListBean implements Serializable {

            private double orderprice;
            private String pay_failed_time;
            private int diff;
            private int status;
            private String ordername;
            private int ordercount;
            private double refund_price;
            private int orderid;
            private String ordercode;

            /**
             * Leaves the numbers at 0 or 0.0 and all three Strings null, with no setters to change
             * them afterwards.
             */
            public ListBean() {
            }

            /**
             * Takes nine positional arguments, including two adjacent ints, diff then status;
             * swapping those two still compiles, so call sites must match this order.
             */
            public ListBean(double orderprice, String pay_failed_time, int diff, int status, String ordername,
                            int ordercount, double refund_price, int orderid, String ordercode) {
                this.orderprice = orderprice;
                this.pay_failed_time = pay_failed_time;
                this.diff = diff;
                this.status = status;
                this.ordername = ordername;
                this.ordercount = ordercount;
                this.refund_price = refund_price;
                this.orderid = orderid;
                this.ordercode = ordercode;
            }

            public double getOrderprice() {
                return orderprice;
            }

            public String getPay_failed_time() {
                return pay_failed_time;
            }

            public int getDiff() {
                return diff;
            }

            public String getOrdername() {
                return ordername;
            }

            public int getOrdercount() {
                return ordercount;
            }

            public double getRefund_price() {
                return refund_price;
            }

            public int getOrderid() {
                return orderid;
            }
        }
    }
}
