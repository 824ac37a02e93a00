/*
 * Collects one customer reservation and submits it through AddCustomerPresenter. The form takes a
 * project picked from a paged list dialog, a name, an ID number and a phone, a region from a city
 * picker, and visit details from VisitSituationInfoActivity. ProjectAllListPresenter delivers
 * project pages through showProjectList, notifyAdapter and stopRefresh. Those callbacks share the
 * bean, adapter and rlRefresh fields with the dialog built in showProject. Visit details come back
 * under request code 20 and are read from the static MyApplication.bean. Picking from contacts
 * first needs READ_CONTACTS, requested with code 101, and then returns under code 188.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.SelectAllProjectAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ColonelProjectbean;
import com.prisanor.FeiNuoAgent.iView.AddCustomerIView;
import com.prisanor.FeiNuoAgent.iView.ProjectAllListIView;
import com.prisanor.FeiNuoAgent.presenter.AddCustomerPresenter;
import com.prisanor.FeiNuoAgent.presenter.ProjectAllListPresenter;
import com.prisanor.FeiNuoAgent.utils.ContactsUtil;
import com.prisanor.FeiNuoAgent.utils.JsonUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 预约客户页面
 */
public class ReportCustomerActivity extends BaseActivity implements View.OnClickListener, ProjectAllListIView, AddCustomerIView {

    private View viewBack;
    private TextView actionbarTitle;
    private LinearLayout llProjectName;
    private TextView tvProjectName;
    private EditText etCustomerName;
    private EditText etNumberId;
    private EditText etPhone;
    private RelativeLayout rlAddress;
    private TextView tvAddress;
    private RelativeLayout rlVisiting;
    private TextView tvVisiting;
    private TextView tvSubmit;
    private ProjectAllListPresenter projectAllListPresenter;
    /**
     * Latest project list received in showProjectList, and null until the first response arrives.
     * The selection listener reads this field rather than a captured copy, so it always works on
     * the newest list.
     */
    private ColonelProjectbean.RetvalueBean bean;
    private BaseDialog baseDialog;
    private SelectAllProjectAdapter selectAllProjectAdapter;
    private SmartRefreshLayout rlRefresh;
    private AddCustomerPresenter addCustomerPresenter;
    /**
     * -1 means no project chosen yet. Submit rejects -1, and only a tap in the project dialog
     * assigns a real id.
     */
    private int projectId = -1;
    private ImageView mIvAddrList;
    /**
     * These three ids are set only by the city picker's onSelected, so they stay null until a
     * region is chosen.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Visit counts are kept as strings and filled only when a result arrives under request code
     * 20.
     */
    private String allNumber, room, childNumber, oldNumber;
    /**
     * JSON array text taken from the visit data. It stays null if parsing fails on the first visit
     * result.
     */
    private String ry_json;
    /**
     * Kept so that a replacement adapter built in showProjectList gets the same selection
     * behaviour.
     */
    private BaseAdapter.OnItemClickListener projectItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_customer);
        initViews();
        projectAllListPresenter = new ProjectAllListPresenter();
        projectAllListPresenter.attachView(this);
        // Loads the project list as soon as the screen opens, so the data is usually there before
        // the dialog is shown. Pull-to-refresh passes true with the same second argument.
        projectAllListPresenter.getProjectList(false, 1);

        addCustomerPresenter = new AddCustomerPresenter();
        // Attached here, before any submit tap can reach addCustomer.
        addCustomerPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("预约客户");
        llProjectName = (LinearLayout) findViewById(R.id.llProjectName);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        etCustomerName = (EditText) findViewById(R.id.etCustomerName);
        etNumberId = (EditText) findViewById(R.id.etNumberId);
        etPhone = (EditText) findViewById(R.id.etPhone);
        rlAddress = (RelativeLayout) findViewById(R.id.rlAddress);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        rlVisiting = (RelativeLayout) findViewById(R.id.rlVisiting);
        tvVisiting = (TextView) findViewById(R.id.tvVisiting);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        mIvAddrList = (ImageView) findViewById(R.id.iv_addr_list);
        setListeners();

        etCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-reads the whole field and runs it through StreamTool.reservationName. setText
                // triggers this watcher again, but the nested pass finds the text unchanged and
                // stops.
                String str = etCustomerName.getText().toString();
                String resultStr = StreamTool.reservationName(str);
                if (!str.equals(resultStr)) {
                    etCustomerName.setText(resultStr);
                    // Without this, setText would leave the cursor at the start after the text is
                    // rewritten.
                    etCustomerName.setSelection(resultStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void setListeners() {
        llProjectName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showProject(bean);
            }
        });

        rlAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Hides the keyboard for all three inputs, because any of them may hold focus when
                // the picker opens.
                Mutils.closeKeybord(etCustomerName, ReportCustomerActivity.this);
                Mutils.closeKeybord(etNumberId, ReportCustomerActivity.this);
                Mutils.closeKeybord(etPhone, ReportCustomerActivity.this);
                showAddress();
            }
        });
        rlVisiting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ReportCustomerActivity.this, VisitSituationInfoActivity.class);
                // Passes -1 for both ids and status "2". Request code 20 is the one
                // onActivityResult checks to read the visit details back.
                intent.putExtra("baoMingId", -1);
                intent.putExtra("customerId", -1);
                intent.putExtra("status", "2");
                startActivityForResult(intent, 20);
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order and only the first failure shows a toast. The project is
                // tested both by its placeholder text and by the -1 sentinel.
                if (tvProjectName.getText().toString().trim().equals("请选择项目名称")
                        || projectId == -1) {
                    ToastUtils.showToast("请选择预约项目");
                } else if (etCustomerName.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入客户姓名");
                } else if (etNumberId.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入客户身份证号");
                } else if (!etNumberId.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$") &&
                        !etNumberId.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")) {
                    ToastUtils.showToast("请输入正确的身份证号");
                } else if (etPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入客户手机号");
                } else if (!etPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.showToast("请输入正确的手机号");
                } else if (tvAddress.getText().toString().trim().equals("请选择客户所在区域")) {
                    ToastUtils.showToast("请选择客户所在区域");
                } else if (tvVisiting.getText().toString().equals("请添加到访情况")) {
                    ToastUtils.showToast("请添加到访情况");
                } else {
                    // The region ids are non-null here because tvAddress leaves its placeholder
                    // only in onSelected, which sets them. The result comes back in
                    // addCustomerResult.
                    addCustomerPresenter.addCustomer(etPhone.getText().toString().trim(),
                            projectId, provinceId, cityId, districtId,
                            etCustomerName.getText().toString().trim(), etNumberId.getText().toString().trim(),
                            allNumber, room, oldNumber, childNumber, ry_json);
                }

            }
        });
        // 获取联系人权限
        mIvAddrList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddrPermissions();
            }
        });
    }

    private void getAddrPermissions() {
        // Request code 101 routes the outcome to doOpen or doFail through the PermissionGen
        // annotations.
        PermissionGen.with(this)
                .addRequestCode(101)
                .permissions(
                        Manifest.permission.READ_CONTACTS)
                .request();
    }

    @PermissionSuccess(requestCode = 101)
    public void doOpen() {
        openContacts();
    }

    @PermissionFail(requestCode = 101)
    public void doFail() {
        showAlert("打开手机通讯录可以让您快速选择客户，请点击【去授权】打开相应权限！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's permission result to PermissionGen. Without this call, neither doOpen
        // nor doFail would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 去授权提示
     *
     * @param message
     */
    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI for this app opens its system details page, where the
                        // user can grant the contacts permission by hand.
                        Intent localIntent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        localIntent.setData(uri);
                        startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }


    private void openContacts() {
        // Opens the system contact chooser. Request code 188 sends the chosen contact's URI to
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 188);
    }

    private void showProject(ColonelProjectbean.RetvalueBean bean) {
        // A new dialog and adapter are built on every open, reading the project list currently
        // held in bean; when showProjectList swaps bean, it gives the open dialog a new adapter
        // for it.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_type)
                .setWidthAndHeight(282, 301)
                .addDefaultAnimation()
                .show();
        // Both views are looked up inside the dialog's own content. rlRefresh stays in a field so
        // stopRefresh can end its animations later.
        RecyclerView recyclerView = (RecyclerView) baseDialog.getView(R.id.recyclerView);
        rlRefresh = (SmartRefreshLayout) baseDialog.getView(R.id.rlRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        selectAllProjectAdapter = new SelectAllProjectAdapter(this, bean);
        recyclerView.setAdapter(selectAllProjectAdapter);
        // The listener is stored in the field while it is set, so showProjectList can reattach it
        // to a new adapter.
        selectAllProjectAdapter.setOnItemClickListener(projectItemClickListener = new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ColonelProjectbean.RetvalueBean bean = ReportCustomerActivity.this.bean;
                // Single-choice marking: only the tapped row is checked and every other row is
                // unchecked. For example, tapping position 2 in a 5-item list checks item 2 and
                // unchecks items 0, 1, 3 and 4. It then sets the name and projectId from item 2
                // and dismisses the dialog.
                for (int i = 0; i < bean.getList().size(); i++) {
                    if (position == i) {
                        bean.getList().get(i).setCheck(true);
                        baseDialog.dismiss();
                        tvProjectName.setText(bean.getList().get(i).getName());
                        projectId = bean.getList().get(i).getId();
                    } else {
                        bean.getList().get(i).setCheck(false);
                    }
                }
                selectAllProjectAdapter.notifyDataSetChanged();
            }
        });
        // 刷新
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads from the start. The data comes through showProjectList, and stopRefresh
                // ends the spinner.
                projectAllListPresenter.getProjectList(true, 1);
            }
        });
        // 加载更多数据
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page through the presenter, which reports back through the same
                // callbacks.
                projectAllListPresenter.getProjectMore();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
    }

    private void showAddress() {
        // A fresh picker is built on every open, so nothing carries over between opens except the
        // stored ids.
        JDCityPicker cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The stored ids go to addCustomer. The label joins the three names with no
                // separator, and its change away from the placeholder is what submit checks.
                provinceId = province.getId();
                cityId = city.getId();
                districtId = district.getId();
                tvAddress.setText(province.getName() + city.getName() + district.getName());
                Log.d("devlog","provinceId="+provinceId+"cityId="+cityId+"districtId="+districtId);
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }


    @Override
    public void onClick(View v) {
        // Only the back icon registers this activity as its click listener. Every other view has
        // its own listener.
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so this runs however the visit screen closed and uses
        // whatever the shared MyApplication.bean holds at that moment.
        if (requestCode == 20) {
            tvVisiting.setText("到访人数  " + MyApplication.bean.getDf_num() + "人      需要房间  " + MyApplication.bean.getHome_num() +
                    "间\n小孩人数  " + MyApplication.bean.getXh_num() + "人      老人人数  " + MyApplication.bean.getLr_num() + "人");

            // Concatenating with "" turns each count into the string form that addCustomer takes.
            allNumber = "" + MyApplication.bean.getDf_num();
            room = "" + MyApplication.bean.getHome_num();
            childNumber = "" + MyApplication.bean.getXh_num();
            oldNumber = "" + MyApplication.bean.getLr_num();

            // The bean is serialized to JSON, and its ry_json field is read as a string holding a
            // JSON array. That array is parsed and written out again into this.ry_json. On a
            // JSONException the field keeps its previous value.
            String jsonString = JsonUtil.toJsonString(MyApplication.bean);

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray ry_json = new JSONArray(jsonObject.getString("ry_json"));
                this.ry_json = ry_json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only a confirmed pick is handled. A cancelled chooser leaves both fields as they were.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                Uri uri = data.getData();
                LoggerUtil.i("uri" + uri.toString());
                // Index 0 is used as the name and index 1 as the phone. A null array or empty
                // entry clears the matching field.
                String[] contacts = ContactsUtil.getPhoneContacts(uri, this);
                if (contacts != null) {
                    if (contacts[0] != null && !contacts[0].equals("")) {
                        // This setText also passes through the name filter watcher.
                        etCustomerName.setText(contacts[0]);
                        if (etCustomerName.getText().toString().length() > 0) {
                            etCustomerName.setSelection(etCustomerName.getText().toString().length());
                        }
                    } else {
                        etCustomerName.setText("");
                    }
                    if (contacts[1] != null && !contacts[1].equals("")) {
                        // Spaces are stripped so a formatted number like "138 1234 5678" becomes
                        // "13812345678" and can pass the phone check.
                        etPhone.setText(contacts[1].replace(" ", ""));
                    } else {
                        etPhone.setText("");
                    }
                } else {
                    etCustomerName.setText("");
                    etPhone.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoggerUtil.e("异常:" + e.toString());
                ToastUtils.showToast("找不到此联系人");
                etCustomerName.setText("");
                etPhone.setText("");
            }
        }
    }

    @Override
    public void addCustomerResult(int status) {
        // 250 opens the QR-code dialog, and the screen closes only if that dialog reports type 1.
        // Any other status is treated as success: a toast is shown and the screen closes.
        if (status == 250) {
            MyDialog.showDialogQrCode(this, new MyDialog.Recognition() {
                @Override
                public void status(int type) {
                    if (type == 1) {
                        finish();
                    }
                }
            });
        } else {
            ToastUtils.showToast("预约客户成功");
            finish();
        }

    }

    @Override
    public void showProjectList(ColonelProjectbean.RetvalueBean bean) {
        // Compares references, not contents. The same object coming back only needs a notify. A
        // different object gets a new adapter that reuses the saved listener and is installed on
        // the open dialog's list.
        boolean changed = this.bean != bean;
        this.bean = bean;
        // A null adapter means the dialog was never opened. In that case only the field is
        // updated, and showProject builds from it on the next open.
        if (selectAllProjectAdapter != null) {
            if (changed) {
                selectAllProjectAdapter = new SelectAllProjectAdapter(this, bean);
                selectAllProjectAdapter.setOnItemClickListener(projectItemClickListener);
                ((RecyclerView) baseDialog.getView(R.id.recyclerView)).setAdapter(selectAllProjectAdapter);
            }
            selectAllProjectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefresh() {
        // rlRefresh is null until the dialog is first shown. Both calls are made because this one
        // callback ends either a refresh or a load-more.
        if (rlRefresh != null) {
            rlRefresh.finishRefresh();
            rlRefresh.finishLoadMore();
        }
    }

    @Override
    public void notifyAdapter() {
        // Redraws rows from the list the current adapter already holds, without replacing it.
        selectAllProjectAdapter.notifyDataSetChanged();
    }

    /**
     * Only delegates to the superclass. Nothing here detaches the presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
