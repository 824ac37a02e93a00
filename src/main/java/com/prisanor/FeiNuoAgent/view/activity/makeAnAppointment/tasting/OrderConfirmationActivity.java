/*
 * Shows a summary of a tasting-event registration before payment: one row per stored investigator
 * group, a list of event details, and a computed total. On creation it builds both lists from
 * intent extras and the data held in MyApplication, binds them to two RecyclerViews, and starts a
 * background thread that asks the server about each group's phone and marks rows the server does
 * not accept. The submit button turns the stored groups into a JSON array and sends it through the
 * presenter. The presenter's callback either opens the success screen or starts a WeChat payment.
 * The payment outcome is read back from MyApplication.WXPAYCODE in onPostResume, which picks the
 * success, failure, timeout or order detail screen and also closes TastingReportActivity.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.makeAnAppointment.InvesrigationInfoAdapter;
import com.prisanor.FeiNuoAgent.adapter.makeAnAppointment.StudyGroupOrderAdapter;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.InversrigationInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.StudyGroupOrderBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoSecondaryBean;
import com.prisanor.FeiNuoAgent.request.ClerkSaUri;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.Tasting233Contract;
import com.prisanor.FeiNuoAgent.request.entity.NewsavetaseingorderEntity;
import com.prisanor.FeiNuoAgent.request.entity.SelecttaseingcountEntity;
import com.prisanor.FeiNuoAgent.request.presenter.Tasting233Presenter;
import com.prisanor.FeiNuoAgent.utils.TastingStatusUtil;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure.FailureReportActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure.FailureTimeOutActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure.SuccessfulReportActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity2_3_3;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.MyHttpRequestUtil;

public class OrderConfirmationActivity extends HomeBaseActivity implements View.OnClickListener, Tasting233Contract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private RecyclerView mRvList;
    private RecyclerView mRvList1;
    private TextView mTvtotal;
    private Button mBtn;
    /**
     * One row per stored investigator group. It is shared by the adapter and the worker thread in
     * reportDisplay. The worker writes rows back by index, so the adapter keeps the same list
     * reference.
     */
    List<StudyGroupOrderBean> studyGroupOrderBeans;
    List<InversrigationInfoBean> inversrigationInfoBeans;
    private Tasting233Presenter tasting233Presenter;
    private TastingInfoBean tastingInfoBean;
    /**
     * Taken from the "numberOfPeople" extra, or -1 when the extra is missing. It feeds the
     * headcount row and the per-person total.
     */
    private int numberOfPeople;
    private TastingInfoSecondaryBean tastingInfoSecondaryBean;
    private LocalStorageInvestigator storeUploadRequiredInfo;
    private StudyGroupOrderAdapter studyGroupOrderAdapter;
    /**
     * Stays null until the presenter's callback stores an order result. While it is null the
     * button submits a new order; after that, taps resend payment using
     * MyApplication.newsavetaseingorderEntity.
     */
    private NewsavetaseingorderEntity newsavetaseingorderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        // Clears the payment result code so onPostResume does not act on a code left from an
        // earlier payment. onPostResume only reacts to "0" and "-2".
        MyApplication.WXPAYCODE="";
        // The order matters: getdata must fill the lists and beans before assignViews creates the
        // adapters and reads tastingInfoSecondaryBean.
        getdata();
        assignTitleViews();
        assignViews();
    }

    /**
     * Reads the extras and the global storage into fields and builds both row lists without
     * touching any view.
     */
    private void getdata() {
        tasting233Presenter = new Tasting233Presenter(this, this);
        tastingInfoBean = (TastingInfoBean) getIntent().getSerializableExtra("tastingInfoBean");
        tastingInfoSecondaryBean = (TastingInfoSecondaryBean) getIntent().getSerializableExtra("tastingInfoSecondaryBean");
        numberOfPeople = getIntent().getIntExtra("numberOfPeople", -1);

        //获取所有存储的数据
        storeUploadRequiredInfo = MyApplication.storeUploadRequiredInfos;

        studyGroupOrderBeans = new ArrayList<>();
        // When the global storage is null, the group list stays empty. The per-group total then
        // comes to 0, and the submit button shows the data error toast.
        if (storeUploadRequiredInfo != null) {
            List<LocalStorageInvestigator> localStorageInvestigators = storeUploadRequiredInfo.getLocalStorageInvestigators();

            if (localStorageInvestigators.size() > 0) {

                // Each row shows the lead person's name and a headcount of companions plus one;
                // for example, two companions give "3人". The mark starts false, and the phone is
                // kept for the server check.
                for (int i = 0; i < localStorageInvestigators.size(); i++) {
                    //名字 人数
                    studyGroupOrderBeans.add(new StudyGroupOrderBean(localStorageInvestigators.get(i).getAccompanyingBean().getName(),
                            localStorageInvestigators.get(i).getAccompanyingRelationshipBeans().size()+1+ "人",
                            false,
                            localStorageInvestigators.get(i).getAccompanyingBean().getPhoneNumber()));
                    LoggerUtil.i("-----------id------------" + tastingInfoBean.getId());
                    LoggerUtil.i("-----------tel------------" +
                            localStorageInvestigators.get(i).getAccompanyingBean().getPhoneNumber());
                }
            }
        }
        final int poistion = studyGroupOrderBeans.size();

        inversrigationInfoBeans = new ArrayList<>();
        inversrigationInfoBeans.add(new InversrigationInfoBean("品鉴会名称", tastingInfoBean.getTitle()));
        inversrigationInfoBeans.add(new InversrigationInfoBean("套餐名称", tastingInfoSecondaryBean.getTitle()));
        inversrigationInfoBeans.add(new InversrigationInfoBean("开始时间", tastingInfoBean.getBegintime()));
        inversrigationInfoBeans.add(new InversrigationInfoBean("结束时间", tastingInfoBean.getEndtime()));
        double price = tastingInfoSecondaryBean.getPrice();
        // new BigDecimal(double) takes the exact binary value, and setScale(2, HALF_UP) rounds it
        // to cents. doubleValue then prints without trailing zeros, so 12.50 shows as "12.5元/人".
        BigDecimal bigDecimal = new BigDecimal(price).setScale(2, RoundingMode.HALF_UP);
        // Payment method 1 labels the price per person; any other value labels it per group.
        inversrigationInfoBeans.add(new InversrigationInfoBean("考察费用", tastingInfoSecondaryBean.getPayment_method() == 1 ? bigDecimal.doubleValue() + "元/人" : bigDecimal.doubleValue() + "元/组"));
        inversrigationInfoBeans.add(new InversrigationInfoBean("考察人数", numberOfPeople + "人"));

    }

    /**
     * Written by the worker in reportDisplay: "失败" when a row's reply cannot be parsed, and "执行完成"
     * when the loop ends. The calling thread reads it under the activity's monitor.
     */
    private String content;

    /**
     * Starts one worker thread that walks the group rows in order, posting the event id and the
     * row's phone to selecttaseingtelexists for each. The flag it sets on each row drives how the
     * adapter draws that row.
     */
    private void reportDisplay(int poistion) {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < studyGroupOrderBeans.size(); i++) {
                        StudyGroupOrderBean studyGroupOrderBean = studyGroupOrderBeans.get(i);

                        List<BasicNameValuePair> values = new ArrayList<>();
                        values.add(new BasicNameValuePair("taseingid", tastingInfoBean.getId() + ""));
                        values.add(new BasicNameValuePair("tel", studyGroupOrderBean.getPhoneNumber()));
                        // my_post runs synchronously on the worker, one request per group, so the
                        // checks finish in list order.
                        String post = new MyHttpRequestUtil().my_post(ClerkSaUri.selecttaseingtelexists, values);
                        LoggerUtil.i("是否可以报名" + post);
                        try {
                            JSONObject jsonObject = new JSONObject(post);
                            // Codes "200" and "400" clear the mark; any other code sets it, so a
                            // reply with code "300" marks the row. A missing "code" key or an
                            // unparseable body throws, and that row's flag stays as it was.
                            if (jsonObject.getString("code").equals("200") || jsonObject.getString("code").equals("400")) {
                                studyGroupOrderBean.setPoint(false);
                            } else {
                                studyGroupOrderBean.setPoint(true);
                            }
                            studyGroupOrderBeans.set(i, studyGroupOrderBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            content = "失败";
                        }
                    }
                    // The worker marks completion under the activity's monitor, then refreshes the
                    // list on the UI thread so the marks show.
                    synchronized (OrderConfirmationActivity.this) {
                        content = "执行完成";
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            studyGroupOrderAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            thread.start();
            // The calling thread, the UI thread when called from assignViews, does not wait on
            // the network: while content is null the worker refreshes the list itself when it
            // ends. If content is already set, the adapter is refreshed and the worker is asked to
            // stop.
            synchronized (OrderConfirmationActivity.this) {
                if (content != null) {
                    // This refresh runs only in the branch where the worker has already finished.
                    studyGroupOrderAdapter.notifyDataSetChanged();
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

    private void assignTitleViews() {
        // Only the back icon gets a click handler here. It reaches finish() through onClick.
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mTvTitle.setText("品鉴会报备");
        mIvBack.setOnClickListener(this);
    }

    private void assignViews() {
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList1 = (RecyclerView) findViewById(R.id.rv_list1);
        mTvtotal = (TextView) findViewById(R.id.tv_total);
        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list the worker thread updates, so notifyDataSetChanged after
        // the checks shows the new marks.
        studyGroupOrderAdapter = new StudyGroupOrderAdapter(R.layout.item_study_group_order, studyGroupOrderBeans);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setAdapter(studyGroupOrderAdapter);

        mRvList1.setLayoutManager(new LinearLayoutManager(this));
        InvesrigationInfoAdapter invesrigationInfoAdapter = new InvesrigationInfoAdapter(R.layout.item_investigation_information, inversrigationInfoBeans);
        mRvList1.setNestedScrollingEnabled(false);
        mRvList1.setAdapter(invesrigationInfoAdapter);


        // Tapping a row's root view opens InspectionPersonnelActivity with the row position and
        // the event id. FastClickUtil drops rapid repeated taps.
        studyGroupOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!FastClickUtil.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.root:
                            Intent intent = new Intent(OrderConfirmationActivity.this, InspectionPersonnelActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("taseingid", tastingInfoBean.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        });


        // Must run after studyGroupOrderAdapter is assigned, because both the worker's final
        // refresh and the synchronized branch call it.
        reportDisplay(studyGroupOrderBeans.size());

        //计算总费用
        if (tastingInfoSecondaryBean.getPayment_method() == 1) {
            double price = tastingInfoSecondaryBean.getPrice();
            BigDecimal bigDecimal = new BigDecimal(price * numberOfPeople).setScale(2, RoundingMode.HALF_UP);
            mTvtotal.setText("¥" + bigDecimal.doubleValue());
        } else if (tastingInfoSecondaryBean.getPayment_method() == 2) {
            double price = tastingInfoSecondaryBean.getPrice();
            BigDecimal bigDecimal = new BigDecimal(price * studyGroupOrderBeans.size()).setScale(2, RoundingMode.HALF_UP);
            mTvtotal.setText("¥" + bigDecimal.doubleValue());
        }

    }

    @Override
    public void onClick(View view) {
        // FastClickUtil drops quick repeated taps, so one tap cannot send the order or the payment
        // twice.
        if (!FastClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn:
                    // The first successful submit sets this field through the presenter's
                    // callback. Later taps skip building the order and resend payment with the
                    // global entity instead.
                    if (newsavetaseingorderEntity == null) {
                        // 提交订单

                        JSONArray orderInfoJsonArray = new JSONArray();
                        if (storeUploadRequiredInfo != null) {
                            List<LocalStorageInvestigator> localStorageInvestigators = storeUploadRequiredInfo.getLocalStorageInvestigators();
                            if (localStorageInvestigators.size() > 0) {
                                for (int i = 0; i < localStorageInvestigators.size(); i++) {
                                    //同行人信息集合
                                    List<AccompanyingRelationshipBean> accompanyingRelationshipBeans = localStorageInvestigators.get(i).getAccompanyingRelationshipBeans();
                                    //陪同人
                                    AccompanyingRelationshipBean accompanyingBean = localStorageInvestigators.get(i).getAccompanyingBean();
                                    // Each group becomes one object holding the lead person's
                                    // name, tel, identity, schedule and remarks, a count, and an
                                    // escort_json array with one object per companion.
                                    try {
                                        JSONArray escort_json = new JSONArray();
                                        JSONObject data = new JSONObject();
                                        data.put("name", accompanyingBean.getName());
                                        data.put("tel", accompanyingBean.getPhoneNumber());
                                        data.put("identity", accompanyingBean.getIdCard());
                                        data.put("routing", localStorageInvestigators.get(i).getSchedule());
                                        data.put("content", localStorageInvestigators.get(i).getRemarks());

                                        if (accompanyingRelationshipBeans != null) {
                                            // The count is the number of companions plus the lead
                                            // person; for example, two companions give 3.
                                            data.put("count", accompanyingRelationshipBeans.size() + 1);
                                        } else {
                                            data.put("count", 1);
                                        }


                                        for (AccompanyingRelationshipBean accompanyingRelationshipBean : accompanyingRelationshipBeans) {
                                            JSONObject escort_json_item = new JSONObject();
                                            LoggerUtil.i("陪同人：---------" + accompanyingRelationshipBean.toString());
                                            escort_json_item.put("name", accompanyingRelationshipBean.getName());
                                            escort_json_item.put("tel", accompanyingRelationshipBean.getPhoneNumber());
                                            escort_json_item.put("id", accompanyingRelationshipBean.getIdCard());
                                            escort_json_item.put("type", accompanyingRelationshipBean.getRelation());
                                            escort_json.put(escort_json_item);
                                        }
                                        data.put("escort_json", escort_json);


                                        orderInfoJsonArray.put(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // The toast is shown and the method returns before the
                                        // presenter call, so nothing is posted for this tap.
                                        ToastUtils.show("拼接异常");
                                        return;
                                    }
                                }
                            }
                            // Sends the event id, the package id, the user id twice,
                            // numberOfPeople, a fixed 2 and the serialized array. The presenter
                            // answers through newsavetaseingorder.
                            tasting233Presenter.newsavetaseingorder(tastingInfoBean.getId(), tastingInfoSecondaryBean.getId(), HomeRequestField.getUserId(this), HomeRequestField.getUserId(this), numberOfPeople, 2, orderInfoJsonArray.toString());
                        } else {
                            // Reached when the global storage is null; no request is sent.
                            ToastUtils.show("数据错误");
                        }
                    } else {
                        //重新发起微信支付
                        newsavetaseingorder(MyApplication.newsavetaseingorderEntity);

                    }
                    break;
            }
        }
    }

    @Override
    public void showDialog() {
        // customDialog comes from HomeBaseActivity. These two methods are the contract's hooks for
        // showing and hiding progress.
        customDialog.show();
    }

    @Override
    public void concealDialog() {
        customDialog.dismiss();
    }

    @Override
    protected void onPostResume() {
        // Runs every time the activity returns to the front, including after coming back from the
        // WeChat app. This class only clears WXPAYCODE; the code is set elsewhere.
        super.onPostResume();

        // Code "0" counts as paid. The code is cleared first so a later resume does not repeat
        // this step; then TastingStatusUtil checks the order by its id, and its callbacks pick the
        // next screen.
        if (MyApplication.WXPAYCODE.equals("0")) {
            MyApplication.WXPAYCODE = "";
            LoggerUtil.i("支付成功", "onResume");

            new TastingStatusUtil(OrderConfirmationActivity.this, MyApplication.newsavetaseingorderEntity.getOrderid(), new TastingStatusUtil.ITastingStatusUtil() {
                @Override
                public void success() {
                    finish();
                    // TastingReportActivity is closed through its static reference. Unlike fail
                    // and error, success leaves MyApplication.newsavetaseingorderEntity set.
                    TastingReportActivity.aty.finish();
                    Intent intent = new Intent(OrderConfirmationActivity.this, SuccessfulReportActivity.class);
                    startActivity(intent);
                }

                @Override
                public void fail() {
                    Intent intent = new Intent(OrderConfirmationActivity.this, FailureTimeOutActivity.class);
                    startActivity(intent);
                    OrderConfirmationActivity.this.finish();
                    TastingReportActivity.aty.finish();
                    // Clearing the global entity drops the stored order result once this flow ends
                    // in failure.
                    MyApplication.newsavetaseingorderEntity = null;
                }

                @Override
                public void error() {
                    Intent intent = new Intent(OrderConfirmationActivity.this, FailureReportActivity.class);
                    startActivity(intent);
                    finish();
                    TastingReportActivity.aty.finish();
                    MyApplication.newsavetaseingorderEntity = null;
                }
            });
        } else if (MyApplication.WXPAYCODE.equals("-2")) {
            MyApplication.WXPAYCODE = "";

            Intent intent = new Intent(OrderConfirmationActivity.this, OrderDetailActivity2_3_3.class);
            intent.putExtra("orderId", MyApplication.newsavetaseingorderEntity.getOrderid());
            intent.putExtra("status", 3);
            startActivity(intent);
            finish();
            TastingReportActivity.aty.finish();
            MyApplication.newsavetaseingorderEntity = null;
        }

    }

    @Override
    public void newsavetaseingorder(NewsavetaseingorderEntity newsavetaseingorderEntity) {
        // A null result still resets this field, so the next button tap submits a fresh order.
        this.newsavetaseingorderEntity = newsavetaseingorderEntity;
        //type为1时直接跳转到成功页面
        if (newsavetaseingorderEntity != null) {
            // The global copy is what onPostResume and the resend branch in onClick read.
            MyApplication.newsavetaseingorderEntity = newsavetaseingorderEntity;

            // Type 1 needs no payment and goes straight to the success screen. Type 2 with a
            // paymap builds a WeChat PayReq; any other result does nothing further.
            if (newsavetaseingorderEntity.getType() == 1) {
                Intent intent = new Intent(OrderConfirmationActivity.this, SuccessfulReportActivity.class);
                startActivity(intent);
                finish();
                TastingReportActivity.aty.finish();

            } else if (newsavetaseingorderEntity.getType() == 2 && newsavetaseingorderEntity.getPaymap() != null) {

                PayReq payReq = new PayReq();
                try {
                    payReq.appId = newsavetaseingorderEntity.getPaymap().getAppid();//微信开放平台id
                    payReq.nonceStr = newsavetaseingorderEntity.getPaymap().getNoncestr();
                    payReq.packageValue = newsavetaseingorderEntity.getPaymap().getPackageX();
                    payReq.partnerId = newsavetaseingorderEntity.getPaymap().getPartnerid();
                    payReq.prepayId = newsavetaseingorderEntity.getPaymap().getPrepayid();
                    payReq.timeStamp = newsavetaseingorderEntity.getPaymap().getTimestamp();
                    payReq.sign = newsavetaseingorderEntity.getPaymap().getSign();

                    // If WeChat is not installed, a toast shows and no request is sent. The stored
                    // entity stays, so the next button tap passes it back into this method.
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                        return;
                    }
                    // sendReq hands the request to the WeChat app. This class picks up the outcome
                    // from WXPAYCODE when it resumes.
                    MyApplication.mWxApi.sendReq(payReq);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty contract callbacks: this screen does its phone check directly over HTTP in
     * reportDisplay and never reads a count.
     */
    @Override
    public void selecttaseingtelexists(boolean isRepeat, String address) {

    }

    @Override
    public void selecttaseingcount(SelecttaseingcountEntity selecttaseingcountEntity) {

    }
}
