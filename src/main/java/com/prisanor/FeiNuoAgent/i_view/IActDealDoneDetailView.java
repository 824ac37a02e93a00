/*
 * Marker contract that adds nothing to IActDealDoneView, so implementers must supply all of its
 * callbacks.
 */
package com.prisanor.FeiNuoAgent.i_view;

public interface IActDealDoneDetailView extends IActDealDoneView {
}
