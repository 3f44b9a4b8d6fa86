package com.chat.uikit.group;

import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

/**
 * The groups the user saved to the contacts.
 */
public class SavedGroupsActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.saved_groups);
    }
}
