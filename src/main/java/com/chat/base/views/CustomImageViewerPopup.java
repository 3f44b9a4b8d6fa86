package com.chat.base.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.chat.base.entity.ImagePopupBottomSheetItem;
import com.chat.base.ui.components.BottomSheet;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.forward.ImageResult;
import app.chat.menu.MessageHandler;
import app.image.ImageLoader;
import app.popup.MediaScanCallback;
import app.popup.QrCodeImageTarget;
import app.popup.ViewClickListener;
import cn.txjdsk.tongxin.R;
import event.EventDispatcher;
import msgmenu.MsgActionListener;
import popup.MenuPopup;

/**
 * The app's image viewer: the pager over the images plus a sheet of actions on the image shown.
 * The actions are the caller's sheet items when it gave some; otherwise forward, save, locate and
 * favourite, the message ones going to the chat's MsgActionListener. Last comes the entry that
 * reads the QR code in the image, shown once the image turns out to hold one.
 */
public class CustomImageViewerPopup extends ImageViewerPopupView {
    public final int classGuid;
    public final WKMsg msg;
    public final ArrayList<ImagePopupBottomSheetItem> menuItems;
    public final ImageViewerCallback listener;
    /** Set when the viewer was opened from a chat; receives the message actions. */
    public MsgActionListener imageMenuListener;

    public CustomImageViewerPopup(Context context, int classGuid, WKMsg msg, ArrayList menuItems, ImageViewerCallback listener) {
        super(context);
        this.classGuid = classGuid;
        this.msg = msg;
        this.menuItems = menuItems;
        this.listener = listener;
        if (listener instanceof MsgActionListener) {
            this.imageMenuListener = (MsgActionListener) listener;
        }
    }

    public List<Object> getImages() {
        return urls;
    }

    /** Opens the action sheet for the image at position. */
    public void onImageClick(final int position, final Object image) {
        // The sheet closes itself after a tap.
        final BottomSheet sheet = new BottomSheet(getContext(), false);
        if (menuItems != null && !menuItems.isEmpty()) {
            CharSequence[] texts = new CharSequence[menuItems.size()];
            int[] icons = new int[menuItems.size()];
            for (int i = 0; i < menuItems.size(); i++) {
                texts[i] = menuItems.get(i).getText();
                icons[i] = menuItems.get(i).getIcon();
            }
            sheet.items = texts;
            sheet.itemIcons = icons;
            sheet.itemClickListener = (dialog, which) -> {
                menuItems.get(which).getIClick().onClick(position);
            };
        } else {
            Context context = getContext();
            sheet.items = new CharSequence[]{context.getString(R.string.forward), context.getString(R.string.save_img),
                    context.getString(R.string.uikit_go_to_chat_item), context.getString(R.string.favorite)};
            sheet.itemIcons = new int[]{R.mipmap.msg_forward, 0, R.mipmap.msg_message, 0};
            // Forward, save, locate and favourite are the viewer menu's actions 0, 1, 2 and 3.
            sheet.itemClickListener = (dialog, which) -> {
                com.bumptech.glide.load.engine.TripleHolder holder = new com.bumptech.glide.load.engine.TripleHolder();
                holder.first = position;
                holder.second = image;
                holder.third = this;
                new ViewClickListener(new MessageHandler(new MenuPopup(sheet::dismiss), 9), holder, which).onClick(null);
            };
        }
        final int qrIndex = sheet.items.length;
        sheet.items = Arrays.copyOf(sheet.items, qrIndex + 1);
        sheet.items[qrIndex] = getContext().getString(R.string.recognise_qr);
        sheet.itemIcons = Arrays.copyOf(sheet.itemIcons, qrIndex + 1);
        final DialogInterface.OnClickListener actions = sheet.itemClickListener;
        final Bitmap[] qrImage = new Bitmap[1];
        // The entry hands the code's image on as the scanner does, so its text is acted on alike.
        sheet.itemClickListener = (dialog, which) -> {
            if (which != qrIndex) actions.onClick(dialog, which);
            else EventDispatcher.instance.dispatch(new ImageResult((AppCompatActivity) getContext(), qrImage[0], true, null), "parse_qrcode");
        };
        sheet.show();
        BottomSheet.BottomSheetCell cell = (BottomSheet.BottomSheetCell) ((ViewGroup) sheet.containerView).getChildAt(qrIndex);
        cell.setVisibility(View.GONE);
        RequestBuilder request = Glide.with(getContext()).asBitmap().load(ImageLoader.source(String.valueOf(image)));
        request.into(new QrCodeImageTarget(getContext(), qrImage, cell));
    }

    /**
     * Copies the image's file into the public Pictures folder on a worker thread, has the media
     * scanner index it and tells the user the outcome.
     */
    public static void saveImage(final CustomImageViewerPopup popup, final String url) {
        final Context context = popup.getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                File source = popup.imageLoader == null ? null : popup.imageLoader.getImageFile(context, url);
                if (source != null && source.exists()) {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!dir.exists()) dir.mkdirs();
                    File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    }
                    MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, new MediaScanCallback());
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int message = saved ? R.string.saved_album : R.string.save_failed;
            main.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
