package app.chat.forward

import android.animation.ValueAnimator
import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.featuregroup.impl.feature.GroupFeatureType
import androidx.camera.core.featuregroup.impl.feature.GroupedFeature
import androidx.camera.core.featuregroup.impl.resolver.FeatureDependencyMissing
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupSupported
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupUnsupported
import androidx.camera.core.featuregroup.impl.resolver.ResolvedFeatures
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.FeatureSessionConfig
import androidx.camera.core.Logger
import androidx.camera.core.BoundUseCase
import androidx.camera.core.UseCase
import camera.usecase.useCaseTypeOf

import com.chat.base.entity.AuthInfo
import com.chat.base.entity.GlobalSearch
import com.chat.base.net.entity.CommonResponse
import com.chat.uikit.chat.ChooseChatActivity
import com.chat.uikit.chat.ChooseChatResultListener
import com.chat.uikit.chat.search.MessageRecordActivity
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.internal.BitmapCallback
import com.google.android.gms.cast.framework.media.internal.ImageHolder
import com.google.android.gms.cast.framework.media.uicontroller.MediaUiController
import com.google.android.gms.cast.internal.BoundCastClient
import com.google.android.gms.cast.internal.MediaClientLogger
import com.google.android.gms.cast.internal.MediaRequestCallbacks
import com.google.android.gms.cast.internal.MediaRequestListener
import com.google.android.gms.cast.internal.MediaRequestResult
import com.google.android.gms.cast.internal.PendingMediaRequest
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.cast.BinderProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.test.demo2.MainActivity
import com.xiaomi.push.IncomingPacketListener
import com.xiaomi.push.service.BlobReceivedJob
import com.xiaomi.push.service.PacketReceivedJob
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.Blob
import com.xiaomi.push.ValueProvider
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKChannel
import com.lorvevan.wukongim.entity.WKSendOptions
import com.lorvevan.wukongim.msgmodel.WKTextContent

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function3

import app.binding.base.HasRootView
import app.chat.action.AppInfoClickListener
import app.chat.menu.MessageHandler
import app.uikit.UiKitManagerHolder
import requests.RequestResultListener

import finalization.CollectedFlag

import org.json.JSONException
import org.json.JSONObject

import picker.RecordPickListener

/**
 * Dispatches callbacks of several interfaces to [target]; [kind] selects the behaviour where they differ.
 */
class ActionDispatcher(@JvmField var target: Any?, val kind: Int) : RecordPickListener, ChooseChatResultListener, IncomingPacketListener, app.select.NodeTextVisitor, MediaRequestCallbacks, refresh.HeaderPullListener, BitmapCallback, HasRootView,
    ResultListener, RemoteCall<Any, Any>, RequestResultListener, View.OnClickListener
{
    companion object {

        @JvmStatic
        fun findMissingDependency(feature: GroupedFeature, list: List<*>): FeatureDependencyMissing? {
            val isAxisOnlyExtension = list.any { (it as? UseCase)?.useCaseTypeOf() == UseCaseType.IMAGE_CAPTURE }
            val isPreviewStabilizationOrFpsEnabled =
                list.any { (it as? UseCase)?.useCaseTypeOf() == UseCaseType.PREVIEW || androidx.camera.core.impl.utils.VideoCaptureCheck.A(it) }
            // The when has no else branch, so every GroupFeatureType constant must be handled
            // here. It returns null when there is no conflict.
            return when (feature.getFeatureType()) {
                GroupFeatureType.IMAGE_FORMAT -> {
                    // IMAGE_FORMAT conflicts with IMAGE_CAPTURE unless some use case in the list
                    // is an image capture.
                    if (isAxisOnlyExtension) {
                        null
                    } else {
                        FeatureDependencyMissing(UseCaseType.IMAGE_CAPTURE.toString(), feature)
                    }
                }
                GroupFeatureType.DYNAMIC_RANGE,
                GroupFeatureType.FPS_RANGE,
                GroupFeatureType.VIDEO_STABILIZATION -> {
                    // These features conflict with PREVIEW or VIDEO_CAPTURE unless some use case
                    // is a preview or passes androidx.camera.core.impl.utils.VideoCaptureCheck.A.
                    if (isPreviewStabilizationOrFpsEnabled) {
                        null
                    } else {
                        FeatureDependencyMissing(
                            UseCaseType.PREVIEW.toString() + " or " +
                                UseCaseType.VIDEO_CAPTURE.toString(),
                            feature,
                        )
                    }
                }
            }
        }

    }

    // Kinds 15 and 16 look up a quirk, and the lookup may yield null. Other kinds leave target
    // null.
    constructor(kind: Int) : this(null, kind) {
        target = when (kind) {
            15 -> DeviceQuirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            16 -> DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            else -> target
        }
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(null, 9) {
        // Kind 9 chooses InputContentInfoApi25 on API 25 and above, and ValueProvider below that.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            androidx.core.view.inputmethod.InputContentInfoApi25(contentUri, description, linkUri)
        } else {
            ValueProvider(contentUri, false, description, linkUri)
        }
    }

    // The result is set with status 2103. If it was already set, the IllegalStateException is only
    // logged, so listeners are still notified.
    override fun notifyReplaced(requestId: String?, requestNumber: Long, startTime: Long, endTime: Long) {
        val request = target as PendingMediaRequest
        try {
            val status = Status(2103)
            request.setResult(MediaRequestResult(status, 1))
        } catch (e: IllegalStateException) {
            val logger = MediaClientLogger.INSTANCE
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced"), e)
        }
        // The CopyOnWriteArrayList is iterated as a snapshot, so listeners may be added or removed
        // during callbacks.
        for (listener in request.listeners.list as CopyOnWriteArrayList<MediaRequestListener>) {
            listener.onRequestStatus(requestId, requestNumber, 2103, startTime, endTime)
        }
    }

    private fun logError(code: Int, message: String) {}

    // Text nodes are appended directly. A space goes before an element only when the builder
    // is non-empty, the element has bit 4 of flags.value set or is "br", and lastCharIsWhitespace is false for the
    // builder.
    override fun appendNodeText(depth: Int, node: org.jsoup.nodes.VisitableNode?) {
        val builder = target as StringBuilder
        if (node is org.jsoup.nodes.VisitableTextNode) {
            org.jsoup.nodes.VisitableElement.appendNormalisedText(builder, node)
        } else if (node is org.jsoup.nodes.VisitableElement) {
            val element = node
            if (builder.length > 0 && ((element.flags.value and 4) != 0 || element.nameIs("br")) && !org.jsoup.nodes.VisitableTextNode.lastCharIsWhitespace(
                    builder,
                )
            ) {
                builder.append(' ')
            }
        }
    }

    // Marshals the nullable Parcelable as a 0 or 1 flag followed by its data. It must be written
    // after the interface token, in this order.
    override fun accept(remoteClient: Any, completionSource: Any) {
        val client = remoteClient as BoundCastClient
        val completion = completionSource as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val service = client.getService() as BinderProxy
        val request: Parcelable? = target as com.google.android.gms.common.internal.RequestParcelable?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply is read. Completion is signalled with
            // null without waiting for the remote side.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even when transact throws; in that case completion is never
            // signalled.
            parcel.recycle()
        }
        completion.setResult(null)
    }

    // The pending listener is invoked once and cleared, so a later result is not delivered to it
    // again. The activity finishes in every case.
    override fun onChooseResult(list: ArrayList<*>?) {
        val manager = UiKitManagerHolder.instance
        val listener = manager.pendingListener
        if (listener != null) {
            ((listener as com.chat.base.common.CallbackDispatcher).target as ResultListener).onResult(list)
            manager.pendingListener = null
        }
        (target as ChooseChatActivity).finish()
    }

    // A space is added after an element with bit 4 set only when its next sibling is a text node,
    // or is an element without that bit, and lastCharIsWhitespace is false for the builder.
    override fun appendNodeSpace(depth: Int, node: org.jsoup.nodes.VisitableNode?) {
        val builder = target as StringBuilder
        if (node is org.jsoup.nodes.VisitableElement) {
            val element = node
            val next = node.nextSibling()
            if ((element.flags.value and 4) != 0) {
                if (next !is org.jsoup.nodes.VisitableTextNode) {
                    if (next !is org.jsoup.nodes.VisitableElement || (next.flags.value and 4) != 0) {
                        return
                    }
                }
                if (!org.jsoup.nodes.VisitableTextNode.lastCharIsWhitespace(builder)) {
                    builder.append(' ')
                }
            }
        }
    }

    override fun onPacketReceived(packet: com.xiaomi.push.Packet?) {
        val service = target as XMPushService
        service.executeJob(PacketReceivedJob(service, packet))
    }

    override fun getRoot(): View = target as RelativeLayout

    override fun onRefreshMoved(percent: Float, dragging: Boolean) {
        if (dragging) {
            refresh.PullHeader.recordPull(target as refresh.PullHeader, percent)
        }
    }

    override fun onBitmap(bitmap: Bitmap?) = (target as ImageHolder).setImage(bitmap, 3)

    // For kind 7 this runs on the finalizer thread when the object is collected. It sets collected and
    // wakes one waiter under the CollectedFlag monitor; other kinds do nothing.
    protected fun finalize() {
        when (this.kind) {
            7 -> synchronized(target as CollectedFlag) {
                val monitor = target as CollectedFlag
                monitor.collected = true
                (monitor as java.lang.Object).notify()
            }
            else -> {}
        }
    }

    // The layout's own kernel moves the content, header and footer to spinner and updates the
    // pull state while dragging.
    fun moveContent(spinner: Int, dragging: Boolean) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().moveSpinner(spinner, dragging)
    }

    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as widget.ViewHideCallback).onHidden(0)
    }

    // This mirrors notifyReplaced but uses the caller's status code and 2 instead of 1.
    override fun notifyCompleted(requestId: String?, requestNumber: Long, statusCode: Int, customData: Any?, startTime: Long, endTime: Long) {
        val request = target as PendingMediaRequest
        try {
            val status = Status(statusCode)
            request.setResult(MediaRequestResult(status, 2))
        } catch (e: IllegalStateException) {
            val logger = MediaClientLogger.INSTANCE
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted"), e)
        }
        for (listener in request.listeners.list as CopyOnWriteArrayList<MediaRequestListener>) {
            listener.onRequestStatus(requestId, requestNumber, statusCode, startTime, endTime)
        }
    }

    // Searches combinations of the optional features from index onward. Each feature is first
    // tried combined into chosen through plus, then left out, and the first supported result is
    // returned, so combinations that take earlier features are preferred. Each level recurses at
    // most twice, so n remaining features can cost up to 2^n checks.
    fun resolveFeatureGroup(sessionConfig: FeatureSessionConfig, optional: ArrayList<*>, index: Int, chosen: List<*>): Any {
        // Any feature that fails its b check, or a rejection from EventAndFeatureChecks.checkFeatureGroupSupported, yields FeatureGroupUnsupported, which
        // makes the caller fall back to the next combination.
        if (index >= optional.size) {
            val features = sessionConfig.requiredFeatures + chosen
            Logger.d("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + sessionConfig.useCases)
            val cameraInfo = target as androidx.camera.core.impl.InternalCameraInfo
            val featureGroup = ResolvedFeatures(features)
            for (item in features) {
                val feature = item as GroupedFeature
                if (!feature.isSupported(sessionConfig, cameraInfo)) {
                    Logger.d("CameraInfoInternal", "$feature is not supported.")
                    return FeatureGroupUnsupported()
                }
            }
            try {
                kotlin.text.EventAndFeatureChecks.checkFeatureGroupSupported(cameraInfo, sessionConfig, featureGroup)
            } catch (e: IllegalArgumentException) {
                Logger.d("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return FeatureGroupUnsupported()
            } catch (e: CameraUseCaseAdapter.CameraException) {
                Logger.d("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return FeatureGroupUnsupported()
            }
            return FeatureGroupSupported(ResolvedFeatures(features))
        }

        val next = index + 1
        val result =
            resolveFeatureGroup(sessionConfig, optional, next, chosen.plus(optional.get(index)))
        return if (result is FeatureGroupSupported) {
            result
        } else resolveFeatureGroup(sessionConfig, optional, next, chosen)

    }

    fun createOffsetAnimator(spinner: Int): ValueAnimator? {
        val layout = target as SmartRefreshLayout
        return layout.RefreshKernelImpl().animSpinner(spinner)
    }

    // The layout's kernel applies the state when the matching header or footer is enabled and the
    // layout is not opening; otherwise it keeps it as the vice state.
    fun setRefreshState(state: RefreshState) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().setState(state)
    }

    // A nonzero state asks the layout to draw that color behind the header or footer. A component
    // that is neither the header nor the footer is ignored.
    fun setComponentState(component: SimpleComponent, color: Int) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().requestDrawBackgroundFor(component, color)
    }

    override fun onClick(view: View?) {
        val activity = target as MainActivity
        val html = web.PageUrls.join(
            com.chat.base.config.ApiConfig.webBaseUrl,
            "user_agreement.html",
        )

        activity.showWebView(html)
    }

    fun setCastActive(active: Boolean) {
        val controller = target as MediaUiController
        if (active) {
            // Nothing happens when active is false. controller.progress.seekableRangeStart() runs once for each item.
            for (item in controller.uiControllers as HashSet<com.google.android.gms.internal.cast.ExpandedUiController>) {
                controller.progress.seekableRangeStart()
                item.refresh()
            }
        }
    }

    // The same content is sent to every chosen channel, each with its own receipt setting. A null
    // list or a null channel throws.
    override fun onResult(list: ArrayList<*>?) {
        for (channel in list as ArrayList<WKChannel?>) {
            val options = WKSendOptions()
            options.setting.receipt = channel!!.receipt
            WKIM.getInstance().msgManager.sendWithOptions(
                target as WKTextContent?,
                channel, options
            )
        }
    }

    override fun onFail(code: Int, msg: String?) {
        when (kind) {
            // The code is narrowed to Short, so values outside -32768..32767 wrap; 70000 becomes
            // 4464.
            4 -> {
                (target as Function3<Short, String?, GlobalSearch?, Any?>).invoke(code.toShort(), msg, null)
            }
            22 -> (target as androidx.media3.common.ImageViewerLongPressCallback).onStatus(code, msg)
        }
    }

    override fun onBlobReceived(packet: Blob?) {
        val service = target as XMPushService
        service.executeJob(BlobReceivedJob(service, packet, 0))
    }

    fun onSeek(bar: CastSeekBar) {
        val controller = target as MediaUiController
        val progress = bar.progress
        val e = controller.progress
        // Every ExpandedUiController gets seeking set and is refreshed before the seek.
        for (item in controller.uiControllers as Iterable<com.google.android.gms.internal.cast.ExpandedUiController>) {
            item.seeking = true
            item.refresh()
        }
        val client = controller.getRemoteMediaClient()
        if (client != null && client.hasMediaSession()) {
            // The target position is the bar progress added to e.seekableRangeStart().
            val position = e.seekableRangeStart() + progress
            client.seek(
                MediaSeekOptions.Builder()
                    .setPosition(position)
                    .setIsSeekToInfinite(client.isLiveStream() && e.isAtLiveEdge(position))
                    .build()
            )
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 4 reports success as code 200 with an empty message.
            4 -> {
                (target as Function3<Short, String?, GlobalSearch?, Any?>).invoke(
                    200.toShort(),
                    "",
                    result as GlobalSearch
                )
            }
            22 -> {
                val response = result as CommonResponse
                (target as androidx.media3.common.ImageViewerLongPressCallback).onStatus(response.status, response.msg)

            }
            else -> {
                val authInfo = result as AuthInfo
                val listener = (target as MessageHandler).delegate as AppInfoClickListener
                val json = JSONObject()
                try {
                    json.put("code", authInfo.authcode)
                } catch (e: JSONException) {
                    // JSONException is rethrown unchecked.
                    throw RuntimeException(e)
                }
                listener.callback.respond(json.toString())
                val prompt = listener.prompt
                // dismissAction is cleared before dismiss.
                prompt.dismissAction = null
                prompt.dismiss()
            }

        }

    }

    override fun onRecordSelected(record: picker.PickedRecord?) {
        val activity = target as MessageRecordActivity
        // page is incremented before loadData() runs.
        activity.page += 1
        activity.loadData()
    }

    override fun onTick(record: picker.PickedRecord?) {

    }

}
