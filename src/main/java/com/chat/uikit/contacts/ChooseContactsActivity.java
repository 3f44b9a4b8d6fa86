package com.chat.uikit.contacts;

import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.menu.MessageHandler;
import app.click.ClickListener;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends, for a new group chat (extra "type" 2) or as receivers of forwarded contents
 * (extra "msgContentList"). A row shows the friend's remark or name and whether it is checked; a tap
 * checks or unchecks it, the search box filters the friends, and the checked ones can be saved as a
 * label.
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
        View view = getLayoutInflater().inflate(R.layout.act_choose_contacts_layout, null, false);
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

            @Override
            protected void convert(@NonNull BaseViewHolder holder, FriendUIEntity item, @NonNull List<?> payloads) {
                convert(holder, item);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        initAdapter(recyclerView, adapter);
        // The user's friends in the IM store: personal channels followed and not deleted.
        try (Cursor cursor = WKDBHelper.db().rawQuery("select channel_id from channel where channel_type=? and follow=? and is_deleted=?", new String[]{"1", "1", "0"})) {
            while (cursor.moveToNext()) {
                FriendUIEntity friend = new FriendUIEntity();
                friend.channel = WKIM.getInstance().getChannelManager().getChannel(cursor.getString(0), (byte) 1);
                // No pinyin table here: a name's own letters stand for it.
                if (!TextUtils.isEmpty(friend.channel.channelName)) friend.pying = friend.channel.channelName;
                allList.add(friend);
            }
        }
        contactList.addAll(allList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        MessageHandler searchListener = new MessageHandler(this, 0);
        adapter.setOnItemClickListener((a, view, position) -> {
            String uid = adapter.getData().get(position).channel.channelID;
            // Type 3 picks one friend for a card: the pick goes back to the chat at once.
            if (type != 3) {
                searchListener.onRemove(uid);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("uid", uid));
            finish();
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
        findViewById(R.id.saveLabelBtn).setOnClickListener(new ClickListener(this, 18));
    }
}
