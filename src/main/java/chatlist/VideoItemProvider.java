/*
 * Binds video message rows: the cover, the length as minutes and seconds, and a tap that opens the
 * player on the local file or the remote source.
 */
package chatlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.act.PlayVideoActivity;
import com.lorvevan.wukongim.msgmodel.WKVideoContent;

import java.io.File;
import java.util.Locale;

import app.image.ImageLoader;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;

/** The chat row of a video message (type 5): its cover and length; a tap plays it in PlayVideoActivity. */
public class VideoItemProvider extends MessageItemProvider {

    /**
     * True only for a non-empty path whose file exists.
     */
    private static boolean here(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_video_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatItem item) {
        showRow(holder, item);
        WKVideoContent video = (WKVideoContent) item.wkMsg.baseContentMsgModel;
        ImageView cover = holder.getView(R.id.imageView);
        ImageLoader.display(cover.getContext(), here(video.coverLocalPath) ? video.coverLocalPath : video.cover, cover);
        // The length is in seconds, so 125 shows as "02:05"; Locale.ROOT keeps the digits ASCII.
        holder.setText(R.id.durationTv, String.format(Locale.ROOT, "%02d:%02d", video.second / 60, video.second % 60));
        cover.setOnClickListener(v -> {
            Context context = v.getContext();
            // A local file goes to the player as a file Uri string, otherwise the url is passed
            // through ImageLoader.source.
            String url = here(video.localPath) ? Uri.fromFile(new File(video.localPath)).toString() : ImageLoader.source(video.url);
            context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("url", url)
                    .putExtra("clientMsgNo", item.wkMsg.clientMsgNO));
        });
    }
}
