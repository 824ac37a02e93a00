// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate: the error handed
// to OnResultListener.onError.
package com.baidu.ocr.sdk.exception;

/** Why an OCR call failed. */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
