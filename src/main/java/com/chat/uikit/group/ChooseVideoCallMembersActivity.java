package com.chat.uikit.group;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the members of the group in the extra "channelID" to call, PAGE_SIZE a page.
 */
public class ChooseVideoCallMembersActivity extends WKBaseActivity {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int initMarker = 0;
    public String channelID;
    public int page = 1;
    public String searchKey = "";
    public final List<GroupMemberEntity> members = new ArrayList<>();
    public ArrayAdapter<String> nameAdapter;

    @Override
    protected HasRootView getViewBinding() {
        channelID = getIntent().getStringExtra("channelID");
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.VISIBLE);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_call_members);
    }

    @Override
    protected void initView() {
        nameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        ListView listView = findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(nameAdapter);
        loadData();
    }

    /** Shows the current page of members matching searchKey: page 1 replaces the rows. */
    public void loadData() {
        if (page == 1) {
            members.clear();
            nameAdapter.clear();
        }
        for (WKChannelMember member : WKAllMembersActivity.pageOfMembers(channelID, searchKey, page)) {
            members.add(new GroupMemberEntity(member));
            nameAdapter.add(WKAllMembersActivity.displayName(member));
        }
    }
}
