/*
 * Bundles one deferred call into a single Runnable: `kind` picks a branch in `run()`, and the
 * untyped slots `first`, `second` and `third` hold that branch's receiver and arguments. Because
 * the slots are `val`, each `run()` call repeats the same action with the same arguments. The
 * branches cover camera sessions, futures, media events, emoji font loading, push, chat sync,
 * transport scheduling, surfaces, the soft keyboard and popup menus. They share no state beyond
 * the three slots and the objects those slots point to.
 */
package androidx.camera.camera2.internal.compat

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.camera.core.impl.InternalCameraInfo
import androidx.camera.core.SurfaceRequestRecord
import androidx.camera.core.Logger
import androidx.emoji2.text.FontRequestLoaderState
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.media3.common.Format
import androidx.media3.common.util.FutureSteps
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadErrors
import androidx.media3.exoplayer.source.preload.PreloadException

import com.chat.base.ui.components.ActionBarPopupWindow.ActionBarPopupWindowLayout
import com.google.common.util.concurrent.ObjectSettableFuture
import com.google.common.util.concurrent.ObjectListenableFuture
import com.telraren.sdk.Callback
import com.telraren.sdk.MFA
import com.telraren.sdk.MfaConfig
import com.xiaomi.push.ValueProvider
import com.lorvevan.wukongim.entity.WKSyncChat
import com.lorvevan.wukongim.interfaces.ISyncConversationChatBack
import com.lorvevan.wukongim.manager.ConversationManager
import com.lorvevan.wukongim.utils.DispatchQueue
import com.lorvevan.wukongim.utils.DispatchQueuePool

import app.click.MultiTask
import app.popup.LooperThread
import app.popup.PopupManager
import app.popup.UiUtils
import app.util.CommonUtils
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import holders.Item
import flags.Toggle
import com.xiaomi.push.PushMessage
import androidx.camera.camera2.internal.RequestMonitor
import popup.PopupAnimatorListener
import androidx.camera.view.SurfaceViewImpl
import com.xiaomi.push.PushHandler
import com.google.android.datatransport.runtime.scheduling.TaskRunner
import com.google.android.datatransport.runtime.scheduling.EventScheduler
import flags.ActiveFlag
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import com.google.android.datatransport.runtime.scheduling.TaskScheduler

import java.util.concurrent.ThreadPoolExecutor

// Runs one of several deferred actions; [kind] selects the action, [first], [second] and [third] hold its arguments.
class DeferredAction(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Always selects branch 18 and stores scheduler, context and event as first, second and third.
     */
    constructor(
        scheduler: EventScheduler?,
        context: TransportContext?,
        app: com.google.firebase.StatusCallback?,
        event: EventInternal?
    ) : this(scheduler, 18, context, event)

    /**
     * Each branch casts first, second and third to the types it expects, so an argument of the
     * wrong type fails with ClassCastException only when run() executes. A selector outside 0..22
     * falls through to the RequestMonitor branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The non-null casts mean a null slot fails here with NullPointerException before
                // the wrapped callback is reached.
                val callback = first as SessionStateCallbackForwarder
                val session = second as CameraCaptureSession
                val surface = third as Surface
                callback.wrappedCallback.onSurfacePrepared(session, surface)
            }
            1 -> {
                // A non-null error takes priority: only `onError` is called and the results are
                // dropped. Otherwise `onResults` receives the list, which may itself be null.
                val error = first as Throwable?
                val holder = second as androidx.camera.core.impl.ResultListenerHolder
                val results = third as List<*>?
                if (error != null) holder.listener.onError(error) else holder.listener.onResults(results)
            }
            2 -> {
                val infos = first as ArrayList<*>
                val observer = second as Observer<Any?>
                val id = third as String?
                try {
                    // Picks the first camera whose id equals `id` under Kotlin `==`. When no
                    // camera matches, `info` stays null and the safe calls below remove nothing.
                    val info: androidx.camera.core.CameraStateInfo? = infos.firstOrNull { (it as InternalCameraInfo).getCameraId() == id } as InternalCameraInfo?
                    val state: LiveData<Any?>? = info?.getCameraState()
                    state?.removeObserver(observer)
                } catch (e: IllegalArgumentException) {
                    // ignored
                }
            }
            3 -> {
                val config = first as androidx.emoji2.text.BackgroundEmojiConfig
                val callback = second as CommonUtils?
                val executor = third as ThreadPoolExecutor?
                try {
                    // A missing font config is turned into a RuntimeException, so the catch below
                    // reports it through the callback like any other failure.
                    val fontsContractCompat = com.google.android.material.sidesheet.SharedHelpers.createEmojiFontConfig(config.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fontsContractCompat.loader as FontRequestLoaderState
                    // The executor is written under `loader.lock`, so any code that synchronizes
                    // on the same lock sees the new value.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    fontsContractCompat.loader.setCallback(androidx.emoji2.text.ShutdownLoaderCallback(callback, executor))
                } catch (t: Throwable) {
                    // On failure, the error is reported first and the executor is shut down after.
                    // Both slots must be non-null here, or `!!` throws NullPointerException out of
                    // `run()`.
                    callback!!.onError(t)
                    executor!!.shutdown()
                }
            }
            4 -> {
                val controller = first as androidx.fragment.app.EffectsController
                val view = second as View?
                val animationInfo: androidx.fragment.app.SpecialEffect = third as androidx.fragment.app.CompletingEffect
                // The view transition ends before the effect is marked complete.
                controller.container.endViewTransition(view)
                animationInfo.complete()
            }
            5 -> FutureSteps.transformInto(
                first as ObjectListenableFuture?,
                second as ObjectSettableFuture?,
                third as com.google.common.util.concurrent.ObjectFunction?
            )
            6 -> FutureSteps.runThenSet(first as ObjectSettableFuture?, second as Runnable?, third)
            7 -> (first as AudioRendererEventListener.EventDispatcher).inputFormatChanged(
                second as Format,
                third as DecoderReuseEvaluation?
            )
            // The window index and media period id both come from the dispatcher in `first`. After
            // the cast in the first argument, `first` is smart-cast, which lets
            // `first.mediaPeriodId` compile without a second cast.
            8 -> (second as DrmSessionEventListener).onDrmSessionManagerError(
                (first as DrmSessionEventListener.EventDispatcher).windowIndex,
                first.mediaPeriodId,
                third as Exception
            )
            9 -> PreloadErrors.report(
                first as BasePreloadManager<*, *>?,
                second as PreloadException?,
                third as MediaSource?
            )
            10 -> {
                // The handler comes from the client's own `third` property. This object's `third`
                // slot holds the message, not the handler.
                val client = first as ValueProvider
                val key = second as String?
                val pushMessage = third as PushMessage?
                (client.third as PushHandler).handle(key, pushMessage)
            }
            11 -> {
                // The manager is passed last to the static call, after the sync data and the
                // callback.
                val manager = first as ConversationManager?
                ConversationManager.saveSyncedConversations(second as WKSyncChat?, third as ISyncConversationChatBack?, manager)
            }
            12 -> DispatchQueuePool.runAndRelease(
                first as DispatchQueuePool?,
                second as Runnable?,
                third as DispatchQueue?
            )
            13 -> {
                // The action runs synchronously on the calling thread before a zero-delay task is
                // scheduled. If the action throws, nothing is scheduled.
                val executor = first as Executor
                val action = second as Runnable
                val pendingTask = third as Task<*>?
                action.run()
                TaskScheduler.schedule(0L, androidx.media3.ui.ChannelInfoReplyTask(executor, pendingTask, 8))
            }
            14 -> MFA.runInit(first as Context?, second as MfaConfig?, third as Callback<Any?>?)
            15 -> {
                // Exactly one of the two runnables runs, chosen by `toggle.enabled` at the moment
                // `run()` executes. The chosen runnable must be non-null.
                val toggle = first as Toggle
                val whenEnabled = second as Runnable?
                val otherwise = third as Runnable?
                if (toggle.enabled) whenEnabled!!.run() else otherwise!!.run()
            }
            16 -> (first as holders.ValueHolder).record(
                second as Item?,
                third as Map.Entry<*, *>?
            )
            17 -> {
                // Works the same way as branch 15, but reads `status.active` to choose between the
                // two runnables.
                val status = first as ActiveFlag
                val whenActive = second as Runnable?
                val otherwise = third as Runnable?
                if (status.active) whenActive!!.run() else otherwise!!.run()
            }
            18 -> {
                val scheduler = first as EventScheduler
                val context = second as TransportContext
                // The context cast and the `backendName` read happen outside the try, so a failure
                // here propagates out of `run()` instead of being logged.
                val backendName = context.backendName
                val event = third as EventInternal?
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // An unregistered backend name ends the branch after the warning; the event is
                    // not scheduled.
                    if (backend == null) {
                        val text = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(text)
                        // Created but not thrown; the warning is the only report.
                        IllegalArgumentException(text)
                    } else {
                        // The backend decorates the event before it is wrapped in a `MultiTask`
                        // with selector 10. That task is then handed to the scheduler's executor.
                        val decorated = backend.decorate(event)
                        val executor = scheduler.executor
                        val scheduledTask = MultiTask(scheduler, 10, context, decorated)
                        (executor as TaskRunner).execute { scheduledTask.execute() }
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, decoration, task creation, or the TaskRunner
                    // cast and submit is logged and swallowed. Failures inside the submitted task
                    // happen later on the executor and are not caught here.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            19 -> {
                val impl = first as SurfaceViewImpl
                val request = second as SurfaceRequestRecord
                val completionTask = third as MultiTask?
                val callback = impl.surfaceCallback
                // The previous request is cleared first, so it is dropped on both paths below.
                callback.clearRequest()
                if (callback.cancelNextRequest) {
                    // The cancel flag is consumed once: only the next request is refused and its
                    // recreation completer is set to null. Requests after that are handled
                    // normally.
                    callback.cancelNextRequest = false
                    request.willNotProvideSurface()
                    request.surfaceRecreationCompleter.set(null)
                } else {
                    callback.request = request
                    callback.completionTask = completionTask
                    // The target size is taken from the request resolution. `surfaceProvided` is
                    // reset before `tryProvideSurface()`, so a surface provided for an earlier
                    // request is not counted for this one.
                    val size = request.resolution
                    callback.targetSize = size
                    callback.surfaceProvided = false
                    if (!callback.tryProvideSurface()) {
                        Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        // When no surface can be provided yet, fixing the holder size to the
                        // requested resolution makes the SurfaceView create a surface of that
                        // size. The wait is for that new surface.
                        callback.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            20 -> {
                val executor = first as Executor?
                val action = second as Runnable
                val thread = third as LooperThread?
                action.run()
                // The action runs first on the calling thread, then a task built from the executor
                // and thread is posted. An exception from the action skips the post.
                UiUtils.post(androidx.media3.ui.ChannelInfoReplyTask(executor, thread, 29))
            }
            21 -> {
                // The cast only checks the type of first; its value is not used.
                first as com.google.android.gms.common.HeytapPushCallback
                val editText = second as EditText
                val context = third as Context
                // The edit text takes focus before the input method is asked to show the keyboard
                // for it.
                editText.requestFocus()
                editText.setFocusableInTouchMode(true)
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
            22 -> {
                val manager = first as PopupManager
                val anchor = second as View?
                val offset = third as FloatArray?
                val popupWindow = manager.popup
                // With no popup, the branch does nothing: no animation and no `showAtLocation`.
                if (popupWindow != null) {
                    // The entry animation is built only when `animateOnShow` is set and no
                    // animator set exists yet. In every other case the popup is shown without
                    // building a new animation.
                    if (popupWindow.animateOnShow && popupWindow.animatorSet == null) {
                        val contentView = popupWindow.contentView as ViewGroup
                        // Uses the content view itself if it is the popup layout; otherwise it
                        // searches the direct children. If no layout is found, `layout!!` below
                        // throws NullPointerException.
                        var layout: ActionBarPopupWindowLayout? = null
                        if (contentView is ActionBarPopupWindowLayout) {
                            layout = contentView
                        } else {
                            // The last matching child wins.
                            for (index in 0 until contentView.childCount) {
                                if (contentView.getChildAt(index) is ActionBarPopupWindowLayout) {
                                    layout = contentView.getChildAt(index) as ActionBarPopupWindowLayout
                                }
                            }
                        }
                        layout!!.setTranslationY(0.0f)
                        val positions = layout.itemPositions
                        var scaleY = 1.0f
                        layout.setAlpha(1.0f)
                        layout.setPivotX(layout.measuredWidth.toFloat())
                        layout.setPivotY(0.0f)
                        val itemsCount = layout.itemsCount
                        // Every item is faded to alpha 0, but only visible items get a slot in
                        // `positions`. For items visible, gone, visible, the map gets 0 and 1 and
                        // `visibleCount` ends at 2.
                        positions.clear()
                        var visibleCount = 0
                        for (n in 0 until itemsCount) {
                            val childAt = layout.itemsLayout.getChildAt(n)
                            childAt.setAlpha(0.0f)
                            if (childAt.visibility == View.VISIBLE) {
                                positions[childAt] = visibleCount
                                visibleCount++
                            }
                        }
                        // Item animation starts from the last item in reverse order and from the
                        // first item otherwise.
                        if (layout.reverseOrder) {
                            layout.startIndex = itemsCount - 1
                        } else {
                            layout.startIndex = 0
                        }
                        // With a swipe-back view present, it is reset and its target scale
                        // replaces the default vertical scale of 1.
                        if (layout.swipeBack != null) {
                            layout.swipeBack.reset()
                            scaleY = layout.targetScaleY
                        }
                        val animatorSet = AnimatorSet()
                        popupWindow.animatorSet = animatorSet
                        // The background scale grows from 0 to `scaleY` while its alpha rises from
                        // 0 to 255, and both animations run together.
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(layout, "backScaleY", 0.0f, scaleY),
                            ObjectAnimator.ofInt(layout, "backAlpha", 0, 255)
                        )
                        // The duration grows by 16 ms per visible item on top of 150 ms. For
                        // example, 5 visible items give 5 × 16 + 150 = 230 ms.
                        popupWindow.animatorSet.setDuration((visibleCount * 16 + 150).toLong())
                        popupWindow.animatorSet.addListener(PopupAnimatorListener(popupWindow, 0))
                        popupWindow.animatorSet.start()
                    }
                    // The popup is shown from the top-start corner at the rounded offsets, so 10.6
                    // becomes 11. `offset` must be non-null and hold at least two values.
                    manager.popup.showAtLocation(
                        anchor,
                        Gravity.TOP or Gravity.START,
                        Math.round(offset!![0]),
                        Math.round(offset[1])
                    )
                }
            }
            else -> {
                // The listener is used only in the log line. The branch's only effect is removing
                // `request` from `monitor.requests`.
                val monitor = first as RequestMonitor
                val listener = second as androidx.camera.camera2.internal.RequestCompleteListener?
                val request = third as ObjectListenableFuture?
                Log.d("RequestMonitor", "RequestListener $listener done $monitor")
                monitor.requests.remove(request)
            }
        }
    }
}
