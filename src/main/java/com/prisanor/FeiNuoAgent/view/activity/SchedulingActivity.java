/*
 * Shows and edits a trip arrangement passed in as a serialized bean: the travel mode chosen from a
 * six-item grid, a visit date, a pickup date-time and a pickup address. The submit button's label
 * doubles as the mode flag: while it reads "保存", grid clicks, both pickers and the address field
 * accept input, and while it reads "编辑" they are locked. A submit with every field set first sends
 * the visit time through UpdateTimePresenter. The update callback then sends the address through
 * UpdateTripInformationPresenter, and showSelectRecord locks the form again and posts a
 * TripInfoEvent carrying the record's bm_id.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.SchedulingAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.SchedulingBean;
import com.prisanor.FeiNuoAgent.bean.more.ProjectFrontInfoBean;
import com.prisanor.FeiNuoAgent.iView.SelectRecordIView;
import com.prisanor.FeiNuoAgent.iView.UpdateTimeIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateTimePresenter;
import com.prisanor.FeiNuoAgent.presenter.more.UpdateTripInformationPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.melbenia.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchedulingActivity extends BaseActivity implements View.OnClickListener, SelectRecordIView, UpdateTimeIView {
    private RecyclerView recyclerView;
    private SchedulingAdapter adapter;
    private int customerId;
    private View viewBack;
    private TextView actionbarTitle;
    private TextView tvVisitTime;
    private RelativeLayout ivSelectVisitTime;
    private TextView tvReceivingTime;
    private RelativeLayout ivSelectReceivingTime;
    private EditText etAddress;
    private TextView tvSubmit;
    /**
     * Visit time as sent on: the picked date plus a midnight suffix, or the bean's stored value
     * when that is not empty; null until one of those sets it.
     */
    private String visitTime;
    /**
     * Pickup time as sent on; cleared whenever a new visit date is picked, because the pickup
     * picker's minimum is derived from visitTime.
     */
    private String receivingTime;
    private ProjectFrontInfoBean.DataBean bean;
    private TextView right_icon_text;
    private UpdateTripInformationPresenter updateTripInformationPresenter;
    private UpdateTimePresenter updateTimePresenter;
    /**
     * Selected travel mode id, 1 to 6 in grid order; 0 means none chosen and blocks submit.
     */
    private int modeId = 0;
    private ImageView dfIcon;
    private ImageView jzIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing when the keyboard opens, and keeps the keyboard
        // hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_scheduling);

        // Views must be found before setData, which fills them and reads the submit label.
        initViews();

        customerId = getIntent().getIntExtra("customerId", -1);
        // When the bean is absent, setData does nothing and the grid, times and address stay
        // empty.
        bean = (ProjectFrontInfoBean.DataBean) getIntent().getSerializableExtra("bean");
        setData(bean);

        // Listeners read bean and the time fields at click time, so they see whatever setData
        // stored.
        initListeners();

        // Presenters are used only from the submit handler and the view callbacks below.
        updateTripInformationPresenter = new UpdateTripInformationPresenter();
        updateTripInformationPresenter.attachView(SchedulingActivity.this);

        updateTimePresenter = new UpdateTimePresenter();
        updateTimePresenter.attachView(SchedulingActivity.this);
    }


    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = findViewById(R.id.actionbar_title);
        actionbarTitle.setText("行程安排");
        right_icon_text = findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("修改记录");
        recyclerView = findViewById(R.id.recyclerView);
        tvVisitTime = findViewById(R.id.tvVisitTime);
        ivSelectVisitTime = findViewById(R.id.ivSelectVisitTime);
        tvReceivingTime = findViewById(R.id.tvReceivingTime);
        ivSelectReceivingTime = findViewById(R.id.ivSelectReceivingTime);
        etAddress = findViewById(R.id.etAddress);
        tvSubmit = findViewById(R.id.tvSubmit);
        dfIcon = findViewById(R.id.dfIcon);
        jzIcon = findViewById(R.id.jzIcon);
        // Passes every edit through StreamTool.address with a limit argument of 100; when the
        // result differs, the field is replaced and the cursor put at the end. setText fires this
        // watcher again, and the loop ends once the helper returns the text unchanged.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = etAddress.getText().toString();
                String newContent = StreamTool.address(content, 100);
                if (!content.equals(newContent)) {
                    etAddress.setText(newContent);
                    etAddress.setSelection(newContent.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is routed here; every other clickable view has its own listener.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * Builds the six travel modes with ids 1 to 6 in list order, shown three per row, marks the
     * one matching the bean's dd_mode, and copies the stored times and address into the views.
     */
    private void setData(ProjectFrontInfoBean.DataBean bean) {
        if (bean != null) {
            List<SchedulingBean> list = new ArrayList<>();
            SchedulingBean schedulingBean1 = new SchedulingBean(1, "大巴");
            SchedulingBean schedulingBean2 = new SchedulingBean(2, "自驾");
            SchedulingBean schedulingBean3 = new SchedulingBean(3, "飞机");
            SchedulingBean schedulingBean4 = new SchedulingBean(4, "火车");
            SchedulingBean schedulingBean5 = new SchedulingBean(5, "轮船");
            SchedulingBean schedulingBean6 = new SchedulingBean(6, "其他");
            list.add(schedulingBean1);
            list.add(schedulingBean2);
            list.add(schedulingBean3);
            list.add(schedulingBean4);
            list.add(schedulingBean5);
            list.add(schedulingBean6);
            // 第二个参数代表了一行显示几列数据
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SchedulingActivity.this, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new SchedulingAdapter(SchedulingActivity.this, list);
            recyclerView.setAdapter(adapter);
            // Mode n selects list index n - 1; for example dd_mode 4 selects index 3. Mode 0
            // clears every item, and a value outside 0 to 6 leaves all unselected.
            switch (bean.getDd_mode()) {
                case 0:
                    list.get(0).setSelect(false);
                    list.get(1).setSelect(false);
                    list.get(2).setSelect(false);
                    list.get(3).setSelect(false);
                    list.get(4).setSelect(false);
                    list.get(5).setSelect(false);
                    break;
                case 1:
                    list.get(0).setSelect(true);
                    break;
                case 2:
                    list.get(1).setSelect(true);
                    break;
                case 3:
                    list.get(2).setSelect(true);
                    break;
                case 4:
                    list.get(3).setSelect(true);
                    break;
                case 5:
                    list.get(4).setSelect(true);
                    break;
                case 6:
                    list.get(5).setSelect(true);
                    break;
            }
            // Clicks change the selection only in edit mode; exactly one item ends selected and
            // modeId takes its id, so position 2 gives id 3.
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (tvSubmit.getText().toString().trim().equals("保存")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelect(true);
                                modeId = list.get(position).getId();
                            } else {
                                list.get(i).setSelect(false);
                            }
                        }
                        // Redraws all items so the previous selection's highlight clears too.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // Seeds modeId from the bean so an unchanged saved mode passes the submit check.
            modeId = bean.getDd_mode();
            // Empty stored values are skipped, so the views keep their hints and the matching
            // fields stay null.
            if (bean.getVisit_time() != null && !bean.getVisit_time().equals("")) {
                tvVisitTime.setText(bean.getVisit_time());
                visitTime = bean.getVisit_time();
            }
            if (bean.getJz_time() != null && !bean.getJz_time().equals("")) {
                tvReceivingTime.setText(bean.getJz_time());
                receivingTime = bean.getJz_time();
            }
            if (bean.getJz_address() != null && !bean.getJz_address().equals("")) {
                etAddress.setText(bean.getJz_address());
                etAddress.setSelection(bean.getJz_address().length());
            }
            // Applies the current mode to the address field and icons after loading.
            setVis();
        }
    }

    /**
     * Enables the address and shows the two selector icons only while the submit label reads "保存";
     * the grid and pickers check the same label themselves.
     */
    private void setVis() {
        if (tvSubmit.getText().toString().trim().equals("保存")) {
            etAddress.setEnabled(true);
            dfIcon.setVisibility(View.VISIBLE);
            jzIcon.setVisibility(View.VISIBLE);
        } else {
            etAddress.setEnabled(false);
            dfIcon.setVisibility(View.GONE);
            jzIcon.setVisibility(View.GONE);
        }
    }


    private void initListeners() {
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(SchedulingActivity.this, RecordUpdateActivity.class);
                // Reads bean at click time; the record screen gets the record's bm_id as keyId.
                intent.putExtra("keyId", bean.getBm_id());
                startActivity(intent);
            }
        });
        ivSelectVisitTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Picker opens only in edit mode; an exception while building or showing it is
                // printed and the click has no effect.
                if (tvSubmit.getText().toString().trim().equals("保存")) {
                    try {
                        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                                .setType(Type.YEAR_MONTH_DAY)
                                .setCallBack(new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                        // The stored value gets a midnight suffix while the view
                                        // shows the date alone.
                                        visitTime = Mutils.getDateToString(millseconds) + " 00:00:00";
                                        String text = Mutils.getDateToString(millseconds);
                                        tvVisitTime.setText(text);
                                        tvVisitTime.setTextColor(getResources().getColor(R.color.customer_title_2f));
                                        // Clears the pickup time so it is chosen again against the
                                        // new visit date, which becomes the pickup picker's
                                        // minimum.
                                        receivingTime = "";
                                        tvReceivingTime.setText("");
                                        tvReceivingTime.setHint("请选择时间");
                                    }
                                })
                                .setThemeColor(getResources().getColor(R.color.gray_f4_gp))
                                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9e))
                                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                                .setWheelItemTextSize(13)
                                .setCyclic(false)
                                .setTitleStringId("到访时间")
                                .setMinMillseconds(Mutils.getLong("2019-01-1"))
                                .setCurrentMillseconds(System.currentTimeMillis())
                                .setMaxMillseconds(Mutils.getLong("2029-01-1"))
                                .build();
                        mDialogYearMonthDay.show(getSupportFragmentManager(), "year");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        ivSelectReceivingTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (tvSubmit.getText().toString().trim().equals("保存")) {
                    // Pickup time needs a visit time first, since Mutils.getLong(visitTime) sets
                    // the earliest selectable moment.
                    if (visitTime != null && !visitTime.equals("")) {
                        try {
                            TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                                    .setType(Type.ALL)
                                    .setCallBack(new OnDateSetListener() {
                                        @Override
                                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                            // Seconds are appended to the stored value only; the
                                            // view shows the picker's formatted text.
                                            receivingTime = Mutils.getDateToStringOne(millseconds) + ":00";
                                            String text = Mutils.getDateToStringOne(millseconds);
                                            tvReceivingTime.setText(text);
                                            tvReceivingTime.setTextColor(getResources().getColor(R.color.customer_title_2f));
                                        }
                                    })
                                    .setThemeColor(getResources().getColor(R.color.gray_f4_gp))
                                    .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9e))
                                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                                    .setWheelItemTextSize(13)
                                    .setCyclic(false)
                                    .setTitleStringId("接站时间")
                                    .setMinMillseconds(Mutils.getLong(visitTime))
                                    .setCurrentMillseconds(System.currentTimeMillis())
                                    .setMaxMillseconds(Mutils.getLong("2029-12-31 00:00"))
                                    .build();
                            mDialogYearMonthDay.show(getSupportFragmentManager(), "year");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast("请先选择到访时间");
                    }
                }
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Label "编辑" means read-only, so the first press only switches to edit mode. In
                // edit mode the checks run in this order, and the first failure shows its toast
                // and stops.
                if (tvSubmit.getText().toString().trim().equals("编辑")) {
                    tvSubmit.setText("保存");
                    setVis();
                } else if (modeId == 0) {
                    ToastUtils.showToast("请选择到访方式");
                } else if (tvVisitTime.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择到访时间");
                } else if (tvReceivingTime.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择接站时间");
                } else if (etAddress.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入接站地点");
                } else {
                    // Only the visit time goes out here; the address is sent later from the update
                    // callback.
                    updateTimePresenter.updateTime(bean.getBm_id(), visitTime);
                }

            }
        });
    }

    /**
     * Final step of a save: returns to read-only mode and posts a TripInfoEvent with the record's
     * bm_id on the default EventBus.
     */
    @Override
    public void showSelectRecord() {
        ToastUtils.showToast("行程安排修改成功");
        tvSubmit.setText("编辑");
        setVis();
        EventBus.getDefault().post(new TripInfoEvent(bean.getBm_id()));
    }

    /**
     * Sends the trimmed address for the record. receivingTime needs a space-separated time part:
     * if the split yields fewer than two pieces, str[1] throws, the catch prints it and no trip
     * update is sent.
     */
    @Override
    public void update(String time) {
        try {
            String str[] = StringUtils.split(receivingTime, ' ');
            int length = StringUtils.split(str[1], ':').length;
            if (length > 2) {
                updateTripInformationPresenter.updateTripInfo(bean.getBm_id(), etAddress.getText().toString().trim());
            } else {
                updateTripInformationPresenter.updateTripInfo(bean.getBm_id(), etAddress.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
