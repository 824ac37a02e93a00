/*
 * Watches for Android connectivity-change broadcasts and forwards each one to a single
 * caller-supplied callback. begin stores the callback, registers the receiver on the given context
 * for CONNECTIVITY_ACTION, and then fires the callback once immediately so the current state can
 * be handled without waiting for a change. The receiver is created in the constructor, and its
 * getter returns that same registered object.
 */
package com.prisanor.FeiNuoAgent.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class NotWorkListener {
    private Context mContext;
    public NetworkBroadcastReceiver getmNotWorkReceiver() {
        return mNotWorkReceiver;
    }

    private NetworkBroadcastReceiver mNotWorkReceiver;
    private NotWorkListener.NetWorkStateListener netWorkStateListener;

    public NotWorkListener(Context context){
        mContext = context;
        mNotWorkReceiver = new NotWorkListener.NetworkBroadcastReceiver();
    }
    public class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_ACTION intents reach the callback. The callback takes no
            // arguments, so the listener has to query the network state itself.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                netWorkStateListener.onNetWorkState();
            }
        }
    }

    public void begin(NotWorkListener.NetWorkStateListener netWorkStateListener) {
        this.netWorkStateListener = netWorkStateListener;
        registerListener();
        getScreenState();
    }

    private void registerListener() {

        if (mNotWorkReceiver == null) {
            mNotWorkReceiver = new NotWorkListener.NetworkBroadcastReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNotWorkReceiver, filter);
        LoggerUtil.i("网络变化监听注册成功");
    }

    private void getScreenState() {
        if (netWorkStateListener != null) {
            netWorkStateListener.onNetWorkState();
        }
    }

    public interface NetWorkStateListener {
        void onNetWorkState();
    }

}
