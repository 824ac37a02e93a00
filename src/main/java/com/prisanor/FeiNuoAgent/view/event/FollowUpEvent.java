package com.prisanor.FeiNuoAgent.view.event;

/**
 * Event: the follow-up records of a project changed (carries its id).
 */
public class FollowUpEvent {

    private int id;

    public FollowUpEvent(int id) {
        this.id = id;
    }

    /**
     * getPid returns the id that was passed to the constructor.
     */
    public int getPid() {
        return id;
    }
}
