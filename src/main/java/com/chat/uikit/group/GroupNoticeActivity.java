/*
 * Edits a group's notice. The group's channel is read from the IM store, and the editor is
 * prefilled from the "notice" extra. The title's save item runs a GroupNoticeCallback. saveNotice
 * shows the loading view and sends the edited text as the "notice" setting for channel.channelID.
 * It then passes the server's code and message to GroupNoticeCallback.onResult. The loading view
 * stays visible until hideTitleRightLoading hides it.
 */
package com.chat.uikit.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.PopupMenuItem;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.HashMap;
import java.util.Map;

import app.chat.forward.ResultListener;
import app.click.GroupNoticeCallback;
import group.GroupModelHolder;
import group.GroupService;


/**
 * Edits the notice of the group in the extra "channelID"; the extra "notice" is the current one.
 */
public class GroupNoticeActivity extends WKBaseActivity {
    public WKChannel channel;

    @Override
    protected HasRootView getViewBinding() {
        String channelID = getIntent().getStringExtra("channelID");
        channel = WKIM.getInstance().getChannelManager().getChannel(channelID, (byte) 2);
        // A bare channel holding only the id keeps channel non-null, so saveNotice can read
        // channelID even when the group is not stored locally.
        if (channel == null) channel = new WKChannel(channelID, (byte) 2);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        ((EditText) view.findViewById(R.id.contentEt)).setText(getIntent().getStringExtra("notice"));
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_notice);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.group_save), 0, new GroupNoticeCallback(this));
    }

    /** Hides the indicator shown while the change is being saved. */
    public void hideTitleRightLoading() {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
    }

    /** Sends the edited notice; GroupNoticeCallback closes the screen or shows the reason. */
    public static void saveNotice(GroupNoticeActivity activity) {
        String notice = ((EditText) activity.findViewById(R.id.contentEt)).getText().toString();
        activity.findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        Map<String, Object> body = new HashMap<>();
        // The text goes as typed, empty included, and the body holds only this key.
        body.put("notice", notice);
        // A new GroupNoticeCallback receives the server result; it is a separate instance from the
        // one on the title item.
        ResultListener callback = new GroupNoticeCallback(activity);
        GroupModelHolder.instance.requestStatus(WKBaseModel.createService(GroupService.class)
                .updateSetting(activity.channel.channelID, body), callback::onResult);
    }
}
