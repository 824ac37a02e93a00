/*
 * Lets the user write a comment on a project and submit it through WriteMessagePresenter. The
 * project comes from the "projectDetails" Intent extra and only supplies the headline. Typing
 * passes through three input filters: one for spaces, newlines and &#@%, one for emoji-range
 * characters, and one for length. A text watcher then trims anything past 200 characters. A
 * non-empty trimmed comment is sent with user, project and message-type ids from HomeRequestField.
 * A result other than -1 shows a dialog whose callback broadcasts a refresh request and closes the
 * screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.WriteMessageContract;
import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.presenter.WriteMessagePresenter;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class WriteAReviewActivity extends HomeBaseActivity implements View.OnClickListener, WriteMessageContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private TextView mTvHeadline;
    private EditText mEtContent;
    private Button mBtnSubmit;
    /**
     * Set from the Intent before the views are built; assignViews reads its project name, so the
     * extra must be present.
     */
    private ProjectDetails projectDetails;
    private WriteMessagePresenter writeMessagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_areview);

        writeMessagePresenter = new WriteMessagePresenter(this, this);

        // Must run before assignViews, which dereferences projectDetails for the headline.
        getdata();
        assignViews();
    }

    private void getdata() {
        projectDetails = (ProjectDetails) getIntent().getSerializableExtra("projectDetails");
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mTvTitle.setText("写评论");
        mIvBack.setOnClickListener(this);

        mTvHeadline = (TextView) findViewById(R.id.tv_headline);
        mTvHeadline.setText(projectDetails.getFthProject().getName());
        mEtContent = (EditText) findViewById(R.id.et_content);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);


        /**
         * 不能输入空格和换行符
         * 特殊字符 & # @ %
         * emoji表情
         */
        /**
         * 限制输入字数
         */
        InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(201);
        // Filters run in array order, and any one returning "" drops the inserted text before the
        // later filters see it.
        mEtContent.setFilters(new InputFilter[]{inputFileter(),EmojiFilter(),lengthfilter});
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length filter lets through 201 characters, so reaching 201 triggers this:
                // the text is cut back to its first 200 characters and the cursor is placed at the
                // end.
                if ((charSequence).length() > 200) {
                    ToastUtils.show("字数上限为200");
                    mEtContent.setText(charSequence.toString().substring(0, 200));
                    mEtContent.setSelection(200);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Both back and submit are dropped when FastClickUtil reports a click too soon after the
        // previous one.
        if (FastClickUtil.isFastClick()) {
            return;
        } else {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn_submit:
                    // Trimming means a comment of only whitespace counts as empty and is not sent.
                    String comment = mEtContent.getText().toString().trim();
                    if (comment.equals("")) {
                        ToastUtils.show("请输入内容");
                    } else {
                        int userId = HomeRequestField.getUserId(this);
                        int projectId = HomeRequestField.getProjectId(this);
                        int msgType = HomeRequestField.getMsgType(this);
                        writeMessagePresenter.selecttrends(userId, projectId, comment, msgType);
                    }
                    break;
            }
        }

    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    @Override
    public void selecttrends(int code) {
        // Only -1 is treated as failure; any other code opens the confirmation dialog.
        if (code!=-1){
        MyDialog.showDialogRemarks(this, new MyDialog.Recognition() {
            @Override
            public void status(int status) {
                // Broadcasts refreshTheComments=1 under a fixed action so a project-details
                // receiver can reload its comments. FLAG_INCLUDE_STOPPED_PACKAGES also reaches
                // stopped packages.
                Intent intent = new Intent();
                intent.putExtra("refreshTheComments", 1);
                intent.setAction("COM.FTH.FEINUOOWNER.PROJECTDETAILS");
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                sendBroadcast(intent);
                finish();
            }
        });
    }
}



    /**
     * Returning "" discards the inserted chunk and returning null keeps it unchanged, per the
     * InputFilter contract. A lone space or newline is dropped silently. Any chunk containing &,
     * #, @ or % is dropped whole, with a toast.
     */
    public static   InputFilter inputFileter(){
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern p1 = Pattern.compile("[&#@%]");
                Matcher m1 = p1.matcher(source.toString());
                if(source.equals(" ") || source.toString().contentEquals("\n")){
                    return "";
                }else{
                    if(m1.find()){
                      ToastUtils.show("不能输入&、#、@、%");
                        return "";
                    }
                }
                return null;
            }
        };
        return inputFilter;
    }



    /**
     * Rejects the whole inserted chunk if any character in it falls in the pattern's
     * surrogate-pair or U+2600–U+27FF ranges, with a toast; a paste mixing plain text and one such
     * character is lost entirely.
     */
    public static   InputFilter EmojiFilter(){
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher m = emoji.matcher(source);
                if (m.find()){
                    ToastUtils.show("不能输入表情");
                    return "";
                }else{
                    return null;
                }

            }
        };
        return emojiFilter;
    }
}
