/*
 * Contract for a view that displays a large image: it reports image width, height and scale and
 * accepts a new scale. The image can come from a BitmapDecoderFactory (optionally with a drawable
 * to show), a resource id, a Drawable or a Bitmap. It also exposes a load flag and a
 * BlockImageLoader load listener.
 */
package com.prisanor.FeiNuoAgent.widget.lagerImage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.prisanor.FeiNuoAgent.widget.lagerImage.factory.BitmapDecoderFactory;

interface ILargeImageView {

    int getImageWidth();

    int getImageHeight();

    float getScale();

    void setScale(float scale);

    void setImage(BitmapDecoderFactory factory);

    void setImage(BitmapDecoderFactory factory, Drawable showDrawable);

    void setImage(@DrawableRes int id);

    void setImage(Drawable resDrawable);

    void setImage(Bitmap bitmap);

    void setImageDrawable(Drawable drawable);

    boolean hasLoad();

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);
}
