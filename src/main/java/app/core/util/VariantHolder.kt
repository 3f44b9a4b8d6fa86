/*
 * Groups several unrelated helpers that share one shape: an int variant and two untyped slots,
 * primary and secondary, whose contents are set by whichever constructor was used. Each method
 * casts the slots to the types it needs, so a method only works on a holder built for it; casting
 * a slot to the wrong type throws ClassCastException. The kinds include a polynomial over a
 * ModulusGF field stored highest power first, a grouped map of PoolableKey to value lists with a
 * circular recency list, a lock table with a pool of spare entries, and an SQLite helper and
 * database shared through the companion instance. Other kinds are a pair of synchronized weak maps
 * that completeAll fails in bulk, a name=value string collector, and adapters that forward action
 * mode, upload, surface release and search result callbacks. toString chooses its format from the
 * variant.
 */
package app.core.util

import androidx.appcompat.view.ActionMode
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.Logger
import androidx.core.util.Preconditions
import androidx.core.view.ViewCompat

import androidx.camera.core.impl.utils.futures.FutureCallback

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.engine.bitmap_recycle.LinkedEntry
import com.bumptech.glide.load.engine.bitmap_recycle.PoolableKey
import com.chat.base.config.UrlConfig
import com.chat.base.views.ItemActionListener
import com.chat.uikit.chat.search.image.SearchWithImgActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener
import com.lorvevan.wukongim.msgmodel.WKImageContent
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent

import androidx.appcompat.app.ActionModeHost
import androidx.appcompat.app.ActionModeListener
import androidx.appcompat.app.AppCompatCallback

import event.EventDispatcher

import galois.ModulusGF

import com.bumptech.glide.load.engine.cache.LockEntry
import com.bumptech.glide.load.engine.cache.LockPool

import androidx.camera.view.TextureCallback

import app.chat.ui.SearchResultItem

import sources.EventSources

import com.google.android.gms.tasks.TaskCompletionSource

import upload.UploadResultListener

import java.util.Collections
import java.util.WeakHashMap

/**
 * Holds two values whose meaning depends on [variant].
 */
class VariantHolder : ActionMode.Callback, FutureCallback<Any?>, UploadResultListener, ItemActionListener {
    /**
     * Fixed at construction; toString reads it to pick a format, and the single-int constructor
     * reads it to choose which containers to create.
     */
    @JvmField
    val variant: Int

    /**
     * Main payload whose type depends on the constructor, for example the field of a polynomial,
     * the head of the grouped map, or the wrapped callback.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Companion payload whose type depends on the constructor, for example polynomial
     * coefficients, the key-to-entry map, the open database or the owning host.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets only the variant; both slots stay null until assigned through the public fields.
     */
    constructor(variant: Int, flag: Boolean) {
        this.variant = variant
    }

    /**
     * Variant 3 builds the grouped map: a head sentinel with a null key plus a HashMap from key to
     * entry, both used by get, put and removeLast. Variant 13 builds the two weak maps for
     * completeAll. Every other code builds the lock table that releaseLock expects: a HashMap of
     * LockEntry by key string and a LockPool.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            3 -> {
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
            13 -> {
                // synchronizedMap locks on the wrapper itself, which is why completeAll
                // synchronizes on these same map objects while copying them.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = LockPool(0)
            }
        }
    }

    /**
     * Opens "<dbName>.db" at version 1, keeping the helper in primary and the writable database in
     * secondary, then passes the database to FieldHolder.initTables under this holder's lock. The
     * shared name fields are set before opening, so they name this database even when opening
     * throws; the exception is swallowed and the slots stay null. For example, "chat" opens
     * "chat.db".
     */
    constructor(context: Context, dbName: String) {
        variant = 0
        currentDbName = dbName
        dbFileName = "$dbName.db"
        try {
            val helper = DatabaseHelper(context, dbFileName, null, 1)
            this.primary = helper
            this.secondary = helper.writableDatabase
            synchronized(this) {
                val database = secondary as SQLiteDatabase?
                if (database != null) {
                    FieldHolder.initTables(database)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Note the argument order: the secondary value comes first and the primary value second.
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, variant: Int) {
        this.variant = variant
        this.secondary = secondaryValue
        this.primary = primaryValue
    }

    /**
     * Keeps only the image's url, or null when no image is given.
     */
    constructor(image: com.google.android.gms.common.images.WebImage?) {
        variant = 11
        this.primary = image?.url
    }

    /**
     * Variant 4: addPair fills the string list, and toString prints it after the owner's simple
     * class name, so the owner must not be null when printing.
     */
    constructor(owner: Any?) {
        variant = 4
        secondary = owner
        primary = ArrayList<String>()
    }

    /**
     * Coefficients run from the highest power to the constant term. Leading zeros are stripped so
     * that degree() is size minus one and isZero only needs index 0. An empty array is rejected.
     * Example: [0,0,3,1] becomes [3,1], meaning 3x+1; [0,0] becomes [0]; a one-element [0] is
     * kept. When nothing is trimmed, the caller's array is stored as is, not copied.
     */
    constructor(field: ModulusGF, coefficients: IntArray) {
        variant = 7
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        primary = field
        val length = coefficients.size
        // Starts at 1 because index 0 is already known to be zero when the scan runs.
        var firstNonZero = 1
        // Strip leading zero coefficients
        if (length > 1 && coefficients[0] == 0) {
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            // Every coefficient is zero, so the zero polynomial is stored in the single form [0].
            if (firstNonZero == length) {
                secondary = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                secondary = trimmed
            }
        } else {
            secondary = coefficients
        }
    }

    /**
     * Variant 10: onUploaded writes the url into this content and reports success, while
     * onUploadFailed reports failure with the same, unchanged content.
     */
    constructor(content: WKMediaMessageContent, listener: IUploadAttacResultListener) {
        variant = 10
        primary = content
        secondary = listener
    }

    /**
     * Variant 8: toString returns this name; secondary starts as an empty list.
     */
    constructor(name: String) {
        variant = 8
        primary = name
        secondary = ArrayList<Any?>(0)
        val sources = EventSources.all() as Iterable<*>
        ArrayList<Any?>()
        for (source in sources) {
        }
    }

    /**
     * currentDbName is cleared first, so the next getInstance call opens a fresh holder. The
     * database is closed before its helper, and each slot is nulled only after its close succeeds.
     * Any exception is swallowed and can leave a slot set.
     */
    fun closeDatabase() {
        try {
            currentDbName = ""
            val database = secondary as SQLiteDatabase?
            if (database != null) {
                database.close()
                secondary = null
            }
            val helper = primary as DatabaseHelper?
            if (helper != null) {
                helper.close()
                primary = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Both maps are copied under their own locks and the copies are walked, so callbacks fired by
     * forceFailureUnlessReady or setException can change the live maps without breaking iteration.
     * An entry is failed when identified is true or its own flag is true. For example, with
     * identified false, {r1: true, r2: false} fails only r1. When identified is true, values are
     * never cast; otherwise they must be non-null Booleans.
     */
    fun completeAll(identified: Boolean, status: Status) {
        val pendingResults = synchronized(primary as MutableMap<*, *>) {
            HashMap<Any?, Any?>(primary as MutableMap<*, *>)
        }
        val listeners = synchronized(secondary as MutableMap<*, *>) {
            HashMap<Any?, Any?>(secondary as MutableMap<*, *>)
        }
        for ((key, value) in pendingResults) {
            if (identified || value as Boolean) {
                (key as BasePendingResult<*>).forceFailureUnlessReady(status)
            }
        }
        for ((key, value) in listeners) {
            if (identified || value as Boolean) {
                (key as TaskCompletionSource<Any?>).setException(ApiException(status))
            }
        }
    }

    /**
     * Storage is highest power first, so the term for x^i sits at index size-1-i. For [3,1],
     * coefficientAt(0) is 1 and coefficientAt(1) is 3; an i above degree() throws.
     */
    fun coefficientAt(i: Int): Int {
        return (secondary as IntArray)[(secondary as IntArray).size - 1 - i]
    }

    /**
     * Correct only because the constructor trims leading zeros; the zero polynomial [0] has degree
     * 0.
     */
    fun degree(): Int {
        return (secondary as IntArray).size - 1
    }

    /**
     * primary holds the result list and secondary the activity; position must be a valid index.
     */
    override fun onItemClick(position: Int) {
        val searchResultItem = (primary as ArrayList<SearchResultItem>)[position]
        (secondary as SearchWithImgActivity).showInChat(searchResultItem.message)
    }

    /**
     * Re-reads the stored message by its client number and does nothing if it is gone. The payload
     * carries the resolved image URL and size. unique_key uses the message ID, falling back to the
     * client number when the ID is empty, and author fields are added only when a sender is known.
     * The content must be WKImageContent. The signal is dispatched as "favorite_add".
     */
    override fun onItemFavorite(position: Int) {
        val resultItem = (primary as ArrayList<SearchResultItem>)[position]
        val msg = WKIM.getInstance().msgManager.getWithClientMsgNO(resultItem.message.client_msg_no)
        if (msg != null) {
            val searchWithImgActivity = (secondary as SearchWithImgActivity)
            val payload = JSONObject()
            val imageContent = msg.baseContentMsgModel as WKImageContent
            payload["content"] = UrlConfig.resolveUrl(imageContent.url)
            payload["width"] = imageContent.width
            payload["height"] = imageContent.height
            val signal = HashMap<String, Any?>()
            signal["type"] = msg.type
            signal["unique_key"] =
                if (TextUtils.isEmpty(msg.messageID)) msg.clientMsgNO else msg.messageID
            if (msg.getFrom() != null) {
                signal["author_uid"] = msg.getFrom().channelID
                signal["author_name"] = msg.getFrom().channelName
            }
            signal["payload"] = payload
            signal["activity"] = searchWithImgActivity
            EventDispatcher.instance.dispatch(signal, "favorite_add")
        }
    }

    /**
     * The content object itself is changed before it is reported, so the listener receives the
     * same instance with the new url.
     */
    override fun onUploaded(url: String) {
        val content = primary as WKMediaMessageContent
        content.url = url
        (secondary as IUploadAttacResultListener).onUploadResult(true, content)
    }

    /**
     * Progress is ignored; only the final success or failure is forwarded.
     */
    override fun onProgress(progress: Int) { }

    override fun onUploadFailed() {
        (secondary as IUploadAttacResultListener).onUploadResult(false, (primary as WKMediaMessageContent))
    }

    /**
     * Arrays are aligned at the constant end because both are stored highest power first. The
     * longer array's extra leading terms are copied, and the overlapping terms are combined with
     * field.add. For example, [1,2,3] plus [4,5] gives lengthDiff 1 and [1, add(4,2), add(5,3)]. A
     * zero operand returns the other object itself. The result goes through the constructor, so
     * cancelled top terms are trimmed.
     */
    fun add(other: VariantHolder): VariantHolder {
        val field = primary as ModulusGF
        require(field == (other.primary as ModulusGF)) { ("ModulusPolys do not have same ModulusGF field") }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var largerCoefficients = secondary as IntArray
        var smallerCoefficients = other.secondary as IntArray
        // Swapping on equal lengths changes nothing, since lengthDiff is then 0 and addition is
        // symmetric.
        if (largerCoefficients.size <= smallerCoefficients.size) {
            val temp: IntArray = largerCoefficients
            largerCoefficients = smallerCoefficients
            smallerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
        }

        return VariantHolder(field, sumDiff)
    }

    /**
     * Stores "name=value"; a null value is written as "null" by Kotlin's nullable toString.
     */
    fun addPair(value: Any?, name: String) {
        val sb = StringBuilder()
        sb.append(name)
        sb.append("=")
        sb.append(value.toString())
        (primary as ArrayList<String>).add(sb.toString())
    }

    /**
     * Term i of this and term j of the other add into index i+j, so the product, of length n+m-1,
     * is also highest power first. For (x+2)(x+3) from [1,2] and [1,3], product[0]=1·1,
     * product[1]=1·3+2·1 and product[2]=2·3, each through the field's multiply and add. A zero
     * operand returns field.zero.
     */
    fun multiply(other: VariantHolder): VariantHolder {
        val field = primary as ModulusGF
        require(field == (other.primary as ModulusGF)) { ("ModulusPolys do not have same ModulusGF field") }
        if (isZero() || other.isZero()) {
            return field.zero
        }
        val ownCoefficients = secondary as IntArray
        val length = ownCoefficients.size
        val otherCoefficients = other.secondary as IntArray
        val lengthOther = otherCoefficients.size
        val product = IntArray(length + lengthOther - 1)
        for (i in 0 until length) {
            val aCoeff = ownCoefficients[i]
            for (j in 0 until lengthOther) {
                product[i + j] = field.add(product[i + j], field.multiply(aCoeff, otherCoefficients[j]))
            }
        }
        return VariantHolder(field, product)
    }

    /**
     * Forwards to the wrapped callback in primary.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(mode, item)
    }

    /**
     * Horner's rule from the highest coefficient. For [2,0,1] at x=3, result goes 2, then 2·3+0=6,
     * then 6·3+1=19, each step through field multiply and add. The x=0 and x=1 shortcuts skip the
     * multiplications.
     */
    fun evaluate(x: Int): Int {
        val field = primary as ModulusGF
        val coefficients = secondary as IntArray
        if (x == 0) {
            // Just return the x^0 coefficient
            return coefficientAt(0)
        }
        val size = coefficients.size
        if (x == 1) {
            // Just the sum of the coefficients
            var result = 0
            for (coefficient in coefficients) {
                result = field.add(result, coefficient)
            }
            return result
        }
        var result = coefficients[0]
        for (i in 1 until size) {
            result = field.add(field.multiply(x, result), coefficients[i])
        }
        return result
    }

    /**
     * Forwards to the wrapped callback in primary.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return (primary as ActionMode.Callback).onCreateActionMode(mode, menu)
    }

    /**
     * Insets are requested again on the host's decor before the wrapped callback prepares the
     * menu.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val group = (secondary as ActionModeHost).subDecor
        ViewCompat.requestApplyInsets(group)
        return (primary as ActionMode.Callback).onPrepareActionMode(mode, menu)
    }

    /**
     * The wrapped callback runs first, then the host is cleaned up. Any pending popup show is
     * cancelled, and any running fade is replaced by a fade-out to alpha 0 with an
     * ActionModeListener attached. The host callback is told with host.actionMode still set, and
     * only then is the mode cleared, so that callback receives the finishing mode.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        (primary as ActionMode.Callback).onDestroyActionMode(mode)
        val host = secondary as ActionModeHost
        if (host.actionModePopup != null) {
            host.window.decorView.removeCallbacks(host.showActionModePopup)
        }
        if (host.actionModeView != null) {
            val animator = host.fadeAnimator
            animator?.cancel()
            val fadeOut = ViewCompat.animate(host.actionModeView)
            fadeOut.alpha(0.0f)
            host.fadeAnimator = fadeOut
            fadeOut.setListener(ActionModeListener(this, 2))
        }
        (host.callback as AppCompatCallback).onSupportActionModeFinished(host.actionMode)
        host.actionMode = null
        ViewCompat.requestApplyInsets(host.subDecor)
        host.onActionModeFinished()
    }

    /**
     * Valid only because leading zeros are trimmed: a nonzero polynomial never has 0 at index 0.
     */
    fun isZero(): Boolean {
        return (secondary as IntArray)[0] == 0
    }

    /**
     * Moves the key's entry to just after the head, the front of the list, so removeLast, which
     * starts from the back, reaches recently requested keys last. Returns null when the key has no
     * stored values.
     */
    fun get(key: PoolableKey): Any? {
        val entries = secondary as HashMap<PoolableKey, LinkedEntry>
        var entry = entries[key]
        // A miss still registers an empty entry for the key. When an equal key is already mapped,
        // the stored entry is reused and offer() is called on the passed key.
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            key.offer()
        }
        // Unlink the entry and relink it right after the head
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        val head = primary as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Values are taken from the end of the list, so within one key the last value put is the
        // first returned.
        val values = entry.values
        val size = values?.size ?: 0
        if (size > 0) {
            return entry.values.removeAt(size - 1)
        }
        return null
    }

    /**
     * A failed release future is rethrown as IllegalStateException with the original cause
     * attached.
     */
    override fun onFailure(t: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
    }

    override fun onSuccess(result: Any?) {
        // A surface that was already provided fails this check. Otherwise the texture is released
        // and the owner's pending future cleared.
        Preconditions.checkState(
            (result as androidx.camera.core.SurfaceRequestResult).resultCode != SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED,
            "Unexpected result from SurfaceRequest. Surface was provided twice."
        )
        Logger.d("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (primary as SurfaceTexture).release()
        // The texture owner is reached through the TextureCallback in secondary; its pending
        // release future is cleared only if one is set.
        val owner = (secondary as TextureCallback).owner
        if (owner.releaseFuture != null) {
            owner.releaseFuture = null
        }
    }

    /**
     * A factor of 0 returns field.zero, and a factor of 1 returns this same object. Otherwise each
     * coefficient is multiplied in the field, for example factor 2 on [1,3] gives [multiply(1,2),
     * multiply(3,2)].
     */
    fun scale(factor: Int): VariantHolder {
        val coefficients = secondary as IntArray
        val field = primary as ModulusGF
        if (factor == 0) {
            return field.zero
        }
        if (factor == 1) {
            return this
        }
        val length = coefficients.size
        val product = IntArray(length)
        for (i in 0 until length) {
            product[i] = field.multiply(coefficients[i], factor)
        }
        return VariantHolder(field, product)
    }

    override fun toString(): String {
        when (variant) {
            // Walks forward from the head, printing each key with its value count (0 when no list
            // exists), and drops the trailing ", " only if an entry was printed. Two keys give
            // "GroupedLinkedMap( {k:2}, {j:0} )".
            3 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            // Owner class Foo with pairs "a=1" and "b=2" gives "Foo{a=1, b=2}".
            4 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val pairs = primary as ArrayList<String>
                val size = pairs.size
                for (i in 0 until size) {
                    builder.append(pairs[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            // Prints from the highest power down, skipping zero terms and omitting a coefficient
            // of 1 except on the constant. For example, [3,0,1] prints "3x^2 + 1" and [1,1] prints
            // "x + 1". The zero polynomial prints as an empty string. The initial capacity only
            // sizes the builder.
            7 -> {
                val builder = StringBuilder(degree() * 8)
                for (power in degree() downTo 0) {
                    var coefficient = coefficientAt(power)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            builder.append(" - ")
                            coefficient = -coefficient
                        } else if (builder.length > 0) {
                            builder.append(" + ")
                        }
                        if (power == 0 || coefficient != 1) {
                            builder.append(coefficient)
                        }
                        if (power != 0) {
                            if (power == 1) {
                                builder.append('x')
                            } else {
                                builder.append("x^")
                                builder.append(power)
                            }
                        }
                    }
                }
                return builder.toString()
            }
            8 -> return primary as String
            else -> return super.toString()
        }
    }

    /**
     * A new key gets an entry linked just before the head, at the back, making it the first that
     * removeLast reaches until get moves it. For a known key, the stored entry is reused and
     * offer() is called on the passed key. The value is appended to the entry's list.
     */
    fun put(key: PoolableKey, value: Any?) {
        val entries = secondary as HashMap<PoolableKey, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            // Link the new entry right before the head
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    /**
     * Decrements the waiting count under this holder's lock. When the count reaches zero, the
     * entry is removed and offered back to the pool if fewer than 10 are queued. For example, a
     * count of 2 becomes 1 and the entry stays, while a count of 1 becomes 0 and the entry is
     * removed. A missing entry or a count below 1 throws. The lock is released only after leaving
     * the synchronized block.
     */
    fun releaseLock(safeKey: String) {
        val lockEntry: LockEntry = synchronized(this) {
            val entry = (primary as HashMap<String, LockEntry>)[safeKey]
            Preconditions.checkNotNull(entry, "Argument must not be null")
            val lockEntry = entry!!
            val interestedThreads = lockEntry.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lockEntry.interestedThreads
                )
            }
            val remainingThreads = interestedThreads - 1
            lockEntry.interestedThreads = remainingThreads
            if (remainingThreads == 0) {
                // The removed entry is compared with equals against the one just decremented, and
                // a mismatch throws.
                val removedEntry = (primary as HashMap<String, LockEntry>).remove(safeKey)!!
                if (removedEntry != lockEntry) {
                    throw IllegalStateException(
                        java.lang.String.valueOf(
                            "Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removedEntry + ", safeKey: " + safeKey
                        )
                    )
                }
                val pool = secondary as LockPool
                // The pool queue has its own lock, separate from this holder's monitor.
                synchronized(pool.queue) {
                    if (pool.queue.size < 10) {
                        pool.queue.offer(removedEntry)
                    }
                }
            }
            lockEntry
        }
        lockEntry.lock.unlock()
    }

    fun removeLast(): Any? {
        val head = primary as LinkedEntry
        var removed = head.prev
        // Walks from the back. Entries with no remaining values are unlinked, dropped from the map
        // and have offer() called on their key. Null is returned when no entry yields a non-null
        // value.
        while (removed != head) {
            val removedKey = removed.key
            if ((removed.values?.size ?: 0) > 0) {
                val valueAtLast = removed.values.removeAt(removed.values.size - 1)
                if (valueAtLast != null) return valueAtLast
            }
            removed.prev.next = removed.next
            removed.next.prev = removed.prev
            (secondary as HashMap<Any?, Any?>).remove(removedKey)
            (removedKey as PoolableKey).offer()
            // This step still works after unlinking, because the unlinked entry keeps its own prev
            // pointer.
            removed = removed.prev
        }
        return null
    }

    /**
     * A pooled Message carries what, the bundle as data, replyTo and arg1 fixed at 1, and is sent
     * through the Messenger in primary.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message: Message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.setData(bundle)
        message.replyTo = replyTo
        (primary as Messenger).send(message)
    }

    /**
     * Each coefficient c of the other polynomial becomes (929 - c) % 929, so 0 stays 0 instead of
     * becoming 929, and the result is added to this one. A zero other returns this itself.
     */
    fun subtract(other: VariantHolder): VariantHolder {
        require((primary as ModulusGF) == (other.primary as ModulusGF)) { ("ModulusPolys do not have same ModulusGF field") }
        if (other.isZero()) {
            return this
        }
        val field = other.primary as ModulusGF
        val coefficients = other.secondary as IntArray
        val length = coefficients.size
        // Negate each coefficient of the other polynomial, then add
        val negated = IntArray(length)
        for (i in 0 until length) {
            negated[i] = (929 - coefficients[i]) % 929
        }
        return add(VariantHolder(field, negated))
    }

    /**
     * Returns true only when at least one row changed. Any exception, including the cast failing
     * after closeDatabase nulled the slot, is reported as false.
     */
    fun updateRows(table: String, values: ContentValues?, whereClause: String?, whereArgs: Array<String>?): Boolean {
        try {
            if ((secondary as SQLiteDatabase).update(table, values, whereClause, whereArgs) > 0) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    companion object {
        /**
         * Volatile, so a thread reading outside the lock in getInstance sees a holder fully
         * published by another thread.
         */
        @JvmField
        @Volatile
        var instance: VariantHolder? = null

        /**
         * Set by the database constructor to the name plus ".db".
         */
        @JvmField
        var dbFileName: String? = null

        /**
         * Name of the open database; closeDatabase sets it to the empty string, which forces
         * getInstance to reopen.
         */
        @JvmField
        var currentDbName: String? = null

        /**
         * Builds a new holder when no name is recorded, the name differs, or no instance exists,
         * closing the previous holder first. For example, calling with "a" and then "b" closes
         * a.db and opens b.db. The returned holder may have null slots if opening failed.
         */
        @JvmStatic
        fun getInstance(context: Context, name: String): VariantHolder? {
            if (TextUtils.isEmpty(currentDbName) || currentDbName != name || instance == null) {
                synchronized(VariantHolder::class.java) {
                    // Checked again under the lock, so a thread that waited does not close the
                    // holder another thread just built for the same name.
                    if (TextUtils.isEmpty(currentDbName) || currentDbName != name || instance == null) {
                        val current = instance
                        if (current != null) {
                            current.closeDatabase()
                            instance = null
                        }
                        instance = VariantHolder(context, name)
                    }
                }
            }
            return instance
        }
    }
}
