/*
 * Shows an untitled dialog built from the dialog_secret_deal layout and passes its two taps to a
 * listener the caller supplies: tapping tv_deal calls seeDeal and tapping btn_agree calls
 * agreeDeal. The listener is set through setmListener and may be left null, in which case both
 * taps do nothing.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prisanor.FeiNuoAgent.R;

public class SecretDialogFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_secret_deal, container, false);
        // Drops the dialog's title bar; a window feature has to be requested before the dialog
        // receives its content view, so this happens while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setRootViewChild(view);
        return view;
    }

    private void setRootViewChild(View view) {
        view.findViewById(R.id.tv_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.seeDeal();
                }
            }
        });
        view.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.agreeDeal();
                }
            }
        });
    }

    private OnButtonListener mListener;

    public void setmListener(OnButtonListener listener) {
        mListener = listener;
    }

    public interface OnButtonListener {
        void seeDeal();

        void agreeDeal();
    }
}
