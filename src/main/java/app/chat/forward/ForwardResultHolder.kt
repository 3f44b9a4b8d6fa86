package app.chat.forward

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatMultiItemAdapter
import cn.txjdsk.tongxin.R
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.robot.entity.WKRobotGIFEntity
import com.chat.uikit.robot.entity.WKRobotInlineQueryResult
import sticker.GifContent

/**
 * Shows the latest answer of a robot inline query in the chat: its GIFs in a grid of three a row
 * (ChatMultiItemAdapter view type 1) under a blank first row; a tapped GIF is sent to the chat as a
 * GIF message and the input is cleared. A failed query, or an answer without GIFs, hides the grid.
 */
class ForwardResultHolder(private val chat: ChatActivity, private val list: RecyclerView) {
    @JvmField
    var result: WKRobotInlineQueryResult? = null
    private val adapter = ChatMultiItemAdapter(R.layout.item_robot_gif_layout, 1, ArrayList())

    init {
        adapter.itemSize = chat.resources.displayMetrics.widthPixels / 3
        val layoutManager = GridLayoutManager(chat, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position == 0) 3 else 1
        }
        list.layoutManager = layoutManager
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val gif = adapter.data[position] as WKRobotGIFEntity
            if (!gif.isNull) send(gif)
        }
    }

    fun onQueryResult(result: WKRobotInlineQueryResult?) {
        this.result = result
        val gifs = result?.results.orEmpty()
        val blank = WKRobotGIFEntity()
        blank.isNull = true
        adapter.setList(if (gifs.isEmpty()) ArrayList<Any>() else listOf<Any>(blank) + gifs)
        list.visibility = if (gifs.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun send(gif: WKRobotGIFEntity) {
        val content = GifContent()
        content.url = gif.url
        content.format = "gif"
        content.width = gif.width
        content.height = gif.height
        chat.sendMessage(content)
        chat.activityBinding.editText.setText("")
    }
}
