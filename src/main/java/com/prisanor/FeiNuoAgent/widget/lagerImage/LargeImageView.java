/*
 * Maps image pixels to view pixels with one factor, getTotalScale: the view width divided by the
 * image width, times mScale. Touches go to a ScaleGestureDetector and a GestureDetector, whose
 * callbacks change mScale and the offsets through zoomTo and clampOffsets and then invalidate.
 * onDraw translates and scales the canvas, then either draws the whole drawable or asks
 * BlockImageLoader for the blocks covering the visible part. The loader's callbacks invalidate and
 * are passed on to the listener set with setOnImageLoadListener. Each setImage resets zoom and
 * scroll, and the drawable and factory sources displace each other.
 */
package com.prisanor.FeiNuoAgent.widget.lagerImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.prisanor.FeiNuoAgent.widget.lagerImage.factory.BitmapDecoderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图显示: shows one image fitted to the view's width (centred when it is shorter than the view).
 * A BitmapDecoderFactory source is drawn in blocks by BlockImageLoader, so very large images need
 * little memory; a drawable, resource or bitmap is drawn whole. Dragging scrolls, pinching or a
 * double tap zooms (1x to 4x); a tap and a long press reach the click and long-click listeners.
 */
public class LargeImageView extends View implements ILargeImageView {
    /**
     * Upper bound for mScale in zoomTo; the lower bound there is 1, the fit-to-width size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Owned by this view: stopped when a drawable is set and when the view leaves its window.
     */
    private final BlockImageLoader imageBlockLoader = new BlockImageLoader();
    /**
     * Reused on every draw; getDrawData clears and refills it.
     */
    private final List<BlockImageLoader.DrawData> drawData = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * Part of the image, in image pixels, that the view shows; refilled in each onDraw.
     */
    private final Rect visibleRect = new Rect();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    /** Whole-image source; null when the image comes from a decoder factory. */
    private Drawable mDrawable;
    /** Shown while a decoder factory's image is opening. */
    private Drawable mShowDrawable;
    /** Zoom over the fit-to-width size. */
    private float mScale = 1f;
    /** Scroll position in view pixels. */
    private float offsetX;
    private float offsetY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view registers itself as the loader's listener so it can repaint when the size or
        // new blocks arrive, and relays each event to the outer listener if one is set.
        imageBlockLoader.setOnImageLoadListener(new BlockImageLoader.OnImageLoadListener() {
            @Override
            public void onLoadImageSize(int imageWidth, int imageHeight) {
                invalidate();
                if (onImageLoadListener != null) {
                    onImageLoadListener.onLoadImageSize(imageWidth, imageHeight);
                }
            }

            @Override
            public void onBlockImageLoadFinished() {
                invalidate();
                if (onImageLoadListener != null) {
                    onImageLoadListener.onBlockImageLoadFinished();
                }
            }

            @Override
            public void onLoadFail(Exception e) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onLoadFail(e);
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls, taps and long
                // presses for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!hasLoad()) {
                    return false;
                }
                if (getContentWidth() > getWidth()) {
                    // Zoomed wider than the view: keep horizontal drags from the parent (a pager).
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX and distanceY are the old position minus the new one, so adding them
                // moves the content with the finger; clampOffsets then keeps the view inside the
                // content.
                offsetX += distanceX;
                offsetY += distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap at 1x zooms to 2x around the tapped point; at any larger scale it
                // goes back to 1x.
                zoomTo(mScale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous scale event, so multiplying
                // keeps the pinch cumulative, and zoomTo clamps the product.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public int getImageWidth() {
        if (mDrawable != null) {
            return mDrawable.getIntrinsicWidth();
        }
        return imageBlockLoader.getWidth();
    }

    @Override
    public int getImageHeight() {
        if (mDrawable != null) {
            return mDrawable.getIntrinsicHeight();
        }
        return imageBlockLoader.getHeight();
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void setScale(float scale) {
        // Zooms around the view's centre.
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory) {
        setImage(factory, null);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory, Drawable showDrawable) {
        // Clearing mDrawable first makes getImageWidth, getImageHeight and hasLoad read the
        // loader; until it reports, hasLoad is false and onDraw shows showDrawable.
        mDrawable = null;
        mShowDrawable = showDrawable;
        reset();
        imageBlockLoader.load(factory);
        invalidate();
    }

    @Override
    public void setImage(@DrawableRes int id) {
        setImage(ContextCompat.getDrawable(getContext(), id));
    }

    @Override
    public void setImage(Drawable resDrawable) {
        // Stopping the loader drops any late result of an earlier factory and evicts its cached
        // blocks.
        imageBlockLoader.stop();
        mShowDrawable = null;
        mDrawable = resDrawable;
        reset();
        invalidate();
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setImage(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImage(drawable);
    }

    @Override
    public boolean hasLoad() {
        if (mDrawable != null) {
            // A drawable without an intrinsic size, such as a plain colour reporting -1, counts as
            // not loaded, because the fit-to-width scale needs a positive width.
            return mDrawable.getIntrinsicWidth() > 0 && mDrawable.getIntrinsicHeight() > 0;
        }
        return imageBlockLoader.hasLoad();
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    private void reset() {
        mScale = 1f;
        offsetX = 0;
        offsetY = 0;
    }

    /** View pixels per image pixel. */
    private float getTotalScale() {
        int imageWidth = getImageWidth();
        // Example: a 2000px-wide image in a 1000px-wide view at mScale 2 gives 1000 / 2000 * 2 =
        // 1.0. A zero image width yields 0 instead of dividing by zero.
        return imageWidth > 0 ? (float) getWidth() / imageWidth * mScale : 0;
    }

    private float getContentWidth() {
        return getImageWidth() * getTotalScale();
    }

    private float getContentHeight() {
        return getImageHeight() * getTotalScale();
    }

    private void clampOffsets() {
        // Offsets range from 0 to the content size minus the view size; when the content is
        // smaller, the upper bound is negative and max pins the offset at 0. Example: content 3000
        // wide in a 1000-wide view allows offsetX from 0 to 2000.
        offsetX = Math.max(0, Math.min(offsetX, getContentWidth() - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, getContentHeight() - getHeight()));
    }

    /** Zooms to scale (kept within 1..MAX_SCALE), keeping the point under focusX, focusY still. */
    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        float ratio = newScale / mScale;
        // The point under the focus sits at offset plus focus in content pixels; scaling that by
        // ratio and subtracting focus keeps it under the focus. Example: offsetX 0 and focusX 500
        // going from 1x to 2x gives (0 + 500) * 2 - 500 = 500.
        offsetX = (offsetX + focusX) * ratio - focusX;
        offsetY = (offsetY + focusY) * ratio - focusY;
        mScale = newScale;
        clampOffsets();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the content size through getTotalScale, so the old offsets are
        // clamped again.
        clampOffsets();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping bumps the loader's generation, so results still decoding are dropped, and
        // cached blocks are evicted.
        imageBlockLoader.stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true claims the gesture so its later events
        // keep arriving here.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasLoad()) {
            if (mShowDrawable != null) {
                int w = mShowDrawable.getIntrinsicWidth();
                int h = mShowDrawable.getIntrinsicHeight();
                // The placeholder is drawn at its own size, centred and unscaled.
                int left = (getWidth() - w) / 2;
                int top = (getHeight() - h) / 2;
                mShowDrawable.setBounds(left, top, left + w, top + h);
                mShowDrawable.draw(canvas);
            }
            return;
        }
        float scale = getTotalScale();
        float contentWidth = getContentWidth();
        float contentHeight = getContentHeight();
        // Along each axis the content is centred when smaller than the view; otherwise it is
        // shifted by the scroll offset.
        float left = contentWidth < getWidth() ? (getWidth() - contentWidth) / 2 : -offsetX;
        float top = contentHeight < getHeight() ? (getHeight() - contentHeight) / 2 : -offsetY;
        int save = canvas.save();
        canvas.translate(left, top);
        // After translate then scale the canvas works in image pixels, so the bounds and block
        // rectangles below are given in image pixels.
        canvas.scale(scale, scale);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, getImageWidth(), getImageHeight());
            mDrawable.draw(canvas);
        } else {
            // Inverts the canvas mapping to find the image pixels the view covers, flooring and
            // ceiling so partly visible pixels count. Example: left -500, scale 0.5 and a
            // 1000-wide view give x from 1000 to 3000.
            visibleRect.set((int) Math.floor(-left / scale), (int) Math.floor(-top / scale),
                    (int) Math.ceil((getWidth() - left) / scale), (int) Math.ceil((getHeight() - top) / scale));
            // Clipping to the image bounds keeps block rows and columns inside the image; when
            // nothing overlaps, no blocks are requested.
            if (visibleRect.intersect(0, 0, getImageWidth(), getImageHeight())) {
                // getDrawData puts the thumbnail first and the sharper cached blocks after it, so
                // drawing in list order paints the blocks over the thumbnail.
                imageBlockLoader.getDrawData(scale, visibleRect, drawData);
                for (BlockImageLoader.DrawData data : drawData) {
                    canvas.drawBitmap(data.bitmap, data.src, data.imageRect, paint);
                }
            }
        }
        // Restores the canvas saved above, undoing the translate and scale.
        canvas.restoreToCount(save);
    }
}
