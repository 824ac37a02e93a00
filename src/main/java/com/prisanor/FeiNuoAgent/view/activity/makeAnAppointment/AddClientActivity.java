/*
 * Collects one main investigator (name, ID number, mobile phone) plus a variable list of
 * accompanying people, for either a tasting event (when a tastingInfoBean extra is passed) or a
 * free-travel project. Intent extras seed the form, and when a stored LocalStorageInvestigator is
 * passed, its bean and list are reused. Text watchers copy the header fields into
 * accompanyingBean, and the +/- counter adds or removes rows in accompanyingRelationshipBeans,
 * which the adapter shows below the header. Contact picking and ID-card OCR fill either the header
 * or one row: investigatorType and rvPosition, set before each launch, tell the result handlers
 * which. Submit validates locally, asks a presenter to check the phone, and the matching callback
 * re-validates and opens RemarksClientActivity with everything bundled.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.makeAnAppointment.AccompanyingRelationshipAdapter;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.ProjectInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.ocr.FileUtil;
import com.prisanor.FeiNuoAgent.request.contract.FreeTravel233Contract;
import com.prisanor.FeiNuoAgent.request.contract.Tasting233Contract;
import com.prisanor.FeiNuoAgent.request.entity.NewsavetaseingorderEntity;
import com.prisanor.FeiNuoAgent.request.entity.SelecttaseingcountEntity;
import com.prisanor.FeiNuoAgent.request.presenter.FreeTravel233Presenter;
import com.prisanor.FeiNuoAgent.request.presenter.Tasting233Presenter;
import com.prisanor.FeiNuoAgent.utils.ContactsUtil;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.base.BaseOCRActivity;
import com.prisanor.FeiNuoAgent.view.widget.RelationDialog;
import com.melbenia.utils.permission.PermissionUtil;
import com.melbenia.utils.permission.PermissionsActivity;
import com.melbenia.utils.view.SystemUtil;
import com.melbenia.view.CardID;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * Implements both contract views so one screen serves both modes. Only selecttaseingtelexists,
 * is_rep_sign and the two dialog methods have bodies here; the other callbacks are empty.
 */
public class AddClientActivity extends BaseOCRActivity implements View.OnClickListener, Tasting233Contract.View ,FreeTravel233Contract.View{

    /**
     * Public static reference, set to the current instance in onCreate.
     */
    public static Activity aty;
    /**
     * Slots still free in the tasting event. It starts at remaincount - 1, the main investigator
     * taking one, so remaincount 5 shows 4. Each added row takes one and each removed row gives
     * one back. It is only read in tasting mode and stays 0 otherwise.
     */
    private int numberOfPeoplea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        // Both extras are read before getdata because getdata branches on tastingInfoBean.
        tastingInfoBean = (TastingInfoBean) getIntent().getSerializableExtra("tastingInfoBean");
        projectInfoBean = (ProjectInfoBean) getIntent().getSerializableExtra("projectInfoBean");
        aty = this;
        // getdata must come before assignViews: the views use numberOfPeoplea, the list and
        // accompanyingBean that it sets up.
        getdata();
        assignTitleViews();
        assignViews();
        // Runs after assignViews, since mEtName is only found there.
        SystemUtil.closeSoftInputMethod(AddClientActivity.this, mEtName);
        // Asks for contacts permission up front. The return value is ignored here, and each picker
        // launch checks again.
        setPermission(AddClientActivity.this, new String[][]{PermissionUtil.CONTACTS}).applyForPermission();
    }

    private void getdata() {
        // Both presenters are always created, but only the one matching the mode is called on
        // submit.
        tasting233Presenter = new Tasting233Presenter(AddClientActivity.this, this);
        freeTravel233Presenter=new FreeTravel233Presenter(AddClientActivity.this,this);
        if (tastingInfoBean != null) {
            // Precondition: a caller that passes tastingInfoBean must also pass
            // selecttaseingcountEntity, since its remaining count is read right away.
            selecttaseingcountEntity = (SelecttaseingcountEntity) getIntent().getSerializableExtra("selecttaseingcountEntity");
            numberOfPeoplea = selecttaseingcountEntity.getRemaincount() - 1;
        }
        // Present when returning to edit an earlier entry; its bean and list are reused as they
        // are, so edits here change those same objects.
        storeUploadRequiredInfo = (LocalStorageInvestigator) getIntent().getSerializableExtra("storeUploadRequiredInfo");
        // Defaults to -1 when the caller gives no position; passed on unchanged to
        // RemarksClientActivity.
        position_wai = getIntent().getIntExtra("position", -1);
        if (storeUploadRequiredInfo != null) {
            accompanyingRelationshipBeans = storeUploadRequiredInfo.getAccompanyingRelationshipBeans();
            accompanyingBean = storeUploadRequiredInfo.getAccompanyingBean();
        } else {
            accompanyingRelationshipBeans = new ArrayList<>();
            accompanyingBean = new AccompanyingRelationshipBean();
        }
    }

    /**
     * Binds the shared title bar. Only the back icon gets a listener; the right-side views are
     * looked up but left alone.
     */
    private void assignTitleViews() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        mTvTitle.setText("品鉴会报备");
        mIvBack.setOnClickListener(this);
    }

    private Button mBtn;
    private LinearLayout mLlCamera;
    private EditText mEtName;
    private EditText mEtId;
    private EditText mEtMobilePhone;
    private ImageView mEtNewsletter;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private LinearLayout mLlTasting;
    private TextView mTvLess;
    /**
     * Counter in the header row. Its value is the main investigator plus one per row, so 1 means
     * no rows.
     */
    private TextView mTvNumberOfPeople;
    private TextView mTvAdd;
    private RecyclerView mRvList;
    private AccompanyingRelationshipAdapter accompanyingRelationshipAdapter;
    /**
     * Quota label in the activity layout. Its name differs from mTvNumberOfPeople only in case.
     */
    private TextView mTvnumberOfPeople;
    private Tasting233Presenter tasting233Presenter;
    private List<AccompanyingRelationshipBean> accompanyingRelationshipBeans;
    private LocalStorageInvestigator storeUploadRequiredInfo;

    private AccompanyingRelationshipBean accompanyingBean;
    /**
     * Warning area shown when the server phone check fails and hidden when it passes.
     */
    private LinearLayout ll_point;
    private TextView mTvPoint;
    private SelecttaseingcountEntity selecttaseingcountEntity;
    private TastingInfoBean tastingInfoBean;
    private ProjectInfoBean projectInfoBean;
    private FreeTravel233Presenter freeTravel233Presenter;


    private void assignViews() {

        mTvnumberOfPeople = findViewById(R.id.tv_numberOfPeople);
        // The quota text only applies to tasting events, so free-travel mode hides it.
        if (tastingInfoBean == null) {
            mTvnumberOfPeople.setVisibility(View.GONE);
        } else {
            mTvnumberOfPeople.setText("*本次品鉴会预计可报备：" + numberOfPeoplea + "人");
        }

        mRvList = findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The form fields live in a header inflated without a parent and added to the adapter.
        // They scroll as the list's first item, so they must be found on headerView rather than
        // the activity.
        View headerView = getLayoutInflater().inflate(R.layout.header_add_clent, null);
        mLlTasting = headerView.findViewById(R.id.ll_tasting);
        mTvLess = (TextView) headerView.findViewById(R.id.tv_less);
        mTvLess.setOnClickListener(this);
        mTvNumberOfPeople = (TextView) headerView.findViewById(R.id.tv_number_of_people);
        mTvAdd = (TextView) headerView.findViewById(R.id.tv_add);
        ll_point = headerView.findViewById(R.id.ll_point);
        mTvAdd.setOnClickListener(this);
        mLlCamera = (LinearLayout) headerView.findViewById(R.id.ll_camera);
        mLlCamera.setOnClickListener(this);
        mEtName = (EditText) headerView.findViewById(R.id.et_name);
        mEtId = (EditText) headerView.findViewById(R.id.et_id);
        mEtMobilePhone = (EditText) headerView.findViewById(R.id.et_mobile_phone);
        mEtNewsletter = (ImageView) headerView.findViewById(R.id.et_newsletter);
        mEtNewsletter.setOnClickListener(this);
        // The submit button is in the activity layout, outside the list.
        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        // Restores the counter and the main investigator's fields. The watchers are added only
        // after this, so these setText calls do not write back into accompanyingBean, which
        // already holds the same values.
        if (storeUploadRequiredInfo != null) {
            mTvNumberOfPeople.setText(storeUploadRequiredInfo.getNumberOfPeople() + "");
            mEtName.setText(storeUploadRequiredInfo.getAccompanyingBean().getName() + "");
            mEtId.setText(storeUploadRequiredInfo.getAccompanyingBean().getIdCard() + "");
            mEtMobilePhone.setText(storeUploadRequiredInfo.getAccompanyingBean().getPhoneNumber() + "");
        }

        // The adapter gets the same list instance that add, less, OCR and contact results change,
        // so notifying it is enough to redraw.
        accompanyingRelationshipAdapter = new AccompanyingRelationshipAdapter(R.layout.item_add_client, accompanyingRelationshipBeans, accompanyingBean);
        accompanyingRelationshipAdapter.addHeaderView(headerView);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setAdapter(accompanyingRelationshipAdapter);

        // Replaces the name text with the StreamTool.name result whenever they differ and moves
        // the cursor to the end. The setText call re-enters this watcher, which then sees equal
        // strings and stops.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textLimit = mEtName.getText().toString();
                String textLimit1 = StreamTool.name(textLimit.toString());
                if (!textLimit.equals(textLimit1)) {
                    mEtName.setText(textLimit1);
                    mEtName.setSelection(textLimit1.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern for the phone field, using StreamTool.phoneNumberFilter.
        mEtMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textLimit = mEtMobilePhone.getText().toString();
                String textLimit1 = StreamTool.phoneNumberFilter(textLimit.toString());
                if (!textLimit.equals(textLimit1)) {
                    mEtMobilePhone.setText(textLimit1);
                    mEtMobilePhone.setSelection(textLimit1.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Copies every change, including an emptied field, into accompanyingBean. Submit
        // validation reads the bean, not the EditTexts.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() >= 0) {
                    accompanyingBean.setName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Keeps accompanyingBean's ID number in step with the field on each change.
        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() >= 0) {
                    accompanyingBean.setIdCard(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Keeps accompanyingBean's phone number in step with the field on each change.
        mEtMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() >= 0) {
                    accompanyingBean.setPhoneNumber(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Handles clicks on controls inside a row. position is used directly as an index into
        // accompanyingRelationshipBeans.
        accompanyingRelationshipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_relation:
                        RelationDialog relationDialog = new RelationDialog(AddClientActivity.this, R.style.Dialog_NoTitle);
                        relationDialog.initView(new RelationDialog.IModeSelection() {
                            @Override
                            public void getMode(String mode) {
                                // The dialog's choice is written to the row that was clicked;
                                // set() puts back the same object, and a full refresh redraws the
                                // list.
                                AccompanyingRelationshipBean bean = accompanyingRelationshipBeans.get(position);
                                bean.setRelation(mode);
                                accompanyingRelationshipBeans.set(position, bean);
                                accompanyingRelationshipAdapter.notifyDataSetChanged();
                            }
                        });
                        relationDialog.show();
                        break;
                    case R.id.et_newsletter:
                        // Record that the coming contact result belongs to row `position` before
                        // leaving the screen; onActivityResult routes on these two fields.
                        investigatorType = 2;
                        rvPosition = position;
                        // A true return is treated as permission already granted, so the picker
                        // opens at once. Otherwise the listener registered next opens it if the
                        // user later allows.
                        Boolean is = setPermission(AddClientActivity.this, new String[][]{PermissionUtil.CONTACTS}).applyForPermission();
                        setPermissionsActivityI(new PermissionsActivity.PermissionsActivityI() {
                            @Override
                            public void results(boolean isAllow) {
                                if (isAllow) {
                                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                    startActivityForResult(intent, 188);
                                }
                            }
                        });
                        if (is) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, 188);
                        }
                        break;
                    case R.id.ll_camera:
                        // Marks the coming ID-card scan for this row. alertText then writes the
                        // recognized name and ID into accompanyingRelationshipBeans at rvPosition.
                        investigatorType = 2;
                        rvPosition = position;
                        Intent intent = new Intent(AddClientActivity.this, CameraActivity.class);
                        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                        // Request code 102 is not tested in this class's onActivityResult, which
                        // passes every result to super first.
                        startActivityForResult(intent, 102);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Checks run in this order, each stopping at its first failure with its own
                // message: name empty, ID empty, ID checksum via CardID, phone empty, phone
                // format.
                if (accompanyingBean.getName().equals("")) {
                    ToastUtils.show("请输入考察人姓名");
                    return;
                }
                if (accompanyingBean.getIdCard().equals("")) {
                    ToastUtils.show("请输入考察人身份证号");
                    return;
                }
                if (!CardID.IdCardValidate(accompanyingBean.getIdCard())) {
                    ToastUtils.show(mContext, "请输入正确的考察人身份证号码");
                    return;
                }
                if (accompanyingBean.getPhoneNumber().equals("")) {
                    ToastUtils.show("请输入考察人手机号");
                    return;
                }
                // Eleven digits: a 1, then one of 3 to 9, then nine more. So 13812345678 passes,
                // and 12812345678 fails on its second digit.
                if (!accompanyingBean.getPhoneNumber().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show("请输入正确的考察人手机号");
                    return;
                }
                // Local checks only cover the main investigator. The server check comes next, and
                // its callback (selecttaseingtelexists or is_rep_sign) continues the submit.
                if (tastingInfoBean != null) {
                    tasting233Presenter.selecttaseingtelexists(tastingInfoBean.getId(), mEtMobilePhone.getText().toString().trim());
                } else {
                    // In free-travel mode projectInfoBean must have been passed, since its id is
                    // read here.
                    freeTravel233Presenter.is_rep_sign(projectInfoBean.getId(),mEtMobilePhone.getText().toString().trim());
                }





                break;
            case R.id.et_newsletter:
                // Type 1 sends the contact result to the header phone field instead of a row.
                investigatorType = 1;
                Boolean is = setPermission(AddClientActivity.this, new String[][]{PermissionUtil.CONTACTS}).applyForPermission();
                setPermissionsActivityI(new PermissionsActivity.PermissionsActivityI() {
                    @Override
                    public void results(boolean isAllow) {
                        if (isAllow) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, 188);
                        }
                    }
                });
                if (is) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 188);
                }
                break;
            case R.id.ll_camera:
                // Type 1 makes alertText fill the header name and ID fields.
                investigatorType = 1;
                Intent intent = new Intent(AddClientActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, 102);

                break;
            case R.id.tv_add:
                try {
                    // Adding needs the counter to parse as an integer. A parse failure lands in
                    // the catch below and nothing changes.
                    int nums = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    if (tastingInfoBean != null) {

                        // Tasting mode blocks the add when the event has no free slots, or when
                        // the group would exceed set_one_cap. With a cap of 3 and the counter at
                        // 3, nums + 1 = 4 > 3, so a toast is shown.
                        if (numberOfPeoplea <= 0) {
                            return;
                        }
                        if (nums + 1 > selecttaseingcountEntity.getSet_one_cap()) {
                            ToastUtils.show("已达到每组报备人数上限");
                            return;
                        }
                        numberOfPeoplea--;
                        mTvnumberOfPeople.setText("*本次品鉴会预计可报备：" + numberOfPeoplea + "人");
                    }

                    mTvNumberOfPeople.setText("" + (nums + 1));
                    // New rows start with empty strings, not nulls, so the equals("") checks in
                    // the submit callbacks can run on them.
                    AccompanyingRelationshipBean bean = new AccompanyingRelationshipBean("", "", "", "", false);
                    accompanyingRelationshipBeans.add(bean);
                    accompanyingRelationshipAdapter.notifyData();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Removal only happens above 1, so the main investigator stays. The last row sits at
            // index nums - 2: with the counter at 3, rows 0 and 1 exist, row 1 is removed, and the
            // counter becomes 2.
            case R.id.tv_less:
                try {
                    int nums = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    if (nums > 1) {
                        mTvNumberOfPeople.setText("" + (nums - 1));
                        accompanyingRelationshipBeans.remove(nums - 2);
                        accompanyingRelationshipAdapter.notifyData();
                        // Free-travel mode keeps the quota label hidden; tasting mode gives the
                        // slot back and updates the label.
                        if (tastingInfoBean == null) {
                            mTvnumberOfPeople.setVisibility(View.GONE);
                        } else {
                            numberOfPeoplea++;
                            mTvnumberOfPeople.setText("*本次品鉴会预计可报备：" + numberOfPeoplea + "人");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Target of the next contact or OCR result: -1 none yet, 1 the header fields, 2 the row at
     * rvPosition.
     */
    private int investigatorType = -1;
    /**
     * Row index for type-2 results, set on the row click that launched the picker or camera.
     */
    private int rvPosition = -1;
    private int position_wai;

    @Override
    protected void alertText(String result, IDCardResult results) {
        super.alertText(result, results);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (investigatorType == 1) {
                    // A header scan is refused when its ID number already belongs to a row, so the
                    // main investigator cannot repeat an accompanying person.
                    if (accompanyingRelationshipBeans.size() > 0) {
                        for (AccompanyingRelationshipBean bean : accompanyingRelationshipBeans) {
                            if (bean.getIdCard().equals(results.getIdNumber().toString())) {
                                ToastUtils.show("身份证号已存在");
                                return;
                            }
                        }
                    }
                    // The bean is set directly and the fields are updated too. The header watchers
                    // then copy the same values again.
                    accompanyingBean.setName(results.getName().toString());
                    accompanyingBean.setIdCard(results.getIdNumber().toString());
                    mEtName.setText(results.getName().toString());
                    mEtId.setText(results.getIdNumber().toString());
                } else if (investigatorType == 2) {
                    // Row scans overwrite that row's name and ID with no duplicate check, then
                    // refresh the list.
                    AccompanyingRelationshipBean bean1 = accompanyingRelationshipBeans.get(rvPosition);
                    bean1.setName(results.getName().toString());
                    bean1.setIdCard(results.getIdNumber().toString());
                    accompanyingRelationshipBeans.set(rvPosition, bean1);
                    accompanyingRelationshipAdapter.notifyData();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only contact-picker results (request code 188) that the user confirmed are handled; a
        // cancel or a null intent does nothing.
        if ((requestCode == 188 && resultCode == RESULT_OK)) {
            if (data == null) {
                return;
            }
            // Stays empty if the lookup throws or returns no number, so the target phone is then
            // cleared.
            String tp = "";
            try {
                //处理返回的data,获取选择的联系人信息
                Uri uri = data.getData();
                LoggerUtil.i("uri" + uri.toString());
                String[] contact = ContactsUtil.getPhoneContacts(uri, getContext());
                if (contact != null) {
                    if (contact[1] != null && !contact[1].equals("")) {
                        // Index 1 of the returned array is used as the phone number, with spaces
                        // removed: 138 1234 5678 becomes 13812345678.
                        tp = contact[1].replace(" ", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoggerUtil.e("异常:" + e.toString());
                ToastUtils.show("找不到此联系人");
            }
            // Any investigatorType other than 1 is treated as a row pick, which relies on
            // rvPosition having been set by the row click that opened the picker.
            if (investigatorType == 1) {
                // setText runs the phone filter watcher and copies the value into
                // accompanyingBean.
                mEtMobilePhone.setText(tp);
            } else {
                AccompanyingRelationshipBean bean1 = accompanyingRelationshipBeans.get(rvPosition);
                bean1.setPhoneNumber(tp);
                accompanyingRelationshipBeans.set(rvPosition, bean1);
                accompanyingRelationshipAdapter.notifyData();
            }

        }
    }

    @Override
    public void newsavetaseingorder(NewsavetaseingorderEntity entity) {

    }

    @Override
    public void selecttaseingcount(SelecttaseingcountEntity entity) {

    }

    @Override
    public void showDialog() {
        // Shows the base activity's customDialog.
        customDialog.show();
    }

    @Override
    public void concealDialog() {
        // Dismisses the base activity's customDialog.
        customDialog.dismiss();
    }

    @Override
    public void set_user_apply_chief_233(int applyid, String msg) {

    }

    @Override
    public void selecttaseingtelexists(boolean status, String msg) {
        if (!status){
            ll_point.setVisibility(View.VISIBLE);
            ToastUtils.show(msg);
        }else {
            ll_point.setVisibility(View.GONE);
            // Re-runs the header checks against the current accompanyingBean, which the watchers
            // may have changed while the request was running.
            if (accompanyingBean.getName().equals("")) {
                ToastUtils.show("请输入考察人姓名");
                return;
            }
            if (accompanyingBean.getIdCard().equals("")) {
                ToastUtils.show("请输入考察人身份证号");
                return;
            }
            if (!CardID.IdCardValidate(accompanyingBean.getIdCard())) {
                ToastUtils.show(mContext, "请输入正确的考察人身份证号码");
                return;
            }
            if (accompanyingBean.getPhoneNumber().equals("")) {
                ToastUtils.show("请输入考察人手机号");
                return;
            }
            if (!accompanyingBean.getPhoneNumber().matches("[1][3456789]\\d{9}")) {
                ToastUtils.show("请输入正确的考察人手机号");
                return;
            }
            // Row fields are optional: an ID or phone is checked only when it is not empty.
            // Messages number rows from 1, so index 0 is reported as person 1.
            for (int i=0;i < accompanyingRelationshipBeans.size();i++){
               AccompanyingRelationshipBean  bean=accompanyingRelationshipBeans.get(i);
                if (!bean.getIdCard().equals("") && !CardID.IdCardValidate(bean.getIdCard())) {
                    ToastUtils.show(AddClientActivity.this, "请输入正确的陪同人员"+(i+1)+"身份证号码");
                    return;
                }
                if (!bean.getPhoneNumber().equals("")) {
                    if (!bean.getPhoneNumber().matches("[1][3456789]\\d{9}")) {
                        ToastUtils.show("请输入正确的陪同人员"+(i+1)+"手机号");
                        return;
                    }
                }
            }
            // Bundles the counter value and the same bean and list instances. Remarks and schedule
            // carry over from a restored entry, or are empty for a new one.
            LocalStorageInvestigator storeUploadRequiredInfo1 = new LocalStorageInvestigator();
            storeUploadRequiredInfo1.setNumberOfPeople(Integer.valueOf(mTvNumberOfPeople.getText().toString().trim()));
            storeUploadRequiredInfo1.setAccompanyingBean(accompanyingBean);
            storeUploadRequiredInfo1.setAccompanyingRelationshipBeans(accompanyingRelationshipBeans);
            storeUploadRequiredInfo1.setRemarks(storeUploadRequiredInfo == null ? "" : storeUploadRequiredInfo.getRemarks());
            storeUploadRequiredInfo1.setSchedule(storeUploadRequiredInfo == null ? "" : storeUploadRequiredInfo.getSchedule());
            // Opens the next step with position_wai passed through. This activity is not finished,
            // so going back returns to the filled form.
            Intent intent = new Intent(this, RemarksClientActivity.class);
            intent.putExtra("localStorageInvestigator", storeUploadRequiredInfo1);
            intent.putExtra("position", position_wai);
            startActivity(intent);
        }
    }

    @Override
    public void is_rep_sign(boolean status, String msg) {
        if (!status){
            ll_point.setVisibility(View.VISIBLE);
            ToastUtils.show(msg);
        }else {
            ll_point.setVisibility(View.GONE);
            if (accompanyingBean.getName().equals("")) {
                ToastUtils.show("请输入考察人姓名");
                return;
            }
            if (accompanyingBean.getIdCard().equals("")) {
                ToastUtils.show("请输入考察人身份证号");
                return;
            }
            if (!CardID.IdCardValidate(accompanyingBean.getIdCard())) {
                ToastUtils.show(mContext, "请输入正确的考察人身份证号码");
                return;
            }
            if (accompanyingBean.getPhoneNumber().equals("")) {
                ToastUtils.show("请输入考察人手机号");
                return;
            }
            if (!accompanyingBean.getPhoneNumber().matches("[1][3456789]\\d{9}")) {
                ToastUtils.show("请输入正确的考察人手机号");
                return;
            }
            // Same optional per-row checks as in tasting mode; an empty ID or phone is allowed.
            for (int i=0;i < accompanyingRelationshipBeans.size();i++){
               AccompanyingRelationshipBean  bean=accompanyingRelationshipBeans.get(i);
                if (!bean.getIdCard().equals("") && !CardID.IdCardValidate(bean.getIdCard())) {
                    ToastUtils.show(AddClientActivity.this, "请输入正确的陪同人员"+(i+1)+"身份证号码");
                    return;
                }
                if (!bean.getPhoneNumber().equals("")) {
                    if (!bean.getPhoneNumber().matches("[1][3456789]\\d{9}")) {
                        ToastUtils.show("请输入正确的陪同人员"+(i+1)+"手机号");
                        return;
                    }
                }
            }
            // Builds the same LocalStorageInvestigator as in tasting mode, keeping the earlier
            // remarks and schedule when they exist.
            LocalStorageInvestigator storeUploadRequiredInfo1 = new LocalStorageInvestigator();
            storeUploadRequiredInfo1.setNumberOfPeople(Integer.valueOf(mTvNumberOfPeople.getText().toString().trim()));
            storeUploadRequiredInfo1.setAccompanyingBean(accompanyingBean);
            storeUploadRequiredInfo1.setAccompanyingRelationshipBeans(accompanyingRelationshipBeans);
            storeUploadRequiredInfo1.setRemarks(storeUploadRequiredInfo == null ? "" : storeUploadRequiredInfo.getRemarks());
            storeUploadRequiredInfo1.setSchedule(storeUploadRequiredInfo == null ? "" : storeUploadRequiredInfo.getSchedule());
            Intent intent = new Intent(this, RemarksClientActivity.class);
            intent.putExtra("localStorageInvestigator", storeUploadRequiredInfo1);
            intent.putExtra("position", position_wai);
            startActivity(intent);
        }

    }
}
