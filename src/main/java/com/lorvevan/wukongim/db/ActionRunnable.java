/*
 * Packages one small piece of deferred work as a Runnable: a constructor stores an integer action
 * code and one target object, and run() switches on the code, casts the target to the type that
 * code expects and carries out the matching step. Codes 0 through 28 each have their own case, and
 * any other code treats the target as a WKMsg and saves it with its conversation. The two-argument
 * channel constructor fixes the code at 6, the robot-version sync. Any throwable raised inside
 * run() is rethrown unchanged through sneakyThrow, so checked exceptions escape without being
 * wrapped.
 */
package com.lorvevan.wukongim.db;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.camera.core.ClosableSurfaceOutput;
import androidx.camera.core.impl.MutableOptionValues;
import androidx.camera.core.impl.OptionValues;
import androidx.camera.core.impl.PreviewUseCaseConfig;
import androidx.camera.core.impl.ImageAnalysisUseCaseConfig;
import androidx.camera.core.impl.ImageOutputOptions;
import androidx.camera.core.ImageAnalysisOptionsBuilder;
import androidx.camera.core.ImageAnalysisUseCase;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.core.PreviewOptionsBuilder;
import androidx.camera.core.ImageAnalyzerSlot;
import androidx.camera.core.PreviewUseCase;
import androidx.camera.core.CameraFilterSelector;
import androidx.camera.lifecycle.ProcessCameraProviderFront;
import androidx.constraintlayout.motion.widget.MultiPurposeHolder;

import androidx.camera.core.AnalyzerBridge;

import channel.ChannelLoader;

import com.chat.base.common.CallbackDispatcher;
import com.chat.base.ui.components.AnimatedTextView;
import com.chat.login.ui.WKLoginActivity;
import com.chat.login.ui.WKRegisterActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.robot.entity.WKRobotEntity;
import com.chat.uikit.view.voice.AudioRecordManager;
import com.chat.uikit.view.voice.LineWaveVoiceView;
import com.king.logx.LogX;
import com.telraren.sdk.Callback;
import com.telraren.sdk.MFA;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKRobot;
import com.lorvevan.wukongim.interfaces.IAllConversations;
import com.lorvevan.wukongim.interfaces.IGetOrSyncHistoryMsgBack;
import com.lorvevan.wukongim.manager.BaseManager;
import com.lorvevan.wukongim.manager.ConversationManager;
import com.lorvevan.wukongim.message.timer.HeartbeatManager;
import com.lorvevan.wukongim.message.timer.NetworkChecker;

import com.king.camera.scan.config.ScanConfig;

import app.components.TipsAlertDialog;
import dialog.DialogHolder;
import dialog.PopupController;
import dialog.PopupDialog;
import dialog.PopupHolder;

import event.EventDispatcher;

import com.xiaomi.push.JobQueue;

import com.king.camera.scan.config.SizeFilter;

import androidx.camera.core.ResolutionDetails;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.ui.Components.FrameTask;

import media.MediaTask;

import app.chat.forward.DetailItem;
import app.chat.forward.ClickListener;

import org.telegram.ui.Components.RLottieDrawable;

import androidx.camera.core.processing.OutputTarget;

import androidx.camera.core.resolutionselector.RatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSpec;
import androidx.camera.core.resolutionselector.SizeStrategy;

import robot.RobotSync;

import com.king.camera.scan.CameraScanner;
import com.king.camera.scan.FrameAnalyzer;

import com.xiaomi.push.JobRunner;

import androidx.camera.core.processing.PendingSurface;
import androidx.camera.core.processing.SurfaceEdge;

import com.xiaomi.push.IndexedTask;

import app.popup.ListUtils;
import app.popup.UiUtils;

import voice.VoiceRecorder;

import widget.ScrollPosition;
import widget.ViewUpdater;

import worker.TaskWorker;

/** Runs one of several small tasks on its target, selected by {@link #action}. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch run() takes; it is fixed at construction, so one instance always performs
     * the same step each time it runs.
     */
    public final int action;

    /**
     * Object the selected case casts and acts on; if its type does not match the action, run()
     * fails with a ClassCastException.
     */
    public final Object target;

    /**
     * Builds a robot-sync task for the channel with action 6; the loader argument is not stored.
     */
    public ActionRunnable(ChannelLoader loader, WKChannel channel) {
        this.action = 6;
        this.target = channel;
    }

    @Override
    public void run() {
        try {
            switch (action) {
                case 0:
                    ((IGetOrSyncHistoryMsgBack) target).onSyncing();
                    return;
                case 1:
                    ((BaseManager.ICheckThreadBack) target).onMainThread();
                    return;
                case 2:
                    // Hands the callback to ConversationManager, which performs the delivery; this
                    // class only relays the call.
                    ConversationManager.deliverAllConversations((IAllConversations) target);
                    return;
                case 3:
                    HeartbeatManager.runHeartbeat((HeartbeatManager) target);
                    return;
                case 4:
                    NetworkChecker.runCheck((NetworkChecker) target);
                    return;
                case 5: {
                    // The dispatcher's worker field is read as a TaskWorker, which is then
                    // processed with its own pending value.
                    TaskWorker worker = (TaskWorker) ((CallbackDispatcher) target).worker;
                    TaskWorker.process(worker, worker.pending);
                    return;
                }
                case 6: {
                    WKChannel channel = (WKChannel) target;
                    // Collects one WKRobotEntity per robot to sync; found records whether either
                    // branch contributed, so an empty result sends no sync.
                    ArrayList entities = new ArrayList<>();
                    boolean found = false;
                    // robot == 1 queues the channel's own ID with its locally stored version, or 0
                    // when there is no local robot record.
                    if (channel.robot == 1) {
                        WKRobotEntity robotEntity = new WKRobotEntity();
                        robotEntity.robot_id = channel.channelID;
                        WKRobot robot = WKIM.getInstance().getRobotManager().getWithRobotID(channel.channelID);
                        if (robot != null) {
                            robotEntity.version = robot.version;
                        } else {
                            robotEntity.version = 0L;
                        }
                        entities.add(robotEntity);
                        found = true;
                    }
                    // For channel type 2 the robot members are looked up as well; an empty or null
                    // member list adds nothing and leaves found unchanged.
                    if (channel.channelType == 2) {
                        List<WKChannelMember> robotMembers = WKIM.getInstance().getChannelMembersManager()
                                .getRobotMembers(channel.channelID, channel.channelType);
                        if (ListUtils.isNotEmpty(robotMembers)) {
                            ArrayList<String> robotIds = new ArrayList<>();
                            for (WKChannelMember robotMember : robotMembers) {
                                robotIds.add(robotMember.memberUID);
                            }
                            // Versions come from one batch lookup; for example, members [a, b]
                            // with only robot a stored at version 5 yield the entities (a, 5) and
                            // (b, 0).
                            List<WKRobot> withRobotIds = WKIM.getInstance().getRobotManager().getWithRobotIds(robotIds);
                            if (ListUtils.isNotEmpty(withRobotIds)) {
                                for (String robotId : robotIds) {
                                    // Uses the version of the first matching robot, or 0 when none matches.
                                    long version = 0L;
                                    for (WKRobot robot : withRobotIds) {
                                        if (robotId.equals(robot.robotID)) {
                                            version = robot.version;
                                            break;
                                        }
                                    }
                                    entities.add(new WKRobotEntity(robotId, version));
                                }
                            } else {
                                // When the batch lookup returns nothing, every member robot is
                                // queued with version 0.
                                for (String robotId : robotIds) {
                                    entities.add(new WKRobotEntity(robotId, 0L));
                                }
                            }
                            found = true;
                        }
                    }
                    // The sync is sent with first argument 1 and the collected list; nothing is
                    // sent when neither branch added an entity.
                    if (found && ListUtils.isNotEmpty(entities)) {
                        RobotSync.INSTANCE.sync(1, entities);
                    }
                    return;
                }
                case 7:
                    MFA.runLogout((Callback) target);
                    return;
                case 8: {
                    FrameTask frameTask = (FrameTask) target;
                    RLottieDrawable drawable = frameTask.drawable;
                    // Renders only when a frame is pending, using the drawable's currentFrame as
                    // the frame and pendingFrameTime as the timestamp.
                    if (drawable.pendingFrame != null) {
                        long stamp = drawable.pendingFrameTime;
                        RLottieDrawable current = frameTask.drawable;
                        RLottieDrawable.renderFrame(current.nativePtr, current.currentFrame, stamp);
                        // The invalidation is posted to uiHandler, so the redraw runs on that
                        // handler's thread after the render on this thread has finished.
                        RLottieDrawable.uiHandler.post(frameTask.drawable.invalidateRunnable);
                    }
                    return;
                }
                case 9:
                    ((ClosableSurfaceOutput) target).close();
                    return;
                case 10: {
                    PendingSurface surface = (PendingSurface) target;
                    // The released flag is set before checkRelease runs, so that call sees the
                    // surface as released.
                    surface.released = true;
                    surface.checkRelease();
                    return;
                }
                case 11: {
                    // The holder's third value is read as a map of outputs, and every SurfaceEdge
                    // value in it is closed; a null map is skipped.
                    AbstractMap outputs = (SurfaceProcessorNode.Out) ((holders.ValueHolder) target).third;
                    if (outputs != null) {
                        for (SurfaceEdge link : (Collection<SurfaceEdge>) outputs.values()) {
                            link.close();
                        }
                    }
                    return;
                }
                case 12: {
                    WKLoginActivity loginActivity = (WKLoginActivity) target;
                    // Runs the action of each item registered under login_menus, skipping items
                    // that have no action, and then finishes the activity even when the list is
                    // empty.
                    ArrayList menus = EventDispatcher.instance.collect(null, "login_menus");
                    if (ListUtils.isNotEmpty(menus)) {
                        for (DetailItem item : (ArrayList<DetailItem>) menus) {
                            ClickListener menuAction = item.action;
                            if (menuAction != null) {
                                menuAction.onClick();
                            }
                        }
                    }
                    loginActivity.finish();
                    return;
                }
                case 13: {
                    Activity registerActivity = (WKRegisterActivity) target;
                    // Runs the same menu pass as the login case, then finishes the register
                    // activity.
                    ArrayList menus = EventDispatcher.instance.collect(null, "login_menus");
                    if (ListUtils.isNotEmpty(menus)) {
                        for (DetailItem item : (ArrayList<DetailItem>) menus) {
                            ClickListener menuAction = item.action;
                            if (menuAction != null) {
                                menuAction.onClick();
                            }
                        }
                    }
                    registerActivity.finish();
                    return;
                }
                case 14: {
                    OutputTarget output = (OutputTarget) target;
                    // As with the pending surface, the flag is set first so checkRelease sees the
                    // target as released.
                    output.released = true;
                    output.checkRelease();
                    return;
                }
                case 15: {
                    // Same as the earlier outputs case, except the map comes from the holder's
                    // fourth value.
                    AbstractMap outputs = (DualSurfaceProcessorNode.Out) ((MultiPurposeHolder) target).fourth;
                    if (outputs != null) {
                        for (SurfaceEdge link : (Collection<SurfaceEdge>) outputs.values()) {
                            link.close();
                        }
                    }
                    return;
                }
                case 16:
                    ((ScrollPosition) target).pendingPosition = -1;
                    return;
                case 17:
                    ((ViewUpdater) target).update();
                    return;
                case 18: {
                    com.xiaomi.mipush.sdk.TinyDataClient pushTask = (com.xiaomi.mipush.sdk.TinyDataClient) target;
                    JobQueue queue = (JobQueue) pushTask.fourth;
                    // Wraps the push client in an IndexedTask with the value 15 and schedules it
                    // on the JobQueue held in the client's fourth field.
                    IndexedTask task = new IndexedTask(pushTask, 15);
                    ((JobRunner) queue).schedule(task);
                    return;
                }
                case 19:
                    ((MediaTask) target).execute();
                    return;
                case 20: {
                    ChatActivity chatActivity = (ChatActivity) ((androidx.recyclerview.widget.ChatScreenRef) target).chatActivity;
                    // Shows the bottom bar container only while unreadCount is above zero; the two
                    // trailing flags are passed as true and false.
                    com.bumptech.glide.BundledHelpers.animateVisibility((FrameLayout) chatActivity.binding.bottomBar.container,
                            chatActivity.unreadCount > 0, true, false);
                    return;
                }
                case 21: {
                    LineWaveVoiceView waveView = (LineWaveVoiceView) target;
                    // Samples the recorder level every 100 ms while the view is running.
                    while (waveView.running) {
                        // Reading the sample and shifting the level list both happen while holding
                        // the view's monitor.
                        synchronized (waveView) {
                            VoiceRecorder recorder = VoiceRecorder.getInstance();
                            float level;
                            if ((AudioRecordManager.RecordStatus) recorder.status == AudioRecordManager.RecordStatus.START) {
                                try {
                                    // The maximum amplitude is scaled by 1/32768 into roughly
                                    // 0..1; for example, an amplitude of 16384 gives 0.5.
                                    level = ((MediaRecorder) recorder.mediaRecorder).getMaxAmplitude() * 1.0F / 32768.0F;
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                    level = 0.0F;
                                }
                            } else {
                                level = 0.0F;
                            }
                            // Bar height is the level times 5, rounded, plus 2; silence gives 2,
                            // and a level of 0.5 gives round(2.5) = 3, plus 2, which is 5.
                            int height = Math.round(level * 5.0F) + 2;
                            // The new height goes to the front and the last entry is dropped, so
                            // the list keeps its length and the bars shift by one place per
                            // sample.
                            waveView.levels.add(0, Integer.valueOf(height));
                            waveView.levels.removeLast();
                        }
                        try {
                            Thread.sleep(100L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // postInvalidate schedules the redraw through the view's message queue
                        // instead of drawing from this loop.
                        waveView.postInvalidate();
                    }
                    return;
                }
                case 22: {
                    // Builds a preview use case and an image-analysis use case from the scanner's
                    // config, attaches a FrameAnalyzer on a new single-thread executor and binds
                    // both to the scanner's lifecycle owner; any exception is logged instead of
                    // thrown.
                    CameraScanner scanner = (CameraScanner) target;
                    try {
                        LinkedHashSet filters = new LinkedHashSet<>();
                        CameraFilterSelector selector = new CameraFilterSelector(filters);
                        ScanConfig previewConfig = scanner.config;
                        PreviewOptionsBuilder previewBuilder = new PreviewOptionsBuilder();
                        RatioStrategy previewRatio = (RatioStrategy) previewConfig.ratioStrategy;
                        SizeStrategy previewSize = new SizeStrategy((Size) previewConfig.previewSize);
                        // The SizeFilter's second argument is 1 for the preview and 0 for the
                        // analysis, although both use the same config.
                        SizeFilter previewFilter = new SizeFilter(previewConfig, 1);
                        ResolutionSpec previewSpec = new ResolutionSpec(previewRatio, previewSize, previewFilter);
                        MutableOptionValues previewOptions = previewBuilder.options;
                        androidx.camera.core.impl.ConfigOption resolutionOption = ImageOutputOptions.OPTION_RESOLUTION_SELECTOR;
                        // Preview and analysis each get their own ResolutionSpec, stored under the
                        // same resolution-selector option.
                        previewOptions.insertOption(resolutionOption, previewSpec);
                        PreviewUseCaseConfig previewUseCaseConfig = new PreviewUseCaseConfig(OptionValues.from(previewBuilder.options));
                        // Any exception raised during validation lands in the catch block below,
                        // so nothing is bound.
                        ImageOutputOptions.validateConfig(previewUseCaseConfig);
                        PreviewUseCase preview = new PreviewUseCase(previewUseCaseConfig);
                        preview.surfaceProviderExecutor = PreviewUseCase.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
                        preview.setSurfaceProvider(scanner.previewView.getSurfaceProvider());
                        ScanConfig analysisConfig = scanner.config;
                        ImageAnalysisOptionsBuilder analysisBuilder = new ImageAnalysisOptionsBuilder();
                        analysisBuilder.options.insertOption(ImageAnalysisUseCaseConfig.OPTION_OUTPUT_IMAGE_FORMAT, 1);
                        analysisBuilder.options.insertOption(ImageAnalysisUseCaseConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
                        RatioStrategy analysisRatio = (RatioStrategy) analysisConfig.ratioStrategy;
                        SizeStrategy analysisSize = new SizeStrategy((Size) analysisConfig.analysisSize);
                        SizeFilter analysisFilter = new SizeFilter(analysisConfig, 0);
                        ResolutionSpec analysisSpec = new ResolutionSpec(analysisRatio, analysisSize, analysisFilter);
                        analysisBuilder.options.insertOption(resolutionOption, analysisSpec);
                        ImageAnalysisUseCaseConfig analysisUseCaseConfig = new ImageAnalysisUseCaseConfig(OptionValues.from(analysisBuilder.options));
                        ImageOutputOptions.validateConfig(analysisUseCaseConfig);
                        ImageAnalysisUseCase analysis = new ImageAnalysisUseCase(analysisUseCaseConfig);
                        // A new single-thread executor is created on each run, so analyzer calls
                        // on it run one at a time.
                        ExecutorService service = Executors.newSingleThreadExecutor();
                        FrameAnalyzer analyzer = new FrameAnalyzer(scanner);
                        // The analyzer and executor are replaced while holding analysis.analysisLock, and the
                        // existing ImageAnalyzerSlot instance is updated under its own lock analyzerLock.
                        synchronized (analysis.analysisLock) {
                            ImageAnalyzerSlot currentAnalyzer = analysis.analyzerSlot;
                            if (currentAnalyzer != null) {
                                AnalyzerBridge analyzerBridge = new AnalyzerBridge(analyzer, 4);
                                synchronized (currentAnalyzer.analyzerLock) {
                                    currentAnalyzer.subscribedAnalyzer = analyzerBridge;
                                    currentAnalyzer.userExecutor = service;
                                }
                            }
                            // notifyActive is called only when no analyzer was subscribed before
                            // this replacement.
                            if (analysis.subscribedAnalyzer == null) {
                                analysis.notifyActive();
                            }
                            analysis.subscribedAnalyzerExecutor = service;
                            analysis.subscribedAnalyzer = analyzer;
                        }
                        // When an earlier run left a camera, the provider's unbindAll() is called before
                        // the new bind.
                        if (scanner.camera != null) {
                            ((ProcessCameraProviderFront) scanner.providerFuture.get()).lifecycleCameraProvider.unbindAll();
                        }
                        // providerFuture.get() blocks until the provider is ready; the returned
                        // camera is kept so a later run unbinds first.
                        scanner.camera = ((ProcessCameraProviderFront) scanner.providerFuture.get()).bindToLifecycle(scanner.lifecycleOwner, selector, preview, analysis);
                        // Each resolution is logged only when its info is present; null info is
                        // skipped.
                        ResolutionDetails previewInfo = preview.getResolutionInfo();
                        if (previewInfo != null) {
                            LogX.d("Preview resolution: " + ((androidx.camera.core.ResolutionFormatInfo) previewInfo.value).resolution);
                        }
                        ResolutionDetails analysisInfo = analysis.getResolutionInfo();
                        if (analysisInfo != null) {
                            LogX.d("ImageAnalysis resolution: " + ((androidx.camera.core.ResolutionFormatInfo) analysisInfo.value).resolution);
                        }
                    } catch (Exception e) {
                        LogX.e(e);
                    }
                    return;
                }
                case 23: {
                    Dialog dialog = (TipsAlertDialog) target;
                    // Shows the dialog only if it is not already showing, and an exception from
                    // show() is swallowed.
                    if (!dialog.isShowing()) {
                        try {
                            dialog.show();
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                }
                case 24: {
                    TipsAlertDialog dialog = ((DialogHolder) target).dialog;
                    // The screen width is also stored on the dialog; usable width is the screen
                    // width minus 56 dp, capped at 356 dp, so if those are 168 px and 1068 px on a
                    // 1080 px screen, the result is min(1068, 912) = 912 px.
                    int available = (dialog.screenWidth = UiUtils.displayMetrics.widthPixels) - UiUtils.dpToPx(56.0F);
                    int maxWidth = UiUtils.dpToPx(356.0F);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // The current attributes are copied so that only the width changes.
                    params.copyFrom(window.getAttributes());
                    int min = Math.min(maxWidth, available);
                    Rect rect = dialog.backgroundPaddings;
                    // The background's left and right paddings are added on top of the capped
                    // width.
                    params.width = min + rect.left + rect.right;
                    try {
                        // Any throwable from setAttributes is ignored, which leaves the old width
                        // in place.
                        window.setAttributes(params);
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                case 25: {
                    AnimatedTextView textView = (AnimatedTextView) target;
                    CharSequence pendingText = textView.pendingText;
                    // Applies the deferred text once and then clears it, so a later run with
                    // nothing pending does nothing.
                    if (pendingText != null) {
                        textView.applyText(pendingText, textView.pendingAnimated);
                        textView.pendingText = null;
                        textView.pendingAnimated = false;
                    }
                    return;
                }
                case 26:
                    ((PopupDialog) target).dismiss();
                    return;
                case 27: {
                    PopupDialog popup = (PopupDialog) ((PopupHolder) target).popup;
                    try {
                        // Refresh failures are swallowed.
                        popup.refresh();
                    } catch (Exception ignored) {
                    }
                    return;
                }
                case 28: {
                    PopupController controller = (PopupController) target;
                    try {
                        controller.popup.refresh();
                    } catch (Exception ignored) {
                    }
                    return;
                }
                default: {
                    // Every action code not matched above ends up here; the message is saved with
                    // the second argument false.
                    WKMsg msg = (WKMsg) target;
                    WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only ends the method at this
            // point.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor taking any action code with its target; nothing checks that the two
     * match.
     */
    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
