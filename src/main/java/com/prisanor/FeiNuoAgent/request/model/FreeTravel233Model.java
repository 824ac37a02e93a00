/*
 * Implements FreeTravel233Contract.Model without adding any methods. It only stores the view given
 * to its constructor, or null when built with the no-argument one.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.FreeTravel233Contract;

/**
 * @Describe 类的作用:实现FreeTravel233Contract.Model接口。
 */
public class FreeTravel233Model implements FreeTravel233Contract.Model {
    private FreeTravel233Contract.View view;


    public FreeTravel233Model(FreeTravel233Contract.View view) {
        this.view = view;
    }

    public FreeTravel233Model() {
    }
}
