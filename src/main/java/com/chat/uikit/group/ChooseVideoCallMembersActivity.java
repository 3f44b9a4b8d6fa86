package com.chat.uikit.group;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import adapter.ChooseMemberAdapter;

import app.dispatch.ActionRunnable;
import app.ui.binding.RefreshListBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.entity.PopupMenuItem;

/**
 * Picks the members of the group in the extra "channelID" to call, PAGE_SIZE a page; the
 * title bar's action returns their uids in the extra "uids".
 */
public class ChooseVideoCallMembersActivity extends GroupMemberPickerActivity<ChooseMemberAdapter> {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int INIT_MARKER = 0;

    public ChooseVideoCallMembersActivity() {
        super(1);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.sure), 0, () -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("uids", checkedUids()));
            new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 2));
        });
    }

    /** The screen's views. */
    public static RefreshListBinding getBinding(ChooseVideoCallMembersActivity activity) {
        return activity.binding;
    }

    @Override
    protected ChooseMemberAdapter createAdapter() {
        return new ChooseMemberAdapter();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_call_members);
    }
}
