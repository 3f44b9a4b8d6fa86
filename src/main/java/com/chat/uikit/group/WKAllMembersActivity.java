package com.chat.uikit.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.base.HasRootView;
import app.callback.MultiCallback;
import app.click.MultiActionClickListener;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.enity.AllGroupMemberEntity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every member of the group in the extra "channelID", PAGE_SIZE a page. With the extra
 * "searchMessages" a tapped member opens the search of that member's messages instead of the
 * member's details.
 */
public class WKAllMembersActivity extends WKBaseActivity {
    public static final int PAGE_SIZE = 20;
    public String channelID;
    public boolean searchMessages;
    public int page = 1;
    public String searchKey = "";
    public BaseQuickAdapter<AllGroupMemberEntity, BaseViewHolder> adapter;

    @Override
    protected HasRootView getViewBinding() {
        channelID = getIntent().getStringExtra("channelID");
        searchMessages = getIntent().getBooleanExtra("searchMessages", false);
        View view = getLayoutInflater().inflate(R.layout.act_member_picker_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_members);
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<AllGroupMemberEntity, BaseViewHolder>(R.layout.item_uikit_name_layout, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AllGroupMemberEntity item) {
                holder.setText(R.id.nameTv, displayName(item.channelMember));
            }
        };
        initAdapter(findViewById(R.id.recyclerView), adapter);
        adapter.setOnItemClickListener((a, v, position) ->
                new MultiActionClickListener(this, position, MultiActionClickListener.ACTION_OPEN_MEMBER).onClick(v));
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnRefreshLoadMoreListener(new MultiCallback(this, 0));
        loadData();
    }

    /** Shows the current page: page 1 replaces the rows, a later page adds to them. */
    public void loadData() {
        List<AllGroupMemberEntity> rows = new ArrayList<>();
        for (WKChannelMember member : pageOfMembers(channelID, searchKey, page)) {
            rows.add(new AllGroupMemberEntity(member));
        }
        if (page == 1) adapter.setList(rows);
        else adapter.addData(rows);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // No more pages once a page comes back short.
        refreshLayout.setEnableLoadMore(rows.size() == PAGE_SIZE);
    }

    /** Remark, then the member's own remark, then name, then uid: the first that is not empty. */
    public static String displayName(WKChannelMember member) {
        if (!TextUtils.isEmpty(member.remark)) return member.remark;
        if (!TextUtils.isEmpty(member.memberRemark)) return member.memberRemark;
        if (!TextUtils.isEmpty(member.memberName)) return member.memberName;
        return member.memberUID;
    }

    /**
     * One page (from 1) of the group's members whose display name contains key, ignoring case; an
     * empty key keeps every member.
     */
    public static List<WKChannelMember> pageOfMembers(String channelID, String key, int page) {
        List<WKChannelMember> found = new ArrayList<>();
        List<WKChannelMember> all = WKIM.getInstance().getChannelMembersManager().getMembers(channelID, (byte) 2);
        String lowerKey = key == null ? "" : key.toLowerCase(Locale.getDefault());
        for (WKChannelMember member : all) {
            if (displayName(member).toLowerCase(Locale.getDefault()).contains(lowerKey)) {
                found.add(member);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
    }
}
