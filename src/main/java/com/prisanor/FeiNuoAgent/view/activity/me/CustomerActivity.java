/*
 * Shows an agent's client list with name search, an alphabet side bar and pull-to-refresh, and
 * opens a client's detail screen on tap. The intent extra "type" (1 to 4) picks which presenter
 * request loads the list and which title bar is shown, both in onResume and on refresh. Loaded
 * names are kept in neighborFriends, and typing in the search box filters that list into the
 * adapter. Tapping a row asks CustomerInfoPresenter for the client, and the detail activity is
 * launched from its callback. The adapter exists only once a non-empty list has loaded, and the
 * search path relies on that.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.MyClientListAdapter;
import com.prisanor.FeiNuoAgent.bean.ClientMsg;
import com.prisanor.FeiNuoAgent.bean.more.AgentCustomerListBean;
import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.config.CustomerRequestField;
import com.prisanor.FeiNuoAgent.iView.more.AllCustomerListIView;
import com.prisanor.FeiNuoAgent.iView.more.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.presenter.more.AllCustomerListPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.CustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.CustomerFilterActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.app.StreamTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;

public class CustomerActivity extends BaseActivity implements View.OnClickListener,
        AllCustomerListIView, CustomerInfoIView {
    private ZzLetterSideBar sideBar;
    private EditText mEvShare;
    private MyClientListAdapter adapter;
    /**
     * neighborFriendsRequest and neighborFriends start as separate lists, but getNeighborFriends
     * points both at the same list object, so clearing one afterwards clears the other.
     */
    private List<ClientMsg> neighborFriendsRequest = new ArrayList<>();
    private List<ClientMsg> neighborFriends = new ArrayList<>();
    private int[] friends;
    private ListView mLvFriends;
    private TextView mDialog;
    private SmartRefreshLayout rlRefresh;
    /**
     * Taken from the "id" intent extra, or -1 if it is absent. It is used for the type 1 and 3
     * list requests and stored for the filter screen.
     */
    private int id;
    private ImageView ivScreen;
    private RelativeLayout rlNoData;
    private TextView tv_empty_title;
    private ImageView iv_empty;
    private ImageView ivTeam;
    private View view;
    private View view_back_icon;
    private RelativeLayout rl_title,rlNewTitle;
    private TextView actionbar_title;


    private AllCustomerListPresenter allCustomerListPresenter;
    private CustomerInfoPresenter customerInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        initViews();

        id = getIntent().getIntExtra("id", -1);

        // userType 1 or 3 shows the team button and 2 hides it. Any other value, including -1 when
        // nothing is stored, leaves the layout's default. For types 3 and 4, onResume hides the
        // button anyway, and onResume runs after this.
        if (SpUtil.getInstance(CustomerActivity.this).getInt("userType", -1) == 1) {
            ivTeam.setVisibility(View.VISIBLE);
        } else if (SpUtil.getInstance(CustomerActivity.this).getInt("userType", -1) == 3) {
            ivTeam.setVisibility(View.VISIBLE);
        } else if (SpUtil.getInstance(CustomerActivity.this).getInt("userType", -1) == 2) {
            ivTeam.setVisibility(View.GONE);
        }
        allCustomerListPresenter = new AllCustomerListPresenter();
        allCustomerListPresenter.attachView(this);
        customerInfoPresenter = new CustomerInfoPresenter();
        customerInfoPresenter.attachView(this);

    }

    private void initViews() {
        sideBar = findViewById(R.id.sidebar);
        mEvShare = findViewById(R.id.et_share);
        mLvFriends = findViewById(R.id.listView01);
        mDialog = findViewById(R.id.tv_dialog);
        rlRefresh = findViewById(R.id.rlRefresh);
        ivScreen = findViewById(R.id.ivScreen);
        rlNoData = findViewById(R.id.rlNoData);
        tv_empty_title = findViewById(R.id.tv_empty_title);
        iv_empty = findViewById(R.id.iv_empty);
        ivTeam = findViewById(R.id.ivTeam);
        view = findViewById(R.id.view);
        rl_title = findViewById(R.id.rl_title);
        rlNewTitle = findViewById(R.id.rlNewTitle);
        view_back_icon = findViewById(R.id.view_back_icon);
        actionbar_title = findViewById(R.id.actionbar_title);

        view_back_icon.setOnClickListener(this);
        view.setOnClickListener(this);
        mLvFriends.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {

                // Pull-to-refresh is enabled only while the list is at its very top, so a downward
                // drag in mid-list scrolls the list instead of starting a reload.
                View c = absListView.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (c == null || c.getTop() == 0)) {
                    rlRefresh.setEnabled(true);
                    LoggerUtil.i("滑动", "true");
                } else {
                    rlRefresh.setEnabled(false);
                    LoggerUtil.i("滑动", "false");
                }
            }
        });
        mEvShare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = mEvShare.getText().toString();
                String fthSearch = StreamTool.fthSearch(s.toString());

                // The field is rewritten only when fthSearch changed the text; setText fires this
                // watcher again. The cursor is then moved to the end so typing continues after the
                // rewritten text.
                if (!s.equals(fthSearch)) {
                    mEvShare.setText(fthSearch);
                    mEvShare.setSelection(fthSearch.length());
                }
            }

            @Override
            public void afterTextChanged(Editable Text) {
                // Filtering runs only once a list has loaded. neighborFriends is filled only
                // together with creating the adapter in getNeighborFriends, and setAdapter needs
                // that adapter. An empty query matches every name, so clearing the box shows the
                // full list again.
                if (neighborFriends.size() > 0) {
                    if (!mEvShare.getText().toString().equals("")) {
                        search(mEvShare.getText().toString(), neighborFriends);
                    } else {
                        search(mEvShare.getText().toString().trim(), neighborFriends);
                    }
                }
            }
        });

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the search box first triggers the watcher, which restores the
                // unfiltered list before the reload.
                mEvShare.setText("");
                // Types 1 and 3 reload by this activity's id. Types 2 and 4 reload with the uid
                // and filter condition stored by CustomerRequestField, such as those set before
                // opening the filter screen. Any other type sends no request.
                if (getIntent().getIntExtra("type",-1)==1){
                    rlNewTitle.setVisibility(View.GONE);
                    rl_title.setVisibility(View.VISIBLE);
                    allCustomerListPresenter.getAllCustomerList(id, "");
                }else if (getIntent().getIntExtra("type",-1)==2){
                    rlNewTitle.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.GONE);
                    actionbar_title.setText("筛选结果");
                    allCustomerListPresenter.getNewCustomerList(CustomerRequestField.getUid(CustomerActivity.this),CustomerRequestField.getFilterCondition(getContext()));
                }else if (getIntent().getIntExtra("type",-1)==3){
                    rlNewTitle.setVisibility(View.GONE);
                    rl_title.setVisibility(View.VISIBLE);
                    allCustomerListPresenter.getAllCustomerList(id, "");
                }else if (getIntent().getIntExtra("type",-1)==4){
                    rlNewTitle.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.GONE);
                    allCustomerListPresenter.get_customer_list_agency_screen(CustomerRequestField.getUid(CustomerActivity.this),CustomerRequestField.getFilterCondition(getContext()));
                }
            }
        });
        ivScreen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Stores id as the uid before opening the filter screen and passes the same type
                // on, so the type 2 and 4 requests can read it back from CustomerRequestField.
                if (!FastClickUtil.isFastClick()){
                    CustomerRequestField.setUid(CustomerActivity.this,id);
                    Intent intent = new Intent(CustomerActivity.this, CustomerFilterActivity.class);
                    intent.putExtra("type",getIntent().getIntExtra("type",-1));
                    startActivity(intent);
                }
            }
        });
        ivTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(CustomerActivity.this,AgentTeamActivity.class);
                startActivity(intent);
            }
        });

    }

    /* 按姓名搜索 */
public List search(String str, List<ClientMsg> friendList) {
        /* 过滤输入 */
        Pattern pattern = Pattern.compile(Pattern.quote(str));
        // Pattern.quote makes the query literal, so characters like '.' or '*' match only
        // themselves. find() accepts the query anywhere in the name and is case-sensitive: "an"
        // matches "Dan" but not "Ann". The matches are shown through setAdapter and also returned.
        List<ClientMsg> filterDateList = new ArrayList<ClientMsg>();
        for (int i = 0; i < friendList.size(); i++) {
        if (pattern.matcher((CharSequence) friendList.get(i)
        .getName()).find()) {// 姓名
        filterDateList.add(friendList.get(i));
        }
        }
        final List<ClientMsg> results = filterDateList;
        setAdapter(results);
        return filterDateList;
        }

@SuppressLint("ClickableViewAccessibility")
private void setAdapter(List<ClientMsg> results) {
        // The network check comes first, so when offline the load-failed state is shown even if
        // matches exist. A null or empty result shows the empty-search state instead of an empty
        // list.
        if (Mutils.isNetworkAvailable()) {
        if (results == null || results.size() == 0) {
        rlNoData.setVisibility(View.VISIBLE);
        tv_empty_title.setText("搜索结果为空");
        iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.search_no_data_icon));
        mLvFriends.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        } else {
        rlNoData.setVisibility(View.GONE);
        mLvFriends.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);
        adapter.updateListView(results);
        initEvent();
        // The click callback is rebound to this filtered list, because the adapter's positions now
        // index into results and not into the full list.
        adapter.setItemRbI(new MyClientListAdapter.ItemRbI() {
@Override
public void itemOnclick(int position, boolean itemRb) {
    ClientMsg client = results.get(position);
    itemClick(client);
}
        });
        }
        } else {
        mLvFriends.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        tv_empty_title.setText("加载失败");
        iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
        }

        }

@Override
public void stopRefrish() {
        // Ends the refresh spinner when the presenter calls this.
        rlRefresh.finishRefresh();
        }

/**
 * 获取邻居
 **/
@SuppressLint("ClickableViewAccessibility")
public void getNeighborFriends(final List<ClientMsg> friendList1) {
    // The spinner is stopped before the null check, so a null list still ends the refresh.
    rlRefresh.finishRefresh();
    neighborFriendsRequest = friendList1;
    neighborFriends = friendList1;
    final List<ClientMsg> friendList = friendList1;
    if (friendList == null) {
        return;
    }
    LoggerUtil.i(friendList.size());
    // A new adapter is created and installed for each load; initEvent then rebinds the side bar so
    // it indexes this adapter.
    adapter = new MyClientListAdapter(this, friendList, friends);
    mLvFriends.setAdapter(adapter);
    adapter.updateListView(friendList);
    initEvent();
    adapter.setItemRbI(new MyClientListAdapter.ItemRbI() {
        @Override
        public void itemOnclick(int position, boolean itemRb) {
            ClientMsg client = friendList.get(position);
            itemClick(client);

        }
    });
}

/**
 * Ties the letter side bar to the list, the current adapter and the popup text view. It is called
 * after each adapter change in this activity so the bar uses the adapter currently shown.
 */
public void initEvent() {
    /* 字母索引栏 */
    sideBar.setLetterTouchListener(mLvFriends, adapter, mDialog, new OnLetterTouchListener() {
        @Override
        public void onLetterTouch(String letter, int position) {
            LoggerUtil.i(letter);
        }

        @Override
        public void onActionUp() {

        }
    });
    mLvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int firstVisibleItem,
                                long arg3) {
            if (firstVisibleItem >= mLvFriends.getHeaderViewsCount()) {
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                String name = tvName.getText().toString().trim();
            }

        }
    });
}

/**
 * Requests the client's details with its id and 0; the answer arrives in showCustomerInfo, which
 * opens the detail screen.
 */
public void itemClick(ClientMsg client) {
    customerInfoPresenter.customerInfo(client.getId(),0);
}

@Override
public void onResume() {
    super.onResume();
    // Runs on every return to this screen, so the search box is cleared and the list reloaded each
    // time, for example after coming back from the filter or detail screen. The branches mirror
    // the refresh handler but also set the title and, for types 3 and 4, hide the team button.
    mEvShare.setText("");
    if (getIntent().getIntExtra("type",-1)==1){
        rlNewTitle.setVisibility(View.GONE);
        rl_title.setVisibility(View.VISIBLE);
        actionbar_title.setText("我的客户");
        allCustomerListPresenter.getAllCustomerList(id, "");
    }else if (getIntent().getIntExtra("type",-1)==2){
        rlNewTitle.setVisibility(View.VISIBLE);
        rl_title.setVisibility(View.GONE);
        actionbar_title.setText("筛选结果");
        allCustomerListPresenter.getNewCustomerList(CustomerRequestField.getUid(CustomerActivity.this),CustomerRequestField.getFilterCondition(getContext()));
    }else if (getIntent().getIntExtra("type",-1)==3){
        rlNewTitle.setVisibility(View.GONE);
        rl_title.setVisibility(View.VISIBLE);
        ivTeam.setVisibility(View.GONE);
        actionbar_title.setText("我的客户");
        allCustomerListPresenter.getAllCustomerList(id, "");
    }else if (getIntent().getIntExtra("type",-1)==4){
        rlNewTitle.setVisibility(View.VISIBLE);
        rl_title.setVisibility(View.GONE);
        ivTeam.setVisibility(View.GONE);
        actionbar_title.setText("客户");
        allCustomerListPresenter.get_customer_list_agency_screen(CustomerRequestField.getUid(CustomerActivity.this),CustomerRequestField.getFilterCondition(getContext()));
    }

}

@Override
public void showCustomerInfo(CustomerInfoBean.RetvalueBean customerInfo) {
    // The network is checked again at launch time; when offline only a toast is shown and the
    // detail screen is not opened.
    if (Mutils.isNetworkAvailable()) {
        Intent intent = new Intent(this, New2CustomerDetailActivity.class);
        // The detail screen receives the client id as "customerId" and the paid value as "keyId".
        intent.putExtra("customerId", customerInfo.getId());
        intent.putExtra("keyId", customerInfo.getPaid());
        startActivity(intent);
    }else {
        ToastUtils.showToast("请检查您的网络设置");
    }
}

@Override
public void onClick(View v) {
    switch (v.getId()) {
        // Both the back icon and the view with id view close the screen.
        case R.id.view:
        case R.id.view_back_icon:
            finish();
            break;
    }
}

@Override
public void showCustomerList(AgentCustomerListBean agentCustomerListBean) {
    // A null bean shows the no-content state when online and the load-failed state when offline.
    if (agentCustomerListBean != null) {
        if (agentCustomerListBean.getAllBeanList().size() == 0) {
            // Clearing the cached list also stops the search watcher from filtering old rows,
            // since it only filters while the list is non-empty.
            neighborFriends.clear();
            rlNoData.setVisibility(View.VISIBLE);
            mLvFriends.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            tv_empty_title.setText("暂无内容");
            iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
        } else {
            rlNoData.setVisibility(View.GONE);
            sideBar.setVisibility(View.VISIBLE);
            mLvFriends.setVisibility(View.VISIBLE);
            List<AgentCustomerListBean.SortUserBean> allBeanList = agentCustomerListBean.getAllBeanList();
            // Both lists are cleared before rebuilding. After the first load they are the same
            // object, so this empties the list that is then refilled below.
            neighborFriends.clear();
            neighborFriendsRequest.clear();
            for (AgentCustomerListBean.SortUserBean sortUserBean : allBeanList){
                // Each entry keeps only the id and name from the response, with empty strings and
                // a fixed 3 for the other constructor arguments.
                neighborFriends.add(new ClientMsg(sortUserBean.getId(),sortUserBean.getName(),"","",3));
            }
            getNeighborFriends(neighborFriends);
        }
    } else {
        if (Mutils.isNetworkAvailable()) {
            rlNoData.setVisibility(View.VISIBLE);
            mLvFriends.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            tv_empty_title.setText("暂无内容");
            iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            mLvFriends.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            tv_empty_title.setText("加载失败");
            iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
        }
    }
}
}
