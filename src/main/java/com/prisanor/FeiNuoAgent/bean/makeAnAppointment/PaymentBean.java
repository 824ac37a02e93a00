package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

/**
 * 支付方式 (a payment way): its name and id.
 */
public class PaymentBean {

    private String content;
    private int id;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public PaymentBean(String content, int id) {
        this.content = content;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    /**
     * The payment way's name, the same text as getContent().
     */
    public String getPayWay() {
        return content;
    }
}
