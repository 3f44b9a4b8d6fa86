package com.chat.uikit.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.popup.PopupManager;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.AppCommonModel;
import com.chat.base.config.ChatConfig;
import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.chat.ChatActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import friend.FriendModel;

/**
 * The profile of the user in the extra "uid". "vercode" is the code to add the user as a friend,
 * and "groupID" the group through which the user was found. A friend can get a message or a
 * remark; anyone else but the user can be asked to be a friend.
 */
public class UserDetailActivity extends WKBaseActivity {
    public String uid;
    public String vercode;
    public String groupID;
    private View view;

    @Override
    protected HasRootView getViewBinding() {
        uid = getIntent().getStringExtra("uid");
        vercode = getIntent().getStringExtra("vercode");
        groupID = getIntent().getStringExtra("groupID");
        view = getLayoutInflater().inflate(R.layout.act_user_detail_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.user_info);
    }

    @Override
    protected void initView() {
        ((AvatarView) view.findViewById(R.id.avatarView)).showAvatar(uid, (byte) 1);
        showUser();
        // A user the store does not know yet is fetched, stored, and shown again as the app server knows it.
        if (WKIM.getInstance().getChannelManager().getChannel(uid, (byte) 1) == null) {
            new AppCommonModel().fetchChannelInfo(uid, (byte) 1, (status, msg, entity) -> showUser());
        }
    }

    /** Name or remark from the IM store, and the actions that fit a friend or a stranger. */
    private void showUser() {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, (byte) 1);
        boolean friend = channel != null && channel.follow == 1 && channel.isDeleted == 0;
        String name = uid;
        if (channel != null && !TextUtils.isEmpty(channel.channelRemark)) name = channel.channelRemark;
        else if (channel != null && !TextUtils.isEmpty(channel.channelName)) name = channel.channelName;
        ((TextView) view.findViewById(R.id.nameTv)).setText(name);
        view.findViewById(R.id.sendMsgBtn).setVisibility(friend ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.remarkBtn).setVisibility(friend ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.applyBtn).setVisibility(friend || uid.equals(ChatConfig.getLoginUid()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        view.findViewById(R.id.sendMsgBtn).setOnClickListener(v -> ChatActivity.open(this, uid, (byte) 1));
        view.findViewById(R.id.remarkBtn).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SetUserRemarkActivity.class).putExtra("uid", uid), 1));
        view.findViewById(R.id.applyBtn).setOnClickListener(v -> PopupManager.showInputDialog(this,
                getString(R.string.apply), getString(R.string.input_remark), "", getString(R.string.input_remark), 20,
                text -> FriendModel.instance.applyAddFriend(uid, vercode, text,
                        (code, msg) -> showToast(code == 200 ? getString(R.string.applyed) : msg))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) showUser();
    }
}
