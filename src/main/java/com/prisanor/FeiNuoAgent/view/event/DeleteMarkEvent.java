package com.prisanor.FeiNuoAgent.view.event;

/**
 * Event: a customer label was removed (carries its id).
 */
public class DeleteMarkEvent {

    private int id;

    /**
     * The id is fixed at construction; the event holds no other state.
     */
    public DeleteMarkEvent(int id) {
        this.id = id;
    }
}
