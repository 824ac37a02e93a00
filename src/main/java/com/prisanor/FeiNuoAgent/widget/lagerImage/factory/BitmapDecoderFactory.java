/*
 * Contract for anything that can build a BitmapRegionDecoder on request, possibly failing with
 * IOException.
 */
package com.prisanor.FeiNuoAgent.widget.lagerImage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

}
