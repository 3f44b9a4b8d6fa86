package app.files

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.entity.PopupMenuItem
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent
import java.io.File

/** Deletes a file row: deletes the file from this device and takes the item out of the adapter's list. */
class FileDeleteClick(
    val item: FileItem,
    val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    val holder: BaseViewHolder,
) : PopupMenuItem.IClick {
    override fun onClick() {
        File((item.msg!!.baseContentMsgModel as WKMediaMessageContent).localPath).delete()
        adapter.remove(item)
    }
}
