package com.chat.uikit.search;

import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

/**
 * Finds a user by phone number or id to add as a friend.
 */
public class SearchUserActivity extends WKBaseActivity {
    public SearchUserAdapter adapter;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.VISIBLE);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.add_friend);
    }

    @Override
    protected void initView() {
        adapter = new SearchUserAdapter();
        initAdapter(findViewById(R.id.recyclerView), adapter);
    }
}
