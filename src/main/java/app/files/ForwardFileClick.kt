/*
 * Forwards a file by dispatching a share action built from the item under the "forward_file" event
 * name.
 */
package app.files

import event.EventDispatcher
import app.share.ShareAction
import com.chat.base.entity.PopupMenuItem

class ForwardFileClick(val item: FileItem) : PopupMenuItem.IClick {
    override fun onClick() {
        val action = ShareAction(15, item)
        EventDispatcher.instance.dispatch(action, "forward_file")
    }
}
