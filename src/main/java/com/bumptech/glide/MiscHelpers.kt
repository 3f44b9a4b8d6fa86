/*
 * Collects unrelated static helpers that keep no state of their own. Two path helpers work
 * together for a recursive copy: resolveTargetPath maps a source entry to its place under the
 * destination and rejects any result that leaves the normalized target, and handleCopyError
 * resolves that path before handing the error to a callback and mapping its answer to a
 * FileVisitResult. Other helpers look up package versions, do overflow-checked addition through
 * CheckHelpers, compare nullable values, and build kotlin-reflect descriptors, CameraX exceptions
 * and paints. loadLabels reads the current user's labels from a JSON array stored in shared
 * preferences, under a key built from the user ID.
 */
package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.impl.utils.executor.MergedStaticHelpers
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDefaults
import com.chat.base.config.ChatConfig
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClass
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvoke
import app.model.Profile
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameter
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.util.ArrayList
import java.util.Locale
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.OnErrorResult
import kotlin.io.path.relativeTo
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import org.json.JSONArray

/**
 * Small helpers of several parts: an installed app's version name, path checks for a recursive copy, checked
 * addition, null-safe comparison, kotlin-reflect and CameraX conversions, a stroke paint, and the user's saved
 * contact labels.
 */
object MiscHelpers {

    @JvmStatic
    fun getVersionName(packageName: String): String? {
        val context = MergedStaticHelpers.appContext
        // Without an app context, and after any caught failure, the result is an empty string.
        // Null is possible only when the package exists but has no versionName.
        if (context != null) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.e("h", "getVersion NameNotFoundException : " + e.message)
            } catch (e: Exception) {
                android.util.Log.e("h", "getVersion: " + e.message)
            } catch (e: Throwable) {
                android.util.Log.e("h", "throwable")
            }
        }
        return ""
    }

    @JvmStatic
    @Throws(java.nio.file.FileSystemException::class)
    fun validateFileName(path: Path?) {
        // A path with no file name, such as a root, becomes "" and passes. A null path fails on
        // the !! assertion, not with a FileSystemException.
        val fileName = path!!.fileName?.toString() ?: ""
        when (fileName) {
            ".", "./", ".\\", "..", "../", "..\\" -> {
                throw java.nio.file.FileSystemException(path.toString())
            }
        }
    }

    @JvmStatic
    fun addExact(a: Int, b: Int): Int {
        // The sum is done in Long and cut back to Int. For 2147483647 + 1 the Long is 2147483648
        // and the Int is -2147483648, so they differ and assertNoOverflow throws "overflow:
        // checkedAdd(2147483647, 1)".
        val sum = a.toLong() + b
        val result = sum.toInt()
        CheckHelpers.assertNoOverflow("checkedAdd", a, b, result.toLong() == sum)
        return result
    }

    @JvmStatic
    fun compareNullable(comparable: Comparable<Any?>?, other: Comparable<Any?>?): Int {
        // The identity check runs first, so two nulls give 0. Otherwise null sorts before any
        // non-null value.
        if (comparable === other) {
            return 0
        }
        if (comparable == null) {
            return -1
        }
        if (other == null) {
            return 1
        }
        return comparable.compareTo(other)
    }

    @JvmStatic
    fun resolveTargetPath(
        base: Path,
        path: Path,
        normalizedTargetPath: Path,
        target: Path,
    ): Path {
        val relativeSourcePath: Path
        try {
            // The source entry is made relative to the source root: base /src and target
            // /src/a/b.txt give a/b.txt. Paths on different roots throw, and they are rethrown
            // with both paths in the message.
            relativeSourcePath = target.relativeTo(base)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("${e.message}\nthis path: $target\nbase path: $base", e)
        }

        val resolvedPath: Path = path.resolve(relativeSourcePath.toString())
        // The relative part is resolved under the destination root, giving /dst/a/b.txt. An entry
        // whose relative path climbs out with ".." normalizes outside normalizedTargetPath and is
        // rejected before anything is written.
        if (!resolvedPath.normalize().startsWith(normalizedTargetPath)) {
            throw java.nio.file.FileSystemException(target.toString(), resolvedPath.toString(), "Copying files to outside the specified target directory is prohibited. The directory being recursively copied might contain an entry with an illegal name.")
        }
        return resolvedPath
    }

    @JvmStatic
    @OptIn(ExperimentalPathApi::class)
    fun handleCopyError(onIOError: (Path, Path, Exception) -> OnErrorResult, base: Path, target: Path, normalizedTargetPath: Path, currentPath: Path, exception: Exception): FileVisitResult {

        // The destination path is computed before the callback runs, so an entry that would land
        // outside the target throws from here instead of reaching onIOError.
        return when (onIOError.invoke(currentPath, resolveTargetPath(base, target, normalizedTargetPath, currentPath), exception)) {
            OnErrorResult.SKIP_SUBTREE -> FileVisitResult.SKIP_SUBTREE
            OnErrorResult.TERMINATE -> FileVisitResult.TERMINATE
        }
    }

    @JvmStatic
    fun createFunctionDescriptor(functionClass: FunctionClass, isReflect: Boolean): FunctionInvoke {
        val parameters = functionClass.typeParameters
        val functionDescriptor = FunctionInvoke(
            functionClass, null, Kind.DECLARATION, isReflect
        )

        val classReceiver = functionClass.getReceiverParameter()

        // Leading IN type parameters become the value parameters.
        val typeParameters = parameters.takeWhile { it.getVariance() == Variance.IN_VARIANCE }

        // Parameter names come from the type parameter names: T becomes "instance", E becomes
        // "receiver", and any other name is lower-cased with the root locale, so P1 becomes "p1".
        // Indexes count from 0 in declaration order.
        val newParameters = typeParameters.withIndex().map { (index, typeParameter) ->
            val name = typeParameter.name.asString().let { name ->
                when (name) {
                    "T" -> "instance"
                    "E" -> "receiver"
                    else -> name.lowercase(Locale.ROOT)
                }
            }.let { Name.identifier(it) }

            ValueParameter(
                functionDescriptor,
                null,
                index,
                AnnotationDefaults.NONE,
                name,
                typeParameter.getDefaultType(),
                false,
                false,
                false,
                null,
                SourceElement.NO_SOURCE
            )
        }

        // The return type is the last type parameter's default type, so a function class with no
        // type parameters throws NoSuchElementException here.
        functionDescriptor.initialize(
            null,
            classReceiver,
            emptyList<Any>(),
            emptyList<Any>(),
            newParameters,
            parameters.last().getDefaultType(),
            Modality.ABSTRACT,
            DescriptorVisibilities.PUBLIC
        )

        functionDescriptor.synthesized = true
        return functionDescriptor
    }

    @JvmStatic
    fun CameraAccessExceptionCompat.toCameraUnavailableException(): CameraUnavailableException {
        // Maps the camera2 access error reason to the CameraX unavailability reason.
        val reason = when (this.reason) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            10001 -> 6
            else -> 0
        }
        return CameraUnavailableException(reason, this)
    }


    /**
     * Creates a stroke Paint with specified width and color.
     * @param strokeWidth Width of the stroke in pixels.
     * @param color Color of the stroke.
     * @return A configured Paint object or null if strokeWidth <= 0.
     */
    @JvmStatic
    fun createStrokePaint(strokeWidth: Float, @ColorInt color: Int): android.graphics.Paint? {
        // NaN also fails this check, so it yields null just like a width of zero or less.
        return if (strokeWidth > 0) {
            android.graphics.Paint().apply {
                this.color = color
                this.strokeWidth = strokeWidth
                this.style = android.graphics.Paint.Style.STROKE
                this.isAntiAlias = true
            }
        } else {
            null
        }
    }

    /**
     * Converts an integer value to its unsigned 16-bit representation.
     * @param value The integer value to convert.
     * @return The converted value in the range [0, 65535].
     */
    @JvmStatic
    fun toUnsigned16(value: Int): Int {
        // Kotlin's % keeps the dividend's sign, so negatives are shifted up: -1 gives -1 and then
        // 65535, while 70000 gives 4464.
        val masked = value % 65536
        return if (masked < 0) masked + 65536 else masked
    }


    @JvmStatic
    fun loadLabels(context: Context): ArrayList<Profile> {
        val labels = ArrayList<Profile>()
        val prefs = context.applicationContext.getSharedPreferences(
            "wk_label_store",
            Context.MODE_PRIVATE
        )
        val uid = ChatConfig.getUid()
        // Each user has their own key: uid "42" reads "labels_42", and an empty uid reads
        // "labels_anonymous".
        val suffix = if (TextUtils.isEmpty(uid)) "anonymous" else uid
        val key = "labels_$suffix"
        val json = prefs.getString(key, "")
        if (!TextUtils.isEmpty(json)) {
            try {
                val arr = JSONArray(json)
                var i = 0
                while (i < arr.length()) {
                    val obj = arr.optJSONObject(i)
                    if (obj != null) {
                        // Each profile's name is taken from the object's "id" field and its avatar
                        // from its "name" field.
                        val profile = Profile().also {
                            it.friends = ArrayList<String>()
                            it.name = obj.optString("id")
                            it.avatar = obj.optString("name")
                        }
                        val arrayList: ArrayList<String> = arrayListOf()
                        val uids = obj.optJSONArray("uids")
                        if (uids != null) {
                            // Empty uid strings are skipped, but duplicates are kept in their
                            // stored order.
                            for (j in 0 until uids.length()) {
                                val u = uids.optString(j)
                                if (!TextUtils.isEmpty(u)) {
                                    arrayList.add(u)
                                }
                            }
                        }
                        profile.friends = arrayList
                        labels.add(profile)
                    }
                    i++
                }
            } catch (e: Exception) {
                // parse error, ignore
            }
        }
        return labels
    }


    /**
     * With [fixBrokenPairBug], picks [firstChoice] or else [secondChoice] if the set contains it, returns null
     * when that pick is [firstChoice] while [disabledEnum] is [secondChoice], and otherwise prefers [disabledEnum].
     * Without it, removes [disabledEnum] from the set and returns the first remaining value.
     */
    @JvmStatic
    fun <T : Enum<T>?> pickEnumValue(
        supportedEnums: Set<T?>,
        firstChoice: T?,
        secondChoice: T,
        disabledEnum: T?,
        fixBrokenPairBug: Boolean,
    ): T? {
        if (fixBrokenPairBug) {
            // Select from firstChoice and secondChoice, ignoring disabledEnum
            val rawChosenEnum: T? =
                if (supportedEnums.contains(firstChoice)) {
                    firstChoice
                } else if (supportedEnums.contains(secondChoice)) {
                    secondChoice
                } else {
                    null
                }
            // For example, supported {A, B}, first A, second B and disabled B picks A and then
            // returns null. If disabled is null, the raw pick is returned. Any other non-null
            // disabled value is returned even if the set does not contain it.
            val disabledCaseEnum = if (rawChosenEnum === firstChoice && disabledEnum === secondChoice) {
                null
            } else if (disabledEnum != null) {
                disabledEnum
            } else {
                rawChosenEnum
            }
            return disabledCaseEnum
        } else {
            val candidates =
                if (disabledEnum != null) LinkedHashSet(supportedEnums.minus(disabledEnum)) else supportedEnums
            return candidates.firstOrNull()
        }
    }

    @JvmStatic
    fun getResourceIdFromAttr(context: Context, attrId: Int): Int {
        // The attribute is read from the platform Animation_Activity style. The result is -1 when
        // the style does not set a resource for it.
        val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrId))
        val matchResId = typedArray.getResourceId(0, -1)
        // Recycling happens only after the ID is read, because the TypedArray must not be used
        // after it is recycled.
        typedArray.recycle()
        return matchResId
    }


    /**
     * Builds a renderer from a fresh options object configured by [changeOptions].
     */
    @JvmStatic
    fun createDescriptorRenderer(changeOptions: DescriptorRendererOptionsImpl.() -> Unit): DescriptorRendererImpl {
        val options = DescriptorRendererOptionsImpl().apply(changeOptions)
        // The options are locked after changeOptions runs, so a caller's block cannot unlock them.
        options.lock()
        return DescriptorRendererImpl(options)
    }
}
