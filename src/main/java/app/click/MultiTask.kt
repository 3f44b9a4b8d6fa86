/*
 * Holds a kind code and three untyped slots, first, second and third, and answers many unrelated
 * callback interfaces from them; each callback casts the slots to the types it expects.
 * Event-store work goes through execute, which wraps a kind 14 instance in store.inTransaction so
 * that apply inserts the event rows. Kind 15 reads rows back into PersistedEvent objects, and the
 * remaining apply path builds ClientMetrics from drop counts. Message forwarding runs through
 * onSelected and onResult, which queue ForwardMessage objects for a ForwardTimerTask scheduled
 * every 150 ms, while camera preview code uses attachCompleter, onTransformationInfoUpdate and
 * releaseSurfaceRequest. The creator must pair the kind and slot contents with the callback that
 * will run, because a mismatch throws ClassCastException at the first cast.
 */
package app.click

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.camera.core.RendererSurfaceLock
import androidx.camera.core.SurfaceTransformationInfo
import androidx.camera.core.impl.CompleterTrigger
import androidx.camera.core.TransformationInfoListener
import androidx.camera.core.SurfaceRequestRecord
import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.camera.view.PreviewView
import androidx.camera.view.PreviewViewAccess
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TextTrackInfos

import cn.txjdsk.tongxin.R

import com.chat.base.entity.PopupMenuItem
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.chat.msgmodel.WKMultiForwardContent
import com.chat.uikit.group.GroupManageView
import com.chat.uikit.group.service.entity.ForbiddenTime
import com.chat.uikit.user.UserDetailActivity
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.scheduling.ExecutorScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.DbFunction
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreLimits
import com.google.android.datatransport.runtime.scheduling.persistence.LimitedSQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.TimeWindowQuery
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKChannel
import com.lorvevan.wukongim.entity.WKChannelMember
import com.lorvevan.wukongim.entity.WKMsg
import com.lorvevan.wukongim.entity.WKSendOptions
import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener
import com.lorvevan.wukongim.manager.BaseManager
import com.lorvevan.wukongim.manager.ConnectionManager
import com.lorvevan.wukongim.manager.MsgManager
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent
import com.lorvevan.wukongim.msgmodel.WKMessageContent
import com.lorvevan.wukongim.msgmodel.WKMsgEntity

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Timer

import chatadapter.ChatAdapter
import appcontext.AppContextHolder
import chooser.ChooseItem
import chooser.OnChooseListener
import dialog.EmptyCallback
import forward.ForwardMessage
import forward.ForwardSender
import listener.MultiListener
import listener.OnResultListener
import com.chat.base.views.OnViewClickListener
import chatitem.ChatItem
import panel.MultiForwardPanel
import selection.OnSelectListener
import send.ForwardTimerTask
import app.core.util.VariantHolder
import upload.FileUploader
import network.UploadListener
import utils.DialogUtils
import app.popup.ListUtils
import utils.PermissionCallback

/**
 * Several interfaces share one method here: the media3 Consumer and the RxJava Consumer both land
 * in accept(Any), so the branch taken depends on kind and never on which interface made the call.
 */
class MultiTask : androidx.concurrent.futures.CompleterResolver, Consumer<Any>,
    BaseManager.ICheckThreadBack,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>, OnSelectListener, PopupMenuItem.IClick, DbFunction, TransformationInfoListener,
    OnResultListener, OnChooseListener, UploadListener, io.reactivex.rxjava3.functions.Consumer<Any>, OnViewClickListener,
    callbacks.ListResultCallback, app.chat.forward.ResultListener {

    /**
     * Branch selector read by accept, apply, attachCompleter, onClick(View), onMainThread and
     * onResult(list); the other callbacks ignore it and assume the slots were filled for them.
     */
    @JvmField
    val kind: Int
    /**
     * The three slots are set once in a constructor and never reassigned; their types depend
     * entirely on kind and on which callback reads them, e.g. kind 14 holds the event store, an
     * EventInternal and a TransportContext.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(first: androidx.camera.core.processing.OpenRendererGlThread?, second: RendererSurfaceLock?) {
        // Kind 8 selects attachCompleter's OpenRendererGlThread branch, which reads only first and
        // second, so the empty map in third is not read there.
        this.kind = 8
        this.first = first
        this.second = second
        this.third = Collections.EMPTY_MAP
    }

    /**
     * Kind 9 reaches m's androidx.camera.core.processing.PendingRendererGlThread branch, because that branch takes every kind except 1 and 8.
     */
    constructor(first: androidx.camera.core.processing.PendingRendererGlThread?, second: RendererSurfaceLock?) {
        this.kind = 9
        this.first = first
        this.second = second
        this.third = Collections.EMPTY_MAP
    }

    /**
     * General constructor with arguments in the order first, kind, second, third; execute uses it
     * to build the kind 14 store task.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Same fields as the previous constructor, but the arguments run first, third, second, kind
     * and second is typed as String, so swapping one overload for the other puts values into
     * different slots.
     */
    constructor(first: Any?, third: Any?, second: String?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    override fun onUploaded(url: String?) {
        val mediaContent = first as WKMediaMessageContent
        val msg = second as WKMsg
        val listener = third as IUploadAttacResultListener
        // A non-empty url hands the content's local path and the message's clientSeq to
        // FileUploader, with the content and listener wrapped in a VariantHolder, and returns
        // without notifying the listener here; a null or empty url reports failure to the listener
        // at once with the same content.
        if (!TextUtils.isEmpty(url)) {
            FileUploader.instance.upload(
                url,
                mediaContent.localPath,
                msg.clientSeq,
                VariantHolder(mediaContent, listener)
            )
            return
        }
        listener.onUploadResult(false, mediaContent)
    }

    override fun accept(value: Any) {
        // Kinds 2, 3 and 4 forward to media listeners, passing slot values unchanged; any other
        // kind treats value as a Boolean permission result.
        when (kind) {
            // second is passed with !!, so a null second throws NullPointerException before the
            // listener is called.
            2 -> {
                (value as HlsInterstitialsAdsLoader.Listener).onContentTimelineChanged(
                    (first as AdsMediaSource).mediaItem,
                    second!!,
                    third as Timeline
                )
            }
            3 -> {
                (value as HlsInterstitialsAdsLoader.Listener).onStart(
                    first as MediaItem,
                    second!!,
                    third as AdViewProvider
                )
            }
            // The window index comes from the event dispatcher in first; the period id and load
            // data come from second and third.
            4 -> {
                (value as MediaSourceEventListener).onUpstreamDiscarded(
                    (first as MediaSourceEventListener.EventDispatcher).windowIndex,
                    second as MediaSource.MediaPeriodId,
                    third as MediaLoadData
                )
            }
            else -> {
                // The fallback branch expects first to be a FragmentActivity, second the
                // explanation text (possibly null) and third the PermissionCallback to notify.
                val activity: Context = first as FragmentActivity
                val message = second as String?
                val callback = third as PermissionCallback
                val granted = value as Boolean
                // A denial shows a dialog with the authorization title, the message and cancel and
                // to-settings labels, with EmptyCallback.instance and a MultiListener of kind 9
                // (built from the activity and callback) as its two callbacks.
                if (!granted) {
                    DialogUtils.showDialog(
                        activity,
                        activity.getString(R.string.authorization_request),
                        message,
                        false,
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.to_set),
                        EmptyCallback.instance,
                        MultiListener(activity, callback, 9)
                    )
                }
                // The callback hears the result right away whether it was granted or not; it does
                // not wait for the user to answer the dialog shown above.
                callback.onResult(granted)
            }
        }
    }

    /**
     * One entry point for three database jobs chosen by kind. Kind 14 inserts an event and returns
     * its row id, kind 15 turns a cursor of event rows into PersistedEvent objects and returns
     * null, and every other kind turns a cursor of drop counts into ClientMetrics. input is an
     * SQLiteDatabase for kind 14 and a Cursor otherwise.
     */
    override fun apply(input: Any?): Any? {
        // Kind 14 runs inside the store's transaction with input as the open database; first is
        // the store, second the event and third its transport context.
        if (kind == 14) {
            val store = first as LimitedSQLiteEventStore
            val event = second as EventInternal
            val payload = event.encodedPayload
            val transportName = event.transportName
            val context =
                third as TransportContext
            val db = input as SQLiteDatabase

            // Size is page_count times page_size, e.g. 1,000 pages of 4,096 bytes give 4,096,000
            // bytes; both statements go through store.getDatabase() rather than the db argument.
            val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
            val pageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong()
            val dbSize =
                pageSize * pageCount

            val storageConfig = store.limits
            // At or above the limit in storageConfig.maxStorageSizeInBytes, the event is not written. One CACHE_FULL
            // drop is recorded for this transport name and -1 is returned instead of a row id.
            if (dbSize >= storageConfig.maxStorageSizeInBytes) {
                store.recordLogEventDropped(
                    1L,
                    LogEventDropped.Reason.CACHE_FULL,
                    transportName
                )
                return -1L
            }
            // Reuse the stored transport context, or insert a new one.
            val contextId: Long = LimitedSQLiteEventStore.getTransportContextId(db, context) ?: run {
                val contextValues = ContentValues()
                contextValues.put("backend_name", context.backendName)
                contextValues.put("priority", PriorityMapping.toInt(context.priority))
                // A new context starts with next_request_ms 0; extras are written only when
                // present, as Base64 text.
                contextValues.put("next_request_ms", 0)
                context.extras?.let {
                    // DEFAULT inserts line breaks into long output.
                    contextValues.put("extras", Base64.encodeToString(it, Base64.DEFAULT))
                }
                db.insert("transport_contexts", null as String?, contextValues)
            }

            val maxInlineSize = storageConfig.maxBlobByteSizePerRow
            val bytes = payload.bytes
            // Payloads no larger than storageConfig.maxBlobByteSizePerRow are stored inline in the events row. Larger
            // ones get an empty inline payload and are split into event_payloads rows, which kind
            // 15 joins back together.
            val isSmallPayload = bytes.size <= maxInlineSize
            val eventValues = ContentValues()
            eventValues.put("context_id", contextId)
            eventValues.put("transport_name", transportName)
            eventValues.put("timestamp_ms", event.eventMillis)
            eventValues.put("uptime_ms", event.uptimeMillis)
            eventValues.put("payload_encoding", payload.encoding.name)
            eventValues.put("code", event.code)
            eventValues.put("num_attempts", 0)
            // The inline flag, together with the empty payload for large events, is what tells a
            // reader which of the two storage forms an event uses.
            eventValues.put("inline", isSmallPayload)
            eventValues.put("payload", if (isSmallPayload) bytes else ByteArray(0))

            // eventId is the new row id, or -1 if SQLite rejects the insert; the chunk and
            // metadata rows below are all keyed by it.
            val eventId =
                db.insert("events", null as String?, eventValues)
            if (!isSmallPayload) {
                var sequenceNum = 1
                // Chunk count rounds up: a 2,500-byte payload with a 1,000-byte limit gives
                // ceil(2.5) = 3 chunks.
                val chunkCount =
                    Math.ceil(bytes.size.toDouble() / maxInlineSize).toInt()
                while (true) {
                    if (sequenceNum > chunkCount) {
                        break
                    }
                    // Chunk n covers bytes (n-1)*limit up to min(n*limit, size), so the example
                    // yields [0,1000), [1000,2000) and [2000,2500), stored with sequence_num 1, 2
                    // and 3.
                    val chunk = Arrays.copyOfRange(
                        bytes, (sequenceNum - 1) * maxInlineSize,
                        Math.min(sequenceNum * maxInlineSize, bytes.size)
                    )
                    val chunkValues = ContentValues()
                    chunkValues.put("event_id", eventId)
                    chunkValues.put("sequence_num", sequenceNum)
                    chunkValues.put("bytes", chunk)
                    db.insert("event_payloads", null as String?, chunkValues)
                    sequenceNum++
                }
            }

            // One event_metadata row per metadata entry, each keyed by eventId; an empty map
            // writes none.
            for ((key, value) in Collections.unmodifiableMap(event.metadata)) {
                val metadataValues = ContentValues()
                metadataValues.put("event_id", eventId)
                metadataValues.put("name", key as String?)
                metadataValues.put("value", value as String?)
                db.insert("event_metadata", null as String?, metadataValues)
            }
            // The row id flows back through store.inTransaction to execute.
            return eventId
        }

        // Kind 15 fills second, a caller-owned list, with one PersistedEvent per cursor row, all
        // tied to the transport context in third; this branch returns null, so results travel only
        // through that list.
        if (kind == 15) {
            val store = first as LimitedSQLiteEventStore
            val events = second as ArrayList<Any?>
            val context = third as TransportContext
            val cursor = input as Cursor
            while (cursor.moveToNext()) {
                // Columns are read by index: 0 id, 1 transport name, 2 event millis, 3 uptime
                // millis, 4 encoding name, 5 inline payload, 6 code, 7 inline flag; the query that
                // made the cursor has to keep this order.
                val id = cursor.getLong(0)
                val inline = cursor.getInt(7) != 0
                val builder = EventInternal.builder()
                val transportName = cursor.getString(1)
                // A null transport name throws and stops the loop; events already added to the
                // list stay there.
                if (transportName == null) {
                    throw NullPointerException("Null transportName")
                }
                builder.setTransportName(transportName)
                builder.setEventMillis(cursor.getLong(2))
                builder.setUptimeMillis(cursor.getLong(3))
                if (inline) {
                    val encodingName = cursor.getString(4)
                    // A null encoding name falls back to LimitedSQLiteEventStore.PROTOBUF_ENCODING.
                    val encoding = if (encodingName == null) LimitedSQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encodingName)
                    val blob = cursor.getBlob(5)
                    builder.setEncodedPayload(EncodedPayload(encoding, blob))
                } else {
                    val encodingName = cursor.getString(4)
                    val encoding = if (encodingName == null) LimitedSQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encodingName)
                    // Chunks are fetched by event id and ordered by sequence_num, which puts them
                    // back in the order kind 14 cut them.
                    val payloadCursor = store.getDatabase()
                        .query(
                            "event_payloads", arrayOf("bytes"), "event_id = ?",
                            arrayOf(id.toString()), null, null, "sequence_num"
                        )
                    // Join the stored chunks back into one payload.
                    val payload = try {
                        val chunks = ArrayList<ByteArray>()
                        var total = 0
                        while (payloadCursor.moveToNext()) {
                            val blob = payloadCursor.getBlob(0)
                            chunks.add(blob)
                            total += blob.size
                        }
                        // The join takes two passes: first sum the chunk sizes, then copy each
                        // chunk at a running offset, e.g. chunks of 1,000, 1,000 and 500 bytes
                        // fill a 2,500-byte array at offsets 0, 1,000 and 2,000.
                        val joined = ByteArray(total)
                        var offset = 0
                        for (index in 0 until chunks.size) {
                            val chunk = chunks[index]
                            System.arraycopy(chunk, 0, joined, offset, chunk.size)
                            offset += chunk.size
                        }
                        joined
                    } finally {
                        // The chunk cursor is closed even when reading a blob throws.
                        payloadCursor.close()
                    }
                    builder.setEncodedPayload(EncodedPayload(encoding, payload))
                }
                // The code is set only when column 6 holds a value, and is left unset on the built
                // event otherwise.
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6))
                }
                val event = builder.build()
                events.add(PersistedEvent.create(id, context, event))
            }
            return null
        }

        // Any other kind builds ClientMetrics. first is the store, second a map from backend name
        // to drop entries, and third a holder whose four fields are filled here and read back,
        // with its second field holding the list of LogSourceMetrics. Input rows give backend
        // name, reason code and dropped count in columns 0 to 2.
        var store = first as LimitedSQLiteEventStore
        val droppedBySource = second as HashMap<String?, Any?>
        val summary = third as com.xiaomi.push.ValueHolder
        var sourceDrops = summary.second as ArrayList<Any?>
        input as Cursor

        while (input.moveToNext()) {
            val backendName = input.getString(0)
            val droppedReasonCode = input.getInt(1)

            // The reason code is compared with each known Reason's number in turn, starting at
            // REASON_UNKNOWN, and the first match wins; a code matching none is logged and kept as
            // REASON_UNKNOWN. For example, a code equal to CACHE_FULL's number stops at the third
            // test.
            var reason: LogEventDropped.Reason = LogEventDropped.Reason.REASON_UNKNOWN
            if (droppedReasonCode != reason.number) {
                var candidate = LogEventDropped.Reason.MESSAGE_TOO_OLD
                if (droppedReasonCode != candidate.number) {
                    candidate = LogEventDropped.Reason.CACHE_FULL
                    if (droppedReasonCode != candidate.number) {
                        candidate = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        if (droppedReasonCode != candidate.number) {
                            candidate = LogEventDropped.Reason.MAX_RETRIES_REACHED
                            if (droppedReasonCode != candidate.number) {
                                candidate =
                                    LogEventDropped.Reason.INVALID_PAYLOD
                                if (droppedReasonCode != candidate.number) {
                                    candidate =
                                        LogEventDropped.Reason.SERVER_ERROR
                                    if (droppedReasonCode != candidate.number) {
                                        com.bumptech.glide.BundledHelpers.logDebug(
                                            "SQLiteEventStore",
                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                            droppedReasonCode
                                        )
                                    } else {
                                        reason = candidate
                                    }
                                } else {
                                    reason = candidate
                                }
                            } else {
                                reason = candidate
                            }
                        } else {
                            reason = candidate
                        }
                    } else {
                        reason = candidate
                    }
                } else {
                    reason = candidate
                }
            }

            val eventsDropped = input.getLong(2)
            // Rows are grouped by backend name: the first row for a name creates its list and
            // later rows for the same name append to it, so one name can hold several drop
            // entries.
            if (!droppedBySource.containsKey(backendName)) {
                droppedBySource.put(backendName, ArrayList<Any?>())
            }

            (droppedBySource.get(backendName) as MutableList<Any?>).add(
                LogEventDropped.newBuilder().setEventsDroppedCount(eventsDropped).setReason(reason).build()
            )
        }

        // One LogSourceMetrics per backend name is appended to the holder's list, in the map's
        // iteration order, which a HashMap does not fix.
        for ((backendName, drops) in droppedBySource) {
            sourceDrops.add(
                LogSourceMetrics.newBuilder()
                    .setLogSource(backendName)
                    .setLogEventDroppedList(Collections.unmodifiableList(drops as List<LogEventDropped>))
                    .build()
            )
        }

        val now = store.clock.now()
        // The time window comes from a nested store.inTransaction running a TimeWindowQuery at the
        // current clock time, and is kept in the holder's first field.
        val timeWindow = store.inTransaction(TimeWindowQuery(now)) as TimeWindow
        summary.first = timeWindow
        // Current size uses the same page_count × page_size product as kind 14, while the maximum
        // reported is EventStoreLimits.DEFAULT's, not the store's own limits.
        val persistedSizeInBytes =
            store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement(
                "PRAGMA page_size"
            ).simpleQueryForLong()
        val storageMetrics = StorageMetrics.newBuilder()
            .setCurrentCacheSizeBytes(persistedSizeInBytes)
            .setMaxCacheSizeBytes(EventStoreLimits.DEFAULT.maxStorageSizeInBytes)
            .build()

        summary.third = GlobalMetrics.newBuilder().setStorageMetrics(storageMetrics).build()
        // The holder's fourth field takes the store's package name; the builder then reads first,
        // third and fourth back from the holder, so these assignments must come before the build.
        summary.fourth = store.packageName.get() as String?

        return ClientMetrics.newBuilder()
            .setWindow(summary.first as TimeWindow)
            .setLogSourceMetricsList(Collections.unmodifiableList(sourceDrops as List<LogSourceMetrics>))
            .setGlobalMetrics(summary.third as GlobalMetrics)
            .setAppNamespace(summary.fourth as String?)
            .build()
    }

    override fun onSelected(list: ArrayList<Any?>?) {
        // Forwards every content in second to the one channel in third, with first as the chat
        // activity.
        val activity = first as ChatActivity
        val contents = second as List<*>
        val channel = third as WKChannel?
        val messages = ArrayList<Any?>()
        WKSendOptions().setting.receipt = activity.getChannel().receipt
        for (i in contents.indices) {
            // Messages keep the order of the contents, one ForwardMessage each.
            messages.add(ForwardMessage(contents[i] as WKMessageContent?, channel))
        }
        val timer: Timer
        val handler = ForwardSender.handler
        timer = Timer()
        val counter = intArrayOf(0)
        // The timer's first run is immediate and later runs follow every 150 ms. The task gets the
        // handler, a one-element counter, the messages and the timer itself in a one-element
        // array; this method never cancels the timer.
        timer.schedule(ForwardTimerTask(handler, counter, messages, arrayOf(timer)), 0L, 150L)
    }

    override fun onTransformationInfoUpdate(update: SurfaceTransformationInfo?) {
        // first is the preview's surface provider, second the camera, and third the request record
        // that supplies the resolution.
        val surfaceProvider = first as androidx.camera.view.PreviewSurfaceProvider
        val cameraInfo = second as androidx.camera.core.impl.InternalCamera
        val resolutionInfo = third as SurfaceRequestRecord
        val previewView = surfaceProvider.previewView
        Logger.d("PreviewView", "Preview transformation info updated. " + update)
        // The boolean passed on is simply whether getLensFacing() returns 0, and it travels
        // unchanged to setTransformationInfo.
        val facingIsZero = cameraInfo.getCameraInfoInternal().getLensFacing() == 0
        val resolution = resolutionInfo.resolution
        Logger.d("PreviewTransform", "Transformation info set: " + update + " " + resolution + " " + facingIsZero)
        // The update must be an androidx.camera.core.TransformationInfoValues, or this cast throws.
        val info = update as androidx.camera.core.TransformationInfoValues
        val rotation = info.targetRotation
        // The view receives a TransformationInfo rebuilt from the update's crop rect, rotation
        // degrees, target rotation, camera-transform flag and sensor-to-buffer matrix, with the
        // final flag set to false.
        PreviewViewAccess.setTransformationInfo(
            previewView, SurfaceRequest.TransformationInfo.of(info.cropRect, info.rotationDegrees, rotation, info.hasCameraTransform, info.sensorToBufferTransform, false),
            resolution, facingIsZero
        )
        // A rotation of -1 always sets the preview view's display-rotation flag to true. Otherwise it is true only when the
        // current implementation is an androidx.camera.view.SurfaceViewImplMarker.
        if (rotation != -1) {
            val implementation = PreviewViewAccess.implementation(previewView)
            PreviewViewAccess.setUseDisplayRotation(previewView, implementation != null && implementation is androidx.camera.view.SurfaceViewImplMarker)
        } else {
            PreviewViewAccess.setUseDisplayRotation(previewView, true)
        }
        // Redraw runs last, after both the transformation info and the display-rotation flag are
        // set, so it sees both.
        PreviewViewAccess.redrawPreview(previewView)
    }

    fun create(
        rendererIndex: Int,
        group: TrackGroup?,
        support: IntArray?
    ): List<*>? {
        // Builds text track infos from the selector parameters in first and the two language
        // strings in second and third, passing the renderer index, group and support array
        // straight through to TextTrackInfos.create.
        val parameters = first as DefaultTrackSelector.Parameters?
        val selectedAudioLanguage = second as String?
        val preferredTextLanguage = third as String?
        return TextTrackInfos.create(
            parameters,
            selectedAudioLanguage,
            preferredTextLanguage,
            rendererIndex,
            group,
            support
        )
    }

    // The forbidden-times request's result (MultiCallback kind 20).
    override fun onResult(code: Int, msg: String?, list: MutableList<Any?>?) =
        onForbiddenTimes(code, msg, list as MutableList<ForbiddenTime>?)

    fun onForbiddenTimes(code: Int, msg: String?, list: MutableList<ForbiddenTime>?) {
        // first is the group manage view, second the member's display name used in the title, and
        // third the member handed to the item click listener.
        val groupManageView = first as GroupManageView
        val memberName = second as String?
        val member = third as WKChannelMember?
        if (code == 200 && !ListUtils.isEmpty(list)) {
            // Only code 200 with a non-empty list opens the picker. Item titles follow list order,
            // and ForbiddenTimeClickListener is given that same list along with the view and the
            // member.
            val titles: Array<String?> = arrayOfNulls(list!!.size)
            for (index in list.indices) {
                titles[index] = list[index].text
            }
            // The title reads name · duration label, e.g. a member named A gives "A · " followed
            // by the localized duration text; the negative button has no listener and just closes
            // the dialog.
            AlertDialog.Builder(groupManageView.context)
                .setTitle(
                    StringBuilder().append(memberName).append(" \u00b7 ")
                        .append(groupManageView.context.getString(R.string.group_manage_forbidden_duration))
                        .toString()
                )
                .setItems(
                    titles,
                    ForbiddenTimeClickListener(
                        groupManageView,
                        member,
                        list,
                        0
                    )
                )
                .setNegativeButton(groupManageView.context.getString(R.string.cancel), null)
                .show()
            return
        }
        // Any other outcome, including code 200 with an empty list, shows msg as a short toast
        // near the top, offset 400 px down.
        val toast = Toast.makeText(AppContextHolder.instance.getContext(), msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.TOP, 0, 400)
        toast.show()
    }

    fun releaseSurfaceRequest() {
        // first is the surface provider, second the stream-state observer being released, and
        // third the camera whose state it watches.
        val surfaceProvider = first as androidx.camera.view.PreviewSurfaceProvider
        val observer = second as androidx.camera.view.StreamStateObserver
        val cameraInfo = third as androidx.camera.core.impl.InternalCamera
        val activeObserver = PreviewViewAccess.activeStreamStateObserver(surfaceProvider.previewView)

        // Reset the active observer to null, retrying only while it is still this observer.
        do {
            // The slot is cleared only if it still holds this observer. An observer placed there by
            // someone else is left alone and ends the loop.
            if (activeObserver.compareAndSet(observer, null)) {
                // Only the caller whose compareAndSet succeeded reports IDLE, so the state is
                // reported once per observer.
                observer.updatePreviewStreamState(PreviewView.StreamState.IDLE)
                break
            }
        } while (activeObserver.get() === observer)

        // Cancel the pending future.
        val future = observer.flowFuture
        // Cancelling with false does not interrupt a task already running; the field is then
        // cleared so the observer keeps no stale future.
        if (future != null) {
            future.cancel(false)
            observer.flowFuture = null
        }

        // Removing the observer from the camera-state data comes last, after it has been reported
        // IDLE and its future cancelled.
        cameraInfo.getCameraState().removeObserver(observer)
    }

    override fun execute(): Any? {
        // first is the scheduler, second the event's transport context and third the event; the
        // scheduler's event store must be a LimitedSQLiteEventStore, or the cast throws.
        val scheduler = first as ExecutorScheduler
        val context = second as TransportContext
        val event = third as EventInternal
        val store = scheduler.eventStore as LimitedSQLiteEventStore
        val priority = context.priority

        val transportName = event.transportName
        val backendName = context.backendName
        val logTag = com.bumptech.glide.BundledHelpers.logTag("SQLiteEventStore")
        // The debug message is built only when the tag is loggable at DEBUG.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(
                logTag, "Storing event with priority=" + priority +
                        ", name=" + transportName + " for destination " + backendName
            )
        }
        // The store write runs as a kind 14 MultiTask inside one transaction, so the event, its
        // chunks and its metadata are written by a single apply call. The work scheduler is then
        // called for the context whether or not that write returned -1 for a full cache.
        store.inTransaction(
            MultiTask(
                store, 14, event, context
            )
        ) as Long

        (scheduler.workScheduler as com.google.common.reflect.FilesAndWorkScheduler).schedule(context, 1, false)
        // This critical section returns null on every path, so callers get nothing back from it.
        return null
    }

    override fun attachCompleter(completer: androidx.concurrent.futures.FutureCompleter): Any? {
        // Returns a label string naming the operation, while wiring the completer happens as a
        // side effect: kind 1 links it to a future, and kind 8 and every other kind start renderer
        // setup on a GL thread.
        return if (kind == 1) {
            // For kind 1, first is the future being tracked, second the executor for both
            // listeners, and third a collection that is used only in the returned label.
            val recordingSurface = first as androidx.concurrent.futures.AdapterFuture<*>
            val siblingExecutor = second as androidx.camera.core.impl.utils.executor.TaskExecutor
            val surfaceList = third as MutableCollection<*>?
            val callback = androidx.camera.core.impl.utils.futures.FutureCanceller(recordingSurface, 12)
            val guard = completer.cancellationFuture
            // The cancellation listener is added only when the completer exposes a cancellation
            // future.
            if (guard != null) {
                guard.addListener(callback, siblingExecutor)
            }
            val validCallback = CompleterTrigger(completer, 0)
            // Completion of the first slot's future runs a FutureCallbackRunner holding a
            // CompleterTrigger for this completer, on the same executor.
            val onSurfaceFinished = androidx.camera.core.impl.utils.futures.FutureCallbackRunner(recordingSurface, validCallback, 0)
            recordingSurface.addListener(onSurfaceFinished, siblingExecutor)
            "surfaceList[$surfaceList]"
        } else if (kind != 8) {
            // This branch and the kind 8 branch differ only in the thread type cast from first;
            // both run a QrResultStep for the thread, lock and completer through executeSafely
            // with a CallingThreadExecutor.
            val glThread = first as androidx.camera.core.processing.PendingRendererGlThread
            val lock = second as RendererSurfaceLock?
            val initTask =
                androidx.camera.camera2.internal.compat.QrResultStep(glThread, lock, completer)
            val runnable = androidx.camera.camera2.internal.CallingThreadExecutor(0)
            glThread.executeSafely(initTask, runnable)
            "Init GlRenderer"
        } else {
            val glThread = first as androidx.camera.core.processing.OpenRendererGlThread
            val lock = second as RendererSurfaceLock?
            val initTask =
                androidx.camera.camera2.internal.compat.QrResultStep(glThread, lock, completer)
            val runnable = androidx.camera.camera2.internal.CallingThreadExecutor(0)
            glThread.executeSafely(initTask, runnable)
            "Init GlRenderer"
        }
    }

    /**
     * Kind 11 skips the call when no entity listener is set. Every other kind passes entity.value
     * with second.
     */
    override fun onClick(v: View?) {
        if (kind != 11) {
            val item = first as ChatItem
            val entity = third as WKMsgEntity
            val text = second as String?
            item.entityClickListener.onEntityClick(entity.value, text)
            return
        }
        // Kind 11 holds two strings, which are passed to the listener in slot order, second then
        // third.
        val item = first as ChatItem
        val value = second as String?
        val found = third as String?
        item.entityClickListener?.onEntityClick(value, found)
    }

    override fun onMainThread() {
        // Kind 6 passes the connection manager, the IP-request callback and the address string in
        // second to ConnectionManager.deliverAddress. Any other kind passes the message manager,
        // the message in second and the listener in third to MsgManager.uploadAttachment.
        if (kind == 6) {
            val requestIp = third as ConnectionManager.IRequestIP?
            val connectionManager = first as ConnectionManager?
            ConnectionManager.deliverAddress(connectionManager, requestIp, second as String?)
        } else {
            val msg = second as WKMsg?
            val listener = third as IUploadAttacResultListener?
            val messageManager = first as MsgManager?
            MsgManager.uploadAttachment(messageManager, msg, listener)
        }
    }

    override fun onResult(list: ArrayList<Any?>?) {
        // Kind 20 sends one merged content, second, to each chosen channel; other kinds forward
        // each content in first separately to each channel.
        if (kind == 20) {
            val chatAdapter = first as ChatAdapter
            val merged = second as WKMultiForwardContent?
            val panel = third as MultiForwardPanel
            // A null list throws at !!, and an empty list leaves everything as it was.
            if (!list!!.isEmpty()) {
                // Clears checked and showCheck on every chat item, then refreshes the whole range
                // so the list redraws without checks.
                for (i in chatAdapter.items.indices) {
                    (chatAdapter.items.get(i) as ChatItem).checked = false
                    (chatAdapter.items.get(i) as ChatItem).showCheck = false
                }
                chatAdapter.notifyItemRangeChanged(0, chatAdapter.itemCount)
                for (item in list) {
                    val channel = item as WKChannel
                    val options = WKSendOptions()
                    options.setting.receipt = channel.receipt
                    // Each channel gets its own send options, with a receipt setting that follows
                    // that channel.
                    WKIM.getInstance().getMsgManager().sendWithOptions(merged, channel, options)
                }
                val tip = panel.activity.getString(R.string.is_forward)
                val toast = Toast.makeText(
                    AppContextHolder.instance.getContext(),
                    tip,
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.TOP, 0, 400)
                toast.show()

                // The choose list's checks are cleared too; chooseAdapter must be non-null here,
                // since !! throws otherwise.
                val itemCount = panel.chooseAdapter!!.data.size
                for (i in 0 until itemCount) {
                    val chooseAdapter = panel.chooseAdapter!!
                    (chooseAdapter.data.get(i) as ChooseItem).checked = false
                }

                val chooseAdapter = panel.chooseAdapter!!
                chooseAdapter.notifyItemRangeChanged(0, chooseAdapter.itemCount)

                val bottomView = panel.bottomView
                if (bottomView != null) {
                    bottomView.setVisibility(View.GONE)
                }
                panel.toolbarView.setVisibility(View.VISIBLE)
                panel.headerView.setVisibility(View.VISIBLE)
                // onDone runs last, after both adapters and the panel views have been reset.
                val close = panel.onDone
                close.invoke()
            }
        } else {
            // Here first holds the contents to forward, second the panel and third the chat
            // adapter.
            val contents = first as ArrayList<Any?>
            val panel = second as MultiForwardPanel
            val context = panel.activity
            val chatAdapter = third as ChatAdapter

            /** 转发的消息 */
            val messages = ArrayList<Any?>()
            // Messages are built channel by channel: 2 channels and 3 contents queue 6 messages,
            // the 3 contents for the first channel followed by the same 3 for the second.
            if (!list!!.isEmpty()) {
                for (item in list) {
                    val channel = item as WKChannel
                    for (i in contents.indices) {
                        val options = WKSendOptions()
                        options.setting.receipt = context.getChannel().receipt
                        messages.add(ForwardMessage(contents.get(i) as WKMessageContent?, channel))
                    }
                }
                var timer: Timer
                val handler = ForwardSender.handler
                timer = Timer()
                val counter = intArrayOf(0)
                // As in onSelected, the timer starts at once and repeats every 150 ms, sharing a
                // counter with the task.
                timer.schedule(ForwardTimerTask(handler, counter, messages, arrayOf(timer)), 0L, 150L)

                val tip = context.getString(R.string.is_forward)
                val toast = Toast.makeText(
                    AppContextHolder.instance.getContext(),
                    tip,
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.TOP, 0, 400)
                toast.show()

                for (i in chatAdapter.items.indices) {
                    (chatAdapter.items.get(i) as ChatItem).checked = false
                    (chatAdapter.items.get(i) as ChatItem).showCheck = false
                }
                chatAdapter.notifyItemRangeChanged(0, chatAdapter.itemCount)
                /** 刷新一下 把选中的按钮重置 为初始状态 */

                val bottomView = panel.bottomView
                if (bottomView != null) {
                    bottomView.setVisibility(View.GONE)
                }
                // Unlike kind 20, this path does not touch headerView; only the bottom view and
                // the toolbar visibility are reset before onDone.
                panel.toolbarView.setVisibility(View.VISIBLE)
                val close = panel.onDone
                close.invoke()
            }
        }
        return
    }

    override fun onClick() {
        // first is the user detail activity, second the text to copy, and third the view whose
        // background is cleared to transparent.
        val activity = first as UserDetailActivity
        val view = third as View
        val text = second as String?

        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.transparent))
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        // The text becomes the primary clip under the label "Label", and a toast near the top,
        // offset 400 px down, then confirms the copy.
        clipboard.setPrimaryClip(clip)
        val copied = activity.getString(R.string.copyed)
        val toast =
            Toast.makeText(AppContextHolder.instance.getContext(), copied, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.TOP, 0, 400)
        toast.show()
    }
}
