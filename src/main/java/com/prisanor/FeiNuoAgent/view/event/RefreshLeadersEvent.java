/*
 * Holds nothing; only the type of an instance tells receivers anything.
 */
package com.prisanor.FeiNuoAgent.view.event;

public class RefreshLeadersEvent {
}
