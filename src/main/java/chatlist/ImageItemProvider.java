package chatlist;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.FilterImageView;
import com.lorvevan.wukongim.msgmodel.WKImageContent;

import java.io.File;

import app.chat.ui.MessageClickListener;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;

/** The chat row of an image message (type 2): the image, which opens the image viewer. */
public class ImageItemProvider extends MessageItemProvider {

    /** The image's local file when it is there, else its url; "" for a message with no image. */
    public static String getImageUrl(ChatItem item) {
        if (!(item.wkMsg.baseContentMsgModel instanceof WKImageContent)) return "";
        WKImageContent content = (WKImageContent) item.wkMsg.baseContentMsgModel;
        if (!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()) {
            return content.localPath;
        }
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
        Glide.with(imageView).load(getImageUrl(item)).into(imageView);
        imageView.setOnClickListener(new MessageClickListener(this, item, holder.getBindingAdapterPosition(), imageView, 0));
    }
}
