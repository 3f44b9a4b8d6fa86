package com.chat.uikit.group;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkable list of the members of the group in the extra "channelID", PAGE_SIZE a page; the
 * subclasses give the title.
 */
public abstract class GroupMemberPickerActivity extends WKBaseActivity {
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
