/*
 * Collects what a tasting-event report needs, namely the event, a package and one or more client
 * groups, and passes it on to order confirmation. The event and package are picked in
 * SelectTastingActivity and SelectPackageActivity, both started with request code 321 and told
 * apart in onActivityResult by the type extra (1 event, 2 package). Client groups live in the
 * application-wide MyApplication.storeUploadRequiredInfos; getdata turns them into list rows and a
 * head count, onRestart rebuilds both, and onDestroy empties the store. Adding or editing a group
 * first asks Tasting233Presenter for the event's remaining capacity, and selecttaseingcount then
 * opens AddClientActivity according to numberOfPeopletype.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.makeAnAppointment.StudyGroupAdapter;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.MakeAnAppointmentBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.StudyGroupBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoSecondaryBean;
import com.prisanor.FeiNuoAgent.presenter.me.UserInfoPresenter;
import com.prisanor.FeiNuoAgent.request.contract.Tasting233Contract;
import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.entity.NewsavetaseingorderEntity;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.SelecttaseingcountEntity;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;
import com.prisanor.FeiNuoAgent.request.presenter.Tasting233Presenter;
import com.prisanor.FeiNuoAgent.request.presenter.TastingPresenter;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SelectTastingActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.AddClientActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import com.melbenia.view.ShadowRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TastingReportActivity extends HomeBaseActivity implements View.OnClickListener, TastingContract.View, Tasting233Contract.View  {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private LinearLayout mLlTasting;
    private TextView mTvTasting;
    private LinearLayout mLlPackage;
    private ShadowRelativeLayout mTvStudyGroup;
    private TextView mTvPackage;
    private RecyclerView mRvList;
    private LinearLayout mLlAdd;
    private Button mBtn;
    /**
     * Holds the most recently created instance so other classes can reach this screen; it is set
     * in onCreate and not cleared here.
     */
    public static Activity aty;
    /**
     * Row data for the group list; the adapter wraps this same instance, so getdata clears and
     * refills it instead of replacing it.
     */
    List<StudyGroupBean> studyGroupBeans = new ArrayList<>();
    private MakeAnAppointmentBean makeAnAppointmentBean;
    private TastingInfoBean tastingInfoBean;
    private TastingInfoSecondaryBean tastingInfoSecondaryBean;
    /**
     * Total people across all groups: each group adds its accompanying persons plus one for the
     * investigator.
     */
    private int numberOfPeople = 0;
    private StudyGroupAdapter selectTastingSecondaryAdapter;
    private UserInfoPresenter userInfoPresenter;
    private LocalStorageInvestigator storeUploadRequiredInfo;
    private Tasting233Presenter tasting233Presenter;
    private TastingPresenter addressPresenter;
    /**
     * Marks what the next capacity response is for: 1 after the add button, 2 after tapping a row,
     * -1 before either; it is never reset, so it keeps the last value.
     */
    private int numberOfPeopletype = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasting_report_activity);
        aty = this;
        getdata();

        assignTitleViews();

        assignViews();
    }

    private void getdata() {
        tasting233Presenter = new Tasting233Presenter(this, this);
        addressPresenter = new TastingPresenter(this, this);
        makeAnAppointmentBean = new MakeAnAppointmentBean();
        // Reads the application-wide store; this activity writes the same field back after
        // deletions and on submit, and nulls it in onDestroy.
        storeUploadRequiredInfo = MyApplication.storeUploadRequiredInfos;
        if (storeUploadRequiredInfo != null) {
            List<LocalStorageInvestigator> localStorageInvestigators = storeUploadRequiredInfo.getLocalStorageInvestigators();
            // Recounted from zero on each call so onRestart does not add the same groups twice.
            numberOfPeople = 0;
            if (localStorageInvestigators.size() > 0) {
                if (studyGroupBeans != null) {
                    studyGroupBeans.clear();
                }
                for (int i = 0; i < localStorageInvestigators.size(); i++) {
                    localStorageInvestigators.get(i).getAccompanyingRelationshipBeans();
                    localStorageInvestigators.get(i).getAccompanyingBean();
                    // Example: investigators with 2 and 0 accompanying persons give rows showing 3
                    // and 1 people and a numberOfPeople of 4; the row index i matches the
                    // investigator's index in the store.
                    studyGroupBeans.add(new StudyGroupBean("考察人：" + localStorageInvestigators.get(i).getAccompanyingBean().getName(), "考察人数：" + (localStorageInvestigators.get(i).getAccompanyingRelationshipBeans().size() + 1) + "人", i));
                    numberOfPeople += localStorageInvestigators.get(i).getAccompanyingRelationshipBeans().size() + 1;
                }
            }
        } else {
            numberOfPeople = 0;
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds rows and head count from the store; getdata also replaces both presenters and
        // makeAnAppointmentBean, while tastingInfoBean and tastingInfoSecondaryBean keep their
        // values.
        getdata();
        selectTastingSecondaryAdapter.notifyDataSetChanged();
        if (mTvStudyGroup != null) {
            selectTastingSecondaryAdapter.setSelected(-1);
        }
    }

    private void assignTitleViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("品鉴会报备");

        mIvBack.setOnClickListener(this);
    }

    private void assignViews() {
        mLlTasting = (LinearLayout) findViewById(R.id.ll_tasting);
        mLlTasting.setOnClickListener(this);
        mTvTasting = (TextView) findViewById(R.id.tv_tasting);
        mLlPackage = (LinearLayout) findViewById(R.id.ll_package);
        mLlPackage.setOnClickListener(this);
        mTvStudyGroup = (ShadowRelativeLayout) findViewById(R.id.tv_study_group);
        mTvPackage = (TextView) findViewById(R.id.tv_package);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mLlAdd.setOnClickListener(this);
        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        selectTastingSecondaryAdapter = new StudyGroupAdapter(R.layout.item_study_group, studyGroupBeans);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setAdapter(selectTastingSecondaryAdapter);
        // Tapping a row's root starts an edit of that group, and its delete child removes the
        // group.
        selectTastingSecondaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root:
                        if (!FastClickUtil.isFastClick()) {
                            // Type 2 tells selecttaseingcount to open the editor for mPosition
                            // instead of adding a new group.
                            numberOfPeopletype = 2;
                            if (tastingInfoBean != null) {
                                tasting233Presenter.selecttaseingcount(tastingInfoBean.getId(), numberOfPeople);
                            } else {
                                ToastUtils.show("请选择品鉴会");
                            }
                            // mPosition is recorded even without a chosen event, but only a
                            // capacity response reads it.
                            mPosition = position;
                        }

                        break;

                    case R.id.tv_delete:
                        if (!FastClickUtil.isFastClick()) {
                            ToastUtils.show("删除");
                            // a group counts its investigator plus the accompanying persons
                            numberOfPeople -= storeUploadRequiredInfo.getLocalStorageInvestigators().get(position).getAccompanyingRelationshipBeans().size() + 1;
                            // Removal comes after the subtraction, which still reads this entry;
                            // the store list and studyGroupBeans lose the same index, so they stay
                            // aligned.
                            storeUploadRequiredInfo.getLocalStorageInvestigators().remove(position);
                            MyApplication.storeUploadRequiredInfos = storeUploadRequiredInfo;
                            studyGroupBeans.remove(position);
                            // Selection is cleared because deleting shifts the positions of the
                            // rows after this one.
                            selectTastingSecondaryAdapter.setSelected(-1);
                            selectTastingSecondaryAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the shared store makes the next report start with no groups.
        MyApplication.storeUploadRequiredInfos = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on key-down (action 0) only, consuming it and asking for
        // confirmation; the screen finishes only when the dialog reports status 0, the same rule
        // as the back icon.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == 0) {
            MyDialog.showAddDailog(this, new String[]{"确认返回吗\n返回后需重新填写内容", "确认", "取消"}, new MyDialog.Recognition() {
                @Override
                public void status(int status) {
                    if (status == 0) {
                        finish();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // FastClickUtil drops quick repeat taps for every view handled here.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    MyDialog.showAddDailog(this, new String[]{"确认返回吗\n返回后需重新填写内容", "确认", "取消"}, new MyDialog.Recognition() {
                        @Override
                        public void status(int status) {
                            if (status == 0) {
                                finish();
                            }
                        }
                    });

                    break;
                case R.id.ll_tasting:
                    // Both pickers use request code 321; onActivityResult ignores the request code
                    // and checks the result code and type extra.
                    startActivityForResult(new Intent(TastingReportActivity.this, SelectTastingActivity.class), 321);
                    break;
                case R.id.ll_package:
                    if (tastingInfoBean != null) {
                        Intent intent = new Intent(TastingReportActivity.this, SelectPackageActivity.class);
                        intent.putExtra("tastingInfoBean", tastingInfoBean);
                        startActivityForResult(intent, 321);
                    } else {
                        ToastUtils.show("请选择品鉴会");
                    }

                    break;
                case R.id.ll_add:
                    if (tastingInfoBean != null) {
                        // Type 1 makes selecttaseingcount check remaining capacity before opening
                        // an empty add screen.
                        numberOfPeopletype = 1;

                        tasting233Presenter.selecttaseingcount(tastingInfoBean.getId(), numberOfPeople);

                    } else {
                        ToastUtils.show("请选择品鉴会");
                    }

                    break;
                case R.id.btn:
                    // Checks run in order: event, then package, then at least one client group.
                    if (tastingInfoBean == null) {
                        ToastUtils.show("请选择品鉴会");
                        return;
                    } else if (tastingInfoSecondaryBean == null) {
                        ToastUtils.show("请选择套餐");
                        return;
                    }
                    showLoading();
                    // Writes the current store back to the shared field before moving on.
                    MyApplication.storeUploadRequiredInfos = storeUploadRequiredInfo;
                    if (storeUploadRequiredInfo != null) {
                        List<LocalStorageInvestigator> localStorageInvestigators = storeUploadRequiredInfo.getLocalStorageInvestigators();
                        if (localStorageInvestigators == null || localStorageInvestigators.size() <= 0) {
                            ToastUtils.show("请添加客户");
                        } else {
                            Intent intent = new Intent(this, OrderConfirmationActivity.class);
                            intent.putExtra("tastingInfoBean", tastingInfoBean);
                            intent.putExtra("tastingInfoSecondaryBean", tastingInfoSecondaryBean);
                            // The head count travels with the event and package as extras.
                            intent.putExtra("numberOfPeople", numberOfPeople);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("请添加客户");
                    }
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * Index of the group being edited; set on row taps and read when numberOfPeopletype is 2.
     */
    public int mPosition = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on code 321 alone; the type extra says which picker answered.
        if (resultCode == 321) {
            Bundle extras = data.getExtras();
            switch (extras.getInt("type")) {
                case 1:
                    tastingInfoBean = (TastingInfoBean) extras.getSerializable("tastingInfoBean");
                    onFragmentResult(tastingInfoBean);

                    // A new event drops any package chosen for the previous one, both the bean and
                    // its name and id in makeAnAppointmentBean.
                    tastingInfoSecondaryBean = null;
                    makeAnAppointmentBean.setPackageName(null);
                    makeAnAppointmentBean.setPackageId(-1);
                    break;
                case 2:
                    tastingInfoSecondaryBean = (TastingInfoSecondaryBean) extras.getSerializable("tastingInfoSecondaryBean");
                    makeAnAppointmentBean.setPackageName(tastingInfoSecondaryBean.getTitle());
                    makeAnAppointmentBean.setPackageId(tastingInfoSecondaryBean.getId());

                    // The label is filled from makeAnAppointmentBean, which was just set from the
                    // returned package.
                    mTvPackage.setText(makeAnAppointmentBean.getPackageName());
                    break;
            }
        }
    }

    /**
     * Shows the chosen tasting and clears the package selection text.
     */
    public void onFragmentResult(TastingInfoBean info) {
        mTvTasting.setText(info.getTitle());
        mTvPackage.setText("");
        // Event title and id are kept in makeAnAppointmentBean next to the package fields set in
        // onActivityResult.
        makeAnAppointmentBean.setProject(info.getTitle());
        makeAnAppointmentBean.setProjectId(info.getId());
    }

    @Override
    public void showDialog() {
        customDialog.show();
    }

    /**
     * These contract callbacks do no work on this screen; only selecttaseingcount drives
     * navigation.
     */
    @Override
    public void appselecttaseing(List<Tasting> tastings) {

    }

    @Override
    public void appselecttaseingstatus(List<Tasting> tastings) {

    }

    @Override
    public void selecttaseingcombo(List<PackageInfo> packageInfos) {

    }

    @Override
    public void selecttaseingstatus(boolean flag, String msg) {

    }

    @Override
    public void concealDialog() {
        customDialog.dismiss();
    }

    @Override
    public void selecttaseingtelexists(boolean flag, String msg) {

    }

    @Override
    public void saveorder(PlaceAnOrder placeAnOrder) {

    }

    @Override
    public void selecttaseingcount(SelecttaseingcountEntity selecttaseingcountEntity) {
        if (selecttaseingcountEntity != null) {
            // An edit passes the selected group, its index and the capacity data to
            // AddClientActivity without a capacity check.
            if (numberOfPeopletype == 2) {
                Intent intent = new Intent(this, AddClientActivity.class);
                intent.putExtra("storeUploadRequiredInfo", storeUploadRequiredInfo.getLocalStorageInvestigators().get(mPosition));
                intent.putExtra("position", mPosition);
                intent.putExtra("tastingInfoBean", tastingInfoBean);
                intent.putExtra("selecttaseingcountEntity", selecttaseingcountEntity);
                startActivity(intent);
            } else {
                // Adding needs room left: with remaincount 10 and numberOfPeople 9 the difference
                // of 1 allows it, while numberOfPeople 10 gives 0 and shows the full message.
                if ((selecttaseingcountEntity.getRemaincount() - numberOfPeople) > 0) {
                    Intent intent = new Intent(this, AddClientActivity.class);
                    intent.putExtra("tastingInfoBean", tastingInfoBean);
                    intent.putExtra("selecttaseingcountEntity", selecttaseingcountEntity);
                    startActivity(intent);

                } else {
                    ToastUtils.show("客户人数已满");
                }
            }
        }
    }

    @Override
    public void newsavetaseingorder(NewsavetaseingorderEntity newsavetaseingorderEntity) {

    }

}
