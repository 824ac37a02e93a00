/*
 * Adds ID-card recognition to the appointment screens on top of HomeBaseActivity. When camera
 * request 102 returns OK, the photo saved at FileUtil.getSaveFile is sent to the OCR SDK as the
 * front of a card. A successful result is passed to alertText, which subclasses override. An error
 * shows a toast on the UI thread.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.base;

import android.content.Intent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.prisanor.FeiNuoAgent.ocr.FileUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import java.io.File;

/**
 * Base of the appointment screens that scan an ID card: the picture taken for request 102 goes to
 * OCR, and a recognised card comes back through alertText.
 */
public class BaseOCRActivity extends HomeBaseActivity {

    //拍摄身份证正面的请求码
    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // Reads the fixed save location rather than the returned intent, so the camera screen
            // must have written the photo to FileUtil.getSaveFile.
            recIDCard(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        }
    }

    /**
     * 识别身份证正面
     */
    private void recIDCard(String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Passed through without switching threads, so overrides that touch views must
                // post to the UI thread themselves.
                alertText(result.toString(), result);
            }

            @Override
            public void onError(OCRError error) {
                // Toasts need the main thread, and this callback may arrive on another one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("身份证识别失败");
                    }
                });
            }
        });
    }

    /**
     * 身份证识别结果（可能在工作线程回调）
     */
    protected void alertText(String result, IDCardResult results) {
    }
}
