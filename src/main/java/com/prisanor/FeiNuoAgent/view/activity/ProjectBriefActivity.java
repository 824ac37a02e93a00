/*
 * Shows a project's introduction, its selling points joined into one line, and a list of user
 * comments. The project comes from the "projectDetails" extra, and ProjectDetailsPresenter loads
 * the comments, delivering them to the typemassage callback. getdata has to run before
 * assignViews, which reads projectDetails, and before setListe, which binds the text and the
 * comment list it builds. A non-null result runs all three again, which creates a fresh list and
 * adapter, then fills that list and notifies the adapter. A null result shows an empty view whose
 * message depends on network state.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.SelectCommentsAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectBriefBean;
import com.prisanor.FeiNuoAgent.bean.SelectCommentsBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.entity.TypeMassage;
import com.prisanor.FeiNuoAgent.request.presenter.ProjectDetailsPresenter;
import com.prisanor.FeiNuoAgent.view.ProjectDetailsBase;
import com.prisanor.FeiNuoAgent.widget.AlignTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class ProjectBriefActivity extends ProjectDetailsBase implements View.OnClickListener {

    private ImageView mIv, mIvMsg;
    private TextView mTv, mTvMsg;


    private ImageView mIvBack, mIvSelectComments, mIvRight;
    private TextView mTvTitle, mTvSelectComments, mTvRight;

    private AlignTextView mTvProjectBrief;
    private RecyclerView mRvProjectBrief;

    private ProjectDetailsPresenter projectDetailsPresenter;
    private List<ProjectBriefBean> projectBriefBeans;
    private ArrayList<SelectCommentsBean> selectCommentss;
    private RecyclerView mRvSelectComments;
    private SelectCommentsAdapter selectCommentsAdapter;
    private AlignTextView mTvSellingPoint;

    private StringBuffer stringBuffer;
    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlEmpty;
    private LinearLayout llEmptyMsg;

    ProjectDetails projectDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_brief);
        // The activity serves as both context and view here, so results come back through
        // typemassage.
        projectDetailsPresenter = new ProjectDetailsPresenter(this, this);
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        // The empty view stays hidden until a request returns null.
        rlEmpty.setVisibility(View.GONE);
        getdata();
        assignViews();
        setListe();
        // The message type and project id are read through HomeRequestField using this context.
        projectDetailsPresenter.typemassage(HomeRequestField.getMsgType(this), HomeRequestField.getProjectId(this));
    }

    private void getdata() {
        /**
         * 接收数据，分别适配
         */
        projectDetails = (ProjectDetails) getIntent().getSerializableExtra("projectDetails");
        projectBriefBeans = new ArrayList<ProjectBriefBean>();
        String[] list = projectDetails.getList();
        stringBuffer = new StringBuffer();
        projectBriefBeans = new ArrayList<>();
        // Items are joined with "  |  " only between them, so ["A","B","C"] becomes "A  |  B  |
        // C". An empty array gives an empty string.
        for (int i = 0; i < list.length; i++) {
            if (i == list.length - 1) {
                stringBuffer.append(list[i]);
            } else {
                stringBuffer.append(list[i] + "  |  ");
            }

            projectBriefBeans.add(new ProjectBriefBean(list[i]));
        }
        // A new empty list is made on each call. setListe binds the adapter to it, so comments
        // must be added only after setListe has run.
        selectCommentss = new ArrayList<>();
    }

    @Override
    public void typemassage(List<TypeMassage> data) {
        if (data != null) {
            rlEmpty.setVisibility(View.GONE);
            // These calls replace selectCommentss and selectCommentsAdapter with new instances, so
            // the clear and the notify below act on the freshly bound pair.
            getdata();
            assignViews();
            setListe();

            selectCommentss.clear();
            // Each TypeMassage becomes one SelectCommentsBean with image, name, time and content
            // in that order. An empty list shows no comments and leaves the empty view hidden.
            for (TypeMassage typeMassage : data) {
                selectCommentss.add(new SelectCommentsBean(typeMassage.getUserimg(), typeMassage.getUsername(), typeMassage.getAddtime(), typeMassage.getContent()));
            }
            selectCommentsAdapter.notifyDataSetChanged();
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            // A network state of 0 shows the load-failed icon and text; any other state shows the
            // no-content message.
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }

        // The refresh indicator is stopped on both branches.
        rlRefresh.finishRefresh();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("项目简介");
        mIvBack.setOnClickListener(this);

        mTvProjectBrief = (AlignTextView) findViewById(R.id.tv_project_brief);
        mTvProjectBrief.setText(projectDetails.getFthProject().getIntroduction());

        mRvProjectBrief = (RecyclerView) findViewById(R.id.rv_project_brief);
        // Nested scrolling is turned off so the lists scroll together with the surrounding page
        // instead of on their own.
        mRvProjectBrief.setNestedScrollingEnabled(false);
        mTvSelectComments = (TextView) findViewById(R.id.tv_select_comments);
        mTvSelectComments.setOnClickListener(this);
        mIvSelectComments = (ImageView) findViewById(R.id.iv_select_comments);
        mIvSelectComments.setOnClickListener(this);
        mRvSelectComments = (RecyclerView) findViewById(R.id.rv_select_comments);
        mRvSelectComments.setNestedScrollingEnabled(false);
        mTvSellingPoint = (AlignTextView) findViewById(R.id.tv_selling_point);

    }

    private void setListe() {
        mTvSellingPoint.setText(stringBuffer.toString());

        mRvSelectComments.setLayoutManager(new LinearLayoutManager(this));
        selectCommentsAdapter = new SelectCommentsAdapter(this, selectCommentss, R.layout.item_select_comments);
        mRvSelectComments.setAdapter(selectCommentsAdapter);
    }

    @Override
    public void onClick(View v) {
        // FastClickUtil gates every click here, so rapid repeat taps on any of these views are
        // ignored.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both the comment text and its icon open the review screen with the same
            // projectDetails.
            case R.id.tv_select_comments:
                startActivity(new Intent(this, WriteAReviewActivity.class).putExtra("projectDetails", projectDetails));
                break;
            case R.id.iv_select_comments:
                startActivity(new Intent(this, WriteAReviewActivity.class).putExtra("projectDetails", projectDetails));
                break;
        }
    }
}
