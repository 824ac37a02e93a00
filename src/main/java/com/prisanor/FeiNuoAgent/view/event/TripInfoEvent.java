/*
 * Holds one integer id, set at construction and readable or replaceable through its getter and
 * setter.
 */
package com.prisanor.FeiNuoAgent.view.event;

public class TripInfoEvent {

    private int baomingId;

    public TripInfoEvent(int baomingId) {
        this.baomingId = baomingId;
    }

    public int getBaomingId() {
        return baomingId;
    }

    public void setBaomingId(int baomingId) {
        this.baomingId = baomingId;
    }
}
