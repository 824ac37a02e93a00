/*
 * Shows a person list built from intent extras: a header row with the leader's name, ID and phone,
 * and body rows parsed from the JSON array text in the "escort" extra, or, when that text is
 * absent, empty or "[]", num minus one placeholder rows. onCreate reads all extras first, because
 * initRecycler fills the header from the leader fields at once. It also builds mList and the
 * adapter before either initData overload adds rows and calls notifyDataSetChanged. Every missing
 * or empty value is shown as "暂无".
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.order.OrderWatchPersonRcvAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderWatchPersonBean2_3_3;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考察人员列表
 */
public class OrderWatchPersonActivity2_3_3 extends BaseActivity {

    @BindView(R.id.view_back_icon)
    View viewBackIcon;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.rcv_person)
    RecyclerView rcvPerson;

    private OrderWatchPersonRcvAdapter mAdapter;

    /**
     * Raw JSON array text from the "escort" extra; each element needs the string keys name, id,
     * type and tel.
     */
    private String mStr;

    /**
     * Count from the "num" extra, 0 when absent; used only when mStr holds no entries, to make
     * mNum - 1 placeholder rows.
     */
    private int mNum;

    private String mLeaderName;
    private String mLeaderId;
    private String mLeaderTel;

    private List<OrderWatchPersonBean2_3_3> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_watch_person_activity2_3_3);
        ButterKnife.bind(this);

        actionbarTitle.setText("考察人员");

        mStr = getIntent().getStringExtra("escort");
        mNum = getIntent().getIntExtra("num", 0);

        mLeaderId = getIntent().getStringExtra("watcher_id");
        mLeaderName = getIntent().getStringExtra("watcher_name");
        mLeaderTel = getIntent().getStringExtra("watcher_tel");

        mList = new ArrayList<>();

        initRecycler();

        // JSON rows take priority over the count. Otherwise num 3 gives 2 placeholder rows, while
        // num 0 or 1 gives none, so only the header shows.
        if (mStr != null && !"[]".equals(mStr) && !TextUtils.isEmpty(mStr)) {
            initData();
        } else if (mNum - 1 > 0) {
            initData(mNum - 1);
        }
    }

    @OnClick(R.id.view_back_icon)
    public void onViewClicked() {
        finish();
    }

    /**
     * Adds num rows with all four fields set to "暂无", then refreshes the adapter once after the
     * loop.
     */
    private void initData(int num) {
        for (int i = 0; i < num; i++) {
            OrderWatchPersonBean2_3_3 bean = new OrderWatchPersonBean2_3_3();
            bean.setName("暂无");
            bean.setIdNumber("暂无");
            bean.setRelationship("暂无");
            bean.setTel("暂无");
            mList.add(bean);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 用JSONArray解析字符串数据
     */
    private void initData() {
        JSONArray jsonArray;
        try {
            // A malformed string, a non-object element or a missing key makes the constructor,
            // getJSONObject or getString throw; the exception is only printed, and the elements
            // after it are not parsed.
            jsonArray = new JSONArray(mStr);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    OrderWatchPersonBean2_3_3 bean = new OrderWatchPersonBean2_3_3();

                    // Key id fills the ID number and key type fills the relationship; an empty
                    // value in any of the four keys becomes "暂无".
                    if (TextUtils.isEmpty(jsonObject.getString("name"))) {
                        bean.setName("暂无");
                    } else {
                        bean.setName(jsonObject.getString("name"));
                    }

                    if (TextUtils.isEmpty(jsonObject.getString("id"))) {
                        bean.setIdNumber("暂无");
                    } else {
                        bean.setIdNumber(jsonObject.getString("id"));
                    }

                    if (TextUtils.isEmpty(jsonObject.getString("type"))) {
                        bean.setRelationship("暂无");
                    } else {
                        bean.setRelationship(jsonObject.getString("type"));
                    }

                    if (TextUtils.isEmpty(jsonObject.getString("tel"))) {
                        bean.setTel("暂无");
                    } else {
                        bean.setTel(jsonObject.getString("tel"));
                    }

                    mList.add(bean);
                }

                mAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvPerson.setLayoutManager(linearLayoutManager);

        mAdapter = new OrderWatchPersonRcvAdapter(mList);
        // Inflated with no parent, so the header's root layout params are not read from the XML;
        // the next step sets full width and wrapped height instead.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_order_watch_person_header_2_3_3, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headView);
        rcvPerson.setAdapter(mAdapter);

        // Reads mLeaderName, mLeaderId and mLeaderTel, which onCreate assigns before it calls
        // initRecycler.
        initHeadView(headView);
    }

    private void initHeadView(View headView) {
        TextView tvName = headView.findViewById(R.id.tvCustomerName);
        TextView tvCardNumber = headView.findViewById(R.id.tvCardNumber);
        TextView tvPhoneNumber = headView.findViewById(R.id.tvPhoneNumber);

        tvName.setText(TextUtils.isEmpty(mLeaderName) ? "暂无" : mLeaderName);
        tvCardNumber.setText(TextUtils.isEmpty(mLeaderId) ? "暂无" : mLeaderId);
        tvPhoneNumber.setText(TextUtils.isEmpty(mLeaderTel) ? "暂无" : mLeaderTel);
    }
}
