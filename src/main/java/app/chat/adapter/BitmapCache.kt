package app.chat.adapter

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Decoded emoji images by asset path, at most maxBytes of bitmap memory; the least recently used
 * are dropped first.
 */
class BitmapCache(maxBytes: Int) : LruCache<String, Bitmap>(maxBytes) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
