/*
 * Second page of an application form: it receives a partly filled application bean from the
 * previous screen and lets the user edit a company name, pick a province, city and district,
 * attach a business-license photo from the camera or gallery, and accept the agreement. The bean
 * is the shared state. View values are copied into it on submit and on every way back, and on the
 * way back it is handed to the previous activity as the result. Submitting uploads the photo first
 * when one is set, then passes the returned path to the presenter's applyFor; with no photo,
 * applyFor gets an empty path instead. Photo capture goes through a permission request whose
 * listener opens the camera or the gallery, and onActivityResult stores the chosen file in
 * mPublicPhotoPath.
 */
package com.prisanor.FeiNuoAgent.view.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.login.HeadOfTheApplicationInfoBean;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.login.HeadOfTheApplicationIView;
import com.prisanor.FeiNuoAgent.presenter.login.HeadOfTheApplicationPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.QiniuUploadUtil;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.PactH5WashingCarActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.view.BitmapUtil;
import com.melbenia.utils.view.CompressHelper;
import com.melbenia.utils.view.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.PictureUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 身份申请第二页
 */
public class HeadOfTheApplicationAecondPageActivity extends HomeBaseActivity implements View.OnClickListener,
        HeadOfTheApplicationIView {
    private Button mBtnLastStep;
    private Button mBtnSubmit;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private View mDecorView;
    private EditText mEtCompanyName;
    private TextView mEtSite;
    private ImageView mIvBusinessLicense;
    private TextView mTvPack;
    private CheckBox mCheckBox;
    /**
     * Carries the values of both pages. It comes from the intent extra, is updated from the views,
     * and is sent back as the result extra under the same key.
     */
    private HeadOfTheApplicationInfoBean headOfTheApplicationInfoBean;
    /**
     * Created and attached in onCreate; it reports the submit outcome back through
     * headOfTheApplicationInfo.
     */
    private HeadOfTheApplicationPresenter headOfTheApplicationPresenter;

    /**
     * Both request codes only need to be distinct, because onActivityResult switches on them; this
     * one is used by openPhoto's gallery picker.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 444; //选择照片的回调
    /**
     * Used by openCamera's capture intent, despite its name.
     */
    private static final int REQ_GALLERY = 555; //拍照的回调


    /**
     * An empty string or null means no license photo, which makes submit skip the upload.
     * Otherwise it holds the local path of a compressed gallery image or a camera file.
     */
    private String mPublicPhotoPath = "";//存放中间图片的地址
    private String mCameraPhotoPath = "";//相机拍照输出文件的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_of_the_application_aecond_page);
        MyApplication.getInstance().loginManager.addActivity(this);
        headOfTheApplicationPresenter = new HeadOfTheApplicationPresenter();
        headOfTheApplicationPresenter.attachView(this);
        // getdata must run before assignViews, because assignViews reads the bean to fill in the
        // fields.
        getdata();
        assignViews();
    }

    private void getdata() {
        // Requires the previous screen to put the bean under this key; if the extra is missing,
        // the bean is null and the next line throws.
        headOfTheApplicationInfoBean = (HeadOfTheApplicationInfoBean) getIntent()
                .getSerializableExtra("headOfTheApplicationInfoBean");
        // Seeds the photo path from the bean, so a photo chosen before the user went back and
        // forth is still submitted.
        mPublicPhotoPath = headOfTheApplicationInfoBean.getPicBusinessLicense();
    }

    private void assignViews() {
        mIvBack = (LinearLayout) findViewById(R.id.ll_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtCompanyName.setText(headOfTheApplicationInfoBean.getCompanyName());//企业名称
        mEtSite = (TextView) findViewById(R.id.et_site);//地址
        mEtSite.setText(headOfTheApplicationInfoBean.getAddress());
        mEtSite.setOnClickListener(this);
        mIvBusinessLicense = (ImageView) findViewById(R.id.iv_business_license);//营业执照
        // Assumes getPicBusinessLicense is never null, since equals is called on it. An empty
        // string shows no preview.
        if (!headOfTheApplicationInfoBean.getPicBusinessLicense().equals(""))
            mIvBusinessLicense.setImageBitmap(BitmapUtil.getDiskBitmap(headOfTheApplicationInfoBean.getPicBusinessLicense()));
        mIvBusinessLicense.setOnClickListener(this);
        mCheckBox = (CheckBox) findViewById(R.id.checkBox);
        mCheckBox.setChecked(headOfTheApplicationInfoBean.isAgreement());
        mTvPack = (TextView) findViewById(R.id.tv_pact);
        SpannableString msp = new SpannableString("申请即代表阅读并同意《用户协议》");
        // Indexes count characters of msp: the ten characters before 《 are 0 to 9, so the range 10
        // to 16 (end exclusive) colors exactly the six characters 《用户协议》.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#D90036")), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPack.setText(msp);
        mTvPack.setOnClickListener(this);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mBtnLastStep = (Button) findViewById(R.id.btn_last_step);
        mBtnLastStep.setOnClickListener(this);

        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of s and runs it through StreamTool.companyName.
                // When the filtered text differs, setText fires this callback again, but on that
                // pass the text already matches, so the loop stops after one rewrite.
                String str = mEtCompanyName.getText().toString();
                String repleaString = StreamTool.companyName(str.toString());
                if (!str.equals(repleaString)) {
                    mEtCompanyName.setText(repleaString);
                    // Moves the cursor to the end, because setText would otherwise reset it to the
                    // start after a rewrite.
                    mEtCompanyName.setSelection(repleaString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 展示省市区
     */
    private void showAddress() {
        // The picker writes province, city and district ids plus the joined names into the bean
        // and the field only on selection; cancelling keeps the previous region.
        JDCityPicker cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                headOfTheApplicationInfoBean.setShen(province.getId());//省级id
                headOfTheApplicationInfoBean.setShi(city.getId());//市级id
                headOfTheApplicationInfoBean.setQu(district.getId());//区级id
                // The address is the three names concatenated with no separator, and the same
                // string is shown in mEtSite.
                headOfTheApplicationInfoBean.setAddress(province.getName() + city.getName() + district.getName());
                mEtSite.setText(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
            }
        });

        cityPicker.showCityPicker();
    }

    @Override
    public void onClick(View v) {
        //关闭软键盘
        try {
            // The keyboard is closed before the fast-click check, so even a rejected rapid click
            // still hides it.
            SystemUtil.closeSoftInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clicks that FastClickUtil reports as too quick are ignored entirely.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_pact: //《用户协议》
                Intent intent = new Intent(getContext(), PactH5WashingCarActivity.class);
                intent.putExtra("url", UrlConfig.ios_train_development);
                startActivity(intent);
                break;
            case R.id.btn_submit: //提交申请
                // The region is the only field validated here; an empty company name is still
                // submitted.
                if (mEtSite.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择地区");
                    return;
                }
                // Every early return after this point calls hideLoading first. On the upload path
                // the dialog stays up until failure or the presenter's headOfTheApplicationInfo
                // callback.
                showLoading();
                //企业名称
                headOfTheApplicationInfoBean.setCompanyName(mEtCompanyName.getText().toString().trim());
                headOfTheApplicationInfoBean.setAddress(mEtSite.getText().toString().trim());
                headOfTheApplicationInfoBean.setAgreement(mCheckBox.isChecked());
                //营业执照
                headOfTheApplicationInfoBean.setPicBusinessLicense(mPublicPhotoPath);
                if (!(mPublicPhotoPath == null || mPublicPhotoPath.equals(""))) {//有营业执照照片
                    try {
                        // The limit is 8 × 1024 × 1024 = 8,388,608 bytes. getFileSize2 returns -1
                        // for a missing file, so a path to a deleted file passes this check.
                        // Exceptions are only printed, and submission continues.
                        if (getFileSize2(new File(mPublicPhotoPath)) > 8 * 1024 * 1024) {
                            hideLoading();
                            //图片大小
                            ToastUtils.show("请选择8M以内营业执照图片!");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The agreement is checked in both branches, after the size check here but
                    // before any upload starts.
                    if (!mCheckBox.isChecked()) {
                        hideLoading();
                        ToastUtils.show("用户协议未同意");
                        return;
                    }
                    //把选择的图片上传到七牛云
                    QiniuUploadUtil.upLoadFileToQiNiu(this, headOfTheApplicationInfoBean.getPicBusinessLicense(), new QiniuUploadUtil.QiniuUtilI() {
                        @Override
                        public void succeed(String path) { //成功
                            headOfTheApplicationPresenter.applyFor(HeadOfTheApplicationAecondPageActivity.this,
                                    headOfTheApplicationInfoBean.getVerificationCode(),
                                    headOfTheApplicationInfoBean.getMobile(),
                                    headOfTheApplicationInfoBean.getShen(),
                                    headOfTheApplicationInfoBean.getShi(),
                                    headOfTheApplicationInfoBean.getQu(),
                                    "",
                                    "",
                                    headOfTheApplicationInfoBean.getName(),
                                    path,
                                    headOfTheApplicationInfoBean.getInvitationCode(),
                                    headOfTheApplicationInfoBean.getCompanyName());
                        }

                        @Override
                        public void failure() {//失败
                            hideLoading();
                            ToastUtils.show("营业执照上传失败");
                        }

                        @Override
                        public void progress(int percent) {
                            LoggerUtil.i("进度" + percent);
                        }
                    });
                } else {//没有营业执照照片
                    if (!mCheckBox.isChecked()) {
                        hideLoading();
                        ToastUtils.show("用户协议未同意");
                        return;
                    }
                    // Same call as the upload branch, but with an empty license path.
                    headOfTheApplicationPresenter.applyFor(HeadOfTheApplicationAecondPageActivity.this,
                            headOfTheApplicationInfoBean.getVerificationCode(),
                            headOfTheApplicationInfoBean.getMobile(),
                            headOfTheApplicationInfoBean.getShen(),
                            headOfTheApplicationInfoBean.getShi(),
                            headOfTheApplicationInfoBean.getQu(),
                            "",
                            "",
                            headOfTheApplicationInfoBean.getName(),
                            "",
                            headOfTheApplicationInfoBean.getInvitationCode(),
                            headOfTheApplicationInfoBean.getCompanyName());
                }
                break;
            case R.id.ll_back:
                // 保存数据
                saveHeadOfTheApplicationInfoBean();
                Intent intent1 = new Intent();
                intent1.putExtra("headOfTheApplicationInfoBean", headOfTheApplicationInfoBean);
                // Uses HeadOfTheApplicationActivity.callback as the result code, so the previous
                // activity can tell this return apart and read the bean back.
                setResult(HeadOfTheApplicationActivity.callback, intent1);
                finish();
                finish();
                break;
            case R.id.btn_last_step:    //保存上一步
                // 保存数据
                saveHeadOfTheApplicationInfoBean();
                Intent intent2 = new Intent();
                intent2.putExtra("headOfTheApplicationInfoBean", headOfTheApplicationInfoBean);
                setResult(HeadOfTheApplicationActivity.callback, intent2);
                finish();
                finish();
                break;
            case R.id.iv_business_license: //点击图片
                // The dialog reports 0 for the camera and 1 for the gallery, which photoClick maps
                // to permission requests.
                MyDialog.showPhotoTypeSelection(getContext(), new MyDialog.Recognition() {
                    @Override
                    public void status(int status) {
                        photoClick(status);
                    }
                });
                break;
            case R.id.et_site://选择地区
                showAddress();
                break;
        }
    }

    /**
     * 照片点击事件
     */
    public void photoClick(int index) {
        //index=0 为照片，index为1为选择相册
        if (index == 0) {
            // Request code 100 tells the shared listener to open the camera once camera and
            // storage permissions are granted.
            AndPermission.with(this)
                    .requestCode(100)
                    .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")
                    .callback(listener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框，
                    // 避免用户勾选不再提示。
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(HeadOfTheApplicationAecondPageActivity.this, rationale).show();
                        }
                    }).start();
        } else if (index == 1) {
            // Request code 200 asks only for storage permissions and leads to openPhoto.
            AndPermission.with(this)
                    .requestCode(200)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .callback(listener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框，
                    // 避免用户勾选不再提示。
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(HeadOfTheApplicationAecondPageActivity.this, rationale).show();
                        }
                    }).start();
        }
    }

    /**
     * PermissionListener
     * requestCode	请求码：100 相机，200 相册
     * grantPermissions 被允许的权限，例如：["android.permission.CAMERA"]
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                openCreame();
            } else if (requestCode == 200) {
                openPhoto();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                //获取系统相机权限失败
                ToastUtils.show(HeadOfTheApplicationAecondPageActivity.this, "获取系统相机权限失败");
            } else if (requestCode == 200) {
                //获取系统上的照片、媒体内容和文件权限失败
                ToastUtils.show(HeadOfTheApplicationAecondPageActivity.this, "获取系统上的照片、媒体内容和文件权限失败");
            }
        }
    };

    //用来检查文件大小多少的方法
    public static int getFileSize2(File file) {
        FileInputStream fis = null;
        try {
            if (file.exists() && file.isFile()) {
                String fileName = file.getName();
                fis = new FileInputStream(file);
                LoggerUtil.i("文件"+fileName +"的大小是："+fis.available() + "\n");
                // available() is called a second time here; nothing has been read, so it returns
                // the same count that was logged.
                return fis.available();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null){
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 执行相机拍照
     */
    private void openCreame() {
        //拍照所需要的意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建文件
        File photoFile = null;
        try {
            // If creating the file throws, photoFile stays null and no camera activity is started.
            photoFile = PictureUtil.createPublicImageFile();
            // The camera output path is kept apart from the chosen picture path, which only
            // changes when the capture succeeds.
            mCameraPhotoPath = photoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //判断文件是否创建成功
        if (photoFile != null) {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A content Uri from FileProvider is given to the camera instead of a file path. The
            // authority string must match the provider declared by the app.
            Uri photoUri = FileProvider.getUriForFile(this, "io.dcloud.com.fth.FeiNuoAgent.fileProvider",
                    photoFile);
            // Grants read and write on the Uri to every activity that can handle the capture
            // intent, so whichever camera app opens can write the photo.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // With EXTRA_OUTPUT set, the image goes into photoFile, and onActivityResult reads it
            // from mCameraPhotoPath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQ_GALLERY);
        }
    }


    /**
     * 选择照片做处理
     */
    private void openPhoto() {
        // Opens an image-only picker that requires exactly one picture, with no in-picker camera
        // and cropping disabled; the result arrives under REQUEST_CODE_PICK_IMAGE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //图片类型
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .videoMaxSecond(21)
                .withAspectRatio(1, 1)// 裁剪比例
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(REQUEST_CODE_PICK_IMAGE); //结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // When the network is unavailable, the selected image is dropped with a toast and
                // mPublicPhotoPath keeps its previous value.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(HeadOfTheApplicationAecondPageActivity.this, "请检查您的网络设置");
                    return;
                }
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    // The picked file is compressed to JPEG first. The compressed file, not the
                    // original, is previewed and later uploaded.
                    File photoFile = compressImge(new File(selectList.get(0).getPath()));
                    String photoPath = photoFile.getAbsolutePath();
                    // The preview decodes a downsampled bitmap bounded by 800 by 800, but the full
                    // compressed file is kept for upload.
                    mIvBusinessLicense.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(photoPath, 800, 800));
                    mPublicPhotoPath = photoPath;// 回调结果
                } else {
                    ToastUtils.show(HeadOfTheApplicationAecondPageActivity.this, "您未选择照片");
                }
                break;
            case REQ_GALLERY:
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(HeadOfTheApplicationAecondPageActivity.this, "请检查您的网络设置");
                    return;
                }
                // Only a successful capture updates the preview and path, so cancelling the camera
                // keeps the previous photo.
                if (resultCode == RESULT_OK) {
                    // mCameraPhotoPath is a plain absolute path here, so parsing it as a Uri and
                    // taking getPath gives back the same path; the camera writes to that file
                    // through EXTRA_OUTPUT instead of returning data.
                    Uri uri = Uri.parse(mCameraPhotoPath);
                    String photoFile = uri.getPath();
                    // Registers the new photo with the device gallery before it is shown.
                    PictureUtil.galleryAddPic(mCameraPhotoPath, HeadOfTheApplicationAecondPageActivity.this);//刷新相册
                    mIvBusinessLicense.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(photoFile, 800, 800));
                    mPublicPhotoPath = photoFile;
                }
                break;
        }
    }

    /**
     * 压缩图片
     * @param photoFile 压缩的图片文件
     * @return 压缩后的图片
     */
    private File compressImge(File photoFile) {
        // Builds a CompressHelper that writes JPEG and returns the resulting file, which replaces
        // the picked path from then on.
        return new CompressHelper.Builder(mContext)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)// 设置默认压缩为jpg格式
                .build()
                .compressToFile(photoFile);
    }

    @Override
    public void headOfTheApplicationInfo(int state) {
        hideLoading();
        if (state != -1)
            this.startActivity(new Intent(this, SubmitSuccessfully.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity in onCreate, so loginManager stops tracking this page once it
        // is destroyed.
        MyApplication.getInstance().loginManager.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same save-and-return path as the two back buttons.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 在点击返回键时调用
            // 保存数据
            saveHeadOfTheApplicationInfoBean();
            Intent intent = new Intent();
            intent.putExtra("headOfTheApplicationInfoBean", headOfTheApplicationInfoBean);
            setResult(HeadOfTheApplicationActivity.callback, intent);
            finish();
            // Returns false after finishing instead of passing the event to the superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存数据
     */
    public void saveHeadOfTheApplicationInfoBean() {
        headOfTheApplicationInfoBean.setCompanyName(mEtCompanyName.getText().toString().trim());
        headOfTheApplicationInfoBean.setAddress(mEtSite.getText().toString().trim());
        headOfTheApplicationInfoBean.setAgreement(mCheckBox.isChecked());
        headOfTheApplicationInfoBean.setPicBusinessLicense(mPublicPhotoPath);
    }
}
