/*
 * Screen for switching the app's optional modules on and off: a list with one FlatCheckBox row per
 * AppModule, with a save button added below it. The module list is loaded through AppCommonModel
 * into AppModuleListener, and row taps go to ActionDispatcher. The adapter's data list is the
 * shared state: what the loader supplies and what taps change is what save writes. Save stores
 * that list as JSON under "app_module", then shows a confirm dialog that AppModuleListener
 * answers.
 */
package com.chat.uikit.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.base.HasRootView;
import app.dispatch.ActionDispatcher;
import app.files.AppModuleListener;
import app.popup.PopupManager;

import cn.txjdsk.tongxin.R;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.AppCommonModel;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.AppModule;
import com.chat.base.ui.components.FlatCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's optional modules, one FlatCheckBox each with its name, checked when the user has it on. The
 * server's list is merged with the user's choices; a tap toggles a module the user may change, and
 * saving keeps the choices and offers to restart the app.
 */
public class AppModulesActivity extends WKBaseActivity {
    public BaseQuickAdapter<AppModule, BaseViewHolder> adapter;
    public Button saveBtn;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        // This screen has no search, so the shared layout's search box is hidden.
        view.findViewById(R.id.searchEt).setVisibility(View.GONE);
        // The button is made in code and added as the last child of the root LinearLayout, so it
        // sits after the list.
        saveBtn = new Button(this);
        saveBtn.setText(R.string.app_modules_save);
        ((LinearLayout) view).addView(saveBtn);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.app_modules);
    }

    @Override
    protected void initView() {
        // Layout id 0 is never inflated, because onCreateDefViewHolder builds each row view in
        // code.
        adapter = new BaseQuickAdapter<AppModule, BaseViewHolder>(0, new ArrayList<>()) {
            @NonNull
            @Override
            protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createBaseViewHolder(new FlatCheckBox(parent.getContext()));
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, AppModule item) {
                // Every row's itemView is the FlatCheckBox made in onCreateDefViewHolder, so this
                // cast holds.
                FlatCheckBox box = (FlatCheckBox) holder.itemView;
                box.setText(item.getName());
                box.setChecked(item.getChecked());
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, AppModule item, @NonNull List<?> payloads) {
                // Payload updates rebind the whole row, so partial change notifications still
                // refresh both the text and the check state.
                convert(holder, item);
            }
        };
        initAdapter(findViewById(R.id.recyclerView), adapter);
        adapter.setOnItemClickListener(new ActionDispatcher(0));
        new AppCommonModel().loadAppModules(new AppModuleListener(this));
    }

    @Override
    protected void initListener() {
        saveBtn.setOnClickListener(v -> {
            // The whole list is written, checked state included, as one JSON string, and it is
            // written before the dialog appears, so the choice is kept whatever the user answers.
            PreferencesStore.getInstance().putString("app_module", JSON.toJSONString(adapter.getData()));
            PopupManager.showConfirmDialog(this, "", getString(R.string.app_modules_restart), true, "", "", 0,
                    new AppModuleListener(this));
        });
    }
}
