package com.prisanor.FeiNuoAgent.view.activity.event;

/**
 * Event for the home page red dots: unread count and push status.
 */
public class HomeAppStateEvent {

    private int read_num;
    private int status;

    /**
     * Both values are fixed once the event is built; read_num is the unread count.
     */
    public HomeAppStateEvent(int read_num, int status) {
        this.read_num = read_num;
        this.status = status;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getStatus() {
        return status;
    }
}
