/*
 * A single object serves five callback interfaces, and each callback casts the same host to a
 * different type. A crop result returns the image path to the caller, and a network call factory
 * hands back the host as the listener. An image search click opens a viewer over all image
 * results, and a member search selection sends an event to show the message in the chat. An
 * agreement dialog click either starts the app or closes it. An instance therefore works only for
 * the callback whose host type it was built with.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.camera2.internal.StartupTask;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.base.act.WKCropImageActivity;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.ImagePopupBottomSheetItem;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.chat.uikit.chat.search.member.SearchWithMemberActivity;
import com.test.demo2.MainActivity;
import com.lorvevan.wukongim.WKIM;

import app.chat.forward.ShowChatEvent;
import app.core.util.VariantHolder;
import event.EventDispatcher;
import app.listener.AdapterCallback;
import app.listener.AdapterListener;
import app.popup.PopupManagerHolder;
import app.popup.IndexClickListener;
import app.popup.PopupManager;
import app.popup.ResultCallback;
import appcontext.AppContextHolder;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class MultiCallbackHandler
implements AdapterListener,
AdapterCallback,
IndexClickListener,
ResultCallback,
EventListener.Factory {
    /**
     * Owner object whose runtime type has to match the callback that runs, or the cast in that
     * method throws ClassCastException.
     */
    public final Object host;

    public MultiCallbackHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onResult(String imagePath) {
        WKCropImageActivity activity = (WKCropImageActivity)this.host;
        activity.getClass();
        Intent data = new Intent();
        data.putExtra("path", imagePath);
        // The caller reads the cropped image path from the "path" extra.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public EventListener create(Call call) {
        // Every call gets the same listener instance, which is the host itself.
        return (EventListener)this.host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchWithImgActivity activity = (SearchWithImgActivity)this.host;
        SearchResultItem imageItem = (SearchResultItem)adapter.getData().get(position);
        if (imageItem == null) return;
        // Only image rows (type 0) open the viewer; null entries and date rows are ignored.
        if (imageItem.itemType != 0) return;
        String imagePath = imageItem.imagePath;
        ImageView imageView = (ImageView)view;
        ArrayList images = new ArrayList();
        ArrayList urls = new ArrayList();
        ArrayList imageViews = new ArrayList();
        int currentPosition = 0;
        int i = 0;
        int size = activity.adapter.getData().size();
        // Builds parallel lists of image items, their paths and their views in adapter order,
        // skipping date rows, so index k in each list describes the same image.
        while (i < size) {
            if (((SearchResultItem)activity.adapter.getData().get(i)).itemType == 0) {
                images.add((SearchResultItem)activity.adapter.getData().get(i));
                urls.add(((SearchResultItem)activity.adapter.getData().get(i)).imagePath);
                imageViews.add((ImageView)activity.adapter.getViewByPosition(i, R.id.imageView));
            }
            ++i;
        }
        int j = 0;
        // The viewer starts at the first image whose path equals the tapped one, or at 0 if none
        // matches. For example, rows [date, A, B, date, C] with C tapped give images [A, B, C] and
        // a position of 2.
        while (true) {
            if (j >= images.size()) break;
            if (((SearchResultItem)images.get(j)).imagePath.equals(imagePath)) {
                currentPosition = j;
                break;
            }
            ++j;
        }
        ArrayList menu = new ArrayList();
        // Both menu entries share the filtered image list, so the viewer's index selects the item;
        // action 0 forwards it and action 1 opens it in the chat.
        menu.add(new ImagePopupBottomSheetItem(activity.getString(R.string.forward), R.mipmap.msg_forward, new ImageMenuClick(activity, images, 0)));
        menu.add(new ImagePopupBottomSheetItem(activity.getString(R.string.uikit_go_to_chat_item), R.mipmap.msg_message, new ImageMenuClick(activity, images, 1)));
        PopupManager manager = PopupManagerHolder.instance;
        VariantHolder holder = new VariantHolder(activity, images, 12);
        PopupManager.showImageViewer(activity, null, urls, imageViews, imageView, currentPosition, menu, holder, null);
    }

    @Override
    public void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        SearchWithMemberActivity activity = (SearchWithMemberActivity)this.host;
        GlobalMessage message = (GlobalMessage)adapter.getData().get(position);
        if (message == null) return;
        // The message's order sequence is looked up from its sequence number and channel. It is
        // then sent with the activity's channel id in a ShowChatEvent under the
        // chat_show_chat_view key.
        long order = WKIM.getInstance().getMsgManager().getMessageOrderSeq(message.getMessage_seq(), message.getChannel().getChannel_id(), message.getChannel().getChannel_type());
        ShowChatEvent holder = new ShowChatEvent(activity, activity.channelId, (byte)2, order, false);
        EventDispatcher.instance.dispatch(holder, "chat_show_chat_view");
    }

    @Override
    public void onClick(int which) {
        MainActivity activity = (MainActivity)this.host;
        // Button 1 accepts. The agreement flag is stored with commit(), which writes
        // synchronously, before the startup task runs and the next screen opens. Any other value
        // closes the activity.
        if (which == 1) {
            PreferencesStore.getInstance().editor.putBoolean("show_agreement_dialog", false).commit();
            StartupTask starter = AppContextHolder.initTask;
            starter.start((String)starter.processName, (Application)starter.application);
            activity.routeToNextScreen();
        } else {
            activity.finish();
        }
    }
}
