/*
 * Opens the phone dialer prefilled with a number. It returns silently when the context is null or
 * the number is empty. It shows a toast and stops when CALL_PHONE has not been granted; otherwise
 * it starts an ACTION_DIAL intent with a tel: URI.
 */
package com.prisanor.FeiNuoAgent.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class SystemCallUtil {

    @SuppressLint("MissingPermission")
    public static void callPhone(Context context, String phoneStr) {
        if(context == null || TextUtils.isEmpty(phoneStr)) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show("电话权限未获取！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phoneStr));
        context.startActivity(intent);
    }
}
