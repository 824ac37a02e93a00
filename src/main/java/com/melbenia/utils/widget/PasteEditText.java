/*
 * Edit text that runs a registered callback whenever the context-menu paste item is chosen. The
 * item id is still passed to the parent, which performs the paste as usual.
 */
package com.melbenia.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 粘贴edit
 */
public class PasteEditText extends AppCompatEditText {
    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste:
              // The callback runs before the parent inserts the text, so the field still holds its
              // old content at that point.
              if(mOnPasteCallback!=null){
                  mOnPasteCallback.onPaste();
              }
                break;
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Null means pasting happens without any notification.
     */
    private OnPasteCallback mOnPasteCallback;
    public interface OnPasteCallback {
        public void onPaste();
    }

    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        this.mOnPasteCallback = onPasteCallback;
    }

}
