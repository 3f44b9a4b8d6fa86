/*
 * Gathers small static helpers that share no state except the cached reflection fields used by the
 * canvas barrier toggle. Overflow and rounding checks throw ArithmeticException when the caller's
 * condition is false, and the clamps bound a value between two limits. The barrier toggle uses the
 * public Z-ordering calls on API 29 and later, throws on API 28, and on older releases resolves
 * hidden Canvas methods once by reflection and reuses them. Other helpers build a fixed dialog
 * width from resources, assemble kotlin-reflect and CameraX objects, and show a dialog that
 * gathers distinct channel IDs and passes them to a label-saving click listener.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.SurfaceConfigCombination
import androidx.camera.core.impl.SurfaceConfigEntry
import cn.txjdsk.tongxin.R
import com.lorvevan.wukongim.entity.WKChannel
import dialog.SaveLabelClickListener
import app.chat.menu.ChatActionHandler
import kotlin.reflect.jvm.internal.impl.load.java.lazy.OwnerAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.AnnotationsOwner
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.ConstructorMapSubstitution

/**
 * Argument, overflow and rounding checks and clamps, with a few other small helpers: canvas reorder barriers,
 * the fixed dialog width, kotlin-reflect and CameraX pieces, and the save-as-label dialog.
 */
object CheckHelpers {

    @JvmStatic
    fun createAnnotations(
        container: com.xiaomi.push.ValueHolder,
        annotationsOwner: AnnotationsOwner
    ): OwnerAnnotations = OwnerAnnotations(container, annotationsOwner, false)

    /**
     * 校验 applicationId 并据此构建字符串。
     * @param applicationId 待校验的应用 ID
     * @throws IllegalArgumentException 如果 applicationId 为 null
     */
    @JvmStatic
    fun validateApplicationId(applicationId: String?): String {
        require(applicationId != null) { "applicationId cannot be null" }
        // The non-null ID is wrapped in a ChatActionHandler with a null second argument, and the
        // helper returns that handler's buildCastUrl result.
        return ChatActionHandler.buildCastUrl(ChatActionHandler(applicationId, null))
    }

    @JvmStatic
    fun assertNoOverflow(methodName: String, a: Int, b: Int, condition: Boolean) {
        // The caller works out whether the operation overflowed; this only turns a false condition
        // into an ArithmeticException whose message names the method and both operands.
        if (!condition) {
            throw ArithmeticException("overflow: $methodName($a, $b)")
        }
    }

    @JvmStatic
    fun assertNoOverflowLong(condition: Boolean, methodName: String, a: Long, b: Long) {
        if (!condition) {
            throw ArithmeticException("overflow: $methodName($a, $b)")
        }
    }

    /**
     * These three fields form a cache shared by every setBarrierEnabled call before API 28: the
     * flag records that lookup has run, and each Method stays null if it could not be found.
     */
    @JvmField
    var barrierMethodsResolved: Boolean = false
    @JvmField
    var reorderBarrierMethod: Method? = null
    @JvmField
    var inorderBarrierMethod: Method? = null

    @JvmStatic
    fun checkNonNegative(value: Long, name: String) {
        // Zero passes; a value of -1 named "count" fails with IllegalArgumentException "count (-1)
        // must be >= 0".
        require(value >= 0) { "$name ($value) must be >= 0" }
    }

    @JvmStatic
    fun checkRoundingUnnecessary(condition: Boolean) {
        if (!condition) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }
    }

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        // The lower bound is checked first, so if min > max a value below min returns min: with
        // min 5 and max 3, an input of 4 gives 5 and 6 gives 3. NaN fails both comparisons and
        // comes back unchanged.
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int {
        // Same order as clampFloat: with min 5 and max 3, an input of 4 gives 5 and an input of 6
        // gives 3.
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    @JvmStatic
    fun createTypeParameterSubstitutor(
        from: kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl,
        to: kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl
    ): ConstructorMapSubstitution {
        // Results unused.
        from.getDeclaredTypeParameters().size
        to.getDeclaredTypeParameters().size

        // Type parameters are paired by position, and zip stops at the shorter list, so extra
        // parameters on either side are dropped from the map.
        val fromConstructors = from.getDeclaredTypeParameters().map { it.getTypeConstructor() }
        val toTypes = to.getDeclaredTypeParameters().map { BundledHelpers.asProjection(it.getDefaultType()) }
        val map = fromConstructors.zip(toTypes).toMap()

        return ConstructorMapSubstitution(map, 1)
    }

    @JvmStatic
    fun flagsToString(flags: Int): String {
        // Names are always emitted in this fixed order, whatever the bit order: flags 5 gives
        // "IMAGE_CAPTURE|PREVIEW", and 0 gives an empty string.
        val parts = java.util.ArrayList<String>()
        if (flags and 4 != 0) parts.add("IMAGE_CAPTURE")
        if (flags and 1 != 0) parts.add("PREVIEW")
        if (flags and 2 != 0) parts.add("VIDEO_CAPTURE")

        val builder = StringBuilder()
        parts.forEachIndexed { index, part ->
            builder.append(part)
            // A separator is added only between names, so the string never starts or ends with
            // "|".
            if (index < parts.size - 1) builder.append("|")
        }
        return builder.toString()
    }

    @JvmStatic
    fun createSurfaceConfigList(
        previewSize: ConfigSize,
        imageCaptureSize: ConfigSize
    ): ArrayList<SurfaceConfigCombination> {
        // Both combinations use the same preview size and capture size and differ only in the
        // capture surface type, JPEG versus JPEG_R.
        val configList = ArrayList<SurfaceConfigCombination>()

        // Supported combo for (PRIV, JPEG).
        configList.add(
            SurfaceConfigCombination(arrayOf(
                SurfaceConfigEntry.create(ConfigType.PRIV, previewSize),
                SurfaceConfigEntry.create(ConfigType.JPEG, imageCaptureSize)
            ))
        )

        // Supported combo for (PRIV, JPEG_R).
        configList.add(
            SurfaceConfigCombination(arrayOf(
                SurfaceConfigEntry.create(ConfigType.PRIV, previewSize),
                SurfaceConfigEntry.create(ConfigType.JPEG_R, imageCaptureSize)
            ))
        )

        return configList
    }

    @JvmStatic
    fun setBarrierEnabled(canvas: Canvas, enabled: Boolean) {
        // On API 29 and later the public Canvas calls are used, and the reflection cache is never
        // touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (enabled) {
                canvas.enableZ()
            } else {
                canvas.disableZ()
            }
            return
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            throw IllegalStateException("This method doesn't work on Pie!")
        }

        // The flag is set even when lookup throws, so a missing method is looked up only once and
        // later calls just skip the invoke.
        if (!barrierMethodsResolved) {
            try {
                reorderBarrierMethod = Canvas::class.java
                    .getDeclaredMethod("insertReorderBarrier")
                    .apply { isAccessible = true }

                inorderBarrierMethod = Canvas::class.java
                    .getDeclaredMethod("insertInorderBarrier")
                    .apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                // Keep methods null
            }
            barrierMethodsResolved = true
        }

        // Enabling calls only the reorder barrier and disabling calls only the in-order barrier. A
        // failed access is ignored, while an exception thrown inside the method is rethrown with
        // its cause wrapped in RuntimeException.
        try {
            if (enabled && reorderBarrierMethod != null) {
                reorderBarrierMethod?.invoke(canvas)
            }
            if (!enabled && inorderBarrierMethod != null) {
                inorderBarrierMethod?.invoke(canvas)
            }
        } catch (ignored: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e.cause)
        }
    }

    @JvmStatic
    fun getDialogFixedWidth(context: Context): Int {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // A square screen counts as landscape here, so it uses the major width resource.
        val isPortrait = metrics.widthPixels < metrics.heightPixels

        val outValue = TypedValue()
        context.resources.getValue(
            if (isPortrait) R.dimen.mr_dialog_fixed_width_minor else R.dimen.mr_dialog_fixed_width_major,
            outValue,
            true
        )

        val value: Float = when (outValue.type) {
            TypedValue.TYPE_DIMENSION -> outValue.getDimension(metrics)
            // The fraction is resolved against the screen width for both bases, so 80% on a
            // 1080-pixel-wide screen gives 864.
            TypedValue.TYPE_FRACTION -> outValue.getFraction(
                metrics.widthPixels.toFloat(),
                metrics.widthPixels.toFloat()
            )
            else -> return ViewGroup.LayoutParams.WRAP_CONTENT
        }

        return value.toInt()
    }


    @JvmStatic
    fun NameResolver.getClassIdAt(index: Int): kotlin.reflect.jvm.internal.impl.name.ClassId {
        // The qualified name and its local-class flag at the same index are combined into a
        // ClassId.
        return kotlin.reflect.jvm.internal.impl.name.ClassIds.fromString(
            getQualifiedClassName(index),
            isLocalClassName(index)
        )
    }

    @JvmStatic
    fun NameResolver.getNameAt(index: Int): Name = Name.guessByFirstCharacter(getString(index))

    @JvmStatic
    fun showSaveLabelDialog(
        context: Context?,
        deletes: ArrayList<WKChannel?>?,
        onSureRunnable: Runnable
    ) {
        // Each precondition returns silently, so the dialog never appears for a non-Activity
        // context, a finishing activity, an empty list, or a list with no usable channel IDs.
        if (context == null || context !is Activity) return
        val activity = context
        if (activity.isFinishing) return
        if (deletes == null || deletes.isEmpty()) return

        // build uids list
        val uids = ArrayList<String>()
        for (channel in deletes) {
            if (channel == null) continue
            if (TextUtils.isEmpty(channel.channelID)) continue
            // Duplicates are dropped while first-seen order is kept, so channels [a, b, a] give
            // uids [a, b].
            if (!uids.contains(channel.channelID)) uids.add(channel.channelID)
        }
        if (uids.isEmpty()) return

        val input = EditText(activity)
        input.setHint(R.string.save_label_hint)
        input.isSingleLine = true

        // The 20dp padding is converted to pixels: at density 2.0 it is 40px on the sides and 20px
        // on top, with none at the bottom.
        val paddingPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20.0f,
                activity.getResources().displayMetrics
            )
                .toInt()
        val container = FrameLayout(activity)
        container.setPadding(paddingPx, paddingPx / 2, paddingPx, 0)
        container.addView(input)

        // Only the positive button does any work. Its listener gets the input field, the activity,
        // the distinct uids and the runnable, and the negative button just dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(R.string.save_label_sure)
            .setView(container)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(
                R.string.sure, SaveLabelClickListener(input, activity, uids, onSureRunnable)
            )
            .show()
    }
}
