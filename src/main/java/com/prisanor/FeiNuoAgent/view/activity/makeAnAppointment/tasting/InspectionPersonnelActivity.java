/*
 * Lists the people held in one stored sign-up entry, and checks on a background thread whether the
 * first person's phone may register. getdata copies the entry chosen by the "position" extra out
 * of MyApplication.storeUploadRequiredInfos into a new list, with the accompanying person first
 * and then the related people. assignViews binds that list to InspectionPersonnelAdapter and, if
 * it is not empty, calls reportDisplay. The worker posts to ClerkSaUri.selecttaseingtelexists,
 * sets the first item's point flag from the reply code, and then asks the UI thread to redraw.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.makeAnAppointment.InspectionPersonnelAdapter;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.request.ClerkSaUri;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.base.BaseOCRActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.MyHttpRequestUtil;

//品鉴会报名页面。顾客列表
public class InspectionPersonnelActivity extends BaseOCRActivity implements
        View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;

    private RecyclerView mRvList;

    /**
     * Built fresh in getdata from the stored entry, so edits here do not touch the shared beans;
     * only element 0 is changed later, by the worker thread.
     */
    private List<AccompanyingRelationshipBean> accompanyingRelationshipBeans;
    private InspectionPersonnelAdapter accompanyingRelationshipAdapter;

    /**
     * Stays null until the worker ends, then holds "执行完成"; a reply that fails to parse sets "失败"
     * first, and that value is then overwritten.
     */
    private String content;
    /**
     * Holds -1 when the extra is absent; the value is sent unchanged as the "taseingid" request
     * parameter.
     */
    private int taseingid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_personnel);
        // getdata must come first, because assignViews hands the list it fills to the adapter.
        getdata();
        assignTitleViews();
        assignViews();
    }

    //获取得到的上级传递过来的参数
    private void getdata() {
        accompanyingRelationshipBeans = new ArrayList<>();
        // Whenever storeUploadRequiredInfos is set, callers must pass a valid index, because this
        // value indexes the stored list directly.
        int position = getIntent().getIntExtra("position", -1);
        taseingid = getIntent().getIntExtra("taseingid", -1);

        LocalStorageInvestigator localStorageInvestigator = MyApplication.storeUploadRequiredInfos;
        // When the shared data is null, the list stays empty, so the screen shows no rows and no
        // phone check runs.
        if (localStorageInvestigator != null) {
            //获取已得到的数据
            LocalStorageInvestigator localStorageInvestigator1 = localStorageInvestigator.getLocalStorageInvestigators().get(position);

            //第一个为新增的陪同人。
            accompanyingRelationshipBeans.add(new AccompanyingRelationshipBean(localStorageInvestigator1.getAccompanyingBean().getName(), localStorageInvestigator1.getAccompanyingBean().getIdCard(), localStorageInvestigator1.getAccompanyingBean().getPhoneNumber(), null, false));

            // For example, an entry with two relatives gives three rows: index 0 is the
            // accompanying person with a null relation, followed by the two relatives in stored
            // order.
            List<AccompanyingRelationshipBean> list = localStorageInvestigator1.getAccompanyingRelationshipBeans();
            for (int i = 0; i < list.size(); i++) {
                accompanyingRelationshipBeans.add(new AccompanyingRelationshipBean(list.get(i).getName(), list.get(i).getIdCard(), list.get(i).getPhoneNumber(), list.get(i).getRelation(), false));
            }
        }
    }

    private void assignTitleViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("品鉴会报备");
        //注册监听事件
        mIvBack.setOnClickListener(this);

    }

    private void assignViews() {
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        accompanyingRelationshipAdapter = new InspectionPersonnelAdapter(R.layout.item_inspection_client, accompanyingRelationshipBeans);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setAdapter(accompanyingRelationshipAdapter);

        // Checks the first person's phone right after the list is built. With no stored people
        // (the app's process was restarted) there is no one to check.
        if (accompanyingRelationshipBeans.size() > 0) {
            reportDisplay();
        }

    }

    private void reportDisplay() {

        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    //子线程中查询第一个人的手机号是否可以报名
                    AccompanyingRelationshipBean data = accompanyingRelationshipBeans.get(0);
                    List<BasicNameValuePair> param = new ArrayList<>();
                    param.add(new BasicNameValuePair("taseingid", taseingid + ""));
                    param.add(new BasicNameValuePair("tel", data.getPhoneNumber()));
                    // This is a blocking HTTP post with the tel and taseingid parameters, which is
                    // why it runs on the worker thread instead of the UI thread.
                    String selectuserinfo = new MyHttpRequestUtil().my_post(ClerkSaUri.selecttaseingtelexists, param);
                    LoggerUtil.i("是否可以报名" + selectuserinfo);
                    try {
                        JSONObject jsonObject = new JSONObject(selectuserinfo);
                        // Codes "200" and "400" both clear the flag, and any other code such as
                        // "500" sets it; a reply with no "code" key throws, which leaves the flag
                        // as it was.
                        if (jsonObject.getString("code").equals("200") || jsonObject.getString("code").equals("400")) {
                            data.setPoint(false);
                        } else {
                            data.setPoint(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        content = "失败";
                    }
                    // This stores back the same object that was read from index 0, so the flag
                    // change is already visible in the list before this call.
                    accompanyingRelationshipBeans.set(0, data);

                    // Locks on the activity to pair with the content check below.
                    synchronized (InspectionPersonnelActivity.this) {

                        content = "执行完成";
                    }
                    // 执行UI操作: the list shows the person's mark once the check has ended.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adapter refreshes must happen on the main thread, so the worker
                            // posts this redraw instead of calling the adapter itself.
                            accompanyingRelationshipAdapter.notifyDataSetChanged();
                        }
                    });

                }
            };

            // Once the thread is started, the UI thread goes straight on to the lock below without
            // waiting for the reply.
            thread.start();

            synchronized (InspectionPersonnelActivity.this) {

                // Non-null content means the worker already finished, so the list is refreshed at
                // once. Otherwise the worker refreshes it when its check ends: the UI thread does
                // not wait on the network.
                if (content != null) {
                    // 执行UI操作
                    accompanyingRelationshipAdapter.notifyDataSetChanged();
                    try {

                        thread.stop();
                        thread.destroy();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only closes this screen; the shared MyApplication data is left as it was for the
                // previous screen.
                finish();
                break;
        }
    }
}
