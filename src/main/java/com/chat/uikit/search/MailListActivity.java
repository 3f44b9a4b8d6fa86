package com.chat.uikit.search;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.enity.MailListEntity;

import java.util.List;

/**
 * The phone-book contacts and which of them use the app.
 */
public class MailListActivity extends WKBaseActivity {
    public ArrayAdapter<String> contactAdapter;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.mail_list);
    }

    @Override
    protected void initView() {
        contactAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listView)).setAdapter(contactAdapter);
    }

    /** A 200 result lists each contact as "name phone"; any other code shows msg. */
    public static void handleMailList(MailListActivity activity, int code, String msg, List<MailListEntity> list) {
        if (code != 200) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.contactAdapter.clear();
        if (list == null) return;
        for (MailListEntity entity : list) {
            activity.contactAdapter.add(entity.name + " " + entity.phone);
        }
    }
}
