package app.chat.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.constraintlayout.motion.widget.MultiPurposeHolder

/**
 * The app's emoji images: every file under assets/emoji is one emoji, its file name (without the
 * extension) the hex code points, joined by '-', of the text it stands for. They are listed once,
 * then decoded and cached by MultiPurposeHolder.
 */
class EmojiManager private constructor() {
    private val holder = MultiPurposeHolder(0).also { it.fourth = BitmapCache(4 * 1024 * 1024) }
    private var loaded = false

    /** The image of the emoji whose key is text, or null for an unknown key. */
    fun getEmojiDrawable(context: Context, text: String?): Drawable? {
        load(context)
        return holder.getEmojiDrawable(context, text)
    }

    /** The emoji of the grid, in the order of their file names. */
    fun getEmojis(context: Context): ArrayList<TaggedText> {
        load(context)
        return holder.findEmojis("")
    }

    @Synchronized
    private fun load(context: Context) {
        if (loaded) return
        loaded = true
        @Suppress("UNCHECKED_CAST")
        val entries = holder.second as ArrayList<AssetEntry>
        @Suppress("UNCHECKED_CAST")
        val byKey = holder.third as HashMap<String?, AssetEntry?>
        for (file in (context.assets.list("emoji") ?: emptyArray()).sorted()) {
            val name = file.substringBeforeLast('.')
            val key = name.split('-').joinToString("") { String(Character.toChars(it.toInt(16))) }
            val entry = AssetEntry(name, key, "emoji/$file")
            entries.add(entry)
            byKey[key] = entry
        }
    }

    companion object {
        @JvmField
        val instance = EmojiManager()
    }
}
