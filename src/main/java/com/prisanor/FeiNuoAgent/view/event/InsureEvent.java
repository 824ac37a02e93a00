/*
 * Carries one integer id as an event payload, replaceable after construction.
 */
package com.prisanor.FeiNuoAgent.view.event;

public class InsureEvent {

    private int baoMindId;

    public InsureEvent(int baoMindId) {
        this.baoMindId = baoMindId;
    }

    public int getBaoMindId() {
        return baoMindId;
    }

    public void setBaoMindId(int baoMindId) {
        this.baoMindId = baoMindId;
    }
}
