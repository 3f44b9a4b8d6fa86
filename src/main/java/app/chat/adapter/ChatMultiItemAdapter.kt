/*
 * Binds RecyclerView grid cells for four item kinds through one BaseQuickAdapter, and picks the
 * kind from viewType rather than from each item. The constructor sets viewType once, and convert
 * branches on it: 0 draws emoji from TaggedText, 1 draws GIF cells from WKRobotGIFEntity, 2 draws
 * icon-and-label cells from ContentItem, and any other value draws calendar days from DateItem.
 * itemSize is the cell dimension in pixels that every branch scales its layout from, so it must be
 * set before binding. The two typed constructors set it, but the general constructor leaves it at
 * 0.
 */
package app.chat.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.forward.ContentItem
import theme.ThemeColors
import app.res.ColorResolver
import calendar.DateItem
import app.image.GlideUtils
import app.popup.UiUtils
import cn.txjdsk.tongxin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.ui.components.FilterImageView
import com.chat.uikit.robot.entity.WKRobotGIFEntity

/**
 * 多布局适配器
 */
class ChatMultiItemAdapter : BaseQuickAdapter<Any, BaseViewHolder> {
    /**
     * Fixed per instance. It picks the class every item is cast to in convert, so data must hold only
     * that class or the cast throws ClassCastException.
     */
    val viewType: Int
    /**
     * Cell edge in pixels. After the general constructor it stays 0 until a caller assigns it. At
     * 0, branches 1, 2 and 3 get zero-sized cells and branch 0 gets zero margins.
     */
    var itemSize = 0

    constructor(layoutResId: Int, viewType: Int, data: MutableList<Any>?) : super(layoutResId, data) {
        this.viewType = viewType
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                item as TaggedText
                val ivEmoji = holder.getView<FilterImageView>(R.id.emojiIv)
                ivEmoji.setStrokeWidth(0f)
                val layoutParams = LinearLayout.LayoutParams(UiUtils.dpToPx(30f), UiUtils.dpToPx(30f))
                // Integer division, so itemSize 140 gives a 10 px margin on every side of the
                // fixed 30 dp emoji.
                val margin: Int = itemSize / 14
                layoutParams.setMargins(margin, margin, margin, margin)
                ivEmoji.setLayoutParams(layoutParams)
                ivEmoji.setImageDrawable(EmojiManager.instance.getEmojiDrawable(context, item.text))
            }
            1 -> {
                item as WKRobotGIFEntity
                var imageView = holder.getView<ImageView>(R.id.imageView)
                imageView.layoutParams.width = itemSize
                imageView.layoutParams.height = itemSize
                // An isNull entity keeps its size and background, but its padding is left as it
                // was and no image is loaded.
                if (!item.isNull) {
                    // Adapter positions 1 to 3 get 12 dp of top padding; every other position gets
                    // 1 px on each side.
                    imageView.setPadding(
                        1,
                        if (holder.bindingAdapterPosition == 1 || holder.bindingAdapterPosition == 2 || holder.bindingAdapterPosition == 3) UiUtils.dpToPx(
                            12f
                        ) else 1,
                        1,
                        1
                    )
                    GlideUtils.instance.loadImageNoPlaceholder(context, item.url, imageView)
                }
                // Position 1 gets left_bg and position 3 gets right_bg. Every other position,
                // including 2, gets the flat layoutColor.
                if (holder.bindingAdapterPosition == 1) {
                    holder.setBackgroundResource(R.id.contentLayout, R.drawable.left_bg)
                } else if (holder.bindingAdapterPosition == 3) {
                    holder.setBackgroundResource(R.id.contentLayout, R.drawable.right_bg)
                } else {
                    holder.setBackgroundColor(R.id.contentLayout, ColorResolver.getColor(
                        context,
                        R.color.layoutColor
                    ))
                }
            }
            2 -> {
                item as ContentItem
                // item.type is passed straight in as a drawable resource id.
                holder.setImageResource(R.id.functionIv, item.type)
                holder.setText(R.id.functionNameTv, item.subtitle)
                val layoutParams =
                    holder.getView<LinearLayout>(R.id.contentLayout).layoutParams
                // Only the height changes, to half the cell: itemSize 200 gives 100 px.
                layoutParams.height = itemSize / 2
            }
            else -> {
                // Reached for viewType 3 and for any other value that no branch above matches.
                item as DateItem
                val layoutParams =
                    holder.getView<LinearLayout>(R.id.contentLayout).layoutParams
                layoutParams.width = itemSize
                layoutParams.height = itemSize
                holder.setTextColor(R.id.toDayTv, ThemeColors.themeColor)
                // Empty placeholder days hide both texts. The visible path below turns dayTv back
                // on because a recycled holder may come from an empty cell.
                if (!item.empty) {
                    holder.setText(R.id.dayTv, item.day)
                    val dayView = holder.getView<TextView>(R.id.dayTv)
                    val backgroundColor = if (item.selected) ThemeColors.themeColor else ColorResolver.getColor(
                        context,
                        R.color.transparent
                    )
                    // A 40 dp fill with a 40 dp corner radius is fully rounded. Unselected days
                    // get a transparent fill, so the circle of a recycled selected cell does not
                    // stay visible.
                    val drawable = GradientDrawable()
                    drawable.setColor(backgroundColor)
                    val size = 40f
                    drawable.setSize(UiUtils.dpToPx(size), UiUtils.dpToPx(size))
                    drawable.cornerRadius = UiUtils.dpToPx(40f).toFloat()
                    dayView.background = drawable
                    if (item.selected) {
                        holder.setTextColor(R.id.dayTv, ColorResolver.getColor(
                            context,
                            R.color.white
                        ))
                    } else {
                        // Unselected text uses colorDark when item.count is above 0 and color999
                        // at 0 or below.
                        holder.setTextColor(
                            R.id.dayTv, ColorResolver.getColor(
                                context,
                                if (item.count > 0) R.color.colorDark else R.color.color999
                            )
                        )
                    }
                    if (item.today) {
                        holder.setVisible(R.id.toDayTv, true)
                    } else {
                        holder.setVisible(R.id.toDayTv, false)
                    }
                    holder.setVisible(R.id.dayTv, true)
                } else {
                    holder.setVisible(R.id.toDayTv, false)
                    holder.setVisible(R.id.dayTv, false)
                }
            }
        }
    }

    /**
     * Emoji grid using viewType 0 and item_emoji_layout. The list is cast to MutableList<Any>
     * without a check.
     */
    constructor(itemSize: Int, data: ArrayList<TaggedText>?) : super(R.layout.item_emoji_layout, data as MutableList<Any>?) {
        this.viewType = 0
        this.itemSize = itemSize
    }

    /**
     * Date grid: viewType 3, handled by the else branch of convert.
     */
    constructor(itemSize: Int, data: List<DateItem?>?) : super(R.layout.item_search_msg_with_date_child_layout, data as MutableList<Any>?) {
        this.viewType = 3
        this.itemSize = itemSize
    }

}
