/*
 * Adapts one delegate object and an integer kind to many unrelated callback interfaces: window
 * insets for Material views, app-compat menu callbacks, Cast remote calls and analytics setup,
 * Glide stream encoding, QR alignment-pattern search, Kotlin reflection class lookup and app
 * request results. Each method casts delegate to the type it needs and forwards to it. In
 * onSuccess, onFail, onError, onMenuItemSelected, onMenuModeChange and the two-argument
 * onApplyWindowInsets, kind picks the branch. The only state is the two final fields. Several
 * methods read or write private fields of other objects through PrivateSteps. The QR helpers chain
 * as estimateModuleSize to sizeOfBlackWhiteBlackRunBothWays to sizeOfBlackWhiteBlackRun, and each
 * of them, like findAlignmentPattern, reads delegate as a BitMatrix.
 */
package com.canhub.cropper

import reflection.PrivateSteps
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat

import com.alibaba.fastjson.JSON
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.chat.base.entity.AppModule
import com.chat.base.entity.WKChannelState
import com.chat.base.net.entity.CommonResponse
import com.chat.login.ui.WKRegisterActivity
import com.chat.uikit.TabActivity
import com.chat.uikit.enity.ProhibitWord
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.SharedTransportRuntime
import com.google.android.gms.cast.ReceiverLaunchOptions
import com.google.android.gms.cast.internal.BoundCastClient
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.cast.AnalyticsDictionariesCall
import com.google.android.gms.internal.cast.AnalyticsLogger
import com.google.android.gms.internal.cast.BinderProxy
import com.google.android.gms.internal.cast.FeatureUsageRecorder
import com.google.android.material.appbar.CollapsingInsets
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.ExtendedSizes
import com.google.android.material.internal.ScrimInsets
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.ViewUtils.RelativePadding
import com.google.android.material.navigation.NavigationBarView
import com.google.zxing.NotFoundException
import com.google.zxing.common.detector.MathUtils
import com.telraren.sdk.Callback
import com.telraren.sdk.InitResult
import com.telraren.sdk.MfaError

import app.dispatch.CallbackWrapper
import app.dispatch.StringBuildHelpers
import app.util.getErrorMessage
import app.util.singletonListOf
import app.chat.callback.CallbackHandler
import app.chat.callback.RegisterCodeListener
import app.files.AppModuleListener
import app.popup.ListUtils
import auth.AuthManager
import appcontext.AppContextHolder
import app.db.ProhibitWordDb
import event.EventDispatcher
import app.prohibit.ProhibitWordManager
import app.tab.TabSelectListener
import requests.RequestResultListener
import com.chat.base.common.ChannelStateListener
import com.chat.base.config.PreferencesStore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

/**
 * The expected type of delegate depends on the method called and, where a method switches on it,
 * on kind. A wrong pairing fails with ClassCastException at the cast.
 */
class CallbackAdapter(@JvmField val delegate: Any?, @JvmField val kind: Int) :
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    RemoteCall<Any, Any>,
    androidx.core.view.OnApplyWindowInsetsListener,
    com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
    com.google.android.material.floatingactionbutton.ExtendedFabSize,
    app.callback.RequestCallback,
    androidx.appcompat.view.menu.MenuBuilder.Callback,
    com.bumptech.glide.load.Encoder<Any?>,
    com.google.android.material.resources.CancelableFontCallback.ApplyFont,
    Callback<Any?>,
    androidx.appcompat.view.menu.MenuPresenter.Callback,
    RequestResultListener {
    
    /**
     * Kind 14 matches none of the when branches below, so every method that switches on kind takes
     * its else path for an instance built here.
     */
    constructor() : this(com.bumptech.glide.load.model.ModelLruCache(500L), 14)
    
    private fun logMessage(level: Int, msg: String) {
    }
    
    private fun handleMenu(menu: androidx.appcompat.view.menu.MenuBuilder?) {}
    
    /**
     * Width, height and getLayoutParams all report the collapsed size of the extended FAB, so they
     * agree on a square of that size.
     */
    override fun getWidth(): Int {
        return ExtendedSizes.collapsedSize(delegate as ExtendedFloatingActionButton)
    }
    
    /**
     * Both calls go through client.getService() before the callback is completed with null. The first call
     * carries the applicationId.
     */
    override fun accept(entity: Any, callback: Any) {
        val client = entity as BoundCastClient
        val broadcastCallback = callback as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        
        val service = client.getService() as BinderProxy
        // Here delegate must be the ReceiverLaunchOptions whose applicationId goes into the first
        // parcel.
        val applicationId = (delegate as ReceiverLaunchOptions).applicationId
        val parcel = service.obtainAndWriteInterfaceToken()
        com.google.android.gms.internal.cast.ParcelWriter.write(parcel, applicationId)
        service.transactOneway(parcel, 18)
        
        // The service is fetched again for the second transaction, and that parcel carries only
        // the interface token.
        val channelObj = client.getService() as BinderProxy
        channelObj.transactOneway(channelObj.obtainAndWriteInterfaceToken(), 17)
        
        // The task completes with a null result right after both sends; nothing returned by the
        // service feeds into it.
        broadcastCallback.setResult(null)
    }
    
    /**
     * Start and end padding both come from the collapsed padding, so the collapsed layout is
     * symmetric.
     */
    override fun getPaddingStart(): Int {
        return ExtendedSizes.collapsedPadding(delegate as ExtendedFloatingActionButton)
    }
    
    /**
     * Success is reported with code 200 and an empty message. onFailed() reports 400.
     */
    override fun onSucceeded(config: String?) {
        val cbWrapper = delegate as CallbackWrapper
        cbWrapper.onResult(200, "")
    }
    
    /**
     * Only setCollapsedTypeface is called; no other typeface on the helper is touched here.
     */
    override fun apply(typeface: Typeface?) {
        val collapsingTextHelper = delegate as com.google.android.material.internal.CollapsingTextHelper
        collapsingTextHelper.setCollapsedTypeface(typeface)
    }
    
    /**
     * Averages two run lengths measured between the two patterns, one from each end, and divides
     * by 14, which is the same as taking each length over 7 and then the mean. For example, runs
     * of 21 and 23 give 44 / 14 ≈ 3.14.
     */
    fun estimateModuleSize(pattern: com.google.zxing.qrcode.detector.FinderPattern, otherPattern: com.google.zxing.qrcode.detector.FinderPattern): Float {
        val moduleSizeB = sizeOfBlackWhiteBlackRunBothWays(
            pattern.x.toInt(),
            pattern.y.toInt(),
            otherPattern.x.toInt(),
            otherPattern.y.toInt()
        )
        val moduleSizeC = sizeOfBlackWhiteBlackRunBothWays(
            otherPattern.x.toInt(),
            otherPattern.y.toInt(),
            pattern.x.toInt(),
            pattern.y.toInt()
        )
        // A NaN from one direction means no black-white-black run was found that way, so the other
        // measurement is used alone. If both are NaN, the first branch returns NaN.
        if (moduleSizeB.isNaN()) {
            return moduleSizeC / 7.0f
        }
        if (moduleSizeC.isNaN()) {
            return moduleSizeB / 7.0f
        }
        return (moduleSizeB + moduleSizeC) / 14.0f
    }
    
    override fun onFailed() {
        val cbWrapper = delegate as CallbackWrapper
        cbWrapper.onResult(400, "")
    }
    
    override fun getHeight(): Int {
        return ExtendedSizes.collapsedSize(delegate as ExtendedFloatingActionButton)
    }
    
    /**
     * Copies the whole input stream into dest. It returns true only when every read and write and
     * the first close finish without an IOException.
     */
    override fun encode(data: Any, dest: File, options: com.bumptech.glide.load.Options): Boolean {
        val stream = data as InputStream
        val arrayPool = delegate as ArrayPool
        // The buffer is borrowed from the pool here and handed back in finally on every path,
        // including when an exception other than IOException escapes.
        val buffer = arrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, ByteArray::class.java)
        var os: OutputStream? = null
        var success = false
        try {
            os = FileOutputStream(dest)
            var read: Int
            // read returns -1 only at end of stream. Each chunk writes just the read count, so a
            // short final read never copies stale bytes left in the buffer.
            while (stream.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try makes a failing close count as a failure. The close in
            // finally then runs again, which has no effect on an already closed FileOutputStream.
            os.close()
            success = true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for this tag; otherwise the
            // caller sees just the false return.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }
    
    /**
     * Width and height both use the collapsed size, so the returned params describe a square.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = delegate as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(ExtendedSizes.collapsedSize(fab), ExtendedSizes.collapsedSize(fab))
    }
    
    @Throws(NotFoundException::class)
    fun findAlignmentPattern(overallEstModuleSize: Float, allowanceFactor: Float, estAlignmentX: Int, estAlignmentY: Int): com.google.zxing.qrcode.detector.AlignmentPattern {
        // Searches a window that reaches allowance pixels to each side of the estimate. For
        // example, a module size of 3.0 and a factor of 4 give an allowance of 12. With
        // estAlignmentX 10 the left edge clamps from -2 to 0, and the width is min(width - 1, 22)
        // - 0 = 22, which passes the check of at least three modules (9 pixels).
        val allowance = (allowanceFactor * overallEstModuleSize).toInt()
        
        val image = delegate as com.google.zxing.common.BitMatrix
        
        val alignmentAreaLeftX = kotlin.math.max(0, estAlignmentX - allowance)
        val alignmentAreaWidth = kotlin.math.min(image.width - 1, estAlignmentX + allowance) - alignmentAreaLeftX
        // A window clipped by the image edge to less than three module widths cannot hold the
        // pattern, so the search stops at once with NotFoundException.
        if (alignmentAreaWidth < overallEstModuleSize * 3) {
            throw NotFoundException.getNotFoundInstance()
        }
        
        val alignmentAreaTopY = kotlin.math.max(0, estAlignmentY - allowance)
        val alignmentAreaHeight = kotlin.math.min(image.height - 1, estAlignmentY + allowance) - alignmentAreaTopY
        if (alignmentAreaHeight < overallEstModuleSize * 3) {
            throw NotFoundException.getNotFoundInstance()
        }
        
        val alignmentFinder = com.google.zxing.qrcode.detector.AlignmentFinderState(
            image,
            alignmentAreaLeftX,
            alignmentAreaTopY,
            alignmentAreaWidth,
            alignmentAreaHeight,
            overallEstModuleSize
        )
        val startX = alignmentFinder.startX
        val maxJ = startX + alignmentFinder.width
        val searchHeight = alignmentFinder.height
        val middleI = alignmentFinder.startY + searchHeight / 2
        // stateCount holds the lengths of the white, black and white runs being matched, in that
        // order.
        val stateCount = IntArray(3)
        // Scan rows from the middle outwards, alternating below and above
        for (iGen in 0 until searchHeight) {
            // For iGen 0, 1, 2, 3, 4 the row offset is 0, -1, +1, -2, +2, so rows nearest the
            // estimate are tried first.
            val i = middleI + if (iGen and 1 == 0) (iGen + 1) / 2 else -((iGen + 1) / 2)
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var j = startX
            // Skip leading white pixels
            while (j < maxJ && !image.get(j, i)) {
                j++
            }
            // Because leading white is skipped, the first candidate in a row always has 0 in
            // stateCount[0].
            var currentState = 0
            while (j < maxJ) {
                // A black pixel in state 0 moves to state 1 and starts the black run, and in state
                // 1 it extends that run. In state 2 it ends the trailing white run and closes a
                // candidate.
                if (image.get(j, i)) {
                    if (currentState == 1) {
                        stateCount[1]++
                    } else if (currentState == 2) {
                        if (alignmentFinder.foundPatternCross(stateCount)) {
                            val confirmed = alignmentFinder.handlePossibleCenter(i, j, stateCount)
                            if (confirmed != null) {
                                return confirmed
                            }
                        }
                        // After a candidate is tested, the trailing white run becomes the leading
                        // white of the next one, and the current pixel starts a new black run. For
                        // pixels B B W W B, the first four leave [0, 2, 2], the fifth tests them
                        // and then leaves [2, 1, 0] in state 1.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    // A white pixel in state 1 switches to state 2; a white pixel in state 2 just
                    // extends that white count.
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                }
                j++
            }
            // A run still open at the end of the row is tested too, with maxJ standing in as the
            // end column.
            if (alignmentFinder.foundPatternCross(stateCount)) {
                val confirmed = alignmentFinder.handlePossibleCenter(i, maxJ, stateCount)
                if (confirmed != null) {
                    return confirmed
                }
            }
        }
        // If no row gave a confirmed candidate, the first entry the finder collected is returned
        // instead. An empty collection ends the search with NotFoundException.
        val possibleCenters = alignmentFinder.possibleCenters
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return possibleCenters.get(0) as com.google.zxing.qrcode.detector.AlignmentPattern
    }
    
    override fun onApplyWindowInsets(view: View?, windowInsets: WindowInsetsCompat, initialPadding: RelativePadding?): WindowInsetsCompat {
        val bottomAppBar = delegate as BottomAppBar
        // paddingChanged records a change in the left inset and rtlChanged one in the right inset.
        // The bottom inset is stored without setting either flag, so a change to the bottom alone
        // does not trigger the rework below.
        var paddingChanged = false
        // Each flag decides whether its inset value is tracked. Untracked values are left
        // unchanged.
        // BottomAppBar keeps these flags, insets, animators and steps private.
        if (PrivateSteps.field(bottomAppBar, "paddingBottomSystemWindowInsets") as Boolean) {
            PrivateSteps.setField(bottomAppBar, "bottomInset", windowInsets.getSystemWindowInsetBottom())
        }
        if (PrivateSteps.field(bottomAppBar, "paddingLeftSystemWindowInsets") as Boolean) {
            // The old value must be compared before setField overwrites it; in the other order the
            // change would never be seen.
            paddingChanged = PrivateSteps.field(bottomAppBar, "leftInset") as Int != windowInsets.getSystemWindowInsetLeft()
            PrivateSteps.setField(bottomAppBar, "leftInset", windowInsets.getSystemWindowInsetLeft())
        }
        var rtlChanged = false
        if (PrivateSteps.field(bottomAppBar, "paddingRightSystemWindowInsets") as Boolean) {
            rtlChanged = PrivateSteps.field(bottomAppBar, "rightInset") as Int != windowInsets.getSystemWindowInsetRight()
            PrivateSteps.setField(bottomAppBar, "rightInset", windowInsets.getSystemWindowInsetRight())
        }
        // Running animations are cancelled and the cutout and menu position re-run only when a
        // tracked value actually changed, not on every inset dispatch.
        if (paddingChanged || rtlChanged) {
            (PrivateSteps.field(bottomAppBar, "modeAnimator") as android.animation.Animator?)?.cancel()
            (PrivateSteps.field(bottomAppBar, "menuAnimator") as android.animation.Animator?)?.cancel()
            PrivateSteps.run(bottomAppBar, "setCutoutStateAndTranslateFab")
            PrivateSteps.run(bottomAppBar, "setActionMenuViewPosition")
        }
        // The insets are returned as received, without being consumed.
        return windowInsets
    }
    
    override fun getPaddingEnd(): Int {
        return ExtendedSizes.collapsedPadding(delegate as ExtendedFloatingActionButton)
    }
    
    fun resolveClassDescriptor(klass: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass): kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl? {
        // A nested class is looked up by its simple name in the member scope of its declaring
        // class, which is itself resolved by a recursive call, one level per nesting depth. A
        // class with a qualified name and no declaring class is resolved through the package
        // fragment that delegate finds.
        val fqname = klass.fqName
        if (fqname == null || LightClassOriginKind.SOURCE != null) {
            val innerClass = klass.element.getDeclaringClass()
            val javaClassWrap = if (innerClass != null) kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass(innerClass) else null
            
            // Once a declaring class exists, the result of its member-scope lookup is returned
            // even when it is null, and the package lookup below is not tried.
            if (javaClassWrap != null) {
                val ownerDesc = resolveClassDescriptor(javaClassWrap)
                val memberScope = ownerDesc?.getUnsubstitutedMemberScope()
                val classifier = memberScope?.getContributedClassifier(klass.name, NoLookupLocation.FROM_JAVA_LOADER)
                
                // A classifier that is not a ClassDecl yields null through the safe cast.
                return classifier as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl
            }
            
            if (fqname != null) {
                val fqStr = fqname.asString()
                // The class's own qualified name string is the key passed to findPackageFragment.
                val classId = (delegate as kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaPackageFragmentFinder).findPackageFragment(fqStr)
                val singleList = singletonListOf(classId)
                val finalPackageFragments = singleList.firstOrNull()
                
                // A null fragment leads to the final null return, while a non-null value of
                // another type fails at this cast.
                val fragment = finalPackageFragments as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JavaPackageFragment?
                if (fragment != null) {
                    val components = fragment.components
                    val classClients = components.resolver
                    return classClients.resolveClass(klass.name, klass)
                }
            }
        }
        return null
    }
    
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Kind 6 treats delegate as a CollapsingToolbarLayout, and every other kind treats it
            // as a ScrimInsetsFrameLayout; both branches consume the system window insets they
            // return.
            6 -> {
                val collapsingToolbarLayout = delegate as CollapsingToolbarLayout
                // Insets are kept only while the layout fits system windows; otherwise null is
                // stored, so a layout that stops fitting drops its old insets.
                val newInsets = if (collapsingToolbarLayout.getFitsSystemWindows()) windowInsets else null
                // Objects.equals uses equals and accepts null on either side, so a layout pass is
                // requested only when the stored value differs.
                if (!Objects.equals(CollapsingInsets.get(collapsingToolbarLayout), newInsets)) {
                    CollapsingInsets.set(collapsingToolbarLayout, newInsets)
                    collapsingToolbarLayout.requestLayout()
                }
                return windowInsets.consumeSystemWindowInsets()
            }
            else -> {
                val scrimLayout = delegate as ScrimInsetsFrameLayout
                // The Rect is created on the first dispatch and reused afterwards, and it is
                // overwritten in place with the four system window insets.
                if (ScrimInsets.insets(scrimLayout) == null) {
                    ScrimInsets.setInsets(scrimLayout, Rect())
                }
                val insetRect = ScrimInsets.insets(scrimLayout)
                val insetsImpl = windowInsets
                insetRect.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom())
                ScrimInsets.onInsetsChanged(scrimLayout, windowInsets)
                // Drawing is turned off when there are no system window insets or no foreground to
                // paint into them. Otherwise the view draws and is invalidated on the next
                // animation frame.
                scrimLayout.setWillNotDraw(insetsImpl.getSystemWindowInsets() == androidx.core.graphics.Insets.NONE || ScrimInsets.foreground(scrimLayout) == null)
                scrimLayout.postInvalidateOnAnimation()
                return insetsImpl.consumeSystemWindowInsets()
            }
        }
    }
    
    /**
     * allMenusAreClosing is ignored, so every close is passed to the delegate.
     */
    override fun onCloseMenu(menu: androidx.appcompat.view.menu.MenuBuilder, allMenusAreClosing: Boolean) {
        (delegate as androidx.appcompat.app.AppCompatDelegateState).checkCloseActionMenu(menu)
    }
    
    /**
     * Records the finished launchApplication task with the session's call tracker, whether the
     * task succeeded or failed.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val castSession = delegate as com.google.android.gms.cast.framework.TrackedCastSession
        val sessionTracker = castSession.callTracker as com.google.android.gms.cast.framework.SessionCallTracker
        com.google.android.gms.cast.framework.SessionCallTracker.record(sessionTracker, "launchApplication", task)
    }
    
    override fun onError(error: MfaError) {
        when (kind) {
            // Kind 23 stores a failed InitResult that carries the error on the AuthManager and
            // marks it uninitialized. Every other kind reports a failed code send to the register
            // activity, with the message from getErrorMessage.
            23 -> {
                val authManager = delegate as AuthManager
                authManager.initResult = InitResult(false, "", "", false, error)
                authManager.initialized = false
            }
            else -> {
                val delegateOtp = delegate as RegisterCodeListener
                val msg = getErrorMessage(error)
                WKRegisterActivity.onSendCodeResult(delegateOtp.activity, false, msg)
            }
        }
    }
    
    override fun onMenuItemSelected(menu: androidx.appcompat.view.menu.MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            // Only kind 11 forwards the selection, and only when the bar's private
            // selectedListener is set. false is returned on every path.
            11 -> {
                val navBarView = delegate as NavigationBarView
                val selectedListener = PrivateSteps.field(navBarView, "selectedListener")
                if (selectedListener != null) {
                    val tabActivity = (selectedListener as TabSelectListener).activity
                    TabActivity.onTabSelected(tabActivity, item)
                }
                return false
            }
        }
        return false
    }
    
    override fun onMenuModeChange(menu: androidx.appcompat.view.menu.MenuBuilder) {
        // Kind 11 ignores mode changes. For other kinds, a showing overflow menu is reported
        // closed, and a hidden one is reported opened only if onPreparePanel for the options panel
        // returns true.
        when (kind) {
            11 -> {
            }
            else -> {
                val appCompatDelegate = delegate as androidx.appcompat.app.ToolbarActionBarState
                val windowCallback = appCompatDelegate.windowCallback
                val isShowing = appCompatDelegate.toolbar.isOverflowMenuShowing()
                if (isShowing) {
                    windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
        }
    }
    
    override fun onOpenSubMenu(menu: androidx.appcompat.view.menu.MenuBuilder): Boolean {
        val appCompatDelegate = delegate as androidx.appcompat.app.AppCompatDelegateState
        // The window callback may be null, in which case nothing is notified, yet true is still
        // returned.
        val windowCallback = appCompatDelegate.window.callback
        windowCallback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        return true
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // The expected type of result follows kind: a WKChannelState for 1, a list of AppModule
        // for 2, a Bundle for 3, a list of ProhibitWord for 18 and an InitResult for 23. Kind 24
        // does not read it, and any other kind expects a CommonResponse.
        when (kind) {
            1 -> {
                val listener = delegate as ChannelStateListener
                listener.onChannelState(result as WKChannelState?)
            }
            2 -> {
                // Merges the server's module list with the copy cached under app_module, so
                // checked states kept locally carry over for modules whose status leaves the
                // choice open.
                val modulesJson = result as List<AppModule>?
                val localStr = PreferencesStore.getInstance().getString("app_module")
                var localList: List<AppModule> = ArrayList()
                if (!TextUtils.isEmpty(localStr)) {
                    localList = JSON.parseArray(localStr, AppModule::class.java)
                }
                
                val resultList = ArrayList<AppModule>()
                if (ListUtils.isNotEmpty(modulesJson)) {
                    for (module in modulesJson!!) {
                        val tempModule = AppModule()
                        tempModule.setName(module.getName())
                        tempModule.setDesc(module.getDesc())
                        tempModule.setSid(module.getSid())
                        tempModule.setStatus(module.getStatus())
                        
                        // Status 2 forces checked and status 0 forces unchecked. Any other status
                        // takes the checked value of the cached module with the same sid; if
                        // several share the sid, the last one wins, and with no match checked is
                        // not set here. For example, a module with status 1 whose cached copy was
                        // checked stays checked. An empty cache makes such modules unchecked.
                        if (module.getStatus() == 2) {
                            tempModule.setChecked(true)
                        } else if (module.getStatus() == 0) {
                            tempModule.setChecked(false)
                        } else {
                            if (ListUtils.isNotEmpty(localList)) {
                                for (localModule in localList) {
                                    if (localModule.getSid() == module.getSid()) {
                                        tempModule.setChecked(localModule.getChecked())
                                    }
                                }
                            } else {
                                tempModule.setChecked(false)
                            }
                        }
                        resultList.add(tempModule)
                    }
                }
                // The merged list replaces the cache even when it is empty, so a list that
                // ListUtils.isNotEmpty rejects clears the stored modules.
                PreferencesStore.getInstance().putString("app_module", JSON.toJSONString(resultList))
                val listener = delegate as AppModuleListener
                // This path always reports code 200 and an empty message.
                listener.showModules(200, "", resultList)
            }
            3 -> {
                // Sets up Cast analytics from the flags in the Bundle; nothing happens unless
                // AnalyticsLogger.enabled is set.
                val castContext = delegate as com.google.android.gms.cast.framework.CastContextParts
                val bundleArg = result as Bundle
                if (AnalyticsLogger.enabled) {
                    val context = castContext.context
                    val castClient = castContext.castClient
                    val analytics = AnalyticsLogger(context, castClient, castContext.options, castContext.sessionManager, castContext.appId)
                    
                    // 0 = session analytics off; otherwise the requested analytics mode
                    val analyticsMode: Int
                    // The explicit mode key takes precedence, and the boolean enabled flag maps to
                    // mode 1 only when the mode key is absent. For example, a Bundle holding just
                    // the enabled flag set to true gives mode 1, while one with mode 2 and enabled
                    // false gives 2.
                    if (bundleArg.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                        analyticsMode = bundleArg.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
                    } else if (bundleArg.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                        && bundleArg.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                        analyticsMode = 1
                    } else {
                        analyticsMode = 0
                    }
                    val featureUsageEnabled = bundleArg.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
                    // With session analytics and feature usage both off, the method returns before
                    // any transport or preferences are set up.
                    if (analyticsMode == 0 && !featureUsageEnabled) {
                        return
                    }
                    val packageName = context.packageName
                    val format = StringBuildHelpers.concatPair(packageName, ".client_cast_analytics_data")
                    // getLong returns 0 for a missing key, so an absent upload-mode flag also
                    // selects 1; any non-zero value selects 2.
                    analytics.uploadMode = if (bundleArg.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L) 1 else 2
                    // The transport runtime is initialized with the context before getInstance is
                    // used on the next line.
                    SharedTransportRuntime.initialize(context)
                    analytics.transport = SharedTransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("CAST_SENDER_SDK", Encoding.of("proto"), com.google.android.gms.internal.cast.AnalyticsLogTransformer.INSTANCE)
                    // The bucket size is set only when the flag is present; otherwise the logger
                    // keeps its own value.
                    if (bundleArg.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                        analytics.bucketSize = bundleArg.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
                    }
                    // The preferences file is named after the package, for example
                    // "com.example.client_cast_analytics_data".
                    val sharedPrefs = context.applicationContext.getSharedPreferences(format, Context.MODE_PRIVATE)
                    // The dictionaries call runs only for a non-zero mode. Its success listener
                    // receives the mode, the logger, the package and the preferences, and runs on
                    // the main-thread executor.
                    if (analyticsMode != 0) {
                        val rawKeys = arrayOf(
                            "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                            "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                        )
                        val callBuilder = com.google.android.material.bottomsheet.CallOrSettleStep.builder()
                        callBuilder.call = AnalyticsDictionariesCall(castClient, rawKeys, 1)
                        callBuilder.featuresOrBehavior = arrayOf<com.google.android.gms.common.Feature>(com.google.android.gms.cast.CastFeatures.ANALYTICS_DICTIONARIES)
                        callBuilder.autoResolveOrPending = false
                        callBuilder.methodKeyOrState = 8426
                        val query = castClient.execute(0, callBuilder.build())
                        val successListener = com.google.android.gms.internal.cast.AnalyticsDictionariesListener(analyticsMode, 1, analytics, packageName, sharedPrefs)
                        query.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successListener)
                    }
                    if (featureUsageEnabled) {
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(sharedPrefs)
                        // The recorder is created once under a lock on its class and reused
                        // afterwards, so the preferences, logger and package passed here only take
                        // effect the first time.
                        val featureUsageManager = synchronized(FeatureUsageRecorder::class.java) {
                            if (FeatureUsageRecorder.instance == null) {
                                FeatureUsageRecorder.instance = FeatureUsageRecorder(sharedPrefs, analytics, packageName)
                            }
                            FeatureUsageRecorder.instance
                        }
                        val managerPackage = featureUsageManager.packageName
                        val prefs = featureUsageManager.prefs
                        val detectedFeatures = featureUsageManager.detectedFeatures
                        val storedSdkVersion = prefs.getString("feature_usage_sdk_version", null)
                        val storedPackage = prefs.getString("feature_usage_package_name", null)
                        // In-memory state is reset first, so lastReportTime stays 0 when the
                        // stored version or package no longer match.
                        detectedFeatures.clear()
                        val reportedFeatures = featureUsageManager.reportedFeatures
                        reportedFeatures.clear()
                        featureUsageManager.lastReportTime = 0L
                        val sdkVersion = FeatureUsageRecorder.SDK_VERSION
                        // Stored timestamps are used only when both the SDK version and the
                        // package name match what was saved; otherwise all of them are discarded.
                        if (sdkVersion == storedSdkVersion && managerPackage == storedPackage) {
                            featureUsageManager.lastReportTime = prefs.getLong("feature_usage_last_report_time", 0L)
                            val now = System.currentTimeMillis()
                            val expiredKeys = HashSet<String>()
                            for (key in prefs.all.keys) {
                                if (key.startsWith("feature_usage_timestamp_")) {
                                    // The limit of 1209600000 ms is 14 × 86,400,000. A timestamp
                                    // of 0, which getLong also returns for a missing value, is
                                    // never treated as expired.
                                    val timestamp = prefs.getLong(key, 0L)
                                    // Drop entries older than 14 days
                                    if (timestamp != 0L && now - timestamp > 1209600000L) {
                                        expiredKeys.add(key)
                                        continue
                                    }
                                    if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                        // Both prefixes, feature_usage_timestamp_reported_feature_
                                        // and feature_usage_timestamp_detected_feature_, are 41
                                        // characters long, so substring(41) leaves only the
                                        // feature name. A reported feature also counts as
                                        // detected, and names that featureNamed does not recognise
                                        // are skipped.
                                        val feature = FeatureUsageRecorder.featureNamed(key.substring(41))
                                        if (feature != null) {
                                            reportedFeatures.add(feature)
                                            detectedFeatures.add(feature)
                                        }
                                        continue
                                    }
                                    if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                        val feature = FeatureUsageRecorder.featureNamed(key.substring(41))
                                        if (feature != null) {
                                            detectedFeatures.add(feature)
                                        }
                                    }
                                }
                            }
                            // Expired keys are removed first, and then the report task is posted
                            // to the recorder's handler; both the handler and the task are
                            // required to be non-null.
                            featureUsageManager.removeKeys(expiredKeys)
                            com.google.android.gms.common.internal.Preconditions.checkNotNull(featureUsageManager.handler)
                            com.google.android.gms.common.internal.Preconditions.checkNotNull(featureUsageManager.reportTask)
                            featureUsageManager.handler.post(featureUsageManager.reportTask)
                        } else {
                            // On a mismatch every timestamp key and the last report time are
                            // removed. The current version and package are then saved, so the next
                            // start takes the matching branch.
                            val staleKeys = HashSet<String>()
                            for (key in prefs.all.keys) {
                                if (key.startsWith("feature_usage_timestamp_")) {
                                    staleKeys.add(key)
                                }
                            }
                            staleKeys.add("feature_usage_last_report_time")
                            featureUsageManager.removeKeys(staleKeys)
                            prefs.edit().putString("feature_usage_sdk_version", sdkVersion)
                                .putString("feature_usage_package_name", managerPackage).apply()
                        }
                        // Use of the Cast context is recorded on both branches, after the stored
                        // state has been loaded or reset.
                        FeatureUsageRecorder.recordUse(FeatureUsageRecorder.Feature.CAST_CONTEXT)
                    }
                }
            }
            18 -> {
                val words = result as List<ProhibitWord>
                // Stores the fetched prohibited words and then has the manager reload them;
                // nothing at all happens when ListUtils.isNotEmpty rejects the list.
                val prohibitManager = delegate as ProhibitWordManager
                if (ListUtils.isNotEmpty(words)) {
                    if (!words.isEmpty()) {
                        val ids = ArrayList<Int>()
                        for (word in words) {
                            ids.add(word.getId())
                        }
                        // Ids are joined with commas. For example, ids 3 and 7 give 3,7, and the
                        // query then selects rows with sid in (3,7).
                        val sb = StringBuilder()
                        for (id in ids) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",")
                            }
                            sb.append(id)
                        }
                        val sql = String.format("%s%s", "select * from prohibit_words where sid in (", sb.append(")"))
                        
                        val wordsToQuery = ArrayList<ProhibitWord>()
                        // When getDatabase() returns null no rows are read, so every word goes to
                        // the insert list.
                        if (AppContextHolder.instance.getDatabase() != null) {
                            val cursor = (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).rawQuery(sql, null)
                            if (cursor != null) {
                                cursor.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    wordsToQuery.add(ProhibitWordDb.fromCursor(cursor))
                                    cursor.moveToNext()
                                }
                                cursor.close()
                            }
                        }
                        
                        // Words already stored are updated, the rest inserted
                        val insertList = ArrayList<ContentValues>()
                        val updateList = ArrayList<ContentValues>()
                        // Words are matched against stored rows by id. For example, with words 3
                        // and 7 and only 7 stored, 7 is updated and 3 is inserted.
                        for (word in words) {
                            var found = false
                            if (!wordsToQuery.isEmpty()) {
                                for (qWord in wordsToQuery) {
                                    if (qWord.getId() == word.getId()) {
                                        updateList.add(ProhibitWordDb.toContentValues(word))
                                        found = true
                                        break
                                    }
                                }
                            }
                            if (!found) {
                                insertList.add(ProhibitWordDb.toContentValues(word))
                            }
                        }
                        
                        // Inserts and updates share one transaction. If any step throws,
                        // setTransactionSuccessful is skipped, and endTransaction in finally rolls
                        // them all back.
                        try {
                            (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).beginTransaction()
                            if (!insertList.isEmpty()) {
                                for (cv in insertList) {
                                    (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).insert("prohibit_words", null, cv)
                                }
                            }
                            if (!updateList.isEmpty()) {
                                for (cv in updateList) {
                                    // Each update matches rows by the sid value taken from that
                                    // row's own ContentValues.
                                    AppContextHolder.instance.getDatabase().update("prohibit_words", cv, "sid=?", arrayOf((cv.get("sid") as Int).toString()))
                                }
                            }
                            (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).setTransactionSuccessful()
                        } catch (ignored: Exception) {
                        } finally {
                            if (AppContextHolder.instance.getDatabase() != null && (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).inTransaction()) {
                                (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).endTransaction()
                            }
                        }
                    }
                    // The manager's in-memory list is cleared before refresh, and the
                    // refresh_prohibit_word event is dispatched after it.
                    prohibitManager.words.clear()
                    prohibitManager.refresh()
                    EventDispatcher.instance.dispatch(1, "refresh_prohibit_word")
                }
            }
            // Success keeps the result and marks the AuthManager initialized; the kind 23 branch
            // of onError is the counterpart that marks it uninitialized.
            23 -> {
                val initResult = result as InitResult
                val authManager = delegate as AuthManager
                authManager.initResult = initResult
                authManager.initialized = true
            }
            // Kind 24 does not read result and reports a successful send with an empty message.
            24 -> {
                val delegateOtp = delegate as RegisterCodeListener
                WKRegisterActivity.onSendCodeResult(delegateOtp.activity, true, "")
            }
            else -> {
                // The status and msg of the CommonResponse are passed on unchanged.
                val commonResponse = result as CommonResponse
                val handler = delegate as CallbackHandler
                handler.onResult(commonResponse.status, commonResponse.msg)
            }
        }
    }
    
    fun sizeOfBlackWhiteBlackRun(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // Walks a Bresenham line from (fromX, fromY) toward (toX, toY). It returns the distance
        // from the start to the first pixel after a black, white, black sequence, or NaN when the
        // line ends before one is found.
        val image = delegate as com.google.zxing.common.BitMatrix
        
        // Mild variant of Bresenham's algorithm
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        var currentFromX = fromX
        var currentFromY = fromY
        var currentToX = toX
        var currentToY = toY
        
        // For a steep line x and y are swapped, so the loop always steps one unit along the longer
        // axis; realX and realY undo the swap when the image is read.
        if (steep) {
            val temp = fromX
            currentFromX = fromY
            currentFromY = temp
            val tempTo = toX
            currentToX = toY
            currentToY = tempTo
        }
        
        val dx = Math.abs(currentToX - currentFromX)
        val dy = Math.abs(currentToY - currentFromY)
        // error starts at -dx / 2 and grows by dy on each x step, and y moves one step each time
        // error becomes positive.
        var error = -dx / 2
        val xstep = if (currentFromX < currentToX) 1 else -1
        val ystep = if (currentFromY < currentToY) 1 else -1
        
        // In black pixels, looking for white, first or second time
        var state = 0
        // Loop up until x == toX, but not beyond
        val xLimit = currentToX + xstep
        var x = currentFromX
        var y = currentFromY
        
        while (x != xLimit) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y
            
            val isBlack = image.get(realX, realY)
            
            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1,3. We use the parity
            // of state to figure this out.
            if ((state == 1) == isBlack) {
                // For a horizontal line over pixels B B W W B W at x 0 to 5, state becomes 1 at x
                // 2 and 2 at x 4, and the white pixel at x 5 returns a distance of 5.
                if (state == 2) {
                    return MathUtils.distance(x, y, currentFromX, currentFromY)
                }
                state++
            }
            
            error += dy
            if (error > 0) {
                // y never steps past toY; reaching it while a y step is due stops the walk.
                if (y == currentToY) {
                    break
                }
                y += ystep
                error -= dx
            }
            x += xstep
        }
        
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending. This is really a
        // small approximation; (toX+xStep,toY+yStep) might be really correct. Ignore this.
        if (state == 2) {
            return MathUtils.distance(xLimit, currentToY, currentFromX, currentFromY)
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN
    }
    
    override fun onFail(code: Int, msg: String?) {
        // Kind 1 reports a null channel state, kind 2 shows no modules with the given code and
        // message, and kind 18 drops the failure. Any other kind passes code and msg to the
        // CallbackHandler.
        when (kind) {
            1 -> (delegate as ChannelStateListener).onChannelState(null)
            2 -> (delegate as AppModuleListener).showModules(code, msg, null)
            18 -> {
            }
            else -> (delegate as CallbackHandler).onResult(code, msg)
        }
    }
    
    fun sizeOfBlackWhiteBlackRunBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        val image = delegate as com.google.zxing.common.BitMatrix
        // Measures forward to (toX, toY), then backward along the mirror line through (fromX,
        // fromY), with the mirrored end clipped to the image.
        var result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY)
        
        var scale = 1.0f
        // The mirrored end lies the same offset on the other side of the start, and when it leaves
        // the image scale becomes the fraction that still fits. For fromX 10 and toX 30, otherToX
        // is -10, so scale is 10 / 20 = 0.5 and otherToX becomes 0.
        var otherToX = fromX - (toX - fromX)
        if (otherToX < 0) {
            scale = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else if (otherToX >= image.width) {
            scale = (image.width - 1 - fromX).toFloat() / (otherToX - fromX)
            otherToX = image.width - 1
        }
        
        // The same x scale shortens the y offset, so the direction is kept. With fromY 20 and toY
        // 40 this gives 20 - 20 × 0.5 = 10.
        var otherToY = (fromY - (toY - fromY) * scale).toInt()
        
        // If y now falls outside the image, x is scaled again from the already clipped otherToX.
        // With y at 10 inside the image, scale stays 1 and otherToXFinal is (0 - 10) × 1 + 10 = 0.
        scale = 1.0f
        if (otherToY < 0) {
            scale = fromY.toFloat() / (fromY - otherToY)
            otherToY = 0
        } else if (otherToY >= image.height) {
            scale = (image.height - 1 - fromY).toFloat() / (otherToY - fromY)
            otherToY = image.height - 1
        }
        val otherToXFinal = ((otherToX - fromX) * scale + fromX).toInt()
        
        // A NaN from either direction makes the sum NaN, which estimateModuleSize checks for.
        result += sizeOfBlackWhiteBlackRun(fromX, fromY, otherToXFinal, otherToY)
        // Subtract the center pixel, which is only counted once
        return result - 1.0f
    }
}
