/*
 * Wraps a bitmap in an anti-aliased RoundedBitmapDrawable with fixed rounded corners, built with
 * the resources that Mutils returns.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class BitmapUtil {
    public static RoundedBitmapDrawable roundImg(Bitmap bitmap) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(Mutils.getResources(), bitmap);
        roundedBitmapDrawable.setAntiAlias(true);
        // The radius is in pixels, so the visible rounding does not scale with screen density.
        roundedBitmapDrawable.setCornerRadius(15);
        return roundedBitmapDrawable;
    }
}
