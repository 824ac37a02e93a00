/*
 * Runs the free-travel inspection group report screen. The user picks a project through
 * SelectProjectActivity (request 321, answered with result 322), then adds or edits investigators
 * in AddClientActivity. The investigator data lives in the application-wide
 * MyApplication.storeUploadRequiredInfos, which getdata reads on create and on every restart to
 * rebuild the list rows. The report button turns each investigator and their companions into a
 * JSON array and sends it through the presenter, whose callback either shows a duplicate-booking
 * dialog (250) or opens the success page (200). onDestroy clears the shared store.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.freeTravel;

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
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.ProjectInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.StudyGroupBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.FreeTravel233Contract;
import com.prisanor.FeiNuoAgent.request.presenter.FreeTravel233Presenter;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SelectProjectActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.AddClientActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure.SuccessfulReportActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import com.melbenia.view.ShadowRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

// 自由行考察团报名
public class FreeTravelActivity extends HomeBaseActivity implements View.OnClickListener, FreeTravel233Contract.View {
    /**
     * Created in getdata, so each onRestart replaces it with a new presenter bound to this
     * activity.
     */
    private FreeTravel233Presenter freeTravel233Presenter;

    //title
    private ImageView mIvBack;
    private TextView mTvTitle, mTvRight;
    private ImageView mIvRight;

    private LinearLayout mLlTasting;
    private TextView mTvTasting;
    //考察组
    private ShadowRelativeLayout mTvStudyGroup;
    //项目
    private TextView mTvProjectTasting;
    private View mLine;
    //套餐
    private LinearLayout mLlPackage;
    private TextView mTvPackage;
    //列表
    private RecyclerView mRvList;
    private LinearLayout mLlAdd;
    private Button mBtn;

    private StudyGroupAdapter selectTastingSecondaryAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it here, followed
     * by notifyDataSetChanged, updates the screen. Row index i matches the investigator's index in
     * the store, and the click handlers rely on that.
     */
    List<StudyGroupBean> studyGroupBeans = new ArrayList<>();
    //存储上传数据
    private LocalStorageInvestigator storeUploadRequiredInfo;
    /**
     * Stays null until onActivityResult delivers a project. Adding, editing and reporting all
     * refuse to continue while it is null.
     */
    private ProjectInfoBean projectInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasting_report_activity);
        // getdata fills studyGroupBeans before assignViews builds the adapter around it, so the
        // first layout already shows stored investigators.
        getdata();
        //初始化页面标题View
        assignTitleViews();
        //初始化控件
        assignViews();
    }

    //获取数据
    private void getdata() {
        freeTravel233Presenter = new FreeTravel233Presenter(this, this);

        // When the shared store is null, the rows are left as they are and nothing is rebuilt.
        storeUploadRequiredInfo = MyApplication.storeUploadRequiredInfos;
        if (storeUploadRequiredInfo != null) {
            List<LocalStorageInvestigator> localStorageInvestigators = storeUploadRequiredInfo.getLocalStorageInvestigators();
            // Rows are cleared and rebuilt only when the store holds at least one investigator.
            // With an empty store, the current rows are kept.
            if (localStorageInvestigators.size() > 0) {
                if (studyGroupBeans != null) {
                    studyGroupBeans.clear();
                }
                for (int i = 0; i < localStorageInvestigators.size(); i++) {
                    List<AccompanyingRelationshipBean> accompanyingRelationshipBeans = localStorageInvestigators.get(i).getAccompanyingRelationshipBeans();
                    AccompanyingRelationshipBean accompanyingBean = localStorageInvestigators.get(i).getAccompanyingBean();

                    // The label shows the investigator's name and a headcount of companions plus
                    // one for the investigator. For example, two companions gives "考察人数：3人". Index
                    // i is passed along with it.
                    studyGroupBeans.add(new StudyGroupBean("考察人：" + localStorageInvestigators.get(i).getAccompanyingBean().getName(), "考察人数：" + (localStorageInvestigators.get(i).getAccompanyingRelationshipBeans().size() + 1) + "人", i));
                }
            }
        }
    }

    //回传
    @Override
    protected void onRestart() {
        super.onRestart();
        // The store is read again after returning from another screen, so entries changed there
        // appear here. The adapter is then refreshed, and its selection is set to -1.
        getdata();
        selectTastingSecondaryAdapter.notifyDataSetChanged();
        if (mTvStudyGroup != null) {
            selectTastingSecondaryAdapter.setSelected(-1);
        }
    }

    //初始化页面标题View
    private void assignTitleViews() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);

        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mTvRight = (TextView) findViewById(R.id.tv_right);

        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mTvTitle.setText("自由行报备");
        mIvBack.setOnClickListener(this);
    }

    //初始化控件
    private void assignViews() {

        mLlTasting = (LinearLayout) findViewById(R.id.ll_tasting);
        mLlTasting.setOnClickListener(this);
        mTvTasting = (TextView) findViewById(R.id.tv_tasting);
        // The hint and the "项目" label turn the first row into a project picker. The divider and
        // the package row are hidden, so only the project and the investigator list take part
        // here.
        mTvTasting.setHint("请输入考察项目");

        mTvStudyGroup = (ShadowRelativeLayout) findViewById(R.id.tv_study_group);

        mTvProjectTasting = (TextView) findViewById(R.id.tv_project_name);
        mTvProjectTasting.setText("项目");
        mLine = (View) findViewById(R.id.line);
        mLine.setVisibility(View.GONE);

        mLlPackage = (LinearLayout) findViewById(R.id.ll_package);
        mLlPackage.setVisibility(View.GONE);
        mLlPackage.setOnClickListener(this);
        mTvPackage = (TextView) findViewById(R.id.tv_package);

        mRvList = (RecyclerView) findViewById(R.id.rv_list);

        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mLlAdd.setOnClickListener(this);
        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setText("报备");
        mBtn.setOnClickListener(this);


        mRvList.setLayoutManager(new LinearLayoutManager(this));
        selectTastingSecondaryAdapter = new StudyGroupAdapter(R.layout.item_study_group, studyGroupBeans);
        // Turns off the list's own nested scrolling, so it moves with the layout around it.
        mRvList.setNestedScrollingEnabled(false);
        // 将适配器与RecyclerView绑定
        mRvList.setAdapter(selectTastingSecondaryAdapter);

        // position indexes both studyGroupBeans and the store's investigator list, because getdata
        // builds one row per investigator in the same order.
        selectTastingSecondaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root:
                        if (!FastClickUtil.isFastClick()) {
                            if (projectInfoBean == null) {
                                ToastUtils.show("请选择项目");
                                return;
                            }
                            Intent intent = new Intent(FreeTravelActivity.this, AddClientActivity.class);
                            // The investigator, its index and the chosen project go to
                            // AddClientActivity together, so that screen knows which stored entry
                            // it is editing.
                            intent.putExtra("storeUploadRequiredInfo", (Serializable) storeUploadRequiredInfo.getLocalStorageInvestigators().get(position));
                            intent.putExtra("position", position);//当前位置
                            intent.putExtra("projectInfoBean", projectInfoBean);//项目
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_delete:
                        if (!FastClickUtil.isFastClick()) {
                            ToastUtils.show("删除");
                            // The entry is removed at the same index from both the store and the
                            // rows, which keeps the two lists aligned. The static store is
                            // reassigned, and the selection is reset to -1 before refreshing.
                            storeUploadRequiredInfo.getLocalStorageInvestigators().remove(position);
                            MyApplication.storeUploadRequiredInfos = storeUploadRequiredInfo;
                            studyGroupBeans.remove(position);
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
        // 清空存储
        MyApplication.storeUploadRequiredInfos = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back is intercepted. Returning true consumes the key, so the
        // activity finishes only when the dialog reports status 0.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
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
        // One FastClickUtil check covers every button, so rapid repeated taps are dropped before
        // any case runs.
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
                case R.id.btn:
                    //报备
                    if (projectInfoBean == null) {
                        ToastUtils.show("请选择项目");
                        return;
                    }
                    // Writes the same store object back to the application field before the report
                    // is built.
                    MyApplication.storeUploadRequiredInfos = storeUploadRequiredInfo;
                    JSONArray addtourist = new JSONArray();
                    if (storeUploadRequiredInfo != null) {
                        List<LocalStorageInvestigator> localStorageInvestigators = storeUploadRequiredInfo.getLocalStorageInvestigators();
                        // With an empty investigator list, the request still goes out carrying
                        // "[]".
                        if (localStorageInvestigators.size() > 0) {
                            for (int i = 0; i < localStorageInvestigators.size(); i++) {
                                List<AccompanyingRelationshipBean> accompanyingRelationshipBeans = localStorageInvestigators.get(i).getAccompanyingRelationshipBeans();
                                AccompanyingRelationshipBean accompanyingBean = localStorageInvestigators.get(i).getAccompanyingBean();

                                try {
                                    JSONObject addjson = new JSONObject();
                                    JSONArray escort_json = new JSONArray();

                                    // Each investigator becomes an object with the keys name, tel,
                                    // identity, routing (schedule), content (remarks), count and
                                    // escort_json.
                                    addjson.put("name", accompanyingBean.getName());
                                    addjson.put("tel", accompanyingBean.getPhoneNumber());
                                    addjson.put("identity", accompanyingBean.getIdCard());
                                    addjson.put("routing", localStorageInvestigators.get(i).getSchedule());
                                    addjson.put("content", localStorageInvestigators.get(i).getRemarks());
                                    // count is the number of companions plus the investigator.
                                    // Three companions gives 4. A null companion list gives 1.
                                    if (accompanyingRelationshipBeans != null) {
                                        addjson.put("count", accompanyingRelationshipBeans.size() + 1);
                                    } else {
                                        addjson.put("count", 1);
                                    }


                                    for (AccompanyingRelationshipBean accompanyingRelationshipBean : accompanyingRelationshipBeans) {
                                        JSONObject escort = new JSONObject();
                                        escort.put("name", accompanyingRelationshipBean.getName());
                                        escort.put("tel", accompanyingRelationshipBean.getPhoneNumber());
                                        // A companion's ID card goes under "id", while the
                                        // investigator's goes under "identity". Each companion's
                                        // relation is sent as "type".
                                        escort.put("id", accompanyingRelationshipBean.getIdCard());
                                        escort.put("type", accompanyingRelationshipBean.getRelation());
                                        escort_json.put(escort);
                                    }
                                    addjson.put("escort_json", escort_json);

                                    addtourist.put(addjson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("拼接异常");
                                    return;
                                }
                            }
                        }
                        // Sends the project id, the current user id and the serialized array. The
                        // result comes back through set_user_apply_chief_233.
                        freeTravel233Presenter.set_user_apply_chief_233(projectInfoBean.getId(), HomeRequestField.getUserId(this), addtourist.toString());
                    } else {
                        // A null store is reported with the same "请选择项目" toast as a missing
                        // project.
                        ToastUtils.show("请选择项目");
                    }

                    break;
                case R.id.ll_add:
                    if (projectInfoBean == null) {
                        ToastUtils.show("请选择项目");
                        return;
                    }
                    // Unlike a row click, no position or investigator is passed, so
                    // AddClientActivity is opened for a new entry.
                    Intent intent = new Intent(FreeTravelActivity.this, AddClientActivity.class);
                    intent.putExtra("projectInfoBean", projectInfoBean);
                    startActivity(intent);
                    break;
                case R.id.ll_tasting:
                    // 选择项目
                    Intent intentSelectTasting = new Intent(this, SelectProjectActivity.class);
                    // The chosen project comes back with result code 322, which onActivityResult
                    // handles.
                    startActivityForResult(intentSelectTasting, 321);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode rather than requestCode. Only 322 is handled, and it carries
        // the project under the key "projectInfoBeans".
        switch (resultCode) {
            case 322:
                Bundle b = data.getExtras();
                onFragmentResult((ProjectInfoBean) b.getSerializable("projectInfoBeans"));
                break;
        }
    }

    /**
     * Stores the chosen project and shows its title in the project row. This unlocks adding,
     * editing and reporting.
     */
    public void onFragmentResult(ProjectInfoBean projectInfoBean) {
        this.projectInfoBean = projectInfoBean;
        LoggerUtil.i("项目信息：" + projectInfoBean.toString());
        mTvTasting.setText(projectInfoBean.getTitle());
    }


    //认领反馈
    @Override
    public void is_rep_sign(boolean isSuccess, String msg) {

    }

    @Override
    public void set_user_apply_chief_233(int error, String value) {
        // Error 250 means the server reports a duplicate booking, and value names the client. The
        // dialog only informs and keeps the user on this screen. 200 (the presenter's success)
        // moves on to the success page; any other code keeps the form, the presenter has shown its
        // message.
        if (error == 250) {
            // The message names the client given in value and the chosen project's title. The
            // callback ignores status, so either button just closes the dialog and the form stays
            // open.
            MyDialog.showSureDailog(this, new String[]{"您好，您的客户" + value + "已重复预约" + projectInfoBean.getTitle() + "项目考察团，请尽快联系客户核实", "确认", "取消"}, new MyDialog.Recognition() {
                @Override
                public void status(int status) {

                }
            });
        } else if (error == 200) {
            Intent nintent = new Intent(FreeTravelActivity.this, SuccessfulReportActivity.class);
            // type 1 is passed to the success page. Finishing this screen removes the form from
            // the back stack, and its onDestroy clears the shared store.
            nintent.putExtra("type", 1);
            startActivity(nintent);

            FreeTravelActivity.this.finish();
        }
    }
}
