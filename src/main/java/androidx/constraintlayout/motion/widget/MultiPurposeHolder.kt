package androidx.constraintlayout.motion.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.MediaStore
import android.service.media.MediaBrowserService
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.m1_2
import androidx.media.MediaBrowserServiceCompat
import app.chat.adapter.AssetEntry
import app.chat.adapter.BitmapCache
import app.chat.adapter.TaggedText
import app.click.ActionClickListener
import app.dispatch.CallbackWrapper
import app.dispatch.StringBuildHelpers
import app.util.CommonUtils
import auth.AuthManager
import backends.BackendRegistry
import callbacks.DispatchCallback
import cn.txjdsk.tongxin.R
import com.canhub.cropper.CropImageActivity
import com.chat.login.ui.WKRegisterActivity
import com.google.android.gms.internal.cast.b2_2
import com.google.android.gms.internal.cast.d2_2
import com.google.android.gms.internal.cast.i3
import com.google.android.gms.internal.cast.l2_2
import com.google.android.gms.internal.cast.o4_2
import com.google.android.gms.internal.cast.t1_2
import com.google.android.gms.internal.cast.u0_2
import com.google.android.gms.internal.cast.v1_2
import com.google.android.gms.internal.cast.w6_2
import com.google.android.gms.internal.cast.x1_2
import com.google.android.gms.internal.cast.x6_2
import com.google.android.gms.internal.cast.z1_2
import com.telraren.sdk.Callback
import com.telraren.sdk.MfaError
import com.telraren.sdk.RegisterResult
import com.xiaomi.push.z3_2
import descriptors.AnnotationDescriptor
import androidx.appcompat.app.AlertDialog
import dual.OutConfigPair
import app.util.getErrorMessage
import futures.CallbackRunnable
import futures.FutureUtils
import imageload.BitmapFetchTask
import com.google.android.gms.cast.framework.media.ImageHints
import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementLevel
import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementVersionKind
import kotlin.reflect.jvm.internal.impl.km.m0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import media.BrowserServiceProxy
import persistence.EventStore
import processing.DualProcessor
import processing.LinkSurfaceFunction
import processing.OutputEdge
import register.RegisterCallback
import com.google.android.material.circularreveal.CircularRevealHelper.Delegate as RevealWidget
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo as RevealState
import runtime.ContextBuilders
import com.google.android.datatransport.runtime.EncodedPayload
import runtime.EventBuilder
import runtime.TransportContext
import runtime.TransportRuntime
import scheduling.ExecutorScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as Guard
import threading.MainExecutors
import threading.Threads
import com.google.android.datatransport.Encoding
import transport.Event
import transport.Transformer
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import javax.inject.Provider

/**
 * kind records which constructor filled the fields, and each kind gives second, first, third, fourth and fifth a
 * different meaning. Every method casts fields to the types of one kind, so calling it on an
 * instance of another kind throws ClassCastException.
 */
class MultiPurposeHolder : Callback<Any>, com.google.android.datatransport.runtime.dagger.internal.b_2<Any>, p_2,
    processing.ProcessorOwner {
    @JvmField
    var kind: Int = 0
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fifth: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var fourth: Any? = null

    // 3
    constructor(logger: u0_2?, castOptions: com.google.android.gms.internal.cast.d_2?, appId: String?) {
        kind = 3
        first = logger
        second = castOptions
        third = appId
        fifth = o4_2(this)
    }
    // 4
    constructor(client: com.xiaomi.mipush.sdk.g?) {
        kind = 4
        fifth = client
        // The executor has a single thread, so tasks scheduled on it run one at a time.
        first = ScheduledThreadPoolExecutor(1)
        second = ArrayList<Any?>()
        fourth = com.xiaomi.mipush.sdk.k_2(this, 0)
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }
    // 12
    constructor(context: Context?) : this(context, ImageHints(-1, 0, 0))
    // 12
    constructor(context: Context?, hints: ImageHints?) {
        kind = 12
        first = context
        second = hints
        this.cancel()
    }

    constructor(activity: CropImageActivity, listener: com.canhub.cropper.CallbackAdapter?) {
        kind = 2
        first = listener
        second = activity.getString(R.string.pick_image_chooser_title)
        third = listOf("com.google.android.apps.photos", "com.google.android.apps.photosgo", "com.sec.android.gallery3d", "com.oneplus.gallery", "com.miui.gallery")
        // registerForActivityResult must run while the activity is being set up, before it is
        // started, so the launcher is created here.
        fifth = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), CallbackWrapper(this, 17))
    }

    constructor(layout: MotionLayout?) {
        kind = 0
        second = ArrayList<Any?>()
        fourth = ArrayList<Any?>()
        first = layout
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 leaves every field null. toString treats kind, level and version as required and
        // the rest as optional.
        if (kind != 10) {
            second = ArrayList<Any?>()
            third = HashMap<Any?, Any?>()
            fifth = ""
        }
    }
    // 8
    constructor(primaryCamera: androidx.camera.core.impl.a0_2?, secondaryCamera: androidx.camera.core.impl.a0_2?, processor: DualProcessor?) {
        kind = 8
        second = primaryCamera
        third = secondaryCamera
        first = processor
    }

    constructor(widget: RevealWidget) {
        kind = 13
        first = widget as ViewGroup
        val view = widget as View
        second = view as ViewGroup
        // A ViewGroup skips its own drawing by default, and this turns it on.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        third = paint
        // Colour 0 has zero alpha, so no overlay is drawn until setRevealColor sets a visible colour.
        paint.color = Color.TRANSPARENT
    }

    constructor(visitor: com.bumptech.glide.load.engine.MultiPartHolder?, target: com.bumptech.glide.load.engine.MultiPartHolder?, name: kotlin.reflect.jvm.internal.impl.name.g?, elements: ArrayList<*>?) {
        kind = 11
        third = visitor
        this.fourth = target
        fifth = name
        second = elements
        // first aliases third. The delegating overrides below forward to it.
        first = visitor
    }

    constructor(compat: MediaBrowserServiceCompat?) {
        kind = 5
        fifth = compat
        kind = 5
        fourth = compat
        second = ArrayList<Any?>()
    }

    companion object {
        @JvmStatic
        fun logEvent(holder: MultiPurposeHolder, event: x6_2) {
            val type = event.e
            // A type-2 event first flushes the current session through flushSession(), which clears fourth. A
            // fresh session is then built without the b(1) call that currentSession() makes. Other types reuse
            // the open session or lazily create one.
            if (type == 2 && holder.fourth as w6_2? != null) {
                holder.flushSession()
            }
            if (type == 2) {
                holder.fourth = w6_2(holder.first as u0_2?, holder.third as String?)
            } else {
                holder.fourth = holder.currentSession()
            }
            val session = holder.fourth as w6_2
            com.google.android.gms.common.internal.v_2.g(session)
            // The event is stamped with the session's h before it is queued, and flushSession() later
            // subtracts it.
            event.d = session.h
            session.b.add(event)
        }
    }

    fun linkOutput(primaryCamera: androidx.camera.core.impl.a0_2?, secondaryCamera: androidx.camera.core.impl.a0_2?, primaryEdge: OutputEdge, secondaryEdge: OutputEdge, entry: Map.Entry<*, *>) {
        val outputEdge = entry.value as OutputEdge
        m1_2.a("DualSurfaceProcessorNode", "     -> outputEdge = $outputEdge")
        val primarySize = primaryEdge.spec.resolution
        val primaryCrop = (entry.key as OutConfigPair).primary.cropRect
        // The camera is passed on only when the edge carries a camera transform. Otherwise null is
        // used.
        val primaryTransformCamera = if (primaryEdge.hasCameraTransform) primaryCamera else null
        val primaryRotation = (entry.key as OutConfigPair).primary.rotationDegrees
        val primaryMirroring = (entry.key as OutConfigPair).primary.mirroring
        val primaryInfo = androidx.camera.core.h_2(primarySize, primaryCrop, primaryTransformCamera, primaryRotation, primaryMirroring)
        val secondarySize = secondaryEdge.spec.resolution
        val secondaryCrop = (entry.key as OutConfigPair).secondary.cropRect
        val secondaryTransformCamera = if (secondaryEdge.hasCameraTransform) secondaryCamera else null
        val secondaryRotation = (entry.key as OutConfigPair).secondary.rotationDegrees
        val secondaryMirroring = (entry.key as OutConfigPair).secondary.mirroring
        val secondaryInfo = androidx.camera.core.h_2(secondarySize, secondaryCrop, secondaryTransformCamera, secondaryRotation, secondaryMirroring)
        // Only the primary config's format is used, even though both sides get their own transform
        // info.
        val format = (entry.key as OutConfigPair).primary.format
        // Linking is confined to the main thread. The linked flag is checked and then set without
        // locking, and the future's continuation and listener also run on the main executor.
        Threads.checkMainThread()
        outputEdge.checkNotClosed()
        // A second link of the same output edge fails here, before any state is changed.
        androidx.core.util.Preconditions.checkState(!outputEdge.linked, "Consumer can only be linked once.")
        outputEdge.linked = true
        val surface = outputEdge.settableSurface
        val future = FutureUtils.transformAsync(surface.surfaceFuture(), LinkSurfaceFunction(outputEdge, surface, format, primaryInfo, secondaryInfo), MainExecutors.mainThreadExecutor())
        val callback = DispatchCallback(this, outputEdge, 6)
        val executor = MainExecutors.mainThreadExecutor()
        future.addListener(CallbackRunnable(future, callback, 0), executor)
    }

    // Kind 8: the processor the linked outputs go to.
    override fun processor(): DualProcessor = first as DualProcessor

    fun drawReveal(canvas: Canvas) {
        val paint = third as Paint
        val host = first as ViewGroup
        val view: View = second as ViewGroup
        val revealInfo = this.fourth as RevealState?
        if (revealInfo != null && revealInfo.radius != Float.MAX_VALUE) {
            (host as RevealWidget).actualDraw(canvas)
            // A fully transparent overlay colour skips the rect draw.
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        } else {
            (host as RevealWidget).actualDraw(canvas)
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        }
        val drawable = fifth as Drawable?
        if (drawable != null && this.fourth as RevealState? != null) {
            val bounds = drawable.bounds
            // The drawable is centred on the reveal centre. For example, centerX 100 with a bounds
            // width of 40 gives dx 80.
            val dx = (this.fourth as RevealState).centerX - bounds.width() / 2.0f
            val dy = (this.fourth as RevealState).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (fifth as Drawable).draw(canvas)
            // The translation is undone so later drawing on this canvas is not shifted.
            canvas.translate(-dx, -dy)
        }
    }

    fun getEmojiDrawable(context: Context, s: String?): BitmapDrawable? {
        val entry = (third as HashMap<String?, AssetEntry?>)[s] ?: return null
        val path = entry.path
        var bitmap = (this.fourth as BitmapCache).get(path) as Bitmap?
        if (bitmap == null) {
            var decoded: Bitmap? = null
            var stream: InputStream? = null
            try {
                val resources = context.resources
                val options = BitmapFactory.Options()
                // BitmapFactory scales the decoded asset by inTargetDensity / inDensity. For
                // example, a 480 dpi screen gives a 2x scale, and 120 dpi gives 0.5x.
                options.inDensity = DisplayMetrics.DENSITY_HIGH
                options.inScreenDensity = resources.displayMetrics.densityDpi
                options.inTargetDensity = resources.displayMetrics.densityDpi
                stream = context.assets.open(path)
                decoded = BitmapFactory.decodeStream(stream, Rect(), options)
                // Only successful decodes are cached. A failed decode is retried on the next call.
                if (decoded != null) {
                    (this.fourth as BitmapCache).put(path, decoded)
                }
            } catch (ex: Exception) {
                decoded = null
            } finally {
                // The stream is closed on both success and failure. A close error is printed and
                // ignored.
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
            }
            bitmap = decoded
        }
        // A decode failure still returns a drawable, one with a null bitmap. Only an unknown name
        // returns null.
        return BitmapDrawable(context.resources, bitmap)
    }

    fun findEmojis(s: String?): ArrayList<TaggedText> {
        val list = ArrayList<TaggedText>()
        val entries = second as ArrayList<AssetEntry>
        val size = entries.size
        for (i in 0 until size) {
            // Entries whose name contains "color" are always skipped.
            if (!entries[i].name.contains("color")) {
                var hasDup = false
                // Keys are deduplicated, and the first entry with a given key wins.
                for (text in list) {
                    if (text.text == entries[i].key) {
                        hasDup = true
                        break
                    }
                }
                // s is only dereferenced for a non-duplicate entry, so a null s throws only when
                // such an entry exists. An empty s matches every name.
                if (!hasDup && entries[i].name.startsWith(s!!)) {
                    list.add(TaggedText(entries[i].name, entries[i].key, entries[i].path))
                }
            }
        }
        return list
    }

    fun galleryIntents(pm: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        val pickIntent: Intent
        if (action == Intent.ACTION_GET_CONTENT) {
            pickIntent = Intent(action)
        } else {
            pickIntent = Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        pickIntent.type = "image/*"
        val galleries: List<ResolveInfo>
        // From API 33 the ResolveInfoFlags overload is used, and older releases take the int
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleries = pm.queryIntentActivities(pickIntent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            galleries = pm.queryIntentActivities(pickIntent, 0)
        }
        for (res in galleries) {
            // Each resolved activity gets its own explicit copy of the base intent.
            val intent = Intent(pickIntent)
            val activityInfo = res.activityInfo
            intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            intents.add(intent)
        }
        // Preferred gallery apps are moved to the front, in the order of the list
        val priorityGalleries = ArrayList<Intent>()
        for (galleryPackage in third as List<String>) {
            // Only the first intent for each preferred package is promoted. Further activities of
            // that package keep their place.
            val match = intents.firstOrNull { it.getPackage() == galleryPackage }
            if (match != null) {
                intents.remove(match)
                priorityGalleries.add(match)
            }
        }
        // Promoted intents keep the order of the preference list third and come before all others.
        intents.addAll(0, priorityGalleries)
        return intents
    }

    fun getRevealInfo(): RevealState? {
        val state = this.fourth as RevealState?
        if (state == null) {
            return null
        }
        // A copy is returned, so callers cannot change the stored state. A fully revealed state is
        // reported with the real radius to the farthest corner instead of Float.MAX_VALUE.
        val copy = RevealState(state)
        if (copy.radius == Float.MAX_VALUE) {
            val x = copy.centerX
            val y = copy.centerY
            val vg = second as ViewGroup
            copy.radius = CommonUtils.maxDistanceToCorners(x, y, vg.width.toFloat(), vg.height.toFloat())
        }
        return copy
    }

    fun isOpaque(): Boolean {
        // True only when the content is opaque and no partial reveal clip is active.
        if ((first as RevealWidget).actualIsOpaque()) {
            val state = this.fourth as RevealState?
            if (state == null || state.radius == Float.MAX_VALUE) {
                return true
            }
        }
        return false
    }

    /**
     * Each call pulls fresh instances from the providers and builds a new ExecutorScheduler.
     */
    override fun get(): Any {
        return ExecutorScheduler(
            (first as Provider<*>).get() as Executor,
            (second as Provider<*>).get() as BackendRegistry,
            (third as z3_2).get() as com.google.common.reflect.x_2,
            (this.fourth as Provider<*>).get() as EventStore,
            (fifth as Provider<*>).get() as Guard
        )
    }

    fun createBrowserService() {
        // The proxy is stored before onCreate is called.
        val service: MediaBrowserService = BrowserServiceProxy(this, fifth as MediaBrowserServiceCompat?)
        first = service
        service.onCreate()
    }

    fun send(event: Event) {
        val scheduleCallback = com.google.firebase.c_2(18)
        val runtime = fifth as TransportRuntime
        val context = first as TransportContext
        val transportName = second as String?
        val transformer = this.fourth as Transformer
        val encoding = third as Encoding?
        val scheduler = runtime.scheduler
        val priority = event.priority
        val builder = ContextBuilders.builder()
        val backendName = context.backendName
        // A null backend name or priority fails fast with NullPointerException before anything is
        // scheduled.
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        builder.backendName = backendName
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        builder.priority = priority
        builder.extras = context.extras
        val transportContext = builder.build()
        val eventBuilder = EventBuilder()
        eventBuilder.metadata = HashMap()
        // Both timestamps come from the runtime's clocks at the moment the event is sent.
        eventBuilder.eventTime = runtime.wallClock.time()
        eventBuilder.uptime = runtime.uptimeClock.time()
        eventBuilder.transportName = transportName
        // The payload is converted to bytes on the calling thread. Scheduling then happens on the
        // scheduler's executor.
        eventBuilder.payload = EncodedPayload(encoding!!, transformer.apply(event.payload) as ByteArray)
        eventBuilder.code = event.code
        val transportEvent = eventBuilder.build()
        // This assumes the runtime's scheduler is an ExecutorScheduler.
        val executorScheduler = scheduler as ExecutorScheduler
        executorScheduler.executor.execute(androidx.camera.camera2.internal.compat.DeferredAction(executorScheduler, transportContext, scheduleCallback, transportEvent))
    }

    fun setRevealDrawable(drawable: Drawable?) {
        fifth = drawable
        (second as ViewGroup).invalidate()
    }

    fun setRevealColor(color: Int) {
        (third as Paint).color = color
        (second as ViewGroup).invalidate()
    }

    override fun l() {
        (third as com.bumptech.glide.load.engine.MultiPartHolder).visitEnd()
        val target = this.fourth as com.bumptech.glide.load.engine.MultiPartHolder
        val name = fifth as kotlin.reflect.jvm.internal.impl.name.g?
        val value = kotlin.reflect.jvm.internal.impl.resolve.constants.a(kotlin.collections.o_2.b0(second as ArrayList<*>) as AnnotationDescriptor)
        (target.arguments as HashMap<Any?, Any?>).put(name, value)
    }

    override fun o(name: kotlin.reflect.jvm.internal.impl.name.g?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2?) {
        (first as com.bumptech.glide.load.engine.MultiPartHolder).visit(name, value)
    }

    override fun m(classId: kotlin.reflect.jvm.internal.impl.name.b_2?, name: kotlin.reflect.jvm.internal.impl.name.g?): p_2? {
        return (first as com.bumptech.glide.load.engine.MultiPartHolder).visitAnnotation(classId, name)
    }

    override fun n(name: kotlin.reflect.jvm.internal.impl.name.g?, enumClassId: kotlin.reflect.jvm.internal.impl.name.b_2?, enumEntryName: kotlin.reflect.jvm.internal.impl.name.g?) {
        (first as com.bumptech.glide.load.engine.MultiPartHolder).visitEnum(name, enumClassId, enumEntryName)
    }

    override fun p(name: kotlin.reflect.jvm.internal.impl.name.g?, value: Any?) {
        (first as com.bumptech.glide.load.engine.MultiPartHolder).visitClassLiteral(name, value)
    }

    override fun r(name: kotlin.reflect.jvm.internal.impl.name.g?): kotlin.reflect.jvm.internal.impl.load.kotlin.q_2? {
        return (first as com.bumptech.glide.load.engine.MultiPartHolder).visitArray(name)
    }

    fun setRevealInfo(value: RevealState?) {
        val vg = second as ViewGroup
        if (value == null) {
            this.fourth = null
        } else {
            val current = this.fourth as RevealState?
            if (current == null) {
                // The caller's object is never retained. Values are copied into a new or the
                // existing state.
                this.fourth = RevealState(value)
            } else {
                current.centerX = value.centerX
                current.centerY = value.centerY
                current.radius = value.radius
            }
            // A radius reaching the farthest corner is stored as Float.MAX_VALUE (fully revealed)
            if (value.radius + 0.0001f >= CommonUtils.maxDistanceToCorners(value.centerX, value.centerY, vg.width.toFloat(), vg.height.toFloat())) {
                (this.fourth as RevealState).radius = Float.MAX_VALUE
            }
        }
        // The view is redrawn on every change, including clearing.
        vg.invalidate()
    }

    fun reset() {
        this.cancel()
        // Besides cancelling, this also drops fifth.
        fifth = null
    }

    fun load(userUri: Uri?) {
        val context = first as Context?
        val options = second as ImageHints?
        if (userUri == null) {
            // A null uri cancels any pending fetch and clears the current uri.
            this.cancel()
            return
        }
        // Asking again for the uri already being loaded does nothing.
        if (userUri != third as Uri?) {
            this.cancel()
            third = userUri
            // A target size is used only when both dimensions are non-zero. Otherwise the fetch
            // gets 0 by 0.
            if (options!!.widthInPixels != 0 && options.heightInPixels != 0) {
                val width = options.widthInPixels
                val height = options.heightInPixels
                this.fourth = BitmapFetchTask(context, width, height, this)
            } else {
                this.fourth = BitmapFetchTask(context, 0, 0, this)
            }
            val task = this.fourth as BitmapFetchTask
            com.google.android.gms.common.internal.v_2.g(task)
            val uris = arrayOfNulls<Uri>(1)
            uris[0] = third as Uri?
            com.google.android.gms.common.internal.v_2.g(uris[0])
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *uris)
        }
    }

    override fun onError(error: MfaError) {
        val callback = first as RegisterCallback?
        if ("E_CONFLICT" == error.code) {
            val zone = second as String?
            val phone = third as String?
            val password = this.fourth as String?
            val inviteCode = fifth as String?
            AuthManager.INSTANCE.login(zone, phone, password, null, "", inviteCode, callback, false)
            return
        }
        // This throws if no callback was supplied.
        callback!!.onError(getErrorMessage(error))
    }

    override fun onSuccess(data: Any?) {
        val password = this.fourth as String?
        val callback = first as RegisterCallback?
        val authCode = (data as RegisterResult).authCode
        // When a non-empty auth code comes back, the user must acknowledge it in a non-cancelable
        // dialog before the task continues. Otherwise login proceeds at once with the stored
        // credential.
        if (authCode != null && !authCode.isEmpty()) {
            val zone = second as String?
            val phone = third as String?
            val inviteCode = fifth as String?
            val task = com.lorvevan.wukongim.db.DbCallTask(this, zone, phone, password, authCode, inviteCode, callback)
            val activity = callback!!.host as WKRegisterActivity
            // The loading dialog is dismissed before the auth-code dialog is shown.
            WKRegisterActivity.loadingDialog(activity).dismiss()
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.mfa_auth_code_remember_title)
            builder.setMessage(activity.getString(R.string.mfa_auth_code_remember_body, authCode))
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.mfa_auth_code_remember_ok, ActionClickListener(task, 1)).create().show()
            return
        }
        val zone = second as String?
        val phone = third as String?
        val inviteCode = fifth as String?
        AuthManager.INSTANCE.login(zone, phone, password, null, "", inviteCode, callback, false)
    }

    override fun toString(): String {
        return when (this.kind) {
            10 -> {
                val builder = StringBuilder("KmVersionRequirement(kind=")
                // Missing kind, level or version throws rather than printing null. errorCode and
                // message may print as null.
                val kind = first as KmVersionRequirementVersionKind?
                    ?: throw UninitializedPropertyAccessException("lateinit property kind has not been initialized")
                val withKind = builder.append(kind).append(", level=")
                val level = second as KmVersionRequirementLevel?
                    ?: throw UninitializedPropertyAccessException("lateinit property level has not been initialized")
                val withLevel = withKind.append(level).append(", version=")
                val version = fifth as m0_2?
                    ?: throw UninitializedPropertyAccessException("lateinit property version has not been initialized")
                StringBuildHelpers.appendStringChar(withLevel.append(version).append(", errorCode=").append(third as Int?).append(", message="), this.fourth as String?, ')')
            }
            else -> super.toString()
        }
    }

    fun cancel() {
        val task = this.fourth as BitmapFetchTask?
        if (task != null) {
            // cancel(true) may interrupt a fetch that is already running. The uri is cleared even
            // when no task exists.
            task.cancel(true)
            this.fourth = null
        }
        third = null
    }

    fun currentSession(): w6_2 {
        // b(1) is called only on a newly created session.
        if (this.fourth as w6_2? == null) {
            val session = w6_2(first as u0_2?, third as String?)
            this.fourth = session
            session.b(1)
        }
        return this.fourth as w6_2
    }

    // Packs the collected session data into a log message and passes it to the session's sink
    fun flushSession() {
        val session = this.fourth as w6_2?
        if (session != null) {
            val counters = session.e
            val commands = session.d
            val transitions = session.c
            val events = session.b
            val controller = session.j
            // The controller is detached from the session in both directions before the log is
            // built.
            if (controller != null) {
                controller.l = null
                session.j = null
            }
            val sessionId = session.i
            val logBuilder = t1_2.m()
            logBuilder.c()
            t1_2.t(logBuilder.b as t1_2, sessionId)
            val sessionLabel = session.l
            if (sessionLabel != null) {
                logBuilder.c()
                t1_2.y(logBuilder.b as t1_2, sessionLabel)
            }
            val deviceLabel = session.m
            if (deviceLabel != null) {
                logBuilder.c()
                t1_2.u(logBuilder.b as t1_2, deviceLabel)
            }
            val clientBuilder = com.google.android.gms.internal.cast.m1_2.l()
            val clientId = w6_2.o
            clientBuilder.c()
            com.google.android.gms.internal.cast.m1_2.n(clientBuilder.b as com.google.android.gms.internal.cast.m1_2, clientId)
            val appId = session.g
            clientBuilder.c()
            com.google.android.gms.internal.cast.m1_2.m(clientBuilder.b as com.google.android.gms.internal.cast.m1_2, appId)
            val client = clientBuilder.a() as com.google.android.gms.internal.cast.m1_2
            logBuilder.c()
            t1_2.r(logBuilder.b as t1_2, client)
            val source = session.a
            val stateBuilder = z1_2.l()
            val sourceValue = source.a()
            if (sourceValue != null) {
                val sourceBuilder = l2_2.l()
                val sourceText = sourceValue as String
                sourceBuilder.c()
                l2_2.m(sourceBuilder.b as l2_2, sourceText)
                val sourceMessage = sourceBuilder.a() as l2_2
                stateBuilder.c()
                z1_2.m(stateBuilder.b as z1_2, sourceMessage)
            }
            val receiverSessionId = session.k
            if (receiverSessionId != null) {
                var hash: Long
                try {
                    val digits = receiverSessionId.replace("-", "")
                    // Dashes are stripped and at most the first 16 hex digits (64 bits) are
                    // parsed. For example, "12345678-9abc-def0-1111-..." becomes
                    // "123456789abcdef0". toLong keeps the low 64 bits, so "ffffffffffffffff"
                    // yields -1. An id that is empty after stripping, or that holds a non-hex
                    // character, throws NumberFormatException and is logged with hash 0.
                    val prefix = digits.substring(0, Math.min(16, digits.length))
                    hash = BigInteger(prefix, 16).toLong()
                } catch (ex: NumberFormatException) {
                    val logger = w6_2.n
                    Log.w(logger.tag, logger.format("receiverSessionId %s is not valid for hash", receiverSessionId), ex)
                    hash = 0L
                }
                stateBuilder.c()
                z1_2.n(stateBuilder.b as z1_2, hash)
            }
            // Each list is written only when it is non-empty, so empty sections are absent from
            // the log.
            if (!events.isEmpty()) {
                val list = ArrayList<x1_2>()
                for (event in events as List<x6_2>) {
                    val eventBuilder = x1_2.l()
                    val type = event.e
                    eventBuilder.c()
                    x1_2.p(eventBuilder.b as x1_2, type)
                    // event.d was set to the session's h when logEvent added the event, so this is the
                    // event's offset from that value. The narrowing toInt keeps only the low 32
                    // bits of the difference.
                    val offset = (event.b - event.d).toInt()
                    eventBuilder.c()
                    x1_2.m(eventBuilder.b as x1_2, offset)
                    val count = event.a
                    if (count != null) {
                        eventBuilder.c()
                        x1_2.n(eventBuilder.b as x1_2, count)
                    }
                    val flag = event.c
                    if (flag != null) {
                        eventBuilder.c()
                        x1_2.o(eventBuilder.b as x1_2, flag)
                    }
                    list.add(eventBuilder.a() as x1_2)
                }
                stateBuilder.c()
                z1_2.o(stateBuilder.b as z1_2, list)
            }
            if (!transitions.isEmpty()) {
                val list = ArrayList<d2_2>()
                for (transition in transitions as List<com.google.android.gms.internal.cast.b_2>) {
                    val transitionBuilder = d2_2.l()
                    val offset = (transition.b - transition.c).toInt()
                    transitionBuilder.c()
                    d2_2.m(transitionBuilder.b as d2_2, offset)
                    val type = transition.a
                    // Transition types 1, 2 and 3 map to 2, 3 and 4. Every other type maps to 1.
                    val mappedType = if (type != 1) (if (type != 2) (if (type != 3) 1 else 4) else 3) else 2
                    transitionBuilder.c()
                    d2_2.n(transitionBuilder.b as d2_2, mappedType)
                    list.add(transitionBuilder.a() as d2_2)
                }
                stateBuilder.c()
                z1_2.q(stateBuilder.b as z1_2, list)
            }
            if (!commands.isEmpty()) {
                val list = ArrayList<v1_2>()
                for (command in commands as List<i3>) {
                    val name: String = command.a
                    val commandBuilder = v1_2.l()
                    // Unrecognised command names are reported as 1 instead of failing.
                    val code = when (name) {
                        "queueInsert" -> 13
                        "launch" -> 22
                        "queueRemove" -> 15
                        "queueFetchItems" -> 19
                        "setPlaybackDevices" -> 23
                        "volume-mute" -> 9
                        "skipAd" -> 21
                        "status" -> 10
                        "queueUpdate" -> 14
                        "volume" -> 7
                        "setPlaybackRate" -> 20
                        "load" -> 2
                        "mute" -> 8
                        "play" -> 3
                        "seek" -> 6
                        "stop" -> 5
                        "pause" -> 4
                        "queueFetchItemRange" -> 18
                        "queueReorder" -> 16
                        "trackStyle" -> 12
                        "activeTracks" -> 11
                        "queueFetchItemIds" -> 17
                        else -> 1
                    }
                    commandBuilder.c()
                    v1_2.q(commandBuilder.b as v1_2, code)
                    // Both the count and the offsets are narrowed to Int, and the offsets are
                    // taken relative to command.f.
                    val total = command.b.toInt()
                    commandBuilder.c()
                    v1_2.m(commandBuilder.b as v1_2, total)
                    val status = command.c
                    commandBuilder.c()
                    v1_2.n(commandBuilder.b as v1_2, status)
                    val firstOffset = (command.d - command.f).toInt()
                    commandBuilder.c()
                    v1_2.o(commandBuilder.b as v1_2, firstOffset)
                    val lastOffset = (command.e - command.f).toInt()
                    commandBuilder.c()
                    v1_2.p(commandBuilder.b as v1_2, lastOffset)
                    list.add(commandBuilder.a() as v1_2)
                }
                stateBuilder.c()
                z1_2.p(stateBuilder.b as z1_2, list)
            }
            if (!counters.isEmpty()) {
                val list = ArrayList<b2_2>()
                for (counter in counters.values as Collection<com.google.android.gms.internal.cast.c_2>) {
                    val counterBuilder = b2_2.l()
                    val type = counter.e
                    counterBuilder.c()
                    b2_2.p(counterBuilder.b as b2_2, type)
                    val count = counter.d.get()
                    counterBuilder.c()
                    b2_2.m(counterBuilder.b as b2_2, count)
                    // Offsets are relative to counter.c.
                    val firstOffset = (counter.a - counter.c).toInt()
                    counterBuilder.c()
                    b2_2.n(counterBuilder.b as b2_2, firstOffset)
                    val lastOffset = (counter.b - counter.c).toInt()
                    counterBuilder.c()
                    b2_2.o(counterBuilder.b as b2_2, lastOffset)
                    list.add(counterBuilder.a() as b2_2)
                }
                stateBuilder.c()
                z1_2.r(stateBuilder.b as z1_2, list)
            }
            val state = stateBuilder.a() as z1_2
            logBuilder.c()
            t1_2.q(logBuilder.b as t1_2, state)
            val logMessage = logBuilder.a() as t1_2
            session.f.a(logMessage, 233)
            // Clearing fourth makes flushSession() a no-op until a new session exists, and lets the next currentSession() start
            // a fresh one.
            this.fourth = null
        }
    }
}
