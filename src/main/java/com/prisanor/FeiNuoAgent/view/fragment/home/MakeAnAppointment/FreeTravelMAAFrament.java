/*
 * Collects a booking for a tasting event: the user picks an event and then its package on two
 * selection screens, enters a client name and phone (typed or taken from the device contacts), and
 * sets a headcount. Picked ids and form values accumulate in makeAnAppointmentBean, while
 * pickedTasting carries the event between the two selection screens and is kept in the saved
 * state. Submitting validates the form and asks TastingPresenter to check the booking. Its
 * selecttaseingstatus callback either places the order through saveorder or shows a dialog, and
 * the saveorder callback opens ConfirmOrderActivity and finishes the host activity.
 */
package com.prisanor.FeiNuoAgent.view.fragment.home.MakeAnAppointment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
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
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoSecondaryBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;
import com.prisanor.FeiNuoAgent.request.presenter.TastingPresenter;
import com.prisanor.FeiNuoAgent.utils.ContactsUtil;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.ConfirmOrderActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SelectTastingActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.SelectPackageActivity;
import com.prisanor.FeiNuoAgent.view.widget.CustomDialog;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 自由组合
 */
public class FreeTravelMAAFrament extends Fragment implements View.OnClickListener, TastingContract.View {

    private View view;
    private LinearLayout mLlTasting;
    private TextView mTvTasting;
    private EditText mEtName;
    private EditText mEtUserPhoneNumber;
    private TextView mTvLess;
    private TextView mTvNumberOfPeople;
    private TextView mTvAdd;
    private ImageView mIvAddrList;
    private Button mBtn;
    /**
     * Presenter that runs the status check and order placement; it reports back through the
     * TastingContract.View methods this fragment implements.
     */
    private TastingPresenter addressPresenter;
    /**
     * Holds the form values plus the project and package ids set in onFragmentResult. A new
     * instance is made each time the view is created, so earlier picks are not carried over.
     */
    private MakeAnAppointmentBean makeAnAppointmentBean;
    /**
     * Loading dialog toggled by showLoading and hideLoading.
     */
    private CustomDialog customDialog;
    /** The event picked on SelectTastingActivity while its package is picked on SelectPackageActivity. */
    private TastingInfoBean pickedTasting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the event picked before the fragment was recreated, so a package chosen
        // afterwards on SelectPackageActivity can still be paired with it in onActivityResult.
        if (savedInstanceState != null) {
            pickedTasting = (TastingInfoBean) savedInstanceState.getSerializable("pickedTasting");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads, so pickedTasting survives while
        // SelectPackageActivity is in front.
        outState.putSerializable("pickedTasting", pickedTasting);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the views below are looked up on this detached root.
        view = View.inflate(getActivity(), R.layout.fragment_free_travel_maa, null);
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        // Runs before assignViews so the presenter and bean exist before any click can reach
        // onClick.
        getdata();
        assignViews();
        return view;
    }

    private void getdata() {
        addressPresenter = new TastingPresenter(getActivity(), this);
        makeAnAppointmentBean = new MakeAnAppointmentBean();
    }

    private void assignViews() {
        mLlTasting = (LinearLayout) view.findViewById(R.id.ll_tasting);
        mLlTasting.setOnClickListener(this);
        mTvTasting = (TextView) view.findViewById(R.id.tv_tasting);
        mEtName = (EditText) view.findViewById(R.id.et_name);
        mEtUserPhoneNumber = (EditText) view.findViewById(R.id.et_user_phone_number);
        mTvLess = (TextView) view.findViewById(R.id.tv_less);
        mTvLess.setOnClickListener(this);
        mTvNumberOfPeople = (TextView) view.findViewById(R.id.tv_number_of_people);
        mTvAdd = (TextView) view.findViewById(R.id.tv_add);
        mTvAdd.setOnClickListener(this);
        mIvAddrList = (ImageView) view.findViewById(R.id.iv_addr_list);
        mIvAddrList.setOnClickListener(this);
        mBtn = (Button) view.findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field again instead of using s, then replaces it with what
                // StreamTool.reservationName returns.
                String string = mEtName.getText().toString();
                String replaceString = StreamTool.reservationName(string);
                // setText fires this watcher again. The equality check lets that nested call stop
                // once the text no longer changes.
                if (!string.equals(replaceString)) {
                    mEtName.setText(replaceString);
                    // setText puts the cursor back at the start, so it is moved to the end to keep
                    // typing natural.
                    mEtName.setSelection(replaceString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Checks run in order, and the first failure shows its toast and stops the submit.
                // The event text stays empty until onFragmentResult fills it.
                if (mTvTasting.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择品鉴会");
                    return;
                }
                if (mEtName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择姓名");
                    return;
                }
                if (mEtUserPhoneNumber.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择客户手机号");
                    return;
                }
                // Needs exactly 11 digits: a 1, then one of 3 to 9, then nine more. For example,
                // 13000000000 passes, while 12000000000 and 1300000000 (ten digits) fail.
                if (!mEtUserPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (mTvNumberOfPeople.getText().toString().trim().equals("0")) {
                    ToastUtils.show("请选择考察人数");
                    return;
                }
                // The values are copied into the bean only after every check passes. The project
                // id sent below comes from the event picked in onFragmentResult, not from the
                // form.
                makeAnAppointmentBean.setTasting(mTvTasting.getText().toString().trim());
                makeAnAppointmentBean.setNeme(mEtName.getText().toString().trim());
                makeAnAppointmentBean.setPhoneNumber(mEtUserPhoneNumber.getText().toString().trim());
                makeAnAppointmentBean.setNumberOfPeople(mTvNumberOfPeople.getText().toString().trim());
                addressPresenter.selecttaseingstatus(makeAnAppointmentBean.getProjectId(), makeAnAppointmentBean.getNumberOfPeople(), makeAnAppointmentBean.getPhoneNumber());
                break;
            case R.id.iv_addr_list:
                getAddrPermissions();
                break;
            case R.id.ll_tasting:
                // Request code 321 starts the two-step pick. onActivityResult matches the replies
                // by result code 321.
                startActivityForResult(new Intent(getActivity(), SelectTastingActivity.class), 321);
                break;
            case R.id.tv_less:
                try {
                    // A count of 1 or less is left as is, so this button never takes it below 1.
                    // Text that is not a number throws, and the exception is caught and printed
                    // without changing the count.
                    int numberOfPople = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    if (numberOfPople > 1) {
                        mTvNumberOfPeople.setText((numberOfPople - 1) + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_add:
                try {
                    // There is no upper limit. A non-numeric count is caught in the same way as
                    // for the decrease button.
                    int numberOfPople = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    mTvNumberOfPeople.setText((numberOfPople + 1) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    private void getAddrPermissions() {
        // Request code 101 links this request to doOpen on grant and to doFail on denial.
        PermissionGen.with(this)
                .addRequestCode(101)
                .permissions(Manifest.permission.READ_CONTACTS)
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

    private void openContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 188 marks the contact pick, which onActivityResult parses into name and
        // phone.
        startActivityForResult(intent, 188);
    }

    private void showAlert(String msg) {
        new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Opens this app's system details page, where the user can grant the
                        // contacts permission by hand.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }).setCancelable(true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                try {
                    Uri uri = data.getData();
                    LoggerUtil.i("uri" + uri.toString());
                    //解析返回的uri(姓名和电话号码)
                    String[] contact = ContactsUtil.getPhoneContacts(uri, getContext());
                    if (contact != null) {
                        if (contact[0] != null && !contact[0].equals("")) {
                            mEtName.setText(contact[0]);
                            if (mEtName.getText().toString().length() > 0) {
                                mEtName.setSelection(mEtName.getText().toString().length());
                            }
                        } else {
                            mEtName.setText("");
                        }
                        if (contact[1] != null && !contact[1].equals("")) {
                            // Spaces are stripped, so "130 0000 0000" becomes "13000000000" and
                            // can pass the phone check on submit.
                            mEtUserPhoneNumber.setText(contact[1].replace(" ", ""));
                        } else {
                            mEtUserPhoneNumber.setText("");
                        }
                    } else {
                        mEtName.setText("");
                        mEtUserPhoneNumber.setText("");
                    }
                } catch (Exception e) {
                    // Any error while parsing shows a "contact not found" toast and clears both
                    // fields, so no half-filled contact is left behind.
                    e.printStackTrace();
                    LoggerUtil.e("异常:" + e.toString());
                    ToastUtils.show("找不到此联系人");
                    mEtName.setText("");
                    mEtUserPhoneNumber.setText("");
                }
            }
        }
        // The selection screens' replies are matched on resultCode 321, not requestCode, and data
        // is used without a null check. SelectTastingActivity returns the event only, so its
        // package is picked next on SelectPackageActivity, which returns the package only.
        if (resultCode == 321) {
            Bundle bundle = data.getExtras();
            TastingInfoBean bean = (TastingInfoBean) bundle.getSerializable("tastingInfoBean");
            TastingInfoSecondaryBean secondaryBean = (TastingInfoSecondaryBean) bundle.getSerializable("tastingInfoSecondaryBean");
            // A reply without a package is the event step: the event is stored and also passed to
            // SelectPackageActivity. A reply with a package completes the pick using the stored
            // event.
            if (secondaryBean == null) {
                pickedTasting = bean;
                Intent intent = new Intent(getActivity(), SelectPackageActivity.class);
                intent.putExtra("tastingInfoBean", bean);
                startActivityForResult(intent, 321);
                return;
            }
            onFragmentResult(pickedTasting, secondaryBean);
        }
    }

    public void onFragmentResult(TastingInfoBean tastingInfoBeanResult, TastingInfoSecondaryBean tastingInfoSecondaryBeanResult) {
        // Sets the visible event title, which the submit check relies on, and fills in the project
        // and package names and ids that submit and saveorder send.
        mTvTasting.setText(tastingInfoBeanResult.getTitle());
        makeAnAppointmentBean.setProject(tastingInfoBeanResult.getTitle());
        makeAnAppointmentBean.setProjectId(tastingInfoBeanResult.getId());
        makeAnAppointmentBean.setPackageName(tastingInfoSecondaryBeanResult.getTitle());
        makeAnAppointmentBean.setPackageId(tastingInfoSecondaryBeanResult.getId());
    }

    @Override
    public void showLoading() {
        // Lets the presenter show the dialog created in onCreateView while a request runs.
        customDialog.show();
    }

    @Override
    public void hideLoading() {
        customDialog.dismiss();
    }

    @Override
    public void appselecttaseing(List<Tasting> lists) {

    }

    @Override
    public void appselecttaseingstatus(List<Tasting> lists) {
    }

    @Override
    public void selecttaseingstatus(boolean isSuccess, String data) {
        // On success the order is placed with the fields stored at submit. The current user id is
        // passed for both of the last two arguments.
        if (isSuccess) {
            addressPresenter.saveorder(makeAnAppointmentBean.getNeme(), makeAnAppointmentBean.getPhoneNumber(), makeAnAppointmentBean.getProjectId(),
                    makeAnAppointmentBean.getPackageId(), makeAnAppointmentBean.getNumberOfPeople(), HomeRequestField.getUserId(getActivity()), HomeRequestField.getUserId(getActivity()));
        } else {
            // The reply text "505" is the duplicate-booking case, and its message names the client
            // and the event. Any other failure text is shown to the user unchanged.
            if (data.equals("505")) {
                MyDialog.showSureDailog(getActivity(), new String[]{"您好，您的客户" + makeAnAppointmentBean.getNeme() + "已重复预约" +
                        makeAnAppointmentBean.getTasting() + "项目考察团，请尽快联系客户核实", "确认", "取消"}, new MyDialog.Recognition() {
                    @Override
                    public void status(int aBoolean) {
                    }
                });
            } else {
                MyDialog.showSureDailog(getActivity(), new String[]{data, "确认", "取消"}, new MyDialog.Recognition() {
                    @Override
                    public void status(int aBoolean) {
                    }
                });
            }

        }
    }

    @Override
    public void saveorder(PlaceAnOrder placeAnOrder) {
        // The placed order is passed on to ConfirmOrderActivity for confirmation.
        Intent mIntent = new Intent(getActivity(), ConfirmOrderActivity.class);
        mIntent.putExtra("placeAnOrder", placeAnOrder);
        startActivity(mIntent);
        // Finishing the host activity means the back button from the confirmation screen does not
        // return to this filled-in form.
        getActivity().finish();
    }

    @Override
    public void selecttaseingcombo(List<PackageInfo> packageInfos) {

    }
}
