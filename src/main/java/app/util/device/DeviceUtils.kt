/*
 * Static helpers for several separate jobs: sorting a camera output size into a surface config,
 * producing random bytes and hex, comparing chars without case, getting storage contexts and
 * preferences on encrypted devices, and extracting a URL host. Others look up package versions,
 * check index and null preconditions, start a coroutine and pass tiny data records to the push
 * client. The storage helpers share state through public fields. prefs, fbeProject,
 * credentialContextMethod and protectedContext are filled on first use and reused by later calls.
 * Of these helpers, only getDeviceProtectedPrefs is synchronized. The check methods throw with
 * messages built by lenientFormat and share badPositionIndex for position errors.
 */
package app.util.device

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View
import android.webkit.URLUtil

import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigSource
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.SurfaceConfigEntry
import androidx.camera.core.impl.SurfaceSizeTable
import androidx.camera.core.impl.utils.executor.MergedStaticHelpers
import androidx.savedstate.SavedStateRegistryOwner

import cn.txjdsk.tongxin.R

import com.xiaomi.push.TinyDataRecord

import com.vivo.push.util.VivoLog

import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import com.google.common.base.Strings
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name


import com.heytap.msp.push.HeytapLog
import pushsdk.PushLog
import androidx.camera.core.internal.utils.SizeUtil

object DeviceUtils {
    /**
     * Appends name as a child segment of classId; for example, name Inner under a.b.Outer gives
     * a.b.Outer.Inner.
     */
    @JvmStatic
    fun nestedClassId(name: String, classId: FqName): FqName {
        return classId.child(Name.identifier(name))
    }

    /**
     * Sorts the chosen size for format slot index into a size bucket, taking the first rule in the
     * chain that matches, and returns that bucket together with the format's config type and the
     * stream use case. If no rule matches, the bucket stays NOT_SUPPORT.
     */
    @JvmStatic
    fun chooseSurfaceConfig(
        index: Int,
        chosenSize: Size,
        surfaceSizeDefinition: SurfaceSizeTable,
        featureSettings: Int,
        configSource: ConfigSource,
        streamUseCase: StreamUseCase
    ): SurfaceConfigEntry {

        val rawSizes = surfaceSizeDefinition.maximumSizeMap

        // A format index with no entry in the table falls back to PRIV.
        val configType = SurfaceConfigEntry.CONFIG_TYPES_BY_IMAGE_FORMAT[index] as ConfigType? ?: ConfigType.PRIV

        var configSize = ConfigSize.NOT_SUPPORT
        val surfaceArea = chosenSize.width * chosenSize.height
        // featureSettings 1 checks only the 720p and 1440p tables, and both must have an entry for
        // index, since the non-null cast fails on a missing one. For example, a 1280x720 surface
        // (921,600 px) under a 720p entry of the same size becomes S720P_16_9. Anything larger
        // than the 1440p entry stays NOT_SUPPORT.
        if (featureSettings == 1) {
            if (surfaceArea <= SizeUtil.getArea(surfaceSizeDefinition.s720pSizeMap[index] as Size)) {
                configSize = ConfigSize.S720P_16_9
            } else if (surfaceArea <= SizeUtil.getArea(surfaceSizeDefinition.s1440pSizeMap[index] as Size)) {
                configSize = ConfigSize.S1440P_4_3
            }
        } else if (configSource == ConfigSource.FEATURE_COMBINATION_TABLE) {
            // Feature-combination tables accept only exact matches: the size must equal one of the
            // fixed sizes, or else the format's maximum size. Areas are never compared here.
            val originalMaximumSize = rawSizes[index] as Size?

            for (size in SurfaceConfigEntry.FIXED_SIZES) {
                if (chosenSize == size.relatedFixedSize) {
                    configSize = size
                    break
                }
            }
            if (configSize == ConfigSize.NOT_SUPPORT && chosenSize == originalMaximumSize
            ) {
                configSize = ConfigSize.MAXIMUM
            }
        } else if (surfaceArea <= SizeUtil.getArea(surfaceSizeDefinition.analysisSize)) {
            // From here on only areas are compared, checked in the order VGA, PREVIEW, RECORD. A
            // 640x480 surface (307,200 px) lands in VGA whenever the analysis size has at least
            // that area, whatever its aspect ratio.
            configSize = ConfigSize.VGA
        } else if (surfaceArea <= SizeUtil.getArea(surfaceSizeDefinition.previewSize)) {
            configSize = ConfigSize.PREVIEW
        } else if (surfaceArea <= SizeUtil.getArea(
                surfaceSizeDefinition.recordSize
            )
        ) {
            configSize = ConfigSize.RECORD
        } else {
            // Above the record size, a missing maximum entry counts as fitting. featureSettings 2
            // skips MAXIMUM entirely, so such a surface becomes ULTRA_MAXIMUM only when an
            // ultra-maximum entry exists and is large enough.
            val maximumSize = rawSizes[index] as Size?
            val ultraMaximumSize = surfaceSizeDefinition.ultraMaximumSizeMap[index] as Size?
            if ((maximumSize == null ||
                        surfaceArea <= maximumSize.width * maximumSize.height) && featureSettings != 2
            ) {
                configSize = ConfigSize.MAXIMUM
            } else if (ultraMaximumSize != null &&
                surfaceArea <= ultraMaximumSize.width * ultraMaximumSize.height
            ) {
                configSize = ConfigSize.ULTRA_MAXIMUM
            }
        }
        val surfaceConfig: SurfaceConfigEntry =
            createSurfaceConfig(configType, configSize, streamUseCase)

        return surfaceConfig
    }

    @JvmStatic
    fun createSurfaceConfig(
        type: ConfigType,
        size: ConfigSize,
        streamUseCase: StreamUseCase
    ): SurfaceConfigEntry {
        return SurfaceConfigEntry(type, size, streamUseCase)
    }

    /**
     * Uses the strong SecureRandom on API 26 and later, and SHA1PRNG below that. If the algorithm
     * is missing, it logs and returns an empty array rather than the buffer, so callers must check
     * the length.
     */
    @JvmStatic
    fun randomBytes(length: Int): ByteArray {
        val result = ByteArray(length)
        try {
            val random = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SecureRandom.getInstanceStrong()
            } else {
                SecureRandom.getInstance("SHA1PRNG")
            }
            random.nextBytes(result)
            return result
        } catch (e: NoSuchAlgorithmException) {
            Log.e(
                "EncryptUtil",
                "getSecureRandomBytes: NoSuchAlgorithmException"
            )
        }
        return ByteArray(0)
    }

    /**
     * An empty result from randomBytes, after a missing algorithm, gives an empty string.
     */
    @JvmStatic
    fun randomHex(length: Int): String {
        return randomBytes(length).toHexString()
    }

    /**
     * Equal chars match at once. Without ignoreCase nothing else matches. Otherwise both are
     * upper-cased and compared, then those results are lower-cased and compared again, because
     * some characters only match after the second step.
     */
    @JvmStatic
    fun charsEqualIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) {
            return true
        } else if (!ignoreCase) {
            return false
        }

        val upperCase1 = Character.toUpperCase(char1)
        val upperCase2 = Character.toUpperCase(char2)
        return (upperCase1 == upperCase2) or (Character.toLowerCase(upperCase1) ==
                Character.toLowerCase(upperCase2))
    }

    /**
     * Filled once by getDeviceProtectedPrefs and returned for every later call.
     */
    @JvmField
    var prefs: SharedPreferences? = null

    /**
     * Synchronized, so concurrent first calls create the "aegis" preferences only once. Later
     * calls ignore the context passed in. createDeviceProtectedStorageContext needs API 24 or
     * later.
     */
    @JvmStatic
    @Synchronized
    fun getDeviceProtectedPrefs(context: Context): SharedPreferences? {
        if (prefs == null) {
            prefs = context.createDeviceProtectedStorageContext().getSharedPreferences(
                "aegis",
                Context.MODE_PRIVATE
            )
        }
        return prefs
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        // Throws IllegalArgumentException for any radix outside 2..36, such as 1 or 37, with a
        // message that shows the valid range.
        require(!(radix !in Character.MIN_RADIX..Character.MAX_RADIX)) {
            "radix $radix was not in valid range ${IntProgression.fromClosedRange(
                    Character.MIN_RADIX,
                    Character.MAX_RADIX,
                    1
            )}"
        }
    }

    /**
     * Null until resolveStorageContext first reads ro.crypto.type. After that it is true only when
     * the property equals "file".
     */
    @JvmField
    var fbeProject: Boolean? = null

    /**
     * The reflected createCredentialProtectedStorageContext method, looked up on first need and
     * then reused.
     */
    @JvmField
    var credentialContextMethod: Method? = null

    /**
     * Once set, every later call returns this context, whatever context it is given.
     */
    @JvmField
    var protectedContext: Context? = null

    // On devices with file-based encryption, the credential-protected storage context is used
    @JvmStatic
    fun resolveStorageContext(context: Context?): Context? {
        var ctx = context
        // The property is read only while fbeProject is null. A failed, null or empty read is
        // treated as "unknow", which gives false.
        if (fbeProject == null) {
            try {
                val mIsFbeProjectUnknow = "unknow"
                var type: String?
                try {
                    type = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "ro.crypto.type") as String?
                } catch (e: Exception) {
                    e.printStackTrace()
                    type = "unknow"
                }
                fbeProject = "file" == (if (type != null && type.length != 0) type else mIsFbeProjectUnknow)
                VivoLog.info(
                    "ContextDelegate",
                    "mIsFbeProject = $fbeProject"
                )
            } catch (e: Exception) {
                VivoLog.error(
                    "ContextDelegate",
                    "mIsFbeProject = " + e.message
                )
            }
        }

        // An unknown state counts as false, so on a non-FBE device, or with a null context, the
        // given context comes back unchanged.
        val isFbeProject = fbeProject ?: false
        if (isFbeProject && ctx != null) {
            // The first protected context cached is returned for all later calls.
            protectedContext?.let {
                return it
            }
            try {
                if (credentialContextMethod == null) {
                    credentialContextMethod =
                        Context::class.java.getMethod("createCredentialProtectedStorageContext")
                }
                // If reflection throws, ctx stays the passed context, and that context is what
                // gets cached as protectedContext.
                ctx = credentialContextMethod!!.invoke(ctx) as Context?
            } catch (e: Exception) {
                e.printStackTrace()
            }
            protectedContext = ctx
        }
        return ctx
    }

    // 判断字符是否为 white space or space 的都认为是空字符
    @JvmStatic
    @JvmName("isWhitespaceOrSpace")
    fun isWhitespaceOrSpace(c: Char): Boolean {
        // isSpaceChar adds no-break spaces such as U+00A0, which isWhitespace does not count.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    /**
     * 取得url中的host值
     *
     * @param surl url地址
     * @return url中的host值,如果异常则返回空的字符串
     */
    @Suppress("ControlFlowWithEmptyBody", "IfThenToSafeAccess")
    @JvmStatic
    fun getHostFromUrl(surl: String?): String? {
        // Null or empty input is logged and returned as it was given, so null stays null and ""
        // stays "".
        if (TextUtils.isEmpty(surl)) {
            if (TextUtils.isEmpty("url is null")) {
                return surl
            } else {
                Log.i("UriUtil", com.huawei.secure.android.common.util.SecureLog.loggable("url is null"))
                return surl
            }
        }
        try {
            // only support http:// and https://
            if (!URLUtil.isNetworkUrl(surl)) {
                // http(https):// at the beginning or else forbidden to call
                com.huawei.secure.android.common.util.SecureLog.error(
                    "UriUtil",
                    "url don't starts with http or https"
                )
                return ""
            }
            // turn backslash (\) and # into forward slash (/)
            var encodeOctet = surl!!.replace("[\\\\#]".toRegex(), "/")
            val url = URL(encodeOctet)
            // Because backslashes and # were turned into slashes, any text after them is parsed as
            // path, so the host ends where they stood.
            encodeOctet = url.host
            return encodeOctet
        } catch (e: MalformedURLException) {
            com.huawei.secure.android.common.util.SecureLog.error(
                "UriUtil",
                "getHostByURI error  MalformedURLException : " + e.message
            )
            // A malformed URL gives "", the same result as a URL that is not http or https.
            return ""
        }
    }

    /**
     * 将codePoints转为String类型
     *
     * @param codePoints 需要转的编码点数组
     * @return 字符串类型的结果
     */
    @JvmStatic
    fun codePointsToString(codePoints: IntArray): String {
        // An invalid code point, such as a negative value, makes appendCodePoint throw
        // IllegalArgumentException.
        val sb = StringBuilder()
        for (c in codePoints) {
            // A code point above U+FFFF, such as 0x1F600, becomes its surrogate pair.
            sb.appendCodePoint(c)
        }
        return sb.toString()
    }

    @JvmStatic
    fun getVersionCode(context: Context, packageName: String?): Int {
        var versionCode = 0
        try {
            // A missing package, or a null packageName (the !! throws inside the try), is logged
            // and gives 0. The int versionCode field drops the upper bits of a long version code.
            versionCode = context.packageManager.getPackageInfo(packageName!!, 0).versionCode
        } catch (e: Exception) {
            HeytapLog.error("getVersionCode--Exception:" + e.message)
        }
        return versionCode
    }

    @JvmStatic
    fun getVersionName(context: Context, packageName: String?): String? {
        return try {
            // Any failure, including a null packageName, gives null; versionName may itself be
            // null.
            context.packageManager.getPackageInfo(packageName!!, 0).versionName
        } catch (e: Exception) {
            HeytapLog.error("getVersionName--Exception:" + e.message)
            null
        }
    }

    /**
     * 检测手机中的软件
     *
     * @param packageName 包名
     * @return 是否存在
     */
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            // Only NameNotFoundException is caught, so a null packageName throws
            // NullPointerException out of this method instead of returning false.
            context.packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            HeytapLog.warn("isExistPackage NameNotFoundException:" + e.message)
            false
        }
    }

    @JvmStatic
    fun setViewTreeSavedStateOwner(view: View, owner: SavedStateRegistryOwner?) {
        // Stores the owner under that tag id on the view; passing null clears it.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    /**
     * Creates the coroutine from block and receiver, passes it through
     * MergedStaticHelpers.intercepted, and starts it by resuming with Unit. Any throwable during
     * that start is reported to completion as a failure and then rethrown. A DispatchException is
     * first replaced by its cause, and if the cause is missing, the !! throws NullPointerException
     * instead.
     */
    @JvmStatic
    fun startCoroutineSafely(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<*>) {
        try {
            val intercepted = MergedStaticHelpers.intercepted(MergedStaticHelpers.createCoroutineUnintercepted(block, receiver, completion))
            (intercepted as Continuation<Unit>).resumeWith(Result.success(Unit))
        } catch (e: Throwable) {
            var exception = e
            if (exception.javaClass.name == "kotlinx.coroutines.DispatchException") {
                exception = exception.cause!!
            }
            completion.resumeWith(Result.failure(exception))
            throw exception
        }
    }

    @JvmStatic
    fun parseIntOrDefault(numberString: String?): Int {
        // Null, empty and non-numeric input all give -1, so that result cannot be told apart from
        // a parsed "-1". For example, "42" gives 42, but " 42" gives -1, because parseInt does not
        // trim.
        if (!TextUtils.isEmpty(numberString)) {
            return try {
                Integer.parseInt(numberString)
            } catch (e: NumberFormatException) {
                HeytapLog.warn("parseInt--NumberFormatException" + e.message)
                -1
            }
        }
        return -1
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // Passes when 0 <= index < size. For example, index 3 with size 3 fails with "index (3)
        // must be less than size (3)". A negative size with a non-negative index throws
        // IllegalArgumentException instead.
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        // Unlike checkElementIndex, index equal to size passes, so index 3 with size 3 is
        // accepted.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
        }
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, message: String?) {
        // A null message gives an exception without a message.
        if (reference == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun checkStartEnd(start: Int, end: Int, size: Int) {
        // Passes for 0 <= start <= end <= size, so an empty range with start equal to end is
        // valid. The message names a bad start first, then a bad end, and otherwise the reversed
        // order. For example, start 2, end 1, size 5 gives "end index (1) must not be less than
        // start index (2)".
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
            )
        }
    }

    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String?): String {
        // A negative index is reported before size is checked, so index -1 with size -1 returns a
        // message rather than throwing IllegalArgumentException.
        return when {
            index < 0 -> {
                Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            size < 0 -> {
                throw IllegalArgumentException("negative size: $size")
            }
            else -> {
                Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }
    }

    @JvmStatic
    fun uploadTinyData(context: Context?, data: TinyDataRecord) {
        PushLog.info("MiTinyDataClient.upload " + data.toLogString())
        // Setup happens only while the first field is unset. A null context only logs, and upload(data) below
        // still runs.
        if (com.xiaomi.mipush.sdk.TinyDataClient.getInstance().first == null) {
            val client = com.xiaomi.mipush.sdk.TinyDataClient.getInstance()
            if (context == null) {
                PushLog.error("context is null, MiTinyDataClientImp.init() failed.")
            } else {
                client.first = context
                // second is derived from the context, and the init report is sent only on this
                // first successful setup.
                client.second = com.xiaomi.mipush.sdk.TinyDataClient.channelPackage(context)
                client.report("com.xiaomi.xmpushsdk.tinydataPending.init")
            }
        }
        com.xiaomi.mipush.sdk.TinyDataClient.getInstance().upload(data)
    }
}
