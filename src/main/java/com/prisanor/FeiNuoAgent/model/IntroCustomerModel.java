/*
 * Offers requestMeetings(page), whose empty body makes any call a no-op.
 */
package com.prisanor.FeiNuoAgent.model;

/**
 * 客户管理数据encapsulation层
 */
public class IntroCustomerModel {

    public void requestMeetings(int page) {
    }
}
