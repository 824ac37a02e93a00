/*
 * Shows a read-only summary of the order passed in the "placeAnOrder" extra and starts its
 * payment. The pay button sends the order id to PayPresenter. The presenter answers through
 * apporderpayment for a WeChat payment or through pay0_call_back for a zero-price order. After
 * control returns from WeChat, onPostResume checks MyApplication.WXPAYCODE, asks TastingStatusUtil
 * for the order status, and opens the success or failure screen. The activity registers with
 * makeAnAppointmentManager in onCreate and unregisters in onDestroy.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.PaymentAdapter;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.PaymentBean;
import com.prisanor.FeiNuoAgent.request.contract.PayContract;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.presenter.PayPresenter;
import com.prisanor.FeiNuoAgent.utils.TastingStatusUtil;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.melbenia.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

public class ConfirmOrderActivity extends HomeBaseActivity implements View.OnClickListener, PayContract.View {


    /**
     * Created in getdata with this activity as both context and view, so its results arrive at the
     * PayContract.View callbacks in this class.
     */
    PayPresenter payPresenter;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvName;
    private TextView mTvPhoneNumber;
    private TextView mTvProject;
    private TextView mTvPackage;
    private TextView mTvUnitPrice;
    private TextView mTvNumberOfPeople;
    private TextView mTvStartingTime;
    private TextView mTvendTime;
    private MyListView mRvShowOrderList;
    private TextView mTvTotal;
    private PlaceAnOrder placeAnOrder;
    private Button mBtn;

    /**
     * Holds the payment options shown in the list; getdata adds a single WeChat entry with value
     * 1.
     */
    List<PaymentBean> paymentBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Registers this screen with makeAnAppointmentManager; onDestroy removes it again.
        MyApplication.getInstance().makeAnAppointmentManager.addActivity(this);
        // getdata has to run first, because assignViews reads placeAnOrder and passes paymentBeans
        // to the adapter.
        getdata();
        assignViews();

    }
    private void getdata() {
        payPresenter=new PayPresenter(this,this);
        paymentBeans=new ArrayList<>();
        paymentBeans.add(new PaymentBean("微信支付",1));
        // Nothing here checks for a missing extra, and assignViews uses placeAnOrder directly.
        placeAnOrder= (PlaceAnOrder) getIntent().getSerializableExtra("placeAnOrder");
    }


    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("确认订单");
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvName.setText(placeAnOrder.getUsername());
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mTvPhoneNumber.setText(placeAnOrder.getTel());
        mTvProject = (TextView) findViewById(R.id.tv_project);
        mTvProject.setText(placeAnOrder.getName());
        mTvPackage = (TextView) findViewById(R.id.tv_package);
        mTvPackage.setText(placeAnOrder.getCombo().getName());
        mTvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        try {
            // Rounds to two places and then parses back to a Double, so 12.50 is shown as
            // "12.5元/人". The format uses Locale.US, so valueOf reads it in every locale.
            String format = String.format(Locale.US, "%.2f", placeAnOrder.getCombo().getPrice());
            mTvUnitPrice.setText(Double.valueOf(format) + "元/人");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvNumberOfPeople = (TextView) findViewById(R.id.tv_number_of_people);
        mTvNumberOfPeople.setText(placeAnOrder.getCount() + "人");
        mTvStartingTime = (TextView) findViewById(R.id.tv_starting_time);
        mTvStartingTime.setText(""+placeAnOrder.getBegintime());
        mTvendTime = (TextView) findViewById(R.id.tvend_time);
        mTvendTime.setText(""+placeAnOrder.getEndtime());
        mRvShowOrderList = (MyListView) findViewById(R.id.rv_show_order_list);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        try {
            // The total is the unit price times the head count, rounded the same way as the unit
            // price. For example, 12.5 per person for 3 people gives "37.50", shown as "37.5元". If
            // formatting fails, the error is only printed and the view keeps its layout text.
            String format = String.format(Locale.US, "%.2f", placeAnOrder.getCombo().getPrice() * placeAnOrder.getCount());
            mTvTotal.setText(Double.valueOf(format) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
       final         PaymentAdapter   adapter  =new PaymentAdapter(this,paymentBeans,R.layout.item_payment_method);
        adapter.setmSelectedstr(-1);
        adapter.setiItem(new PaymentAdapter.IItem() {
            @Override
            public void selected(PaymentBean t) {

                String program = t.getPayWay(); //已选择时的 支付名称
            }
        });
        mRvShowOrderList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:


                try {
                    // Stores a reduced order holding only the id and price in MyApplication before
                    // the request. apporderpayment replaces it with the full order just before the
                    // WeChat request is sent.
                    MyApplication.placeAnOrder=new PlaceAnOrder(placeAnOrder.getId(),placeAnOrder.getPrice());
                    // The branch tests the rounded per-person combo price, not the total. A price
                    // of 0.004 formats to "0.00", compares as 0.0, and takes the free-order path
                    // through pay0_call_back.
                    if (Double.valueOf(String.format(Locale.US, "%.2f", placeAnOrder.getCombo().getPrice()))>0){
                        payPresenter.apporderpayment(placeAnOrder.getId());
                    }else {
                        payPresenter.pay0_call_back(placeAnOrder.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void apporderpayment(Pay pay) {
        // A null Pay result does nothing, so the user stays on this screen and can press the
        // button again.
        if (pay!=null) {
            PayReq request = new PayReq();
            try {
                 request.appId			= pay.getAppid(); //返回商家的唯一标识appid
                 request.nonceStr		=pay.getNoncestr();
                 request.packageValue	= pay.getPackageX();
                 request.partnerId		=pay.getPartnerid();
                 request.prepayId		= pay.getPrepayid();
                 request.timeStamp		=pay.getTimestamp();  //时间戳
                 request.sign			=  pay.getSign();   //签名
                 // This check runs after the request is filled but before the shared order is
                 // replaced. If WeChat is not installed, MyApplication.placeAnOrder keeps the
                 // reduced copy set in onClick.
                 if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                }
                MyApplication.placeAnOrder=placeAnOrder;
                MyApplication.mWxApi.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A WXPAYCODE of "0" is treated as a successful payment. Clearing it first stops a later
        // resume from running the status check and navigation again.
        if (MyApplication.WXPAYCODE.equals("0")){
            MyApplication.WXPAYCODE="";
            LoggerUtil.i("支付成功","onResume");
             // finish() only schedules the close, so the TastingStatusUtil callbacks can still
             // start the next screen from this context.
             finish();

            // The status query decides where the user lands. Success opens
            // SuccessfulAppointmentActivity with the order, fail opens the failure screen with
            // flag 1 (timeout and refund), and error opens it with flag 2 (system error, retry).
            new TastingStatusUtil(ConfirmOrderActivity.this, placeAnOrder.getId(), new TastingStatusUtil.ITastingStatusUtil() {
                @Override
                public void success() {
                    Intent intent1 = new Intent(ConfirmOrderActivity.this, SuccessfulAppointmentActivity.class);
                    intent1.putExtra("placeAnOrder",placeAnOrder);
                    startActivity(intent1);
                }

                @Override
                public void fail() {
                    Intent intent4 = new Intent(ConfirmOrderActivity.this, AppointmentFailedActivity.class);//支付超时，订单已取消，报名费\n将原路退回您的账户
                    intent4.putExtra("flag",1);
                    startActivity(intent4);
                }

                @Override
                public void error() {
                    Intent intent4 = new Intent(ConfirmOrderActivity.this, AppointmentFailedActivity.class);//系统开小差了，您预约的考察项\n目未成功，请重试
                    intent4.putExtra("flag",2);
                    startActivity(intent4);
                }
            });

        }
    }

    @Override
    public void pay0_call_back(boolean isPay0) {
        // A false result does nothing and leaves the confirmation screen open.
        if (isPay0){
            LoggerUtil.i("支付成功","onResume");
            finish();
            Intent intent1 = new Intent(ConfirmOrderActivity.this, SuccessfulAppointmentActivity.class);
            intent1.putExtra("placeAnOrder",placeAnOrder);
            startActivity(intent1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().makeAnAppointmentManager.removeActivity(this);
    }


}
