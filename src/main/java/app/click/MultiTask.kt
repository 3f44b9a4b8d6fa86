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

import androidx.camera.core.d0_2
import androidx.camera.core.i2_2
import androidx.camera.core.impl.r0_2
import androidx.camera.core.j2_2
import androidx.camera.core.k2_2
import androidx.camera.core.m1_2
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
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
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

import chatadapter.ChatAdapter as ChatItemAdapter
import appcontext.AppContextHolder as AppHolder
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
import app.core.util.VariantHolder as UploadResultCallback
import upload.FileUploader
import network.UploadListener as OnUploadUrlListener
import utils.DialogUtils
import app.popup.ListUtils
import utils.PermissionCallback

/**
 * Each instance keeps up to three untyped slots plus kind. Every interface method casts the slots
 * to the types its own case needs, and kind chooses the branch where one method serves several
 * cases. Calling a method on an instance built for another case fails with ClassCastException.
 */
class MultiTask : androidx.concurrent.futures.k_2, Consumer<Any>,
    BaseManager.ICheckThreadBack,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>, OnSelectListener, PopupMenuItem.IClick, k7.e_2, j2_2,
    OnResultListener, OnChooseListener, OnUploadUrlListener, io.reactivex.rxjava3.functions.Consumer<Any>, OnViewClickListener,
    callbacks.ListResultCallback, app.chat.forward.ResultListener {

    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(first: g0.c_2?, second: d0_2?) {
        this.kind = 8
        this.first = first
        this.second = second
        this.third = Collections.EMPTY_MAP
    }

    /**
     * Kind 9 reaches m's h0.e_2 branch, because that branch takes every kind except 1 and 8.
     */
    constructor(first: h0.e_2?, second: d0_2?) {
        this.kind = 9
        this.first = first
        this.second = second
        this.third = Collections.EMPTY_MAP
    }

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * This constructor differs from the previous one only in argument order, and it types second
     * as String.
     */
    constructor(first: Any?, third: Any?, second: String?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * A null or empty URL reports failure at once. Otherwise the upload is keyed by the message's
     * clientSeq, and its callback reports the result.
     */
    override fun onUploaded(s: String?) {
        val mediaContent = first as WKMediaMessageContent
        val msg = second as WKMsg
        val listener = third as IUploadAttacResultListener
        if (!TextUtils.isEmpty(s)) {
            FileUploader.instance.upload(
                s,
                mediaContent.localPath,
                msg.clientSeq,
                UploadResultCallback(mediaContent, listener)
            )
            // Returning here keeps the failure report below from also firing after an upload has
            // started.
            return
        }
        listener.onUploadResult(false, mediaContent)
    }

    override fun accept(o1: Any) {
        val mediaSource = first
        val mediaItem = second
        val viewProvider = third
        // Kinds 2, 3 and 4 forward to media calls. Every other kind is treated as a permission
        // result with a Boolean argument.
        when (kind) {
            2 -> {
                (o1 as HlsInterstitialsAdsLoader.Listener).onContentTimelineChanged(
                    (mediaSource as AdsMediaSource).mediaItem,
                    mediaItem!!,
                    viewProvider as Timeline
                )
            }
            3 -> {
                (o1 as HlsInterstitialsAdsLoader.Listener).onStart(
                    mediaSource as MediaItem,
                    mediaItem!!,
                    viewProvider as AdViewProvider
                )
            }
            4 -> {
                (o1 as MediaSourceEventListener).onUpstreamDiscarded(
                    (mediaSource as MediaSourceEventListener.EventDispatcher).windowIndex,
                    mediaItem as MediaSource.MediaPeriodId,
                    viewProvider as MediaLoadData
                )
            }
            else -> {
                val activity: Context = mediaSource as FragmentActivity
                val s = mediaItem as String?
                val callback = viewProvider as PermissionCallback
                val granted = o1 as Boolean
                if (!granted) {
                    DialogUtils.showDialog(
                        activity,
                        activity.getString(R.string.authorization_request),
                        s,
                        false,
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.to_set),
                        EmptyCallback.instance,
                        MultiListener(activity, callback, 9)
                    )
                }
                // The callback receives the result whether or not it was granted. The settings
                // dialog is shown in addition to it, not instead of it.
                callback.onResult(granted)
            }
        }
    }

    /**
     * Kind 14 stores one event, kind 15 reads events from a cursor, and any other kind builds the
     * dropped-event summary.
     */
    override fun apply(o1: Any?): Any? {
        val renderer = third
        val surfaceTexture = second
        val obj2 = first
        val kind = kind
        if (kind == 14) {
            val gVar = obj2 as k7.g
            val event = surfaceTexture as e7.j_2
            val backendName = event.c
            val transportName = event.a
            val context =
                renderer as e7.l_2
            val db = o1 as SQLiteDatabase
            val daysMs = 0

            // The database size in bytes is page_size * page_count, for example 4096 * 250 =
            // 1,024,000.
            val pageCount = gVar.b().compileStatement("PRAGMA page_count").simpleQueryForLong()
            val pageSize = gVar.b().compileStatement("PRAGMA page_size").simpleQueryForLong()
            val maxStorageSize =
                pageSize * pageCount

            val storageConfig = gVar.d
            // At or above the limit in storageConfig.a, the event is not written. One CACHE_FULL
            // drop is recorded for this transport name and -1 is returned instead of a row id.
            if (maxStorageSize >= storageConfig.a) {
                gVar.f(
                    1L,
                    LogEventDropped.Reason.CACHE_FULL,
                    transportName
                )
                return -1L
            }
            // Reuse the stored transport context, or insert a new one.
            val contextId: Long = k7.g.c(db, context) ?: run {
                val contextValues = ContentValues()
                contextValues.put("backend_name", context.a)
                contextValues.put("priority", n7.a.a(context.c))
                // A new transport context starts with next_request_ms 0, and a new event starts
                // with num_attempts 0.
                contextValues.put("next_request_ms", daysMs)
                context.b?.let {
                    // Base64 flag 0 is DEFAULT, which inserts line breaks into long output.
                    contextValues.put("extras", Base64.encodeToString(it, 0))
                }
                db.insert("transport_contexts", null as String?, contextValues)
            }

            val mPacketSize = storageConfig.e
            val bytes = backendName.b
            // Payloads no larger than storageConfig.e are stored inline in the events row. Larger
            // ones get an empty inline payload and are split into event_payloads rows, which kind
            // 15 joins back together.
            val isSmallPayload = bytes.size <= mPacketSize
            val col_values2 = ContentValues()
            col_values2.put("context_id", contextId)
            col_values2.put("transport_name", transportName)
            col_values2.put("timestamp_ms", event.d)
            col_values2.put("uptime_ms", event.e)
            col_values2.put("payload_encoding", backendName.a.a)
            col_values2.put("code", event.b)
            col_values2.put("num_attempts", daysMs)
            col_values2.put("inline", isSmallPayload)
            col_values2.put("payload", if (isSmallPayload) bytes else ByteArray(0))

            // The events row must exist first because its row id becomes event_id for every chunk
            // and metadata row. SQLiteDatabase.insert returns -1 if the row could not be written.
            val col_values =
                db.insert("events", null as String?, col_values2)
            if (!isSmallPayload) {
                // sequence_num starts at 1. The reader orders chunks by this column, so it has to
                // rise with the byte offset.
                var sequenceNum = 1
                val numPackets =
                    Math.ceil(bytes.size.toDouble() / mPacketSize).toInt()
                while (true) {
                    if (sequenceNum > numPackets) {
                        break
                    }
                    val packet = Arrays.copyOfRange(
                        bytes, (sequenceNum - 1) * mPacketSize,
                        Math.min(sequenceNum * mPacketSize, bytes.size)
                    )
                    val contentValues2 = ContentValues()
                    contentValues2.put("event_id", col_values)
                    contentValues2.put("sequence_num", sequenceNum)
                    contentValues2.put("bytes", packet)
                    db.insert("event_payloads", null as String?, contentValues2)
                    sequenceNum++
                }
            }

            // Each metadata entry becomes its own row tied to the same event_id.
            for ((key, value) in Collections.unmodifiableMap(event.f)) {
                val m_values = ContentValues()
                m_values.put("event_id", col_values)
                m_values.put("name", key as String?)
                m_values.put("value", value as String?)
                db.insert("event_metadata", null as String?, m_values)
            }
            return col_values
        }

        if (kind == 15) {
            val gVar = obj2 as k7.g
            val events = surfaceTexture as ArrayList<Any?>
            val context = renderer as e7.l_2
            val cursor = o1 as Cursor
            // Column order expected: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4 encoding, 5
            // inline payload, 6 code, 7 inline flag.
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val inline = cursor.getInt(7) != 0
                val builder = e7.i_2()
                builder.f = HashMap<Any?, Any?>()
                val transportName = cursor.getString(1)
                // A row without a transport name aborts the whole read with NullPointerException.
                if (transportName == null) {
                    throw NullPointerException("Null transportName")
                }
                builder.a = transportName
                builder.d = cursor.getLong(2)
                builder.e = cursor.getLong(3)
                if (inline) {
                    val encodingName = cursor.getString(4)
                    // A null encoding name falls back to k7.g.f.
                    val encoding = if (encodingName == null) k7.g.f else b7.c_2(encodingName)
                    val blob = cursor.getBlob(5)
                    builder.c = e7.o_2(encoding, blob)
                } else {
                    val encodingName = cursor.getString(4)
                    val encoding = if (encodingName == null) k7.g.f else b7.c_2(encodingName)
                    val payloadCursor = gVar.b()
                        .query(
                            "event_payloads", arrayOf("bytes"), "event_id = ?",
                            arrayOf(id.toString()), null, null, "sequence_num"
                        )
                    // Join the stored chunks back into one payload.
                    val payload = try {
                        val chunks = ArrayList<ByteArray>()
                        var total = 0
                        // Chunks arrive ordered by sequence_num, so appending them in cursor order
                        // rebuilds the bytes exactly as they were split.
                        while (payloadCursor.moveToNext()) {
                            val blob = payloadCursor.getBlob(0)
                            chunks.add(blob)
                            total += blob.size
                        }
                        val joined = ByteArray(total)
                        var offset = 0
                        for (index in 0 until chunks.size) {
                            val chunk = chunks[index]
                            System.arraycopy(chunk, 0, joined, offset, chunk.size)
                            offset += chunk.size
                        }
                        joined
                    } finally {
                        payloadCursor.close()
                    }
                    builder.c = e7.o_2(encoding, payload)
                }
                // The code is set only when the column is not SQL NULL.
                if (!cursor.isNull(6)) {
                    builder.b = cursor.getInt(6)
                }
                val event = builder.b()
                events.add(k7.b_2(id, context, event))
            }
            // Results are collected into the supplied events list, so there is nothing to return.
            return null
        }

        var gVar = obj2 as k7.g
        val mDb = surfaceTexture as HashMap<String?, Any?>
        renderer as com.xiaomi.push.f_2
        var list1 = renderer.b as ArrayList<Any?>
        o1 as Cursor

        // Each row holds a backend name, a drop reason code and a drop count, in that order.
        while (o1.moveToNext()) {
            val backendName = o1.getString(0)
            val droppedReasonCode = o1.getInt(1)

            // The code is matched against each known reason in turn. A code with no match is
            // logged and kept as REASON_UNKNOWN.
            var reason: LogEventDropped.Reason = LogEventDropped.Reason.REASON_UNKNOWN
            if (droppedReasonCode != reason.number) {
                var logEventDropped = LogEventDropped.Reason.MESSAGE_TOO_OLD
                if (droppedReasonCode != logEventDropped.number) {
                    logEventDropped = LogEventDropped.Reason.CACHE_FULL
                    if (droppedReasonCode != logEventDropped.number) {
                        logEventDropped = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        if (droppedReasonCode != logEventDropped.number) {
                            logEventDropped = LogEventDropped.Reason.MAX_RETRIES_REACHED
                            if (droppedReasonCode != logEventDropped.number) {
                                logEventDropped =
                                    LogEventDropped.Reason.INVALID_PAYLOD
                                if (droppedReasonCode != logEventDropped.number) {
                                    logEventDropped =
                                        LogEventDropped.Reason.SERVER_ERROR
                                    if (droppedReasonCode != logEventDropped.number) {
                                        com.bumptech.glide.e_2.j(
                                            "SQLiteEventStore",
                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                            droppedReasonCode
                                        )
                                    } else {
                                        reason = logEventDropped
                                    }
                                } else {
                                    reason = logEventDropped
                                }
                            } else {
                                reason = logEventDropped
                            }
                        } else {
                            reason = logEventDropped
                        }
                    } else {
                        reason = logEventDropped
                    }
                } else {
                    reason = logEventDropped
                }
            }

            val eventsDropped = o1.getLong(2)
            // Rows are grouped per backend name, and each row appends one count-and-reason entry.
            if (!mDb.containsKey(backendName)) {
                mDb.put(backendName, ArrayList<Any?>())
            }

            (mDb.get(backendName) as MutableList<Any?>).add(
                g7.c_2(
                    eventsDropped, reason
                )
            )
        }

        // One entry is added per backend. Their order follows HashMap iteration, not cursor order.
        for ((backendName, list2) in mDb) {
            list1.add(
                g7.d_2(
                    backendName,
                    Collections.unmodifiableList(list2 as List<Any?>)
                )
            )
        }

        val windowBackendDrop = gVar.clock.now()
        val limitedMdb = gVar.d(androidx.media3.common.v_2(windowBackendDrop)) as g7.f_2
        renderer.a = limitedMdb
        // This is the same byte size as in kind 14: page_count * page_size, taken at the time of
        // the summary.
        val persistedSizeInBytes =
            gVar.b().compileStatement("PRAGMA page_count").simpleQueryForLong() * gVar.b().compileStatement(
                "PRAGMA page_size"
            ).simpleQueryForLong()
        val filesLimited = g7.e_2(
            persistedSizeInBytes,
            k7.a.f.a
        )

        renderer.c = g7.b_2(filesLimited)
        renderer.d = gVar.e.get() as String?

        return g7.a(
            renderer.a as g7.f_2,
            Collections.unmodifiableList(list1),
            renderer.c as g7.b_2,
            renderer.d as String?
        )
    }

    /**
     * Each content is paired with the target channel. Sending is done by a timer task that runs at
     * once and then every 150 ms. The counter starts at 0, and the timer itself is handed to the
     * task.
     */
    override fun onSelected(list: ArrayList<Any?>?) {
        val activity = first as ChatActivity
        val contents = second as List<*>
        val channel = third as WKChannel?
        val noticeArray = ArrayList<Any?>()
        WKSendOptions().setting.receipt = activity.getChannel().receipt
        for (wk in contents.indices) {
            noticeArray.add(ForwardMessage(contents[wk] as WKMessageContent?, channel))
        }
        val timer: Timer
        val arr = ForwardSender.handler
        timer = Timer()
        val ints = intArrayOf(0)
        timer.schedule(ForwardTimerTask(arr, ints, noticeArray, arrayOf(timer)), 0L, 150L)
    }

    override fun c(update: i2_2?) {
        val surfaceProvider = first as androidx.camera.view.d_2
        val cameraInfo = second as androidx.camera.core.impl.a0_2
        val resolutionInfo = third as k2_2
        val previewView = surfaceProvider.a
        m1_2.a("PreviewView", "Preview transformation info updated. " + update)
        // The flag is true only when the value read is exactly 0.
        val facingIsZero = cameraInfo.i().g() == 0
        val resolution = resolutionInfo.b
        m1_2.a("PreviewTransform", "Transformation info set: " + update + " " + resolution + " " + facingIsZero)
        // The update must be an androidx.camera.core.k_2, or this cast throws.
        val info = update as androidx.camera.core.k_2
        val rotation = info.c
        PreviewViewAccess.setTransformationInfo(
            previewView, SurfaceRequest.TransformationInfo.of(info.a, info.b, rotation, info.d, info.e, false),
            resolution, facingIsZero
        )
        // A rotation of -1 always sets previewView.e to true. Otherwise it is true only when the
        // current implementation is an m0.k_2.
        if (rotation != -1) {
            val implementation = PreviewViewAccess.implementation(previewView)
            PreviewViewAccess.setUseDisplayRotation(previewView, implementation != null && implementation is m0.k_2)
        } else {
            PreviewViewAccess.setUseDisplayRotation(previewView, true)
        }
        PreviewViewAccess.redrawPreview(previewView)
    }

    fun create(
        i: Int,
        group: TrackGroup?,
        iss: IntArray?
    ): List<*>? {
        val parameters = first as DefaultTrackSelector.Parameters?
        val mappedTrackInfo = second as String?
        val rendererCapabilities = third as String?
        return TextTrackInfos.create(
            parameters,
            mappedTrackInfo,
            rendererCapabilities,
            i,
            group,
            iss
        )
    }

    // The forbidden-times request's result (MultiCallback kind 20).
    override fun onResult(code: Int, msg: String?, list: MutableList<Any?>?) =
        onForbiddenTimes(code, msg, list as MutableList<ForbiddenTime>?)

    /**
     * Code 200 with a non-empty list opens a chooser. Any other outcome, including an empty list,
     * shows s in a toast.
     */
    fun onForbiddenTimes(i: Int, s: String?, list: MutableList<ForbiddenTime>?) {
        val groupManageView = first as GroupManageView
        val channelID = second as String?
        val member = third as WKChannelMember?
        if (i == 200 && !ListUtils.isEmpty(list)) {
            // Titles keep the list's order, so a tapped position maps straight back to the same
            // ForbiddenTime.
            val titles: Array<String?> = arrayOfNulls(list!!.size)
            for (i1 in list.indices) {
                titles[i1] = list[i1].text
            }
            AlertDialog.Builder(groupManageView.context)
                .setTitle(
                    androidx.emoji2.text.flatbuffer.c_2.n(channelID, " \u00b7 ")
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
        val toast = Toast.makeText(AppHolder.instance.getContext(), s, Toast.LENGTH_SHORT)
        // The toast is pinned to the top, 400 px down. The other toasts in this class use the same
        // placement.
        toast.setGravity(Gravity.TOP, 0, 400)
        toast.show()
    }

    fun releaseSurfaceRequest() {
        val surfaceProvider = first as androidx.camera.view.d_2
        val request = second as androidx.camera.view.a
        val cameraInfo = third as androidx.camera.core.impl.a0_2
        val mCurrentSurfaceRequest = PreviewViewAccess.activeStreamStateObserver(surfaceProvider.a)

        // Reset the current request to null, retrying only while it is still this request.
        do {
            // The slot is cleared only if it still holds this request. A request placed there by
            // someone else is left alone and ends the loop.
            if (mCurrentSurfaceRequest.compareAndSet(request, null)) {
                // Only the caller whose compareAndSet succeeded reports IDLE, so the state is
                // reported once per request.
                request.b(PreviewView.StreamState.IDLE)
                break
            }
        } while (mCurrentSurfaceRequest.get() === request)

        // Cancel the pending future.
        val future = request.e
        if (future != null) {
            // cancel(false) does not interrupt work that is already running. The field is then
            // cleared so the same future is not cancelled twice.
            future.cancel(false)
            request.e = null
        }

        cameraInfo.b().removeObserver(request)
    }

    /**
     * The event is written through kind 14 of apply. The returned row id, -1 when the cache is
     * full, is not used further.
     */
    override fun execute(): Any? {
        val mSqLiteEventStore = first as scheduling.ExecutorScheduler
        val context = second as e7.l_2
        val inner = third as e7.j_2
        val store = mSqLiteEventStore.eventStore as k7.g
        val priority = context.c

        val backendName = inner.a
        val transportContextName = context.a
        val logTag = com.bumptech.glide.e_2.r("SQLiteEventStore")
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable(logTag, 3)) {
            Log.d(
                logTag, "Storing event with priority=" + priority +
                        ", name=" + backendName + " for destination " + transportContextName
            )
        }
        store.d(
            MultiTask(
                store, 14, inner, context
            )
        ) as Long

        // This step runs after the store call returns, including when the event was dropped as
        // CACHE_FULL.
        (mSqLiteEventStore.workScheduler as com.google.common.reflect.x_2).C(context, 1, false)
        return null
    }

    override fun m(completer: androidx.concurrent.futures.j_2): Any? {
        var obj = kind
        // Kind 1 registers listeners on the completer and the surface. The returned string only
        // labels the future.
        return if (obj == 1) {
            val recordingSurface = first as androidx.concurrent.futures.m_2<*>
            val siblingExecutor = second as androidx.camera.core.impl.utils.executor.l_2
            val surfaceList = third as MutableCollection<*>?
            val callback = a0.h_2(recordingSurface, 12)
            val guard = completer.c
            if (guard != null) {
                guard.addListener(callback, siblingExecutor)
            }
            val validCallback = r0_2(completer, 0)
            val onSurfaceFinished = b0.f_2(recordingSurface, validCallback, 0)
            recordingSurface.addListener(onSurfaceFinished, siblingExecutor)
            val localSurfaceList = surfaceList

            "surfaceList[$localSurfaceList]"
        } else if (obj != 8) {
            val closedViewMatrixCompat = first as h0.e_2
            val surfaceLock = second as d0_2?
            val surfaceTexture =
                androidx.camera.camera2.internal.compat.QrResultStep(closedViewMatrixCompat, surfaceLock, completer)
            val runnable = androidx.camera.camera2.internal.m_2(0)
            closedViewMatrixCompat.d(surfaceTexture, runnable)
            "Init GlRenderer"
        } else {
            val openViewMatrixCompat = first as g0.c_2
            val closedViewMatrixCompat2 = second as d0_2?
            val surfaceLock2 =
                androidx.camera.camera2.internal.compat.QrResultStep(openViewMatrixCompat, closedViewMatrixCompat2, completer)
            val runnable2 = androidx.camera.camera2.internal.m_2(0)
            openViewMatrixCompat.d(surfaceLock2, runnable2)
            "Init GlRenderer"
        }
    }

    /**
     * Kind 11 skips the call when no entity listener is set. Every other kind passes raw.value
     * with second.
     */
    override fun onClick(v: View?) {
        val obj2 = first
        val obj3 = second
        if (kind != 11) {
            val baseActivity = obj2 as ChatItem
            val raw = third as WKMsgEntity
            val value = obj3 as String?
            baseActivity.entityClickListener.onEntityClick(raw.value, value)
            return
        }
        val msgContent = obj2 as ChatItem
        val msgToCopy = obj3 as String?
        val text = third as String?
        msgContent.entityClickListener?.onEntityClick(msgToCopy, text)
    }

    override fun onMainThread() {
        val imAddress = first
        val address = second
        var digits = kind
        // Kind 6 goes to ConnectionManager. Every other kind goes to MsgManager with an upload
        // listener.
        if (digits == 6) {
            val requestIP = third as ConnectionManager.IRequestIP?
            val connectionManager = imAddress as ConnectionManager?
            ConnectionManager.deliverAddress(connectionManager, requestIP, address as String?)
        } else {
            val msg = address as WKMsg?
            val parameter = third as IUploadAttacResultListener?
            val messageManager = imAddress as MsgManager?
            MsgManager.uploadAttachment(messageManager, msg, parameter)
        }
    }

    /**
     * An empty selection does nothing and leaves the checked state untouched. A null list throws.
     */
    override fun onResult(list: ArrayList<Any?>?) {
        if (kind == 20) {
            val contentMgr = first as ChatItemAdapter
            val merger = second as WKMultiForwardContent?
            val payload = third as MultiForwardPanel
            if (!list!!.isEmpty()) {
                for (i in contentMgr.items.indices) {
                    (contentMgr.items.get(i) as ChatItem).checked = false
                    (contentMgr.items.get(i) as ChatItem).showCheck = false
                }
                contentMgr.notifyItemRangeChanged(0, contentMgr.itemCount)
                for (item in list) {
                    val channel = item as WKChannel
                    val options = WKSendOptions()
                    options.setting.receipt = channel.receipt
                    // The merged content is sent once per chosen channel, each time with that
                    // channel's own receipt setting.
                    WKIM.getInstance().getMsgManager().sendWithOptions(merger, channel, options)
                }
                val warningMsg = payload.activity.getString(R.string.is_forward)
                val toast = Toast.makeText(
                    AppHolder.instance.getContext(),
                    warningMsg,
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.TOP, 0, 400)
                toast.show()

                val itemCount = payload.chooseAdapter!!.b.size
                for (i in 0 until itemCount) {
                    val mdc2 = payload.chooseAdapter!!
                    (mdc2.b.get(i) as ChooseItem).checked = false
                }

                val forwardSelectionAdapter = payload.chooseAdapter!!
                val mdc3 = payload.chooseAdapter!!
                forwardSelectionAdapter.notifyItemRangeChanged(0, mdc3.itemCount)

                val layout2 = payload.bottomView
                if (layout2 != null) {
                    layout2.setVisibility(View.GONE)
                }
                payload.toolbarView.setVisibility(View.VISIBLE)
                payload.headerView.setVisibility(View.VISIBLE)
                val close = payload.onDone
                // The panel is closed only after selections are cleared and the views are
                // restored.
                close.invoke()
            }
        } else {
            val messagesMain = first as ArrayList<Any?>
            val mdc = second as MultiForwardPanel
            val context = mdc.activity
            val adapterForward = third as ChatItemAdapter

            /** 转发的消息 */
            val noticeArray = ArrayList<Any?>()
            if (!list!!.isEmpty()) {
                // Every message is queued for every channel, so 3 channels and 4 messages make 12
                // forwards. They are grouped by channel in the queue.
                for (item in list) {
                    val channel = item as WKChannel
                    for (i in messagesMain.indices) {
                        val options = WKSendOptions()
                        options.setting.receipt = context.getChannel().receipt
                        noticeArray.add(ForwardMessage(messagesMain.get(i) as WKMessageContent?, channel))
                    }
                }
                var timer: Timer
                val arr = ForwardSender.handler
                timer = Timer()
                val ints = intArrayOf(0)
                // All queued forwards go through one timer task that runs at once and then every
                // 150 ms.
                timer.schedule(ForwardTimerTask(arr, ints, noticeArray, arrayOf(timer)), 0L, 150L)

                val warningMsg = context.getString(R.string.is_forward)
                val toast = Toast.makeText(
                    AppHolder.instance.getContext(),
                    warningMsg,
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.TOP, 0, 400)
                toast.show()

                for (i in adapterForward.items.indices) {
                    (adapterForward.items.get(i) as ChatItem).checked = false
                    (adapterForward.items.get(i) as ChatItem).showCheck = false
                }
                adapterForward.notifyItemRangeChanged(0, adapterForward.itemCount)
                /** 刷新一下 把选中的按钮重置 为初始状态 */

                val layout2 = mdc.bottomView
                if (layout2 != null) {
                    layout2.setVisibility(View.GONE)
                }
                mdc.toolbarView.setVisibility(View.VISIBLE)
                val close = mdc.onDone
                close.invoke()
            }
        }
        return
    }

    override fun onClick() {
        val usrpg = first as UserDetailActivity
        val vww = third as View
        val url = second as String?

        vww.setBackgroundColor(d1.b_2.a(usrpg, R.color.transparent))
        val tbd =
            usrpg.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is second, under the clip label "Label".
        val clip = ClipData.newPlainText("Label", url)
        tbd.setPrimaryClip(clip)
        val mg5 = usrpg.getString(R.string.copyed)
        val toster =
            Toast.makeText(AppHolder.instance.getContext(), mg5, Toast.LENGTH_SHORT)
        toster.setGravity(Gravity.TOP, 0, 400)
        toster.show()
    }
}
