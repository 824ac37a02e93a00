/*
 * Models one order detail with its sub-orders as mutable types, with a getter and setter per field
 * and only default constructors. RetvalueBean holds the order-level values (event times, package
 * name and price, count, totals, refund, status and payment method) plus the listson list of
 * ListsonBean sub-orders. Each sub-order carries its own person, count, price, refund data and an
 * escort_json String. Every field starts at its default until a setter fills it, so a freshly
 * created instance reads nulls and zeros.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.util.List;

/**
 * 品鉴会订单详情 (tasting order detail) with its sub-orders.
 */
public class OrderDetailBean2_3_3 {

    public static class RetvalueBean {

        /**
         * Null until setListson is called. getListson returns the same list object, so changes
         * through it show up in this bean.
         */
        private List<ListsonBean> listson;
        private String begintime;
        private String comboname;
        /**
         * comboprice, price and refund_price are doubles, so totals derived from them are
         * approximate and may need rounding for display.
         */
        private double comboprice;
        private int count;
        /**
         * An int here, as in the list beans, not the long used by NewOrderDetailBean.
         */
        private int diff;
        private String endtime;
        private String ordercode;
        private String pay_time;
        private double price;
        private double refund_price;
        private String taseingname;
        private int status;
        /**
         * 0 until setPayment_method is called; no range is enforced here.
         */
        private int payment_method;

        public List<ListsonBean> getListson() {
            return listson;
        }

        public void setListson(List<ListsonBean> listson) {
            this.listson = listson;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getComboname() {
            return comboname;
        }

        public void setComboname(String comboname) {
            this.comboname = comboname;
        }

        public double getComboprice() {
            return comboprice;
        }

        public void setComboprice(double comboprice) {
            this.comboprice = comboprice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getRefund_price() {
            return refund_price;
        }

        public void setRefund_price(double refund_price) {
            this.refund_price = refund_price;
        }

        public String getTaseingname() {
            return taseingname;
        }

        public void setTaseingname(String taseingname) {
            this.taseingname = taseingname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(int payment_method) {
            this.payment_method = payment_method;
        }

        /**
         * One sub-order (one investigator and his companions); status is the parent order's.
         */
        public static class ListsonBean {

            private String tel;
            private String identity;
            private String name;
            /**
             * soncount and sonprice describe this sub-order alone and are set independently of the
             * parent's count and price. Nothing here checks that the sub-orders add up to the
             * parent.
             */
            private int soncount;
            private double sonprice;
            private String refund_time;
            /**
             * A plain int with no values defined in this class; it reads 0 until set.
             */
            private int refund_type;
            private double refund_price;
            /**
             * Kept as raw JSON text. Parsing it into companion entries is left to whoever reads
             * it, and a null or malformed value is not checked here.
             */
            private String escort_json;
            /**
             * A separate field with its own setter, so it matches the parent order's status only
             * if the caller copies that value in.
             */
            private int status;

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSoncount() {
                return soncount;
            }

            public void setSoncount(int soncount) {
                this.soncount = soncount;
            }

            public double getSonprice() {
                return sonprice;
            }

            public void setSonprice(double sonprice) {
                this.sonprice = sonprice;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }

            public int getRefund_type() {
                return refund_type;
            }

            public void setRefund_type(int refund_type) {
                this.refund_type = refund_type;
            }

            public double getRefund_price() {
                return refund_price;
            }

            public void setRefund_price(double refund_price) {
                this.refund_price = refund_price;
            }

            public String getEscort_json() {
                return escort_json;
            }

            public void setEscort_json(String escort_json) {
                this.escort_json = escort_json;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
