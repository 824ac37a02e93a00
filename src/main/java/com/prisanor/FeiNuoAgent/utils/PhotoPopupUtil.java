/*
 * Popup offering photo sources. It inflates popu_photo and routes clicks on its four text views to
 * onClick. The three options report 0, 1 or 2 to the registered PhotocallBack and then dismiss
 * without animation; cancel only dismisses.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;

import razerdp.basepopup.BasePopupWindow;

public class PhotoPopupUtil extends BasePopupWindow implements View.OnClickListener {

    public interface PhotocallBack {
        void photoClick(int index);
    }

    /**
     * Starts null; setPhotoClick must be called before any of the three options is tapped, since
     * onClick calls it without a check.
     */
    PhotocallBack photocallBack = null;
    /**
     * Field initializers run after super(context) returns and before the constructor body, so
     * these lookups happen once the base constructor is done and before listeners are attached.
     */
    TextView txt_photograph = (TextView) findViewById(R.id.txt_paizhao);//拍照
    TextView txt_library = (TextView) findViewById(R.id.txt_library);//图库
    TextView txt_selectphoto = (TextView) findViewById(R.id.txt_selectphoto);//选择相册
    TextView txt_cancel = (TextView) findViewById(R.id.txt_cancel);//取消

    public PhotoPopupUtil(Activity context) {
        super(context);
        setViewClickListener(this, txt_photograph, txt_library, txt_selectphoto, txt_cancel);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(500, 0, 300);

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popu_photo);

    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Each option reports its index before dismissing; the cancel case reports nothing.
        switch (v.getId()) {
            case R.id.txt_paizhao: //拍照
                photocallBack.photoClick(0);
                dismissWithOutAnima();
                break;
            case R.id.txt_library: //图库
                photocallBack.photoClick(1);
                dismissWithOutAnima();
                break;
            case R.id.txt_selectphoto: //选择相册
                photocallBack.photoClick(2);
                dismissWithOutAnima();
                break;
            case R.id.txt_cancel: //取消
                dismissWithOutAnima();
                break;
        }
    }

    public void setPhotoClick(PhotocallBack photocallBack) {
        this.photocallBack = photocallBack;
    }
}
