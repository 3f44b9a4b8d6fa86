/*
 * Binds image message rows and supplies the image source lookup that GifItemProvider also uses.
 * convert first draws the common row parts through showRow, then either loads the image at once
 * or, for a flame image not yet on the device, downloads it into a cache file named after the
 * message's clientMsgNO. RunningDownloads, keyed by that same number, keeps a row that is bound
 * again mid-download from starting a second download.
 */
package chatlist;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.FilterImageView;
import com.lorvevan.wukongim.msgmodel.WKImageContent;
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;

import java.io.File;

import app.chat.ui.MessageClickListener;
import app.chat.ui.SecretTimerProgressListener;
import app.download.UrlFileDownload;
import download.RunningDownloads;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;

/** The chat row of an image message (type 2): the image, which opens the image viewer. */
public class ImageItemProvider extends MessageItemProvider {

    /** The image's (or GIF's) local file when it is there, else its url; "" for a message with no image. */
    public static String getImageUrl(ChatItem item) {
        if (!(item.wkMsg.baseContentMsgModel instanceof WKMediaMessageContent)) return "";
        WKMediaMessageContent content = (WKMediaMessageContent) item.wkMsg.baseContentMsgModel;
        // A stored local path counts only when it is non-empty and its file still exists; a stale
        // path falls through to the url.
        if (!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()) {
            return content.localPath;
        }
        // A null url becomes "" so callers can test the result with isEmpty instead of a null
        // check.
        return content.url == null ? "" : content.url;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_image_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatItem item) {
        showRow(holder, item);
        FilterImageView imageView = holder.getView(R.id.imageView);
        // A secret (flame) image is fetched into a file first, its progress on the image, then the delete timer.
        File file = new File(imageView.getContext().getCacheDir(), "secret_" + item.wkMsg.clientMsgNO);
        String url = getImageUrl(item);
        // Download only a flame image whose cache file is missing and whose source is a non-empty
        // remote url; a source that is already an existing local file is shown directly.
        boolean fetch = item.wkMsg.flame == 1 && !file.exists() && !url.isEmpty() && !new File(url).exists();
        // The progress and percent views start hidden at every bind; the delete timer shows only
        // for a flame image that needs no download.
        holder.setGone(R.id.progressView, true).setGone(R.id.percentTv, true).setGone(R.id.deleteTimer, item.wkMsg.flame != 1 || fetch);
        // Pointing localPath at the cached file lets later getImageUrl calls return that file.
        if (item.wkMsg.flame == 1 && file.exists()) ((WKImageContent) item.wkMsg.baseContentMsgModel).localPath = file.getPath();
        // Keying on clientMsgNO skips a download already running for this message, e.g. when the
        // row scrolls back into view.
        if (fetch && !RunningDownloads.instance.tasks.containsKey(item.wkMsg.clientMsgNO)) {
            UrlFileDownload.start(url, file, item.wkMsg.clientSeq, item.wkMsg.clientMsgNO, new SecretTimerProgressListener(item,
                    holder.getView(R.id.progressView), holder.getView(R.id.percentTv), holder.getView(R.id.deleteTimer)), () -> {
                ((WKImageContent) item.wkMsg.baseContentMsgModel).localPath = file.getPath();
                Glide.with(imageView).load(file).into(imageView);
            });
        }
        // A downloading row stays empty here and gets its image from the completion callback
        // above.
        if (!fetch) Glide.with(imageView).load(url).into(imageView);
        imageView.setOnClickListener(new MessageClickListener(this, item, holder.getBindingAdapterPosition(), imageView, 0));
    }
}
