/*
 * Runs one of many small deferred actions, chosen by the int kind and applied to target, which
 * each case casts to the type it needs. Both values are fixed at construction, so an instance
 * always repeats the same action when run again. The cases include closing an AutoCloseable with
 * logged failures, settling a side sheet, sending process-wide pause and stop events, loading
 * emoji font metadata, recreating an activity, unbinding cameras, handing over a cached image,
 * styling a popup input field, and finishing activities. CaptureCallbackAdapter in mode 0 posts an
 * instance of kind 0 from onCaptureCancelled.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.DeferredCameraStep;
import androidx.camera.camera2.internal.DeferredCameraAction;
import androidx.camera.core.ForwardedImage;
import androidx.camera.core.PreviewUseCase;
import androidx.camera.core.SingleImageForwarder;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestLoaderState;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleState;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.chat.uikit.group.ChooseVideoCallMembersActivity;
import com.chat.uikit.group.DeleteGroupMemberActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import app.callback.MultiCallback;
import app.deferred.ToggleAction;
import androidx.customview.widget.ViewDragHelper;
import com.lxj.xpopup.util.XPopupUtils;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;
import app.popup.PopupTheme;
import app.tasks.PairRunnable;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import app.util.CommonUtils;
import reflection.PrivateSteps;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.logging.Level;

/**
 * Each run() call makes one switch on kind, and a target of the wrong type fails only at that
 * point with a ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 28 pick a case; any other value falls through to the default case.
     */
    public final int kind;
    /**
     * Holds the object the chosen case works on. It is stored unchecked and cast only inside
     * run().
     */
    public final Object target;

    /**
     * The arguments come as target then kind, the reverse of the field order, and nothing is
     * checked here.
     */
    public ActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loads a font through target, builds a metadata repository from it and reports the outcome to
     * target.callback under the target.lock monitor. Success and failure both end with target.cleanUp().
     */
    private void buildFontMetadata() {
        final FontRequestLoaderState target = (FontRequestLoaderState)this.target;
        // If callback is already null, nothing would receive the result, so the font is never fetched.
        synchronized (target.lock) {
            if (target.callback == null) {
                return;
            }
        }
        try {
            // A throw from retrieveFontInfo skips the rest of the try and is reported through
            // onError in the catch below.
            final FontInfo font = target.retrieveFontInfo();
            final int resultCode = font.getResultCode();
            if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                synchronized (target.lock) {}
            }
            // Every non-zero result code, that one included, becomes an exception so that it reaches
            // onError below.
            if (resultCode != 0) {
                // For example, a result code of 3 gives the message "fetchFonts result is not OK.
                // (3)".
                final StringBuilder sb = new StringBuilder("fetchFonts result is not OK. (");
                sb.append(resultCode);
                sb.append(")");
                throw new RuntimeException(sb.toString());
            }
            MetadataRepo metadataRepo;
            try {
                // The two trace sections are nested, and each is closed in its own finally, so
                // they stay balanced even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                final FontRequestEmojiCompatConfig.FontProviderHelper helper = target.fontProviderHelper;
                final Context context = target.context;
                helper.getClass();
                // The typeface is built from the single fetched FontInfo, with no cancellation
                // signal and style 0.
                final Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, new FontInfo[]{ font }, 0);
                // The font file is memory-mapped from its URI. MetadataRepo.create needs both this
                // buffer and the typeface, so a null for either one is turned into an exception.
                final MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(target.context, null, font.getUri());
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(typeface, buffer);
                }
                finally {
                    Trace.endSection();
                }
            }
            finally {
                Trace.endSection();
            }
            // callback is read again under the lock because it may have been cleared while the font
            // loaded. A null callback drops the result.
            synchronized (target.lock) {
                final CommonUtils callback = (CommonUtils) target.callback;
                if (callback != null) {
                    callback.onInitialized(metadataRepo);
                }
            }
            // cleanUp runs outside the lock and only after the callback has returned.
            target.cleanUp();
        }
        catch (Throwable t) {
            synchronized (target.lock) {
                final CommonUtils callback = (CommonUtils) target.callback;
                if (callback != null) {
                    callback.onError(t);
                }
            }
            // Both paths end in cleanUp, so it runs once per call that gets past the early
            // null-callback return.
            target.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Used for any kind that has no case below. The value returned by getId is not kept.
            default: {
                ((FirebaseInstallations)this.target).getId();
                break;
            }
            case 28: {
                // A null target makes this case do nothing.
                final AutoCloseable autoCloseable = (AutoCloseable)this.target;
                try {
                    if (autoCloseable != null) {
                        autoCloseable.close();
                    }
                }
                catch (Exception ex) {
                    // Restoring the interrupt flag keeps an interrupt seen inside close() visible
                    // to code further up the same thread.
                    if (ex instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    // Failures of close() are only logged at WARNING and never rethrown, so run()
                    // returns normally.
                    com.google.common.util.concurrent.LazyLoggerHolder.CLOSING_FUTURE.get().log(Level.WARNING, "thrown by close()", ex);
                }
                break;
            }
            case 27: {
                ((TextInputLayout)this.target).getEditText().requestLayout();
                break;
            }
            case 26: {
                final com.google.android.material.textfield.DropdownEndIcon delegate = (com.google.android.material.textfield.DropdownEndIcon)this.target;
                // The popup state is read once and copied both into the end icon's checked state
                // and into popupShowing, which keeps the two the same.
                final boolean showing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setEndIconChecked(showing);
                delegate.popupShowing = showing;
                break;
            }
            case 25: {
                ((com.google.android.material.textfield.ClearTextEndIcon)this.target).animateIcon(true);
                break;
            }
            case 24: {
                final com.google.android.material.bottomsheet.CallOrSettleStep settler = (com.google.android.material.bottomsheet.CallOrSettleStep)this.target;
                settler.autoResolveOrPending = false;
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)settler.featuresOrBehavior;
                // The drag helper is read from a private field by name. A null helper is handled
                // like one that has finished settling.
                final ViewDragHelper dragHelper = (ViewDragHelper) PrivateSteps.field(sideSheetBehavior, "viewDragHelper");
                // While the drag helper still reports settling, the step is continued again with the
                // same state. Once it stops, setStateInternal(state) runs only when the state is 2 (settling).
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.getState() == 2) {
                        PrivateSteps.run(sideSheetBehavior, "setStateInternal", settler.methodKeyOrState);
                    }
                    break;
                }
                settler.continueSettlingToState(settler.methodKeyOrState);
                break;
            }
            case 23: {
                ((ToggleAction)this.target).apply(true);
                break;
            }
            case 22: {
                ((androidx.concurrent.futures.FutureCompleter)this.target).set(null);
                break;
            }
            case 21: {
                ((ScheduledFuture)this.target).cancel(true);
                break;
            }
            case 20: {
                // Calls a private method by name through PrivateSteps. Case 19 and case 18 reach
                // their targets' internals the same way.
                PrivateSteps.run((AdsMediaSource)this.target, "releaseSourceInternal");
                break;
            }
            case 19: {
                PrivateSteps.run((SsMediaSource)this.target, "startLoadingManifest");
                break;
            }
            case 18: {
                PrivateSteps.run((DefaultAnalyticsCollector)this.target, "releaseInternal");
                break;
            }
            case 17: {
                final ProcessLifecycleState owner = (ProcessLifecycleState)this.target;
                final LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only when none
                // is started and the pause was sent, and stopSent then records that it was sent.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    break;
                }
                break;
            }
            case 16: {
                // This case does the font fetch and the metadata build on whatever thread runs
                // this object.
                buildFontMetadata();
                break;
            }
            case 15: {
                ((androidx.emoji2.text.InitCallbackHolder)this.target).callback.onInitialized();
                break;
            }
            case 14: {
                // An activity that is already finishing is left as it is.
                final Activity activity = (Activity)this.target;
                if (activity.isFinishing()) {
                    break;
                }
                final Handler handler = androidx.core.app.RecreatorReflection.mainHandler;
                final Method method = androidx.core.app.RecreatorReflection.requestRelaunchActivityMethod;
                final int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 on, the plain recreate() is used and the reflective path is skipped.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    break;
                }
                // On API 26 and 27 the reflective path needs method. On every version below 28 it
                // also needs one of the two performStopActivity methods to be non-null.
                if (((sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1) || method != null)
                        && (androidx.core.app.RecreatorReflection.performStopActivity2ParamsMethod != null || androidx.core.app.RecreatorReflection.performStopActivity3ParamsMethod != null)) {
                    try {
                        // Both the token and the main thread are read by reflection. If either is
                        // null, control leaves the try and reaches the plain recreate() at the end
                        // of this case.
                        final Object token = androidx.core.app.RecreatorReflection.tokenField.get(activity);
                        if (token != null) {
                            final Object mainThread = androidx.core.app.RecreatorReflection.mainThreadField.get(activity);
                            if (mainThread != null) {
                                final Application application = activity.getApplication();
                                // The lifecycle callbacks are registered before the relaunch, so
                                // they are in place while it happens.
                                final androidx.core.app.LifecycleCheckCallbacks callbacks = new androidx.core.app.LifecycleCheckCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                // PairRunnable kind 1 receives the callbacks and the token through
                                // the main handler, so it runs after the current main-thread work.
                                handler.post(new PairRunnable(callbacks, token, 1));
                                try {
                                    if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                                        // Only API 26 and 27 call the reflected relaunch method,
                                        // with these nine arguments. Lower versions recreate the
                                        // activity while the callbacks are registered.
                                        method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    }
                                    else {
                                        activity.recreate();
                                    }
                                }
                                finally {
                                    // This post is made in finally, so PairRunnable kind 2 is
                                    // queued with the application and the callbacks whether or not
                                    // the relaunch throws.
                                    handler.post(new PairRunnable(application, callbacks, 2));
                                }
                                // Leaving the switch here skips the fallback recreate() below.
                                break;
                            }
                        }
                    }
                    catch (Throwable ignored) {
                        // 反射方式失败时退回到普通的 recreate()
                    }
                }
                // Reached when the reflective preconditions fail, when the token or main thread is
                // null, or after any throwable on the reflective path.
                activity.recreate();
                break;
            }
            case 13: {
                final androidx.camera.lifecycle.RecordingLifecycleCameraProvider provider = (androidx.camera.lifecycle.RecordingLifecycleCameraProvider)this.target;
                // The provider's own unbindAll runs first. The per-camera unbinds that follow
                // happen under the repository lock.
                provider.unbindAll();
                final androidx.camera.lifecycle.LifecycleCameraRegistry repository = provider.lifecycleCameraRepository;
                final Set keys = provider.lifecycleCameraKeys;
                synchronized (repository.lock) {
                    // A null key set means every registered camera is processed. Keys no longer
                    // present in the camera map are skipped.
                    final Iterator iterator = (keys == null ? repository.cameraMap.keySet() : keys).iterator();
                    while (iterator.hasNext()) {
                        final androidx.camera.lifecycle.LifecycleCameraKey key = (androidx.camera.lifecycle.LifecycleCameraKey)iterator.next();
                        if (repository.cameraMap.containsKey(key)) {
                            // The camera is looked up again by key and unbound through the
                            // repository.
                            repository.unbindAll((LifecycleCamera)repository.cameraMap.get(key));
                        }
                    }
                }
                break;
            }
            case 12: {
                ((androidx.concurrent.futures.AdapterFuture)this.target).cancel(true);
                break;
            }
            case 11: {
                ((DeferredCameraAction)this.target).run();
                break;
            }
            case 10: {
                ((DeferredCameraStep)this.target).run();
                break;
            }
            case 9: {
                ((PreviewUseCase)this.target).clearSurfaceProvider();
                break;
            }
            case 8: {
                // The image is handed over while holder.lock is still held, so
                // onValidImageAvailable runs inside the lock.
                final SingleImageForwarder holder = (SingleImageForwarder)this.target;
                // postedImage is cleared, and cachedImage is taken and cleared, under the lock, so a pending image is
                // passed to onValidImageAvailable at most once.
                synchronized (holder.lock) {
                    holder.postedImage = null;
                    final ForwardedImage x = holder.cachedImage;
                    if (x != null) {
                        holder.cachedImage = null;
                        holder.onValidImageAvailable(x);
                    }
                }
                break;
            }
            case 7: {
                ((androidx.camera.camera2.internal.compat.AvailabilityCallbackHolder)this.target).wrappedCallback.onCameraAccessPrioritiesChanged();
                break;
            }
            case 6: {
                final InputConfirmPopupView inputConfirmPopupView = (InputConfirmPopupView)this.target;
                // A measured width of zero means the field has not been laid out yet. In that case
                // the background is left unchanged.
                if (inputConfirmPopupView.inputField.getMeasuredWidth() > 0) {
                    // Two bitmaps as wide as the field are made: a grey one for the normal state
                    // and one in the accent color for the focused state.
                    final BitmapDrawable normalDrawable = XPopupUtils.createBitmapDrawable(inputConfirmPopupView.getContext(),
                            inputConfirmPopupView.inputField.getMeasuredWidth(), Color.parseColor("#888888"));
                    final BitmapDrawable focusedDrawable = XPopupUtils.createBitmapDrawable(inputConfirmPopupView.getContext(),
                            inputConfirmPopupView.inputField.getMeasuredWidth(), PopupTheme.accentColor);
                    final View inputView = inputConfirmPopupView.inputField;
                    final StateListDrawable backgroundDrawable = new StateListDrawable();
                    // A StateListDrawable uses the first state that matches. The empty state set
                    // matches everything, so it must be added last, or the focused drawable would
                    // never be shown.
                    backgroundDrawable.addState(new int[] { android.R.attr.state_focused }, focusedDrawable);
                    backgroundDrawable.addState(new int[0], normalDrawable);
                    inputView.setBackgroundDrawable(backgroundDrawable);
                    break;
                }
                break;
            }
            case 5: {
                // Here target is a MultiCallback, and the activity is its inner target. Case 4
                // instead casts target to the activity directly.
                final DeleteGroupMemberActivity deleteGroupMemberActivity = (DeleteGroupMemberActivity)((MultiCallback)this.target).target;
                deleteGroupMemberActivity.onDelayedAction();
                break;
            }
            case 4: {
                final Activity activity = (DeleteGroupMemberActivity)this.target;
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(activity);
                }
                final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // The result is set before finish() so that it is the one delivered to the caller.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 3: {
                // Like case 5, this reaches the activity through the MultiCallback's inner target.
                final ChooseVideoCallMembersActivity chooseVideoCallMembersActivity = (ChooseVideoCallMembersActivity)((MultiCallback)this.target).target;
                chooseVideoCallMembersActivity.onDelayedAction();
                break;
            }
            case 2: {
                ((ChooseVideoCallMembersActivity)this.target).finish();
                break;
            }
            case 1: {
                ((PendingOperation)this.target).perform();
                break;
            }
            case 0: {
                ((com.google.common.reflect.FilesAndWorkScheduler)((CaptureCallbackAdapter)this.target).target).getClass();
                break;
            }
        }
    }
}
