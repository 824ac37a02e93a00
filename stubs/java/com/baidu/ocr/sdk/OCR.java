// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate. The OCR service
// cannot be reached here: every call answers through onError that recognition is unavailable.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/** Entry point of the OCR SDK. */
public class OCR {
    private static final String UNAVAILABLE = "OCR recognition is unavailable";
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Fetches the service token; answers onError, as no token can be had. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // Fails at once, inside this call; the SDK instead asks Baidu's service for a token.
        listener.onError(new OCRError(UNAVAILABLE));
    }

    /** Reads an ID card photo; answers onError, as recognition is unavailable. */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(UNAVAILABLE));
    }
}
