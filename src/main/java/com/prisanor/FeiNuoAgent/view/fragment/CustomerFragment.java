/*
 * Shows the agent's customers as a letter-indexed list with pull-to-refresh, a live name filter
 * and a popup menu. initView reads the "type" argument and attaches a CustomerListPresenter; each
 * onResume clears the search box and asks the presenter for data, and the presenter answers
 * through customerList or stopRefrish. customerList turns the response into ClientMsg rows in
 * neighborFriends, and getNeighborFriends builds a fresh adapter over them. Typing filters
 * neighborFriends through search and setAdapter, which reuse that adapter, and tapping a row opens
 * CustomerDetailActivity.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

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
import com.prisanor.FeiNuoAgent.bean.ListCustomerBean;
import com.prisanor.FeiNuoAgent.config.CustomerRequestField;
import com.prisanor.FeiNuoAgent.iView.CustomerListIView;
import com.prisanor.FeiNuoAgent.presenter.CustomerListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerFilterActivity;
import com.prisanor.FeiNuoAgent.view.activity.ReportCustomerActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.widget.customview.DynamicPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.app.StreamTool;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

@SuppressLint("ValidFragment")
public class CustomerFragment extends BaseFragment implements CustomerListIView {
    private ListView mLvFriends;// 列表
    private ZzLetterSideBar sideBar;//右侧索引栏
    private TextView mDialog;// 显示字母
    private ImageView iv_empty;// empty图标
    private EditText mEvShare;
    private TextView tv_empty_title;// empty
    private RelativeLayout rlTitle;// 标题栏
    private MyClientListAdapter adapter;
    private int[] friends;
    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlNoData;
    private EasyPopup mEasyPop;
    private ImageView ivMore;
    private boolean isTeamHide;
    /**
     * Comes from the "type" argument: 1 hides the title bar, loads through getNewCustomerList with
     * the stored uid and filter, and leaves out starred customers; 0 (or a missing key) loads by
     * userId with starred customers first.
     */
    private int type = 0;
    /**
     * After the first load this refers to the same list object as neighborFriends, because
     * getNeighborFriends assigns both fields from one argument.
     */
    private List<ClientMsg> neighborFriendsRequest = new ArrayList<>();
    /**
     * The full loaded list that every search filters; search never replaces it, so clearing the
     * query brings back all rows.
     */
    private List<ClientMsg> neighborFriends = new ArrayList<>();




    //初始化布局
    @Override
    protected void initView(View view) {
        // getArguments() must be non-null here; a missing "type" key reads as 0.
        type = this.getArguments().getInt("type");
        assignViews(view);
        // A userType of 2 switches the more-menu to the pop_cust_hide_team layout; a missing key
        // reads as -1 and keeps the full layout.
        if (SpUtil.getInstance(getActivity()).getInt("userType", -1) == 2) {
            isTeamHide = true;
        }
        // The presenter must exist before onResume, which calls it on every resume.
        customerListPresenter = new CustomerListPresenter();
        customerListPresenter.attachView(this);
    }

    private void assignViews(View view) {


        //标题
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        if (type == 1) {
            rlTitle.setVisibility(View.GONE);
        }


        sideBar = (ZzLetterSideBar) view.findViewById(R.id.sidebar);
        mEvShare = (EditText) view.findViewById(R.id.et_share);

        //通信列表
        mLvFriends = (ListView) view.findViewById(R.id.listView01);
        mDialog = (TextView) view.findViewById(R.id.tv_dialog);
        rlRefresh = (SmartRefreshLayout) view.findViewById(R.id.rlRefresh);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
        tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
        //listview滑动监听
        mLvFriends.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the list sits at its top, so a downward
                // drag inside a scrolled list scrolls the list instead of starting a refresh.
                View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 过滤输入内容
                String editable = mEvShare.getText().toString();

                // The typed text goes through StreamTool.fthSearch; when the result differs, the
                // box is overwritten and the cursor moved to the end, and that setText fires this
                // watcher again.
                String str = StreamTool.fthSearch(editable.toString());
                if (!editable.equals(str)) {
                    mEvShare.setText(str);
                    //设置新的光标所在位置
                    mEvShare.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering waits until a list has loaded; by then getNeighborFriends has already
                // created the adapter that setAdapter updates.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh repeats the onResume request so a pull reloads the same data source
                // as the current type.
                CustomerRequestField.getFilterCondition(getContext());
                if (type == 1) {
                    customerListPresenter.getNewCustomerList(CustomerRequestField.getUid(getView().getContext()), CustomerRequestField.getFilterCondition(getContext()));
                } else {
                    customerListPresenter.getCustomerList(SpUtil.getInstance(getView().getContext()).getInt("userId", -1));
                }

            }
        });
        // Each tap builds a new popup, so setListener has to run afterwards against that instance.
        ivMore.setOnClickListener(view1 -> {
            if (isTeamHide) {
                showPop(ivMore, R.layout.pop_cust_hide_team);
            } else {
                showPop(ivMore, R.layout.pop_cust_choose_all);
            }

        });
    }

    private void showPop(ImageView ivMore, int resource) {

        mEasyPop = DynamicPopWindow.getPop(getContext(), resource);
        // A new popup from DynamicPopWindow, anchored to the more icon; it is kept in mEasyPop so
        // onStop can dismiss it.
        mEasyPop.showAtAnchorView(ivMore, 2, 4, 0, 0);
        setListener();
    }

    private void setListener() {
        // Both popup layouts must contain tv_publish_log and tv_all, because the views are looked
        // up by these ids whichever layout was shown.
        TextView reportLog = mEasyPop.findViewById(R.id.tv_publish_log);
        reportLog.setOnClickListener(view -> startActivity(new Intent(getActivity(), ReportCustomerActivity.class)));
        TextView choosseCondition = mEasyPop.findViewById(R.id.tv_all);
        choosseCondition.setOnClickListener(view -> {
            if (!FastClickUtil.isFastClick()) {//防抖
                // Stores the current userId as the uid in CustomerRequestField before opening the
                // filter screen; a type 1 list later reads that uid for getNewCustomerList.
                CustomerRequestField.setUid(getActivity(), SpUtil.getInstance(getView().getContext()).getInt("userId", -1));
                startActivity(new Intent(getActivity(), CustomerFilterActivity.class));
            }

        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a popup that is still showing so it does not stay attached when the fragment
        // stops.
        if (mEasyPop != null && mEasyPop.isShowing()) {
            mEasyPop.dismiss();
        }
    }

    // 模糊查询
    public List search(String str, List<ClientMsg> list) {
        List filterList = new ArrayList();// 用来保存查询的结果
        Pattern p = Pattern.compile(Pattern.quote(str));
        Matcher m = null;
        for (int i = 0; i < list.size(); i++) {
            m = p.matcher(list.get(i).getName());
            if (m.find())
                filterList.add(list.get(i));
        }
        setAdapter(filterList);

        return filterList;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setAdapter(final List<ClientMsg> list) {
        // With no network the list is replaced by the load-failed state whatever the search found.
        if (Mutils.isNetworkAvailable()) {
            // A null or empty result shows the search-empty placeholder and hides both the list
            // and the letter bar.
            if (list == null || list.size() == 0) {
                rlNoData.setVisibility(View.VISIBLE);
                tv_empty_title.setText("搜索结果为空");
                iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.search_no_data_icon));
                mLvFriends.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.GONE);
                mLvFriends.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
                // Reuses the adapter from getNeighborFriends and re-registers the sidebar and item
                // listeners.
                adapter.updateListView(list);
                initEvent();
                // This callback captures the filtered list, so a tapped position is looked up in
                // the rows on screen, not in the full list.
                adapter.setItemRbI((position, isflag) -> {

                    ClientMsg clientMsg = list.get(position);
                    itemClick(clientMsg);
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

    private CustomerListPresenter customerListPresenter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_customer;
    }

    @Override
    public void customerList(ListCustomerBean listCustomerBean) {
        // A null response shows "no content" while the device is online and "load failed" while
        // offline.
        if (listCustomerBean != null) {
            // Only the full list decides emptiness; if it is empty, starred entries are not shown
            // either.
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
                // Both lists are cleared before refilling, so repeated loads replace rows instead
                // of appending duplicates.
                neighborFriends.clear();
                neighborFriendsRequest.clear();
                if (type == 0) {
                    for (ListCustomerBean.StarBean starBean : starBeanList) {
                        // Starred customers are added first, with a "*" prefix on the name;
                        // itemClick strips it again before opening the detail screen.
                        neighborFriends.add(new ClientMsg(starBean.getId(), "*" + starBean.getName(), "", "", 3));
                    }
                }

                for (ListCustomerBean.AllBean allBean : allBeanList) {
                    neighborFriends.add(new ClientMsg(allBean.getId(), allBean.getName(), "", "", 3));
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

    @SuppressLint("ClickableViewAccessibility")
    public void getNeighborFriends(final List<ClientMsg> list) {
        // Ends any running pull-to-refresh animation before the new rows are bound.
        rlRefresh.finishRefresh();
        neighborFriendsRequest = list;
        neighborFriends = list;
        if (neighborFriends == null)
            return;
        LoggerUtil.i(Integer.valueOf(neighborFriends.size()));
        // A new adapter is created on every load, and setAdapter later updates this same instance
        // during searches.
        adapter = new MyClientListAdapter(getActivity(), neighborFriends, friends);
        mLvFriends.setAdapter(adapter);
        adapter.updateListView(neighborFriends);
        initEvent();
        // Unlike the callback set in setAdapter, this one indexes the full loaded list.
        adapter.setItemRbI((position, isflag) -> {

            ClientMsg clientMsg = list.get(position);
            itemClick(clientMsg);
        });
    }

    public void initEvent() {
        // Links the letter bar to the list and adapter and uses mDialog to show the touched
        // letter.
        sideBar.setLetterTouchListener(mLvFriends, adapter, mDialog, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letters, int position) {
                LoggerUtil.i(letters);
            }

            @Override
            public void onActionUp() {
            }
        });

        // 通信列表点击
        mLvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int headerCount = mLvFriends.getHeaderViewsCount();
                // Positions below getHeaderViewsCount() are header rows and are ignored.
                if (position >= headerCount) {

                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    String userName = tvName.getText().toString()
                            .trim();
                }
            }
        });

    }

    @Override
    public void stopRefrish() {
        rlRefresh.finishRefresh();

    }

    public void itemClick(ClientMsg clientMsg) {
        // Without a network connection a toast is shown instead of opening the detail screen.
        if (Mutils.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
            // Removes the "*" that customerList put on starred names, so the detail screen gets
            // the plain name.
            if (clientMsg.getName().charAt(0) == '*') {
                intent.putExtra("customerName", clientMsg.getName().substring(1));
            } else {
                intent.putExtra("customerName", clientMsg.getName());
            }

            intent.putExtra("customerId", clientMsg.getId());
            // Sends the customer id with the name and a "flag" of "1".
            intent.putExtra("flag", "1");
            startActivity(intent);
        } else {
            ToastUtils.show(getActivity(), "请检查您的网络设置");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the search box runs afterTextChanged, so an empty query shows every loaded row
        // before the reload arrives.
        mEvShare.setText("");
        // Reloads on every resume, so returning from the filter, report or detail screens shows
        // current data, using the same per-type request as pull-to-refresh.
        if (type == 1) {
            customerListPresenter.getNewCustomerList(CustomerRequestField.getUid(getView().getContext()), CustomerRequestField.getFilterCondition(getContext()));
        } else {
            customerListPresenter.getCustomerList(SpUtil.getInstance(getView().getContext()).getInt("userId", -1));
        }
    }
}
