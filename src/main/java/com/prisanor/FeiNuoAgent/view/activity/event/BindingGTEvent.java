package com.prisanor.FeiNuoAgent.view.activity.event;

/**
 * Event carrying the push client id, so the main screen binds it to the user.
 */
public class BindingGTEvent {

    private String gtId;

    /**
     * The id is kept as given; null or empty is not checked.
     */
    public BindingGTEvent(String gtId) {
        this.gtId = gtId;
    }

    public String getGtId() {
        return gtId;
    }
}
