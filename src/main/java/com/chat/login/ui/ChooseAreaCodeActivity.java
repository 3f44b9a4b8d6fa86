package com.chat.login.ui;

import android.content.Intent;
import android.widget.TextView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

import app.binding.base.HasRootView;

/**
 * Lets the user pick the phone number's area code; the pick goes back as the result's "code".
 */
public class ChooseAreaCodeActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        TextView view = new TextView(this);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_area_code);
    }

    public void chooseCode(String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
