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
import camera.feature.FeatureTypeInternal
import camera.feature.GroupableFeature
import camera.resolution.FeatureDependencyMissing
import camera.resolution.FeatureGroupSupported
import camera.resolution.FeatureGroupUnsupported
import camera.usecase.ResolvedFeatureGroup
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.l1_2
import androidx.camera.core.m1_2
import androidx.camera.core.n2_2
import androidx.camera.core.UseCase
import camera.usecase.useCaseTypeOf

import com.chat.base.entity.AuthInfo
import com.chat.base.entity.GlobalSearch
import com.chat.base.net.entity.CommonResponse
import com.chat.uikit.chat.ChooseChatActivity
import com.chat.uikit.chat.search.MessageRecordActivity
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.common.api.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.test.demo2.MainActivity
import com.xiaomi.push.f2_2
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.x1_2
import com.xiaomi.push.z3_2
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

import app.chat.menu.u0_2

import org.json.JSONException
import org.json.JSONObject

import p4.z0_2

/**
 * Dispatches callbacks of several interfaces to [target]; [kind] selects the behaviour where they differ.
 */
class ActionDispatcher(@JvmField var target: Any?, val kind: Int) : z0_2, l5.m_2, l4.h_2, f2_2, app.select.NodeTextVisitor, u7.m_2, qc.d_2, r7.a, p4.j0_2, HasRootView,
    ResultListener, w7.l_2<Any?, Any?>, RequestResultListener, View.OnClickListener
{
    companion object {

        @JvmStatic
        fun findMissingDependency(feature: GroupableFeature, list: List<*>): FeatureDependencyMissing? {
            val isAxisOnlyExtension = list.any { (it as? UseCase)?.useCaseTypeOf() == UseCaseType.IMAGE_CAPTURE }
            val isPreviewStabilizationOrFpsEnabled =
                list.any { (it as? UseCase)?.useCaseTypeOf() == UseCaseType.PREVIEW || c0.f_2.A(it) }
            // The when has no else branch, so every FeatureTypeInternal constant must be handled
            // here. It returns null when there is no conflict.
            return when (feature.a()) {
                FeatureTypeInternal.IMAGE_FORMAT -> {
                    // IMAGE_FORMAT conflicts with IMAGE_CAPTURE unless some use case in the list
                    // is an image capture.
                    if (isAxisOnlyExtension) {
                        null
                    } else {
                        FeatureDependencyMissing(UseCaseType.IMAGE_CAPTURE.toString(), feature)
                    }
                }
                FeatureTypeInternal.DYNAMIC_RANGE,
                FeatureTypeInternal.FPS_RANGE,
                FeatureTypeInternal.VIDEO_STABILIZATION -> {
                    // These features conflict with PREVIEW or VIDEO_CAPTURE unless some use case
                    // is a preview or passes c0.f_2.A.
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
        // Kind 9 chooses p1.f_2 on API 25 and above, and z3_2 below that.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            p1.f_2(contentUri, description, linkUri)
        } else {
            z3_2(contentUri, false, description, linkUri)
        }
    }

    // The result is set with status 2103. If it was already set, the IllegalStateException is only
    // logged, so listeners are still notified.
    override fun notifyReplaced(requestId: String?, requestNumber: Long, startTime: Long, endTime: Long) {
        val request = target as q7.w_2
        try {
            val status = Status(2103)
            request.e(q7.u_2(status, 1))
        } catch (e: IllegalStateException) {
            val logger = q7.k_2.l
            Log.e(logger.a, logger.d("Result already set when calling onRequestReplaced"), e)
        }
        // The CopyOnWriteArrayList is iterated as a snapshot, so listeners may be added or removed
        // during callbacks.
        for (listener in request.n.i as CopyOnWriteArrayList<q7.g>) {
            listener.zza(requestId, requestNumber, 2103, startTime, endTime)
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
    override fun accept(remoteClient: Any?, completionSource: Any?) {
        val client = remoteClient as y7.c_2
        val completion = completionSource as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val service = client.o() as y7.a
        val request: Parcelable? = target as com.google.android.gms.common.internal.j_2?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.g)
        val a2 = h8.a.a
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply is read. Completion is signalled with
            // null without waiting for the remote side.
            service.b.transact(1, parcel, null, 1)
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

    override fun d(packet: com.xiaomi.push.n2_2?) {
        val service = target as XMPushService
        service.n(nd.h_2(service, packet))
    }

    override fun getRoot(): View = target as RelativeLayout

    override fun onRefreshMoved(percent: Float, dragging: Boolean) {
        if (dragging) {
            m5.b0_2.a(target as m5.b0_2, percent)
        }
    }

    override fun onBitmap(bitmap: Bitmap?) = (target as r7.h_2).e(bitmap, 3)

    // For kind 7 this runs on the finalizer thread when the object is collected. It sets e and
    // wakes one waiter under the u0_2 monitor; other kinds do nothing.
    protected fun finalize() {
        when (this.kind) {
            7 -> synchronized(target as u0_2) {
                val monitor = target as u0_2
                monitor.e = true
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
        (target as n9.f_2).a(0)
    }

    // This mirrors notifyReplaced but uses the caller's status code and 2 instead of 1.
    override fun notifyCompleted(requestId: String?, requestNumber: Long, statusCode: Int, customData: Any?, startTime: Long, endTime: Long) {
        val request = target as q7.w_2
        try {
            val status = Status(statusCode)
            request.e(q7.u_2(status, 2))
        } catch (e: IllegalStateException) {
            val logger = q7.k_2.l
            Log.e(logger.a, logger.d("Result already set when calling onRequestCompleted"), e)
        }
        for (listener in request.n.i as CopyOnWriteArrayList<q7.g>) {
            listener.zza(requestId, requestNumber, statusCode, startTime, endTime)
        }
    }

    // Searches combinations of the optional features from index onward. Each feature is first
    // tried combined into chosen through o_2.Y, then left out, and the first supported result is
    // returned, so combinations that take earlier features are preferred. Each level recurses at
    // most twice, so n remaining features can cost up to 2^n checks.
    fun resolveFeatureGroup(sessionConfig: l1_2, optional: ArrayList<*>, index: Int, chosen: List<*>): Any {
        // Any feature that fails its b check, or a rejection from q_2.q, yields FeatureGroupUnsupported, which
        // makes the caller fall back to the next combination.
        if (index >= optional.size) {
            val features = sessionConfig.c + chosen
            m1_2.a("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + sessionConfig.e)
            val cameraInfo = target as androidx.camera.core.impl.z_2
            val featureGroup = ResolvedFeatureGroup(features)
            for (item in features) {
                val feature = item as GroupableFeature
                if (!feature.b(sessionConfig, cameraInfo)) {
                    m1_2.a("CameraInfoInternal", "$feature is not supported.")
                    return FeatureGroupUnsupported()
                }
            }
            try {
                kotlin.text.q_2.q(cameraInfo, sessionConfig, featureGroup)
            } catch (e: IllegalArgumentException) {
                m1_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return FeatureGroupUnsupported()
            } catch (e: CameraUseCaseAdapter.CameraException) {
                m1_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return FeatureGroupUnsupported()
            }
            return FeatureGroupSupported(ResolvedFeatureGroup(features))
        }

        val next = index + 1
        val result =
            resolveFeatureGroup(sessionConfig, optional, next, kotlin.collections.o_2.Y(chosen, optional.get(index)))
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
        val html = a0.l_2.i(
            com.chat.base.config.ApiConfig.webBaseUrl,
            "user_agreement.html",
        )

        activity.showWebView(html)
    }

    fun setCastActive(active: Boolean) {
        val controller = target as s7.b_2
        if (active) {
            // Nothing happens when active is false. controller.e.e() runs once for each item.
            for (item in controller.d as HashSet<com.google.android.gms.internal.cast.f0_2>) {
                controller.e.e()
                item.e()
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

    override fun a(packet: x1_2?) {
        val service = target as XMPushService
        service.n(nd.d_2(service, packet, 0))
    }

    fun onSeek(bar: CastSeekBar) {
        val controller = target as s7.b_2
        val progress = bar.progress
        val e = controller.e
        // Every f0_2 gets b set and is refreshed before the seek.
        for (item in controller.d as Iterable<com.google.android.gms.internal.cast.f0_2>) {
            item.b = true
            item.e()
        }
        val client = controller.h()
        if (client != null && client.i()) {
            // The target position is the bar progress added to e.e().
            val position = e.e() + progress
            client.v(
                com.google.android.gms.cast.t_2(
                    position,
                    client.k() && e.l(position)
                )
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

    override fun onRecordSelected(record: nc.d_2?) {
        val activity = target as MessageRecordActivity
        // page is incremented before loadData() runs.
        activity.page += 1
        activity.loadData()
    }

    override fun onTick(record: nc.d_2?) {

    }

}
