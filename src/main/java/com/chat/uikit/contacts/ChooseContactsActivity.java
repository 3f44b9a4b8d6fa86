package com.chat.uikit.contacts;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends, for a new group chat (extra "type" 2) or as receivers of forwarded contents
 * (extra "msgContentList"). A row shows the friend's remark or name and whether it is checked.
 */
public class ChooseContactsActivity extends WKBaseActivity {
    public int type;
    public ArrayList<Parcelable> msgContentList;
    /** Every friend, as loaded; the adapter shows these or the ones a search kept. */
    public final List<FriendUIEntity> allList = new ArrayList<>();
    /** The rows offered for checking. */
    public final List<FriendUIEntity> contactList = new ArrayList<>();
    public BaseQuickAdapter<FriendUIEntity, BaseViewHolder> adapter;

    @Override
    protected HasRootView getViewBinding() {
        type = getIntent().getIntExtra("type", 0);
        msgContentList = getIntent().getParcelableArrayListExtra("msgContentList");
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_contacts);
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<FriendUIEntity, BaseViewHolder>(R.layout.item_uikit_name_layout, contactList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, FriendUIEntity item) {
                CheckedTextView nameTv = holder.getView(R.id.nameTv);
                nameTv.setText(TextUtils.isEmpty(item.channel.channelRemark) ? item.channel.channelName : item.channel.channelRemark);
                nameTv.setChecked(item.check);
                nameTv.setEnabled(item.isCanCheck);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        initAdapter(recyclerView, adapter);
    }
}
