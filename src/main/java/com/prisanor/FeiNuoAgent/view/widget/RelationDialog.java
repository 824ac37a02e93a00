/*
 * Shows a bottom-anchored, full-width dialog with a wheel of six relationship labels under a title
 * set through tvTitle. It reports the chosen label through its own IModeSelection callback when OK
 * is pressed. It reuses the activity_mode_selection layout, so that layout must also contain
 * tvTitle. Only the themed constructor fills the label list, and initView must follow it and come
 * before show, since initView inflates the layout, wires the views and sets the content view. The
 * field mode carries the selection from the wheel listener to the OK handler.
 */
package com.prisanor.FeiNuoAgent.view.widget;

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

import java.util.ArrayList;
import java.util.List;

public class RelationDialog extends Dialog {
    public RelationDialog(@NonNull Context context) {
        super(context);
    }
    public RelationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initView reads datas.get(0), so datas must be filled first. Only this constructor fills
        // it, and with the empty list left by the other constructors that read throws.
        setModeData();
    }

    protected RelationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView tv_ok,tv_exit;
    private IModeSelection iModeSelection;
    private SmartWheelView smartWheelView;
    private TextView tvTitle;


    /**
     * Holds the label last picked on the wheel. It is seeded with the first entry, so a wheel the
     * user never touched still reports one.
     */
    private String mode;
    private List<String> datas = new ArrayList<>();
    private void setModeData() {
        datas.add("夫妻");
        datas.add("父母");
        datas.add("子女");
        datas.add("兄弟姊妹");
        datas.add("朋友");
        datas.add("其他");


    }
    public void initView(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
        Context mContext = getContext();
        getOwnerActivity();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_mode_selection, null);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        smartWheelView = (SmartWheelView) view.findViewById(R.id.swv_time);
        // Gives the shared layout a title that fits this list.
        tvTitle.setText("关系");
        smartWheelView.setDatas(datas);
        smartWheelView.setSeletion(0);
        mode = datas.get(0);
        viewListener();
        setContentView(view);
        // After setContentView the window is docked at the bottom at full width, and its height
        // follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setModeListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }

    @Override
    public void show() {
        super.show();
    }

    private void viewListener() {
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        smartWheelView.setOnWheelSelectedListener(new SmartWheelView.OnWheelSelectedListener() {
            @Override
            public void onSelected(int position, String data) {
                mode = data;
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path reports mode. Cancelling through tv_exit dismisses without
                // calling back.
                iModeSelection.getMode(mode);
                dismiss();
            }
        });
    }

    public interface IModeSelection {
        public void getMode(String mode);
    }
}
