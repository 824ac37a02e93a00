/*
 * Shows a bottom-anchored, full-width dialog with three choices and a cancel entry. Each choice
 * reports a fixed code, 1, 2 or 3, through IModeSelection.getMode(int) and then dismisses, while
 * cancel only dismisses. initView must be called before show, because it stores the callback,
 * inflates dialog_select_photo, wires the four entries and sets the content view. There is no
 * selection state: each code is bound to one view when the listeners are created.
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
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;

public class SelectPhotoDialog extends Dialog {
    public SelectPhotoDialog(@NonNull Context context) {
        super(context);
    }

    public SelectPhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectPhotoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView txt_cancel, txt_paizhao, txt_library, txt_selectphoto;

    /**
     * This field is read at click time, so a later setModeListener call changes the target for all
     * three choices. It must be non-null by the time a choice is clicked.
     */
    private IModeSelection iModeSelection;

    public void initView(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
        Context mContext = getContext();
        getOwnerActivity();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_select_photo, null);
        txt_paizhao = (TextView) view.findViewById(R.id.txt_paizhao);
        txt_library = (TextView) view.findViewById(R.id.txt_library);
        txt_selectphoto = (TextView) view.findViewById(R.id.txt_selectphoto);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        viewListener();
        setContentView(view);
        // The window is adjusted only after setContentView. It is docked at the bottom at full
        // width, with its height taken from the layout.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setModeListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }


    private void viewListener() {
        // The codes are fixed here: txt_paizhao sends 1, txt_library sends 2 and txt_selectphoto
        // sends 3. Callers must use the same mapping.
        txt_paizhao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                iModeSelection.getMode(1);
                dismiss();
            }
        });
        txt_library.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                iModeSelection.getMode(2);
                dismiss();
            }
        });
        txt_selectphoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                iModeSelection.getMode(3);
                dismiss();
            }
        });
        // Cancel reports nothing to the callback, so callers get no code when the user backs out
        // here.
        txt_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    public interface IModeSelection {
        public void getMode(int mode);
    }
}
