/*
 * Adapts one stored object to many unrelated listener interfaces, covering camera capture, media
 * extraction, chat screens, a gzip JSON upload and reflective object creation. Each override casts
 * target to the single type its branch expects, so a wrapper built with a mismatched target and
 * kind fails with ClassCastException only when that callback fires. Both fields are fixed at
 * construction. The state that changes lives in the targets, such as camera repository and image
 * reader fields touched under their own locks. The camera shutdown branch builds a second wrapper
 * of kind 6 over the repository, which links repository deinit to the completer that branch
 * stores.
 */
package app.dispatch

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.camera.core.impl.InternalCamera
import androidx.camera.core.impl.ImageReaderSource
import com.google.android.datatransport.cct.CctHttpResponse
import androidx.camera.core.impl.CameraRepositoryState
import androidx.camera.core.impl.ImageAvailableListener
import androidx.camera.core.CapturedImageConsumer
import androidx.camera.core.Logger
import androidx.camera.core.TimestampMatchingImageReader
import androidx.camera.core.CameraXInstance
import androidx.camera.core.SettableImageProxy
import androidx.constraintlayout.motion.widget.MultiPurposeHolder
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import cn.txjdsk.tongxin.R

import com.canhub.cropper.CropImageActivity
import com.chat.base.entity.ChannelInfoEntity
import com.chat.base.common.ChannelInfoCallback
import com.chat.uikit.group.GroupEntity
import com.chat.uikit.group.SavedGroupsActivity
import com.chat.uikit.group.WKSetGroupRemarkActivity
import com.chat.uikit.message.BackupRestoreMessageActivity
import com.google.android.datatransport.cct.internal.BatchedLogRequest
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ObjectListenableFuture
import com.google.firebase.encoders.EncodingException
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.lorvevan.wukongim.entity.WKChannel
import com.lorvevan.wukongim.interfaces.IChannelInfoListener
import com.lorvevan.wukongim.manager.BaseManager
import com.lorvevan.wukongim.manager.ChannelManager
import com.lorvevan.wukongim.manager.ChannelMembersManager
import com.lorvevan.wukongim.manager.RobotManager

import app.ui.binding.ButtonFrameBinding
import app.chat.forward.ShowChatEvent
import com.chad.library.adapter.base.listener.OnItemClickListener
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.ResolverFutures
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.futures.AsyncTransform
import androidx.camera.core.impl.utils.futures.FutureHelper
import android.view.View.OnLongClickListener
import androidx.camera.core.AnalyzedImageReceiver
import app.chat.forward.ResultListener
import androidx.camera.core.impl.CameraShutdownStep
import androidx.camera.core.SurfaceCompleterHolder
import androidx.camera.core.SurfaceOutputCloser
import event.EventDispatcher
import com.google.android.datatransport.cct.CctBackend

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Holds a single target and forwards each callback to it. Where one method serves
 * several callbacks, [kind] selects which one runs.
 */
@Suppress("ALL")
class CallbackWrapper(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ImageAvailableListener, OnItemClickListener, OnLongClickListener, androidx.concurrent.futures.CompleterResolver, CapturedImageConsumer, AsyncTransform<Any?, Any?>, ListenerSet.IterationFinishedEvent<Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ReorderingBufferQueue.OutputConsumer, Consumer<Any?>, ChannelInfoCallback, ResultListener, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, ObjectConstructor<Any?>, IChannelInfoListener, BaseManager.ICheckThreadBack {

    /**
     * Passes the image proxy to the receiver unchanged; this wrapper neither closes nor inspects
     * it.
     */
    override fun consumeImage(imageProxy: SettableImageProxy) {
        (target as AnalyzedImageReceiver).handle(imageProxy)
    }

    /**
     * kind 13 adds cues to the subtitle samples. Any other kind expects an ImmutableList.Builder target. A
     * target of the wrong type fails the cast with ClassCastException.
     */
    override fun accept(value: Any) {
        when (this.kind) {
            13 -> app.media.SubtitleSamples.addSample(target as app.media.SubtitleSamples, value as CuesWithTiming)
            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
        }
    }

    /**
     * Applies the target function to the incoming value and returns its result as the transformed
     * future; a result of any other type fails the cast.
     */
    override fun apply(input: Any?): ObjectListenableFuture {
        return (target as androidx.camera.core.impl.utils.ValueFunction).invoke(input) as ObjectListenableFuture
    }

    override fun onImageAvailable(image: ImageReaderSource) {
        // Kind 0 takes the newest image and closes it so it is not left held; any other kind
        // treats target as a TimestampMatchingImageReader and hands the source on.
        when (this.kind) {
            0 -> {
                // An IllegalStateException raised anywhere in this block is swallowed, so the
                // callback returns quietly.
                try {
                    // acquireLatestImage can return null when no image is queued, and then nothing
                    // is logged or closed.
                    val closeable = image.acquireLatestImage()
                    if (closeable != null) {
                        // Requires the main thread before the discard is logged and the image
                        // closed.
                        Threads.checkMainThread()
                        Logger.w("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + closeable)
                        closeable.close()
                    }
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }

            else -> {
                val reader = target as TimestampMatchingImageReader
                // The counter is raised while holding the monitor of lock, so imageIncoming already sees it
                // counted.
                synchronized(reader.lock) {
                    reader.unAcquiredAvailableImageCount++
                }
                // Runs after the synchronized block ends, so the reader's handling of the image is
                // not done while holding lock.
                reader.imageIncoming(image)
            }
        }
    }

    /**
     * Forwards status, msg and entity unchanged to another ChannelInfoCallback, including a null
     * msg or entity.
     */
    override fun onChannelInfo(
        status: Int,
        msg: String?,
        entity: ChannelInfoEntity?
    ) {
        (target as ChannelInfoCallback).onChannelInfo(status, msg, entity)
    }

    /**
     * Kind 21 calls the target Constructor with no arguments, so it must be accessible and take
     * none. Any other kind allocates the target Class through Gson's UnsafeAllocator, which skips
     * constructors and leaves fields at their default values.
     */
    override fun construct(): Any? {
        return when (this.kind) {
            21 -> (target as Constructor<*>).newInstance()
            else -> com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        }
    }

    /**
     * Hands the timestamped caption payload to CeaUtil, which writes it into the track outputs
     * held in target.
     */
    override fun consume(timeUs: Long, data: ParsableByteArray) {
        // The extractor keeps its caption outputs private; the target is those outputs.
        androidx.media3.extractor.CeaUtil.consume(timeUs, data, target as Array<androidx.media3.extractor.TrackOutput>)
    }

    /**
     * Returns the tracks that the target DefaultTrackSelector.Parameters allow for one renderer,
     * passing rendererIndex, the group and formatSupport straight through; the filtering itself
     * happens in TrackInfoLists.
     */
    fun create(
        rendererIndex: Int,
        trackGroups: TrackGroup,
        formatSupport: IntArray
    ): List<*> {
        return app.media.TrackInfoLists.handledTracks(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroups, formatSupport)
    }

    /**
     * Ignores target and kind: every call builds a RandomTrackSelection from the definition's
     * group, tracks and type.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // The factory keeps its Random private, so the selection gets a new one.
        return RandomTrackSelection(definition.group, definition.tracks, definition.type, java.util.Random())
    }

    override fun onItemClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is read from the activity's adapter data rather than the adapter argument; a
        // position outside that data throws IndexOutOfBoundsException from get.
        val activity = target as SavedGroupsActivity
        val item = activity.adapter.data.get(position) as GroupEntity?
        if (item != null) {
            // A null entry opens nothing. Otherwise the group number is sent with the fixed byte
            // 2, time 0 and true in a ShowChatEvent under the chat_show_chat_view event name.
            EventDispatcher.instance.dispatch(
                ShowChatEvent(
                    activity,
                    item.group_no,
                    2.toByte(),
                    0L,
                    true
                ),
                "chat_show_chat_view"
            )
        }
    }

    override fun onResult(code: Int, msg: String?) {
        // Both branches treat a code of 200 as success; any other code shows msg, which may be
        // null, as a toast.
        when (this.kind) {
            2 -> {
                val activity = target as WKSetGroupRemarkActivity
                if (code != 200) {
                    activity.showToast(msg)
                } else {
                    // Kind 2 closes the remark screen only on success and leaves it open after an
                    // error.
                    activity.finish()
                }
            }

            else -> {
                val activity = target as BackupRestoreMessageActivity
                if (code != 200) {
                    activity.showToast(msg)
                } else {
                    activity.showToast(R.string.str_success)
                }
                // Whatever the code, the action button gets full opacity again and is re-enabled,
                // and containerView is hidden, so both outcomes reset the button and panel.
                val binding = BackupRestoreMessageActivity.bindingOf(activity) as ButtonFrameBinding
                binding.actionButton.setAlpha(1.0f)
                binding.actionButton.setEnabled(true)
                binding.containerView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * POSTs the batched log request as gzip-compressed JSON to the URL in request.first, with the
     * batch in second and an optional API key in third. The outcome becomes a CctHttpResponse of
     * status, redirect URL and wait time.
     */
    @Throws(IOException::class)
    fun sendRequest(request: holders.ValueHolder): CctHttpResponse {
        val backend = target as CctBackend
        val webUrl = request.first as URL
        val requestTag = com.bumptech.glide.BundledHelpers.logTag("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", webUrl))
        }
        val httpURLConnection = webUrl.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed, so a 301, 302 or 307 reaches the status check below and goes
        // back to the caller with its Location.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // No X-Goog-Api-Key header is sent when third is null.
        val apiKey = request.third as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Only writing the request body maps failures to a status; later I/O errors propagate.
        try {
            // The nested use blocks close the GZIP stream before the connection stream, so the
            // gzip trailer is written before the output closes.
            httpURLConnection.getOutputStream().use { output ->
                GZIPOutputStream(output).use { gzip ->
                    backend.dataEncoder.encode(
                        request.second as BatchedLogRequest,
                        BufferedWriter(OutputStreamWriter(gzip))
                    )
                }
            }
        } catch (e: ConnectException) {
            com.bumptech.glide.BundledHelpers.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            // ConnectException and UnknownHostException are IOException subclasses, so their
            // clauses must stay ahead of the IOException clause to map to 500 instead of 400.
            return CctHttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            com.bumptech.glide.BundledHelpers.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctHttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            com.bumptech.glide.BundledHelpers.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            // Encoding failures and any other I/O error while writing the body map to 400, with no
            // redirect URL and a zero delay.
            return CctHttpResponse(400, null, 0L)
        } catch (e: IOException) {
            com.bumptech.glide.BundledHelpers.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctHttpResponse(400, null, 0L)
        }
        // Blocks until the response status line has been read.
        val statusCode = httpURLConnection.getResponseCode()
        val statusTag = com.bumptech.glide.BundledHelpers.logTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode))
        }
        com.bumptech.glide.BundledHelpers.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        com.bumptech.glide.BundledHelpers.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))
        // Example: a 200 status parses the body for a wait time, a 500 returns
        // CctHttpResponse(500, null, 0), and a 307 skips to the Location handling below.
        if (statusCode != 302 && statusCode != 301 && statusCode != 307) {
            if (statusCode != 200) return CctHttpResponse(statusCode, null, 0L)
            return httpURLConnection.getInputStream().use { inputStream ->
                val body: InputStream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                body.use { stream ->
                    val delay = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    CctHttpResponse(statusCode, null, delay)
                }
            }
        }
        // Only the three redirect statuses get here; the Location header becomes the URL returned
        // with the status and a zero delay.
        val locationUrl = httpURLConnection.getHeaderField("Location")
        return CctHttpResponse(statusCode, URL(locationUrl), 0L)
    }

    /**
     * Wraps the accumulated flags in Player.Events and delivers them to one listener together with
     * the target player.
     */
    override fun invoke(event: Any, flags: FlagSet) {
        (event as Player.Listener).onEvents(target as SimpleBasePlayer, Player.Events(flags))
    }

    override fun onLongClick(v: View): Boolean {
        // A long press triggers the drag handle's click accessibility action, and that action's
        // result decides whether the long click is reported as consumed.
        return (target as BottomSheetDragHandleView).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
    }

    /**
     * Each branch stores or links the completer and returns a label string for the future.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.FutureCompleter): Any {
        when (this.kind) {
            3 -> {
                val camera = target as CameraXInstance
                // Pending retries are cancelled before the repository is shut down.
                camera.retryScheduler.cancelAll()
                val repository = camera.cameraRepository
                val lock = repository.lock
                val future: ObjectListenableFuture = synchronized(lock) {
                    // With no cameras left, a deinit future already in progress is reused;
                    // otherwise an immediately finished future is returned.
                    if (repository.cameras.isEmpty()) {
                        repository.deinitFuture ?: FutureHelper.immediate(null)
                    } else {
                        var pending = repository.deinitFuture
                        if (pending == null) {
                            // The deinit future is created once and stored, so repeated shutdowns
                            // while cameras are still releasing share it. Its kind 6 wrapper hands
                            // the completer to the repository.
                            pending = ResolverFutures.futureOf(CallbackWrapper(repository, 6))
                            repository.deinitFuture = pending
                        }
                        // Entries are copied into releasingCameras before cameras is cleared, so each released entry
                        // stays recorded until its release listener runs.
                        repository.releasingCameras.addAll(repository.cameras.values)
                        for (entry in repository.cameras.values as Collection<InternalCamera>) {
                            // Each camera's release future gets a CameraShutdownStep of kind 10,
                            // run on the direct executor, that is on whichever thread completes
                            // the release.
                            entry.release().addListener(CameraShutdownStep(repository, entry, 10), CameraXExecutors.directExecutor())
                        }
                        // Clearing after the loop keeps the iteration over values valid; from here
                        // on the cameras are tracked only in releasingCameras.
                        repository.cameras.clear()
                        pending
                    }
                }
                // The caller's completer is signalled on camera.cameraExecutor only after the repository future
                // completes.
                future.addListener(CameraShutdownStep(camera, completer, 2), camera.cameraExecutor)
                return "CameraX shutdownInternal"
            }
            6 -> {
                val repository = target as CameraRepositoryState
                synchronized(repository.lock) {
                    // Stored under the repository lock, the same lock the shutdown branch holds
                    // while it reads and sets deinitFuture.
                    repository.deinitCompleter = completer
                }
                return "CameraRepository-deinit"
            }
            28 -> {
                val holder = target as SurfaceCompleterHolder
                holder.completer = completer
                // The label includes the holder's hashCode, so different holders get distinct
                // descriptions.
                return "SettableFuture hashCode: " + holder.hashCode()
            }
            else -> {
                // Any other kind treats target as a SurfaceOutputCloser and keeps the completer in
                // its closeCompleter field.
                val closer = target as SurfaceOutputCloser
                closer.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun onActivityResult(result: androidx.activity.result.ActivityResult?) {
        // target holds the adapter in first and a fallback URI in fourth; the activity comes from
        // the adapter's delegate.
        val holder = target as MultiPurposeHolder
        val callbackAdapter = holder.first as com.canhub.cropper.CallbackAdapter
        val activity: CropImageActivity = callbackAdapter.delegate as CropImageActivity
        // A null result fails this cast with an exception before any result code is read.
        val activityResult = result as androidx.activity.result.ActivityResult
        // Any result other than RESULT_OK, or a missing URI, cancels the crop.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            val data = activityResult.getData()
            // A URI in the returned intent takes precedence over the one held in fourth.
            val resultUri = data?.getData() ?: (holder.fourth as Uri?)
            if (resultUri == null) {
                activity.setResultCancel()
            } else {
                // The activity keeps the picked URI and its crop view private; the crop view is
                // found by its id and loads the image.
                val cropImageView = activity.findViewById<com.canhub.cropper.CropImageView?>(com.canhub.cropper.R.id.cropImageView)
                // If the crop view is not found, the result is dropped without cancelling.
                if (cropImageView != null) {
                    cropImageView.setImageUriAsync(resultUri)
                }
            }
        } else {
            activity.setResultCancel()
        }
    }

    override fun onMainThread() {
        // Kind 24 passes the target list of removed members to ChannelMembersManager; any other
        // kind needs a RobotManager target.
        when (this.kind) {
            24 -> ChannelMembersManager.notifyRemoveMembers(target as List<*>)
            else -> RobotManager.notifyRefreshRobot(target as RobotManager)
        }
    }

    override fun onResult(channel: WKChannel?) {
        // A null channel is passed to saveFetchedChannel as received.
        ChannelManager.saveFetchedChannel(target as ChannelManager, channel)
    }

    fun timeUsToTargetTime(timeUs: Long): Long {
        // Converts a time in microseconds to a FLAC sample number from the stream metadata,
        // ignoring kind.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}
