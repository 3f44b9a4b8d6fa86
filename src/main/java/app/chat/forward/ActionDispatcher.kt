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
class ActionDispatcher(@JvmField var target: Any?, val kind: Int) : z0_2, l5.m_2, l4.h_2, f2_2, cg.u_2, u7.m_2, qc.d_2, r7.a, p4.j0_2, HasRootView,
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

    constructor(uri: Uri, description: ClipDescription, uri1: Uri) : this(null, 9) {
        // Kind 9 chooses p1.f_2 on API 25 and above, and z3_2 below that.
        target = if (Build.VERSION.SDK_INT >= 25) {
            p1.f_2(uri, description, uri1)
        } else {
            z3_2(uri, false, description, uri1)
        }
    }

    // The result is set with status 2103. If it was already set, the IllegalStateException is only
    // logged, so listeners are still notified.
    override fun notifyReplaced(s: String?, l: Long, l1: Long, l2: Long) {
        val b1 = target as q7.w_2
        try {
            val status = Status(2103)
            b1.e(q7.u_2(status, 1))
        } catch (e: IllegalStateException) {
            val logger = q7.k_2.l
            Log.e(logger.a, logger.d("Result already set when calling onRequestReplaced"), e)
        }
        // The CopyOnWriteArrayList is iterated as a snapshot, so listeners may be added or removed
        // during callbacks.
        for (g1 in b1.n.i as CopyOnWriteArrayList<q7.g>) {
            g1.zza(s, l, 2103, l1, l2)
        }
    }

    private fun logError(i: Int, s: String) {}

    // Text nodes are appended directly. A space goes before an i_2 element only when the builder
    // is non-empty, the element has bit 4 of d.d set or is "br", and u_2.U is false for the
    // builder.
    override fun appendNodeText(depth: Int, node: org.jsoup.nodes.n_2?) {
        val b1 = target as StringBuilder
        if (node is org.jsoup.nodes.u_2) {
            org.jsoup.nodes.i_2.S(b1, node)
        } else if (node is org.jsoup.nodes.i_2) {
            val element = node
            if (b1.length > 0 && ((element.d.d and 4) != 0 || element.C("br")) && !org.jsoup.nodes.u_2.U(
                    b1,
                )
            ) {
                b1.append(' ')
            }
        }
    }

    // Marshals the nullable Parcelable as a 0 or 1 flag followed by its data. It must be written
    // after the interface token, in this order.
    override fun accept(o1: Any?, o2: Any?) {
        val client = o1 as y7.c_2
        val completion = o2 as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val a1 = client.o() as y7.a
        val b1: Parcelable? = target as com.google.android.gms.common.internal.j_2?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(a1.g)
        val a2 = h8.a.a
        if (b1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            b1.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply is read. Completion is signalled with
            // null without waiting for the remote side.
            a1.b.transact(1, parcel, null, 1)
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
        val a1 = UiKitManagerHolder.instance
        val f1 = a1.pendingListener
        if (f1 != null) {
            ((f1 as com.chat.base.common.CallbackDispatcher).target as ResultListener).onResult(list)
            a1.pendingListener = null
        }
        (target as ChooseChatActivity).finish()
    }

    // A space is added after an i_2 element with bit 4 set only when its next node E() is a u_2,
    // or is an i_2 without that bit, and u_2.U is false for the builder.
    override fun appendNodeSpace(depth: Int, node: org.jsoup.nodes.n_2?) {
        val b1 = target as StringBuilder
        if (node is org.jsoup.nodes.i_2) {
            val element = node
            val next = node.E()
            if ((element.d.d and 4) != 0) {
                if (next !is org.jsoup.nodes.u_2) {
                    if (next !is org.jsoup.nodes.i_2 || (next.d.d and 4) != 0) {
                        return
                    }
                }
                if (!org.jsoup.nodes.u_2.U(b1)) {
                    b1.append(' ')
                }
            }
        }
    }

    override fun d(packet: com.xiaomi.push.n2_2?) {
        val b1 = target as XMPushService
        b1.n(nd.h_2(b1, packet))
    }

    override fun getRoot(): View = target as RelativeLayout

    override fun onRefreshMoved(f1: Float, z1: Boolean) {
        if (z1) {
            m5.b0_2.a(target as m5.b0_2, f1)
        }
    }

    override fun onBitmap(bitmap: Bitmap?) = (target as r7.h_2).e(bitmap, 3)

    // For kind 7 this runs on the finalizer thread when the object is collected. It sets e and
    // wakes one waiter under the u0_2 monitor; other kinds do nothing.
    protected fun finalize() {
        when (this.kind) {
            7 -> synchronized(target as u0_2) {
                val b1 = target as u0_2
                b1.e = true
                (b1 as java.lang.Object).notify()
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
            view.visibility = 8
        }
        (target as n9.f_2).a(0)
    }

    // This mirrors notifyReplaced but uses the caller's status code and 2 instead of 1.
    override fun notifyCompleted(s: String?, l: Long, i: Int, o1: Any?, l1: Long, l2: Long) {
        val b1 = target as q7.w_2
        try {
            val status = Status(i)
            b1.e(q7.u_2(status, 2))
        } catch (e: IllegalStateException) {
            val logger = q7.k_2.l
            Log.e(logger.a, logger.d("Result already set when calling onRequestCompleted"), e)
        }
        for (g1 in b1.n.i as CopyOnWriteArrayList<q7.g>) {
            g1.zza(s, l, i, l1, l2)
        }
    }

    // Searches combinations of the features in list from index i onward. Each feature is first
    // tried combined into list1 through o_2.Y, then left out, and the first supported result is
    // returned, so combinations that take earlier features are preferred. Each level recurses at
    // most twice, so n remaining features can cost up to 2^n checks.
    fun resolveFeatureGroup(l1: l1_2, list: ArrayList<*>, i: Int, list1: List<*>): Any {
        // Any feature that fails its b check, or a rejection from q_2.q, yields FeatureGroupUnsupported, which
        // makes the caller fall back to the next combination.
        if (i >= list.size) {
            val features = l1.c + list1
            m1_2.a("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + l1.e)
            val cameraInfo = target as androidx.camera.core.impl.z_2
            val featureGroup = ResolvedFeatureGroup(features)
            for (item in features) {
                val feature = item as GroupableFeature
                if (!feature.b(l1, cameraInfo)) {
                    m1_2.a("CameraInfoInternal", "$feature is not supported.")
                    return FeatureGroupUnsupported()
                }
            }
            try {
                kotlin.text.q_2.q(cameraInfo, l1, featureGroup)
            } catch (e: IllegalArgumentException) {
                m1_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return FeatureGroupUnsupported()
            } catch (e: CameraUseCaseAdapter.CameraException) {
                m1_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return FeatureGroupUnsupported()
            }
            return FeatureGroupSupported(ResolvedFeatureGroup(features))
        }

        val i2 = i + 1
        val result =
            resolveFeatureGroup(l1, list, i2, kotlin.collections.o_2.Y(list1, list.get(i)))
        return if (result is FeatureGroupSupported) {
            result
        } else resolveFeatureGroup(l1, list, i2, list1)

    }

    fun createOffsetAnimator(i: Int): ValueAnimator? {
        val b1 = target as SmartRefreshLayout
        return b1.RefreshKernelImpl().animSpinner(i)
    }

    // The layout's kernel applies the state when the matching header or footer is enabled and the
    // layout is not opening; otherwise it keeps it as the vice state.
    fun setRefreshState(state: RefreshState) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().setState(state)
    }

    // A nonzero state asks the layout to draw that color behind the header or footer. A component
    // that is neither the header nor the footer is ignored.
    fun setComponentState(component: SimpleComponent, i: Int) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().requestDrawBackgroundFor(component, i)
    }

    override fun onClick(view: View?) {
        val b1 = target as MainActivity
        val html = a0.l_2.i(
            com.chat.base.config.ApiConfig.webBaseUrl,
            "user_agreement.html",
        )

        b1.showWebView(html)
    }

    fun setCastActive(z1: Boolean) {
        val b1 = target as s7.b_2
        if (z1) {
            // Nothing happens when z1 is false. b1.e.e() runs once for each item.
            for (item in b1.d as HashSet<com.google.android.gms.internal.cast.f0_2>) {
                b1.e.e()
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

    override fun onFail(i: Int, s: String?) {
        when (kind) {
            // The code is narrowed to Short, so values outside -32768..32767 wrap; 70000 becomes
            // 4464.
            4 -> {
                (target as Function3<Short, String?, GlobalSearch?, Any?>).invoke(i.toShort(), s, null)
            }
            22 -> (target as androidx.media3.common.ImageViewerLongPressCallback).onStatus(i, s)
        }
    }

    override fun a(x1_2: x1_2?) {
        val b1 = target as XMPushService
        b1.n(nd.d_2(b1, x1_2, 0))
    }

    fun onSeek(bar: CastSeekBar) {
        val b1 = target as s7.b_2
        val progress = bar.progress
        val e = b1.e
        // Every f0_2 gets b set and is refreshed before the seek.
        for (item in b1.d as Iterable<com.google.android.gms.internal.cast.f0_2>) {
            item.b = true
            item.e()
        }
        val client = b1.h()
        if (client != null && client.i()) {
            // The target position is the bar progress added to e.e().
            val l = e.e() + progress
            client.v(
                com.google.android.gms.cast.t_2(
                    l,
                    client.k() && e.l(l)
                )
            )
        }
    }

    override fun onSuccess(o1: Any?) {
        when (kind) {
            // Kind 4 reports success as code 200 with an empty message.
            4 -> {
                (target as Function3<Short, String?, GlobalSearch?, Any?>).invoke(
                    200.toShort(),
                    "",
                    o1 as GlobalSearch
                )
            }
            22 -> {
                val response = o1 as CommonResponse
                (target as androidx.media3.common.ImageViewerLongPressCallback).onStatus(response.status, response.msg)

            }
            else -> {
                val s = o1 as AuthInfo
                val b1 = (target as MessageHandler).delegate as AppInfoClickListener
                val obj = JSONObject()
                try {
                    obj.put("code", s.authcode)
                } catch (e: JSONException) {
                    // JSONException is rethrown unchecked.
                    throw RuntimeException(e)
                }
                b1.callback.respond(obj.toString())
                val c1 = b1.holder
                // M is cleared before dismiss.
                c1.M = null
                c1.dismiss()
            }

        }

    }

    override fun onRecordSelected(d_2: nc.d_2?) {
        val b1 = target as MessageRecordActivity
        // page is incremented before loadData() runs.
        b1.page += 1
        b1.loadData()
    }

    override fun onTick(d_2: nc.d_2?) {

    }

}
