/*
 * Edits a group's name. getViewBinding resolves the channel from the intent and prefills the field
 * with its current name. The title's save item calls saveName, which reads the field, shows the
 * loading view and posts the text as the "name" setting for the channel's id. The channel field is
 * set in getViewBinding, and saveName depends on it being set before it reads channelID.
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

import app.dispatch.MultiActionCallback;
import group.GroupModelHolder;
import group.GroupService;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames the group in the extra "channelID".
 */
public class UpdateGroupNameActivity extends WKBaseActivity {
    public WKChannel channel;

    @Override
    protected HasRootView getViewBinding() {
        String channelID = getIntent().getStringExtra("channelID");
        channel = WKIM.getInstance().getChannelManager().getChannel(channelID, (byte) 2);
        // A group missing from the local store still gets a channel object built from the id, so
        // saving has an id to send.
        if (channel == null) channel = new WKChannel(channelID, (byte) 2);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        ((EditText) view.findViewById(R.id.contentEt)).setText(channel.channelName);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.update_group_name);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        // The save item calls saveName with this activity.
        return new PopupMenuItem(getString(R.string.group_save), 0, () -> saveName(this));
    }

    /** Sends the edited name; MultiActionCallback 2 stores it and closes the screen, or shows the reason. */
    public static void saveName(UpdateGroupNameActivity activity) {
        // The text is sent as typed, with no trimming, so an empty field sends an empty name.
        String name = ((EditText) activity.findViewById(R.id.contentEt)).getText().toString();
        // The loading view stays visible until hideTitleRightLoading hides it again.
        activity.findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        MultiActionCallback callback = new MultiActionCallback(activity, name, 2);
        // The body holds only the "name" entry, and requestStatus hands the outcome to the
        // callback's onComplete.
        GroupModelHolder.instance.requestStatus(WKBaseModel.createService(GroupService.class)
                .updateSetting(activity.channel.channelID, body), callback::onComplete);
    }

    /** Hides the indicator shown while the change is being saved. */
    public void hideTitleRightLoading() {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
    }
}
