/*
 * Keeps one app-wide WebSocket connection with reconnection after errors. initWs builds a
 * java_websocket client on a new thread and connects it. The client callbacks post their work to
 * mHandler, so status changes, message delivery and reconnect checks all run on that handler's
 * thread. Incoming text reaches the registered callback only while the chat conversation screen is
 * on top. Errors trigger reconnect unless disconnect has set closeByWho to 100.
 */
package com.prisanor.FeiNuoAgent.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.receiver.NotificationReceiver;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class WsManager {

    private String mWsUrl;
    private WsStatus mStatus;
    private WebSocketClient mSocketClient = null;
    private IReceiverMsgCallback mCallback;
    /**
     * A no-argument Handler binds to the Looper of the thread that first calls getInstance. That
     * thread therefore needs a Looper, and all posted work runs on it.
     */
    private Handler mHandler = new Handler();
    private static WsManager mInstance;
    /**
     * 当前重连的次数
     */
    private int reconnectCount = 0;
    /**
     * 重连的间隔
     */
    private long minInterval = 2000;

    private long maxInterval = 5000;


    /**
     * Set to 0 by each initWs and to 100 by disconnect. onError and reconnect both return early on
     * 100, which is how a deliberate close is told apart from a failure.
     */
    public static int closeByWho;
    private Thread connectThread;

    private WebSocket ws;

    // 私有化构造
    private WsManager() {
    }

    public WebSocket getWs() {
        return ws;
    }

    public void setmCallback(IReceiverMsgCallback mCallback) {
        this.mCallback = mCallback;
    }

    public static WsManager getInstance(){
        if (null == mInstance){
            synchronized (WsManager.class){
                if (null == mInstance){
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    /** 初始化WebSocket链接 */
    public WsStatus initWs(final String wsUrl) {
        closeByWho = 0;
        mWsUrl = wsUrl;
        connectThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // If the URI cannot be parsed, the catch below only prints the trace, and
                    // mSocketClient keeps whatever client it held before.
                    mSocketClient = new WebSocketClient(new URI(wsUrl), new Draft_6455()) {
                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            BaseLogger.i("在WsManage中连接成功");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setStatus(WsStatus.CONNECT_SUCCESS);

                                    //连接成功，取消重连任务
                                    cancelReconnect();
                                }
                            });
                        }

                        @Override
                        public void onMessage(final String message) {
                            BaseLogger.i("在WsManager中收到了Message==" + message);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != mCallback) {
                                        // Compares the top activity's class name, as
                                        // NotificationReceiver reports it, with the chat
                                        // conversation screen. A message that arrives while
                                        // mCallback is null is dropped.
                                        if (getTopActivity(HttpUtils.getAppContext()).equals("com.prisanor.FeiNuoAgent.view.activity.ChatConversationActivity")){
                                            mCallback.receMsg(message);
                                        } else {

                                            // Off the chat screen, the socket is closed and
                                            // IM_BROADCAST_ACTION receivers get an intent with
                                            // type 8 instead of the message text.
                                            try {
                                                if (ws != null) {
                                                    ws.close();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Intent intent = new Intent();

                                            intent.setAction(ImConstant.IM_BROADCAST_ACTION);
                                            intent.putExtra("type", 8);
                                            HttpUtils.getAppContext().sendBroadcast(intent);
                                        }

                                    }
                                }
                            });
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            BaseLogger.i("全局websocket 已经断开"+code+"====="+remote);
                        }

                        @Override
                        public void onError(Exception ex) {
                            BaseLogger.i("全局websocket onError");

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips recovery after disconnect, which sets closeByWho to
                                    // 100 before closing.
                                    if (100 == closeByWho) {
                                        return;
                                    }

                                    setStatus(WsStatus.CONNECT_FAIL);
                                    reconnect();
                                }
                            });
                        }
                    };
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                if (mSocketClient != null) {
                    mSocketClient.connect();
                    // connect() starts the client's own thread and returns without waiting, so ws
                    // is assigned while the handshake may still be running.
                    ws = mSocketClient.getConnection();
                }
            }
        });
        connectThread.start();
        // Returns the status as it stands now, before the new connection has opened or failed, so
        // a first call returns null.
        return getStatus();
    }

    /**
     * 获取栈顶Activity
     *
     * @param context
     * @return
     */
    public static String getTopActivity(Context context) {
        return NotificationReceiver.getTopActivity(context);
    }

    /** 设置Ws连接状态 */
    public  void setStatus(WsStatus status) {
        this.mStatus = status;
    }

    /**
     * 获取当前Ws连接状态
     */
    public WsStatus getStatus() {
        return mStatus;
    }

    /** 断开Ws连接 */
    public  void disconnect(int code) {
        // Marks the close as deliberate before closing, so onError and any queued reconnect run
        // return early; a later initWs clears the mark.
        closeByWho = 100;
        if (ws != null) {
            ws.close();
        }
    }

    /** 重新连接 */
    public  void reconnect() {

        // Runs on mHandler. With no network it reposts itself every 2000 ms. For example, if the
        // network returns 5 s after the first check, checks happen at 0, 2, 4 and 6 s, and initWs
        // runs at 6 s.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (100 == closeByWho) {
                    return;
                }

                if(!isConnected(BaseUtils.getAppContext())){
                    mHandler.postDelayed(this, 2000);
                }else {
                    // Only an existing socket that is not open is retried. The CONNECTING guard
                    // stops a second initWs while one is pending; the status leaves CONNECTING
                    // when onOpen or onError posts its result.
                    if (ws != null && !ws.isOpen() && getStatus() != WsStatus.CONNECTING) {
                        reconnectCount++;
                        //状态变成正在连接中
                        setStatus(WsStatus.CONNECTING);
                        initWs(mWsUrl);
                    }
                }


            }
        });
    }



    /** 取消重连 */
    public  void cancelReconnect() {
        // Resets the attempt count that reconnect increments and removes any posted
        // mReconnectTask. A runnable already posted by reconnect is a different object and stays
        // queued.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private Runnable mReconnectTask = new Runnable() {

        @Override
        public void run() {
           //重新初始化
           initWs(mWsUrl);

        }
    };

    public interface IReceiverMsgCallback {
        void receMsg(String msg);
    }

    /**
     * Reports connected when HttpNetworkUtil.getNetworkState on HttpUtils' application context
     * returns anything other than 0.
     */
    public static boolean isConnected(Context paramContext) {
        if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) != 0)
            return true;
        return false;
    }
}
