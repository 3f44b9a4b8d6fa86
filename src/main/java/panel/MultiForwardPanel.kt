package panel

import android.view.View
import chooser.ChooseItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.uikit.chat.ChatActivity

/**
 * The chat screen's multi-select forward bar: the chooser of target channels (chooseAdapter), the
 * bottom bar, the toolbar and header it swaps with, and what closes it (onDone).
 */
class MultiForwardPanel(
    @JvmField val activity: ChatActivity,
    @JvmField val toolbarView: View,
    @JvmField val headerView: View,
    @JvmField val onDone: () -> Unit,
) {
    @JvmField
    var chooseAdapter: BaseQuickAdapter<ChooseItem, BaseViewHolder>? = null

    @JvmField
    var bottomView: View? = null
}
