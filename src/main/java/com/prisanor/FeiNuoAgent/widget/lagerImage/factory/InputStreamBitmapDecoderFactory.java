package com.prisanor.FeiNuoAgent.widget.lagerImage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {

    /**
     * Kept as given; each made() call reads from wherever this stream currently is.
     */
    private InputStream inputStream;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        // The false argument asks for a non-shareable decoder.
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
