/*
 * Binds rows for three list modes, chosen by the constructor's viewType: 0 for phone contacts
 * (MailListEntity), 1 for user search results (SearchUserEntity), and any other value for channel
 * and message search rows (ChannelRowItem). Within each mode, the entity's itemType picks what is
 * bound, and every item must belong to the mode's class because convert casts without checking.
 * Contact rows also scan data to decide whether they open a letter section. Contact and user rows
 * compare uids with ChatConfig.getLoginUid() to hide actions on the user's own entry.
 */
package chat.adapter

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import theme.ThemeColors
import app.popup.WeekdayNames
import app.search.ChannelRowItem
import cn.txjdsk.tongxin.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.config.ChatConfig
import com.chat.base.ui.components.AvatarView
import com.chat.uikit.enity.MailListEntity
import com.chat.uikit.search.SearchUserEntity

class ContactListAdapter(val viewType: Int,data:ArrayList<Any?>): com.chad.library.adapter.base.MultiLayoutAdapter<Any>(data)  {
    /**
     * An itemType with no branch below binds nothing, so its views keep whatever they held when
     * inflated or recycled.
     */
    override fun convert(holder: BaseViewHolder, entity: Any?) {
        when (viewType) {
            0 -> {
                val mailListEntity = entity as MailListEntity
                when (mailListEntity.itemType) {
                    0 -> {
                        val addBtn = holder.getView<Button>(R.id.addBtn)
                        addBtn.background.setTint(ThemeColors.themeColor)

                        holder.setText(R.id.nameTv, mailListEntity.name)
                        holder.setText(R.id.phoneTv, mailListEntity.phone)
                        // A contact without a uid gets a colored initial in place of an avatar,
                        // taken from the name's last character, so "Anna" shows "a".
                        if (TextUtils.isEmpty(mailListEntity.uid)) {
                            holder.setGone(R.id.nameIv, false)
                            holder.setGone(R.id.avatarView, true)
                            if (!TextUtils.isEmpty(mailListEntity.name)) {
                                holder.setText(
                                    R.id.nameIv,
                                    mailListEntity.name.substring(mailListEntity.name.length - 1),
                                )
                                val colorArray =
                                    context.resources.getIntArray(R.array.name_colors)
                                // The same name always maps to the same color: a hashCode of -17
                                // with 5 colors gives abs 17 and index 2.
                                val colorIndex =
                                    Math.abs(mailListEntity.name.hashCode()) % colorArray.size

                                // 获取背景 Drawable 并设置颜色
                                val background = holder.getView<View>(R.id.nameIv).background
                                (background as GradientDrawable).setColor(colorArray[colorIndex])
                            }
                        } else {
                            val avatarView = holder.getView<AvatarView>(R.id.avatarView)
                            holder.setGone(R.id.nameIv, true)
                            holder.setGone(R.id.avatarView, false)
                            avatarView.showAvatar(mailListEntity.uid, 1)
                        }
                        // The section letter is the first character of pying. When pying is empty,
                        // pyTv is hidden.
                        if (!TextUtils.isEmpty(mailListEntity.pying)) {
                            val section =
                                (if (mailListEntity.pying.length > 0) mailListEntity.pying.substring(
                                    0,
                                    1,
                                ) else "#")
                            // Finds the first item in data whose initial matches this row's,
                            // ignoring case, and treats bindingAdapterPosition as an index into
                            // data. Only that first row shows pyTv. With pying "an", "Bo", "bai"
                            // at 0 to 2, the "bai" row matches "Bo" at index 1, so the letter
                            // shows at 1 and is hidden at 2.
                            var sectionPosition = -1
                            var index: Int
                            index = 0
                            while (index < data.size) {
                                // Every element, including title rows, is cast to MailListEntity,
                                // and a null or empty pying counts as "#".
                                val item: MailListEntity = data[index] as MailListEntity
                                val py =
                                    item.pying?.let {
                                        if (it.length == 0) "#" else it.substring(0, 1)
                                    } ?: "#"
                                if (section.equals(py, ignoreCase = true)) {
                                    sectionPosition = index
                                    break
                                }
                                index++
                            }
                            if (holder.bindingAdapterPosition == sectionPosition) {
                                holder.setVisible(R.id.pyTv, true)
                                holder.setText(R.id.pyTv, section)
                            } else {
                                holder.setVisible(R.id.pyTv, false)
                            }
                        } else {
                            holder.setVisible(R.id.pyTv, false)
                        }

                        // Friends show only addedTv. Other contacts show addBtn, labelled
                        // invite_users when there is no uid and add_friends otherwise, and hidden
                        // when the uid is the logged-in user's.
                        if (mailListEntity.is_friend == 1) {
                            holder.setGone(R.id.addedTv, false)
                            holder.setGone(R.id.addBtn, true)
                        } else {
                            holder.setGone(R.id.addedTv, true)
                            holder.setGone(R.id.addBtn, false)
                            if (TextUtils.isEmpty(mailListEntity.uid)) {
                                holder.setGone(R.id.addBtn, false)
                                holder.setText(R.id.addBtn, R.string.invite_users)
                            } else {
                                holder.setText(R.id.addBtn, R.string.add_friends)
                                if (mailListEntity.uid == ChatConfig.getLoginUid()) {
                                    holder.setGone(R.id.addBtn, true)
                                } else {
                                    holder.setGone(R.id.addBtn, false)
                                }
                            }
                        }
                    }

                    // Item type 1 is the title row and only sets its fixed text.
                    1 -> {
                        holder.setText(R.id.titleTv, R.string.unregister_contacts)
                    }
                }
            }
            1->{
                val searchUserEntity=entity as SearchUserEntity
                when (searchUserEntity.itemType) {
                    0 -> {
                        val avatarView = holder.getView<AvatarView>(R.id.avatarView)
                        avatarView.showAvatar(searchUserEntity.data.uid, 1)
                        holder.setText(R.id.nameTv, searchUserEntity.data.name)
                        // && binds tighter than ||, so the button is hidden when showApply is
                        // false, or when the uid is non-empty and equals the logged-in uid.
                        holder.setGone(
                            R.id.applyBtn,
                            !searchUserEntity.showApply || !TextUtils.isEmpty(
                                searchUserEntity.data.uid,
                            ) && searchUserEntity.data.uid.equals(ChatConfig.getLoginUid()),
                        )
                        // Status 0 shows the button fully opaque; any other status dims it to 0.2.
                        holder.getView<Button>(R.id.applyBtn).alpha =
                            (if (searchUserEntity.status == 0) 1f else 0.2f)
                        val applyBtn = holder.getView<Button>(R.id.applyBtn)
                        applyBtn.background.setTint(ThemeColors.themeColor)
                    }
                }
            }
            else -> {
                // Any viewType other than 0 or 1 arrives here.
                val item = entity as ChannelRowItem
                val keyword = item.text
                val channel = item.channel
                val message = item.message
                when (item.itemType) {
                    0 -> {
                        holder.setText(R.id.textView, keyword)
                    }
                    1,2 -> {
                        // Types 1 and 2 need a non-null channel, since channel!! throws otherwise.
                        val avatarView = holder.getView<AvatarView>(R.id.avatarView)
                        avatarView.setSize(40f)
                        avatarView.showAvatar(channel?.channel_id, channel!!.channel_type)
                        holder.setText(
                            R.id.nameTv,
                            Html.fromHtml(channel.getHtmlName(), Html.FROM_HTML_MODE_LEGACY),
                        )

                        // Only type 2 rows show message content and time, and the time needs a
                        // non-null message.
                        if (item.itemType == 2) {
                            val contentTv = holder.getView<TextView>(R.id.contentTv)
                            // Content type 1 renders the HTML text. Type 8 renders the HTML built
                            // from the "name" field. Other types clear contentTv.
                            when (message?.contentType) {
                                1 -> {
                                    contentTv.setText(
                                        Html.fromHtml(
                                            message.getHtmlText(),
                                            Html.FROM_HTML_MODE_LEGACY
                                        )
                                    )
                                }

                                8 -> {
                                    contentTv.setText(
                                        Html.fromHtml(
                                            message.getHtmlWithField("name"),
                                            Html.FROM_HTML_MODE_LEGACY
                                        )
                                    )
                                }

                                else -> {
                                    contentTv.text = ""
                                }
                            }
                            // timestamp is multiplied by 1000 before formatTime, so 90 is passed
                            // as 90000.
                            holder.setText(
                                R.id.timeTv,
                                WeekdayNames.weekdays.formatTime(message!!.timestamp * 1000),
                            )
                        }
                    }
                    // Type 3 shows the search keyword in its own view.
                    3 -> {
                        holder.setText(R.id.searchKeyTv, keyword)
                    }
                }
            }
        }
    }
}
