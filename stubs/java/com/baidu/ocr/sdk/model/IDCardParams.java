// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate: what to recognise
// in an ID card photo.
package com.baidu.ocr.sdk.model;

import java.io.File;

/** The photo and the side of the card to recognise. */
public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";

    private File imageFile;
    private String idCardSide;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }
}
