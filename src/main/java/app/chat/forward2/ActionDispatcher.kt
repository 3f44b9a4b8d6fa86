package app.chat.forward2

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

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.b1_2
import androidx.camera.core.featuregroup.impl.UseCaseType
import camera.feature.FeatureTypeInternal
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.l1_2
import androidx.camera.core.m1_2
import androidx.camera.core.n2_2
import androidx.camera.core.t1_2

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

import app.binding.base.HasRootView
import app.chat.forward.ResultListener
import requests.RequestResultListener

import app.chat.menu.u0_2

import org.json.JSONException
import org.json.JSONObject

import p4.z0_2

/**
 * Dispatches callbacks of several interfaces to [target]; [kind] selects the behaviour where they differ.
 */
class ActionDispatcher(var target: Any?, val kind: Int) : z0_2, l5.m_2, l4.h_2, f2_2, cg.u_2, u7.m_2, qc.d_2, r7.a, p4.j0_2, HasRootView,
    ResultListener, w7.l_2<Any?, Any?>, RequestResultListener, View.OnClickListener
{
    companion object {

        @JvmStatic
        fun resolveFeatureConflict(feature: w.b_2, list: List<n2_2>): z.e_2? {
            val isAxisOnlyExtension = list.any { it is b1_2 }
            val isPreviewStabilizationOrFpsEnabled =
                list.any { it is t1_2 || c0.f_2.A(it) }
            // The when has no else branch, so every FeatureTypeInternal constant must be handled
            // here. It returns null when there is no conflict.
            return when (feature.a()) {
                FeatureTypeInternal.IMAGE_FORMAT -> {
                    // IMAGE_FORMAT conflicts with IMAGE_CAPTURE unless some use case in the list
                    // is a b1_2.
                    if (isAxisOnlyExtension) {
                        null
                    } else {
                        z.e_2(UseCaseType.IMAGE_CAPTURE.toString(), feature)
                    }
                }
                FeatureTypeInternal.DYNAMIC_RANGE,
                FeatureTypeInternal.FPS_RANGE,
                FeatureTypeInternal.VIDEO_STABILIZATION -> {
                    // These features conflict with PREVIEW or VIDEO_CAPTURE unless some use case
                    // is a t1_2 or passes c0.f_2.A.
                    if (isPreviewStabilizationOrFpsEnabled) {
                        null
                    } else {
                        z.e_2(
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
            15 -> r.a.a.d(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            16 -> r.a.a.d(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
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
        val a1 = l5.n_2.a
        val f1 = a1.f
        if (f1 != null) {
            (f1.b as ResultListener).onResult(list)
            a1.f = null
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

    fun moveContent(spinner: Int, dragging: Boolean) {
        val layout = target as SmartRefreshLayout
        val z2 = layout.G
        val z3 = layout.F
        val y0 = layout.y0
        val x0 = layout.x0
        val kernel = layout.F0
        // An unchanged spinner returns early unless the header or footer reports f(), which still
        // needs the update.
        if (layout.b == spinner) {
            val header = layout.A0
            if (header == null || !header.f()) {
                val footer = layout.B0
                if (footer == null || !(footer as SimpleComponent).f()) {
                    return
                }
            }
        }
        val oldSpinner = layout.b
        layout.b = spinner
        if (dragging) {
            val state = layout.H0
            if (state.isDragging || state.isOpening) {
                // A threshold below 10 is a ratio of p0; otherwise it is in pixels. For example,
                // x0 = 1.5 with p0 = 200 gives 300, while x0 = 120 gives 120.
                if (spinner > (if (x0 < 10f) layout.p0 * x0 else x0)) {
                    // An existing ReleaseToTwoLevel state is not replaced by ReleaseToRefresh.
                    if (layout.G0 != RefreshState.ReleaseToTwoLevel) {
                        kernel.setRefreshState(RefreshState.ReleaseToRefresh)
                    }
                } else if (-spinner > (if (y0 < 10f) layout.r0 * y0 else y0) && !layout.T) {
                    kernel.setRefreshState(RefreshState.ReleaseToLoad)
                } else if (spinner < 0 && !layout.T) {
                    kernel.setRefreshState(RefreshState.PullUpToLoad)
                } else if (spinner > 0) {
                    kernel.setRefreshState(RefreshState.PullDownToRefresh)
                }
            }
        }
        val content = layout.C0
        val translateStyle = oc.b_2.d
        if (content != null) {
            var contentSpinner: Int
            var moveNeeded: Boolean
            // A spinner of zero passes both this check and the next one, and the footer branch may
            // then override the header's result.
            if (spinner >= 0) {
                if (layout.o(z3, layout.A0)) {
                    contentSpinner = spinner
                    moveNeeded = true
                } else if (oldSpinner >= 0) {
                    contentSpinner = 0
                    moveNeeded = false
                } else {
                    contentSpinner = 0
                    moveNeeded = true
                }
            } else {
                contentSpinner = 0
                moveNeeded = false
            }
            if (spinner <= 0) {
                if (layout.o(z2, layout.B0)) {
                    contentSpinner = spinner
                    moveNeeded = true
                } else if (oldSpinner > 0) {
                    contentSpinner = 0
                    moveNeeded = true
                }
            }
            if (moveNeeded) {
                layout.C0.d(contentSpinner, layout.s, layout.t)
                if (layout.T && layout.U && layout.H) {
                    val footer = layout.B0
                    // The footer's translation is clamped to zero or more.
                    if (footer != null && footer.getSpinnerStyle() === translateStyle && layout.n(layout.C)) {
                        layout.B0.getView().translationY = Math.max(0, contentSpinner).toFloat()
                    }
                }
                val fixedStyle = oc.b_2.e
                val headerNeedsRedraw =
                    (layout.D && layout.A0 != null && layout.A0.getSpinnerStyle() === fixedStyle) || layout.J0 != 0
                val footerNeedsRedraw =
                    (layout.E && layout.B0 != null && layout.B0.getSpinnerStyle() === fixedStyle) || layout.K0 != 0
                // Redraw only when the side that needs it is, or just was, the one in use.
                if (headerNeedsRedraw && (contentSpinner >= 0 || oldSpinner > 0) ||
                    footerNeedsRedraw && (contentSpinner <= 0 || oldSpinner < 0)
                ) {
                    layout.invalidate()
                }
            }
        }
        if ((spinner >= 0 || oldSpinner > 0) && layout.A0 != null) {
            val offset = Math.max(spinner, 0)
            val p0 = layout.p0
            val v0 = layout.v0
            val maxDragHeight = (if (v0 < 10f) v0 * p0 else v0).toInt()
            // percent is the pull offset over the trigger threshold; for example, an offset of 150
            // against a threshold of 300 gives 0.5.
            val percent = offset * 1.0f / (if (x0 < 10f) x0 * p0 else x0)
            if (layout.n(layout.B) || layout.G0 == RefreshState.RefreshFinish && !dragging) {
                if (oldSpinner != layout.b) {
                    if (layout.A0.getSpinnerStyle() === translateStyle) {
                        layout.A0.getView().translationY = layout.b.toFloat()
                        if (layout.J0 != 0 && layout.D0 != null && !layout.o(z3, layout.A0)) {
                            layout.invalidate()
                        }
                    } else if (layout.A0.getSpinnerStyle().c) {
                        val view = layout.A0.getView()
                        val layoutParams = view.layoutParams
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.T0
                        }
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.b - params.bottomMargin - params.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + layout.t0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    layout.A0.h(dragging, percent, offset, p0, maxDragHeight)
                }
                if (dragging && layout.A0.f()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    // A zero width is replaced by 1, so the division never divides by zero.
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.A0.e(percentX, offsetX, width)
                }
            }
        }
        if ((spinner <= 0 || oldSpinner < 0) && layout.B0 != null) {
            // The footer uses the negative side of the spinner, so -80 becomes an offset of 80.
            val offset = -Math.min(spinner, 0)
            val r0 = layout.r0
            val w0 = layout.w0
            val maxDragHeight = (if (w0 < 10f) w0 * r0 else w0).toInt()
            val percent = offset * 1.0f / (if (y0 < 10f) y0 * r0 else y0)
            if (layout.n(layout.C) || layout.G0 == RefreshState.LoadFinish && !dragging) {
                if (oldSpinner != layout.b) {
                    if (layout.B0.getSpinnerStyle() === translateStyle) {
                        layout.B0.getView().translationY = layout.b.toFloat()
                        if (layout.K0 != 0 && layout.D0 != null && !layout.o(z2, layout.B0)) {
                            layout.invalidate()
                        }
                    } else if (layout.B0.getSpinnerStyle().c) {
                        val view = layout.B0.getView()
                        val layoutParams = view.layoutParams
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.T0
                        }
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-layout.b - params.bottomMargin - params.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // The footer is laid out upward from the layout's bottom edge less u0.
                        val bottom = layout.measuredHeight + topMargin - layout.u0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (layout.B0 as SimpleComponent).h(dragging, percent, offset, r0, maxDragHeight)
                }
                if (dragging && (layout.B0 as SimpleComponent).f()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    (layout.B0 as SimpleComponent).e(percentX, offsetX, width)
                }
            }
        }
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
    // tried combined into list1 through o_2.Y, then left out, and the first z.b_2 result is
    // returned, so combinations that take earlier features are preferred. Each level recurses at
    // most twice, so n remaining features can cost up to 2^n checks.
    fun resolveFeatures(l1: l1_2, list: ArrayList<w.b_2>, i: Int, list1: List<w.b_2>): z.f_2 {
        // Any feature that fails its b check, or a rejection from q_2.q, yields z.c_2.a, which
        // makes the caller fall back to the next combination.
        if (i >= list.size) {
            val features = ag.b_2.E(l1.c, list1)
            m1_2.a("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + l1.e)
            val cameraInfo = target as androidx.camera.core.impl.z_2
            val featureGroup = x.c_2(features)
            for (item in features) {
                val feature = item as w.b_2
                if (!feature.b(l1, cameraInfo)) {
                    m1_2.a("CameraInfoInternal", "$feature is not supported.")
                    return z.c_2.a
                }
            }
            try {
                kotlin.text.q_2.q(cameraInfo, l1, featureGroup)
            } catch (e: IllegalArgumentException) {
                m1_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return z.c_2.a
            } catch (e: CameraUseCaseAdapter.CameraException) {
                m1_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return z.c_2.a
            }
            return z.b_2(x.c_2(features))
        }

        val i2 = i + 1
        val result =
            resolveFeatures(l1, list, i2, kotlin.collections.o_2.Y(list1, list.get(i)))
        return if (result is z.b_2) {
            result
        } else resolveFeatures(l1, list, i2, list1)

    }

    fun createOffsetAnimator(i: Int): ValueAnimator? {
        val b1 = target as SmartRefreshLayout
        return b1.g(i, 0, b1.z, b1.f)
    }

    // A state is applied through q only when the matching header or footer is enabled and the
    // current state is not opening. Otherwise it is stored with setViceState.
    fun setRefreshState(state: RefreshState) {
        val layout = target as SmartRefreshLayout
        val update = layout.H
            when (state) {
                // When the state is not None and the spinner is already at 0, None is applied at
                // once. Any nonzero spinner is instead animated back to 0.
                RefreshState.None -> {
                    if (layout.G0 !== RefreshState.None) {
                        if (layout.b == 0) {
                            layout.q(RefreshState.None)
                            return
                        }
                    }
                    if (layout.b != 0) {
                        createOffsetAnimator(0)
                    }
                }
                RefreshState.PullDownToRefresh -> if (!layout.G0.isOpening && layout.n(layout.B)) {
                    layout.q(RefreshState.PullDownToRefresh)
                } else {
                    layout.setViceState(RefreshState.PullDownToRefresh)
                }
                RefreshState.PullUpToLoad -> {
                    if (layout.n(layout.C)) {
                        val state2 = layout.G0
                        // Pull-up also refuses during finishing, and when T, H and U are all set.
                        if (!state2.isOpening && !state2.isFinishing && (!layout.T || !update || !layout.U)) {
                            layout.q(RefreshState.PullUpToLoad)
                            return
                        }
                    }
                    layout.setViceState(RefreshState.PullUpToLoad)
                }
                // A canceled pull is applied and then immediately reset to None through recursion.
                RefreshState.PullDownCanceled -> {
                    if (!layout.G0.isOpening && layout.n(layout.B)) {
                        layout.q(RefreshState.PullDownCanceled)
                        setRefreshState(RefreshState.None)
                    } else {
                        layout.setViceState(RefreshState.PullDownCanceled)
                    }
                }
                // Every path returns, so the loop body runs once.
                RefreshState.PullUpCanceled -> while (true) {
                    if (layout.n(layout.C)) {
                        val state2 = layout.G0
                        if (!state2.isOpening && (!layout.T || !update || !layout.U)) {
                            layout.q(RefreshState.PullUpCanceled)
                            setRefreshState(RefreshState.None)
                            return
                        }
                    }
                    layout.setViceState(RefreshState.PullUpCanceled)
                    return
                }
                RefreshState.ReleaseToRefresh -> if (!layout.G0.isOpening && layout.n(layout.B)) {
                    layout.q(RefreshState.ReleaseToRefresh)
                } else {
                    layout.setViceState(RefreshState.ReleaseToRefresh)
                }
                RefreshState.ReleaseToLoad -> {
                    if (layout.n(layout.C)) {
                        val state2 = layout.G0
                        if (!state2.isOpening && !state2.isFinishing && (!layout.T || !update || !layout.U)) {
                            layout.q(RefreshState.ReleaseToLoad)
                            return
                        }
                    }
                    layout.setViceState(RefreshState.ReleaseToLoad)
                }
                RefreshState.ReleaseToTwoLevel -> if (!layout.G0.isOpening && layout.n(layout.B)) {
                    layout.q(RefreshState.ReleaseToTwoLevel)
                } else {
                    layout.setViceState(RefreshState.ReleaseToTwoLevel)
                }
                RefreshState.RefreshReleased -> if (!layout.G0.isOpening && layout.n(layout.B)) {
                    layout.q(RefreshState.RefreshReleased)
                } else {
                    layout.setViceState(RefreshState.RefreshReleased)
                }
                RefreshState.LoadReleased -> if (!layout.G0.isOpening && layout.n(layout.C)) {
                    layout.q(RefreshState.LoadReleased)
                } else {
                    layout.setViceState(RefreshState.LoadReleased)
                }
                RefreshState.Refreshing -> layout.setStateRefreshing(true)
                RefreshState.Loading -> layout.setStateLoading(true)
                else -> layout.q(state)
            }

    }

    // The Paint is created lazily on the first nonzero state. A component that is neither the
    // header nor the footer is ignored.
    fun setComponentState(component: SimpleComponent, i: Int) {
        val layout = target as SmartRefreshLayout
        if (layout.D0 == null && i != 0) {
            layout.D0 = Paint()
        }
        when (component) {
            layout.A0 -> {
                layout.J0 = i
            }
            layout.B0 -> {
                layout.K0 = i
            }
        }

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
                (target as wd.q_2).invoke(i.toShort(), s, null)
            }
            22 -> (target as androidx.media3.common.g).e(i, s)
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
                (target as wd.q_2).invoke(
                    200.toShort(),
                    "",
                    o1 as GlobalSearch
                )
            }
            22 -> {
                val response = o1 as CommonResponse
                (target as androidx.media3.common.g).e(response.status, response.msg)

            }
            else -> {
                val s = o1 as AuthInfo
                val b1 = (target as nd.v_2).b as x3.g
                val obj = JSONObject()
                try {
                    obj.put("code", s.authcode)
                } catch (e: JSONException) {
                    // JSONException is rethrown unchecked.
                    throw RuntimeException(e)
                }
                b1.b.a(obj.toString())
                val c1 = b1.c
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
