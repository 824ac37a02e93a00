// Stand-in for the Getui push SDK (com.igexin.sdk), which only Getui's own repository serves: a
// notification message (type only).
package com.igexin.sdk.message;

/** A notification shown by the push SDK. */
public class GTNotificationMessage {
}
