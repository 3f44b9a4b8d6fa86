/*
 * Binds each WKChannelMember to Android's built-in one-line item, setting text1 to
 * WKAllMembersActivity.displayName so names read as on the all-members screen. The list passed in
 * is the adapter's data, which GroupDetailActivity later replaces with setList.
 */
package com.chat.uikit.group;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.List;

/**
 * The member rows of the group details screen, one display name a row.
 */
public class GroupMemberAdapter extends BaseQuickAdapter<WKChannelMember, BaseViewHolder> {
    public GroupMemberAdapter(List<WKChannelMember> members) {
        super(android.R.layout.simple_list_item_1, members);
    }

    @Override
    protected void convert(BaseViewHolder holder, WKChannelMember member) {
        ((TextView) holder.getView(android.R.id.text1)).setText(WKAllMembersActivity.displayName(member));
    }
}
