package com.chat.uikit.setting;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The crash logs the crash handler kept, newest first; a tap shows one.
 */
public class ErrorLogsActivity extends WKBaseActivity {
    private final ArrayList<String> names = new ArrayList<>();

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.error_logs);
    }

    @Override
    protected void initView() {
        File dir = new File(com.google.common.reflect.x_2.v());
        String[] files = dir.list((d, name) -> name.startsWith("crash-"));
        if (files != null) names.addAll(Arrays.asList(files));
        // The names start with the crash time, so the reverse order puts the newest first.
        Collections.sort(names, Collections.reverseOrder());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        TextView emptyTv = findViewById(R.id.emptyTv);
        emptyTv.setText(R.string.error_logs_empty);
        listView.setEmptyView(emptyTv);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            File file = new File(dir, names.get(position));
            byte[] log = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(log);
                showSingleBtnDialog(new String(log, "UTF-8"));
            } catch (IOException e) {
                showToast(e.getMessage());
            }
        });
    }
}
