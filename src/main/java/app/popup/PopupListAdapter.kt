/*
 * Binds string rows into list popups of three kinds and styles them for the current popup. Each
 * public constructor picks a row layout, records the mode and keeps the owning popup; both
 * delegate to the layout constructor, which registers one item delegate. During binding, convert
 * switches on the mode and casts the stored popup to the matching type. For bottom and center
 * lists, that popup's checkedPosition decides between check mark and theme color on one row, or
 * centered text with no marks.
 */
package app.popup

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.txjdsk.tongxin.R

import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.ItemDelegate
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.widget.CheckView

import theme.ThemeColors
import com.lxj.xpopup.util.XPopupUtils

/**
 * The item type is Any?, but every row is cast to String during binding.
 */
class PopupListAdapter : EasyAdapter<Any?> {

    /*  模式。0：attach，1：bottom list， 2：center list */
    var listMode = 0

    /**
     * Holds the row layout passed to the layout constructor; the attach constructor uses the plain
     * text layout, and the bottom/center constructor uses the match variant.
     */
    override val layoutRes: Int
    /**
     * Must be set before binding, because convert reads it for every row; only the two popup
     * constructors assign it.
     */
    lateinit var popupView: BasePopupView

    /*  attach list popup view adapter */
    constructor(
        attachListPopupView: AttachListPopupView,
        data: List<Any?>
    ) : this(R.layout._xpopup_adapter_text, data) {
        this.listMode = 0
        popupView = attachListPopupView
    }

    /* bottom or center list popup view adapter */
    constructor(
        listPopupView: BasePopupView,
        data: List<Any?>,
        listMode: Int
    ) : this(R.layout._xpopup_adapter_text_match, data) {
        // Mode 1 must be paired with a BottomListPopupView; mode 2, and any other value except 0,
        // must be paired with a CenterListPopupView. Mode 0 here would pair the match layout with
        // an AttachListPopupView cast.
        this.listMode = listMode
        popupView = listPopupView
    }

    constructor(layoutId: Int, data: List<Any?>) : super(data) {
        layoutRes = layoutId
        // The delegate is stored under the key equal to the current delegate count, which is the
        // next free key when the keys run from 0; an empty manager places it at 0.
        val delegate = ItemDelegate(this)
        val manager = this.itemDelegateManager
        val delegates = manager.delegates as SparseArray<Any>
        delegates.put(delegates.size(), delegate)
    }

    /**
     * A non-String row throws ClassCastException in every branch.
     */
    override fun convert(holder: ViewHolder, data: Any?, position: Int) {
        when (listMode) {
            0 -> {
                val text = data as String
                holder.getView<TextView>(R.id.tv_text).text = text
                val imageView = holder.getViewOrNull<ImageView>(R.id.iv_image)
                val popup = popupView as AttachListPopupView
                // Attach rows always hide the image, use the dark text color and clear the row
                // container's gravity.
                XPopupUtils.setVisible(imageView, false)
                holder.getView<TextView>(R.id.tv_text).setTextColor(
                    popup.resources.getColor(
                        R.color._xpopup_dark_color
                    )
                )
                holder.getView<LinearLayout>(R.id._ll_temp)
                    .gravity = Gravity.NO_GRAVITY
            }
            1 -> {
                val text = data as String
                holder.getView<TextView>(R.id.tv_text).text = text
                val imageView = holder.getViewOrNull<ImageView>(R.id.iv_image)
                val popup =
                    popupView as BottomListPopupView
                if (imageView != null) imageView.visibility = View.GONE
                holder.getView<TextView>(R.id.tv_text).setTextColor(
                    popup.resources.getColor(
                        R.color._xpopup_dark_color
                    )
                )
                // With checkedPosition 2, row 2 shows the check view and both view and text take
                // the theme color; other rows hide the check and use the title color. Text aligns
                // to END in right-to-left layouts and START otherwise.
                if (popup.checkedPosition != -1) {
                    if (holder.getViewOrNull<View>(R.id.check_view) != null) {
                        holder.getView<View>(R.id.check_view).visibility =
                            if (position == popup.checkedPosition) View.VISIBLE else View.GONE
                        (holder.getView<View>(R.id.check_view) as CheckView).setColor(
                            ThemeColors.themeColor
                        )
                    }
                    (holder.getView<View>(R.id.tv_text) as TextView).setTextColor(
                        if (position == popup.checkedPosition) ThemeColors.themeColor else popup.resources
                            .getColor(R.color._xpopup_title_color)
                    )
                    (holder.getView<View>(R.id.tv_text) as TextView).gravity =
                        if (XPopupUtils.isLayoutRtl(popup.context)) Gravity.END else Gravity.START
                } else {
                    // Without a selection, the check view is hidden and the text is centered,
                    // keeping the dark color set above.
                    if (holder.getViewOrNull<View>(R.id.check_view) != null) {
                        holder.getView<View>(R.id.check_view).visibility =
                            View.GONE
                    }
                    (holder.getView<View>(R.id.tv_text) as TextView).gravity =
                        Gravity.CENTER
                }
            }
            else -> {
                // Mode 2 and every other unmatched value land here, so popupView must be a
                // CenterListPopupView. The styling copies the bottom-list branch.
                val text = data as String
                holder.getView<TextView>(R.id.tv_text).text = text
                val imageView = holder.getViewOrNull<ImageView>(R.id.iv_image)
                val popup =
                    popupView as CenterListPopupView
                if (imageView != null) imageView.visibility = View.GONE
                holder.getView<TextView>(R.id.tv_text).setTextColor(
                    popup.resources.getColor(
                        R.color._xpopup_dark_color
                    )
                )
                if (popup.checkedPosition != -1) {
                    if (holder.getViewOrNull<View>(R.id.check_view) != null) {
                        holder.getView<View>(R.id.check_view).visibility =
                            if (position == popup.checkedPosition) View.VISIBLE else View.GONE
                        (holder.getView<View>(R.id.check_view) as CheckView).setColor(
                            ThemeColors.themeColor
                        )
                    }
                    (holder.getView<View>(R.id.tv_text) as TextView).setTextColor(
                        if (position == popup.checkedPosition) ThemeColors.themeColor else popup.resources
                            .getColor(R.color._xpopup_title_color)
                    )
                    (holder.getView<View>(R.id.tv_text) as TextView).gravity =
                        if (XPopupUtils.isLayoutRtl(popup.context)) Gravity.END else Gravity.START
                } else {
                    if (holder.getViewOrNull<View>(R.id.check_view) != null) {
                        holder.getView<View>(R.id.check_view).visibility =
                            View.GONE
                    }
                    (holder.getView<View>(R.id.tv_text) as TextView).gravity =
                        Gravity.CENTER
                }
            }
        }
    }
}
