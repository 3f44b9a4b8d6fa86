package app.callback

import requests.RequestResultListener
import app.chat.forward.ActionDispatcher
import com.xiaomi.push.service.PushPacketUtils
import app.dispatch.StringBuildHelpers
import app.handler.TaskHandler
import android.view.inputmethod.InputConnection
import app.listener.StatusListener
import pushsdk.PushLog
import app.popup.ListUtils
import androidx.camera.core.impl.QuirkReader
import app.reminder.ReminderSource
import app.support.LazyFactory
import app.util.getErrorMessage
import androidx.camera.core.featuregroup.impl.feature.GroupedFeature
import androidx.camera.core.featuregroup.impl.resolver.FeatureDependencyMissing
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupSupported
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupUnsupported
import androidx.camera.core.featuregroup.impl.resolver.UseCaseUnsupported
import androidx.camera.core.featuregroup.impl.resolver.ResolvedFeatures
import camera.usecase.UseCaseTypeMapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log

import androidx.camera.camera2.internal.HardwareLevelSupplier
import androidx.camera.camera2.internal.Camera2CameraHandle
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.impl.QuirkSet
import androidx.camera.core.impl.InternalCameraInfo
import androidx.camera.core.FeatureSessionConfig
import androidx.camera.core.Logger
import androidx.camera.core.BoundUseCase
import androidx.emoji2.text.RasterizerSpan

import cn.txjdsk.tongxin.R

import com.alibaba.fastjson.util.Function
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.MediaSourceInitializer
import com.bumptech.glide.request.RequestOptions
import com.chat.base.config.ChatConfig
import com.chat.base.net.entity.CommonResponse
import com.chat.uikit.enity.Device
import com.chat.uikit.enity.WKSyncReminder
import com.telraren.sdk.Callback
import com.telraren.sdk.MfaError
import com.xiaomi.push.ActionType
import com.xiaomi.push.TinyDataRecord
import com.xiaomi.push.NotificationType
import com.xiaomi.push.NotificationPacket
import com.xiaomi.push.TinyDataManager
import com.xiaomi.push.StateHolder
import com.xiaomi.push.AwakeAppHandler
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.PacketCodec
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKReminder

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.sql.Date
import java.sql.Time
import java.sql.Timestamp
import java.util.ArrayList
import java.util.HashMap

import kotlin.NoWhenBranchMatchedException

class ResultHandler(@JvmField val type: Int) : Function<Any?, Any?>, BitmapPool, MediaSourceInitializer, StatusListener, Callback<Any?>, AwakeAppHandler, TaskHandler,
    RequestResultListener {
    /**
     * Recycles the bitmap it is handed, so the caller must not draw or read it afterwards.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun trimMemory(i: Int) {

    }

    override fun clearMemory() {

    }

    /** Nothing is kept, so there is no size to scale. */
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    /**
     * Answers an awake-app request with an AwakeAppResponse notification that carries the given
     * map and a fresh packet id.
     */
    override fun sendAwakeResponse(context: Context, hashMap: HashMap<*, *>) {
        val notification = NotificationPacket()
        notification.setAppId(StateHolder.pushAccount(context).first)
        val string = StateHolder.pushAccount(context).fourth as String
        notification.setToken(string)
        notification.setType(NotificationType.AwakeAppResponse.value)
        notification.setId(PushPacketUtils.newPacketId())
        notification.extras = hashMap
        val bytes = PacketCodec.toBytes(PushPacketUtils.buildContainer(notification.getType(), notification.getAppId(), notification, ActionType.Notification))
        // The packet is sent only when the context is the push service itself; for any other
        // context it is logged and dropped.
        if (context is XMPushService) {
            PushLog.info("MoleInfo : send data directly in pushLayer " + notification.getId())
            context.sendPacket(context.packageName, bytes, true)
        } else {
            PushLog.info("MoleInfo : context is not correct in pushLayer " + notification.getId())
        }
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun logAwakeInfo(context: Context, hashMap: HashMap<*, *>) {
        PushLog.info("MoleInfo：　" + PacketCodec.toLogText(hashMap))
    }

    override fun recordAwake(context: Context, hashMap: HashMap<*, *>) {
        val client = TinyDataManager.getInstance(context)
        // With no client for this context, nothing is recorded.
        if (client != null) {
            val data = PacketCodec.toJson(hashMap)
            val clientPackage = (client.context as Context).packageName
            val packageName = (client.context as Context).packageName
            val actionRecord = TinyDataRecord()
            actionRecord.setCategory("category_awake_app")
            actionRecord.setName("wake_up_app")
            // Each call records a single wake_up_app action for this package.
            actionRecord.setCounter(1L)
            actionRecord.setData(data)
            actionRecord.setFromSdk(true)
            actionRecord.setChannel("push_sdk_channel")
            actionRecord.setPkgName(packageName)
            client.upload(actionRecord, clientPackage)
        }
    }

    /**
     * The argument must be a mutable map. Time, Date and Timestamp are registered under their
     * fully qualified class names, and the method always returns null.
     */
    override fun apply(target: Any?): Any? {
        val map = target as MutableMap<Any?, Any?>
        val classes = arrayOf<Class<*>?>(Time::class.java, Date::class.java, Timestamp::class.java)
        for (i in 0 until 3) {
            val cls = classes[i]
            if (cls != null) {
                map[cls.name] = cls
            }
        }
        return null
    }

    fun getScale(x: Float, y: Float): Float {
        return 1.0f
    }

    /**
     * The source must be a ParcelFileDescriptor or this throws ClassCastException. The descriptor
     * is not closed here.
     */
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun onStatus(code: Int, message: String?) {
        val currentType = type
    }

    // No-op (code, message) handlers
    private fun onStatusIgnored(code: Int, message: String?) {}

    private fun onStatusSkipped(code: Int, message: String?) {}

    private fun onStatusDropped(code: Int, message: String?) {}

    private fun onStatusDiscarded(code: Int, message: String?) {}

    fun isMatch(text: CharSequence?): Boolean {
        return false
    }

    fun generateUniqueKey(input: String): String {
        // Only a dot after the last slash starts an extension, and it is kept only when at most
        // four characters follow it. For example, "a/b.jpeg" keeps "jpeg", while "a/b.abcde" and
        // "a.b/c" keep none.
        val dotIndex = input.lastIndexOf('.')
        val slashIndex = input.lastIndexOf('/')
        // Keep a short extension of the last path segment
        val extension = if (dotIndex == -1 || dotIndex <= slashIndex || dotIndex + 6 <= input.length) {
            ""
        } else {
            input.substring(dotIndex + 1)
        }
        // The hash covers the whole input, extension included, as UTF-8 bytes. "%02x" gives two
        // lowercase digits per byte, so the key is 32 hex characters, plus ".jpeg" in the example
        // above.
        val hash = try {
            val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray())
            val sb = StringBuilder()
            for (b in digest) {
                sb.append(String.format("%02x", *arrayOf<Any>(b)))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        }
        return if (TextUtils.isEmpty(extension)) {
            hash
        } else {
            StringBuildHelpers.concatThree(hash, ".", extension)
        }
    }

    constructor(source: ReminderSource) : this(12)

    constructor(channelID: String, msgIds: ArrayList<*>) : this(15)

    constructor(
        camera: Camera2CameraHandle,
        characteristics: androidx.camera.camera2.internal.compat.CharacteristicsReader,
        quirks: QuirkSet,
        executor: androidx.camera.core.impl.utils.executor.TaskExecutor,
        scheduledExecutor: androidx.camera.core.impl.utils.executor.SchedulingExecutor
    ) : this(2) {
        val hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        if (hardwareLevel != null) {
            hardwareLevel.toInt()
        }
        QuirkReader(quirks)
        LazyFactory.create(HardwareLevelSupplier(characteristics))
    }

    override fun onError(error: MfaError?) {
        Log.w(
            "MfaAuth",
            "认证系统会话撤销失败（本地已清除）: ${getErrorMessage(error)}"
        )
    }

    /** A failed sync request leaves the stored reminders and device id as they are. */
    override fun onFail(code: Int, msg: String?) {
    }

    override fun onSuccess(result: Any?) {
        // The type comes from the constructor used: 12 for a ReminderSource, 15 for a channel and
        // message list, 2 for the camera form, and 0 for the shared instance. Results for 13, 16
        // and 18 are cast and then ignored.
        when (this.type) {
            12 -> {
                val list = result as List<WKSyncReminder>?
                if (ListUtils.isNotEmpty(list)) {
                    val uid = ChatConfig.getUid()
                    val reminders = ArrayList<WKReminder>()
                    for (syncReminder in list!!) {
                        val reminder = WKReminder()
                        reminder.reminderID = syncReminder.id
                        reminder.channelID = syncReminder.channel_id
                        reminder.channelType = syncReminder.channel_type
                        reminder.messageSeq = syncReminder.message_seq
                        reminder.type = syncReminder.reminder_type
                        reminder.isLocate = syncReminder.is_locate
                        reminder.text = syncReminder.text
                        reminder.version = syncReminder.version
                        reminder.messageID = syncReminder.message_id
                        reminder.uid = syncReminder.uid
                        reminder.done = syncReminder.done
                        reminder.data = syncReminder.data
                        reminder.publisher = syncReminder.publisher
                        // Reminders published by the current user count as done
                        if (!TextUtils.isEmpty(reminder.publisher) && syncReminder.publisher == uid) {
                            reminder.done = 1
                        }
                        reminders.add(reminder)
                    }
                    // The whole converted batch is saved in one call.
                    WKIM.getInstance().getReminderManager().saveOrUpdateReminders(reminders)
                }
            }
            18, 13 -> {
                val resp = result as CommonResponse?
            }
            16 -> {
                val unit = result as Unit?
            }
            else -> {
                // Every type not matched above reads the result as a Device. A null result leaves
                // the device id unchanged.
                val device = result as Device?
                if (device != null) {
                    WKIM.getInstance().setDeviceId(device.id.toString())
                }
            }
        }
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    companion object {
        @JvmField
        var instance: ResultHandler? = null

        @JvmStatic
        fun getInstance(): ResultHandler? {
            // Built lazily on first call with type 0. The lock is taken only while no instance
            // exists yet.
            if (instance == null) {
                synchronized(ResultHandler::class.java) {
                    if (instance == null) {
                        instance = ResultHandler(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun buildImageOptions(): RequestOptions {
            return RequestOptions().placeholder(R.drawable.default_view_bg).error(R.drawable.default_view_bg).diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        /**
         * Deletes text around a collapsed caret, widened so that every RasterizerSpan it touches is
         * removed whole. Nothing is deleted and false is returned on null text, negative counts, a
         * missing or non-collapsed selection, malformed surrogates in backspace mode, or when no
         * RasterizerSpan lies in the range.
         */
        @JvmStatic
        fun deleteSpansAtSelection(
            connection: InputConnection,
            editable: Editable?,
            countBefore: Int,
            countAfter: Int,
            isBackspace: Boolean
        ): Boolean {
            if (editable == null || countBefore < 0 || countAfter < 0) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var end: Int
            // In backspace mode the counts are code points. Otherwise they are UTF-16 chars
            // clamped to the text bounds.
            if (isBackspace) {
                // Walk back over countBefore code points, keeping surrogate pairs together
                var remaining = countBefore.coerceAtLeast(0)
                val textLength = editable.length
                if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                    var inPair = false
                    while (remaining != 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Reaching the start while half a pair is pending is malformed.
                            // Otherwise the walk stops at 0, having covered fewer code points than
                            // asked.
                            selectionStart = if (inPair) -1 else 0
                            break
                        }
                        val ch = editable[selectionStart]
                        if (inPair) {
                            if (!Character.isHighSurrogate(ch)) {
                                selectionStart = -1
                                break
                            }
                            remaining--
                            inPair = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            selectionStart = -1
                            break
                        } else {
                            inPair = true
                        }
                    }
                } else {
                    selectionStart = -1
                }
                // Walk forward over countAfter code points, keeping surrogate pairs together
                var remainingAfter = countAfter.coerceAtLeast(0)
                end = editable.length
                if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var inPair = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Text that ends before countAfter is used up leaves end at the text
                        // length, unless a high surrogate is left without its low half.
                        if (index >= end) {
                            if (inPair) {
                                end = -1
                            }
                            break
                        }
                        val ch = editable[index]
                        if (inPair) {
                            if (!Character.isLowSurrogate(ch)) {
                                end = -1
                                break
                            }
                            remainingAfter--
                            index++
                            inPair = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            end = -1
                            break
                        } else {
                            index++
                            inPair = true
                        }
                    }
                } else {
                    end = -1
                }
                if (selectionStart == -1 || end == -1) {
                    return false
                }
            } else {
                selectionStart = (selectionStart - countBefore).coerceAtLeast(0)
                end = (selectionEnd + countAfter).coerceAtMost(editable.length)
            }
            // Spans overlapping the range widen it to their full bounds. For example, with the
            // caret at 10 and countBefore 1, a span over 5..12 makes the deletion 5..12.
            val spans = editable.getSpans(selectionStart, end, RasterizerSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                selectionStart = minOf(spanStart, selectionStart)
                end = maxOf(spanEnd, end)
            }
            // The bounds are clamped again because span positions may fall outside the text
            // length.
            val deleteStart = selectionStart.coerceAtLeast(0)
            val deleteEnd = end.coerceAtMost(editable.length)
            // The batch edit groups the deletion into a single update for the connection.
            connection.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            connection.endBatchEdit()
            return true
        }

        /**
         * Returns null when no feature is requested at all. Checks run in order and the first
         * failure wins: any use case that maps to UNDEFINED, then a required feature with a
         * missing dependency. Preferred features that lack a dependency are only dropped. Every
         * outcome other than FeatureGroupSupported is thrown as IllegalArgumentException.
         */
        @JvmStatic
        fun resolveFeatureGroup(
            sessionConfig: FeatureSessionConfig,
            lensFacing: InternalCameraInfo
        ): ResolvedFeatures? {
            val dispatcher = ActionDispatcher(lensFacing, 28)
            val preferredFeatures = sessionConfig.preferredFeatures
            Logger.d(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${lensFacing.getLensFacing()}"
            )
            val requiredFeatures = sessionConfig.requiredFeatures
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }
            val useCases = sessionConfig.useCases
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                throw IllegalArgumentException("Must have at least one required or preferred feature")
            }
            var result: Any? = null
            for (useCase in useCases) {
                if (UseCaseTypeMapper.toUseCaseType(useCase as androidx.camera.core.UseCase) == UseCaseType.UNDEFINED) {
                    result = UseCaseUnsupported(useCase)
                    break
                }
            }
            if (result == null) {
                for (feature in requiredFeatures) {
                    val missing = ActionDispatcher.findMissingDependency(feature as GroupedFeature, useCases)
                    if (missing != null) {
                        result = missing
                        break
                    }
                }
            }
            if (result == null) {
                // Preferred features whose dependencies are missing are dropped
                val filtered = ArrayList<Any?>()
                for (feature in preferredFeatures) {
                    val missing = ActionDispatcher.findMissingDependency(feature as GroupedFeature, useCases)
                    if (missing != null) {
                        Logger.d(
                            "DefaultFeatureGroupResolver",
                            "resolveFeatureGroup: filtered out preferred feature due to $missing"
                        )
                    }
                    if (missing == null) {
                        filtered.add(feature)
                    }
                }
                Logger.d("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = $filtered")
                // The preferred features keep their original order after filtering.
                result = dispatcher.resolveFeatureGroup(sessionConfig, filtered, 0, emptyList<Any>())
            }
            return when (result) {
                is FeatureGroupSupported -> {
                    val resolved = result.resolvedFeatureGroup
                    Logger.d("ResolvedFeatureGroup", "resolvedFeatureGroup = $resolved")
                    resolved
                }
                is FeatureGroupUnsupported -> throw IllegalArgumentException("Feature group is not supported")
                is UseCaseUnsupported -> {
                    throw IllegalArgumentException("${result.useCase} is not supported")
                }
                is FeatureDependencyMissing -> {
                    throw IllegalArgumentException("${result.missing} must be added for ${result.requiredBy}")
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
