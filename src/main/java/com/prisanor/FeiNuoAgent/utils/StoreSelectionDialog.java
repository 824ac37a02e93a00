/*
 * Bottom-anchored, full-width picker that lists shop-owner names on a wheel and hands the chosen
 * entry's id and name to a caller-supplied callback. One of the two init methods must run before
 * show(): each inflates the layout, fills the wheel, preselects entry 0 and wires the buttons
 * through viewListener. The current choice lives in the name and id fields. The wheel listener
 * updates them, and the confirm button passes them to the callback before dismissing. The cancel
 * button only dismisses.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.view.widget.SmartWheelView;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 门店选择的弹窗
 */

public class StoreSelectionDialog extends Dialog {
    /**
     * Backing list for the wheel; wheel positions are mapped back into it to read the picked
     * entry's id and name.
     */
    private List<GetShopownerListEntity> getShopownerListEntities;
    private SmartWheelView smartWheelView;
    private TextView tv_exit;
    private TextView tv_ok;
    private ITimeSelection iTimeSelection;
    /**
     * Current selection, seeded from entry 0 at init and overwritten by the wheel listener;
     * confirm reports these two fields.
     */
    private String name;
    private int id;
    public StoreSelectionDialog(@NonNull Context context) {
        super(context);
    }

    public StoreSelectionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StoreSelectionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Receives the confirmed entry's id and name when the user presses OK.
     */
    public interface  ITimeSelection{
        void getTime(int id,String name);
    }
    /**
     * Builds the dialog content from the full list. The list must be non-empty, because entry 0 is
     * read to seed the selection; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void initView(List<GetShopownerListEntity> getShopownerListEntities,ITimeSelection iTimeSelection){
        this.getShopownerListEntities=getShopownerListEntities;
        this.iTimeSelection=iTimeSelection;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view =inflater.inflate(R.layout.activity_time_selection, null);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        smartWheelView=(SmartWheelView) view.findViewById(R.id.swv_time);
        List<String> names=new ArrayList<>();
        for (GetShopownerListEntity getShopownerListEntity:getShopownerListEntities){
            names.add(getShopownerListEntity.getName());
        }
        // Starting the wheel at 0 and seeding the fields from entry 0 means confirming without
        // scrolling still reports a real entry.
        smartWheelView.setSeletion(0);
        name=getShopownerListEntities.get(0).getName();
        id=getShopownerListEntities.get(0).getId();
        smartWheelView.setDatas(names);
        viewListener();
        // Gravity and size are applied after setContentView, so the dialog sits on the bottom edge
        // at full screen width with a height taken from its content.
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Same steps as initView, but first drops the entry whose id equals Id so that entry is not
     * offered on the wheel.
     */
    public void initViewone(List<GetShopownerListEntity> getShopownerListEntities,ITimeSelection iTimeSelection,int Id){
        this.getShopownerListEntities=getShopownerListEntities;
        this.iTimeSelection=iTimeSelection;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view =inflater.inflate(R.layout.activity_time_selection, null);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        smartWheelView=(SmartWheelView) view.findViewById(R.id.swv_time);
        List<String> names=new ArrayList<>();
        // Removal works on the passed list itself, so the caller's list loses the matching entry
        // too. At least one entry must remain afterwards, since entry 0 is read below.
        for (int i=0;i<this.getShopownerListEntities.size();i++) {
            if (Id == this.getShopownerListEntities.get(i).getId()){
                this.getShopownerListEntities.remove(i);
            }
        }
        for (GetShopownerListEntity getShopownerListEntity:this.getShopownerListEntities){
            names.add(getShopownerListEntity.getName());
        }
        smartWheelView.setSeletion(0);
        name=this.getShopownerListEntities.get(0).getName();
        id=this.getShopownerListEntities.get(0).getId();
        smartWheelView.setDatas(names);
        viewListener();
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Replaces the callback stored by an init method; confirm uses whichever was set last.
     */
    public void setiTimeSelection(ITimeSelection iTimeSelection) {
        this.iTimeSelection = iTimeSelection;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Must run after the views have been found, since it attaches listeners to them.
     */
    private void viewListener() {
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreSelectionDialog.this.dismiss();
            }
        });
        smartWheelView.setOnWheelSelectedListener(new SmartWheelView.OnWheelSelectedListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel's reported position is two ahead of the list index, so position 2 maps
                // to entry 0 and position 4 to entry 2; positions 0 and 1 are ignored and keep the
                // previous choice.
                int index=selectedIndex-2;
                LoggerUtil.i("selectedIndex ="+index);
               if (selectedIndex>1){
                   name=getShopownerListEntities.get(index).getName();
                   id=getShopownerListEntities.get(index).getId();
               }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the last stored id and name; if the wheel never moved, these are entry
                // 0's values from init.
                iTimeSelection.getTime(id,name);
                StoreSelectionDialog.this.dismiss();
            }
        });
    }
}
