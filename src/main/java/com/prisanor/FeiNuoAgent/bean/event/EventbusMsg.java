package com.prisanor.FeiNuoAgent.bean.event;

/**
 * Event carrying a type (1 = an appointment succeeded, reload the sign-up list).
 */
public class EventbusMsg {

    private int type;

    /**
     * type is fixed once built. No value other than 1 is given a meaning here.
     */
    public EventbusMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
