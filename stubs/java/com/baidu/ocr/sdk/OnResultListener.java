// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate: result listener.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Receives the result of an OCR call, or its error. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
