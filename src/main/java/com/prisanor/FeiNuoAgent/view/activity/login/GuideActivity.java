/*
 * Runs a guide with one ViewPager page per image, each page built as an ImageView by the inner
 * adapter. showButton is applied to page 0 at start and again on every page change, so the
 * experience button appears only on the last page. Tapping the button reads the
 * isFromSplashActivity flag through SpUtil to decide whether LoginActivity opens before the guide
 * finishes.
 */
package com.prisanor.FeiNuoAgent.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 引导页: first-run pages; the button on the last page goes on to the login screen when the guide was
 * opened from the splash screen, and otherwise only closes the guide.
 */
public class GuideActivity extends BaseActivity {
    /**
     * One page per image.
     */
    private int[] guideImages = {R.mipmap.logo_icon};
    private ViewPager vpGuide;
    private TextView tvExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        tvExperience = (TextView) findViewById(R.id.tv_experience);

        vpGuide.setAdapter(new GuidePagerAdapter());
        // Needed because no selection is reported for the first page. With the single image here,
        // page 0 is also the last page, so the button shows at once.
        showButton(0);
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButton(position);
            }
        });
        tvExperience.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // SplashActivity sets the flag just before opening the guide.
                if (SpUtil.getInstance(GuideActivity.this).getBoolean("isFromSplashActivity", false)) {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                }
                // Finishes in both cases, so the guide leaves the back stack whether or not login
                // opens.
                finish();
            }
        });
    }

    /**
     * The button shows on the last page only.
     */
    private void showButton(int position) {
        // Example: with 1 image, length - 1 is 0 and page 0 shows the button; with 3 images, only
        // page 2 would show it.
        tvExperience.setVisibility(position == guideImages.length - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Pages are plain ImageViews that are created and removed on demand, and each view also serves
     * as its page's key object.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // CENTER draws the image unscaled in the middle of the full-size page.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(guideImages[position]);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added once the pager drops the page.
            container.removeView((View) object);
        }
    }
}
