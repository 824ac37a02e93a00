// Stand-in for EasyPopup 1.1.x (com.zyyoona7.popup.EasyPopup): a PopupWindow built from a layout, shown next to an
// anchor view, optionally dimming the window behind it.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Chained set-up: create().setContentView(..).setFocusAndOutsideEnable(..).apply(), then showAtAnchorView.
 * Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom. Horizontal gravity: 0 centre,
 * 1 left of, 2 right of, 3 align left, 4 align right.
 */
public class EasyPopup {

    private static final int CENTER = 0;
    private static final int ABOVE = 1;
    private static final int BELOW = 2;
    private static final int ALIGN_TOP = 3;
    private static final int ALIGN_BOTTOM = 4;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int ALIGN_LEFT = 3;
    private static final int ALIGN_RIGHT = 4;

    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ColorDrawable dimDrawable;
    private ViewGroup dimView;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** Focusable, and a touch outside the popup dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        this.dimColor = color;
        return this;
    }

    /** Builds the PopupWindow from the settings so far. */
    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /** Shows the popup at the anchor, placed by the two gravities, then moved by x and y pixels. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // Offsets are relative to the anchor's bottom-left corner, where showAsDropDown places the popup.
        int yOff;
        switch (vertGravity) {
            case ABOVE:
                yOff = -(anchorHeight + popupHeight);
                break;
            case BELOW:
                yOff = 0;
                break;
            case ALIGN_TOP:
                yOff = -anchorHeight;
                break;
            case ALIGN_BOTTOM:
                yOff = -popupHeight;
                break;
            default:
                yOff = -(anchorHeight + popupHeight) / 2;
                break;
        }
        int xOff;
        switch (horizGravity) {
            case LEFT:
                xOff = -popupWidth;
                break;
            case RIGHT:
                xOff = anchorWidth;
                break;
            case ALIGN_LEFT:
                xOff = 0;
                break;
            case ALIGN_RIGHT:
                xOff = anchorWidth - popupWidth;
                break;
            default:
                xOff = (anchorWidth - popupWidth) / 2;
                break;
        }
        showDim(anchor);
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void showDim(View anchor) {
        if (!backgroundDimEnable || !(anchor.getRootView() instanceof ViewGroup)) {
            return;
        }
        clearDim();
        dimView = (ViewGroup) anchor.getRootView();
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = dimView.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        if (dimView != null) {
            dimView.getOverlay().remove(dimDrawable);
            dimView = null;
            dimDrawable = null;
        }
    }
}
