/*
 * Holds the message screen's view passed to its constructor and declares no parsing or request
 * methods in its body.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.WriteMessageContract;

/**
 * Describe:留言
 */
public class WriteMessageModel implements WriteMessageContract.Model {
    private WriteMessageContract.View view;

    public WriteMessageModel() {
    }

    public WriteMessageModel(WriteMessageContract.View view) {
        this.view = view;
    }
}
