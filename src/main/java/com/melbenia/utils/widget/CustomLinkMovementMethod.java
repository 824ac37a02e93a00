/*
 * Lets links in a TextView respond only to short taps. A press time is recorded on touch-down, and
 * on touch-up it is compared with a 500 ms threshold. Short presses go to LinkMovementMethod,
 * which fires the link; longer presses and all other touch actions are consumed here.
 */
package com.melbenia.utils.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class CustomLinkMovementMethod extends LinkMovementMethod {
	private static CustomLinkMovementMethod sInstance;
	/**
	 * Static, so one press time is shared by every widget using this class.
	 */
	private static long lastClick;
	/**
	 * Threshold in milliseconds.
	 */
	private static long time = 500;
	boolean islongPress=false;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
								MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			lastClick = System.currentTimeMillis();
			islongPress = false;
		}
		if (action == MotionEvent.ACTION_UP) {
			// Down at 1000 ms and up at 1600 ms gives 600 > 500, so it counts as a long press and
			// no link is clicked.
			if (System.currentTimeMillis() - lastClick > time) {
				islongPress = true;
				LoggerUtil.i("长按" + (System.currentTimeMillis() - lastClick));
				return true;
			} else {
				// 短按时交给父类处理链接点击
				LoggerUtil.i("点击" + (System.currentTimeMillis() - lastClick));
				return super.onTouchEvent(widget, buffer, event);
			}
		}
		// Move, cancel and any other action are consumed without reaching the parent.
		return true;
	}

	/**
	 * Created lazily on first call, then reused.
	 */
	public static CustomLinkMovementMethod getInstance() {
		if (sInstance == null)
			sInstance = new CustomLinkMovementMethod();
		return sInstance;
	}
}
