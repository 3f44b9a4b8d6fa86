/*
 * Runs one of many small deferred actions chosen by an integer type, each applied to a single
 * target object that the action casts to the class it expects. The task is built with a target and
 * a type and then handed to a thread, handler, view or executor, and run() switches on the type.
 * Several actions lock on their target's own lock, and some repost this same task so that it
 * repeats: the auto-scroll step each frame, the idle-thread cleanup every 30 seconds. Types with
 * no case of their own, including negative ones, fall to the final bubble-popup attach.
 */
package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import androidx.constraintlayout.helper.widget.Carousel;

import app.apiclient.ClientConnection;
import app.autoscroll.ClampedScroller;
import app.autoscroll.ListAutoScroller;
import app.callback.PendingCallback;
import app.cast.controller.ProgressUpdateTask;
import com.xiaomi.push.HostProbe;
import app.chat.menu.MessageHandler;
import app.download.DownloadTask;
import androidx.customview.widget.DragStates;
import androidx.customview.widget.ViewDragHelper;
import app.executor.TaskExecutor;
import app.gesture.PlayerGestureListener;
import app.input.SelectionRestorer;
import com.heytap.msp.push.HeytapLog;
import pushsdk.PushLog;
import pushsdk.PushSyncJob;
import pushsdk.PushSyncManager;
import pushsdk.ScanSession;
import app.playback.PlaybackController;
import app.popup.LooperThread;
import app.popup.UiUtils;
import com.heytap.msp.push.PushServiceHolder;
import com.heytap.msp.push.HeytapPushService;
import com.heytap.msp.push.CommandMessage;
import app.sheet.DimProperty;
import app.sheet.CubicBezierInterpolator;
import app.sheet.ShowAnimationListener;
import app.sheet.ProgressUpdateListener;
import app.sheet.SheetContainer;
import app.sheet.SheetController;
import app.sheet.SheetView;
import app.signin.SignOutTask;
import app.taskqueue.LockedTask;
import app.taskqueue.LockedTaskHolder;
import app.util.device.DeviceUtils;
import reflection.PrivateSteps;

import com.chat.base.act.VideoPlayer;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.xiaomi.push.StatsHolder;
import com.xiaomi.push.StatsTracker;
import com.xiaomi.push.StatsEventType;
import com.xiaomi.push.StatsEvent;

import java.util.List;

/**
 * A single Runnable that stands in for many one-line callbacks. The type chosen at construction
 * picks the branch in run(), and the target must be an instance of the class that branch casts to,
 * or run() throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(). It is fixed for the task's life, so a reposted task always
     * repeats the same action.
     */
    public final int type;
    /**
     * The object the selected action works on. Its runtime class must match the cast in that
     * type's branch.
     */
    public final Object target;

    /**
     * Pairs a target with the action type. Nothing is checked here, so a mismatched target only
     * fails when run() executes.
     */
    public DispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Holds the shared ScanSession lock across both the idle check and finish, so no other thread
     * can make the session busy between the two calls.
     */
    private void releaseLockIfIdle() {
        ScanSession scan = (ScanSession) this.target;
        synchronized (ScanSession.lock) {
            if (scan.isIdle()) {
                scan.finish(15);
            }
        }
    }


    public void run() {
        switch (this.type) {
            case 0:
                // Under the holder's lock, a still-held holder is released once. If it still
                // reports held after that, the count is forced to 1 and the release is completed,
                // so a timeout leaves the holder released whatever count it had built up.
                WakeLockHolder holder = (WakeLockHolder) this.target;
                synchronized (holder.lock) {
                    if (holder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        holder.release();
                        if (holder.isHeld()) {
                            holder.heldCount = 1;
                            holder.finishRelease();
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 1:
                // The fixed host is probed first. Because of the short-circuit in the loop, the
                // listed hosts are probed only until one answers. For example, if the fixed host
                // fails and the list is [a, b] where a answers, then b is never probed and the
                // counter records 1. If none answers it records 2.
                boolean reachable = HostProbe.isReachable("www.baidu.com:80");
                for (String host : (List<String>) this.target) {
                    reachable = reachable || HostProbe.isReachable(host);
                }
                int result = reachable ? 1 : 2;
                StatsTracker statsTracker = StatsHolder.tracker;
                StatsEvent statsEvent = statsTracker.newEvent();
                statsEvent.setType(StatsEventType.CHANNEL_STATS_COUNTER.getValue());
                statsEvent.setValue(result);
                statsTracker.record(statsEvent);
                return;
            case 2:
                try {
                    // The loop sits inside the try, so the first job that throws stops the rest.
                    // The running flag is cleared after the try either way, which lets a new sync
                    // start.
                    for (PushSyncJob job : ((PushSyncManager) this.target).jobs.values()) {
                        job.run();
                    }
                } catch (Exception e) {
                    PushLog.error("Sync job exception :" + e.getMessage());
                }
                ((PushSyncManager) this.target).running = false;
                return;
            case 3:
                ((PendingCallback) this.target).fire();
                return;
            case 4:
                synchronized (((LockedTaskHolder) this.target).lock) {
                    ((LockedTask) ((LockedTaskHolder) this.target).task).execute();
                }
                return;
            case 5:
                final SheetController controller = (SheetController) this.target;
                // The show runs only if this exact task is still the controller's pending show and
                // nothing dismissed the sheet meanwhile. A stale or superseded post does nothing,
                // and clearing the pending show keeps this task from acting twice.
                if (controller.pendingShow == this && !controller.dismissed) {
                    controller.pendingShow = null;
                    final CubicBezierInterpolator interpolator = controller.interpolator;
                    final SheetContainer container = controller.container;
                    if (!controller.dismissed) {
                        controller.sheetView.setVisibility(View.VISIBLE);
                        if (controller.hardwareLayer) {
                            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }
                        final SheetView sheetView = controller.sheetView;
                        // The sheet starts below its resting spot by its measured height plus the
                        // container's bottom inset, 10 dp more, and the extra offset when that is
                        // enabled. For example, a height of 600 with an inset of 48, where 10 dp
                        // is 30 px, starts it at 678 px and it animates up to 0.
                        final int offsetY = ((sheetView == null) ? 0 : sheetView.getMeasuredHeight()) + container.bottomInset;
                        controller.sheetView.setTranslationY(UiUtils.dpToPx(10.0f) + offsetY + (controller.offsetExtra ? controller.extraOffset() : 0));
                        // Any running progress animator is cancelled first so that two animators
                        // never write the controller's progress at once. The new one goes from the
                        // current progress to 1 and runs inside the same set.
                        if (controller.progressAnimator != null) {
                            controller.progressAnimator.cancel();
                        }
                        (controller.progressAnimator = ValueAnimator.ofFloat(new float[]{controller.progress, 1.0f})).addUpdateListener(new ProgressUpdateListener(controller, 1));
                        (controller.showAnimator = new AnimatorSet()).playTogether(new Animator[]{ObjectAnimator.ofFloat(controller.sheetView, View.TRANSLATION_X,
                                new float[]{0.0f}), ObjectAnimator.ofFloat(controller.sheetView, View.ALPHA,
                                new float[]{1.0f}), ObjectAnimator.ofFloat(controller.sheetView, View.TRANSLATION_Y,
                                new float[]{0.0f}), ObjectAnimator.ofInt(controller.dimTarget, DimProperty.AMOUNT,
                                new int[]{controller.dimEnabled ? controller.dimAmount : 0}), controller.progressAnimator});
                        // Translation, alpha, dim and progress all move together over 400 ms after
                        // a 20 ms delay. The dim ends at the controller's dim amount, or 0 when
                        // dimming is off.
                        controller.showAnimator.setDuration(400L);
                        controller.showAnimator.setInterpolator(interpolator);
                        controller.showAnimator.setStartDelay(20L);
                        controller.showAnimator.setInterpolator(interpolator);
                        controller.showAnimator.addListener(new ShowAnimationListener(controller, 0));
                        controller.showAnimator.start();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 6:
                final DownloadTask download = (DownloadTask) this.target;
                long written = 0L;
                long total = -1L;
                try {
                    // The transfer resumes where the sink already ends: the source is sought to
                    // that position and written continues counting from it. total stays -1 if the
                    // length cannot be read before an error.
                    written = download.sink.position();
                    download.source.seek(written);
                    total = download.source.length();
                    final byte[] buffer = new byte[8192];
                    while (true) {
                        final int read = download.source.read(buffer);
                        if (read != -1) {
                            // Cancel and interrupt are checked under the same lock as the write. A
                            // cancel that takes that lock between reads therefore stops the loop
                            // before the chunk just read is written, and the loop ends without
                            // setting progress to 100.
                            synchronized (download.lock) {
                                if (Thread.currentThread().isInterrupted() || download.cancelled) {
                                    break;
                                }
                                download.sink.write(read, buffer);
                            }
                            written += read;
                            download.reportProgress(written, total);
                            continue;
                        }
                        // The sink is committed only if the transfer was not cancelled or
                        // interrupted and the sink's length equals the source's. Progress is set
                        // to 100 and published once the source is exhausted.
                        synchronized (download.lock) {
                            if (!Thread.currentThread().isInterrupted() && !download.cancelled
                                    && download.sink.position() == download.source.length()) {
                                download.sink.commit();
                            }
                        }
                        download.progress = 100;
                        download.publishProgress(download.progress);
                        break;
                    }
                } catch (Throwable t) {
                    // A failure counts one more error and logs it, then falls through to the same
                    // close and final progress report as a normal finish. If the error handling
                    // itself throws, that close and report still happen before the new error
                    // propagates.
                    try {
                        download.failureCount.incrementAndGet();
                        DownloadTask.logError(t);
                    } catch (Throwable t2) {
                        download.close();
                        download.reportProgress(written, total);
                        throw t2;
                    }
                }
                download.close();
                download.reportProgress(written, total);
                return;
            case 7:
                final ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                final View scrollTarget = autoScroller.target;
                final ClampedScroller scroller = autoScroller.scroller;
                // This step reposts itself every animation frame while animating stays true.
                // Clearing animating stops the chain on its next run.
                if (!autoScroller.animating) {
                    return;
                }
                // On the first frame after a reset, the scroller's start and delta clocks are set
                // to now and any stop time is cleared. This matters because the delta check below
                // throws while deltaTime is still 0.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    final long now = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = now;
                    scroller.stopTime = -1L;
                    scroller.deltaTime = now;
                    scroller.stopValue = 0.5f;
                }
                // Once a stop time is set, scrolling continues through the ramp-down period and
                // ends only after stopTime plus rampDownDuration has passed.
                if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) {
                    autoScroller.animating = false;
                    return;
                }
                if (autoScroller.shouldAnimate()) {
                    // A single ACTION_CANCEL is sent to the target view when scrolling begins, so
                    // the view drops the touch gesture it was tracking instead of treating the
                    // scroll as a drag.
                    if (autoScroller.needsCancelTouch) {
                        autoScroller.needsCancelTouch = false;
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        final MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        scrollTarget.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (scroller.deltaTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    final long now = AnimationUtils.currentAnimationTimeMillis();
                    final float value = scroller.getValueAt(now);
                    final long previousTime = scroller.deltaTime;
                    scroller.deltaTime = now;
                    // The pixels scrolled are the elapsed milliseconds times 4v - 4v² times the
                    // target velocity, where v is the scroller's value. That factor peaks at 1
                    // when v is 0.5 and falls to 0 when v is 0 or 1. For example, 16 ms at v = 0.5
                    // with velocity 2 scrolls 32 px.
                    autoScroller.listView.scrollListBy((int)((now - previousTime) * (4.0f * value + -4.0f * value * value) * scroller.targetVelocity));
                    scrollTarget.postOnAnimation(this);
                    return;
                }
                autoScroller.animating = false;
                return;
            case 8:
                if (!((TaskExecutor)this.target).threads.isEmpty()) {
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Threads started more than 30 seconds ago have their loopers quit and are
                    // removed. index and size both step back after a removal so that the element
                    // shifted into the freed slot is still examined.
                    for (int size = ((TaskExecutor)this.target).threads.size(), index = 0; index < size; ++index) {
                        final LooperThread looperThread = ((TaskExecutor)this.target).threads.get(index);
                        if (looperThread.startTime < elapsedRealtime - 30000L) {
                            looperThread.handler.getLooper().quit();
                            ((TaskExecutor)this.target).threads.remove(index);
                            --((TaskExecutor)this.target).threadCount;
                            --index;
                            --size;
                        }
                    }
                }
                // While any thread or queued work remains, the cleanup reposts itself every 30
                // seconds and the flag records that a run is pending. Once both are empty, the
                // flag is cleared and the chain ends.
                if (((TaskExecutor)this.target).threads.isEmpty() && ((TaskExecutor)this.target).queue.isEmpty()) {
                    ((TaskExecutor)this.target).cleanupScheduled = false;
                    return;
                }
                UiUtils.postDelayed(30000L, this);
                ((TaskExecutor)this.target).cleanupScheduled = true;
                return;
            case 9:
                final CommandMessage message = (CommandMessage) this.target;
                final HeytapPushService service = PushServiceHolder.service;
                // Without a service or its main callback the message is logged and dropped. The
                // notification-switch callbacks further down are also optional and are skipped
                // when absent.
                if (service == null) {
                    HeytapLog.error("pushService is null , please check param of parseCommandMessage(2)");
                    return;
                }
                final ICallBackResultService pushCallback = service.pushCallback;
                if (pushCallback == null) {
                    HeytapLog.error("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                    return;
                }
                // Each command code is routed to one callback together with the message's response
                // code. Codes not listed here are ignored.
                switch (message.command) {
                    case 12287:
                        pushCallback.onError(message.responseCode, message.content);
                        return;
                    case 12289:
                        // The register id is stored only when the response code is 0, yet the
                        // callback is told of every response, successful or not.
                        if (message.responseCode == 0) {
                            service.registerId = message.content;
                        }
                        pushCallback.onRegister(message.responseCode, message.content);
                        return;
                    case 12290:
                        pushCallback.onUnRegister(message.responseCode);
                        return;
                    case 12306:
                        pushCallback.onGetPushStatus(message.responseCode, DeviceUtils.parseIntOrDefault(message.content));
                        return;
                    case 12316:
                    case 12317:
                        final ISetAppNotificationCallBackService setCallback = service.setNotificationCallback;
                        if (setCallback != null) {
                            setCallback.onSetAppNotificationSwitch(message.responseCode);
                            return;
                        }
                        return;
                    case 12318:
                        int switchState;
                        try {
                            // A switch value that cannot be parsed is reported as 0 rather than
                            // failing the callback.
                            switchState = Integer.parseInt(message.content);
                        } catch (Exception ex) {
                            switchState = 0;
                        }
                        final IGetAppNotificationCallBackService getCallback = service.getNotificationCallback;
                        if (getCallback != null) {
                            getCallback.onGetAppNotificationSwitch(message.responseCode, switchState);
                            return;
                        }
                        return;
                    case 12298:
                        pushCallback.onSetPushTime(message.responseCode, message.content);
                        return;
                    case 12309:
                        pushCallback.onGetNotificationStatus(message.responseCode, DeviceUtils.parseIntOrDefault(message.content));
                        return;
                }
                return;
            case 10:
                ((PlaybackController) this.target).setActive(false);
                return;
            case 11:
                DragStates.setDragState((ViewDragHelper) this.target, ViewDragHelper.STATE_IDLE);
                return;
            case 12:
                ((CastSeekBar) this.target).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                return;
            case 13:
                final ProgressUpdateTask progressUpdateTask = (ProgressUpdateTask) this.target;
                // The method is reached by reflection by its name as it stands, with the client
                // passed as its argument.
                PrivateSteps.run(progressUpdateTask.activity, "zzm", progressUpdateTask.client);
                return;
            case 14:
                releaseLockIfIdle();
                return;
            case 15:
                final Carousel carousel = (Carousel) this.target;
                ((androidx.constraintlayout.motion.widget.MotionLayout) PrivateSteps.field(carousel, "mMotionLayout")).setProgress(0.0f);
                final int index = (Integer) PrivateSteps.field(carousel, "mIndex");
                // The views show the items around the new index, and the adapter learns of it.
                PrivateSteps.run(carousel, "updateItems");
                ((Carousel.Adapter) PrivateSteps.field(carousel, "mAdapter")).onNewItem(index);
                return;
            case 16:
                ((ClientConnection) this.target).connect();
                return;
            case 17:
                // The sign-out task reaches the API client through its connection and disconnects
                // it, giving the client's class name as the reason.
                final com.google.android.gms.common.api.ApiClient client = ((ClientConnection) ((SignOutTask) this.target).connection).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 18:
                final ConnectionHolder connectionHolder = (ConnectionHolder) this.target;
                // The listener always receives a fresh sign-in-required result. No connection
                // attempt is made.
                connectionHolder.listener.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED));
                return;
            case 19:
                throw null;
            case 20:
                final VideoPlayer videoPlayer = (VideoPlayer) this.target;
                // Every run installs a new gesture detector built on the application context,
                // replacing any earlier one on that player.
                VideoPlayer.setGestureDetector(videoPlayer, new GestureDetector(videoPlayer.getContext().getApplicationContext(), new PlayerGestureListener(this, 3)));
                return;
            case 21:
                final SelectionRestorer restorer = (SelectionRestorer) this.target;
                final int selection = restorer.selection;
                // The saved selection is restored only if it was set and still fits the current
                // text. Otherwise the cursor goes to the end. For example, a saved 5 with text of
                // length 3 puts the cursor at 3. Either way the pending flag is cleared.
                if (selection != -1 && selection <= restorer.editText.getText().length()) {
                    restorer.editText.setSelection(restorer.selection);
                } else {
                    final EditText editText = restorer.editText;
                    editText.setSelection(editText.getText().length());
                }
                restorer.pending = false;
                return;
            case 22:
                ((AttachPopupView) this.target).doAttach();
                return;
            case 23:
                BasePopupView basePopupView = (BasePopupView) ((MessageHandler) this.target).delegate;
                // The content slides back to translation 0 over 100 ms, except for position,
                // attach and bubble popups and for full-screen popups whose content has transient
                // state.
                if (!(basePopupView instanceof PositionPopupView) && !(basePopupView instanceof AttachPopupView) && !(basePopupView instanceof BubbleAttachPopupView) && (!(basePopupView instanceof FullScreenPopupView) || !basePopupView.getPopupContentView().hasTransientState())) {
                    basePopupView.getPopupContentView().animate().translationY(0f).setInterpolator(new LinearInterpolator()).setDuration(100L).start();
                }
                return;
            default:
                ((BubbleAttachPopupView) this.target).doAttach();
        }
    }

    /**
     * Builds the same task as the two-argument constructor, taking only target and type.
     */
    public DispatchTask(Object owner, Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
