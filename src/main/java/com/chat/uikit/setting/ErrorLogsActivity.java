/*
 * Lists the files in the crash directory whose names start with "crash-", sorted in descending
 * name order, and shows one file's full text in a dialog when its row is tapped. names is both the
 * sorted list and the adapter's data, so a row's position indexes the file it shows. A read
 * failure shows the exception's message instead.
 */
package com.chat.uikit.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.base.HasRootView;
import app.ui.binding.ActCommonListBinding;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
        return ActCommonListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.error_logs);
    }

    @Override
    protected void initView() {
        File dir = new File(com.google.common.reflect.FilesAndWorkScheduler.crashDir());
        String[] files = dir.list((d, name) -> name.startsWith("crash-"));
        // File.list returns null when the directory is missing or cannot be read; names then stays
        // empty and the empty view shows.
        if (files != null) names.addAll(Arrays.asList(files));
        // The names start with the crash time, so the reverse order puts the newest first.
        Collections.sort(names, Collections.reverseOrder());
        ActCommonListBinding binding = (ActCommonListBinding) wkVBinding;
        // The adapter gets names itself, so the sort above decides the order shown.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, names) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String name) {
                holder.setText(android.R.id.text1, name);
            }
        };
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(adapter);
        binding.emptyView.setText(R.string.error_logs_empty);
        binding.emptyView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setOnItemClickListener((a, v, position) -> {
            File file = new File(dir, names.get(position));
            // The buffer is sized to the file's length at tap time; readFully must fill it
            // exactly, and throws EOFException, an IOException, if the file turns out shorter.
            byte[] log = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(log);
                // new String with a charset name can throw UnsupportedEncodingException, which is
                // also an IOException and is caught below.
                showSingleBtnDialog(new String(log, "UTF-8"));
            } catch (IOException e) {
                showToast(e.getMessage());
            }
        });
    }
}
