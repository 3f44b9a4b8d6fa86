/*
 * Gathers static helpers reached through the companion: decoding a QR code from a Bitmap with
 * ZXing, finding the end record of a zip file, reading motion easing from the theme, wrapping
 * Kotlin reflection annotations, creating shared vivo push adapters, and combining camera surface
 * futures. QR decoding starts in decodeQrBitmap. It calls decodeWithFallback on the plain
 * luminance source and, only if that finds nothing, again on the inverted source.
 * resolveMotionEasing uses isFunctionOf to tell the easing formats apart and parseControlPoint to
 * check each bezier value. The companion fields hold process-wide state: initVivoAdapters fills
 * the two adapters once, and suppressLayoutAvailable carries the suppressLayout outcome from one
 * call to the next.
 */
package app.push.bundle

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.camera.core.impl.DeferredSurface
import androidx.core.view.ViewWalk
import androidx.camera.core.impl.utils.futures.TimeoutResolver
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.click.MultiTask
import cn.txjdsk.tongxin.R
import com.king.logx.LogX
import com.vivo.push.util.VivoLayoutAdapter
import com.vivo.push.util.VivoNotifyAdapter
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.Callable
import java.util.zip.ZipException
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import androidx.customview.poolingcontainer.PoolingListenerHolder
import com.king.zxing.DecodeFormatManager
import androidx.concurrent.futures.FutureAdapter

/**
 * Subclasses supply handle; the helpers below sit in the companion and need no instance.
 */
abstract class AppUtils {

    abstract fun handle(value: Int)

    companion object {
        // Stays null until initVivoAdapters runs, which sets it only while it is still null.
        @JvmField
        var vivoNotifyAdapter: VivoNotifyAdapter? = null

        @JvmField
        var vivoLayoutAdapter: VivoLayoutAdapter? = null

        // Starts true and is cleared by setSuppressLayoutCompat the first time suppressLayout
        // throws NoSuchMethodError below API 29; no code here sets it back to true.
        @JvmField
        var suppressLayoutAvailable = true

        @JvmField
        var reflectedMethod: Method? = null

        @JvmField
        var reflectedMethodFetched = false

        @JvmStatic
        fun decodeQrBitmap(bitmap: Bitmap): String? {
            val hints = DecodeFormatManager.QR_CODE_HINTS
            val width = bitmap.width
            val height = bitmap.height
            // getPixels fills this array row by row with a stride equal to the width, so index y *
            // width + x holds the ARGB value of pixel (x, y).
            val pixels = IntArray(width * height)

            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            val source = com.google.zxing.RGBLuminanceSource(width, height, pixels)
            val reader = com.google.zxing.HintedMultiFormatReader()
            var result: com.google.zxing.Result? = null

            try {
                reader.setHints(hints)
                result = decodeWithFallback(reader, source)
                if (result == null) {
                    try {
                        // A second attempt with the source inverted, made only when the
                        // first one finds nothing.
                        result = decodeWithFallback(reader, com.google.zxing.InvertedLuminanceSource(source))
                    } catch (e: Exception) {
                        LogX.w(e)
                    }
                }
            } catch (e: Exception) {
                LogX.w(e)
            } finally {
                // reset runs in finally, so the reader is cleared whether decoding succeeds, finds
                // nothing or throws.
                reader.reset()
            }
            return result?.text
        }

        @JvmStatic
        fun decodeWithFallback(
            reader: com.google.zxing.HintedMultiFormatReader,
            source: com.google.zxing.LuminanceSource,
        ): com.google.zxing.Result? {
            val result: com.google.zxing.Result? = try {
                val bitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))
                // When the reader has no hints yet, setHints(null) is called before decoding.
                if (reader.hints == null) {
                    reader.setHints(null)
                }
                reader.decodeWithState(bitmap)
            } catch (e: Exception) {
                null
            }
            if (result == null) {
                try {
                    val bitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.GlobalHistogramBinarizer(source))
                    if (reader.hints == null) {
                        reader.setHints(null)
                    }
                    return reader.decodeWithState(bitmap)
                } catch (_: Exception) {
                }
            }
            return result
        }

        @JvmStatic
        fun Array<Annotation>.wrapAnnotations(): ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation> {
            return mapTo(ArrayList(this.size)) {
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation(it)
            }
        }

        // Scans backwards from the last place the end record could start and returns the central
        // directory size and offset from the first signature match, nearest the end of the file.
        @JvmStatic
        @Throws(IOException::class)
        fun readZipEndRecord(file: RandomAccessFile): androidx.multidex.CentralDirectory {
            val length = file.length()
            // 22 is the fixed size of the end record. A 100-byte file is first probed at offset
            // 78, and a 21-byte file gives a negative offset and throws.
            var scanOffset = length - 22
            var stopOffset = 0L
            if (scanOffset < 0) {
                throw ZipException("File too short to be a zip file: " + file.length())
            }
            // 65558 is 22 plus 65535, the largest comment length the record's 16-bit field allows,
            // so the scan never goes further back than that; for a 100-byte file this is negative
            // and the scan runs down to offset 0.
            val minOffset = length - 65558
            if (minOffset >= 0) {
                stopOffset = minOffset
            }

            // End of central directory signature, read as little endian
            val signature = Integer.reverseBytes(101010256)
            do {
                file.seek(scanOffset)
                if (file.readInt() == signature) {
                    // These four 2-byte skips pass the disk numbers and entry counts that precede
                    // the central directory size.
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    val record = androidx.multidex.CentralDirectory()
                    // reverseBytes turns the little-endian field into its value, and the mask
                    // keeps it unsigned, so bytes FF FF FF FF read as 4294967295 instead of -1.
                    record.size = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
                    record.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
                    return record
                }
                scanOffset -= 1
            } while (scanOffset >= stopOffset)
            throw ZipException("End Of Central Directory signature not found")
        }

        @JvmStatic
        fun Array<Annotation>.findAnnotation(fqName: kotlin.reflect.jvm.internal.impl.name.FqName): kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation? {
            for (annotation in this) {
                if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java).asSingleFqName() == fqName) {
                    return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation(annotation)
                }
            }

            return null
        }

        @JvmStatic
        fun <T> kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue<T>.invokeStorage(property: KProperty<*>): T {
            // The property argument is not used.
            return this.invoke()
        }

        @JvmStatic
        fun parseControlPoint(values: Array<String>, index: Int): Float {
            val value = values[index].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $value",
                )
            }
            return value
        }

        @JvmStatic
        @Synchronized
        fun initVivoAdapters(context: Context) {
            if (vivoNotifyAdapter == null) {
                val notifyAdapter = VivoNotifyAdapter()
                val adapterClass = try {
                    Class.forName("com.vivo.push.util.NotifyDataAdapter")
                } catch (e: Exception) {
                    null
                }
                val adapterInstance = try {
                    adapterClass?.newInstance()
                } catch (e: Exception) {
                    null
                }
                vivoNotifyAdapter = (adapterInstance ?: notifyAdapter) as VivoNotifyAdapter
                vivoNotifyAdapter!!.init(context)
            }

            if (vivoLayoutAdapter == null) {
                val layoutAdapter = VivoLayoutAdapter()
                val layoutAdapterClass = try {
                    Class.forName("com.vivo.push.util.NotifyLayoutAdapter")
                } catch (e: Exception) {
                    null
                }
                val layoutAdapterInstance = try {
                    layoutAdapterClass?.newInstance()
                } catch (e: Exception) {
                    null
                }
                vivoLayoutAdapter = (layoutAdapterInstance ?: layoutAdapter) as VivoLayoutAdapter

                // Only the notify adapter gets init(context); the layout adapter gets the package
                // name and resources assigned.
                vivoLayoutAdapter!!.packageName =
                    context.packageName
                vivoLayoutAdapter!!.resources = context.resources
            }
        }

        @JvmStatic
        fun isFunctionOf(value: String, name: String): Boolean {
            return value.startsWith(name + "(") && value.endsWith(")")
        }

        @JvmStatic
        fun resolveInteger(context: Context, attr: Int, defaultValue: Int): Int {
            // Only a decimal integer is accepted; an attribute that is missing or has another
            // type, such as a hex integer, gives defaultValue.
            val value = com.google.android.material.resources.MaterialAttributes.resolve(context, attr)
            if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                return value.data
            }
            return defaultValue
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            attr: Int,
            defaultInterpolator: TimeInterpolator,
        ): TimeInterpolator {
            val value = TypedValue()
            // An attribute that is not set in the theme falls back to defaultInterpolator; one
            // that is set must resolve to a string.
            if (!context.theme.resolveAttribute(attr, value, true)) {
                return defaultInterpolator
            }
            if (value.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
            val easing = (value.string as CharSequence?).toString()
            if (!isFunctionOf(easing, "cubic-bezier") && !isFunctionOf(easing, "path")) {
                // A string in neither function form is treated as a reference to an interpolator
                // resource and loaded through the resolved resourceId.
                return AnimationUtils.loadInterpolator(context, value.resourceId)
            }
            if (isFunctionOf(easing, "cubic-bezier")) {
                // 13 is the length of "cubic-bezier(", so "cubic-bezier(0.4,0,0.2,1)" yields
                // "0.4,0,0.2,1" and four values; empty pieces left after a trailing comma are
                // dropped before the count check.
                val controlPoints = easing.substring(13, easing.length - 1)
                    .split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (controlPoints.size != 4) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size,
                    )
                }
                return androidx.core.view.animation.PathInterpolatorCompat.create(
                    parseControlPoint(controlPoints, 0),
                    parseControlPoint(controlPoints, 1),
                    parseControlPoint(controlPoints, 2),
                    parseControlPoint(controlPoints, 3),
                )
            }
            if (!isFunctionOf(easing, "path")) {
                throw IllegalArgumentException("Invalid motion easing type: " + easing)
            }
            // 5 is the length of "path(", so "path(M0,0 L1,1)" gives "M0,0 L1,1" to the path
            // parser.
            val pathData = easing.substring(5, easing.length - 1)
            val path = Path()
            val nodes = androidx.core.graphics.PathParser.createNodesFromPathData(pathData)
            try {
                androidx.core.graphics.PathParser.PathDataNode.nodesToPath(nodes, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing " + pathData, e)
            }
            return androidx.core.view.animation.PathInterpolatorCompat.create(path)
        }

        @JvmStatic
        fun setSuppressLayoutCompat(group: ViewGroup, suppress: Boolean) {
            // API 29 and above call suppressLayout directly. Below that the call is tried once,
            // and a NoSuchMethodError disables it for all later calls through the shared flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                group.suppressLayout(suppress)
                return
            }
            // Stop trying once the method turns out to be missing
            if (suppressLayoutAvailable) {
                try {
                    group.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    suppressLayoutAvailable = false
                }
            }
        }

        @JvmStatic
        fun getSerializableIntMap(bundle: Bundle, key: String): Map<Int, Int> {
            val serializable = bundle.getSerializable(key) as Map<*, *>?
            if (serializable == null) {
                return Collections.emptyMap()
            }
            val result = HashMap<Int, Int>()
            for (entry in serializable.entries) {
                if (entry != null && entry.key != null && entry.value != null) {
                    result[entry.key as Int] = entry.value as Int
                }
            }
            return Collections.unmodifiableMap(result)
        }

        /**
         * Runs the callable with StrictMode.ThreadPolicy.LAX and restores the previous policy afterwards.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun <T> callWithLaxThreadPolicy(callable: Callable<T?>?): T? {
            var threadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
                // A null callable throws NullPointerException here, and the finally block still
                // restores the saved policy.
                return callable!!.call()
            } finally {
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }

        @JvmStatic
        fun View.clearPoolingContainerListeners() {
            // Every view returned by ViewWalk.allViews(this) gets a PoolingListenerHolder under
            // the pooling tag; one is created and tagged when the view has none.
            for (child: View in ViewWalk.allViews(this)) {
                val holder: PoolingListenerHolder =
                    child.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
                        ?: PoolingListenerHolder().also {
                            child.setTag(
                                R.id.pooling_container_listener_holder_tag,
                                it,
                            )
                        }

                val listeners = holder.listeners
                val lastIndex = listeners.lastIndex
                if (lastIndex >= 0) {
                    // A registered listener cannot be cast to a release callback
                    listeners[lastIndex]!!
                    throw ClassCastException()
                }
            }
        }

        @JvmStatic
        fun mergeFutures(
            inputFutures: List<DeferredSurface>,
            executor: androidx.camera.core.impl.utils.executor.TaskExecutor,
            scheduledExecutor: androidx.camera.core.impl.utils.executor.SchedulingExecutor
        ): androidx.concurrent.futures.AdapterFuture<*> {
            // Each input future's getSurface() result is wrapped before the results are combined.
            val wrappedFutures = ArrayList<androidx.concurrent.futures.AdapterFuture<*>>()
            // The wrapped futures keep the order of inputFutures, so the combined list lines up
            // index by index with the inputs.
            for (future in inputFutures) {
                wrappedFutures.add(androidx.camera.core.impl.utils.futures.NonCancellingFutures.nonCancellationPropagating(future.getSurface()))
            }

            val aggregateFuture = androidx.camera.core.impl.utils.futures.OrderedListFuture(ArrayList(wrappedFutures), false, CameraXExecutors.directExecutor())

            // 5000 ms timeout
            val timedFuture = FutureAdapter.getFuture(
                TimeoutResolver(5000L, aggregateFuture, scheduledExecutor)
            )

            // MultiTask receives the timed aggregate, the constant 1, executor and the original
            // inputFutures, and its future is what callers get back.
            val resultFuture = FutureAdapter.getFuture(
                MultiTask(
                    timedFuture,
                    1,
                    executor,
                    inputFutures
                )
            )

            return resultFuture
        }
    }
}
