package com.prisanor.FeiNuoAgent.view.activity.event;

/**
 * Event telling the team list rows to redraw.
 */
public class MyTeamEvent {
}
