/*
 * Lets the user pick an avatar from an online image library and hands the chosen image address
 * back to the activity that started it. The current avatar comes from the "imgUrl" extra and shows
 * in ivImage. The presenter is asked for the library, and the results arrive through setManAdapter
 * and setWomanAdapter, which each fill a four-column grid. Tapping any tile in either grid shows
 * it circle-cropped in ivImage and stores its address in avatarUrl. The confirm text returns that
 * address, and showErr swaps the content for the no-internet layout.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.me.ImgLibraryAdapter;
import com.prisanor.FeiNuoAgent.bean.ImgLibraryBean;
import com.prisanor.FeiNuoAgent.iView.me.ImgLibraryIView;
import com.prisanor.FeiNuoAgent.presenter.me.ImgLibraryPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.List;

public class ImgLibraryActivity extends BaseActivity implements ImgLibraryIView, View.OnClickListener {
    private View viewBack;
    private TextView actionbarTitle;
    private TextView rightIcon;
    private ImgLibraryAdapter imgManAdapter;
    private RecyclerView rvMan;
    private RecyclerView rvWoman;
    private ImageView ivImage;
    /**
     * Empty string means nothing has been picked yet; the confirm handler compares against it, so
     * it must never be set to null.
     */
    private String avatarUrl = "";
    /**
     * Circle-crop options used to preview tapped tiles; assigned at the end of onCreate, not where
     * it is declared.
     */
    private RequestOptions requestOptions;
    private LinearLayout llHaveInternet;
    private RelativeLayout rlNoInternet;
    private ImgLibraryPresenter imgLibraryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_library);
        initViews();
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // A missing or empty extra both fall back to the bundled logo without starting a Glide
        // request.
        if (TextUtils.isEmpty(imgUrl)) {
            ivImage.setImageResource(R.mipmap.logo_icon);
        } else {
            // This local copy is separate from the field; it adds a 300x300 size limit and shows
            // the logo while loading and when loading fails.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .override(300, 300)
                    .error(R.mipmap.logo_icon)
                    .placeholder(R.mipmap.logo_icon);
            Glide.with(this)
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(ivImage);
        }
        // The view is attached before the request so that the results can reach setManAdapter,
        // setWomanAdapter or showErr.
        imgLibraryPresenter = new ImgLibraryPresenter();
        imgLibraryPresenter.attachView(this);
        imgLibraryPresenter.getImgLibrary();
        requestOptions = RequestOptions.circleCropTransform();

    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        rightIcon = (TextView) findViewById(R.id.right_icon_text);
        rvMan = (RecyclerView) findViewById(R.id.rvMan);
        rvWoman = (RecyclerView) findViewById(R.id.rvWoman);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        actionbarTitle.setText("头像库");
        rightIcon.setText("完成");
        llHaveInternet = (LinearLayout) findViewById(R.id.llHaveInternet);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);

        viewBack.setOnClickListener(this);
        rightIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Until a tile has been tapped, avatarUrl is still "", so confirming only shows a
                // toast and the activity stays open.
                if (avatarUrl.equals("")) {
                    ToastUtils.showToast("请选择头像");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("result", avatarUrl);
                    // The caller receives result code 111 with the address stored under "result";
                    // backing out through viewBack finishes with no result set.
                    setResult(111, intent);
                    finish();
                }
            }
        });
    }


    @Override
    public void setManAdapter(final List<ImgLibraryBean.DataBean> dataBeans) {
        // Four columns per row; for example, ten images take three rows (4 + 4 + 2).
        GridLayoutManager layoutManager = new GridLayoutManager(ImgLibraryActivity.this, 4);
        rvMan.setLayoutManager(layoutManager);
        imgManAdapter = new ImgLibraryAdapter(this, dataBeans);
        rvMan.setAdapter(imgManAdapter);
        imgManAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the list that was passed to this call, so it
                // indexes the men's data only.
                Glide.with(ImgLibraryActivity.this)
                        .load(dataBeans.get(position).getAddress())
                        .apply(requestOptions)
                        .into(ivImage);
                // Both grids write this same field, so the last tap in either grid decides what
                // confirm returns.
                avatarUrl = dataBeans.get(position).getAddress();
            }
        });
    }

    @Override
    public void setWomanAdapter(final List<ImgLibraryBean.DataBean> dataBeans) {
        // Same four-column layout as the men's grid, built from the second list the presenter
        // delivers.
        GridLayoutManager layoutManager = new GridLayoutManager(ImgLibraryActivity.this, 4);
        rvWoman.setLayoutManager(layoutManager);
        imgManAdapter = new ImgLibraryAdapter(this, dataBeans);
        rvWoman.setAdapter(imgManAdapter);
        imgManAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Glide.with(ImgLibraryActivity.this)
                        .load(dataBeans.get(position).getAddress())
                        .apply(requestOptions)
                        .into(ivImage);
                avatarUrl = dataBeans.get(position).getAddress();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    @Override
    public void showErr() {
        super.showErr();
        // Hiding the confirm text means no address can be returned while the library failed to
        // load.
        rightIcon.setVisibility(View.GONE);
        llHaveInternet.setVisibility(View.GONE);
        rlNoInternet.setVisibility(View.VISIBLE);
    }
}
