/*
 * Builds and shows the app's modal dialogs, each from a static method that inflates a layout,
 * wires its clickable views and calls show() at once. Results go back through callbacks.
 * Recognition receives a small integer for the tapped option. RecognitionPut receives the
 * still-open Dialog with the chosen tasting and package. Most methods dismiss the dialog before
 * invoking the callback, but shoSpellGroupImmediatelyOpened leaves dismissal to its callback. No
 * state is kept between calls: every dialog is a fresh local object captured by its own listeners.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.SelectTastingSecondaryAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoSecondaryBean;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.view.activity.DescriptionH5Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyDialog {

    /**
     * Callback for the simple dialogs; index identifies the tapped option, and which view sends
     * which value differs per method.
     */
    public interface Recognition {
        void status(int index);
    }

    /**
     * Callback for the tasting picker; it gets the dialog undismissed, so the receiver decides
     * when to close it, plus the tasting passed in and the package row that was selected.
     */
    public interface RecognitionPut {
        void status(Dialog mDialog, int index, TastingInfoBean tastingInfoBean, TastingInfoSecondaryBean tastingInfoSecondaryBean);
    }

    /**
     * Pairs a layout resource id from setLyout with setControl, which receives the inflated view
     * and its dialog.
     */
    public interface RecognitionLayout {
        int setLyout();

        void setControl(View mView, Dialog sureUpLoadDialog);
    }


    /**
     * 是否确定退出等弹窗
     *
     * @param context
     * @param rec
     */
    public static void showSureDailog(final Context context, String[] str, final Recognition rec) {

        // str must hold at least three entries: str[0] titles the dialog, str[1] labels the
        // confirm view and str[2] labels the second button; a null entry keeps the layout's own
        // text.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.MyDialog);
        final View dialogView = View.inflate(context, R.layout.dialog_submit_tasting, null);
        // Width floor is 80% of the display width with the division done first, so a 1080-pixel
        // display gives 1080/100 = 10, times 80 = 800 rather than 864.
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // 设置宽度
        dialogView.setMinimumWidth(display.getWidth() / 100 * 80);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView confirm_tv = (TextView) dialogView.findViewById(R.id.tv_cancel);
        View line = (View) dialogView.findViewById(R.id.line);
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        if (str[0] != null) {
            cancel.setText(str[0]);
        }
        if (str[1] != null) {
            confirm.setText(str[1]);
        }

        if (str[2] != null) {
            confirm_tv.setText(str[2]);
        } else {
            // A null str[2] hides only the divider; the second button stays visible with its
            // layout text and still reports 1.
            line.setVisibility(View.GONE);
        }

        // Both listeners dismiss first and then call back: the tv_cancel view reports 1, the
        // confirm view reports 0.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureUpLoadDialog.dismiss();
                rec.status(1);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureUpLoadDialog.dismiss();
                rec.status(0);

            }
        });
        sureUpLoadDialog.setContentView(dialogView);
        // Not cancelable, so the back key does nothing and a button tap is the only way to close
        // it.
        sureUpLoadDialog.setCancelable(false);
        sureUpLoadDialog.show();
    }

    /**
     * 商家添加等公用弹窗
     *
     * @param context
     * @param rec
     */
    public static void showAddDailog(final Context context, String[] str, final Recognition rec) {
        // Same contract as showSureDailog (three-entry str, 1 for tv_cancel, 0 for confirm, 80%
        // width floor), but it inflates dialog_add.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.MyDialog);
        final View dialogView = View.inflate(context, R.layout.dialog_add, null);
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // 设置宽度
        dialogView.setMinimumWidth(display.getWidth() / 100 * 80);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView confirm_tv = (TextView) dialogView.findViewById(R.id.tv_cancel);
        View line = (View) dialogView.findViewById(R.id.line);
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        if (str[0] != null) {
            cancel.setText(str[0]);
        }
        if (str[1] != null) {
            confirm.setText(str[1]);
        }

        if (str[2] != null) {
            confirm_tv.setText(str[2]);
        } else {
            line.setVisibility(View.GONE);
        }

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureUpLoadDialog.dismiss();
                rec.status(1);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureUpLoadDialog.dismiss();
                rec.status(0);

            }
        });
        sureUpLoadDialog.setContentView(dialogView);
        sureUpLoadDialog.setCancelable(false);
        sureUpLoadDialog.show();
    }

    /**
     * 拼团下单立即开团弹窗
     *
     * @param mContext
     */
    public static void shoSpellGroupImmediatelyOpened(final Context mContext, TastingInfoBean tastingInfoBean, List<PackageInfo> pacList, RecognitionPut recognition) {
        // tastingInfoBean must be non-null: its title is read below, and this final copy is
        // captured by the button and '说明' listeners.
        final TastingInfoBean tastingInfoBeanFinal = tastingInfoBean;
        tastingInfoBean.getId();


        final Dialog sureUpLoadDialog = new Dialog(mContext, R.style.Dialog_NoTitleWhite);
        final View dialogView = View.inflate(mContext, R.layout.dialog_select_tasting, null);

        ImageView btBack = dialogView.findViewById(R.id.iv_back);
        TextView title = dialogView.findViewById(R.id.tv_title);
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        tvName.setText(tastingInfoBean.getTitle());
        TextView tvRight = dialogView.findViewById(R.id.tv_right);
        // The right-hand title action is shown as '说明' and opens the description page below.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("说明");


        title.setText("选择品鉴会");
        final SmartRefreshLayout mRlRefresh = dialogView.findViewById(R.id.rlRefresh);
        final RecyclerView recyclerView = dialogView.findViewById(R.id.rv);
        Button btn = dialogView.findViewById(R.id.btn);

        // Pull-to-refresh just ends the indicator at once; the list is not reloaded.
        mRlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRlRefresh.finishRefresh();
            }
        });

        // One row per PackageInfo in pacList order, so row positions line up with pacList indexes;
        // an empty pacList leaves the confirm button no row to look up.
        final List<TastingInfoSecondaryBean> tastingInfoSecondaryBeans = new ArrayList<>();
        for (PackageInfo pac : pacList) {
            tastingInfoSecondaryBeans.add(new TastingInfoSecondaryBean(pac.getName(), pac.getId()));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final SelectTastingSecondaryAdapter selectTastingSecondaryAdapter = new SelectTastingSecondaryAdapter(R.layout.item_tasting_secondary, tastingInfoSecondaryBeans);
        // Row 0 starts selected, so confirming without touching the list picks the first package.
        selectTastingSecondaryAdapter.setSelected(0);
        recyclerView.setAdapter(selectTastingSecondaryAdapter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index passed is always 0 and the dialog is not dismissed here; the callback
                // receives it and closes it when done.
                recognition.status(sureUpLoadDialog, 0, tastingInfoBeanFinal,
                        tastingInfoSecondaryBeans.get(selectTastingSecondaryAdapter.getSelected()));
            }
        });

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
            }
        });
        // Opens DescriptionH5Activity with the tasting's title and content wrapped in a
        // ProjectDynamicBean; the dialog stays open behind it.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DescriptionH5Activity.class);
                intent.putExtra("projectDynamicBean", new ProjectDynamicBean(null, tastingInfoBeanFinal.getTitle(), null, tastingInfoBeanFinal.getContent()));
                intent.putExtra("page", "说明");
                mContext.startActivity(intent);

            }
        });


        sureUpLoadDialog.setContentView(dialogView);

        // Window settings come after setContentView: the window is pinned to the bottom and
        // stretched to match the parent in both directions, so the picker covers the screen.
        Window dialogWindow = sureUpLoadDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Mutils.changeTitleColor(dialogWindow);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度
        sureUpLoadDialog.getWindow().setAttributes(lp);

        // Cancelable, unlike the confirm dialogs: the back key closes it without any callback.
        sureUpLoadDialog.setCancelable(true);
        sureUpLoadDialog.show();
    }

    /**
     * 商品详情跳转选择按钮 公用弹窗
     *
     * @param context
     * @param rec
     */
    public static void showPhotoTypeSelection(final Context context, final Recognition rec) {

        // Bottom sheet of two photo choices: txt_paizhao reports 0, txt_selectphoto reports 1, and
        // txt_cancel closes without a callback.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.AppTheme_dialog_while);
        View dialogView = View.inflate(context, R.layout.login_popu_photo, null);
        TextView txt_paizhao = (TextView) dialogView.findViewById(R.id.txt_paizhao);
        TextView txt_selectphoto = (TextView) dialogView.findViewById(R.id.txt_selectphoto);
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
            }
        });

        txt_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
                rec.status(0);
            }
        });

        txt_selectphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
                rec.status(1);
            }
        });

        sureUpLoadDialog.setContentView(dialogView);
        sureUpLoadDialog.setCancelable(false);
        sureUpLoadDialog.getWindow().setGravity(Gravity.BOTTOM);
        sureUpLoadDialog.show();
    }

    /**
     * 下单备注信息弹窗
     *
     * @param rec
     */
    public static void showDialogRemarks(Context context, final Recognition rec) {
        // Width floor is 90% of the display width, divided first: a 1080-pixel display gives 10 *
        // 90 = 900.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.CustomDialogOne);
        final View dialogView = View.inflate(context, R.layout.dialog_remarks, null);
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // 设置宽度
        dialogView.setMinimumWidth(display.getWidth() / 100 * 90);
        TextView dialog_content = (TextView) dialogView.findViewById(R.id.dialog_content);
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        // The only way out: it dismisses and always reports 1.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
                rec.status(1);
            }
        });

        sureUpLoadDialog.setContentView(dialogView);
        sureUpLoadDialog.setCancelable(false);
        sureUpLoadDialog.show();
    }

    /**
     * 专家二维码弹窗
     *
     * @param rec
     */
    public static void showDialogQrCode(Context context, final Recognition rec) {
        // Same flow as showDialogRemarks with the dialog_qr_code layout and no width floor; tv_ok
        // is the only way out and reports 1.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.CustomDialogOne);
        final View dialogView = View.inflate(context, R.layout.dialog_qr_code, null);

        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
                rec.status(1);
            }
        });

        sureUpLoadDialog.setContentView(dialogView);
        sureUpLoadDialog.setCancelable(false);
        sureUpLoadDialog.show();
    }

    /**
     * 个人中心(店家日常)店长权限弹窗
     *
     * @param context
     */
    public static void showStoreAuthority(Context context) {
        // No callback: the close image only dismisses, and since the dialog is not cancelable it
        // is the only way out.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.MyDialog);
        final View dialogView = View.inflate(context, R.layout.dialog_store_manager_permission, null);

        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
            }
        });

        sureUpLoadDialog.setContentView(dialogView);
        sureUpLoadDialog.setCancelable(false);
        Window window = sureUpLoadDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The gravity is put into the attributes and then applied through setGravity, which
        // centers the window.
        attributes.gravity = Gravity.CENTER;  //默认显示在屏幕中间
        window.setGravity(attributes.gravity);
        sureUpLoadDialog.show();
    }


    /**
     * 首页预约选择弹窗
     *
     * @param context
     * @param rec
     */
    public static void showHomeSelection(Context context, final Recognition rec) {
        // iv_tasting reports 0, iv_free_travel reports 1, and btn just closes; each dismisses
        // first.
        final Dialog sureUpLoadDialog = new Dialog(context, R.style.MyDialog);
        final View dialogView = View.inflate(context, R.layout.dialog_make_an_appointment, null);

        ImageView iv_tasting = dialogView.findViewById(R.id.iv_tasting);
        ImageView iv_free_travel = dialogView.findViewById(R.id.iv_free_travel);
        Button btn = dialogView.findViewById(R.id.btn);

        // 关闭
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
            }
        });
        // 品鉴会
        iv_tasting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
                rec.status(0);
            }
        });
        // 自由游览
        iv_free_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureUpLoadDialog.dismiss();
                rec.status(1);
            }
        });

        sureUpLoadDialog.setContentView(dialogView);
        sureUpLoadDialog.setCancelable(false);
        // Docked at the bottom, full width and as tall as its content.
        Window window = sureUpLoadDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        sureUpLoadDialog.show();
    }
}
