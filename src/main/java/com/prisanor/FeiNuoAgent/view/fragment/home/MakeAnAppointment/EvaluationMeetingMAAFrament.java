/*
 * Collects a booking for a project visit and submits it. The project comes back from
 * SelectProjectActivity. The customer's name and phone are either typed in or picked from the
 * phone's contacts once READ_CONTACTS is granted, and the headcount is stepped with plus and minus
 * buttons. makeAnAppointmentBean gathers the project id and title as they are chosen, then the
 * form text on submit, and is handed to AddCustomerPresenter.addCustomerNew. The presenter's
 * answer comes back through addCustomerResult, which either warns about a duplicate booking or
 * reports success and closes the host activity.
 */
package com.prisanor.FeiNuoAgent.view.fragment.home.MakeAnAppointment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.MakeAnAppointmentBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.ProjectInfoBean;
import com.prisanor.FeiNuoAgent.iView.AddCustomerIView;
import com.prisanor.FeiNuoAgent.presenter.AddCustomerPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.ContactsUtil;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SelectProjectActivity;
import com.prisanor.FeiNuoAgent.view.widget.CustomDialog;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class EvaluationMeetingMAAFrament extends Fragment implements View.OnClickListener, AddCustomerIView {


    private View view;
    private EditText mEtName;
    /**
     * Holds projectId and project from the project picker between selection and submit, plus the
     * form values copied in when the booking is sent.
     */
    private MakeAnAppointmentBean makeAnAppointmentBean;
    private EditText mEtUserPhoneNumber;
    private TextView mTvProject;
    private TextView mTvLess;
    private TextView mTvNumberOfPeople;
    private TextView mTvAdd;
    private ImageView mIvAddrList;
    private Button mBtn;
    private CustomDialog customDialog;
    private LinearLayout mLlProject;
    private AddCustomerPresenter addCustomerPresenter;

    public EvaluationMeetingMAAFrament() {

        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, and kept in a field because assignViews looks every widget
        // up from it.
        view = View.inflate(getActivity(), R.layout.fragment_fvaluation_meeting_maa, null);
        // The dialog is created here so that showLoading and hideLoading can toggle it later.
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        //initData
        getdata();
        assignViews();
        return view;
    }

    private void getdata() {
        makeAnAppointmentBean = new MakeAnAppointmentBean();
        addCustomerPresenter=new AddCustomerPresenter();
        // Attaching this fragment lets the presenter call back into showLoading, hideLoading and
        // addCustomerResult.
        addCustomerPresenter.attachView(this);
    }

    /**
     * 初始化控件
     */
    private void assignViews() {
        mLlProject = (LinearLayout) view.findViewById(R.id.ll_project);
        mLlProject.setOnClickListener(this);
        /**
         * 项目
         */
        mTvProject = (TextView) view.findViewById(R.id.tv_project);
        /**
         * 姓名，填写好正确的名字
         */
        mEtName = (EditText) view.findViewById(R.id.et_name);
        /**
         * 填写客户手机号
         */
        mEtUserPhoneNumber = (EditText) view.findViewById(R.id.et_user_phone_number);
        /**
         * 考察人数减一个人
         */
        mTvLess = (TextView) view.findViewById(R.id.tv_less);
        mTvLess.setOnClickListener(this);
        /**
         * 考察人数
         */
        mTvNumberOfPeople = (TextView) view.findViewById(R.id.tv_number_of_people);
        /**
         * 考察人数加一个人
         */
        mTvAdd = (TextView) view.findViewById(R.id.tv_add);
        mTvAdd.setOnClickListener(this);
        /**
         * 从通讯录选择客户
         */
        mIvAddrList = (ImageView) view.findViewById(R.id.iv_addr_list);
        mIvAddrList.setOnClickListener(this);
        /**
         * 预约
         */
        mBtn = (Button) view.findViewById(R.id.btn);
        mBtn.setOnClickListener(this);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The whole field is re-read and filtered through StreamTool.reservationName rather
               // than only the changed range.
               String s1= mEtName.getText().toString();//拿到编辑的文字
                String s2= StreamTool.reservationName(s1);//处理后的文字

                // setText fires this watcher again, so rewriting only when the filter changed
                // something lets the nested call stop once the filter returns its input unchanged;
                // setSelection keeps the cursor at the end.
                if(!s1.equals(s2)){//文字有改变
                    mEtName.setText(s2);
                    mEtName.setSelection(s2.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project:
                //选择预约项目
                startActivityForResult(new Intent(getActivity(), SelectProjectActivity.class), 321);
                break;
            case R.id.tv_add:
                try {
                    // Text that is not a whole number throws NumberFormatException, which is
                    // caught here so the count stays as it was; for example "3" becomes "4".
                    int anInt = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    mTvNumberOfPeople.setText("" + (anInt + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_less:
                try {
                    int anInt = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    // Keeps the headcount at 1 or more: "2" becomes "1", and a press at "1"
                    // changes nothing.
                    if (anInt > 1) {
                        mTvNumberOfPeople.setText("" + (anInt - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_addr_list:
                //手机通讯录
                getAddrPermissions();
                break;
            case R.id.btn:
                /**
                 * 预约
                 */
                if (mTvProject.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择项目");
                } else if (mEtName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择姓名");
                } else if (mEtUserPhoneNumber.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择客户手机号");
                } else if (!mEtUserPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (mTvNumberOfPeople.getText().toString().trim().equals("0")) {
                    ToastUtils.show("请选择考察人数");
                } else {

                    // The bean gets the current form text here, but projectId is not read from the
                    // form: it comes only from onFragmentResult, so it stays unset if no project
                    // result has arrived.
                    makeAnAppointmentBean.setTasting(mTvProject.getText().toString().trim());
                    makeAnAppointmentBean.setNeme(mEtName.getText().toString().trim());
                    makeAnAppointmentBean.setPhoneNumber(mEtUserPhoneNumber.getText().toString().trim());
                    makeAnAppointmentBean.setNumberOfPeople(mTvNumberOfPeople.getText().toString().trim());
                    //进行预约
                    LoggerUtil.i("项目id"+makeAnAppointmentBean.getProjectId());
                    addCustomerPresenter.addCustomerNew(makeAnAppointmentBean.getPhoneNumber(),
                            makeAnAppointmentBean.getProjectId()
                            , makeAnAppointmentBean.getNeme(),
                            makeAnAppointmentBean.getNumberOfPeople(), HomeRequestField.getUserId(getContext()));
                }
                break;
        }
    }

    /**
     * Request code for the contact picker that onActivityResult checks.
     */
    private static final int REQUEST_CONTACT = 188;

    /**
     * 获取通讯录权限
     */
    private void getAddrPermissions() {
        // Code 101 has to match the requestCode in the @PermissionSuccess and @PermissionFail
        // handlers below, which is how the outcome reaches doOpen or doFail.
        PermissionGen.with(this).addRequestCode(101).permissions(
                Manifest.permission.READ_CONTACTS).request();
    }

    @PermissionSuccess(requestCode = 101)
    public void doOpen() {
        openContacts();
    }

    @PermissionFail(requestCode = 101)
    public void doFail() {
        showAlert("打开手机通讯录可以让您快速选择客户，请点击【去授权】打开相应权限！");
    }

    private void openContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    private void showAlert(String s) {
        new AlertDialog.Builder(getContext())
                .setMessage(s)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens this app's own system details page, where the user
                        // can grant the contacts permission by hand.
                        intent.setData(Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }


    /**
     * 返回内容
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the contact picker is handled here; a cancelled pick leaves
        // the fields untouched.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                Uri contactData = data.getData();
                LoggerUtil.i("uri"+contactData.toString());
                // The returned array is read as index 0 for the name and index 1 for the phone
                // number; a null array clears both fields.
                String[] phoneContacts = ContactsUtil.getPhoneContacts(contactData,getContext());
                if(phoneContacts!=null){
                        if (phoneContacts[0]==null||phoneContacts[0].equals("")){
                            mEtName.setText("");
                        }else{
                            mEtName.setText(phoneContacts[0]);
                            int length = mEtName.getText().toString().length();
                            if (length > 0) {
                                mEtName.setSelection(length);
                            }
                        }

                        if (phoneContacts[1]==null||phoneContacts[1].equals("")){
                            mEtUserPhoneNumber.setText("");
                        }else{
                            // Spaces are stripped so the number can pass the phone pattern on
                            // submit; for example "138 1234 5678" becomes "13812345678".
                            mEtUserPhoneNumber.setText(phoneContacts[1].replace(" ",""));
                        }
                    } else {
                    mEtName.setText("");
                    mEtUserPhoneNumber.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoggerUtil.e("异常:"+e.toString());
                ToastUtils.show("找不到此联系人");
                mEtName.setText("");
                mEtUserPhoneNumber.setText("");
            }
        }
        // This check stands apart from the contact branch above and tests only the result code, so
        // it also runs for results that were not started with request code 321.
        if (resultCode == 322) {
            this.onFragmentResult((ProjectInfoBean) data.getExtras().getSerializable("projectInfoBeans"));
        }
    }

    /**
     * Updates both the label and the bean: the title text satisfies the project check on submit,
     * getId supplies the id sent to the presenter, and the title is reused in the
     * duplicate-booking message.
     */
    public void onFragmentResult(ProjectInfoBean projectInfoBeans) {
        LoggerUtil.i("项目信息："+projectInfoBeans.toString());
        mTvProject.setText(projectInfoBeans.getTitle());
        makeAnAppointmentBean.setProject(projectInfoBeans.getTitle());
        makeAnAppointmentBean.setProjectId(projectInfoBeans.getId());
    }

    @Override
    public void showLoading() {
        customDialog.show();
    }

    @Override
    public void hideLoading() {
        customDialog.dismiss();
    }

    @Override
    public void showToast(String value) {

    }

    @Override
    public void addCustomerResult(int code) {
        // Code 250 means a duplicate booking: a dialog names the customer and project, and since
        // its callback does nothing the user stays on the form.
        if (code==250){
            MyDialog.showSureDailog(getActivity(), new String[]{"您好，您的客户"+makeAnAppointmentBean.getNeme()+"已重复预约"+makeAnAppointmentBean.getProject()+"项目考察团，请尽快联系客户核实", "确认","取消"}, new MyDialog.Recognition() {
                @Override
                public void status(int isSure) {

                }
            });
        }else {
            // Every other code is shown as success and closes the host activity, discarding the
            // form.
            com.prisanor.FeiNuoAgent.utils.ToastUtils.showToast("预约客户成功");
            getActivity().finish();
        }
    }

    @Override
    public void showErr() {

    }
}
