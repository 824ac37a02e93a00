package com.prisanor.FeiNuoAgent.view.event;

/**
 * Event carrying the push message type (6 = sign-up message, 7 = deal message).
 */
public class MessageEvent {

    private int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    /**
     * One of the codes in the class comment; any other value is passed through unchecked.
     */
    public int getType() {
        return type;
    }
}
