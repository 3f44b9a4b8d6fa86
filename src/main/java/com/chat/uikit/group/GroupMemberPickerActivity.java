package com.chat.uikit.group;

import android.view.View;
import android.widget.LinearLayout;

import app.binding.base.HasRootView;
import app.ui.binding.RefreshListBinding;

import cn.txjdsk.tongxin.R;

import adapter.ChooseMemberAdapter;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkable list of the members of the group in the extra "channelID", PAGE_SIZE a page, in a
 * refresh layout; the subclasses give the title and the row adapter.
 */
public abstract class GroupMemberPickerActivity<A extends ChooseMemberAdapter> extends WKBaseActivity {
    public String channelID;
    public int page = 1;
    public String searchKey = "";
    public A adapter;
    RefreshListBinding binding;

    protected abstract A createAdapter();

    @Override
    protected HasRootView getViewBinding() {
        channelID = getIntent().getStringExtra("channelID");
        View view = getLayoutInflater().inflate(R.layout.act_member_picker_layout, null, false);
        binding = new RefreshListBinding((LinearLayout) view, view.findViewById(R.id.emptyTv),
                view.findViewById(R.id.recyclerView), view.findViewById(R.id.refreshLayout));
        return binding;
    }

    @Override
    protected void initView() {
        adapter = createAdapter();
        initAdapter(binding.listView, adapter);
        // A tap toggles a row that may be checked.
        adapter.setOnItemClickListener((a, v, position) -> {
            GroupMemberEntity item = adapter.getData().get(position);
            if (item.isCanCheck == 1) {
                item.checked = item.checked == 1 ? 0 : 1;
                adapter.notifyItemChanged(position, item);
            }
        });
        loadData();
    }

    /** Runs a little after a chosen member was taken out of the choice: the soft keyboard closes. */
    public void onDelayedAction() {
        hideSoftKeyboard();
    }

    /** Shows the current page of members matching searchKey: page 1 replaces the rows. */
    public void loadData() {
        List<GroupMemberEntity> rows = new ArrayList<>();
        for (WKChannelMember member : WKAllMembersActivity.pageOfMembers(channelID, searchKey, page)) {
            rows.add(new GroupMemberEntity(member));
        }
        if (page == 1) adapter.setList(rows);
        else adapter.addData(rows);
        // No more pages once a page comes back short.
        binding.refreshLayout.setEnableLoadMore(rows.size() == WKAllMembersActivity.PAGE_SIZE);
    }
}
