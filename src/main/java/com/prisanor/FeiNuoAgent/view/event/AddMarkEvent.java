package com.prisanor.FeiNuoAgent.view.event;

/**
 * Event: a customer label was added (carries its id).
 */
public class AddMarkEvent {

    private int id;

    /**
     * The id is fixed at construction; the event holds no other state.
     */
    public AddMarkEvent(int id) {
        this.id = id;
    }
}
