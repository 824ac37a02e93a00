/*
 * Subclasses the push SDK's PushService unchanged, giving it a class in the app's package.
 */
package com.prisanor.FeiNuoAgent.service;

public class PushService extends com.igexin.sdk.PushService {
}
