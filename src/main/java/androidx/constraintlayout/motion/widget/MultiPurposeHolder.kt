/*
 * Holds five untyped slots whose meaning depends on kind, so one class serves as an image loader,
 * a circular-reveal drawing helper, an analytics session recorder, a gallery-intent builder, an
 * annotation-argument visitor, a scheduler factory, an event sender, a registration callback, an
 * emoji lookup and a dual-camera output linker. Each constructor sets kind and fills the slots,
 * and methods then cast the slots they read to the types their use expects. Reveal state goes in
 * through setRevealInfo, setRevealColor and setRevealDrawable, which each invalidate the view, and
 * comes out through drawReveal, getRevealInfo and isOpaque. Analytics events enter through
 * logEvent, collect in the session held in fourth and leave through flushSession, which clears
 * fourth. Image loading runs through load, which cancels the previous fetch task before it starts
 * one for a changed URI.
 */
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
import androidx.camera.core.Logger
import androidx.media.MediaBrowserServiceCompat
import app.chat.adapter.AssetEntry
import app.chat.adapter.BitmapCache
import app.chat.adapter.TaggedText
import app.click.ActionClickListener
import app.dispatch.CallbackWrapper
import app.dispatch.StringBuildHelpers
import app.util.CommonUtils
import auth.AuthManager
import com.google.android.datatransport.runtime.backends.BackendRegistry
import androidx.camera.core.processing.concurrent.OutputLinkCallback
import cn.txjdsk.tongxin.R
import com.canhub.cropper.CropImageActivity
import com.chat.login.ui.WKRegisterActivity
import com.google.android.gms.internal.cast.CounterMessage
import com.google.android.gms.internal.cast.TransitionMessage
import com.google.android.gms.internal.cast.MediaCommandRecord
import com.google.android.gms.internal.cast.ReceiverSourceMessage
import com.google.android.gms.internal.cast.AnalyticsSessionListener
import com.google.android.gms.internal.cast.SessionAnalyticsLog
import com.google.android.gms.internal.cast.AnalyticsLogger
import com.google.android.gms.internal.cast.CommandMessage
import com.google.android.gms.internal.cast.AnalyticsSession
import com.google.android.gms.internal.cast.EventMessage
import com.google.android.gms.internal.cast.SessionEvent
import com.google.android.gms.internal.cast.SessionStateMessage
import com.telraren.sdk.Callback
import com.telraren.sdk.MfaError
import com.telraren.sdk.RegisterResult
import com.xiaomi.push.ValueProvider
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.processing.concurrent.CameraOutConfigPair
import app.util.getErrorMessage
import androidx.camera.core.impl.utils.futures.CallbackRunnable
import com.google.common.util.concurrent.Futures
import imageload.BitmapFetchTask
import com.google.android.gms.cast.framework.media.ImageHints
import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementLevel
import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementVersionKind
import kotlin.reflect.jvm.internal.impl.km.KmVersion
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationArgumentVisitor
import androidx.media.BrowserServiceProxy
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStoreBase
import androidx.camera.core.processing.concurrent.DualProcessor
import androidx.camera.core.processing.concurrent.LinkSurfaceFunction
import androidx.camera.core.processing.concurrent.OutputEdge
import register.RegisterCallback
import com.google.android.material.circularreveal.CircularRevealHelper
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntimeParts
import com.google.android.datatransport.runtime.scheduling.ExecutorScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.Threads
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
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
class MultiPurposeHolder : Callback<Any>, com.google.android.datatransport.runtime.dagger.internal.Factory<Any>, AnnotationArgumentVisitor,
    androidx.camera.core.processing.concurrent.ProcessorOwner {
    /**
     * Tells toString which format to use; the dedicated constructors set 0, 2, 3, 4, 5, 8, 11, 12
     * or 13, and the general and Int constructors take any value.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Examples: the reveal view that is measured and invalidated, the image hints, the emoji entry
     * list, the chooser title, the analytics options or the annotation element list.
     */
    @JvmField
    var second: Any? = null
    /**
     * Examples: the overlay paint for reveal drawing, the current URI for image loading, the emoji
     * name map, the preferred gallery packages or the analytics app id.
     */
    @JvmField
    var third: Any? = null
    /**
     * Examples: the reveal drawable, the event-sending runtime, the compat browser service or the
     * analytics listener.
     */
    @JvmField
    var fifth: Any? = null
    /**
     * Examples: the image context, the reveal host, the analytics logger, the dual processor, the
     * forwarding visitor or the registration callback.
     */
    @JvmField
    var first: Any? = null
    /**
     * Holds per-use state that methods replace or clear: the reveal info, the running fetch task,
     * the open analytics session or the emoji bitmap cache.
     */
    @JvmField
    var fourth: Any? = null

    // 3
    constructor(logger: AnalyticsLogger?, castOptions: com.google.android.gms.internal.cast.AnalyticsOptions?, appId: String?) {
        kind = 3
        first = logger
        second = castOptions
        third = appId
        // The session slot fourth stays null until logEvent or currentSession creates a session.
        fifth = AnalyticsSessionListener(this)
    }
    // 4
    constructor(client: com.xiaomi.mipush.sdk.TinyDataClient?) {
        // Uses a single-thread scheduled executor in first, an empty list in second and an upload
        // job bound to this holder in fourth.
        kind = 4
        fifth = client
        first = ScheduledThreadPoolExecutor(1)
        second = ArrayList<Any?>()
        fourth = com.xiaomi.mipush.sdk.PeriodicUploadJob(this, 0)
    }

    /**
     * Stores all five values as given; send, get, the registration callbacks and the kind-10
     * toString each read this layout through their own casts.
     */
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
        // Both kind-12 constructors end with cancel(); no task exists yet, so that call only sets
        // third to null.
        kind = 12
        first = context
        second = hints
        this.cancel()
    }

    constructor(activity: CropImageActivity, listener: com.canhub.cropper.CallbackAdapter?) {
        kind = 2
        first = listener
        second = activity.getString(R.string.pick_image_chooser_title)
        // galleryIntents reads this list as the preference order, so a package listed earlier ends
        // up earlier in the returned intents.
        third = listOf("com.google.android.apps.photos", "com.google.android.apps.photosgo", "com.sec.android.gallery3d", "com.oneplus.gallery", "com.miui.gallery")
        // The launcher is registered during construction, because the activity result API requires
        // registration before the activity is started.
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
        // Kind 10 leaves every slot null, so its toString throws until first, second and fifth are
        // set; other kinds get an entry list, a name map and an empty string for the emoji
        // lookups.
        if (kind != 10) {
            second = ArrayList<Any?>()
            third = HashMap<Any?, Any?>()
            fifth = ""
        }
    }
    // 8
    constructor(primaryCamera: androidx.camera.core.impl.InternalCamera?, secondaryCamera: androidx.camera.core.impl.InternalCamera?, processor: DualProcessor?) {
        kind = 8
        second = primaryCamera
        third = secondaryCamera
        first = processor
    }

    constructor(widget: CircularRevealHelper.Delegate) {
        kind = 13
        // The delegate must also be a ViewGroup, or these casts throw; first serves the delegate
        // calls and second the sizing and invalidation.
        first = widget as ViewGroup
        val view = widget as View
        second = view as ViewGroup
        // A ViewGroup skips its own drawing by default, so this flag is cleared to let drawReveal
        // paint the overlay and the drawable.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        third = paint
        // Colour 0 has zero alpha, so no overlay is drawn until setRevealColor sets a visible colour.
        paint.color = Color.TRANSPARENT
    }

    constructor(visitor: com.bumptech.glide.load.engine.MultiPartHolder?, target: com.bumptech.glide.load.engine.MultiPartHolder?, name: kotlin.reflect.jvm.internal.impl.name.Name?, elements: ArrayList<*>?) {
        // third is the visitor finished in visitEnd, fourth the holder whose arguments map takes
        // the result under the name in fifth, and second the list whose single element becomes
        // that value.
        kind = 11
        third = visitor
        this.fourth = target
        fifth = name
        second = elements
        // first aliases third. The delegating overrides below forward to it.
        first = visitor
    }

    constructor(compat: MediaBrowserServiceCompat?) {
        // The compat service goes into both fourth and fifth; createBrowserService later reads
        // fifth and puts the proxy it builds into first.
        kind = 5
        fifth = compat
        kind = 5
        fourth = compat
        second = ArrayList<Any?>()
    }

    companion object {
        @JvmStatic
        fun logEvent(holder: MultiPurposeHolder, event: SessionEvent) {
            // Expects a kind-3 holder: first is the logger and third the app id used whenever a
            // session is built here.
            val type = event.type
            // A type-2 event first flushes the current session through flushSession(), which clears fourth. A
            // fresh session is then built without the setState(1) call that currentSession() makes. Other types reuse
            // the open session or lazily create one.
            if (type == 2 && holder.fourth as AnalyticsSession? != null) {
                holder.flushSession()
            }
            if (type == 2) {
                holder.fourth = AnalyticsSession(holder.first as AnalyticsLogger?, holder.third as String?)
            } else {
                holder.fourth = holder.currentSession()
            }
            val session = holder.fourth as AnalyticsSession
            com.google.android.gms.common.internal.Preconditions.checkNotNull(session)
            // The event is stamped with the session's startTime before it is queued, and flushSession() later
            // subtracts it.
            event.sessionStartTime = session.startTime
            // The event stays in this list until flushSession turns it into an event message.
            session.events.add(event)
        }
    }

    /**
     * Builds transform info for both cameras from the config-pair key, then links the output edge
     * in the entry's value once and connects its surface future to the processor.
     */
    fun linkOutput(primaryCamera: androidx.camera.core.impl.InternalCamera?, secondaryCamera: androidx.camera.core.impl.InternalCamera?, primaryEdge: OutputEdge, secondaryEdge: OutputEdge, entry: Map.Entry<*, *>) {
        val outputEdge = entry.value as OutputEdge
        Logger.d("DualSurfaceProcessorNode", "     -> outputEdge = $outputEdge")
        val primarySize = primaryEdge.spec.resolution
        val primaryCrop = (entry.key as CameraOutConfigPair).primary.cropRect
        // A camera is passed only when its edge applies a camera transform; otherwise the
        // transform info gets null.
        val primaryTransformCamera = if (primaryEdge.hasCameraTransform) primaryCamera else null
        val primaryRotation = (entry.key as CameraOutConfigPair).primary.rotationDegrees
        val primaryMirroring = (entry.key as CameraOutConfigPair).primary.mirroring
        val primaryInfo = androidx.camera.core.OutputTransformInfo(primarySize, primaryCrop, primaryTransformCamera, primaryRotation, primaryMirroring)
        val secondarySize = secondaryEdge.spec.resolution
        val secondaryCrop = (entry.key as CameraOutConfigPair).secondary.cropRect
        val secondaryTransformCamera = if (secondaryEdge.hasCameraTransform) secondaryCamera else null
        val secondaryRotation = (entry.key as CameraOutConfigPair).secondary.rotationDegrees
        val secondaryMirroring = (entry.key as CameraOutConfigPair).secondary.mirroring
        val secondaryInfo = androidx.camera.core.OutputTransformInfo(secondarySize, secondaryCrop, secondaryTransformCamera, secondaryRotation, secondaryMirroring)
        // Only the primary config's format is used for the linked surface.
        val format = (entry.key as CameraOutConfigPair).primary.format
        // Throws off the main thread; the linked check and set below have no other locking, so
        // they rely on this.
        Threads.checkMainThread()
        outputEdge.checkNotClosed()
        // A second link of the same edge fails here with IllegalStateException, because linked is
        // set to true right after the check.
        androidx.core.util.Preconditions.checkState(!outputEdge.linked, "Consumer can only be linked once.")
        outputEdge.linked = true
        val surface = outputEdge.settableSurface
        // Once the edge's surface future completes, LinkSurfaceFunction runs on the main-thread
        // executor with both transform infos and the format.
        val future = Futures.transformAsync(surface.surfaceFuture(), LinkSurfaceFunction(outputEdge, surface, format, primaryInfo, secondaryInfo), CameraXExecutors.mainThreadExecutor())
        val callback = OutputLinkCallback(this, outputEdge, 6)
        val executor = CameraXExecutors.mainThreadExecutor()
        // The listener runs on the main-thread executor when the future finishes and passes its
        // outcome to the callback built around this holder.
        future.addListener(CallbackRunnable(future, callback, 0), executor)
    }

    // Kind 8: the processor the linked outputs go to.
    override fun processor(): DualProcessor = first as DualProcessor

    /**
     * Draws the host's own content first, then a full-size rectangle in the overlay colour when
     * its alpha is non-zero, then the reveal drawable centred on the reveal centre.
     */
    fun drawReveal(canvas: Canvas) {
        val paint = third as Paint
        val host = first as ViewGroup
        val view: View = second as ViewGroup
        val revealInfo = this.fourth as RevealInfo?
        if (revealInfo != null && revealInfo.radius != Float.MAX_VALUE) {
            (host as CircularRevealHelper.Delegate).actualDraw(canvas)
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        } else {
            (host as CircularRevealHelper.Delegate).actualDraw(canvas)
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        }
        val drawable = fifth as Drawable?
        if (drawable != null && this.fourth as RevealInfo? != null) {
            val bounds = drawable.bounds
            // Example: centre (100, 80) and bounds (0, 0, 40, 20) give dx 80 and dy 70, so the
            // drawn bounds span 80 to 120 and 70 to 90 with their middle on the centre.
            val dx = (this.fourth as RevealInfo).centerX - bounds.width() / 2.0f
            val dy = (this.fourth as RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (fifth as Drawable).draw(canvas)
            // Translating back leaves the canvas unshifted for whatever the caller draws next.
            canvas.translate(-dx, -dy)
        }
    }

    /**
     * Looks up s in the name map in third and decodes the asset at that path on a cache miss,
     * storing it in the cache in fourth.
     */
    fun getEmojiDrawable(context: Context, s: String?): BitmapDrawable? {
        // An unknown name returns null and leaves the cache untouched.
        val entry = (third as HashMap<String?, AssetEntry?>)[s] ?: return null
        val path = entry.path
        var bitmap = (this.fourth as BitmapCache).get(path) as Bitmap?
        if (bitmap == null) {
            var decoded: Bitmap? = null
            var stream: InputStream? = null
            try {
                val resources = context.resources
                val options = BitmapFactory.Options()
                // Assets are read as high-density (240 dpi) art and scaled to the screen density;
                // a 48-pixel asset on a 480 dpi screen decodes to 96 pixels.
                options.inDensity = DisplayMetrics.DENSITY_HIGH
                options.inScreenDensity = resources.displayMetrics.densityDpi
                options.inTargetDensity = resources.displayMetrics.densityDpi
                stream = context.assets.open(path)
                decoded = BitmapFactory.decodeStream(stream, Rect(), options)
                if (decoded != null) {
                    (this.fourth as BitmapCache).put(path, decoded)
                }
            } catch (ex: Exception) {
                // A missing or undecodable asset ends as a null bitmap instead of an exception,
                // and nothing is cached for it.
                decoded = null
            } finally {
                // The stream is closed on every path; a failure while closing is only printed.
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
        // A failed decode still yields a drawable, one built around a null bitmap, rather than a
        // null result.
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Collects entries whose name starts with s, skipping names that contain "color" and entries
     * whose key equals the text of an item already collected.
     */
    fun findEmojis(s: String?): ArrayList<TaggedText> {
        val list = ArrayList<TaggedText>()
        val entries = second as ArrayList<AssetEntry>
        val size = entries.size
        for (i in 0 until size) {
            if (!entries[i].name.contains("color")) {
                var hasDup = false
                for (text in list) {
                    // Each candidate scans all collected items, so the work grows with the number
                    // of matches times the entry count.
                    if (text.text == entries[i].key) {
                        hasDup = true
                        break
                    }
                }
                // s!! throws NullPointerException for a null s once any entry passes the colour
                // filter; the duplicate check runs first, so a dropped duplicate never reaches it.
                if (!hasDup && entries[i].name.startsWith(s!!)) {
                    list.add(TaggedText(entries[i].name, entries[i].key, entries[i].path))
                }
            }
        }
        return list
    }

    /**
     * Builds one explicit intent per activity that can handle image picking for action, then moves
     * intents for preferred gallery packages to the front.
     */
    fun galleryIntents(pm: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        val pickIntent: Intent
        // GET_CONTENT carries no data URI; any other action targets the external images
        // collection.
        if (action == Intent.ACTION_GET_CONTENT) {
            pickIntent = Intent(action)
        } else {
            pickIntent = Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        pickIntent.type = "image/*"
        val galleries: List<ResolveInfo>
        // API 33 and later take the flags-object overload; earlier levels take plain int flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleries = pm.queryIntentActivities(pickIntent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            galleries = pm.queryIntentActivities(pickIntent, 0)
        }
        for (res in galleries) {
            val intent = Intent(pickIntent)
            val activityInfo = res.activityInfo
            // Setting both component and package pins each copy to exactly the resolved activity.
            intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            intents.add(intent)
        }
        // Preferred gallery apps are moved to the front, in the order of the list
        val priorityGalleries = ArrayList<Intent>()
        // Example: preferences [A, B] and resolved intents [X, B, A] give priority [A, B], leave
        // [X], and return [A, B, X].
        for (galleryPackage in third as List<String>) {
            // Only the first intent for a package is promoted; further activities from the same
            // package keep their place.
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

    /**
     * Returns a new RevealInfo built from the stored one; when the stored radius is
     * Float.MAX_VALUE, the copy gets the value maxDistanceToCorners gives for the centre and the
     * view size.
     */
    fun getRevealInfo(): RevealInfo? {
        val state = this.fourth as RevealInfo?
        if (state == null) {
            return null
        }
        val copy = RevealInfo(state)
        if (copy.radius == Float.MAX_VALUE) {
            val x = copy.centerX
            val y = copy.centerY
            val vg = second as ViewGroup
            copy.radius = CommonUtils.maxDistanceToCorners(x, y, vg.width.toFloat(), vg.height.toFloat())
        }
        return copy
    }

    /**
     * True only when the host reports opaque and the reveal is unset or marked full with
     * Float.MAX_VALUE; a partial radius gives false.
     */
    fun isOpaque(): Boolean {
        if ((first as CircularRevealHelper.Delegate).actualIsOpaque()) {
            val state = this.fourth as RevealInfo?
            if (state == null || state.radius == Float.MAX_VALUE) {
                return true
            }
        }
        return false
    }

    /**
     * Resolves each provider on every call, so each get() builds a new ExecutorScheduler from the
     * current dependencies; third is read through a different provider type from the other four.
     */
    override fun get(): Any {
        return ExecutorScheduler(
            (first as Provider<*>).get() as Executor,
            (second as Provider<*>).get() as BackendRegistry,
            (third as ValueProvider).get() as com.google.common.reflect.FilesAndWorkScheduler,
            (this.fourth as Provider<*>).get() as SQLiteEventStoreBase,
            (fifth as Provider<*>).get() as SynchronizationGuard
        )
    }

    /**
     * Wraps the compat service from fifth in a platform MediaBrowserService, keeps it in first,
     * and runs its onCreate at once.
     */
    fun createBrowserService() {
        val service: MediaBrowserService = BrowserServiceProxy(this, fifth as MediaBrowserServiceCompat?)
        first = service
        service.onCreate()
    }

    /**
     * Stamps the event with the runtime's wall and uptime clocks, encodes its payload with the
     * transformer in fourth, and schedules it with a transport context that carries the event's
     * priority.
     */
    fun send(event: Event<*>) {
        val scheduleCallback = com.google.firebase.StatusCallback(18)
        val runtime = fifth as TransportRuntimeParts
        val context = first as TransportContext
        val transportName = second as String?
        val transformer = this.fourth as Transformer<Any?, *>
        val encoding = third as Encoding?
        val scheduler = runtime.scheduler
        val priority = event.priority
        val builder = TransportContext.builder()
        val backendName = context.backendName
        // A missing backend name or event priority throws NullPointerException before anything is
        // scheduled.
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        builder.setBackendName(backendName)
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        builder.setPriority(priority)
        builder.setExtras(context.extras)
        val transportContext = builder.build()
        val eventBuilder = EventInternal.builder()
        eventBuilder.setEventMillis(runtime.wallClock.time())
        eventBuilder.setUptimeMillis(runtime.uptimeClock.time())
        eventBuilder.setTransportName(transportName)
        // encoding must be non-null and the transformer must return a ByteArray, or this throws
        // before scheduling.
        eventBuilder.setEncodedPayload(EncodedPayload(encoding!!, transformer.apply(event.payload) as ByteArray))
        eventBuilder.setCode(event.code)
        val transportEvent = eventBuilder.build()
        // The scheduler must be an ExecutorScheduler; the deferred action runs on its executor, so
        // send returns without waiting for that work.
        val executorScheduler = scheduler as ExecutorScheduler
        executorScheduler.executor.execute(androidx.camera.camera2.internal.compat.DeferredAction(executorScheduler, transportContext, scheduleCallback, transportEvent))
    }

    /**
     * Replacing the drawable invalidates the view, so drawReveal runs again with the new one; null
     * stops it from being drawn.
     */
    fun setRevealDrawable(drawable: Drawable?) {
        fifth = drawable
        (second as ViewGroup).invalidate()
    }

    /**
     * Sets the overlay colour; a colour with zero alpha makes drawReveal skip the rectangle.
     */
    fun setRevealColor(color: Int) {
        (third as Paint).color = color
        (second as ViewGroup).invalidate()
    }

    override fun visitEnd() {
        (third as com.bumptech.glide.load.engine.MultiPartHolder).visitEnd()
        // single() throws when the element list in second is empty or has more than one item, so
        // visitEnd needs exactly one collected element.
        val target = this.fourth as com.bumptech.glide.load.engine.MultiPartHolder
        val name = fifth as kotlin.reflect.jvm.internal.impl.name.Name?
        val value = kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue((second as ArrayList<*>).single() as AnnotationDescriptor)
        (target.arguments as HashMap<Any?, Any?>).put(name, value)
    }

    override fun visitClassLiteral(name: kotlin.reflect.jvm.internal.impl.name.Name?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue?) {
        (first as com.bumptech.glide.load.engine.MultiPartHolder).visit(name, value)
    }

    override fun visitAnnotation(classId: kotlin.reflect.jvm.internal.impl.name.ClassId?, name: kotlin.reflect.jvm.internal.impl.name.Name?): AnnotationArgumentVisitor? {
        return (first as com.bumptech.glide.load.engine.MultiPartHolder).visitAnnotation(classId, name)
    }

    override fun visitEnum(name: kotlin.reflect.jvm.internal.impl.name.Name?, enumClassId: kotlin.reflect.jvm.internal.impl.name.ClassId?, enumEntryName: kotlin.reflect.jvm.internal.impl.name.Name?) {
        (first as com.bumptech.glide.load.engine.MultiPartHolder).visitEnum(name, enumClassId, enumEntryName)
    }

    override fun visit(name: kotlin.reflect.jvm.internal.impl.name.Name?, value: Any?) {
        (first as com.bumptech.glide.load.engine.MultiPartHolder).visitClassLiteral(name, value)
    }

    override fun visitArray(name: kotlin.reflect.jvm.internal.impl.name.Name?): kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationArrayArgumentVisitor? {
        return (first as com.bumptech.glide.load.engine.MultiPartHolder).visitArray(name)
    }

    /**
     * Null clears the reveal; otherwise the stored instance is created once and then updated in
     * place, so copies returned earlier by getRevealInfo keep their old values.
     */
    fun setRevealInfo(value: RevealInfo?) {
        val vg = second as ViewGroup
        if (value == null) {
            this.fourth = null
        } else {
            val current = this.fourth as RevealInfo?
            if (current == null) {
                this.fourth = RevealInfo(value)
            } else {
                current.centerX = value.centerX
                current.centerY = value.centerY
                // The check below treats a radius within 0.0001 of the corner distance, or beyond
                // it, as full, and replaces it with Float.MAX_VALUE.
                current.radius = value.radius
            }
            // A radius reaching the farthest corner is stored as Float.MAX_VALUE (fully revealed)
            if (value.radius + 0.0001f >= CommonUtils.maxDistanceToCorners(value.centerX, value.centerY, vg.width.toFloat(), vg.height.toFloat())) {
                (this.fourth as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        // The view is invalidated for null and non-null values alike.
        vg.invalidate()
    }

    /**
     * Since cancel() also sets third to null, loading the same URI afterwards starts a new fetch.
     */
    fun reset() {
        this.cancel()
        // Besides cancelling, this also drops fifth.
        fifth = null
    }

    /**
     * A null URI only cancels; a URI equal to the current one does nothing, so repeated calls
     * don't restart a running fetch.
     */
    fun load(userUri: Uri?) {
        val context = first as Context?
        val options = second as ImageHints?
        if (userUri == null) {
            this.cancel()
            return
        }
        if (userUri != third as Uri?) {
            this.cancel()
            third = userUri
            // options!! throws when second is null; the task gets the hint sizes when both are
            // non-zero, and 0 and 0 otherwise.
            if (options!!.widthInPixels != 0 && options.heightInPixels != 0) {
                val width = options.widthInPixels
                val height = options.heightInPixels
                this.fourth = BitmapFetchTask(context, width, height, this)
            } else {
                this.fourth = BitmapFetchTask(context, 0, 0, this)
            }
            val task = this.fourth as BitmapFetchTask
            com.google.android.gms.common.internal.Preconditions.checkNotNull(task)
            val uris = arrayOfNulls<Uri>(1)
            uris[0] = third as Uri?
            com.google.android.gms.common.internal.Preconditions.checkNotNull(uris[0])
            // Runs on the shared thread pool rather than the serial default executor, so several
            // holders can fetch at the same time.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *uris)
        }
    }

    /**
     * A conflict code leads to a login with the zone, phone, password and invite code in the
     * slots; any other error goes to the callback as a message.
     */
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
        // callback must be non-null on this path, or this throws.
        callback!!.onError(getErrorMessage(error))
    }

    /**
     * A non-empty auth code is shown in a dialog whose button runs the task built from the stored
     * values; with no code the login runs at once.
     */
    override fun onSuccess(data: Any?) {
        val password = this.fourth as String?
        val callback = first as RegisterCallback?
        val authCode = (data as RegisterResult).authCode
        if (authCode != null && !authCode.isEmpty()) {
            val zone = second as String?
            val phone = third as String?
            val inviteCode = fifth as String?
            val task = com.lorvevan.wukongim.db.DbCallTask(this, zone, phone, password, authCode, inviteCode, callback)
            // callback.host must be the register activity; its loading dialog is dismissed before
            // the code dialog appears.
            val activity = callback!!.host as WKRegisterActivity
            WKRegisterActivity.loadingDialog(activity).dismiss()
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.mfa_auth_code_remember_title)
            builder.setMessage(activity.getString(R.string.mfa_auth_code_remember_body, authCode))
            // With cancel turned off, only the positive button closes the dialog, and that button
            // runs the task.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.mfa_auth_code_remember_ok, ActionClickListener(task, 1)).create().show()
            return
        }
        val zone = second as String?
        val phone = third as String?
        val inviteCode = fifth as String?
        AuthManager.INSTANCE.login(zone, phone, password, null, "", inviteCode, callback, false)
    }

    /**
     * Kind 10 formats the slots as first kind, second level, fifth version, third error code and
     * fourth message; every other kind uses the default text.
     */
    override fun toString(): String {
        return when (this.kind) {
            10 -> {
                val builder = StringBuilder("KmVersionRequirement(kind=")
                // A null first, second or fifth throws the same exception an unset lateinit
                // property would.
                val kind = first as KmVersionRequirementVersionKind?
                    ?: throw UninitializedPropertyAccessException("lateinit property kind has not been initialized")
                val withKind = builder.append(kind).append(", level=")
                val level = second as KmVersionRequirementLevel?
                    ?: throw UninitializedPropertyAccessException("lateinit property level has not been initialized")
                val withLevel = withKind.append(level).append(", version=")
                val version = fifth as KmVersion?
                    ?: throw UninitializedPropertyAccessException("lateinit property version has not been initialized")
                StringBuildHelpers.appendStringChar(withLevel.append(version).append(", errorCode=").append(third as Int?).append(", message="), this.fourth as String?, ')')
            }
            else -> super.toString()
        }
    }

    /**
     * Stops a running fetch with interruption and drops it, then forgets the URI even when there
     * was no task.
     */
    fun cancel() {
        val task = this.fourth as BitmapFetchTask?
        if (task != null) {
            task.cancel(true)
            this.fourth = null
        }
        third = null
    }

    fun currentSession(): AnalyticsSession {
        // setState(1) is called only on a newly created session.
        if (this.fourth as AnalyticsSession? == null) {
            // Uses the logger and app id set by the kind-3 constructor.
            val session = AnalyticsSession(first as AnalyticsLogger?, third as String?)
            this.fourth = session
            session.setState(1)
        }
        return this.fourth as AnalyticsSession
    }

    // Packs the collected session data into a log message and passes it to the session's sink
    fun flushSession() {
        // A null session makes the call do nothing and log nothing.
        val session = this.fourth as AnalyticsSession?
        if (session != null) {
            val counters = session.counters
            val commands = session.commands
            val transitions = session.transitions
            val events = session.events
            val controller = session.listener
            // Both links between the listener and the session are cut before the log is built.
            if (controller != null) {
                controller.session = null
                session.listener = null
            }
            val sessionId = session.sessionId
            val logBuilder = SessionAnalyticsLog.newBuilder()
            // Each setter is preceded by copyOnWrite so the builder works on its own instance
            // before changing it.
            logBuilder.copyOnWrite()
            SessionAnalyticsLog.setSessionId(logBuilder.instance as SessionAnalyticsLog, sessionId)
            val sessionLabel = session.sessionLabel
            if (sessionLabel != null) {
                logBuilder.copyOnWrite()
                SessionAnalyticsLog.setSessionLabel(logBuilder.instance as SessionAnalyticsLog, sessionLabel)
            }
            val deviceLabel = session.deviceLabel
            if (deviceLabel != null) {
                logBuilder.copyOnWrite()
                SessionAnalyticsLog.setDeviceLabel(logBuilder.instance as SessionAnalyticsLog, deviceLabel)
            }
            val clientBuilder = com.google.android.gms.internal.cast.SenderClientMessage.newBuilder()
            val clientId = AnalyticsSession.CLIENT_ID
            clientBuilder.copyOnWrite()
            com.google.android.gms.internal.cast.SenderClientMessage.setClientId(clientBuilder.instance as com.google.android.gms.internal.cast.SenderClientMessage, clientId)
            val appId = session.appId
            clientBuilder.copyOnWrite()
            com.google.android.gms.internal.cast.SenderClientMessage.setAppId(clientBuilder.instance as com.google.android.gms.internal.cast.SenderClientMessage, appId)
            val client = clientBuilder.build() as com.google.android.gms.internal.cast.SenderClientMessage
            logBuilder.copyOnWrite()
            SessionAnalyticsLog.setClient(logBuilder.instance as SessionAnalyticsLog, client)
            val source = session.options
            val stateBuilder = SessionStateMessage.newBuilder()
            val sourceValue = source.receiverSource()
            if (sourceValue != null) {
                val sourceBuilder = ReceiverSourceMessage.newBuilder()
                val sourceText = sourceValue as String
                sourceBuilder.copyOnWrite()
                ReceiverSourceMessage.setSource(sourceBuilder.instance as ReceiverSourceMessage, sourceText)
                val sourceMessage = sourceBuilder.build() as ReceiverSourceMessage
                stateBuilder.copyOnWrite()
                SessionStateMessage.setSource(stateBuilder.instance as SessionStateMessage, sourceMessage)
            }
            // The hash reads the first 16 hex digits, with dashes removed, as one number;
            // "0000-0001" becomes "00000001", which gives 1.
            val receiverSessionId = session.receiverSessionId
            if (receiverSessionId != null) {
                var hash: Long
                try {
                    val digits = receiverSessionId.replace("-", "")
                    val prefix = digits.substring(0, Math.min(16, digits.length))
                    // toLong keeps the low 64 bits, so "ffffffffffffffff" gives -1.
                    hash = BigInteger(prefix, 16).toLong()
                } catch (ex: NumberFormatException) {
                    val logger = AnalyticsSession.LOG
                    Log.w(logger.tag, logger.format("receiverSessionId %s is not valid for hash", receiverSessionId), ex)
                    hash = 0L
                }
                stateBuilder.copyOnWrite()
                SessionStateMessage.setReceiverSessionHash(stateBuilder.instance as SessionStateMessage, hash)
            }
            if (!events.isEmpty()) {
                val list = ArrayList<EventMessage>()
                for (event in events as List<SessionEvent>) {
                    val eventBuilder = EventMessage.newBuilder()
                    val type = event.type
                    eventBuilder.copyOnWrite()
                    EventMessage.setType(eventBuilder.instance as EventMessage, type)
                    // event.sessionStartTime was set to the session's startTime when logEvent added the event, so this is the
                    // event's offset from that value. The narrowing toInt keeps only the low 32
                    // bits of the difference.
                    val offset = (event.time - event.sessionStartTime).toInt()
                    eventBuilder.copyOnWrite()
                    EventMessage.setOffset(eventBuilder.instance as EventMessage, offset)
                    val count = event.count
                    if (count != null) {
                        eventBuilder.copyOnWrite()
                        EventMessage.setCount(eventBuilder.instance as EventMessage, count)
                    }
                    val flag = event.flag
                    if (flag != null) {
                        eventBuilder.copyOnWrite()
                        EventMessage.setFlag(eventBuilder.instance as EventMessage, flag)
                    }
                    list.add(eventBuilder.build() as EventMessage)
                }
                stateBuilder.copyOnWrite()
                SessionStateMessage.addAllEvents(stateBuilder.instance as SessionStateMessage, list)
            }
            if (!transitions.isEmpty()) {
                val list = ArrayList<TransitionMessage>()
                for (transition in transitions as List<com.google.android.gms.internal.cast.StateTransition>) {
                    val transitionBuilder = TransitionMessage.newBuilder()
                    val offset = (transition.time - transition.baseTime).toInt()
                    transitionBuilder.copyOnWrite()
                    TransitionMessage.setOffset(transitionBuilder.instance as TransitionMessage, offset)
                    val type = transition.type
                    // Transition types 1, 2 and 3 map to 2, 3 and 4; any other type maps to 1.
                    val mappedType = if (type != 1) (if (type != 2) (if (type != 3) 1 else 4) else 3) else 2
                    transitionBuilder.copyOnWrite()
                    TransitionMessage.setType(transitionBuilder.instance as TransitionMessage, mappedType)
                    list.add(transitionBuilder.build() as TransitionMessage)
                }
                stateBuilder.copyOnWrite()
                SessionStateMessage.addAllTransitions(stateBuilder.instance as SessionStateMessage, list)
            }
            if (!commands.isEmpty()) {
                val list = ArrayList<CommandMessage>()
                for (command in commands as List<MediaCommandRecord>) {
                    val name: String = command.name
                    val commandBuilder = CommandMessage.newBuilder()
                    // Command names map to fixed codes, for example "pause" to 4 and "seek" to 6;
                    // an unknown name gives 1.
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
                    commandBuilder.copyOnWrite()
                    CommandMessage.setCode(commandBuilder.instance as CommandMessage, code)
                    // Both the count and the offsets are narrowed to Int, and the offsets are
                    // taken relative to command.baseTime.
                    val total = command.count.toInt()
                    commandBuilder.copyOnWrite()
                    CommandMessage.setTotal(commandBuilder.instance as CommandMessage, total)
                    val status = command.status
                    commandBuilder.copyOnWrite()
                    CommandMessage.setStatus(commandBuilder.instance as CommandMessage, status)
                    val firstOffset = (command.firstTime - command.baseTime).toInt()
                    commandBuilder.copyOnWrite()
                    CommandMessage.setFirstOffset(commandBuilder.instance as CommandMessage, firstOffset)
                    val lastOffset = (command.lastTime - command.baseTime).toInt()
                    commandBuilder.copyOnWrite()
                    CommandMessage.setLastOffset(commandBuilder.instance as CommandMessage, lastOffset)
                    list.add(commandBuilder.build() as CommandMessage)
                }
                stateBuilder.copyOnWrite()
                SessionStateMessage.addAllCommands(stateBuilder.instance as SessionStateMessage, list)
            }
            if (!counters.isEmpty()) {
                val list = ArrayList<CounterMessage>()
                // Only the map's values are sent, so the counter keys are not part of the message.
                for (counter in counters.values as Collection<com.google.android.gms.internal.cast.Counter>) {
                    val counterBuilder = CounterMessage.newBuilder()
                    val type = counter.type
                    counterBuilder.copyOnWrite()
                    CounterMessage.setType(counterBuilder.instance as CounterMessage, type)
                    // The atomic count is read once, at flush time.
                    val count = counter.count.get()
                    counterBuilder.copyOnWrite()
                    CounterMessage.setCount(counterBuilder.instance as CounterMessage, count)
                    // Offsets are relative to counter.baseTime.
                    val firstOffset = (counter.firstTime - counter.baseTime).toInt()
                    counterBuilder.copyOnWrite()
                    CounterMessage.setFirstOffset(counterBuilder.instance as CounterMessage, firstOffset)
                    val lastOffset = (counter.lastTime - counter.baseTime).toInt()
                    counterBuilder.copyOnWrite()
                    CounterMessage.setLastOffset(counterBuilder.instance as CounterMessage, lastOffset)
                    list.add(counterBuilder.build() as CounterMessage)
                }
                stateBuilder.copyOnWrite()
                SessionStateMessage.addAllCounters(stateBuilder.instance as SessionStateMessage, list)
            }
            val state = stateBuilder.build() as SessionStateMessage
            logBuilder.copyOnWrite()
            SessionAnalyticsLog.setState(logBuilder.instance as SessionAnalyticsLog, state)
            val logMessage = logBuilder.build() as SessionAnalyticsLog
            // If log throws, fourth is not cleared and the next flush sends the same session
            // again.
            session.logger.log(logMessage, 233)
            // Clearing fourth makes flushSession() a no-op until a new session exists, and lets the next currentSession() start
            // a fresh one.
            this.fourth = null
        }
    }
}
