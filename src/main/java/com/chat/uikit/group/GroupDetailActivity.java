package com.chat.uikit.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.forward.DetailItem;
import app.click.ChannelRefresher;
import app.click.RemoveMembersCallback;
import app.dispatch.MultiActionCallback;
import event.EventDispatcher;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import group.GroupModelHolder;
import group.GroupService;

/**
 * The details of the group in the extra "channelID": its name, members (loaded from the app server
 * as it opens) and settings. The title counts the members while groupType (extra "groupType") is 0,
 * an ordinary group.
 */
public class GroupDetailActivity extends WKBaseActivity {
    public String groupId;
    public int groupType;
    public WKChannel groupChannel;
    public TextView titleView;
    /** The group's members as listed on this screen. */
    public GroupMemberAdapter memberAdapter;
    /** This screen's key for its IM listeners, so a second details screen of the same group keeps its own. */
    private static int screens;
    private final String listenerKey = "group_detail" + ++screens;

    @Override
    protected HasRootView getViewBinding() {
        groupId = getIntent().getStringExtra("channelID");
        groupType = getIntent().getIntExtra("groupType", 0);
        View view = getLayoutInflater().inflate(R.layout.act_group_detail_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleView = titleTv;
        titleTv.setText(R.string.chat_info);
    }

    @Override
    protected void initView() {
        groupChannel = WKIM.getInstance().getChannelManager().getChannel(groupId, (byte) 2);
        if (groupChannel == null) groupChannel = new WKChannel(groupId, (byte) 2);
        showChannelInfo();
        updateSettings();
        memberAdapter = new GroupMemberAdapter(new ArrayList<>(
                WKIM.getInstance().getChannelMembersManager().getMembers(groupId, (byte) 2)));
        RecyclerView memberList = findViewById(R.id.memberRecyclerView);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.setAdapter(memberAdapter);
        DetailItem item = new DetailItem(null);
        item.view = findViewById(R.id.manageLayout);
        item.groupNo = groupId;
        for (Object view : EventDispatcher.instance.collect(item, "group_detail_view")) {
            ((LinearLayout) item.view).addView((View) view);
        }
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo(listenerKey, new ChannelRefresher(this, 0));
        WKIM.getInstance().getChannelMembersManager().addOnRemoveChannelMemberListener(listenerKey, new RemoveMembersCallback(this, 0));
        // The members as the app server has them are loaded, then listed and counted.
        GroupModelHolder.instance.syncGroupMembers(groupId, () -> {
            memberAdapter.setList(WKIM.getInstance().getChannelMembersManager().getMembers(groupId, (byte) 2));
            showChannelInfo();
        });
    }

    @Override
    protected void initListener() {
        open(R.id.memberCountTv, WKAllMembersActivity.class);
        open(R.id.nameTv, UpdateGroupNameActivity.class);
        open(R.id.remarkTv, WKSetGroupRemarkActivity.class);
        open(R.id.noticeTv, GroupNoticeActivity.class);
        open(R.id.qrTv, GroupQrActivity.class);
        open(R.id.deleteMembersTv, DeleteGroupMemberActivity.class);
        open(R.id.callMembersTv, ChooseVideoCallMembersActivity.class);
        // The members listed to search one's messages (WKAllMembersActivity's search mode).
        findViewById(R.id.searchMemberTv).setOnClickListener(v -> startActivity(new Intent(this, WKAllMembersActivity.class)
                .putExtra("channelID", groupId).putExtra("searchMessages", true)));
        findViewById(R.id.topTv).setOnClickListener(v -> toggle("stick", groupChannel.top));
        findViewById(R.id.muteTv).setOnClickListener(v -> toggle("mute", groupChannel.mute));
    }

    /** Turns the user's own group setting key (pinned, muted) over at the app server; MultiActionCallback 1 reports back. */
    private void toggle(String key, int current) {
        Map<String, Object> body = new HashMap<>();
        body.put(key, current == 1 ? 0 : 1);
        GroupModelHolder.instance.requestStatus(WKBaseModel.createService(GroupService.class).updateSetting(groupId, body),
                new MultiActionCallback(this, key, 1)::onComplete);
    }

    /** A tap on the view viewId opens screen for this group. */
    private void open(int viewId, Class<?> screen) {
        findViewById(viewId).setOnClickListener(v -> {
            Intent intent = new Intent(this, screen).putExtra("channelID", groupId);
            if (groupChannel.localExtra != null) intent.putExtra("notice", (String) groupChannel.localExtra.get("notice"));
            startActivity(intent);
        });
    }

    /** Shown again (back from the remark or notice screen, say): the group is read again as the app server has it. */
    @Override
    protected void onRestart() {
        super.onRestart();
        GroupModelHolder.instance.refreshGroupInfo(groupId, null);
    }

    @Override
    protected void onDestroy() {
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo(listenerKey);
        WKIM.getInstance().getChannelMembersManager().removeRemoveChannelMemberListener(listenerKey);
        super.onDestroy();
    }

    /** Shows the group's remark, else its name, else its id, and how many members it has. */
    public void showChannelInfo() {
        String name = !TextUtils.isEmpty(groupChannel.channelRemark) ? groupChannel.channelRemark
                : !TextUtils.isEmpty(groupChannel.channelName) ? groupChannel.channelName : groupChannel.channelID;
        ((TextView) findViewById(R.id.nameTv)).setText(name);
        int count = WKIM.getInstance().getChannelMembersManager().getMemberCount(groupId, (byte) 2);
        ((TextView) findViewById(R.id.memberCountTv)).setText(getString(R.string.group_member, count));
        if (groupType == 0) titleView.setText(getString(R.string.chat_info) + "(" + count + ")");
    }

    /** Shows whether the group is pinned and muted. */
    public void updateSettings() {
        ((TextView) findViewById(R.id.topTv)).setText(getString(R.string.chat_top) + ": "
                + getString(groupChannel.top == 1 ? R.string.group_manage_on : R.string.group_manage_off));
        ((TextView) findViewById(R.id.muteTv)).setText(getString(R.string.chat_mute) + ": "
                + getString(groupChannel.mute == 1 ? R.string.group_manage_on : R.string.group_manage_off));
    }

    /**
     * A request made from this screen for value finished: on 200 the group is fetched again, and
     * the stored group's refresh shows it; else the server message.
     */
    public static void onRequestResult(GroupDetailActivity activity, String value, int code, String msg) {
        if (code != 200) {
            activity.showToast(msg);
            return;
        }
        GroupModelHolder.instance.refreshGroupInfo(activity.groupId, null);
    }
}
