package app.dispatch

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.callback.ChooseResult
import app.callback.HeadPortraitListener
import app.chat.forward.ForwardResultHolder
import app.chat.forward.MessageViewHolder
import app.chat.menu.MessageHandler
import app.popup.ActionCallback
import app.popup.IndexClickListener
import app.popup.ListUtils
import app.push.bundle.EditorUtils
import app.push.bundle.Logger
import app.push.bundle.PreferenceCache

import auth.AuthListener

import databinding.FindPasswordBinding
import binding.LoginBinding

import chat.adapter.PhoneBookReader
import chat.adapter.PhoneBookUploader

import chatmenu.ChatMenuHandler

import chatstore.ChatRecordStore

import cn.txjdsk.tongxin.R

import com.chat.base.entity.UserInfoEntity
import com.chat.base.glide.ChooseResultModel
import com.chat.base.net.entity.CommonResponse
import com.chat.base.net.entity.UploadFileUrl
import com.chat.login.ui.FindPasswordActivity
import com.chat.login.ui.WKLoginActivity
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.chat.ChatPersonalActivity
import com.chat.uikit.enity.UserQr
import com.chat.uikit.robot.entity.WKRobotInlineQueryResult
import com.chat.uikit.search.MailListActivity
import com.chat.uikit.setting.ErrorLogsActivity
import com.chat.uikit.user.MyHeadPortraitActivity
import com.chat.uikit.user.UserQrActivity
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.material.internal.ViewUtils
import com.google.android.material.internal.ViewUtils.RelativePadding
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.material.navigationrail.RailInsets
import com.google.common.reflect.FilesAndWorkScheduler
import com.lxj.xpopup.impl.LoadingPopupView
import com.telraren.sdk.Callback
import com.telraren.sdk.MfaError
import com.xiaomi.push.TinyDataManager
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.msgmodel.WKImageContent
import com.lorvevan.wukongim.msgmodel.WKVideoContent

import event.EventDispatcher

import com.bumptech.glide.gifdecoder.GifHeaderParser

import insetview.InsetAwareLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.FileInputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Stack

import javax.inject.Provider

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentSource
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.RopeParts
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassMetadata


import requests.RequestResultListener
import network.UploadListener

import com.bumptech.glide.load.Options

import permission.PermissionListener

import com.google.android.datatransport.runtime.scheduling.persistence.EventDatabaseHelper

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFactory

import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider.RouteController
import androidx.mediarouter.media.GlobalRouter
import androidx.mediarouter.media.RouteChangeHandler
import androidx.mediarouter.media.RouteInfo
import androidx.mediarouter.media.RoutesChangedListener

import slider.ValueChangeListener

import sticker.GifContent

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import usermenu.HeadPortraitMenu
import usermenu.UserQrLoader

/**
 * One class serves many callback roles. kind picks the branch, and target must be the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class CallbackDispatcher(var target: Any?, val kind: Int) :
    ResourceTranscoder<Bitmap, BitmapDrawable>,
    Callback<Any?>,
    AuthListener,
    ActionCallback,
    PreferenceCache,
    ViewUtils.OnApplyWindowInsetsListener,
    RoutesChangedListener,
    HeadPortraitListener,
    ValueChangeListener,
    Factory<Any>,
    kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataSource,
    RequestResultListener,
    PermissionListener,
    IndexClickListener,
    OnApplyWindowInsetsListener {

    /**
     * name is ignored. Kind 25 has no branch of its own, so onSuccess and onFailure fall through
     * to the UploadListener path.
     */
    constructor(listener: UploadListener, name: String?) : this(listener, 25)

    /**
     * These kinds create their own target. 10 gives the pool used by recycle, 17 gives the stack
     * used by collectByteString, and 19 picks a node provider by API level.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            10 -> target = ArrayDeque<Any>(0)
            17 -> target = Stack<Any>()
            19 -> target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NodeProviderApi26(this)
            } else {
                NodeProviderLegacy(this)
            }
            else -> Unit
        }
    }

    private fun onToggle(enabled: Boolean) {
    }

    override fun clearPreference(key: String?) {
        // The key is overwritten with an empty string, not removed, so getPreference later returns
        // "" rather than null.
        val edit: SharedPreferences.Editor? = (target as SharedPreferences).edit()
        if (edit != null) {
            edit.putString(key, "")
            EditorUtils.save(edit)
            Logger.info("SpCache", "putString by $key")
        } else Logger.error("SpCache", "putString error by $key")
    }

    /**
     * Kind 4 closes the mail list, and every other kind expects an ErrorLogsActivity.
     */
    override fun onEvent() {
        when (kind) {
            4 -> {
                (target as MailListActivity).finish()
            }
            else -> (target as ErrorLogsActivity).finish()
        }
    }

    fun findItem(id: Int): AccessibilityNodeInfoCompat? = null

    override fun onMediaChosen(list: ArrayList<*>) {
        when (kind) {
            // Only the first chosen file is decoded, and the work runs on a new thread.
            11 -> if (ListUtils.isNotEmpty(list)) {
                val bitmap = BitmapFactory.decodeFile((list[0] as ChooseResult).path)
                Thread(androidx.media3.ui.ChannelInfoReplyTask(this, bitmap, 21)).start()
            }
            else -> {
                val chat = (target as ChatMenuHandler).chat
                // A single video is sent on its own path. Any other selection is sent item by item
                // in list order, with videos and images mixed.
                if (list.size == 1 && (list[0] as ChooseResult).model === ChooseResultModel.video) {
                    val videoContent = WKVideoContent()
                    videoContent.coverLocalPath = TinyDataManager.saveVideoCover((list[0] as ChooseResult).path)
                    videoContent.localPath = (list[0] as ChooseResult).path
                    val videoPath = (list[0] as ChooseResult).path
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(videoPath)
                    // The duration is in milliseconds, so 65432 becomes 65 seconds. A null duration
                    // makes valueOf throw.
                    videoContent.second = java.lang.Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L
                    retriever.release()
                    videoContent.size = FilesAndWorkScheduler.fileSize((list[0] as ChooseResult).path)
                    (chat as ChatActivity).sendMessage(videoContent)
                } else {
                    var i = 0
                    val count = list.size
                    while (i < count) {
                        val path = (list[i] as ChooseResult).path
                        if ((list[i] as ChooseResult).model === ChooseResultModel.video) {
                            val videoContent = WKVideoContent()
                            videoContent.coverLocalPath = TinyDataManager.saveVideoCover(path)
                            videoContent.localPath = path
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(path)
                            videoContent.second = java.lang.Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L
                            retriever.release()
                            videoContent.size = FilesAndWorkScheduler.fileSize(path)
                            (chat as ChatActivity).sendMessage(videoContent)
                        } else {
                            // A GIF starts with "GIF8" and ends with the trailer byte 0x3B
                            var trailer = -1
                            try {
                                val bytes = IntArray(5)
                                val fileInputStream = FileInputStream(path)
                                bytes[0] = fileInputStream.read()
                                bytes[1] = fileInputStream.read()
                                bytes[2] = fileInputStream.read()
                                bytes[3] = fileInputStream.read()
                                // Skipping available() minus 1 bytes puts the stream on the last
                                // byte, which read() then returns. A file shorter than five bytes
                                // yields -1 reads and no trailer match.
                                fileInputStream.skip((fileInputStream.available() - 1).toLong())
                                bytes[4] = fileInputStream.read()
                                fileInputStream.close()
                                if (bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56) {
                                    trailer = bytes[4]
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Any Boolean reply counts, true or false. Without the trailer, or if
                            // the read failed and trailer stayed -1, the file is sent as a plain
                            // image.
                            if (trailer == 59 && EventDispatcher.instance.dispatch(null, "is_register_sticker") is Boolean) {
                                val gifContent = GifContent()
                                gifContent.format = "gif"
                                gifContent.localPath = path
                                val bitmap = BitmapFactory.decodeFile(path)
                                // decodeFile returns null for undecodable files, and width and
                                // height are then left unset.
                                if (bitmap != null) {
                                    gifContent.height = bitmap.height
                                    gifContent.width = bitmap.width
                                }
                                (chat as ChatActivity).sendMessage(gifContent)
                            } else {
                                (chat as ChatActivity).sendMessage(
                                    WKImageContent(
                                        path
                                    )
                                )
                            }
                        }
                        i++
                    }
                }
            }
        }
    }

    override fun openHeadPortrait(url: String?) {
        // 200 is the request code here, while the large portrait uses 400.
        MyHeadPortraitActivity.chooseImage((target as HeadPortraitMenu).activity, 200)
    }

    override fun getPreference(key: String?): String? {
        val value = (target as SharedPreferences).getString(key, null)
        Logger.info("SpCache", "getString $key is $value")
        return value
    }

    override fun onScaleChanged(newValue: Float, fromUser: Boolean) {
        // Only changes made by the user are applied, so programmatic updates do not feed back.
        if (fromUser) {
            MessageViewHolder.applyProgress(target as MessageViewHolder, newValue)
        }
    }

    override fun onResult(controller: RouteController?, descriptor: MediaRouteDescriptor?, routes: Collection<*>) {
        when (kind) {
            7 -> (target as RouteChangeHandler).onRoutesChanged(controller, descriptor, routes)
            else -> {
                val router = target as GlobalRouter
                // A descriptor from the pending controller becomes the selected route only if it
                // differs from the current one. The pending state is cleared only in that case.
                if (controller === router.pendingController && descriptor != null) {
                    val provider = router.pendingRoute.provider
                    val routeId = descriptor.id
                    val uniqueId = router.assignUniqueId(provider, routeId)
                    val route = RouteInfo(provider, routeId, uniqueId)
                    route.applyDescriptor(descriptor)
                    if (router.selectedRoute !== route) {
                        router.selectRoute(router, route, router.pendingController, 3,
                            router.pendingRoute, routes)
                        router.pendingRoute = null
                        router.pendingController = null
                    }
                } else if (controller === router.selectedController) {
                    if (descriptor != null) {
                        router.updateRoute(router.selectedRoute, descriptor)
                    }
                    router.selectedRoute.updateDynamicRoutes(routes)
                }
            }
        }
    }

    override fun openLargeHeadPortrait() {
        MyHeadPortraitActivity.chooseImage((target as HeadPortraitMenu).activity, 400)
    }

    override fun get(): Any {
        // The context comes from the provider on each call, and each call builds a new helper for
        // the fixed events database.
        val context = (target as Provider<*>).get() as Context
        return EventDatabaseHelper(context, EventDatabaseHelper.DB_VERSION, "com.google.android.datatransport.events")
    }

    override fun onStateChanged(isVisible: Boolean) {
        when (kind) {
            4 -> {
                // The loading popup is shown before subscribing and is handed to PhoneBookUploader
                // along with the activity.
                if (isVisible) {
                    val mailListActivity = target as MailListActivity
                    val messageHandler = MessageHandler(28, false)
                    val loadingText = mailListActivity.getString(R.string.loading)
                    val style = LoadingPopupView.Style.Spinner
                    val loadingView = LoadingPopupView(mailListActivity)
                    loadingView.loadingStyle = style
                    loadingView.titleShown = true
                    loadingView.relayout()
                    loadingView.title = loadingText
                    loadingView.setup()
                    loadingView.loadingStyle = style
                    loadingView.setup()
                    loadingView.popupInfo = messageHandler
                    loadingView.show()
                    val adapterHolder = PhoneBookReader(mailListActivity)
                    ObservableCreate(adapterHolder).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(Schedulers.io()).subscribe(
                        PhoneBookUploader(mailListActivity, loadingView)
                    )
                }
            }
            else -> Unit
        }
    }

    override fun transcode(
        resource: com.bumptech.glide.load.engine.Resource<Bitmap>,
        context: Options
    ): com.bumptech.glide.load.engine.Resource<BitmapDrawable>? {
        val resources = target as Resources
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource)
    }

    /**
     * This returns the class data from the first matching descriptor that has it, or null if none
     * does.
     */
    override fun findClassData(classId: kotlin.reflect.jvm.internal.impl.name.ClassId): ClassMetadata? {
        val classDescriptors =
            kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentLookup.packageFragments(
                (target as PackageFragmentSource),
                classId.packageFqName
            ) as ArrayList<*>
        val it = classDescriptors.iterator()
        while (it.hasNext()) {
            val descriptor = it.next() as kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDecl
            if (descriptor is kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsFragment) {
                val classData = descriptor.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        padding: RelativePadding
    ): WindowInsetsCompat? {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val rail = target as NavigationRailView
        // Each side falls back to fitsSystemWindows when its own flag is null. Padding accumulates
        // into the passed object before being applied.
        val top: Boolean = RailInsets.top(rail) ?: rail.fitsSystemWindows
        if (top) {
            padding.top += systemInsets.top
        }
        val bottom: Boolean = RailInsets.bottom(rail) ?: rail.fitsSystemWindows
        if (bottom) {
            padding.bottom += systemInsets.bottom
        }
        val start: Boolean = RailInsets.start(rail) ?: rail.fitsSystemWindows
        if (start) {
            // In a right-to-left layout, the right inset is added to the start padding instead of the
            // left inset.
            val isRtl: Boolean = ViewUtils.isLayoutRtl(v)
            padding.start += if (isRtl) systemInsets.right else systemInsets.left
        }
        v.setPaddingRelative(
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
        )
        return insets
    }

    // Pushes a byte string onto the depth-ordered stack, merging smaller trees into ropes
    fun collectByteString(root: ByteString) {
        // A leaf is placed on the stack, which is kept ordered by size bounds from
        // RopeByteString's minimum lengths by depth, smallest on top. A negative search result is turned into the insertion
        // point minus one. For example, if minLengths held 1, 2, 3, 5, 8 and size were 4, the
        // search returns -4, the index becomes 2 (value 3) and upperBound becomes 5.
        if (RopeParts.isBalanced(root)) {
            val size = root.size()
            val minLengths = RopeParts.minLengthByDepth()
            var index = Arrays.binarySearch(minLengths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            val upperBound = minLengths[index + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < upperBound) {
                val lowerBound = minLengths[index]
                var newTree: ByteString = stack.pop()
                // Everything on top that is smaller than the lower bound is folded into one tree.
                // Popped items are older, so they go on the left to keep byte order.
                while (!stack.isEmpty() && stack.peek().size() < lowerBound) {
                    val left = stack.pop()
                    newTree = RopeParts.rope(left, newTree)
                }
                var rope = RopeParts.rope(newTree, root)
                // The merge continues upward while the top of the stack is smaller than the bound
                // one step above the rope's index. This stops once the stack is back in size
                // order.
                while (!stack.isEmpty()) {
                    val lengths = RopeParts.minLengthByDepth()
                    var ropeIndex = Arrays.binarySearch(lengths, rope.size())
                    if (ropeIndex < 0) {
                        ropeIndex++
                        ropeIndex = -ropeIndex - 1
                    }
                    ropeIndex++
                    val bound = lengths[ropeIndex]
                    if (stack.peek().size() >= bound) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeParts.rope(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(root)
            return
        }

        // Only balanced pieces and RopeByteString are handled. Any other subclass throws.
        if (!RopeParts.isRope(root)) {
            val className = root.javaClass.toString()
            // 49 is the length of the fixed message prefix, so the builder needs no resize for the
            // prefix.
            val capacity = className.length + 49
            val message = StringBuildHelpers.build(StringBuilder(capacity), "Has a new type of ByteString been created? Found ", className)
            throw IllegalArgumentException(message)
        }
        // The left child is visited before the right one, so the pieces are pushed in byte order.
        this.collectByteString(RopeParts.left(root))
        this.collectByteString(RopeParts.right(root))
    }

    override fun onUserInfo(userInfo: UserInfoEntity?) {
        (target as WKLoginActivity).handleLoginSuccess(userInfo)
    }

    fun getItemAt(i: Int): AccessibilityNodeInfoCompat? = null

    fun findKotlinClass(classId: kotlin.reflect.jvm.internal.impl.name.ClassId, metadataVersion: MetadataVersion): CallbackDispatcher? {
        // Nested class names are joined with '$'. For example, relative name Outer.Inner with
        // classId.packageFqName printing as p gives p.Outer$Inner. The package prefix is skipped when
        // classId.packageFqName.isRoot is true.
        var className: String = classId.relativeClassName.asString().replace('.', '$')
        if (!classId.packageFqName.isRoot) {
            className = "${classId.packageFqName}.$className"
        }
        // An unloadable class or a class without Kotlin data yields null, not an exception.
        val loadedClass: Class<*>? = ReflectJavaClassFinderKt.tryLoadClass(target as ClassLoader, className)
        if (loadedClass == null) {
            return null
        }
        val kotlinClass = ReflectKotlinClassFactory.create(loadedClass)
        if (kotlinClass == null) {
            return null
        }
        // Kind 16 has no branch of its own in the shown callbacks.
        return CallbackDispatcher(kotlinClass, 16)
    }

    /**
     * Only left, top and right insets are stored, and the bottom is left as it was.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (target as InsetAwareLayout).leftInset = insets.systemWindowInsetLeft
        (target as InsetAwareLayout).topInset = insets.systemWindowInsetTop
        (target as InsetAwareLayout).rightInset = insets.systemWindowInsetRight
        (target as InsetAwareLayout).applyInsets()
        return insets
    }

    override fun onClick(itemId: Int) {
        val chatPersonalActivity = target as ChatPersonalActivity
        // Only item 1 acts. It clears both the local record store and the IM message manager for
        // the channel.
        if (itemId == 1) {
            ChatRecordStore.instance.clearRecords(chatPersonalActivity.channelId, 1)
            WKIM.getInstance().getMsgManager().clearWithChannel(
                chatPersonalActivity.channelId,
                1
            )
            chatPersonalActivity.showToast(
                R.string.cleared
            )
        }
    }

    override fun onError(mfaError: MfaError?) {
        val findPasswordActivity = target as FindPasswordActivity
        // The loading popup is dismissed before the error is shown.
        FindPasswordActivity.getLoadingPopup(findPasswordActivity).dismiss()
        findPasswordActivity.showToast(FindPasswordActivity.getErrorMessage(findPasswordActivity, mfaError))
    }

    /**
     * The kind-to-target mapping must match onFailure. Kinds without a branch expect an
     * UploadListener and an UploadFileUrl result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> (target as androidx.media3.common.RequestStatusListener).onStatus((result as CommonResponse).status, result.msg)
            1 -> (target as ForwardResultHolder).onQueryResult(result as WKRobotInlineQueryResult?)
            2 -> {
                val findPasswordActivity = target as FindPasswordActivity
                // All three fields are cleared so no password or code stays on screen after the
                // change.
                FindPasswordActivity.getLoadingPopup(findPasswordActivity).dismiss()
                (FindPasswordActivity.getBinding(findPasswordActivity) as FindPasswordBinding).newPwd2Et.setText("")
                (FindPasswordActivity.getBinding(findPasswordActivity) as FindPasswordBinding).newPwdEt.setText("")
                (FindPasswordActivity.getBinding(findPasswordActivity) as FindPasswordBinding).loginPwdEt.setText("")
                findPasswordActivity.showToast(R.string.wklogin_pwd_changed)
            }
            9 -> (target as com.google.firebase.StatusCallback).onStatus((result as CommonResponse).status, result.msg)
            21 -> UserQrActivity.handleQrResult((target as UserQrLoader).activity, 200, "", result as UserQr?)
            22 -> MailListActivity.handleMailList((target as PhoneBookReader).activity, 200, "", result as List<Nothing>?)
            23 -> (target as MultiActionCallback).onComplete((result as CommonResponse).status, result.msg)
            else -> (target as UploadListener).onUploaded((result as UploadFileUrl).url)
        }
    }

    /**
     * On failure the handlers receive the error, and kinds 1 and 21 to 22 are passed a null
     * result. Upload listeners get a null url.
     */
    override fun onFail(errorCode: Int, errorMessage: String?) {
        when (kind) {
            0 -> (target as androidx.media3.common.RequestStatusListener).onStatus(errorCode, errorMessage)
            1 -> (target as ForwardResultHolder).onQueryResult(null)
            9 -> (target as com.google.firebase.StatusCallback).onStatus(errorCode, errorMessage)
            21 -> UserQrActivity.handleQrResult((target as UserQrLoader).activity, errorCode, errorMessage, null)
            22 -> MailListActivity.handleMailList((target as PhoneBookReader).activity, errorCode, errorMessage, null)
            23 -> (target as MultiActionCallback).onComplete(errorCode, errorMessage)
            else -> (target as UploadListener).onUploaded(null)
        }
    }

    fun handleResult(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Synchronized so concurrent recycling does not interleave on the deque. buffer and header are
     * dropped so a pooled parser keeps no earlier data alive. This needs kind 10.
     */
    @Synchronized
    fun recycle(parser: GifHeaderParser) {
        parser.clear()
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<Any?>).offer(parser)
    }

    override fun onError(errorMessage: String?) {
        val activity = target as WKLoginActivity
        WKLoginActivity.getLoadingPopup(activity).dismiss()
        // A message containing that fixed phrase focuses the verification code field and shows a
        // toast. Any other message, null included, gets a dialog.
        if (errorMessage != null && errorMessage.contains("认证验证码")) {
            (WKLoginActivity.getLoginBinding(activity) as LoginBinding).verifyCodeEt.requestFocus()
            activity.showToast(errorMessage)
            return
        }
        activity.showSingleBtnDialog(errorMessage)
    }
}
