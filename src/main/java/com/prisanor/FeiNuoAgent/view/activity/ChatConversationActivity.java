/*
 * Shows one chat conversation with the counterpart described by advisoryInfoBean. Messages come
 * from three sources: pages of history fetched through the presenter, live messages pushed through
 * a bound WebSocketService, and messages the user sends through the presenter's save. The
 * presenter calls back gethistorymsg and save, and the service binder calls messageListener. Each
 * of these adds to the shared list, re-sorts it by date and tells the ChatAdapter to refresh.
 * numberOfPages and miniid carry paging state from one history request to the next, while
 * unlocking the screen, a network change or a type 8 broadcast re-arm the listener or reload the
 * screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.codec.Base64;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ChatAdapter;
import com.prisanor.FeiNuoAgent.bean.AdvisoryInfoBean;
import com.prisanor.FeiNuoAgent.bean.ChatInfoModel;
import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.receiver.NotificationReceiver;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.AdvisoryCenterContract;
import com.prisanor.FeiNuoAgent.request.entity.HistoryMsg;
import com.prisanor.FeiNuoAgent.request.entity.MsgList;
import com.prisanor.FeiNuoAgent.request.entity.SendBackInfo;
import com.prisanor.FeiNuoAgent.request.presenter.AdvisoryCenterPresenter;
import com.prisanor.FeiNuoAgent.service.WebSocketService;
import com.prisanor.FeiNuoAgent.util.BaseLogger;
import com.prisanor.FeiNuoAgent.util.NotWorkListener;
import com.prisanor.FeiNuoAgent.util.SystemCallUtil;
import com.prisanor.FeiNuoAgent.utils.NotificationManagerUtils;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import com.melbenia.utils.encryption.FormatBase64;
import com.melbenia.utils.receiver.ScreenListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * Acts as its own click listener and as the presenter's view, so results of history and send
 * requests arrive back on this instance.
 */
public class ChatConversationActivity extends HomeBaseActivity implements View.OnClickListener, AdvisoryCenterContract.View {
    ScreenListener Screen;
    NotWorkListener notWorkListener;
    private RecyclerView mLv;
    private EditText mEtContent;
    private TextView mTvSend;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Bitmap headbitmap;
    private ChatAdapter mAdapter;
    private AdvisoryCenterPresenter advisoryCenterPresenter;
    private AdvisoryInfoBean advisoryInfoBean;
    private List<ChatInfoModel> list;
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * Page number sent with the next history request. It starts at 1 and goes up only after a
     * non-empty page, so it is exactly 2 once the first page has loaded.
     */
    public int numberOfPages = 1;
    /**
     * Id of the earliest message held after sorting, sent as the cursor for the next older page.
     * It is 0 for the first request and is reset to 0 when a page comes back empty.
     */
    public int miniid = 0;

    /**
     * Stays null until onServiceConnected assigns it.
     */
    public WebSocketService.MyBinder binder;
    private ServiceConnection conn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_conversation);
        advisoryCenterPresenter = new AdvisoryCenterPresenter(this, this);
        advisoryInfoBean = (AdvisoryInfoBean) getIntent().getSerializableExtra("advisoryInfoBean");
        // Binding is asynchronous, so live messages are only listened for once onServiceConnected
        // fires, possibly after the history request below.
        setService(this);
        // assignViewsTitle reads the title from advisoryInfoBean, so the intent extra must be read
        // first. initData must create list before setRecyclerView hands that same list object to
        // the adapter.
        assignViewsTitle();
        assignViews();
        initData();
        setRecyclerView();
        miniid = 0;
        // Asks for the first page with cursor 0. The answer arrives in gethistorymsg.
        advisoryCenterPresenter.gethistorymsg(HomeRequestField.getUserId(this), advisoryInfoBean.getId(), numberOfPages, 3, miniid);
        Screen();
        notWork();
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ImConstant.IM_BROADCAST_CHATCONVERSATION_ACTION);
        // Listens for the broadcast that switches this screen to another conversation.
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Binds with BIND_AUTO_CREATE, which starts the service if needed. Each call replaces conn, so
     * onDestroy unbinds the connection stored last.
     */
    private void setService(Context context) {
        Intent intent = new Intent(context, WebSocketService.class);
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                isbinding = false;
                BaseLogger.i("断开连接MyService");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                BaseLogger.i("绑定成功MyService");
                isbinding = true;
                binder = (WebSocketService.MyBinder) service;
                listeningForMessages();
            }
        };
        context.bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Returns silently until a binder is connected. Callers such as connection, unlock, network
     * change and the broadcast can call it at any time. Each call that gets past the guards runs
     * binder.init and registers a fresh MyBinderI.
     */
    private void listeningForMessages() {
        if (binder == null) {
            return;
        }
        if (isbinding == false) {
            return;
        }
        binder.init();
        binder.yunxing(new WebSocketService.MyBinderI() {
            @Override
            public void messageListener(String msg) {
                System.out.println("-------" + msg);
                // Strips the text prefix put in front of the payload, then decodes the remaining
                // Base64 into JSON text with hutool.
                msg = msg.replace("在WsManager中收到了Message==", "");
                msg = Base64.decodeStr(msg);
                try {
                    JSONObject listobj = new JSONObject(msg);
                    LoggerUtil.i("listobj===================================" + listobj);
                    LoggerUtil.i("advisoryInfoBean===================================" + advisoryInfoBean.toString());
                    final int fromid = JsonParseUtil.getInt(listobj, "uid");
                    // A message whose uid is not the open counterpart is not added to this chat.
                    // Instead a notification is posted with the sender's uid, avatar and nickname,
                    // and the method returns.
                    if (fromid != advisoryInfoBean.getId()) {
                        try {
                            JSONObject con = new JSONObject();
                            con.put("uid", JsonParseUtil.getInt(listobj, "uid"));
                            con.put("img", JsonParseUtil.getStr(listobj, "img"));
                            con.put("name", JsonParseUtil.getStr(listobj, "nickname"));
                            Intent intent = new Intent();
                            intent.putExtra("flag", 8);
                            intent.putExtra("content", con.toString());
                            intent.setClass(ChatConversationActivity.this, NotificationReceiver.class);
                            intent.setAction("android.intent.action.MY_BROADCAST");
                            NotificationManagerUtils.setNotificationManagerTITLE(ChatConversationActivity.this, intent, JsonParseUtil.getInt(listobj, "uid"), JsonParseUtil.getStr(listobj, "img"), JsonParseUtil.getStr(listobj, "nickname"), "收到一条消息", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    //历史消息
                    HistoryMsg.ListBean listBean = new HistoryMsg.ListBean(JsonParseUtil.getInt(listobj, "uid"), JsonParseUtil.getStr(listobj, "content"), JsonParseUtil.getInt(listobj, "id"), JsonParseUtil.getStr(listobj, "addtime"), JsonParseUtil.getStr(listobj, "img"), JsonParseUtil.getInt(listobj, "type"));
                    try {
                        int type = 1;
                        // Type mapping: your own uid gives 2. From anyone else, message type 2
                        // gives 3 and every other type gives 1. For example, a counterpart message
                        // of type 2 becomes 3 and one of type 1 becomes 1.
                        if (HomeRequestField.getUserId(ChatConversationActivity.this) != listBean.getUid()) {
//                              type  1客户 2律师 3订单消息
                            type = listBean.getType() == 2 ? 3 : 1;
                        } else {
                            type = 2;
                        }
                        // For type 2, content is itself JSON and project_name and phone are read
                        // from it. Malformed content throws JSONException, which is caught, so
                        // that message is not added.
                        list.add(new ChatInfoModel(type, listBean.getAddtime(), listBean.getImg(), listBean.getContent(), listBean.getType() == 2 ? JsonParseUtil.getStr(new JSONObject(listBean.getContent()), "project_name") : "", "", listBean.getType() == 2 ? JsonParseUtil.getStr(new JSONObject(listBean.getContent()), "phone") : "", listBean.getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The whole list is re-sorted by getDate's natural order, so a new message is
                    // placed by its date and not by when it arrived.
                    Collections.sort(list, new Comparator<ChatInfoModel>() {
                        @Override
                        public int compare(ChatInfoModel o1, ChatInfoModel o2) {
                            return o1.getDate()
                                    .compareTo(o2.getDate());
                        }
                    });
                    // Runs inside the binder callback and refreshes the adapter and the scroll
                    // position directly.
                    mAdapter.notifyDataSetChanged();
                    mLv.scrollToPosition(list.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True from onServiceConnected until onServiceDisconnected. listeningForMessages checks it.
     */
    private boolean isbinding = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binder is non-null only if the service was ever connected.
        if (binder != null) {
            binder.stop();
        }
        unbindService(conn);
        BaseLogger.i("解除绑定MyService");
        // The receivers registered in onCreate go with the screen, so no callback reaches it after.
        Screen.unregisterListener();
        // Depends on notWork and Screen having run in onCreate. Otherwise these fields are null.
        unregisterReceiver(notWorkListener.getmNotWorkReceiver());
        unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * Also called again from the broadcast receiver to reset the title and reattach the back and
     * refresh listeners.
     */
    private void assignViewsTitle() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText(advisoryInfoBean.getTitle());
        mIvBack.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.provisions_swiprefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Pull-to-refresh asks for the next older page using the current page number and
                // miniid cursor. gethistorymsg stops the spinner.
                advisoryCenterPresenter.gethistorymsg(HomeRequestField.getUserId(ChatConversationActivity.this), advisoryInfoBean.getId(), numberOfPages, 3, miniid);
            }
        });
    }

    private void assignViews() {
        mLv = (RecyclerView) findViewById(R.id.lv);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvSend = (TextView) findViewById(R.id.tv_send);
        mTvSend.setOnClickListener(this);
        // Each call to assignViews adds another TextWatcher to the same field.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //s变化前字符
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //s变化中字符串
                String smsg = mEtContent.getText()
                        .toString();
                // If StreamTool.describe2000 returns a different string, the field is replaced
                // with it and the cursor moves to the end. setText calls back into this method,
                // which stops once the text comes back unchanged.
                String newsmsg = StreamTool.describe2000(smsg);
                if (!smsg.equals(newsmsg)) {
                    mEtContent.setText(newsmsg);
                    mEtContent.setSelection(newsmsg.length());
                }
                // Updates the send button on every edit, including the clearing done after a
                // successful send.
                setSendColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //s变化后字符
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Blank input after trimming shows a toast and sends nothing. Otherwise the text
                // is Base64-encoded and the result comes back in save.
                String content = mEtContent.getText()
                        .toString()
                        .trim();
                if (!content.equals("")) {
                    advisoryCenterPresenter.save(FormatBase64.getBase64(content), HomeRequestField.getUserId(this), advisoryInfoBean.getId());
                } else {
                    ToastUtils.show("请输入发送内容");
                    return;
                }
                break;
        }
    }

    /**
     * Shows the red button with white text when there is non-blank text, and the other drawable
     * with grey text otherwise. Returns whether the text is non-blank, though the shown caller
     * ignores the result.
     */
    private boolean setSendColor() {
        if (mEtContent.getText()
                .toString()
                .trim()
                .length() > 0) {
            mTvSend.setBackgroundResource(R.drawable.btn_rectangular_fillet_red);
            mTvSend.setTextColor(Color.WHITE);
            return true;
        } else {
            mTvSend.setBackgroundResource(R.drawable.btn_rectangular_fillet_while);
            mTvSend.setTextColor(0xff979797);
            return false;
        }
    }


    /**
     * Kept so onRequestPermissionsResult can dial the same number once permission is granted.
     */
    public String mPhone;

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatConversationActivity.this, LinearLayoutManager.VERTICAL, false);
        mLv.setLayoutManager(linearLayoutManager);
        // The adapter reports a tapped phone number through this callback.
        mAdapter = new ChatAdapter(this, list, new ChatAdapter.ChatAdapterI() {
            @Override
            public void phone(String phone) {
                mPhone = phone;
                contactService(mPhone);
            }
        });
        mLv.setAdapter(mAdapter);
    }

    private void initData() {
        list = new ArrayList<>();
    }

    /**
     * Required by AdvisoryCenterContract.View. This screen does nothing with message lists.
     */
    @Override
    public void getmsglist(List<MsgList> msgList) {
    }


    /**
     * Both a null response and an empty page only stop the spinner. An empty page also resets the
     * cursor and, past the first page, shows a no-more-data toast.
     */
    @Override
    public void gethistorymsg(HistoryMsg msgList) {
        if (msgList != null) {
            if (msgList.getList()
                    .size() <= 0) {
                miniid = 0;
                // numberOfPages > 1 means a page has already loaded, so the toast appears only on
                // later refreshes.
                if (numberOfPages > 1) {
                    ToastUtils.show("没有更多数据了");
                }
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            numberOfPages++;
            // Applies the same type mapping and type 2 JSON parsing as live messages. An entry
            // whose content fails to parse is skipped.
            for (HistoryMsg.ListBean listBean : msgList.getList()) {
                try {
//                    type  1客户 2律师 3订单消息
                    list.add(new ChatInfoModel(HomeRequestField.getUserId(this) != listBean.getUid() ? listBean.getType() == 2 ? 3 : 1 : 2, listBean.getAddtime(), listBean.getImg(), listBean.getContent(), listBean.getType() == 2 ? JsonParseUtil.getStr(new JSONObject(listBean.getContent()), "project_name") : "", "", listBean.getType() == 2 ? JsonParseUtil.getStr(new JSONObject(listBean.getContent()), "phone") : "", listBean.getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Collections.sort(list, new Comparator<ChatInfoModel>() {
                @Override
                public int compare(ChatInfoModel o1, ChatInfoModel o2) {
                    return o1.getDate()
                            .compareTo(o2.getDate());
                }
            });

            // After sorting, index 0 is the earliest message, and its id becomes the cursor for
            // the next refresh. The list is non-empty here because the page had entries.
            miniid = list.get(0)
                    .getId();

            mAdapter.notifyDataSetChanged();
            // Scrolls to the last entry of the page just loaded. For example, 3 held messages plus
            // a page of 3 older ones gives a list of 6, and scrolling to index 2 shows the newest
            // of the older page.
            mLv.scrollToPosition(msgList.getList()
                    .size() - 1);

        }
        swipeRefreshLayout.setRefreshing(false);
        // True only while the first page is the latest loaded, so the first load scrolls to the
        // newest message. This includes an empty refresh right after that first page.
        if (numberOfPages == 2) {
            mLv.scrollToPosition(list.size() - 1);
        }
    }

    /**
     * A failed send does nothing, so the typed text stays. On success the text is read again from
     * the field and encoded again, and the entry gets type 2 if the returned uid is your own and 1
     * otherwise.
     */
    @Override
    public void save(boolean isSuccess, SendBackInfo info) {
        //保存成功么？
        if (isSuccess) {
            String contentStr = mEtContent.getText()
                    .toString()
                    .trim();
            try {
                list.add(new ChatInfoModel(HomeRequestField.getUserId(this) == info.getUid() ? 2 : 1, info.getAddtime(), info.getImg(), FormatBase64.getBase64(contentStr), "", "", "", info.getId()));
                Collections.sort(list, new Comparator<ChatInfoModel>() {
                    @Override
                    public int compare(ChatInfoModel o1, ChatInfoModel o2) {
                        return o1.getDate()
                                .compareTo(o2.getDate());
                    }
                });
                mAdapter.notifyDataSetChanged();
                mLv.scrollToPosition(list.size() - 1);
                // Clearing the field triggers onTextChanged, which turns the send button back to
                // its idle look.
                mEtContent.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.show("发送成功");
        }
    }

    /**
     * A broadcast with int extra type 8 switches conversations. It binds the service again, reads
     * the new bean, rebuilds the views, list and adapter, resets paging to page 1 with cursor 0,
     * and requests history. Other values are ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int flag = intent.getIntExtra("type", -1);
                switch (flag) {
                    case 8:
                        setService(ChatConversationActivity.this);
                        advisoryInfoBean = (AdvisoryInfoBean) intent.getSerializableExtra("advisoryInfoBean");
                        assignViewsTitle();
                        assignViews();
                        initData();
                        setRecyclerView();
                        numberOfPages = 1;
                        miniid = 0;
                        advisoryCenterPresenter.gethistorymsg(HomeRequestField.getUserId(ChatConversationActivity.this), advisoryInfoBean.getId(), numberOfPages, 3, miniid);
                        // Uses the binder already held. The new binding calls listeningForMessages
                        // again once it connects.
                        listeningForMessages();
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            intent.getStringExtra("name");
            intent.getExtras();
        }
    }

    /**
     * Any nonzero state from HttpNetworkUtil re-arms the message listener.
     */
    public void getStringNetWorkState(int state) {
        if (state != 0) {
            listeningForMessages();
        }
    }

    /**
     * Calls getStringNetWorkState with the current state each time the listener reports a network
     * change.
     */
    private void notWork() {
        notWorkListener = new NotWorkListener(this);
        notWorkListener.begin(new NotWorkListener.NetWorkStateListener() {
            @Override
            public void onNetWorkState() {
                getStringNetWorkState(HttpNetworkUtil.getNetworkState(ChatConversationActivity.this));
            }
        });
    }

    /**
     * Unlocking the screen re-arms the listener. Screen on and off events are only logged.
     */
    private void Screen() {
        Screen = new ScreenListener(this);
        Screen.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                //解锁
                LoggerUtil.i("onUserPresent");
                listeningForMessages();
            }

            @Override
            public void onScreenOn() {
                LoggerUtil.i("onScreenOn");
            }

            @Override
            public void onScreenOff() {
                //锁屏
                LoggerUtil.i("onScreenOff");
            }
        });
    }

    // 拨打电话权限请求码
    private final int MY_PERMISSIONS_CALL_PHONE = 1;

    /**
     * An empty number shows a toast. Without CALL_PHONE permission it asks for it and dialling
     * waits for onRequestPermissionsResult. Otherwise it dials right away.
     */
    private void contactService(String phone) {
        if (!phone.equals("")) {
            // 判断是否已经打开电话权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);
            } else {
                SystemCallUtil.callPhone(this, phone);
            }
        } else {
            ToastUtils.show("号码为空！");
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the phone request code is handled. An empty grantResults, as on a cancelled
        // request, counts as denied, and on grant it dials the number saved from the adapter
        // callback.
        switch (requestCode) {
            case MY_PERMISSIONS_CALL_PHONE:
                // 如果请求被允许，那么执行操作
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!mPhone.equals("")) {
                        SystemCallUtil.callPhone(this, mPhone);
                    }
                } else {
                    ToastUtils.show("电话权限获取失败！");
                    return;
                }
                break;
        }
    }
}
