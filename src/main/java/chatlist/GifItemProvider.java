package chatlist;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;

/** The chat row of a GIF message (type 3): the GIF, from its local file when it is there, else its url. */
public class GifItemProvider extends MessageItemProvider {

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_image_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatItem item) {
        showRow(holder, item);
        ImageView imageView = holder.getView(R.id.imageView);
        Glide.with(imageView).load(ImageItemProvider.getImageUrl(item)).into(imageView);
    }
}
