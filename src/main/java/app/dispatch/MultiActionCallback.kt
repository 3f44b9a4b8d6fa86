/*
 * Packs many small callbacks into one class. Each instance holds two captured values, target and
 * arg, plus an integer kind, and every interface method casts target, arg or both to the types it
 * needs before running one fixed action. Methods that serve several uses branch on kind. onText,
 * apply, onTransformationInfoUpdate, onClick, onResult, onUploadResult and the flag-taking invoke
 * ignore kind. No state is shared between calls. The creator must pair kind with a target and arg
 * of the matching types, because a mismatch only fails with ClassCastException when the callback
 * fires, not at construction.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.camera.core.SurfaceTransformationInfo
import androidx.camera.core.impl.ImageReaderSource
import androidx.camera.core.SurfaceRequestRecord
import androidx.camera.core.processing.util.GLUtils.InputFormat
import androidx.camera.core.ImageReaderSourceBase
import androidx.camera.core.CameraXInitTask
import androidx.camera.core.CameraXInstance
import androidx.concurrent.futures.FutureCompleter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import cn.txjdsk.tongxin.R

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.act.WKWebViewActivity
import com.chat.base.base.WKBaseModel
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.enity.MailListEntity
import com.chat.uikit.group.GroupDetailActivity
import com.chat.uikit.group.UpdateGroupNameActivity
import com.chat.uikit.search.MailListActivity
import com.chat.uikit.user.SetUserRemarkActivity
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.lxj.xpopup.impl.LoadingPopupView
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKChannel
import com.lorvevan.wukongim.entity.WKMsg
import com.lorvevan.wukongim.entity.WKSendOptions
import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener
import com.lorvevan.wukongim.message.WKConnection
import com.lorvevan.wukongim.msgmodel.WKMessageContent

import app.adapter.DelegatingAdapter
import bar.TipBar
import chat.ChatContext
import android.view.View.OnClickListener
import appcontext.AppContextHolder
import app.chat.forward.ResultListener
import friend.FriendModel
import androidx.camera.core.processing.util.GlChecks
import app.popup.ActionCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import maillist.MailListCallback
import mailmodel.MailListModel
import mailmodel.MailListService
import com.google.android.datatransport.runtime.scheduling.persistence.DbFunction
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStoreBase
import com.google.android.datatransport.runtime.scheduling.persistence.MetadataEntry
import app.popup.TextCallback
import provider.MessageItemProvider
import response.CompleteListener
import androidx.camera.core.processing.SurfaceProcessorState
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.datatransport.runtime.scheduling.jobscheduling.EventUploader

import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object: [kind] selects which action runs, [target] and [arg] are the captured values.
 */
class MultiActionCallback(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int
) : androidx.camera.core.impl.ImageAvailableListener,
    CompleteListener,
    androidx.concurrent.futures.CompleterResolver,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    IUploadAttacResultListener,
    androidx.camera.core.TransformationInfoListener,
    TextCallback,
    CriticalSection<Any?>,
    ResultListener,
    OnClickListener,
    DbFunction {

    /**
     * Sends a friend request for the captured mail-list entry, using its uid and vercode with the
     * entered text as the message. The outcome goes to a new MailListCallback that wraps the
     * captured activity. A null text is passed on unchanged.
     */
    override fun onText(text: String?) {
        val activity = this.target as MailListActivity
        val entry = this.arg as MailListEntity
        FriendModel.instance.applyAddFriend(
            entry.uid,
            entry.vercode,
            text,
            MailListCallback(activity)
        )
    }

    /**
     * Takes the open database as input and loads up to loadBatchSize events. It first loads events
     * at the context's own priority, then fills any remaining room from the same backend at each
     * other priority, and finally attaches each event's stored metadata. For example, with
     * loadBatchSize 200 and 150 events at the own priority, the next priority may add at most 50;
     * if it does add 50, room reaches 0 and the loop stops.
     */
    override fun apply(input: Any?): Any? {
        val store = this.target as SQLiteEventStoreBase
        val context = this.arg as TransportContext
        val db = input as SQLiteDatabase
        val config = store.config
        val result: MutableList<PersistedEvent> =
            store.loadEvents(db, context, config.loadBatchSize)
        // values() returns the priorities in declaration order, so earlier-declared priorities get
        // the remaining room first.
        val priorities: Array<Priority> = Priority.values()
        var i = 0
        val length = priorities.size
        while (i < length) {

            val priority = priorities[i]
            // The context's own priority was already loaded above; skipping it keeps the same
            // events from being loaded twice.
            if (priority != context.priority) {

                // Room is recomputed on every pass, because each load shrinks it.
                val room = config.loadBatchSize - result.size
                if (room <= 0) {
                    break
                }

                val builder = TransportContext.builder()
                val backendName = context.backendName
                // A missing backend name throws NullPointerException and aborts the whole load,
                // rather than skipping only this priority.
                if (backendName == null) {
                    throw NullPointerException("Null backendName")
                } else {
                    builder.setBackendName(backendName)
                    builder.setPriority(priority)
                    builder.setExtras(context.extras)
                    // The derived context copies only the backend name and extras and swaps in the
                    // new priority.
                    result.addAll(store.loadEvents(db, builder.build(), room))
                }
            }
            i++
        }

        val metadataByEvent: MutableMap<Long, MutableSet<MetadataEntry>> =
            HashMap()
        // Builds the selection from the numeric event ids, for example ids 3, 7 and 9 give
        // "event_id IN (3,7,9)". With no events it becomes "event_id IN ()", which SQLite accepts
        // and which matches no rows.
        val stringBuilder = StringBuilder("event_id IN (")

        var index = 0
        while (index < result.size) {

            stringBuilder.append(result[index].id)
            // The comma goes only between ids, never after the last one.
            if (index < result.size - 1) {
                stringBuilder.append(',')
            }

            index++
        }

        val query = stringBuilder
            .append(')').toString()
        // The ids are longs placed straight into the selection text, so no selection arguments are
        // passed.
        val cursor: Cursor = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            query,
            null as Array<String>?,
            null,
            null,
            null as String?
        )
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var entries = metadataByEvent[eventId]
                // Rows are grouped by event id. The set for an id is created on that id's first
                // row and reused for its later rows.
                if (entries == null) {
                    entries = hashSetOf()
                    metadataByEvent[eventId] = entries
                }

                entries.add(
                    MetadataEntry(cursor.getString(1), cursor.getString(2))
                )
            }
        } finally {
            cursor.close()
        }


        // A list iterator is used so that set() can replace an event in place and keep the loaded
        // order.
        val listIterator: MutableListIterator<PersistedEvent> =
            result.listIterator()
        while (listIterator.hasNext()) {
            val stored = listIterator.next()
            val eventId = stored.id
            // Events with no metadata rows keep their original object unchanged.
            if (metadataByEvent.containsKey(eventId)) {
                val recordBuilder = stored.event.toBuilder()
                val iterator: Iterator<MetadataEntry> = metadataByEvent.getValue(eventId).iterator()
                while (iterator.hasNext()) {

                    val next = iterator.next()
                    recordBuilder.addMetadata(next.name, next.value)
                }

                val eventContext = stored.transportContext
                val event = recordBuilder.build()
                // The rebuilt event keeps its original id and transport context; only the metadata
                // is added.
                listIterator.set(PersistedEvent.create(eventId, eventContext, event))
            }
        }


        return result
    }

    /**
     * Forwards the notification to the listener held in arg, but passes the captured target
     * instead of the incoming source. Kind 0 expects a DelegatingAdapter in target, and any other
     * kind expects an ImageReaderSourceBase.
     */
    override fun onImageAvailable(request: ImageReaderSource) {
        when (this.kind) {
            0 -> {
                val adapter: DelegatingAdapter = target as DelegatingAdapter
                val listener = arg as androidx.camera.core.impl.ImageAvailableListener
                listener.onImageAvailable(adapter)
            }

            else -> {
                val reader: ImageReaderSourceBase = target as ImageReaderSourceBase
                val listener = arg as androidx.camera.core.impl.ImageAvailableListener
                listener.onImageAvailable(reader)
            }

        }

    }

    /**
     * Picks the renderer's input format. It uses YUV only when the surface request's dynamic range
     * is 10-bit HDR and the update reports a camera transform, and DEFAULT otherwise. The two
     * checks require an initialized renderer and a call on its GL thread before any renderer state
     * is touched.
     */
    override fun onTransformationInfoUpdate(imageInfo: SurfaceTransformationInfo) {
        val processor = target as SurfaceProcessorState
        var format = InputFormat.DEFAULT
        val surfaceRequest = arg as SurfaceRequestRecord

        if (surfaceRequest.dynamicRange.is10BitHdr()) {
            if ((imageInfo as androidx.camera.core.TransformationInfoValues).hasCameraTransform) {
                format = InputFormat.YUV
            }

        }
        val renderer = processor.renderer
        GlChecks.checkInitialized(renderer.initialized, true)
        GlChecks.checkGlThread(renderer.glThread)
        val currentFormat = renderer.inputFormat
        // The program is reconfigured only when the format actually changes, so repeated updates
        // with the same format cost nothing.
        if (currentFormat !== format) {
            renderer.inputFormat = format
            renderer.configureProgram(renderer.textureId)
        }
    }

    /**
     * Handles a request result where code 200 means success and msg is the text to show on
     * failure. Kind picks which screen or list reacts.
     */
    override fun onComplete(code: Int, msg: String?) {
        when (this.kind) {
            1 -> {

                // Kind 1 hands the code, msg and captured value to GroupDetailActivity's static
                // handler without checking the code here.
                val activity = this.target as GroupDetailActivity
                val value = this.arg as String
                GroupDetailActivity.onRequestResult(activity, value, code, msg)
            }

            2 -> {

                // On success, kind 2 stores the new name in the local channel cache under channel
                // type 2 and closes the screen. On failure it stops the title loading indicator
                // and shows msg.
                val activity = this.target as UpdateGroupNameActivity
                val name = this.arg as String
                if (code == 200) {
                    WKIM.getInstance().channelManager.updateName(
                        activity.channel.channelID,
                        2.toByte(),
                        name
                    )
                    activity.finish()
                } else {
                    activity.hideTitleRightLoading()
                    activity.showToast(msg)
                }
            }

            18 -> {

                // Kind 18 removes the row at the holder's binding position, which is read only
                // when the result arrives.
                val adapter = this.target as BaseQuickAdapter<*, *>
                val holder = this.arg as BaseViewHolder

                if (code == 200) {
                    adapter.removeAt(holder.bindingAdapterPosition)
                } else {
                    // The toast is shown 400 px below the top.
                    val toast = Toast.makeText(AppContextHolder.instance.getContext(), msg, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.TOP, 0, 400)
                    toast.show()
                }

            }

            22 -> {

                // On success, kind 22 requests the mail list again with a new callback and returns
                // early, so loadingView is not dismissed on this path. On failure it shows msg and
                // dismisses the loading popup.
                val mailListCallback = this.target as MailListCallback
                val loadingView = arg as LoadingPopupView
                val activity = mailListCallback.activity
                if (code == 200) {

                    val model: WKBaseModel = MailListModel.instance
                    val callback = MailListCallback(activity)
                    model.request(
                        WKBaseModel.createService(MailListService::class.java).getMailList(),
                        CallbackDispatcher(callback, 22)
                    )

                    return
                }

                activity.showToast(msg)
                loadingView.dismiss()
            }

            else -> {

                // Every other kind saves the remark locally under channel type 1, then returns
                // RESULT_OK and finishes. A failure code leaves the screen open with no message
                // shown.
                val activity = this.target as SetUserRemarkActivity
                val remark = this.arg as String
                if (code == 200) {
                    WKIM.getInstance().channelManager.updateRemark(
                        activity.uid,
                        1.toByte(),
                        remark
                    )
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }

            }

        }

    }

    /**
     * Kind 23 deletes the given events from the events table in one statement built from their
     * ids. Any other kind records each dropped-event count per key in the metrics store with
     * reason INVALID_PAYLOD. Both branches return null.
     */
    override fun execute(): Any? {

        when (this.kind) {
            23 -> {
                val uploader = target as EventUploader
                val events = arg as Iterable<PersistedEvent>
                val eventStore = uploader.eventStore as SQLiteEventStoreBase
                val iterator = events.iterator()
                // An empty iterable builds and runs no statement.
                if (iterator.hasNext()) {
                    val sb = StringBuilder()
                    sb.append("DELETE FROM events WHERE _id in ")
                    sb.append(SQLiteEventStoreBase.toIdList(events))
                    eventStore.getDatabase().compileStatement(sb.toString()).execute()
                }
                return null
            }

            else -> {
                val uploader = target as EventUploader
                val droppedCounts = arg as HashMap<String, Int>
                val iterator = droppedCounts.entries.iterator()
                while (iterator.hasNext()) {

                    val entry = iterator.next()
                    // The metrics store is fetched again for each entry, so an empty map records
                    // nothing.
                    val metricsStore = uploader.metricsStore as SQLiteEventStoreBase
                    metricsStore.recordLogEventDropped(
                        entry.value.toLong(),
                        Reason.INVALID_PAYLOD,
                        entry.key
                    )
                }
                return null
            }

        }
    }

    /**
     * Delivers one analytics event to a listener. target is always the EventTime and arg is the
     * payload, with kind choosing the callback. Kind 14 passes a list of cues, while any unlisted
     * kind passes a CueGroup to the other onCues overload.
     */
    override fun invoke(listener: Any) {
        when (this.kind) {
            7 -> (listener as AnalyticsListener).onPlaybackParametersChanged(
                target as AnalyticsListener.EventTime,
                arg as PlaybackParameters
            )

            8 -> (listener as AnalyticsListener).onTrackSelectionParametersChanged(
                target as AnalyticsListener.EventTime,
                arg as TrackSelectionParameters
            )

            9 -> (listener as AnalyticsListener).onAvailableCommandsChanged(
                target as AnalyticsListener.EventTime,
                arg as Player.Commands
            )

            11 -> (listener as AnalyticsListener).onAudioAttributesChanged(
                target as AnalyticsListener.EventTime,
                arg as AudioAttributes
            )

            12 -> (listener as AnalyticsListener).onMetadata(
                target as AnalyticsListener.EventTime,
                arg as Metadata
            )

            13 -> (listener as AnalyticsListener).onTracksChanged(
                target as AnalyticsListener.EventTime,
                arg as Tracks
            )

            14 -> (listener as AnalyticsListener).onCues(
                target as AnalyticsListener.EventTime,
                arg as List<androidx.media3.common.text.Cue>
            )

            15 -> (listener as AnalyticsListener).onDeviceInfoChanged(
                target as AnalyticsListener.EventTime,
                arg as DeviceInfo
            )

            16 -> (listener as AnalyticsListener).onVideoSizeChanged(
                target as AnalyticsListener.EventTime,
                arg as VideoSize
            )
            else -> (listener as AnalyticsListener).onCues(
                target as AnalyticsListener.EventTime,
                arg as CueGroup
            )
        }
    }

    /**
     * Returns a text label for the pending future. Kind 4 starts CameraX initialization on the
     * camera executor, passing the completer, the start time and 1 to the init task. Any other
     * kind stores the completer in the captured AtomicReference, so its holder can complete it
     * later.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {


        return when (this.kind){
            4 -> {
                val cameraX = target as CameraXInstance
                val context = arg as Context
                val executor: Executor = cameraX.cameraExecutor
                // elapsedRealtime is monotonic and counts deep sleep, so the recorded start time
                // is not affected by wall-clock changes.
                val startTime = SystemClock.elapsedRealtime()
                executor.execute(CameraXInitTask(cameraX, context, executor, 1, completer, startTime))
                "CameraX initInternal"
            }

            else  ->{
                val surfaceRequest: SurfaceRequestRecord = target as SurfaceRequestRecord
                val atomicReference = arg as AtomicReference<FutureCompleter>
                // set() replaces any completer stored earlier in the same reference.
                atomicReference.set(completer)
                "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }

        }
    }

    /**
     * Opens the captured url in WKWebViewActivity, passed as the "url" extra. The clicked view is
     * ignored. The chat context must be a ChatActivity, or the cast throws ClassCastException.
     */
    override fun onClick(textView: View) {

        val chatContext = target as ChatContext
        val url = this.arg as String
        val activity =
            Objects.requireNonNull(chatContext as ChatActivity)
        val intent = Intent(
            activity,
            WKWebViewActivity::class.java
        )
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    /**
     * Forwards the captured message to each selected channel. A null list throws at the !! check.
     * An empty list returns before anything is sent and before the tip bar appears.
     */
    override fun onResult(list: ArrayList<*>?) {

        val msg = this.target as WKMsg
        val provider = this.arg as MessageItemProvider
        if (list!!.isEmpty()) {
            return
        }
        val iterator = list.iterator()

        while (iterator.hasNext()) {

            val channel = iterator.next() as WKChannel

            // Edited content from the remote extra replaces the original content when it is
            // present.
            var content =
                msg.baseContentMsgModel
            val extra =
                msg.remoteExtra
            if (extra != null) {
                val editedContent =
                    extra.contentEditMsgModel
                if (editedContent != null) {
                    content = editedContent
                }
            }
            // Mentions are cleared so that the forwarded copies do not notify anyone. The same
            // content object is changed and reused for every channel.
            content.mentionAll = 0
            content.mentionInfo = null
            val options =
                WKSendOptions()
            // Each send uses the receipt setting of its own target channel.
            options.setting.receipt =
                channel.receipt.toInt()
            WKIM.getInstance().msgManager.sendWithOptions(
                content,
                channel,
                options
            )
        }
        // provider.context must be an Activity. The tip bar is shown once after all channels have been
        // sent to.
        val rootView =
            (provider.context as Activity).findViewById<View>(android.R.id.content)!!.rootView as ViewGroup
        val context = provider.context
        val tipBar = TipBar.make(rootView, context.getString(R.string.str_forward))
        tipBar.setCallback(CallbackDispatcher(3))
        tipBar.show()

    }

    /**
     * Passes the upload outcome, the captured connection and the captured message to
     * WKConnection's static continuation, which decides what happens next.
     */
    override fun onUploadResult(isSuccess: Boolean, content: WKMessageContent?) {

        val connection = this.target as WKConnection
        val msg = this.arg as WKMsg

        WKConnection.continueAfterUpload(connection, msg, isSuccess, content)
    }

    /**
     * Runs after an iteration over the listeners ends. arg must be the Player, and target is not
     * used. The SparseArray is empty, so the Events object has no event time for any flag.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        // The collector keeps its event times private, so the listener gets the flags alone.
        (listener as AnalyticsListener).onEvents(
            arg as Player,
            AnalyticsListener.Events(flags, android.util.SparseArray())
        )
    }
}
