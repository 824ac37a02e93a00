package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

/**
 * 培训标签 (a training label); lists of them are passed in an Intent.
 */
public class TrainingLabel implements Serializable {

    private String name;
    private int type;

    public TrainingLabel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
