package app.files

import app.events.ActionRegistry
import app.share.ShareAction
import com.chat.base.entity.PopupMenuItem

class ForwardFileClick(val item: FileItem) : PopupMenuItem.IClick {
    override fun onClick() {
        val action = ShareAction(15)
        // Forwarding is routed through the registry under the key "forward_file".
        ActionRegistry.instance.dispatch(action, "forward_file")
    }
}
