/*
 * Bundles several unrelated roles behind two untyped fields, source and extra, which are filled by
 * the chosen constructor or by getInstance and then cast back by whichever method is called. As a
 * preferences-backed option store (getInstance, the option getters, putOcValue, notifyOcChanged),
 * it resolves custom_oc_ keys ahead of normal_oc_ keys and notifies a listener set of changes. A
 * per-thread, soft-referenced deque pools objects through obtainFromPool and recycleToPool, and
 * kind 7 builds a string-to-int id allocator. The chat menu actions read a message list from
 * source and a provider from extra, while onClick uses them the other way round. A method called
 * on an instance built for a different role fails its cast with ClassCastException.
 */
package app.chat.menu

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.camera.core.ProcessingException
import androidx.camera.core.ClosableSurfaceOutput
import androidx.camera.core.Logger
import androidx.emoji2.text.EmojiRasterizer
import androidx.emoji2.text.TypefaceRasterizerSpan
import androidx.emoji2.text.SpannableWrapper
import androidx.emoji2.text.EmojiProcessCallback
import app.binding.base.HasRootView
import com.google.android.gms.cast.CastNamespaces
import com.google.android.gms.cast.internal.CastUtils
import chatadapter.ChatAdapter
import provider.MessageItemProvider
import chatitem.ChatItem
import app.chat.forward.MessageBuilder
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.CheckHelpers
import com.canhub.cropper.CropImageView
import com.chat.base.common.CallbackDispatcher
import com.chat.base.config.UrlConfig
import com.chat.base.views.OnViewClickListener
import com.chat.uikit.chat.ChatActivity
import com.xiaomi.mipush.sdk.OnlineConfigListener
import com.xiaomi.push.ConfigKey
import com.xiaomi.push.StorageEncoder
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKMsg
import com.lorvevan.wukongim.msgmodel.WKImageContent
import com.lorvevan.wukongim.msgmodel.WKMessageContent
import emoji.EmojiParser
import event.EventDispatcher
import app.dispatch.MultiActionCallback
import com.google.common.util.concurrent.FutureCallback
import pushsdk.PushLog
import kotlin.reflect.jvm.internal.impl.types.TypeArgumentList
import msgmenu.MsgActionListener
import pool.DequeRefSupplier
import pool.PoolThreadLocal
import androidx.camera.core.processing.OutputSurfaceSink
import androidx.camera.core.processing.SurfaceOutConfig
import ref.HandlerRef
import java.lang.ref.SoftReference
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Supplier

class ChatActionHandler : EmojiProcessCallback<Any?>, FutureCallback<Any?>, MsgActionListener, OnViewClickListener, HasRootView {

    /**
     * Primary slot for the current role: preferences, pool, id map, message list, span wrapper,
     * crop view or surface config, depending on how the instance was built.
     */
    @JvmField
    var source: Any? = null

    /**
     * Partner slot for source, such as a listener set, supplier, counter, provider, chat item or
     * holder. Its type must match what the called method casts it to.
     */
    @JvmField
    var extra: Any? = null

    constructor(source: Any?, extra: Any?) {
        this.source = source
        this.extra = extra
    }

    constructor(extra: Any?, source: Any?, flag: Boolean) {
        this.extra = extra
        this.source = source
    }

    /**
     * Pooling setup. extra is the factory used when the pool is empty, and source is the
     * PoolThreadLocal whose value obtainFromPool and recycleToPool read as a SoftReference to an
     * ArrayDeque.
     */
    constructor(imageCell: Supplier<*>) {
        extra = imageCell
        source = PoolThreadLocal(DequeRefSupplier(0), 0)
    }

    /**
     * Kind 7 sets up the map and the counter that getOrCreateId reads, with the counter starting
     * at 0. Kind 10 stores a HandlerRef wrapping this and leaves source null. Every other kind
     * gets two empty Rects.
     */
    constructor(kind: Int) {
        when (kind) {
            7 -> {
                source = ConcurrentHashMap<String, Int>()
                extra = AtomicInteger(0)
            }
            10 -> extra = HandlerRef(this)
            else -> {
                source = Rect()
                extra = Rect()
            }
        }
    }

    /**
     * Leaves both slots null; getInstance fills them right after construction.
     */
    constructor()

    companion object {
        // Double-checked singleton for the option store. @Volatile makes the fully configured
        // handler visible to threads that skip the lock.
        @Volatile
        @JvmField
        var instance: ChatActionHandler? = null

        @JvmStatic
        fun normalOcKey(id: Int): String {
            // For id 3 this gives normal_oc_3, the key the option getters fall back to when no
            // custom_oc_3 exists.
            return "normal_oc_$id"
        }

        @JvmStatic
        fun getInstance(context: Context): ChatActionHandler {
            // The outer check avoids locking once the handler exists, and the inner check stops
            // two racing threads from each building one. Only the first caller's context picks the
            // preferences file; later contexts are not used.
            if (instance == null) {
                synchronized(ChatActionHandler::class.java) {
                    if (instance == null) {
                        val handler = ChatActionHandler()
                        // extra holds the listener set that notifyOcChanged copies, and source
                        // holds the private preferences that the option getters query.
                        handler.extra = HashSet<Any?>()
                        handler.source = context.getSharedPreferences("mipush_oc", Context.MODE_PRIVATE)
                        instance = handler
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun putOcValue(editor: SharedPreferences.Editor, pair: Pair<*, *>, key: String) {
            // Chooses the put method from the runtime type of pair.second. Any other type,
            // including null, writes nothing to the editor.
            val second = pair.second
            if (second is Int) {
                editor.putInt(key, second)
            } else if (second is Long) {
                editor.putLong(key, second)
            } else if (second is String) {
                // The string is turned into UTF-8 bytes, encoded, and rebuilt as a UTF-8 String
                // before it is stored.
                if (key == normalOcKey(ConfigKey.AppIsInstalledList.getValue())) {
                    // The installed-app list is stored encoded
                    editor.putString(key, String(StorageEncoder.encode(second.toByteArray())))
                } else {
                    editor.putString(key, second)
                }
            } else if (second is Boolean) {
                editor.putBoolean(key, second)
            }
        }

        @JvmStatic
        fun customOcKey(id: Int): String {
            // Keys built here take priority over normal_oc_ keys in getIntOption and
            // getBooleanOption.
            return "custom_oc_$id"
        }

        @JvmStatic
        fun listToTypes(arguments: List<*>): TypeArgumentList {
            // An empty list returns the shared EMPTY constant instead of a new wrapper. The
            // unchecked cast means element types are not checked here.
            @Suppress("UNCHECKED_CAST")
            return if (arguments.isEmpty()) TypeArgumentList.EMPTY else TypeArgumentList(arguments as List<Nothing>)
        }

        @JvmStatic
        fun buildCastUrl(options: ChatActionHandler): String {
            // extra holds the namespaces and source holds the hexadecimal application ID; either
            // may be null.
            val knownNamespaces = options.extra as Collection<String>?
            val output = StringBuilder()
            output.append("com.google.android.gms.cast.CATEGORY_CAST")
            val applicationId = options.source as String?

            if (applicationId != null) {
                // The ID is uppercased before it is checked, so 1a2b passes and is written as
                // 1A2B. Any non-hex character, or an empty ID, throws.
                val appId = applicationId.uppercase()
                if (!appId.matches("[A-F0-9]+".toRegex())) {
                    throw IllegalArgumentException(
                        "Invalid application ID: " + applicationId
                    )
                }
                output.append("/")
                output.append(appId)
            }
            // A non-null but empty collection is rejected, while null means there is no namespace
            // list at all.
            if (knownNamespaces != null) {
                var first = true
                if (knownNamespaces.isEmpty()) {
                    throw IllegalArgumentException("Must specify at least one namespace")
                }
                // With no app ID, this extra slash leaves an empty ID slot, so the namespaces
                // still follow the second separator.
                if (applicationId == null) {
                    output.append("/")
                }
                output.append("/")
                for (namespace in knownNamespaces) {
                    var namespaceToAppend: String = namespace
                    CastUtils.throwIfInvalidNamespace(namespaceToAppend)
                    if (!first) {
                        output.append(",")
                    }
                    // Percent-encode characters outside the allowed namespace set
                    if (!CastNamespaces.NAMESPACE_PATTERN.matcher(namespaceToAppend).matches()) {
                        val ns = StringBuilder(namespaceToAppend.length)
                        for (i in 0 until namespaceToAppend.length) {
                            val c = namespaceToAppend[i]
                            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9'
                                || c == '_' || c == '-' || c == '.' || c == ':'
                            ) {
                                ns.append(c)
                            } else {
                                ns.append(String.format("%%%04x", c.code))
                            }
                        }
                        namespaceToAppend = ns.toString()
                    }
                    output.append(namespaceToAppend)
                    first = false
                }
            }
            // These appends keep the shape CATEGORY_CAST/<id>/<namespaces>//ALLOW_IPV6 in every
            // case. With only ID ABC the tail is /ABC///ALLOW_IPV6, and with neither ID nor
            // namespaces it is ////ALLOW_IPV6.
            if (applicationId == null && knownNamespaces == null) {
                output.append("/")
            }
            if (knownNamespaces == null) {
                output.append("/")
            }
            output.append("//ALLOW_IPV6")
            return output.toString()
        }
    }

    fun obtainFromPool(): Any? {
        // Each thread has its own deque, so no locking is needed. If the soft reference has been
        // cleared, a fresh empty deque is installed in its place.
        val pool = source as PoolThreadLocal
        @Suppress("UNCHECKED_CAST")
        var deque: ArrayDeque<Any?>? = (pool.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (deque == null) {
            deque = ArrayDeque()
            pool.set(SoftReference(deque))
        }
        // Pops the most recently recycled item, since recycleToPool pushes onto the same head.
        // When the deque is empty, it asks the supplier in extra for a new object.
        return if (deque.isNotEmpty()) {
            deque.pop()
        } else (extra as Supplier<*>).get()
    }

    fun getOrCreateId(id: String): Int {
        @Suppress("UNCHECKED_CAST")
        val idMap = source as ConcurrentHashMap<String, Int>
        // Lock-free fast path for ids already assigned. Example: a fresh map with counter 0
        // returns 0 for "a", 1 for "b", then 0 again for "a".
        idMap[id]?.let { return it }

        // Rechecking under the lock keeps two threads that ask for the same new id from taking two
        // counter values.
        synchronized(idMap) {
            idMap[id]?.let { return it }
            val nextId = (extra as AtomicInteger).getAndIncrement()
            idMap.putIfAbsent(id, nextId)
            return nextId
        }
    }

    override fun addToFavorites(position: Int) {
        val adapter = extra as MessageItemProvider
        @Suppress("UNCHECKED_CAST")
        val msg = (source as ArrayList<WKMsg>)[position]
        val payloadJson: MutableMap<String, Any> = JSONObject()
        // The cast means this action works only when the message at position carries image
        // content.
        val imageContent = msg.baseContentMsgModel as WKImageContent
        payloadJson["content"] = UrlConfig.resolveUrl(imageContent.url)
        payloadJson["width"] = imageContent.width
        payloadJson["height"] = imageContent.height
        val json: MutableMap<String, Any?> = HashMap()
        json["type"] = msg.type
        val messageID = msg.messageID
        // Falls back to clientMsgNO when messageID is null or empty, so every favorite gets a key.
        json["unique_key"] = if (TextUtils.isEmpty(messageID)) msg.clientMsgNO else messageID
        if (msg.from != null) {
            json["author_uid"] = msg.from.channelID
            json["author_name"] = msg.from.channelName
        }
        json["payload"] = payloadJson
        json["activity"] = adapter.context
        // The map, with the activity inside it, goes to whatever is registered for the
        // favorite_add event.
        EventDispatcher.instance.dispatch(json, "favorite_add")
    }

    override fun handleEmoji(text: CharSequence, start: Int, end: Int, metadata: EmojiRasterizer): Boolean {
        // When bit value 4 of metadata.flags is set, no span is added, but the call still reports
        // true.
        if ((metadata.flags and 4) > 0) {
            return true
        }
        // The wrapper is created on the first emoji and then reused, so all spans from one pass
        // build up on the same object. Spannable input is wrapped as it is, and plain text is
        // copied into a SpannableString.
        if (source as SpannableWrapper? == null) {
            source = SpannableWrapper(if (text is Spannable) text else SpannableString(text))
        }
        val span = TypefaceRasterizerSpan(metadata)
        (source as SpannableWrapper).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun forwardMessage(position: Int) {
        @Suppress("UNCHECKED_CAST")
        val msgContent: WKMessageContent? = (source as ArrayList<WKMsg>)[position].baseContentMsgModel
        val adapter = extra as MessageItemProvider?
        val nextStep = MultiActionCallback((source as ArrayList<WKMsg>)[position], adapter, 10)
        val sender = CallbackDispatcher(nextStep, 22)
        val builder = MessageBuilder(sender, msgContent)
        EventDispatcher.instance.dispatch(builder, "chat_show_choose_chat")
    }

    override fun getResult(): Any? {
        // Stays null until handleEmoji adds a first span, so text with no handled emoji yields
        // null.
        return source as SpannableWrapper?
    }

    /**
     * custom_oc_<type> wins over normal_oc_<type>, and defaultValue applies only when neither key
     * exists. A stored non-Int value makes getInt throw ClassCastException.
     */
    fun getIntOption(type: Int, defaultValue: Int): Int {
        val customKey = customOcKey(type)
        val preferences = source as SharedPreferences
        if (preferences.contains(customKey)) {
            // 判断是否有自定义的值
            return preferences.getInt(customKey, 0)
        } else {
            val normalKey = normalOcKey(type)
            if (preferences.contains(normalKey)) {
                // 判断是否有普通的值
                return preferences.getInt(normalKey, 0)
            }
        }
        return defaultValue
    }

    override fun jumpToMessage(position: Int) {
        // Locates the message by its client number through the ChatActivity that owns the chat
        // adapter. Any other chat context type fails the cast.
        val adapter = (extra as MessageItemProvider).getAdapter()
        val chatAdapter = adapter as ChatAdapter
        @Suppress("UNCHECKED_CAST")
        val msg = (source as ArrayList<WKMsg>)[position]

        (chatAdapter.chatContext as ChatActivity).locateMessage(msg.clientMsgNO)
    }

    override fun getRoot(): View {
        // Valid only on instances whose source was set to a CropImageView.
        return source as CropImageView
    }

    /**
     * Uses the same order as getIntOption: the custom key, then the normal key, then defaultValue.
     * A stored non-Boolean value makes getBoolean throw ClassCastException.
     */
    fun getBooleanOption(type: Int, defaultValue: Boolean): Boolean {
        val customKey = customOcKey(type)
        val preferences = source as SharedPreferences
        if (preferences.contains(customKey)) {
            // 判断是否有自定义的值
            return preferences.getBoolean(customKey, false)
        } else {
            val normalKey = normalOcKey(type)
            if (preferences.contains(normalKey)) {
                // 判断是否有普通的值
                return preferences.getBoolean(normalKey, false)
            }
        }
        return defaultValue
    }

    fun notifyOcChanged() {
        PushLog.error("OC_Callback : receive new oc data")
        // Listeners are copied under this handler's lock and called outside it, so callbacks never
        // run while holding the lock. Changes to the set made during a round do not affect that
        // round, and null entries are skipped.
        val mCurrentOcCallbacks = HashSet<OnlineConfigListener?>()
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            mCurrentOcCallbacks.addAll(extra as HashSet<OnlineConfigListener?>)
        }
        for (callback in mCurrentOcCallbacks) {
            callback?.onConfigChanged()
        }
        mCurrentOcCallbacks.clear()
    }

    override fun onClick(view: View) {
        // Here source is the provider and extra is the clicked ChatItem, the reverse of the menu
        // actions.
        val adapter = (source as MessageItemProvider).getAdapter()
        val chatAdapter = adapter as ChatAdapter
        val channelMessage = extra as ChatItem
        val reply = channelMessage.wkMsg.baseContentMsgModel.reply
        // When the clicked message quotes another, the quoted message is looked up by its server
        // ID and set as the reply target. If the lookup finds nothing, this step is skipped.
        if (reply != null && !TextUtils.isEmpty(reply.message_id)) {
            val msg = WKIM.getInstance().getMsgManager().getWithMessageID(channelMessage.wkMsg.baseContentMsgModel.reply.message_id)
            if (msg != null) {
                (chatAdapter.chatContext as ChatActivity).setReplyMessage(msg)
            }
        }
        val content = channelMessage.wkMsg.baseContentMsgModel.getDisplayContent()
        val activity = chatAdapter.chatContext as ChatActivity
        val index = activity.binding.editText.selectionStart
        val oldContent = activity.binding.editText.text.toString()
        // The display text is inserted at the cursor. With field text hello, cursor at 2 and
        // content XY, the field becomes heXYllo and the cursor moves to 4. The whole text is
        // parsed for emoji again before it is set back.
        val newContent = StringBuilder(oldContent)
        newContent.insert(index, content)
        activity.binding.editText.setText(EmojiParser.parse(activity, newContent.toString()))
        activity.binding.editText.setSelection(index + content.length)
    }

    override fun onFailure(t: Throwable) {
        val targets = (source as SurfaceOutConfig).targets
        // A cancellation when targets equals 2 is logged only at debug level. Every other failure
        // is logged as a warning with the targets turned into readable flags.
        if (targets == 2 && t is CancellationException) {
            Logger.d("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
            return
        }
        Logger.w(
            "SurfaceProcessorNode",
            "Downstream node failed to provide Surface. Target: " + CheckHelpers.flagsToString(targets),
            t
        )
    }

    override fun onSuccess(result: Any?) {
        val surfaceOut = result as ClosableSurfaceOutput
        try {
            ((extra as holders.ValueHolder).first as OutputSurfaceSink).sendOutput(surfaceOut)
        } catch (e: ProcessingException) {
            Logger.e(
                "SurfaceProcessorNode",
                "Failed to send SurfaceOutput to SurfaceProcessor.", e
            )
        }
    }

    fun recycleToPool(item: Any?) {
        val pool = source as PoolThreadLocal
        @Suppress("UNCHECKED_CAST")
        var deque: ArrayDeque<Any?>? = (pool.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (deque == null) {
            deque = ArrayDeque()
            pool.set(SoftReference(deque))
        }
        // Each thread keeps at most 12 items, and anything recycled beyond that is dropped. The
        // same item recycled twice is stored twice.
        if (deque.size < 12) {
            deque.push(item)
        }
    }
}
