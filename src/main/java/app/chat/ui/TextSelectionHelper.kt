/*
 * Runs a custom text selection on an EmojiTextView inside a chat bubble. Long clicks lead to
 * selectAt or selectAll. updateSelection stores the range, moves one background highlight span and
 * recolors ColorSpans inside and outside it. showHandle places the handle windows, and showMenu
 * either places the action menu over the selection or, when the whole text is selected, opens the
 * provider's message menu. The required order is clearHighlight, handle creation, picking up
 * spannableText, updateSelection, then showHandle and showMenu, since each later step reads the
 * selection the earlier ones set. release detaches the view listeners and drops the windows.
 */
package app.chat.ui

import android.content.Context
import android.content.res.Resources
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Magnifier
import android.widget.PopupWindow
import android.widget.TextView
import androidx.camera.core.impl.utils.executor.MergedStaticHelpers
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.UiUtils
import callbacks.SelectionCallback
import selection.DismissRunnable
import provider.MessageItemProvider
import app.touch.TouchPositionRecorder
import event.EventDispatcher
import spans.ColorSpan
import spans.SpanPatterns
import java.util.LinkedList
import java.util.regex.Pattern

class TextSelectionHelper(builder: BubbleMenuBuilder) {
    @JvmField
    var handle1Active = false

    @JvmField
    var touchScrolling = false

    @JvmField
    var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    @JvmField
    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    @JvmField
    var rootTouchListener: View.OnTouchListener? = null

    /**
     * Read with !! when the select-all path opens the message menu, so it must be set before that
     * path runs.
     */
    @JvmField
    var touches: FloatArray? = null

    @JvmField
    var startHandle: SelectionHandle? = null

    @JvmField
    var endHandle: SelectionHandle? = null

    @JvmField
    var popup: SelectionMenuPopup? = null

    @JvmField
    var magnifier: Magnifier? = null

    @JvmField
    var selectListener: MessageSelectListener? = null

    /**
     * The text view's text when it is Spannable, picked up by selectAll and selectAt. While it is
     * null, updateSelection changes no spans.
     */
    @JvmField
    var spannableText: Spannable? = null

    @JvmField
    var implicitHandle = 0

    @JvmField
    var explicitHandle = 0

    @JvmField
    var clickHandle = 0

    /**
     * A single highlight span, created lazily by updateSelection and removed and nulled by
     * clearSpans.
     */
    @JvmField
    var selectionSpan: BackgroundColorSpan? = null

    @JvmField
    val selection = TextSelection()

    @JvmField
    var callbacks: LinkedList<*> = LinkedList<Any?>()

    /**
     * True while no selection is active. selectAll and selectAt set it to false, and
     * clearHighlight sets it back.
     */
    @JvmField
    var prepared = true

    /** Ends a selection that scrolling hid; PreDrawListener posts it. */
    @JvmField
    val dismissRunnable = DismissRunnable(this)

    /** The text view's window x, kept once PreDrawListener has read it (0 until then). */
    @JvmField
    var textViewWindowX = 0

    @JvmField
    val textView: EmojiTextView

    @JvmField
    val context: Context

    /**
     * Serves both as the highlight background and as the color given to ColorSpans inside the
     * selection.
     */
    @JvmField
    val handleColor: Int

    @JvmField
    val textColor: Int

    @JvmField
    val lineSpacing: Boolean

    /**
     * The value 1 stops selectAt right after clearing and makes showMenu show nothing.
     */
    @JvmField
    val selectMode: Int

    @JvmField
    val clickable: Boolean

    @JvmField
    val enabled: Boolean

    @JvmField
    val swipeThreshold: Int

    /**
     * The number of characters a long click selects before any growth in selectAt.
     */
    @JvmField
    val initialSelectionLength: Int

    @JvmField
    val dismissDelay: Int

    @JvmField
    val selectAllMenu: Boolean

    /**
     * Its size sets the menu width in showMenu at 52dp per item.
     */
    @JvmField
    val menuItems: LinkedList<*>

    @JvmField
    val textSizePx: Int

    @JvmField
    val selectionCallback: SelectionCallback

    /**
     * Bubble and text view each get their own one-point touch array, shared by a recorder and a
     * long-click listener so the long click can read where the finger was.
     */
    init {
        val bubbleView: View = builder.bubble
        textView = builder.textView
        textView.text.toString()
        context = textView.context
        handleColor = builder.backgroundColor
        textColor = builder.textColor
        lineSpacing = true
        selectMode = builder.selectedIndex
        clickable = builder.clickable
        enabled = true
        swipeThreshold = 3
        initialSelectionLength = 2
        dismissDelay = 100
        selectAllMenu = builder.showing
        menuItems = builder.labels
        callbacks = builder.callbacks
        textSizePx = UiUtils.dpToPx(builder.textSize)
        // Each view records its last touch point so the long click can use it
        val bubbleTouch = arrayOf(FloatArray(2))
        bubbleView.setOnTouchListener(TouchPositionRecorder(bubbleTouch, 3))
        bubbleView.setOnClickListener(SelectionClickListener(this, 0))
        bubbleView.setOnLongClickListener(SelectionLongClickListener(this, bubbleTouch, 0))
        val textTouch = arrayOf(FloatArray(2))
        textView.setOnTouchListener(TouchPositionRecorder(textTouch, 4))
        textView.setOnClickListener(SelectionClickListener(this, 1))
        textView.setOnLongClickListener(SelectionLongClickListener(this, textTouch, 1))
        // Touches on the text go through SelectionMovementMethod bound to this helper.
        textView.movementMethod = SelectionMovementMethod(this)
        selectionCallback = SelectionCallback(this, 1)
    }

    /**
     * After release, handles and popup are null. A later selectAll or selectAt creates new
     * handles, and showMenu creates a new popup.
     */
    fun release() {
        val view: View = textView
        view.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        view.rootView.setOnTouchListener(null)
        clearHighlight()
        this.startHandle = null
        this.endHandle = null
        this.popup = null
    }

    /**
     * Both selection entry points call this first, so an old highlight, its windows and its span
     * colors are gone before a new range is set.
     */
    fun clearHighlight() {
        this.prepared = true
        this.touchScrolling = false
        startHandle?.dismiss()
        endHandle?.dismiss()
        magnifier?.dismiss()
        popup?.dismiss()
        clearSpans()
    }

    /**
     * Every ColorSpan is reset to color 0 and the highlight span is removed. spannableText itself
     * is kept for the next selection.
     */
    fun clearSpans() {
        spannableText?.let { recolorSpans(it, 0) }
        selection.text = null
        val text = spannableText
        if (text != null) {
            val span = selectionSpan
            if (span != null) {
                text.removeSpan(span)
                selectionSpan = null
            }
        }
    }

    // -1 keeps the current boundary
    fun updateSelection(start: Int, end: Int) {
        val selection = this.selection
        if (start != -1) {
            selection.start = start
        }
        if (end != -1) {
            selection.end = end
        }
        val oldStart = selection.start
        val oldEnd = selection.end
        // Handles that crossed are swapped back into order. For example, start 8 and end 3 become
        // 3..8.
        if (oldStart > oldEnd) {
            selection.start = oldEnd
            selection.end = oldStart
        }
        if (spannableText != null) {
            if (selectionSpan == null) {
                selectionSpan = BackgroundColorSpan(handleColor)
            }
            // start and end must lie within the text, since subSequence and setSpan use them
            // directly.
            selection.text = spannableText!!.subSequence(selection.start, selection.end).toString()
            // The same span object is reused, so setting it again moves the highlight instead of
            // adding a second one.
            spannableText!!.setSpan(selectionSpan, selection.start, selection.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val listener = selectListener
            if (listener != null) {
                // The selected text is handed to the provider of the message being selected.
                listener.provider.selectedText = selection.text as String
            }
            // The text is split at the two boundaries. ColorSpans before and after get 0, and
            // those inside get handleColor.
            recolorSpans(spannableText!!.subSequence(0, selection.start) as Spannable, 0)
            recolorSpans(spannableText!!.subSequence(selection.start, selection.end) as Spannable, handleColor)
            recolorSpans(spannableText!!.subSequence(selection.end, spannableText!!.length) as Spannable, 0)
        }
    }

    /**
     * x comes from the layout's horizontal position at the handle's offset and y from that line's
     * bottom. Both are moved by the text view's window location and top padding. The start handle
     * is shifted left by its own width so it ends at the offset. Needs a laid-out text view and a
     * non-null handle.
     */
    fun showHandle(handle: SelectionHandle?) {
        val layout = textView.layout
        val selectionHandle = handle!!
        val location = selectionHandle.location
        val owner = selectionHandle.helper
        val offset = if (selectionHandle.isStart) selection.start else selection.end
        var x = layout.getPrimaryHorizontal(offset).toInt()
        var lineBottom = layout.getLineBottom(layout.getLineForOffset(offset))
        if (!selectionHandle.isStart) {
            val end = selection.end
            // An end offset at the start of a line is drawn at the end of the previous line
            if (end != 0 && x == 0) {
                x = layout.getLineRight(layout.getLineForOffset(end - 1)).toInt()
                lineBottom = layout.getLineBottom(layout.getLineForOffset(selection.end - 1))
            }
        }
        val anchor: View = owner.textView
        anchor.getLocationInWindow(location)
        val handleOffset = if (selectionHandle.isStart) selectionHandle.handleWidth else 0
        val window: PopupWindow = selectionHandle.popupWindow
        val windowX = selectionHandle.extraPadding() + (x - handleOffset)
        val top = location[1]
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, windowX, owner.textView.paddingTop + top + lineBottom)
    }

    /**
     * The popup is created on first use and kept until release.
     */
    fun showMenu() {
        if (popup == null) {
            popup = SelectionMenuPopup(this, context)
        }
        // When the whole text is selected and selectAllMenu is set, the selection menu is closed
        // and the provider's message menu opens at the last touch point instead.
        if (selectAllMenu && (selection.text as String?) == textView.text.toString()) {
            val menu = popup!!
            menu.dismiss()
            val listener = selectListener
            if (listener != null) {
                val touchPoint = touches!!
                val provider = listener.provider
                val item = listener.item
                val itemView = listener.textView
                MessageItemProvider.checkType(item.wkMsg.type)
                com.xiaomi.push.CmdStore.shared
                val key = com.xiaomi.push.CmdStore(14)
                val value = EventDispatcher.instance.dispatch(key, "is_show_reaction")
                // A null answer from the dispatcher counts as false, and flame messages never get
                // reactions.
                val showReaction = if (value != null) value as Boolean else false
                val msg = item.wkMsg
                provider.showMessageMenu(msg, itemView, touchPoint, if (msg.flame == 1) false else showReaction, provider.menuOptionsFor(msg))
                return
            }
        } else if (selectMode != 1) {
            val menu = popup!!
            val popupWidth = menu.width
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val recyclerView = (menu.list as RecyclerView?)!!
            val owner = menu.owner as TextSelectionHelper
            val sel = owner.selection
            val anchor: EmojiTextView = owner.textView
            recyclerView.layoutManager = LinearLayoutManager(owner.context, LinearLayoutManager.HORIZONTAL, false)
            val location = menu.location as IntArray
            anchor.getLocationInWindow(location)
            val layout = anchor.layout
            val startX = layout.getPrimaryHorizontal(sel.start).toInt() + location[0]
            val lineTop = layout.getLineTop(layout.getLineForOffset(sel.start))
            val endLineTop = layout.getLineTop(layout.getLineForOffset(sel.end))
            // The menu sits its own height above the first selected line, clamped to the top of
            // the window.
            var y = location[1] + lineTop - menu.height
            if (y < 0) {
                y = 0
            }
            val centerX: Int
            val halfWidth: Int
            // On one line the menu centers between the start and end x. Across lines it centers
            // between the start x and the text view's right content edge.
            if (lineTop == endLineTop) {
                centerX = (layout.getPrimaryHorizontal(sel.end).toInt() + location[0] + startX) / 2
                halfWidth = popupWidth / 2
            } else {
                val left = location[0]
                centerX = (anchor.width + left - anchor.paddingRight + startX) / 2
                halfWidth = popupWidth / 2
            }
            // For example, centerX 300 and popupWidth 200 give x 100.
            var x = centerX - halfWidth
            // How far the menu had to be shifted to stay on screen
            val overflow: Int
            // Off-screen on either side, x is clamped and overflow keeps the unclamped x. It is
            // negative past the left edge and positive past the right.
            if (x <= 0) {
                overflow = x
                x = 0
            } else if (x + popupWidth > screenWidth) {
                overflow = x
                x = screenWidth - popupWidth
            } else {
                overflow = 0
            }
            // For example, three items give 156dp converted to pixels.
            val menuWidth = UiUtils.dpToPx((owner.menuItems.size * 52).toFloat())
            Log.e("\u5f00\u59cb\u4f4d\u7f6e", x.toString())
            // The menu keeps its place over the selection, moved left only as far as the screen's
            // right edge needs.
            if (x + menuWidth > screenWidth) {
                x = screenWidth - menuWidth
            }
            Log.e("\u5f00\u59cb\u5750\u6807", x.toString())
            val window = (menu.window as PopupWindow?)!!
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
            val arrowX: Int
            if (overflow == 0) {
                arrowX = menuWidth / 2 - UiUtils.dpToPx(16.0f)
            } else if (overflow < 0) {
                arrowX = menuWidth / 2 + overflow
            } else {
                arrowX = menuWidth / 2 + overflow - x - UiUtils.dpToPx(16.0f)
            }
            if (arrowX < UiUtils.dpToPx(4.0f)) {
                UiUtils.dpToPx(4.0f)
                return
            }
            if (arrowX > menuWidth - UiUtils.dpToPx(4.0f)) {
                UiUtils.dpToPx(4.0f)
            }
        }
    }

    companion object {
        @JvmField
        val NONE = 0

        init {
            HashMap<Any, Any>()
        }

        @JvmStatic
        fun selectAll(helper: TextSelectionHelper) {
            val textView: TextView = helper.textView
            helper.clearHighlight()
            helper.prepared = false
            if (helper.startHandle == null) {
                helper.startHandle = SelectionHandle(helper, true)
            }
            if (helper.endHandle == null) {
                helper.endHandle = SelectionHandle(helper, false)
            }
            if (textView.text is Spannable) {
                helper.spannableText = textView.text as Spannable
            }
            // Without spannable text it returns after prepared was set to false, with no handles
            // or menu shown.
            if (helper.spannableText == null) {
                return
            }
            helper.updateSelection(0, textView.text.length)
            helper.showHandle(helper.startHandle)
            helper.showHandle(helper.endHandle)
            helper.showMenu()
        }

        @JvmStatic
        fun selectAt(helper: TextSelectionHelper, x: Int, y: Int) {
            val textView: TextView = helper.textView
            helper.clearHighlight()
            if (helper.selectMode == 1) {
                return
            }
            helper.prepared = false
            if (helper.startHandle == null) {
                helper.startHandle = SelectionHandle(helper, true)
            }
            if (helper.endHandle == null) {
                helper.endHandle = SelectionHandle(helper, false)
            }
            val layout: Layout? = textView.layout
            var start: Int
            if (layout != null) {
                // The offset nearest x on the line at y is used. If that character starts right of
                // x, the offset steps one left, so the selection starts at the character under the
                // finger.
                start = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                if (layout.getPrimaryHorizontal(start).toInt() > x) {
                    start = layout.getOffsetToLeftOf(start)
                }
            } else {
                start = -1
            }
            // For example, a touch at offset 5 gives the range 5..7.
            var end = helper.initialSelectionLength + start
            if (textView.text is Spannable) {
                helper.spannableText = textView.text as Spannable
            }
            // end is clamped once it would pass the text. For example, length 6 with start 5 gives
            // end 7, which becomes 6.
            if (helper.spannableText == null || end - 1 >= textView.text.length) {
                end = textView.text.length
            }
            var selected = helper.spannableText!!.subSequence(start, end) as Spannable
            if (!TextUtils.isEmpty(selected)) {
                // Growth only happens when the first pick holds a ColorSpan. A failed span lookup
                // counts as none.
                val hasColorSpan = try {
                    selected.getSpans(0, selected.length, ColorSpan::class.java).any { it != null }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // Grow the selection until its text matches the span pattern
                if (hasColorSpan) {
                    // end grows by one character at a time. The loop stops at the first find()
                    // match anywhere in the text from start, or at the end of the text.
                    while (true) {
                        val content = selected.toString()
                        if ((SpanPatterns.instance.pattern as Pattern).matcher(content).find()) {
                            break
                        }
                        if (end >= helper.spannableText!!.length) {
                            break
                        }
                        end++
                        selected = helper.spannableText!!.subSequence(start, end) as Spannable
                    }
                }
            }
            val text = selected.toString()
            // When the last character satisfies MergedStaticHelpers.isWhitespace and the one before it does not, end is
            // pulled back by one, so that last character is left out.
            helper.updateSelection(
                start,
                if (text.length > 1 && !MergedStaticHelpers.isWhitespace(text[text.length - 2]) && MergedStaticHelpers.isWhitespace(text[text.length - 1])) end - 1 else end
            )
            helper.showHandle(helper.startHandle)
            helper.showHandle(helper.endHandle)
            helper.showMenu()
        }

        @JvmStatic
        fun recolorSpans(spannable: Spannable, color: Int) {
            if (!TextUtils.isEmpty(spannable)) {
                for (span in spannable.getSpans(0, spannable.length, ColorSpan::class.java)) {
                    if (span != null && span.color != color) {
                        span.color = color
                    }
                }
            }
        }
    }
}
