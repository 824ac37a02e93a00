/*
 * Shows the customers of one staff member, identified by the "id" int extra, as a letter-indexed
 * list with pull-to-refresh, a search box and an entry to a filter screen. onCreate reads the
 * intent extras, builds the views, then asks CustomerListPresenter for the list. Its callback
 * customerList turns each AllBean into a ClientMsg, and getNeighborFriends installs a new
 * MyClientListAdapter over that list. Typing in the search box runs search over the stored full
 * list, which pushes the matches into the same adapter through setAdapter. Tapping a row asks
 * CustomerInfoPresenter for details, and showCustomerInfo opens New2CustomerDetailActivity with
 * the returned id and paid value.
 */
package com.prisanor.FeiNuoAgent.view.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.MyClientListAdapter;
import com.prisanor.FeiNuoAgent.bean.ClientMsg;
import com.prisanor.FeiNuoAgent.bean.ListCustomerBean;
import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.config.CustomerRequestField;
import com.prisanor.FeiNuoAgent.iView.CustomerListIView;
import com.prisanor.FeiNuoAgent.iView.more.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.presenter.CustomerListPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.CustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.app.StreamTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

public class MyStaffCustomerActivity extends BaseActivity implements View.OnClickListener, CustomerListIView, CustomerInfoIView {
    /**
     * Replaced together with neighborFriends whenever a list arrives; after getNeighborFriends
     * both fields refer to the same list object.
     */
    private List<ClientMsg> neighborFriendsRequest = new ArrayList<ClientMsg>();
    private ImageView iv_empty;
    private TextView tv_empty_title;
    private RelativeLayout rlNoData;
    private SmartRefreshLayout rlRefresh;
    private MyClientListAdapter adapter;
    private ZzLetterSideBar sideBar;// 右边的字母导航
    // 搜索框
    private EditText mEvShare;
    // 显示内容
    private ListView mLvFriends;
    // 中部展示的字母提示
    private TextView mDialog;
    private View viewBack;
    private int[] friends;
    private TextView actionbarTitle;
    /**
     * Full, unfiltered customer list from the last load; search always filters this list, so
     * clearing the search box brings every entry back.
     */
    private List<ClientMsg> neighborFriends = new ArrayList<ClientMsg>();
    private LinearLayout llFilter;
    private CustomerListPresenter customerListPresenter;
    private CustomerInfoPresenter customerInfoPresenter;
    /**
     * Optional intent extra that only chooses the title text in initViews.
     */
    private String flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_customer);
        // -1 is used when the intent carries no id; the refresh listener and the filter click read
        // the extra again instead of keeping this local value.
        int id=getIntent().getIntExtra("id",-1);
        flag=getIntent().getStringExtra("flag");
        initViews();
        // The list presenter is attached before getCustomerList so the result can be delivered to
        // this view; the info presenter is used only from itemClick, after a row tap.
        customerListPresenter = new CustomerListPresenter();
        customerListPresenter.attachView(this);
        customerListPresenter.getCustomerList(id);
        customerInfoPresenter = new CustomerInfoPresenter();
        customerInfoPresenter.attachView(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        String  name=getIntent().getStringExtra("name");
        // "2".equals(flag) is null-safe, so a missing flag falls into the else branch and the
        // title gets the suffix after the name.
        if ("2".equals(flag)){
            actionbarTitle.setText(name);
        }else {
            actionbarTitle.setText(name+"的客户");
        }
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        // The filter row is forced visible here, whatever the layout's default is.
        llFilter.setVisibility(View.VISIBLE);
        sideBar = (ZzLetterSideBar) findViewById(R.id.sidebar);
        mEvShare = (EditText) findViewById(R.id.et_share);
        mLvFriends = (ListView) findViewById(R.id.listView01);
        mDialog = (TextView) findViewById(R.id.tv_dialog);
        rlRefresh = findViewById(R.id.rlRefresh);
        rlNoData = findViewById(R.id.rlNoData);
        tv_empty_title = findViewById(R.id.tv_empty_title);
        iv_empty = findViewById(R.id.iv_empty);
        mLvFriends.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh stays enabled only while adapter position 0 is the first visible
                // item and its child is absent or at top 0; with firstVisibleItem 3, for example,
                // it is disabled, so a downward swipe scrolls the list instead of refreshing.
                View firstView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    // 列表在顶部时才允许下拉刷新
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
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                // 过滤输入内容，与原内容不同时替换
                String editNumber = mEvShare.getText().toString();
                // When StreamTool.fthSearch returns something other than the typed text, that
                // result is written back with the cursor at its end; the write fires this watcher
                // again, and the loop ends once fthSearch returns its input unchanged.
                String num = StreamTool.fthSearch(editNumber.toString());
                if (!editNumber.equals(num)) {
                    mEvShare.setText(num);
                    //新的字符串的长度
                    mEvShare.setSelection(num.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Search runs only after a list has loaded; both branches pass the current text,
                // the empty one trimmed, and an empty pattern matches every name, so an empty box
                // shows the full list.
                if (neighborFriends.size() > 0) {
                    if (!mEvShare.getText().toString().equals("")) {
                        String searchContent = mEvShare.getText().toString();
                        search(searchContent, neighborFriends);
                    } else {
                        String searchContent = mEvShare.getText().toString().trim();
                        search(searchContent, neighborFriends);
                    }
                }
            }
        });
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads with the same id extra; getNeighborFriends and stopRefrish both call
                // finishRefresh to end the refresh animation.
                customerListPresenter.getCustomerList(getIntent().getIntExtra("id", -1));
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil drops repeated taps; the staff id is stored through
                // CustomerRequestField.setUid before CustomerFilterActivity is started.
                if (!FastClickUtil.isFastClick()) {
                    //跳转筛选界面
                    CustomerRequestField.setUid(MyStaffCustomerActivity.this, getIntent().getIntExtra("id", -1));
                    startActivity(new Intent(MyStaffCustomerActivity.this, CustomerFilterActivity.class));
                }
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并在编辑框中更新数据列表
     *
     * @param filterStr 输入的姓名或字母（首字母）
     */
    public List search(String filterStr, List<ClientMsg> neighborFriends) {
        // Each name is tested with Matcher.find, so the input may match anywhere in the name and
        // is case-sensitive; for example "an" keeps "Zhang" but not "Anna".
        List<ClientMsg> filterDateList = new ArrayList<ClientMsg>();
        Pattern p = Pattern.compile(filterStr);
        for (int i = 0; i < neighborFriends.size(); i++) {
            ClientMsg full = neighborFriends.get(i);
            ClientMsg pre = neighborFriends.get(i);
            Matcher m = p.matcher(full.getName());
            // 姓名中能匹配到输入内容，则此姓名符合查找结果
            if (m.find()) {
                filterDateList.add(pre);
            }
        }
        // The matches are shown through setAdapter and also returned; the stored full list is left
        // unchanged.
        setAdapter(filterDateList);
        return filterDateList;
    }

    /**
     * 设置adapter
     *
     * @param results
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setAdapter(final List<ClientMsg> results) {
        // Filtering is local, yet the network is checked here: offline, any search shows the
        // load-failure state instead of results, and an empty result hides the list and side bar
        // behind the search-empty message.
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
                // updateListView swaps the data in the adapter built by getNeighborFriends; the
                // row callback is bound again to results, so a tapped position indexes the
                // filtered list, not the full one.
                adapter.updateListView(results);
                initEvent();
                adapter.setItemRbI(new MyClientListAdapter.ItemRbI() {
                    @Override
                    public void itemOnclick(int postion, boolean isLongClick) {
                        ClientMsg clientMsg = results.get(postion);
                        itemClick(clientMsg);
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

    public void initEvent() {
        // Binds the letter side bar to the list, the current adapter and the centre hint view; it
        // runs after each adapter data change, so the bar follows the data now shown.
        sideBar.setLetterTouchListener(mLvFriends, adapter, mDialog, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letters, int position) {
                LoggerUtil.i(letters);
            }

            @Override
            public void onActionUp() {
            }
        });
        // 设置好友列表的item监听事件
        mLvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //header不参与监听事件，因为作为-1，需要需要替header占位，需要判断
                if (position >= mLvFriends.getHeaderViewsCount()) {
                    TextView nickName = (TextView) arg1.findViewById(R.id.tv_name);
                    //客户名
                    String activity_userName_list = nickName.getText().toString().trim();
                }
            }
        });

    }

    public void itemClick(ClientMsg clientMsg) {
        // Details are requested only when online; showCustomerInfo, the CustomerInfoIView
        // callback, opens the detail screen. The second argument is passed as 0.
        if (Mutils.isNetworkAvailable()) {
            customerInfoPresenter.customerInfo(clientMsg.getId(), 0);
        } else {
            ToastUtils.show(this,"请检查您的网络设置");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    @Override
    public void customerList(ListCustomerBean listCustomerBean) {
        // A null bean shows "no content" when online and "load failed" when offline; an empty
        // all-list shows "no content"; otherwise each AllBean becomes a ClientMsg with its id, its
        // name, two empty strings and 3, and the list goes on to getNeighborFriends.
        if (listCustomerBean != null) {
            if (listCustomerBean.getAllBeanList().size() == 0) {
                rlNoData.setVisibility(View.VISIBLE);
                mLvFriends.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
                tv_empty_title.setText("暂无内容");
                iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
            } else {
                rlNoData.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);
                mLvFriends.setVisibility(View.VISIBLE);
                List<ListCustomerBean.StarBean> starBeanList = listCustomerBean.getStarBeanList();
                List<ListCustomerBean.AllBean> allBeanList = listCustomerBean.getAllBeanList();
                // After a previous load both fields refer to the same list, so these two clear
                // calls empty one object, which is then refilled and passed on.
                neighborFriends.clear();
                neighborFriendsRequest.clear();
                for (ListCustomerBean.StarBean starBean : starBeanList) {
                }
                for (ListCustomerBean.AllBean starBean : allBeanList) {
                    neighborFriends.add(new ClientMsg(starBean.getId(), starBean.getName(), "", "",3));
                }
                getNeighborFriends(neighborFriends);
            }
        }else {
            if (Mutils.isNetworkAvailable()){
                rlNoData.setVisibility(View.VISIBLE);
                mLvFriends.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
                tv_empty_title.setText("暂无内容");
                iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
            }else {
                rlNoData.setVisibility(View.VISIBLE);
                mLvFriends.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
                tv_empty_title.setText("加载失败");
                iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void getNeighborFriends(final List<ClientMsg> list) {
        // The refresh is ended first, so it also ends when the list is null; the list then becomes
        // the full source for search, and a null list returns before any adapter is built.
        rlRefresh.finishRefresh();
        neighborFriendsRequest = list;
        this.neighborFriends = list;
        if (null == list)
            return;
        LoggerUtil.i(list.size());
        // A new adapter is created and set on every load, replacing the one that setAdapter
        // filters into; the tap callback here indexes the full list.
        adapter = new MyClientListAdapter(this, list, friends);
        mLvFriends.setAdapter(adapter);
        adapter.updateListView(list);
        initEvent();
        adapter.setItemRbI(new MyClientListAdapter.ItemRbI() {
            @Override
            public void itemOnclick(int postion, boolean isLongClick) {
                ClientMsg clientMsg = list.get(postion);
                itemClick(clientMsg);
            }
        });
    }

    @Override
    public void stopRefrish() {
        // CustomerListIView callback that only ends the pull-to-refresh animation, without
        // changing the list.
        rlRefresh.finishRefresh();
    }

    @Override
    public void showCustomerInfo(CustomerInfoBean.RetvalueBean customerInfomationBean) {
        // The network is checked again before the detail screen opens; the customer's id goes as
        // "customerId" and its paid value as "keyId".
        if (Mutils.isNetworkAvailable()) {
            Intent intent3 = new Intent(MyStaffCustomerActivity.this, New2CustomerDetailActivity.class);
            intent3.putExtra("customerId", customerInfomationBean.getId());
            intent3.putExtra("keyId", customerInfomationBean.getPaid());
            startActivity(intent3);
        } else {
            com.prisanor.FeiNuoAgent.utils.ToastUtils.showToast("请检查您的网络设置");
        }
    }


}
