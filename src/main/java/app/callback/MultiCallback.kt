/*
 * Routes many unrelated callback interfaces through one object: a constructor stores an object in
 * target and an integer in kind, and most overridden methods cast target to the type they need,
 * switching on kind where one interface method serves several roles. Search, selection, refresh
 * and load-more calls reset or advance an activity's page and call its loadData. Future and
 * request-result calls pass outcomes on to a listener held in target. Descriptor visits build
 * property or function references bound to the declaration container in target, and the remaining
 * methods delegate to a wrapped content info, image plane, profile receiver, drawer or pager. A
 * target of the wrong type for the method called fails with a ClassCastException, so target and
 * kind must be chosen together.
 */
package app.callback

import androidx.core.view.accessibility.AccessibilityViewCommand
import adapter.ChooseMemberAdapter
import adapter.DeleteMemberAdapter
import androidx.arch.core.util.Function
import app.ui.binding.RefreshListBinding
import callbacks.ListResultCallback
import app.chat.forward.ResultListener

import android.content.ClipData
import android.content.Context
import android.media.Image
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View

import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageResource
import androidx.concurrent.futures.CompleterResolver
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.engine.MultiPartHolder
import com.chat.base.common.CommonCallback
import com.chat.base.config.AppConfigStore
import com.chat.base.entity.WKAPPConfig
import com.chat.base.net.entity.CommonResponse
import com.chat.uikit.group.ChooseVideoCallMembersActivity
import com.chat.uikit.group.DeleteGroupMemberActivity
import com.chat.uikit.group.GroupMemberEntity
import com.chat.uikit.group.WKAllMembersActivity
import com.google.common.reflect.FilesAndWorkScheduler
import com.google.common.util.concurrent.ObjectListenableFuture

import java.util.concurrent.Executor
import androidx.camera.core.impl.utils.futures.AsyncTransform
import com.google.common.util.concurrent.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureHelper
import androidx.camera.core.impl.utils.futures.ListFutureCompleter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDecl
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDecl
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDecl
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDecl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDecl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDecl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDecl
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDecl
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDecl
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDecl
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDecl

import kotlin.reflect.jvm.internal.DeclarationContainer
import kotlin.reflect.jvm.internal.FunctionRef
import kotlin.reflect.jvm.internal.MutablePropertyRef0
import kotlin.reflect.jvm.internal.MutablePropertyRef1
import kotlin.reflect.jvm.internal.MutablePropertyRef2
import kotlin.reflect.jvm.internal.PropertyRef0
import kotlin.reflect.jvm.internal.PropertyRef1
import kotlin.reflect.jvm.internal.PropertyRef2

import java.nio.ByteBuffer
import java.util.Collections

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDecl
import kotlin.text.EventAndFeatureChecks

import listeners.MemberSearchListener
import requests.RequestResultListener
import com.bumptech.glide.util.pool.FactoryPools
import com.vivo.push.NotificationArrivedTask
import com.vivo.push.PushClientManager
import com.vivo.push.PushCommand
import com.vivo.push.NotificationMessage
import com.vivo.push.util.PackageUtil
import pushsdk.PushLog
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.dispatch.ActionRunnable

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] holds the object that kind works on.
 */
open class MultiCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    MemberSearchListener, OnRefreshLoadMoreListener, androidx.core.view.PlatformContentInfo, ImageProxy.PlaneProxy, FutureCallback<Any?>,
    AccessibilityViewCommand, androidx.profileinstaller.ProfileInstallCallback, AsyncTransform<Any?, Any?>, CompleterResolver, DeclarationVisitor<Any?, Any?>,
    FactoryPools.Factory<Any?>, RequestResultListener {

    /**
     * Leaves target null and kind 0, so onSuccess and onFail take their default branch, where a
     * null target means no callback is notified.
     */
    constructor() : this(null, 0)

    /**
     * Copies the builder's default transition options into a new HashMap before wrapping it as
     * unmodifiable, so later changes to the builder's map are not seen through target; kind is 27.
     */
    constructor(glideBuilder: com.bumptech.glide.TransitionOptionsHolder) : this(Collections.unmodifiableMap(HashMap(glideBuilder.defaultTransitionOptions)), 27)

    /**
     * Kind 10 makes toString wrap the content info's own text.
     */
    constructor(info: ContentInfo) : this(info, 10)

    companion object {
        @JvmField
        var instance: MultiCallback? = null

        // Converts each androidx Pair into a platform Pair of view and transition name and wraps
        // the resulting ActivityOptions with kind 9; each first must be a View and each second a
        // String, or the cast throws.
        @JvmStatic
        fun makeSceneTransitionAnimation(
            activity: FragmentActivity,
            vararg sharedElements: androidx.core.util.Pair<*, *>,
        ): MultiCallback {
            // Sized to the input so index i in both arrays holds the same shared element; an empty
            // vararg gives an empty array.
            val pairs = arrayOfNulls<Pair<View, String>>(sharedElements.size)
            for (i in sharedElements.indices) {
                val element = sharedElements[i]
                pairs[i] = Pair.create(element.first as View, element.second as String)
            }
            return MultiCallback(android.app.ActivityOptions.makeSceneTransitionAnimation(activity, *pairs), 9)
        }
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Declarations other than properties, functions, accessors and constructors yield no
     * reference; their visits return null.
     */
    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDecl, data: Any?): Any? {
        return null
    }

    /**
     * Counts dispatch and extension receivers, giving 0, 1 or 2, then picks a read-only or mutable
     * reference by isVar; e.g. a var with only a dispatch receiver gives MutablePropertyRef1, and
     * a val with both receivers gives PropertyRef2.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDecl, data: Any?): Any? {
        val container = target as DeclarationContainer
        // The number of receivers picks the property's arity.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        if (!descriptor.isVar) {
            if (receiverCount == 0) {
                return PropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return PropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return PropertyRef2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return MutablePropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutablePropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutablePropertyRef2(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: " + descriptor)
    }

    override fun visitModuleDeclaration(descriptor: ModuleDecl, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDecl, data: Any?): Any? {
        return null
    }

    /**
     * Wraps the descriptor in a FunctionRef bound to target, which must be a DeclarationContainer.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDecl, data: Any?): Any? {
        // Getters, setters and constructors reach here through visitPropertyGetterDescriptor,
        // visitPropertySetterDescriptor and visitConstructorDescriptor.
        return FunctionRef(target as DeclarationContainer, descriptor)
    }

    override fun visitClassDescriptor(descriptor: ClassDecl, data: Any?): Any? {
        return null
    }

    /**
     * Restarts the search from page 1 with the new key and re-enables load-more before reloading;
     * kind 1 drives ChooseVideoCallMembersActivity, and any other kind drives
     * DeleteGroupMemberActivity.
     */
    override fun onSearch(key: String?) {
        when (kind) {
            1 -> {
                val activity = target as ChooseVideoCallMembersActivity
                activity.page = 1
                activity.searchKey = key
                (ChooseVideoCallMembersActivity.getBinding(activity) as RefreshListBinding)
                    .refreshLayout.setEnableLoadMore(true)
                activity.loadData()
            }
            else -> {
                val activity = target as DeleteGroupMemberActivity
                activity.page = 1
                activity.searchKey = key
                val adapter: DeleteMemberAdapter = activity.adapter
                adapter.searchKey = key
                // Rebinds every row currently shown so each picks up the adapter's new search key;
                // an empty list gives a zero-length range.
                adapter.notifyItemRangeChanged(0, adapter.data.size)
                (DeleteGroupMemberActivity.getBinding(activity) as RefreshListBinding)
                    .refreshLayout.setEnableLoadMore(true)
                activity.loadData()
            }
        }
    }

    /**
     * Applies the Function held in target on the calling thread, so the input is transformed
     * before any future exists.
     */
    override fun apply(input: Any?): ObjectListenableFuture {
        return FutureHelper.immediate((target as Function<Any?, Any?>).apply(input))
    }

    /**
     * Updates the check state of the first member whose uid matches, refreshes that row with the
     * entity as payload, then schedules a follow-up action 300 ms later.
     */
    override fun onMemberSelected(uid: String?) {
        when (kind) {
            1 -> {
                val activity = target as ChooseVideoCallMembersActivity
                val size = activity.adapter.data.size
                for (index in 0 until size) {
                    val entity = activity.adapter.data[index] as GroupMemberEntity
                    if (entity.member.memberUID.equals(uid, ignoreCase = true) && entity.isCanCheck == 1) {
                        // Toggles: 1 becomes 0, and any other value, such as 0, becomes 1.
                        entity.checked = if (entity.checked != 1) 1 else 0
                        val adapter: ChooseMemberAdapter = activity.adapter
                        adapter.notifyItemChanged(index, adapter.data[index])
                        // Stops at the first match; a uid that is not found changes nothing, yet
                        // the delayed action is still posted.
                        break
                    }
                }
                // Handler() with no looper argument binds to the calling thread's looper, so this
                // must run on a thread that has one, such as the main thread.
                Handler().postDelayed(ActionRunnable(this, 3), 300L)
            }
            else -> {
                val activity = target as DeleteGroupMemberActivity
                val size = activity.adapter.data.size
                for (index in 0 until size) {
                    val entity = activity.adapter.data[index] as GroupMemberEntity
                    // Exact, case-sensitive match with no isCanCheck test, unlike kind 1, and the
                    // member is always unchecked rather than toggled.
                    if (entity.member.memberUID == uid) {
                        entity.checked = 0
                        val adapter: DeleteMemberAdapter = activity.adapter
                        adapter.notifyItemChanged(index, adapter.data[index])
                        break
                    }
                }
                Handler().postDelayed(ActionRunnable(this, 5), 300L)
            }
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Each call builds a new pooled engine job from the executors, listeners and pool held by the
     * MultiPartHolder in target.
     */
    override fun create(): Any {
        val pool = target as MultiPartHolder
        return com.bumptech.glide.load.engine.PooledEngineJob(
            pool.diskCacheExecutor as Executor, pool.arguments as Executor, pool.sourceUnlimitedExecutor as Executor, pool.animationExecutor as Executor,
            pool.engineJobListener as com.bumptech.glide.load.engine.JobListener, pool.resourceListener as com.bumptech.glide.load.engine.JobListener, pool.pool as FilesAndWorkScheduler,
        )
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDecl, data: Any?): Any? {
        return null
    }

    /**
     * Maps the result code to its name, with unlisted codes such as 0 or 9 giving an empty string,
     * logs it, and always forwards the code to the ProfileInstallReceiver in target.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val resultName = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 go to the error log with data as the throwable, so data must be null or
        // a Throwable then; e.g. code 7 logs RESULT_IO_EXCEPTION at error level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", resultName)
        } else {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Plane accessors read straight through to the Image.Plane held in target.
     */
    override fun getRowStride(): Int {
        return (target as Image.Plane).rowStride
    }

    override fun getBuffer(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    /**
     * ContentInfo accessors read from the platform ContentInfo in target, and getWrapped returns
     * that same object.
     */
    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Getters, setters and constructors all end in visitFunctionDescriptor, so each gets a
     * FunctionRef.
     */
    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDecl, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    /**
     * Kind 11 closes a drawer; any other kind steps a pager back one page.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        when (kind) {
            11 -> {
                val drawer = target as DrawerLayout
                val closed: Boolean
                // Closes only when the drawer is open and not locked open. Returns true only when a
                // close was requested.
                if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    closed = true
                    drawer.closeDrawer(view, true)
                } else {
                    closed = false
                }
                return closed
            }
            else -> {
                // view must be a ViewPager2 and target a holder whose fourth value is a
                // ViewPager2; the new item is read from view but applied to the holder's pager, so
                // from item 3 it moves to 2.
                val pager = view as ViewPager2
                val provider = target as com.xiaomi.push.ValueHolder
                val item = pager.currentItem - 1
                val providerPager = provider.fourth as ViewPager2
                // The page moves only while user input is enabled, but the command is reported as handled
                // either way.
                if (providerPager.isUserInputEnabled) {
                    providerPager.setCurrentItem(item, true)
                }
                return true
            }
        }
    }

    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDecl, data: Any?): Any? {
        return null
    }

    /**
     * Stores the completer in the ListFutureCompleter held in target; a second call fails the
     * state check with IllegalStateException before anything is overwritten.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.FutureCompleter): Any {
        val future = target as ListFutureCompleter
        androidx.core.util.Preconditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        // The returned label embeds this object's toString, which for any kind but 10 is the
        // default object text.
        return "ListFuture[" + this + "]"
    }

    override fun getPixelStride(): Int {
        return (target as Image.Plane).pixelStride
    }

    /**
     * Returns after only logging when the push engine version is below 1400 and not exactly 1340;
     * e.g. 1340 and 1500 report, while 1300 does not.
     */
    open fun reportArrival() {
        val task = target as NotificationArrivedTask
        val engineVersion = PushClientManager.getInstance().getEngineVersion()
        if (engineVersion < 1400L && engineVersion != 1340L) {
            PushLog.log(
                "OnNotificationArrivedTask",
                "\u5f15\u64ce\u7248\u672c\u592a\u4f4e\uff0c\u4e0d\u652f\u6301\u6b63\u5411\u5c55\u793a\u529f\u80fd\uff0cpushEngineSDKVersion\uff1a" +
                    engineVersion.toString(),
            )
            return
        }
        // Fields srt, type and dtp are fixed at "1"; app_id is added only when the package's app
        // id is non-empty.
        val map = HashMap<String, String>()
        map["srt"] = "1"
        map["message_id"] = (task.message as NotificationMessage).msgId.toString()
        val context: Context = (task.command as PushCommand).context
        val appId = PackageUtil.getAppId(context, context.packageName)
        if (!TextUtils.isEmpty(appId)) {
            map["app_id"] = appId
        }
        map["type"] = "1"
        map["dtp"] = "1"
        EventAndFeatureChecks.reportPushEvent(6L, map)
    }

    /**
     * Only kind 7 reacts, closing the image resource held in target; other kinds ignore the
     * failure.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            7 -> (target as ImageResource).close()
            else -> {}
        }
    }

    /**
     * Kinds 19, 23, 24 and 25 forward the response's own status and message; 22 reports 200
     * whatever the status; 20 and 21 pass the list with 200 and an empty message; 8 runs a
     * Runnable and ignores the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {}
            8 -> (target as Runnable).run()
            19 -> {
                val response = result as CommonResponse
                (target as ResultListener).onResult(response.status, response.msg)
            }
            20 -> {
                val list = result as List<Any?>
                (target as ListResultCallback).onResult(200, "", list)
            }
            21 -> {
                val list = result as List<Any?>
                (target as ListResultCallback).onResult(200, "", list)
            }
            22 -> {
                val response = result as CommonResponse
                (target as ResultListener).onResult(200, response.msg)
            }
            23 -> {
                val response = result as CommonResponse
                (target as ResultListener).onResult(response.status, response.msg)
            }
            24 -> {
                val response = result as CommonResponse
                (target as ResultListener).onResult(response.status, response.msg)
            }
            25 -> {
                val response = result as CommonResponse
                (target as ResultListener).onResult(response.status, response.msg)
            }
            else -> {
                // Default branch: the config is saved before the callback runs, and saved even
                // when target is null.
                val config = result as WKAPPConfig
                AppConfigStore.save(config)
                val callback = target as CommonCallback?
                if (callback != null) {
                    callback.onResult(200, "", config)
                }
            }
        }
    }

    /**
     * Unlike reportArrival, there is no engine version check, and only the message id and the
     * optional app id are sent.
     */
    open fun reportMessage() {
        val map = HashMap<String, String>()
        val task = target as NotificationArrivedTask
        map["messageID"] = (task.message as NotificationMessage).msgId.toString()
        val context: Context = (task.command as PushCommand).context
        val appId = PackageUtil.getAppId(context, context.packageName)
        if (!TextUtils.isEmpty(appId)) {
            map["remoteAppId"] = appId
        }
        EventAndFeatureChecks.reportPushEvent(2122L, map)
    }

    /**
     * Mirrors onSuccess by kind, passing code and message unchanged; list kinds pass a null list,
     * and any other kind, including 0, casts target to CommonCallback and skips a null one.
     */
    override fun onFail(code: Int, msg: String?) {
        when (kind) {
            19 -> (target as ResultListener).onResult(code, msg)
            20 -> (target as ListResultCallback).onResult(code, msg, null)
            21 -> (target as ListResultCallback).onResult(code, msg, null)
            22 -> (target as ResultListener).onResult(code, msg)
            23 -> (target as ResultListener).onResult(code, msg)
            24 -> (target as ResultListener).onResult(code, msg)
            25 -> (target as ResultListener).onResult(code, msg)
            else -> {
                val callback = target as CommonCallback?
                if (callback != null) {
                    callback.onResult(code, msg, null)
                }
            }
        }
    }

    override fun visitConstructorDescriptor(descriptor: ConstructorDecl, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    /**
     * Advances to the next page before loading, e.g. page 2 becomes 3, while onRefresh resets it
     * to 1; both need a WKAllMembersActivity target whatever the kind.
     */
    override fun onLoadMore(layout: RefreshLayout) {
        val activity = target as WKAllMembersActivity
        activity.page++
        activity.loadData()
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDecl, data: Any?): Any? {
        return null
    }

    /**
     * Kind 10 prints the wrapped content info inside ContentInfoCompat braces; other kinds use the
     * default object text.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDecl, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDecl, data: Any?): Any? {
        return null
    }

    override fun onRefresh(layout: RefreshLayout) {
        val activity = target as WKAllMembersActivity
        activity.page = 1
        activity.loadData()
    }
}
