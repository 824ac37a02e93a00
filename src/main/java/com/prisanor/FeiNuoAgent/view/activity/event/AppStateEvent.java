package com.prisanor.FeiNuoAgent.view.activity.event;

/**
 * Event posted with the unread count and push status of an app state push.
 */
public class AppStateEvent {

    private int read_num;
    private int status;

    public AppStateEvent(int read_num, int status) {
        this.read_num = read_num;
        this.status = status;
    }
}
