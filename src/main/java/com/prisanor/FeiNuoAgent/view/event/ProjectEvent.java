package com.prisanor.FeiNuoAgent.view.event;

/**
 * Event carrying the selected project (sign-up) id.
 */
public class ProjectEvent {

    private int projectId;

    public ProjectEvent(int projectId) {
        this.projectId = projectId;
    }

    /**
     * The same id that was passed to the constructor.
     */
    public int getProjectId() {
        return projectId;
    }
}
