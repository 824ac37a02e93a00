/*
 * Stateless static helpers for the UI and data layers: network check and resources through the
 * application instance, conversions between epoch milliseconds and date text, soft keyboard show
 * and hide, input filters that reject special characters or emoji, a white status bar with dark
 * icons, and the installed version name. Date helpers build a new SimpleDateFormat each call and
 * use the device's default time zone.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prisanor.FeiNuoAgent.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 通用工具：网络状态、日期格式、软键盘、输入过滤、状态栏、版本名
 */
public class Mutils {

    /**
     * 网络是否可用（使用应用上下文）
     */
    public static boolean isNetworkAvailable() {
        // Uses the application context from MyApplication, so it works from any thread or screen
        // without a caller context.
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 应用资源
     */
    public static Resources getResources() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * 倒计时显示：毫秒转为 "mm:ss"（超过一小时为 "HH:mm:ss"）
     */
    public static String formatTime(long millis) {
        // Sub-second remainders are truncated: 3725999 ms becomes 3725 s.
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        // For 3725 s: hours 1, minutes 125 % 60 = 2, seconds 5, giving "01:02:05"; 65000 ms gives
        // "01:05".
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 毫秒转日期 "yyyy-MM-dd"
     */
    public static String getDateToString(long milSecond) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(milSecond));
    }

    /**
     * 毫秒转日期时间 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToStringOne(long milSecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(milSecond));
    }

    /**
     * "yyyy-MM-dd HH:mm"（或只有日期 "yyyy-MM-dd"）转毫秒，无法解析时抛出 ParseException
     */
    public static long getLong(String date) throws ParseException {
        try {
            // A date-only string fails this pattern for lack of the time part and falls to the
            // second parse; if that fails too, its ParseException reaches the caller.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
        } catch (ParseException e) {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        }
    }

    /**
     * 日期 "yyyy-MM-dd HH:mm:ss" 转时间戳（毫秒）
     */
    public static String dateToStamp(String s) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        // Returns the epoch milliseconds as decimal text.
        return String.valueOf(date.getTime());
    }

    /**
     * 时间戳（毫秒）转日期 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(String s) {
        // Non-numeric input throws NumberFormatException.
        long lt = Long.parseLong(s);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lt));
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token; flags 0 hides regardless of how the keyboard was shown.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        // The field must be focusable and focused first, otherwise showSoftInput has no focused
        // view to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 禁止输入特殊字符
     */
    public static InputFilter inputFileter() {
        return new InputFilter() {
            Pattern pattern = Pattern.compile("[`~@#$%^&*+=|{}<>/\\\\\\[\\]￥……&*（）——+|{}【】]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character of the inserted text is in the class, the whole insertion is
                // rejected by returning ""; returning null keeps the input unchanged.
                if (pattern.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * 禁止输入表情
     */
    public static InputFilter EmojiFilter() {
        return new InputFilter() {
            // Covers three supplementary-plane ranges written as surrogate pairs plus the
            // U+2600–U+27FF symbol block.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Same contract as the special-character filter: one match drops the whole
                // inserted text.
                if (emoji.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * 状态栏改为白底深色文字
     */
    public static void changeTitleColor(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status must be cleared and system bar backgrounds drawn, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons on the white bar need API 23; below it only the white background is
            // applied. This call replaces any other system UI visibility flags already set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 本地版本名
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            // On NameNotFoundException the empty string from above is returned.
            localVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
