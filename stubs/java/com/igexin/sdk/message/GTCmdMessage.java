// Stand-in for the Getui push SDK (com.igexin.sdk), which only Getui's own repository serves: the
// result of a command (type only).
package com.igexin.sdk.message;

/** Result of a push command. */
public class GTCmdMessage {
}
