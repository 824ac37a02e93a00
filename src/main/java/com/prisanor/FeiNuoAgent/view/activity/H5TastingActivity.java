/*
 * Adds sharing to the inherited WebView screen. onCreate reads the event bean and title from the
 * intent and shows a share icon. A tap that FastClickUtil does not flag as fast runs share(),
 * which records the event's project id, writes the share logo to a new image file and opens the
 * share dialog with the event's text, title and link.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbenia.utils.view.BitmapUtil;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.TastingBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.prisanor.FeiNuoAgent.utils.ShareDialogUtils;

import java.io.File;

/**
 * 品鉴会详情: the WebView screen of PactH5WashingCarActivity loading "url" under the "title" extra, with
 * a share button for the tasting event passed as "tastingBeans".
 */
public class H5TastingActivity extends PactH5WashingCarActivity {
    private TastingBean tastingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title view and right icon looked up below belong to the parent's layout, so this
        // call stays first.
        super.onCreate(savedInstanceState);
        tastingBean = (TastingBean) getIntent().getSerializableExtra("tastingBeans");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ico_share);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    share();
                }
            }
        });
    }

    /**
     * Same share as the tasting list: the logo is saved to a file because the dialog takes a path.
     */
    private void share() {
        HomeRequestField.setevaluationMeetingId(this, tastingBean.getProjectId());
        Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ico_share_logo)).getBitmap();
        File file = createPublicImageFile();
        BitmapUtil.bitmap2File(bm, file);
        // The link appends uid, id and type=5 to get_tasting_share. For user 12 and project 34 the
        // tail is "uid=12&id=34&type=5".
        ShareDialogUtils.showEvaluationMeetingDialog(this, tastingBean.getShareContent(), file.getAbsolutePath(),
                HomeUrlConfig.get_tasting_share + "uid=" + HomeRequestField.getUserId(this) + "&id=" + tastingBean.getProjectId() + "&type=5",
                tastingBean.getShareTitle());
    }

    /**
     * Creates the "fth" folder under external storage when it is absent and names each file by the
     * current time in milliseconds. Every share therefore writes a new file, for example 1234.jpg
     * at millis 1234.
     */
    public File createPublicImageFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/fth");
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        return new File(file, fileName);
    }
}
