/*
 * Shows the fragment_empty layout and nothing else: it supplies only a layout id to BaseFragment,
 * and both setup hooks are empty, so it keeps no state.
 */
package com.prisanor.FeiNuoAgent.view.fragment.details;

import android.os.Bundle;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public int getContentViewId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
