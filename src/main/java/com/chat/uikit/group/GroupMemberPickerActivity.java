package com.chat.uikit.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.adapter.DelegatingAdapter;
import app.binding.base.HasRootView;
import app.callback.MultiCallback;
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
    /** 1 on the video-call picker, 0 on the delete-member screen: the kind of the screen's MultiCallback. */
    public final int kind;
    public MultiCallback searchListener;

    protected GroupMemberPickerActivity(int kind) {
        this.kind = kind;
    }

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
        searchListener = new MultiCallback(this, kind);
        // A tap on the video-call picker toggles the row; on the delete screen it checks an
        // unchecked row and takes a checked one out of the choice.
        adapter.setOnItemClickListener((a, v, position) -> {
            GroupMemberEntity item = adapter.getData().get(position);
            if (kind == 1 || item.checked == 1) {
                searchListener.onMemberSelected(item.member.memberUID);
            } else if (item.isCanCheck == 1) {
                item.checked = 1;
                adapter.notifyItemChanged(position, item);
            }
        });
        ((EditText) findViewById(R.id.searchEt)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchListener.onSearch(s.toString());
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new DelegatingAdapter(this, kind == 1 ? 2 : 0));
        loadData();
    }

    /** The uids of the checked rows. */
    public ArrayList<String> checkedUids() {
        ArrayList<String> uids = new ArrayList<>();
        for (GroupMemberEntity item : adapter.getData()) {
            if (item.checked == 1) uids.add(item.member.memberUID);
        }
        return uids;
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
        binding.refreshLayout.finishLoadMore();
        // No more pages once a page comes back short.
        binding.refreshLayout.setEnableLoadMore(rows.size() == WKAllMembersActivity.PAGE_SIZE);
    }
}
