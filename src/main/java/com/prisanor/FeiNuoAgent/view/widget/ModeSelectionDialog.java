/*
 * Shows a bottom-anchored, full-width dialog with a wheel of six travel-mode labels, and reports
 * the chosen label through the IModeSelection callback when OK is pressed. Only the themed
 * constructor fills the label list. initView must run after that constructor and before show,
 * because initView inflates the layout, wires the buttons and sets the content view. The field
 * mode is shared state: initView seeds it with the first label, the wheel listener overwrites it
 * on each selection, and the OK handler passes it to the callback before dismissing.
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

public class ModeSelectionDialog extends Dialog {
    public ModeSelectionDialog(@NonNull Context context) {
        super(context);
    }
    public ModeSelectionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initView reads datas.get(0), so datas must be filled first. Only this constructor fills
        // it, and with the empty list left by the other constructors that read throws.
        setModeData();
    }

    protected ModeSelectionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView tv_ok,tv_exit;
    private IModeSelection iModeSelection;
    private SmartWheelView smartWheelView;

    /**
     * Holds the label last picked on the wheel. It starts as the first entry, so confirming
     * without scrolling still reports a value.
     */
    private String mode;
    private List<String> datas = new ArrayList<>();
    private void setModeData() {
        datas.add("大巴");
        datas.add("自驾");
        datas.add("飞机");
        datas.add("火车");
        datas.add("轮船");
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
        smartWheelView = (SmartWheelView) view.findViewById(R.id.swv_time);
        smartWheelView.setDatas(datas);
        smartWheelView.setSeletion(0);
        mode = datas.get(0);
        viewListener();
        setContentView(view);
        // This runs after setContentView. It docks the window at the bottom and stretches it to
        // full width, while its height follows the layout.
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
                // The listener must be non-null here. A later setModeListener call replaces the
                // one passed to initView.
                iModeSelection.getMode(mode);
                dismiss();
            }
        });
    }

    public interface IModeSelection {
        public void getMode(String mode);
    }
}
