/*
 * Combines a base hasher that turns text into bytes with a companion object of unrelated static
 * helpers. On the hasher side, putString and putEncodedString encode the text with the given
 * charset and pass the bytes to hashBytesInternal, which forwards them to putBytes(0, bytes,
 * size). putBytes(bytes) joins the same path, so overriding hashBytesInternal changes both entry
 * points. The companion covers CSS-style selection over several roots, byte-mixing AES key
 * derivation, closing streams, JVM signature strings, merging camera state callbacks, distances,
 * interpolation and directory creation. Its context and flag fields are process-wide mutable state
 * that start as null.
 */
package app.util

import android.content.Context
import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.DeviceStateCallbackList
import androidx.camera.camera2.internal.NoOpDeviceStateCallback
import androidx.emoji2.text.MetadataRepo
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInNames
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInTypes
import app.codec.ByteEncoder
import app.nodes.NodeStreams
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDecl
import kotlin.reflect.jvm.internal.impl.descriptors.TypedDecl
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorChecks
import app.select.ElementCollector
import app.select.SelectorParser
import app.select.UniqueFilter
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeSignatureMapping
import com.google.common.hash.TextBytesHasher
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.hypot
import kotlin.math.sqrt
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDecl
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import org.jsoup.helper.Validate
import org.jsoup.select.Elements

abstract class CommonUtils : TextBytesHasher {
    open fun reset() {}

    override fun putString(charSequence: CharSequence, charset: Charset): TextBytesHasher? {
        return putEncodedString(charSequence, charset)
    }

    abstract fun putChar(c: Char): TextBytesHasher?
    abstract fun onError(throwable: Throwable)
    abstract fun onInitialized(initializer: MetadataRepo)
    open fun isEnabledByDefault(): Boolean {
        return false
    }

    abstract fun onEnd()
    abstract fun onBegin()
    override fun putEncodedString(charSequence: CharSequence, charset: Charset): TextBytesHasher? {
        return hashBytesInternal(charSequence.toString().toByteArray(charset))
    }

    open fun hashBytesInternal(bytes: ByteArray): TextBytesHasher {
        return putBytes(0, bytes, bytes.size)
    }

    override fun putBytes(bytes: ByteArray): com.google.common.hash.HashResult {
        return hashBytesInternal(bytes)
    }

    companion object {
        @JvmField
        var context: Context? = null
        @JvmField
        var flag: Boolean? = null
        @JvmStatic
        fun roundToInt(value: Float): Int {
            // Adds 0.5 (or -0.5 for negatives) and then truncates toward zero, so halves round
            // away from zero: 2.5 gives 3, -2.5 gives -3, and -2.4 becomes -2.9 and then -2.
            return (value + if (value < 0f) -0.5f else 0.5f).toInt()
        }

        @JvmStatic
        fun selectElements(query: String?, roots: Elements): Elements {
            // Throws IllegalArgumentException for a null or empty query before parsing it.
            Validate.notEmpty(query)
            val eval = SelectorParser.parse(query)
            val elements = Elements()
            val seenRoots = HashSet<org.jsoup.nodes.VisitableElement>()
            for (root in roots) {
                Validate.notNull(root)
                // The same parsed evaluator is used for every root, so it is reset first to drop
                // any state left from the previous root.
                eval.reset()
                // Each element under the root is tested against the query relative to that root.
                // Matches then pass UniqueFilter, which uses the seenRoots set shared by all
                // roots, and ElementCollector appends them to the single result list, one root
                // after another.
                NodeStreams.streamOf(root, org.jsoup.nodes.VisitableElement::class.java)
                    .filter { el ->
                        eval.matches(
                            root,
                            el
                        )
                    }
                    .filter(UniqueFilter(0, seenRoots))
                    .forEach(ElementCollector(elements, 0))
            }
            return elements
        }

        @JvmStatic
        fun selectFirstElement(cssQuery: String?, roots: Elements): org.jsoup.nodes.VisitableElement? {
            Validate.notEmpty(cssQuery)
            val eval = SelectorParser.parse(cssQuery)
            for (root in roots) {
                eval.reset()
                val first = NodeStreams.streamOf(root, org.jsoup.nodes.VisitableElement::class.java)
                    .filter { el ->
                        eval.matches(
                            root,
                            el
                        )
                    }
                    .findFirst().orElse(null)
                if (first != null) return first
            }
            return null
        }

        // sums an array of integers
        @JvmStatic
        fun sumInts(ints: IntArray): Int {
            // Empty input gives 0. The Int sum wraps on overflow, so Int.MAX_VALUE plus 1 gives
            // Int.MIN_VALUE.
            var sum = 0
            for (value in ints) {
                sum += value
            }
            return sum
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun deriveAesKey(
            keyP: ByteArray,
            knotP: ByteArray,
            infoP: ByteArray,
            saltP: ByteArray
        ): SecretKeySpec {
            // keyP, knotP and infoP must each be 16 bytes long; saltP may be any length.
            if (keyP.size != 16 || knotP.size != 16 || infoP.size != 16) {
                throw IllegalArgumentException("invalid data for generating the key.")
            }
            // Shifts keyP in place, so the caller's array changes and a second call with the same
            // array starts from different bytes. Each byte moves left 4 and keeps only its low 8
            // bits, so 0x13 becomes 0x30.
            shiftBytes(keyP, -4)
            val temp2 = xorBytes(keyP, knotP)
            // The right shift is arithmetic on the sign-extended byte, so 0x80 (-128) becomes 0xFE
            // (-2).
            shiftBytes(temp2, +6)
            val temp3 = xorBytes(temp2, infoP)
            // The mixed bytes are encoded into the text that PBKDF2 uses as its password.
            val password = ByteEncoder.encode(temp3)
            // PBKDF2 with HMAC-SHA1, 5000 iterations and a 128-bit length yields 16 bytes, which
            // become the AES key.
            val temp5: Key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(PBEKeySpec(password.toCharArray(), saltP, 5000, 128))
            return SecretKeySpec(temp5.encoded, "AES")
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is ignored. Only an IOException from close is caught and logged;
            // any other exception still propagates.
            if (closeable == null) return
            try {
                closeable.close()
            } catch (ioe: IOException) {
                android.util.Log.e("IOUtil", "closeSecure IOException")
            }
        }

        @JvmStatic
        fun shiftBytes(dest: ByteArray, distance: Int) {
            // The array is changed in place. A negative distance shifts each byte left by its
            // magnitude, a positive one shifts right with sign fill, and 0 leaves the bytes
            // unchanged.
            var shift: Int
            for (i in dest.indices) {
                if (distance < 0) {
                    shift = -distance
                    dest[i] = (dest[i].toInt() shl shift).toByte()
                } else {
                    dest[i] = (dest[i].toInt() shr distance).toByte()
                }
            }
        }

        @JvmStatic
        fun xorBytes(array1: ByteArray, array2: ByteArray): ByteArray {
            // Both arrays must have the same length. The result is a new array, and neither input
            // is changed.
            if (array1.size != array2.size) {
                throw IllegalArgumentException("left and right must be the same length.")
            }
            val output = ByteArray(array1.size)
            for (i in array1.indices) {
                output[i] = (array1[i].toInt() xor array2[i].toInt()).toByte()
            }
            return output
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeSuppressed(closeable: Closeable?, e: Throwable?) {
            // With no pending error, a failure in close is thrown to the caller. With a pending
            // error, any Throwable from close is added to e as suppressed, and nothing new is
            // thrown.
            if (closeable == null) return

            if (e == null) {
                closeable.close()
                return
            }

            try {
                closeable.close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
        }

        @JvmStatic
        fun getMethodSignature(function: FunctionDecl, flags: Int): String {
            val includeReturnType = flags and 1 != 0
            val includeName = flags and 2 != 0
            val sb = StringBuilder()
            if (includeName) {
                // Constructors are named <init>. Any other function must also be Named, or this
                // cast throws.
                val name = if (function is kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDecl) "<init>" else (function as Named).name.asString()
                sb.append(name)
            }
            sb.append("(")

            function.getExtensionReceiverParameter()?.let { receiverParameter ->
                val receiverType = receiverParameter.type
                sb.append(
                    TypeSignatureMapping.mapType(
                        receiverType,
                        kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode.DEFAULT,
                        TypeMappingConfigurationImpl.INSTANCE
                    )
                )
            }

            for (parameter in function.getValueParameters()) {
                val parameterType = (parameter as TypedDecl).type
                sb.append(
                    TypeSignatureMapping.mapType(
                        parameterType,
                        kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode.DEFAULT,
                        TypeMappingConfigurationImpl.INSTANCE
                    )
                )
            }

            sb.append(")")

            if (includeReturnType) {
                if (function is kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDecl) {
                    // A constructor's signature always ends with V.
                    sb.append("V")
                } else {
                    val returnType = function.returnType!!
                    val packageName: Name = StandardNames.BUILT_INS_PACKAGE_NAME
                    // Unit return types map to "V" unless nullable or a property accessor
                    if (BuiltInTypes.isTypeNamed(returnType, BuiltInNames.unit) &&
                        !kotlin.reflect.jvm.internal.impl.types.TypeChecks.isNullable(function.returnType!!) && function !is PropertyAccessorDecl
                    ) {
                        sb.append("V")
                    } else {
                        sb.append(
                            TypeSignatureMapping.mapType(
                                function.returnType!!,
                                kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode.DEFAULT,
                                TypeMappingConfigurationImpl.INSTANCE
                            )
                        )
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun getJvmSignatureOrNull(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDecl): String? {
            // Returns null when the descriptor is skipped, its container is not a ClassDecl, its
            // name is special, or its original is not a SimpleFunctionDecl.
            if (DescriptorChecks.shouldSkip(descriptor)) return null

            val classDescriptor = descriptor.getContainingDeclaration() as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl
                ?: return null

            if (classDescriptor.name.isSpecial) return null

            val functionDescriptor = descriptor.getOriginal() as? kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDecl
                ?: return null

            // Flags 3 puts both the name and the return type into the signature that is joined
            // with the class.
            return androidx.camera.core.impl.utils.executor.MergedStaticHelpers.jvmSignature(
                classDescriptor,
                getMethodSignature(functionDescriptor, 3)
            )
        }
        @JvmStatic
        fun combineStateCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
            // Empty input gives a NoOpDeviceStateCallback; a single callback is returned as-is without wrapping; more
            // than one is wrapped in DeviceStateCallbackList.
            if (callbacks.isEmpty()) {
                return NoOpDeviceStateCallback()
            }
            return if (callbacks.size == 1) {
                callbacks[0]
            } else DeviceStateCallbackList(callbacks)
        }

        // 计算两点之间的距离
        @JvmStatic
        fun hypotDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Uses hypot, so the squares are never formed directly. Points (0,0) and (3,4) give 5.
            return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // The order of subtraction does not matter because both differences are squared.
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return sqrt(dy * dy + dx * dx).toFloat()
        }

        @JvmStatic
        fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return sqrt(dy * dy + dx * dx).toFloat()
        }

        // 计算中心点到四个角的最大距离
        @JvmStatic
        fun maxDistanceToCorners(
            centerX: Float, centerY: Float,
            width: Float, height: Float
        ): Float {
            // Example: a centre at (10,10) in a 100 by 40 area gives about 14.1, 90.6, 94.9 and
            // 31.6, so bottomRight is returned.
            val topLeft = hypotDistance(centerX, centerY, 0f, 0f)
            val topRight = hypotDistance(centerX, centerY, width, 0f)
            val bottomRight = hypotDistance(centerX, centerY, width, height)
            val bottomLeft = hypotDistance(centerX, centerY, 0f, height)

            // 找出最大距离
            if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
                return topLeft
            }
            if (topRight > bottomRight && topRight > bottomLeft) {
                return topRight
            }
            if (bottomRight > bottomLeft) {
                return bottomRight
            }
            return bottomLeft
        }

        // 线性插值函数
        @JvmStatic
        fun lerp(start: Float, end: Float, t: Float): Float {
            // t is not clamped: lerp(10, 20, 0.25) gives 12.5, and t of 2 extrapolates to 30.
            return start * (1f - t) + end * t
        }

        @JvmStatic
        @Throws(IOException::class)
        fun ensureDirectory(directory: File) {
            // An existing directory passes. An existing non-directory, or a failed mkdirs, throws
            // IOException. mkdirs also creates any missing parent directories.
            if (directory.exists()) {
                if (!directory.isDirectory) {
                    throw IOException("File $directory is not directory!")
                }
            } else if (!directory.mkdirs()) {
                throw IOException("Directory " + directory.absolutePath + " can't be created")
            }
        }
    }
}
