// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow): a full-width PopupWindow whose content view the
// subclass builds in onCreatePopupView(); a tap on getClickToDismissView() closes it.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected Context mContext;
    private final View mPopupView;
    private final PopupWindow mPopupWindow;

    /** Creates the popup view at once, so a subclass's field initialisers can look up its views. */
    public BasePopupWindow(Context context) {
        mContext = context;
        // This stub never calls initShowAnimation or initAnimaView, so no show animation plays.
        // BasePopup plays that animation on that view whenever the popup is shown.
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    /** The animation played on initAnimaView() when the popup shows. */
    protected abstract Animation initShowAnimation();

    /** The view whose tap dismisses the popup (usually the dimmed area around the content). */
    public abstract View getClickToDismissView();

    /** Builds the whole popup view. */
    public abstract View onCreatePopupView();

    /** The part of the popup view that is animated. */
    public abstract View initAnimaView();

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    /** A vertical slide from start to end (pixels) taking the given milliseconds. */
    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** Sets the listener on every given view that exists. */
    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Closes the popup at once, without an exit animation. */
    public void dismissWithOutAnima() {
        mPopupWindow.dismiss();
    }
}
