package com.chat.uikit.group;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.PopupMenuItem;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.adapter.DelegatingAdapter;
import app.click.ChannelRefresher;
import app.click.GroupQrCallback;
import app.dispatch.ActionDispatcher;
import group.GroupModelHolder;
import group.GroupService;
import groupinfo.GroupInfoListener;
import groupqr.GroupQrListener;

/**
 * The QR code that joins the group in the extra "channelID", with its expiry, as the server
 * gives them.
 */
public class GroupQrActivity extends WKBaseActivity implements GroupQrListener, GroupInfoListener {
    public String groupId;
    public String qrcode;

    @Override
    protected HasRootView getViewBinding() {
        groupId = getIntent().getStringExtra("channelID");
        View view = getLayoutInflater().inflate(R.layout.act_group_qr_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_qr);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.group_save), 0, new GroupQrCallback(this));
    }

    @Override
    protected void initView() {
        refreshQrCode();
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo("group_qr", new ChannelRefresher(this, 1));
        GroupModelHolder.instance.request(WKBaseModel.createService(GroupService.class).getGroupQr(groupId),
                new DelegatingAdapter(this, 22));
        GroupModelHolder.instance.request(WKBaseModel.createService(GroupService.class).getGroupInfo(groupId),
                new DelegatingAdapter(this, 23));
    }

    @Override
    protected void onDestroy() {
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo("group_qr");
        super.onDestroy();
    }

    /** The server's code for the group arrived: it shows with its expiry; a failure shows its message. */
    @Override
    public void onQrResult(String msg, int code, String qrcode, int day, String expire) {
        if (code != 200) {
            showToast(msg);
            return;
        }
        this.qrcode = qrcode;
        ((TextView) findViewById(R.id.expireTv)).setText(expire);
        refreshQrCode();
    }

    /** The group's info arrived and was stored, which redraws the name; a failure shows its message. */
    @Override
    public void onGroupInfo(int code, String msg, GroupEntity group) {
        onResult(code, msg);
    }

    @Override
    public void onResult(int code, String msg) {
        if (code != 200) showToast(msg);
    }

    /** Shows the group's current name and draws qrcode, in black on white; no code, no image. */
    public void refreshQrCode() {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(groupId, (byte) 2);
        ((TextView) findViewById(R.id.nameTv)).setText(channel != null && !TextUtils.isEmpty(channel.channelName) ? channel.channelName : groupId);
        ImageView qrIv = findViewById(R.id.qrIv);
        if (TextUtils.isEmpty(qrcode)) {
            qrIv.setImageDrawable(null);
            return;
        }
        qrIv.setImageBitmap(qrBitmap(qrcode));
    }

    /** text as a QR code, black on white, drawn by ActionDispatcher 0; null when it cannot be encoded. */
    public static Bitmap qrBitmap(String text) {
        return (Bitmap) new ActionDispatcher(0).invoke(text);
    }

    /** Writes the shown code as a PNG into the app's pictures folder and says so. */
    public static void saveQrCode(GroupQrActivity activity) {
        ImageView qrIv = activity.findViewById(R.id.qrIv);
        if (!(qrIv.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) qrIv.getDrawable()).getBitmap();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "group_qr_" + activity.groupId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            activity.showToast(R.string.saved_album);
        } catch (IOException e) {
            activity.showToast(R.string.save_failed);
        }
    }
}
