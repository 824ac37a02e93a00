/*
 * Shows a customer's marks in two four-column grids, added and not added, and moves a mark to the
 * other grid when it is tapped. initView attaches a presenter and asks it for the state of the
 * stored mark and customer ids, which arrives in showAddState. Each tap posts an add or delete
 * event on the default EventBus. It then edits the two lists of the returned bean, which both
 * adapters display, and refreshes both grids.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.AddedAdapter;
import com.prisanor.FeiNuoAgent.adapter.NoAddedAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.iView.AddStateIView;
import com.prisanor.FeiNuoAgent.presenter.AddStatePresenter;
import com.prisanor.FeiNuoAgent.view.event.AddMarkEvent;
import com.prisanor.FeiNuoAgent.view.event.DeleteMarkEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 编辑客户信息fragment
 */
@SuppressLint("ValidFragment")
public class EditCustomerInfoFragment extends BaseFragment implements AddStateIView {

    private RecyclerView rvAdded;
    private RecyclerView rvNoAdded;

    private AddStatePresenter addStatePresenter;
    /**
     * Both ids come from the two-argument constructor and are carried across recreation by the
     * saved state; without either they stay 0.
     */
    private int oneMarkId;
    private int customerId;

    private AddedAdapter addedAdapter;
    private NoAddedAdapter noAddedAdapter;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public EditCustomerInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public EditCustomerInfoFragment(int oneMarkId,int customerId) {
        this.oneMarkId = oneMarkId;
        this.customerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, which keeps the constructor values; after the system recreates
        // the fragment with the empty constructor, the bundle restores them.
        if (savedInstanceState != null) {
            oneMarkId = savedInstanceState.getInt("oneMarkId");
            customerId = savedInstanceState.getInt("customerId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("oneMarkId", oneMarkId);
        outState.putInt("customerId", customerId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_edit_customer_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rvAdded = (RecyclerView) view.findViewById(R.id.rvAdded);
        rvNoAdded = (RecyclerView) view.findViewById(R.id.rvNoAdded);

        addStatePresenter = new AddStatePresenter();
        addStatePresenter.attachView(this);
        // The reply comes back through showAddState, which builds both grids.
        addStatePresenter.getAddState(oneMarkId, customerId);
    }

    @Override
    public void showAddState(AddStateBean.RetvalueBean bean) {
        //未添加
        GridLayoutManager noAddedManager = new GridLayoutManager(getActivity(), 4);
        rvNoAdded.setLayoutManager(noAddedManager);
        noAddedAdapter = new NoAddedAdapter(getActivity(), bean.getUnselected());
        rvNoAdded.setAdapter(noAddedAdapter);
        noAddedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The event goes out before any list changes, while position still points at the
                // tapped mark.
                EventBus.getDefault().post(new AddMarkEvent(bean.getUnselected().get(position).getId()));

                //删除未添加，并添加到被添加
                AddStateBean.RetvalueBean.SelectBean selectBean = new AddStateBean.RetvalueBean.SelectBean(bean.getUnselected().get(position).getId(), bean.getUnselected().get(position).getLabel());
                bean.getSelect().add(selectBean);
                // addedAdapter is only assigned further down in showAddState; this handler reads
                // it on a tap, after that assignment has run.
                addedAdapter.notifyDataSetChanged();

                //从未添加中删除选中标记
                bean.getUnselected().remove(bean.getUnselected().get(position));
                noAddedAdapter.notifyDataSetChanged();
            }
        });

        //已添加
        GridLayoutManager addedManager = new GridLayoutManager(getActivity(), 4);
        rvAdded.setLayoutManager(addedManager);
        addedAdapter = new AddedAdapter(getActivity(), bean.getSelect());
        rvAdded.setAdapter(addedAdapter);
        addedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Mirror of the handler above: tapping an added mark posts a delete event for its
                // id and appends the mark to the end of the unselected list.
                EventBus.getDefault().post(new DeleteMarkEvent(bean.getSelect().get(position).getId()));

                //删除已添加，并添加到未被添加
                AddStateBean.RetvalueBean.UnselectedBean unselectedBean = new AddStateBean.RetvalueBean.UnselectedBean(bean.getSelect().get(position).getId(), bean.getSelect().get(position).getLabel());
                bean.getUnselected().add(unselectedBean);
                noAddedAdapter.notifyDataSetChanged();

                //从已添加中删除
                bean.getSelect().remove(bean.getSelect().get(position));
                addedAdapter.notifyDataSetChanged();
            }
        });
    }
}
