/*
 * Lets the user pick a customer's labels and saves them. onCreate parses the current label ids
 * into selectIds, then loads every mark. showMark draws one heading per label class and one check
 * box per label in it. Each check box adds or removes its id in selectIds, and saving sends that
 * whole set joined with commas. A successful save, reported through showType, returns RESULT_OK
 * and closes the screen. The remaining view callbacks are unused here.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.OneMarkBean;
import com.prisanor.FeiNuoAgent.iView.OneMarkIView;
import com.prisanor.FeiNuoAgent.iView.UpdateCustomerInfoIView;
import com.prisanor.FeiNuoAgent.presenter.OneMarkPresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateCustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 编辑客户标签: the label classes (marks with pid 0) with their labels as check boxes. "name" limits the
 * screen to one class ("" shows all), "select" holds the customer's label ids separated by commas, and
 * "customerId" is the customer saved to.
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener, OneMarkIView, UpdateCustomerInfoIView {
    private View viewBack;
    private TextView actionbarTitle;
    private LinearLayout llContent;
    private TextView btnSave;
    /**
     * Class filter from the Intent; null or empty shows every class.
     */
    private String className;
    /**
     * Defaults to -1 when the Intent has no "customerId", and is sent as the text "-1" in that
     * case.
     */
    private int customerId;
    /**
     * Every selected label id, including those of classes not shown here, so saving keeps them.
     */
    private Set<String> selectIds = new LinkedHashSet<>();
    private OneMarkPresenter oneMarkPresenter;
    private UpdateCustomerInfoPresenter updateCustomerInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        className = getIntent().getStringExtra("name");
        customerId = getIntent().getIntExtra("customerId", -1);
        // Example: "3, 7,,0,7" gives {"3", "7"}. Blanks and "0" are dropped, spaces are trimmed,
        // and the set removes the repeated 7 while keeping first-seen order.
        String select = getIntent().getStringExtra("select");
        if (!TextUtils.isEmpty(select)) {
            for (String id : select.split(",")) {
                if (!id.trim().equals("") && !id.trim().equals("0")) {
                    selectIds.add(id.trim());
                }
            }
        }

        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        // With no class filter the screen is for adding labels in general; otherwise the class
        // name is the title.
        actionbarTitle.setText(TextUtils.isEmpty(className) ? "添加标签" : className);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        btnSave = (TextView) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends the whole set, e.g. {"3", "7"} becomes "3,7"; an empty set sends an empty
                // string.
                updateCustomerInfoPresenter.updateLable(customerId + "", TextUtils.join(",", selectIds));
            }
        });

        // Both presenters are attached before the load starts, so replies always reach this view.
        updateCustomerInfoPresenter = new UpdateCustomerInfoPresenter();
        updateCustomerInfoPresenter.attachView(this);
        oneMarkPresenter = new OneMarkPresenter();
        oneMarkPresenter.attachView(this);
        oneMarkPresenter.getOneMark();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    @Override
    public void showMark(List<OneMarkBean.RetvalueBean> markList) {
        // Clearing first keeps a repeated reply from drawing the labels twice.
        llContent.removeAllViews();
        if (markList == null) {
            return;
        }
        List<OneMarkBean.RetvalueBean> classes = new ArrayList<>();
        for (OneMarkBean.RetvalueBean mark : markList) {
            // Marks with pid 0 are classes. A class is kept when there is no filter or its name
            // equals the filter exactly.
            if (mark.getPid() == 0 && (TextUtils.isEmpty(className) || className.equals(mark.getName()))) {
                classes.add(mark);
            }
        }
        for (OneMarkBean.RetvalueBean classBean : classes) {
            TextView tvClass = new TextView(this);
            tvClass.setText(classBean.getName());
            tvClass.setTextSize(16);
            // ARGB colour: fully opaque, dark grey.
            tvClass.setTextColor(0xff2f2f2f);
            // Padding is in pixels, not dp, so the spacing varies with screen density.
            tvClass.setPadding(0, 30, 0, 10);
            llContent.addView(tvClass);
            // The full list is scanned again for each class, so labels follow the server's order,
            // and a label whose pid matches no kept class is never shown.
            for (OneMarkBean.RetvalueBean label : markList) {
                if (label.getPid() == classBean.getId()) {
                    llContent.addView(createLabel(label));
                }
            }
        }
    }

    private CheckBox createLabel(OneMarkBean.RetvalueBean label) {
        final String id = String.valueOf(label.getId());
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(label.getName());
        // The starting state is set before the listener is attached, so it does not add or remove
        // anything.
        checkBox.setChecked(selectIds.contains(id));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Adding or removing by id leaves ids of hidden classes in the set, so they
                    // are saved unchanged.
                    selectIds.add(id);
                } else {
                    selectIds.remove(id);
                }
            }
        });
        return checkBox;
    }

    /**
     * Labels saved; the caller reloads the customer on any return.
     */
    @Override
    public void showType() {
        // Called by UpdateCustomerInfoPresenter after a successful label update.
        ToastUtils.showToast("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Other UpdateCustomerInfoIView callbacks, not used by the label screen.
     */
    @Override
    public void showNote() {

    }

    @Override
    public void showCustomerAddress(String province, String city, String district) {

    }

    @Override
    public void showIDResult() {

    }

    @Override
    public void showHideOrShow() {

    }

    @Override
    public void showErrHideOrShow() {

    }
}
