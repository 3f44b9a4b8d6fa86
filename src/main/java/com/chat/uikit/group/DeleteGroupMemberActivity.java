package com.chat.uikit.group;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import adapter.DeleteMemberAdapter;

import app.dispatch.ActionRunnable;
import app.ui.binding.RefreshListBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.PopupMenuItem;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;

import group.GroupModelHolder;
import group.GroupService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members to remove from the group in the extra "channelID", PAGE_SIZE a page; the title
 * bar's action removes them.
 */
public class DeleteGroupMemberActivity extends GroupMemberPickerActivity<DeleteMemberAdapter> {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int INIT_MARKER = 0;

    public DeleteGroupMemberActivity() {
        super(0);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.str_delete), 0, () -> removeChecked(this));
    }

    /**
     * Asks the server to remove the checked members; on success they leave the local store (which
     * tells the remove listeners) and the screen closes, else the server message shows.
     */
    public static void removeChecked(DeleteGroupMemberActivity activity) {
        ArrayList<String> uids = activity.checkedUids();
        GroupModelHolder.instance.requestStatus(WKBaseModel.createService(GroupService.class)
                .removeMembers(activity.channelID, uids), (code, msg) -> {
            if (code != 200) {
                activity.showToast(msg);
                return;
            }
            List<WKChannelMember> removed = new ArrayList<>();
            for (String uid : uids) {
                WKChannelMember member = WKIM.getInstance().getChannelMembersManager().getMember(activity.channelID, (byte) 2, uid);
                member.isDeleted = 1;
                removed.add(member);
            }
            WKIM.getInstance().getChannelMembersManager().saveOrUpdateChannelMembers(removed);
            new Handler(Looper.getMainLooper()).post(new ActionRunnable(activity, 4));
        });
    }

    /** The screen's views. */
    public static RefreshListBinding getBinding(DeleteGroupMemberActivity activity) {
        return activity.binding;
    }

    @Override
    protected DeleteMemberAdapter createAdapter() {
        return new DeleteMemberAdapter();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.delete_group_members);
    }
}
