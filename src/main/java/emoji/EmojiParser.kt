package emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat

/**
 * Turns the emoji in a text into emoji spans once EmojiCompat has loaded its font; before that the
 * text is shown as it is.
 */
object EmojiParser {
    @JvmStatic
    fun parse(context: Context, text: String): CharSequence {
        if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(text) ?: text
        }
        return text
    }
}
