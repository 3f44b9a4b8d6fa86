/*
 * Binds each file item's name, size and formatted time into its row, and attaches a popup menu
 * with forward and delete actions to the row's content layout.
 */
package app.files

import app.popup.PopupManagerHolder
import app.popup.WeekdayNames
import cn.txjdsk.tongxin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.entity.PopupMenuItem
import java.util.ArrayList

class FileListAdapter(layoutRes: Int, items: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutRes, items) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a FileItem; any other type throws a ClassCastException here.
        val fileItem = item as FileItem
        holder.setText(R.id.nameTv, fileItem.name)
        holder.setText(R.id.sizeTv, fileItem.sizeText)
        val timeText = WeekdayNames.weekdays.formatTime(fileItem.time)
        holder.setText(R.id.timeTv, timeText)
        // The menu entries are rebuilt on each bind, so the popup always matches the item now
        // shown in this recycled holder.
        val bindPopupData = ArrayList<PopupMenuItem>()
        bindPopupData.add(PopupMenuItem(context.getString(R.string.forward), R.mipmap.msg_forward, ForwardFileClick(fileItem)))
        val deleteText = context.getString(R.string.str_delete)
        val deleteClick = FileDeleteClick(fileItem, this, holder)
        bindPopupData.add(PopupMenuItem(deleteText, R.mipmap.msg_delete, deleteClick))
        PopupManagerHolder.instance.bindPopupMenu(holder.getView(R.id.contentLayout), bindPopupData)
    }
}
