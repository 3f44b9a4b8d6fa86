package com.chat.uikit.group;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The QR code that joins the group in the extra "channelID". The code text comes in the extra
 * "qrcode", its expiry text in "expire".
 */
public class GroupQrActivity extends WKBaseActivity {
    public String groupId;
    public String qrcode;

    @Override
    protected HasRootView getViewBinding() {
        groupId = getIntent().getStringExtra("channelID");
        qrcode = getIntent().getStringExtra("qrcode");
        View view = getLayoutInflater().inflate(R.layout.act_group_qr_layout, null, false);
        TextView expireTv = view.findViewById(R.id.expireTv);
        expireTv.setText(getIntent().getStringExtra("expire"));
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_qr);
    }

    @Override
    protected void initView() {
        refreshQrCode();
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

    /** text as a QR code, black on white; null when it cannot be encoded. */
    public static Bitmap qrBitmap(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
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
