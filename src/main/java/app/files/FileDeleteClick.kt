package app.files

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.entity.PopupMenuItem

/** Deletes a file row: takes the item out of the adapter's list. */
class FileDeleteClick(
    val item: FileItem,
    val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    val holder: BaseViewHolder,
) : PopupMenuItem.IClick {
    override fun onClick() {
        adapter.remove(item)
    }
}
