/*
 * Lists the saved groups by name. initView attaches the adapter to the recycler view and sets the
 * tap listener, then asks GroupService for the saved groups and fills the adapter with the result.
 * The list stays empty until that request succeeds. On failure it stays empty and the server's
 * message is shown.
 */
package com.chat.uikit.group;

import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CallbackWrapper;
import group.GroupModelHolder;
import group.GroupService;
import requests.RequestResultListener;

/**
 * The groups the user saved to the contacts; a tap opens the group's chat.
 */
public class SavedGroupsActivity extends WKBaseActivity {
    /** The saved groups, one name a row. */
    public final BaseQuickAdapter<GroupEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<GroupEntity, BaseViewHolder>(R.layout.item_uikit_name_layout, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder holder, GroupEntity item) {
                    // Each row shows only the group's name, in nameTv of the item layout.
                    holder.setText(R.id.nameTv, item.name);
                }
            };

    @Override
    protected HasRootView getViewBinding() {
        // The view is inflated without a parent, and the lambda returns that same view as the root
        // every time it is asked.
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.saved_groups);
    }

    @Override
    protected void initView() {
        initAdapter(findViewById(R.id.recyclerView), adapter);
        adapter.setOnItemClickListener(new CallbackWrapper(this, 0));
        GroupModelHolder.instance.request(WKBaseModel.createService(GroupService.class).getSavedGroups(), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast unchecked to a list of GroupEntity, and setList replaces any
                // rows already there.
                adapter.setList((List<GroupEntity>) result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the server's msg is shown; the list keeps whatever rows it had.
                showToast(msg);
            }
        });
    }
}
