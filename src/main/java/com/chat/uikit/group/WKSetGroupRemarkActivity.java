/*
 * Edits the remark under which the user sees a group. getViewBinding resolves the channel from the
 * intent and prefills the field with its current remark. The title's save item calls saveRemark,
 * which posts the field's text as the "remark" setting for that channel's id. The channel field
 * must be set by getViewBinding before saveRemark reads it.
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

import app.dispatch.CallbackWrapper;
import group.GroupModelHolder;
import group.GroupService;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the remark under which the user sees the group in the extra "channelID".
 */
public class WKSetGroupRemarkActivity extends WKBaseActivity {
    public WKChannel channel;

    @Override
    protected HasRootView getViewBinding() {
        String channelID = getIntent().getStringExtra("channelID");
        channel = WKIM.getInstance().getChannelManager().getChannel(channelID, (byte) 2);
        // With no stored channel, a new one is made from the id alone, so saving still has an id
        // to send.
        if (channel == null) channel = new WKChannel(channelID, (byte) 2);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        ((EditText) view.findViewById(R.id.contentEt)).setText(channel.channelRemark);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_remark);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.group_save), 0, () -> saveRemark(this));
    }

    /** Sends the edited remark; CallbackWrapper 2 closes the screen or shows the reason. */
    public static void saveRemark(WKSetGroupRemarkActivity activity) {
        Map<String, Object> body = new HashMap<>();
        // The text is sent untrimmed, so an empty field sends an empty remark.
        body.put("remark", ((EditText) activity.findViewById(R.id.contentEt)).getText().toString());
        CallbackWrapper callback = new CallbackWrapper(activity, 2);
        // Unlike the rename screen, no loading view is shown here; the outcome goes to the
        // callback's onResult.
        GroupModelHolder.instance.requestStatus(WKBaseModel.createService(GroupService.class)
                .updateSetting(activity.channel.channelID, body), callback::onResult);
    }
}
