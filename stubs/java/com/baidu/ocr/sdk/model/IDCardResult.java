// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate: the fields read
// from an ID card.
package com.baidu.ocr.sdk.model;

/** Name and number read from the front of an ID card. */
public class IDCardResult {
    private final Word name;
    private final Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
