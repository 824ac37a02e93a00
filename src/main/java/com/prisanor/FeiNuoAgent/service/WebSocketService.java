/*
 * Bound service that owns the WsManager singleton connection. onCreate takes the instance, so
 * binder calls work only after the service is created; MyBinder.init connects using wsUrl plus the
 * stored user id, yunxing routes each received text message to the caller's MyBinderI, and stop or
 * onDestroy disconnects.
 */
package com.prisanor.FeiNuoAgent.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.util.BaseLogger;
import com.prisanor.FeiNuoAgent.util.WsManager;

public class WebSocketService extends Service {
    // The address is a setting: the system property feinuo.ws points it elsewhere (tests, the start command).
    public static String wsUrl = System.getProperty("feinuo.ws", "wss://socket.example/agent-socket/socket?uid=");
    private WsManager ws;
    public WebSocketService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ws = WsManager.getInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failing disconnect is logged rather than thrown, so onDestroy completes.
        try {
            ws.disconnect(100);
            BaseLogger.i("销毁MyService");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public class MyBinder extends Binder {
        public void init() {
            // The user id is appended as is, so wsUrl must end with the uid query parameter; an id
            // of 42 gives a URL ending in uid=42.
            ws.initWs(wsUrl + HomeRequestField.getUserId(WebSocketService.this));
            BaseLogger.i("websockt(init) ===" + wsUrl + HomeRequestField.getUserId(WebSocketService.this));
        }

        public void yunxing(final MyBinderI myBinderI) {
            ws.setmCallback(new WsManager.IReceiverMsgCallback() {
                @Override
                public void receMsg(String msg) {
                    myBinderI.messageListener(msg);
                }
            });
        }

        public void stop() {
            ws.disconnect(100);
        }

    }

    public interface MyBinderI {

        void messageListener(String message);
    }
}
