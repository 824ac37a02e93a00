// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate: the token of the
// OCR service (never issued here).
package com.baidu.ocr.sdk.model;

/** Access token of the OCR service. */
public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
