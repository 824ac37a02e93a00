// Stand-in for the Getui push SDK (com.igexin.sdk), which only Getui's own repository serves: a
// transparent (data) message.
package com.igexin.sdk.message;

/** A data message with its raw payload. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
