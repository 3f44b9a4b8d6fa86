package com.chat.uikit.setting;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.AppModule;

import java.util.ArrayList;

/**
 * The app's optional modules, one row each with its name, checked when the user has it on;
 * changing them restarts the app.
 */
public class AppModulesActivity extends WKBaseActivity {
    public BaseQuickAdapter<AppModule, BaseViewHolder> adapter;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.GONE);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.app_modules);
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<AppModule, BaseViewHolder>(R.layout.item_uikit_name_layout, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AppModule item) {
                CheckedTextView nameTv = holder.getView(R.id.nameTv);
                nameTv.setText(item.getName());
                nameTv.setChecked(item.getChecked());
            }
        };
        initAdapter(findViewById(R.id.recyclerView), adapter);
    }
}
