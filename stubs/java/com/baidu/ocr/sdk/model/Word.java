// Stand-in for the Baidu OCR SDK (com.baidu.ocr), which has no Maven coordinate: one recognised
// field.
package com.baidu.ocr.sdk.model;

/** A recognised text field; toString gives its text. */
public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
