package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;

/**
 * 首页轮播图链接页: the WebView screen of PactH5WashingCarActivity loading "url", without the user
 * agreement title.
 */
public class H5WashingCarActivity extends PactH5WashingCarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This clears the title the parent sets. It runs after super so the parent does not
        // overwrite it.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("");
    }
}
