/*
 * Shows the user's invitation card: the stored phone number and avatar, plus a registration QR
 * code built from that phone number, each drawn twice in the layout. Storage permission is asked
 * for once the views are filled. When it is granted, the QR image is written to external storage
 * and decoded back into both QR views. The copy button puts the phone number on the clipboard. The
 * download button renders the whole scroll view into a bitmap, saves it as a JPEG and asks the
 * media scanner to index it.
 */
package com.prisanor.FeiNuoAgent.view.activity.more;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.widget.XCRoundRectImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.melbenia.utils.app.AppManager;
import com.melbenia.utils.app.AppUtils;
import com.melbenia.utils.file.FileUtil;
import com.melbenia.utils.permission.PermissionUtil;
import com.melbenia.utils.permission.PermissionsActivity;
import com.melbenia.utils.qr.CreatQRCodeImg;
import com.melbenia.utils.view.BitmapUtil;

import java.io.File;
import java.util.List;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;

public class InvitationCodeActivity extends HomeBaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Each avatar, QR and phone view has a _copy twin in the layout, and every step that fills one
     * fills the other with the same data.
     */
    private XCRoundRectImageView mIvHead;
    private XCRoundRectImageView mIvHeadCopy;
    private TextView mPhoneNumber;
    private TextView mPhoneNumberCopy;
    private TextView mTvCopy;
    private TextView mTvDownloadImage;
    /**
     * The scroll view's content is what the download button turns into the saved image.
     */
    public ScrollView scrollView;
    private ImageView mIvEWM;
    private ImageView mIvEWMCopy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        // getdata has no body, so all setup happens in assignViews, which must run before any
        // click handler can fire.
        getdata();
        assignViews();
    }

    /**
     *
     *初始化控件
     */

    private void assignViews() {
        //返回按钮
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        //标题栏
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("合伙人邀请码");
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        //头像
        mIvHead = (XCRoundRectImageView) findViewById(R.id.iv_head);
        //复制头像
        mIvHeadCopy = (XCRoundRectImageView) findViewById(R.id.iv_head_copy);
        //二维码
        mIvEWM = (ImageView) findViewById(R.id.iv_ewm);
        //复制二维码
        mIvEWMCopy = (ImageView) findViewById(R.id.iv_ewm_copy);
        //手机号
        mPhoneNumber = (TextView) findViewById(R.id.phone_number);
        //复制手机号
        mPhoneNumberCopy = (TextView) findViewById(R.id.phone_number_copy);
        //复制
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
        //下载图片
        mTvDownloadImage = (TextView) findViewById(R.id.tv_download_image);
        mTvDownloadImage.setOnClickListener(this);
        //赋值数据
        mPhoneNumber.setText(SpUtil.getInstance(this).getString("userTel", ""));
        mPhoneNumberCopy.setText(SpUtil.getInstance(this).getString("userTel", ""));
        //加载头像
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).override(300, 300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);
        // Both avatar loads share one options object: circle-cropped at 300x300, with the app logo
        // shown while loading and on failure.
        Glide.with(this)
                .load(SpUtil.getInstance(this).getString("userImage", ""))
                .apply(options)
                .into(mIvHead);
        Glide.with(this)
                .load(SpUtil.getInstance(this).getString("userImage", ""))
                .apply(options)
                .into(mIvHeadCopy);
        //申请存储权限
        openPermission();
    }

    private void getdata() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Copies the phone text as it is shown on screen, so it matches what the QR code
            // encodes.
            case R.id.tv_copy:
                //复制
                AppManager.copyToClipboard(this, mPhoneNumber.getText().toString());
                telvofen.dcloud.io.basis.utils.ToastUtils.show("已复制");
                break;
            case R.id.tv_download_image:
                //下载图片
                boolean b = setPermission(this, new String[][]{PermissionUtil.STORAGE})
                        .applyForPermission();
                // Registers the callback that the permission screen calls once the user answers.
                // When permission is still missing, that callback is the only path that saves the
                // image.
                setPermissionsActivityI(new PermissionsActivity.PermissionsActivityI() {
                    @Override
                    public void results(boolean isSuccess) {
                        if (isSuccess) {
                            // The directory is created first because bitmap2File writes straight
                            // to a file inside it. If the save fails, no broadcast is sent and no
                            // toast appears.
                            FileUtil.fileDirectoryCreate(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs");
                            File iamgeFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs/QrRegistration.jpg");
                            if (BitmapUtil.bitmap2File(InvitationCodeActivity.this.getBitmapByView(InvitationCodeActivity.this.scrollView), iamgeFile)) {
                                AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(iamgeFile)));
                                telvofen.dcloud.io.basis.utils.ToastUtils.show("下载完成");
                            }
                        }
                    }
                });
                // A true result means storage permission is already held, so the image is saved at
                // once by the same steps as the callback.
                if (b) {
                    FileUtil.fileDirectoryCreate(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs");
                    File iamgeFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs/QrRegistration.jpg");
                    if (BitmapUtil.bitmap2File(getBitmapByView(scrollView), iamgeFile)) {
                        AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(iamgeFile)));
                        telvofen.dcloud.io.basis.utils.ToastUtils.show("下载完成");
                    }
                }
                break;
        }
    }

    /**
     * Renders the scroll view's content at its full height, not just the part on screen, into an
     * opaque RGB_565 bitmap.
     */
    public Bitmap getBitmapByView(ScrollView scrollView) {

        int h = 0;
        Bitmap bitmap;

        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // h keeps the last child's height. A ScrollView allows only one direct child, so this
            // is the full content height, which can be taller than the screen.
            h = scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha, so transparent areas would come out black. Painting the
            // children white gives the saved image a white background.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        // Bitmap.createBitmap above throws on a zero width or height, so this works only after the
        // view has been laid out.
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    /**
     * 申请存储权限
     */
    public void openPermission() {
        // onSucceed reads mPhoneNumber, which is why assignViews calls this only after the phone
        // fields are set.
        AndPermission.with(this)
                .requestCode(200) // requestCode.
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) // The permissions to apply.
                .callback(listener) // Set the listener for the result.
                .start(); // start to apply for permission.
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Request code 200 ties this result to the request made in openPermission.
            if (requestCode == 200) {
                try {
                    // The QR content is the server address plus "/static/h5_tongnuo/?code=" and
                    // the phone number, drawn at 500x500 and saved to qrCodeForRegistration.jpg.
                    // That file is then decoded back into both QR views.
                    FileUtil.fileDirectoryCreate(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs");
                    //创建二维码bitmap
                    CreatQRCodeImg.createQRImage(IPConfigurationUtil.getIp()+"/static/h5_tongnuo/?code=" +
                                    mPhoneNumber.getText().toString(), 500, 500, null,
                            Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs/qrCodeForRegistration.jpg");
                    //加载二维码
                    mIvEWM.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs/qrCodeForRegistration.jpg", 500, 500));
                    mIvEWMCopy.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs/qrCodeForRegistration.jpg", 500, 500));
                } catch (Exception e) {
                    // Any failure while creating or loading the QR image is only logged, and both
                    // QR views stay empty.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 200) {
                // If permission is denied, the QR code is never generated.
                ToastUtils.show(InvitationCodeActivity.this, "获取存储权限失败");
            }
        }
    };
}
