/*
 * Gathers unrelated top-level helpers: range and argument checks, progression builders, resolution
 * of a cache directory and of a file's shareable URI, manifest-based parent navigation, contact
 * rows in a user_contact SQLite table, and mapping of authentication errors to user text. The
 * table helpers get the database from AppContextHolder on every call and cast it to
 * SQLiteDatabase. saveContacts runs containsContact and insertContact inside a single transaction
 * on that database. The intent builders call getParentActivityName a second time, on the parent,
 * to choose which form of intent to build.
 */
@file:JvmName("MiscUtils")

package app.util

import app.core.util.CursorUtils
import app.popup.ListUtils
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.chat.uikit.enity.MailListEntity
import com.telraren.sdk.MfaError
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import download.RunningDownloads
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.util.ArrayList
import java.util.Collections

/**
 * Requires strictly increasing zooms, so any tie fails require with IllegalArgumentException.
 * Example: 1f, 1f, 3f fails the first check, and 1f, 2f, 3f passes both.
 */
fun checkZoomRange(
    minimumZoom: Float,
    mediumZoom: Float,
    maximumZoom: Float
) {
    require(minimumZoom < mediumZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
    require(mediumZoom < maximumZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
}

// Clamps the value to the range ±(Long.MAX_VALUE / 2).
fun clampToMillis(value: Long): Long {
    // Example: Long.MIN_VALUE returns -4611686018427387903, Long.MAX_VALUE returns
    // 4611686018427387903, and 42 passes through unchanged.
    if (value < -4611686018427387903L) return -4611686018427387903L
    if (value > 4611686018427387903L) return 4611686018427387903L
    return value
}

fun composeAnnotations(first: Annotations, second: Annotations): Annotations {
    // An empty operand is dropped and the other annotations are returned as they are, not wrapped.
    if (first.isEmpty()) return second
    if (second.isEmpty()) return first

    return CompositeAnnotations(first, second)
}

/**
 * Each call returns a new, empty, mutable ArrayList.
 */
internal fun <E> newListBuilder(): MutableList<E> = ArrayList()

/**
 * The argument is a magnitude. It is negated for a descending receiver so the direction is kept,
 * and fromClosedRange recomputes last. Example: 10 downTo 1 with step 3 gets signed step -3 and
 * yields 10, 7, 4, 1.
 */
fun IntProgression.withStep(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    val signedStep = if (this.step > 0) step else -step
    return IntProgression.fromClosedRange(first, last, signedStep)
}

/**
 * Builds a range that excludes to. Example: 3 spanUntil 6 yields 3, 4, 5, and 5 spanUntil 5 is
 * empty because last 4 is below first. When to is Int.MIN_VALUE, to - 1 would wrap around, so
 * EMPTY is returned instead.
 */
infix fun Int.spanUntil(to: Int): IntProgression {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntProgression.fromClosedRange(this, to - 1, 1)
}

/**
 * Checks only the first count slots and throws on the first null, naming its index. A count larger
 * than the array throws index out of bounds.
 */
fun checkElementsNotNull(count: Int, elements: Array<Any?>) {
    for (index in 0 until count) {
        if (elements[index] == null) {
            throw NullPointerException("at index $index")
        }
    }
}

/**
 * The list is immutable with a fixed size of one, so add or set throws
 * UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 *得到高速缓存Directory文件
 */
fun getVideoCacheDir(context: Context): File {
    // Picks the base in three tiers. First comes the app folder on mounted external storage, for
    // SDK P and below only. Next comes context.cacheDir, and last a fixed internal path. A
    // NullPointerException from the storage state gives a state that is not mounted, so the
    // external tier is skipped.
    var dir: File? = null
    val state: String? = try {
        Environment.getExternalStorageState()
    } catch (e: NullPointerException) {
        ""
    }
    if (Environment.MEDIA_MOUNTED == state && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        val cacheDir =
                File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"),
                        context.packageName)
        dir = File(cacheDir, "cache")
        // When the directory is missing and cannot be made, dir is reset to null so that the next
        // tier applies.
        if (!dir.exists() && !dir.mkdirs()) {
            if (!TextUtils.isEmpty("Unable to create external cache directory")) {
                Log.w("HttpProxyCacheDebuger", "Unable to create external cache directory")
            }
            dir = null
        }
    }
    if (dir == null) {
        dir = context.cacheDir
    }
    if (dir == null) {
        val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
        val message =
                "Can't define system cache directory! '" + cacheDirPath + "%s' will be used."
        if (!TextUtils.isEmpty(message)) {
            Log.w("HttpProxyCacheDebuger", message)
        }
        dir = File(cacheDirPath)
    }
    // The result is always a video-cache child of the chosen base, and that child is not created
    // here.
    return File(dir!!, "video-cache")
}

/**
 * Every read returns RunningDownloads.instance; the property caches nothing.
 */
val appDatabase: RunningDownloads
    get() = RunningDownloads.instance

@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityName(context: Context, componentName: ComponentName): String? {
    val flags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 269222528
        else 787072
    val activityInfo = context.packageManager.getActivityInfo(componentName, flags)

    // The manifest parentActivityName attribute is used first. Otherwise the PARENT_ACTIVITY
    // meta-data string is read, and null is returned when neither exists. An undeclared component
    // throws NameNotFoundException.
    val parentActivityName = activityInfo.parentActivityName
    if (parentActivityName != null) {
        return parentActivityName
    }
    if (activityInfo.metaData == null) {
        return null
    }
    var parentActivity: String? =
            activityInfo.metaData.getString("android.support.PARENT_ACTIVITY")
    if (parentActivity == null) {
        return null
    }
    // A leading dot marks a name relative to the package. Example: .MainActivity in package
    // com.example becomes com.example.MainActivity.
    if (parentActivity[0] == '.') {
        parentActivity = context.packageName + parentActivity
    }
    return parentActivity
}

@Throws(PackageManager.NameNotFoundException::class)
fun getMainActivityIntent(context: Context, sourceActivityComponent: ComponentName): Intent? {
    val parentActivity = getParentActivityName(context, sourceActivityComponent) ?: return null
    val parentActivityComponent = ComponentName(sourceActivityComponent.packageName, parentActivity)
    // The parent keeps the source's package. A parent that has no parent of its own gets a
    // launcher main intent from makeMainActivity, and any other parent gets a plain explicit
    // intent. An undeclared parent throws to the caller.
    return if (getParentActivityName(context, parentActivityComponent) == null) {
        Intent.makeMainActivity(parentActivityComponent)
    } else {
        Intent().setComponent(parentActivityComponent)
    }
}

/**
 *获得导航Up意图
 */
fun getNavigateUpIntent(activity: AppCompatActivity): Intent? {
    // The platform's own parent intent is preferred, and the manifest lookup runs only when it is
    // null.
    val upIntent = activity.parentActivityIntent
    if (upIntent != null) {
        return upIntent
    }
    val parentActivity: String?
    try {
        parentActivity = getParentActivityName(activity, activity.componentName)
    } catch (e: PackageManager.NameNotFoundException) {
        // The activity's own component must be declared, so a failed lookup here is rethrown as
        // IllegalArgumentException.
        throw IllegalArgumentException(e)
    }
    if (parentActivity == null) {
        return null
    }
    val parentActivityComponent = ComponentName(activity, parentActivity)
    // Makes the same intent choice as getMainActivityIntent, but an undeclared parent is logged
    // and gives null instead of throwing.
    return try {
        if (getParentActivityName(activity, parentActivityComponent) == null) {
            Intent.makeMainActivity(parentActivityComponent)
        } else {
            Intent().setComponent(parentActivityComponent)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e(
            "NavUtils", "getParentActivityIntent: bad parentActivityName '"
                    + parentActivity + "' in manifest"
        )
        null
    }
}


/**
 *获取文件的可分享Uri，失败时依次回退到缓存副本、外部缓存和file://
 */
fun getShareableUri(context: Context, file: File): Uri {
    val authority = context.packageName + ".cropper.fileprovider"
    return try {
        Log.i("AIC", "Try get URI for scope storage - content://")
        FileProvider.getUriForFile(context, authority, file)
    } catch (ex: Exception) {
        try {
            Log.e("AIC", ex.message.toString())
            Log.w(
                "AIC",
                "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
            )
            val dir = File(context.cacheDir, "CROP_LIB_CACHE")
            dir.mkdirs()
            val result = File(dir, file.name)
            var inStream: InputStream? = null
            var out: OutputStream? = null
            try {
                inStream = FileInputStream(file)
                out = FileOutputStream(result)
                // Copies in 8192-byte chunks until read returns -1. The copy keeps the source
                // name, so an earlier copy with that name is overwritten.
                val buffer = ByteArray(8192)
                var length: Int
                while (inStream.read(buffer).also { length = it } >= 0) {
                    out.write(buffer, 0, length)
                }
                Log.i(
                    "AIC",
                    "Completed Android N+ file copy. Attempting to return the cached file"
                )
                return FileProvider.getUriForFile(context, authority, result)
            } catch (innerEx: Exception) {
                Log.e("AIC", innerEx.message.toString())
                Log.i("AIC", "Trying to provide URI manually")
                val manualFilePrefix = "content://$authority/files/my_images/"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.createDirectories(Paths.get(manualFilePrefix))
                } else {
                    val manualRoot = File(manualFilePrefix)
                    if (!manualRoot.exists()) manualRoot.mkdirs()
                }
                return Uri.parse(manualFilePrefix + file.name)
            } finally {
                inStream?.close()
                out?.close()
            }
        } catch (fallbackEx: Exception) {
            Log.e("AIC", fallbackEx.message.toString())
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val externalCacheDir = context.externalCacheDir
                if (externalCacheDir != null) {
                    try {
                        Log.i(
                            "AIC",
                            "Use External storage, do not work for OS 29 and above"
                        )
                        return Uri.fromFile(File(externalCacheDir.path, file.absolutePath))
                    } catch (innerEx: Exception) {
                        Log.e("AIC", innerEx.message.toString())
                    }
                }
            }
            Log.i("AIC", "Try get URI using file://")
            return Uri.fromFile(file)
        }
    }
}

/**
 * Inserts one row with six columns taken from the entity; the row id that insert returns is not
 * used.
 */
fun insertContact(mailcont: MailListEntity) {
    val values = ContentValues()
    values.put("phone", mailcont.phone)
    values.put("uid", mailcont.uid)
    values.put("zone", mailcont.zone)
    values.put("name", mailcont.name)
    values.put("vercode", mailcont.vercode)
    values.put("is_friend", mailcont.is_friend)
    (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).insert("user_contact", null, values)
}

/**
 * Returns true when at least one row matches both phone and name. The finally block closes the
 * cursor on both return paths.
 */
fun containsContact(entity: MailListEntity): Boolean {
    val sql = "select * from user_contact where phone=? and name=?"
    var cursor: Cursor? = null
    try {
        cursor = (AppContextHolder.instance.getDatabase().db as SQLiteDatabase)
            .rawQuery(sql, arrayOf("${entity.phone}", "${entity.name}"))
        if (cursor != null && cursor.moveToNext())
            return true
        return false
    } finally {
        cursor?.close()
    }
}

/**
 * Upserts by phone and name. A matching row is deleted, and the entity is reinserted only if that
 * delete removed rows; otherwise the entity is simply inserted. Duplicates in the list end with
 * the last entry, because each one replaces the row its predecessor wrote.
 */
fun saveContacts(contactsList: List<MailListEntity>?) {
    if (ListUtils.isEmpty(contactsList)) {
        return
    }
    // Success is marked only after the whole loop, so an exception on any row makes endTransaction
    // roll back every change from this call.
    try {
        (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).beginTransaction()
        for (i in contactsList!!.indices) {
            if (containsContact(contactsList[i])) {
                if ((AppContextHolder.instance.getDatabase().db as SQLiteDatabase).delete(
                        "user_contact",
                        "phone=? and name=?",
                        arrayOf(contactsList[i].phone,contactsList[i].name)
                    ) > 0) {
                    insertContact(contactsList[i])
                }
            } else {
                insertContact(contactsList[i])
            }
        }
        (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).setTransactionSuccessful()
    }   finally {
        (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).endTransaction()
    }
}
/**
 * Reads every row into a new list. On an empty table the cursor reports isAfterLast right after
 * moveToFirst, so the loop is skipped and the list comes back empty. A missing is_friend column
 * gives 0.
 */
fun queryAllContacts(): ArrayList<MailListEntity> {
    val sql = "select * from user_contact"
    val list = ArrayList<MailListEntity>()
    val cursor: Cursor? = (AppContextHolder.instance.getDatabase().db as SQLiteDatabase).rawQuery(sql, null)
    cursor?.let {
        it.moveToFirst()
        while (!it.isAfterLast) {
            val entity = MailListEntity()
            entity.phone = CursorUtils.getString(it,"phone")
            entity.zone = CursorUtils.getString(it,"zone")
            entity.name = CursorUtils.getString(it,"name")
            entity.uid = CursorUtils.getString(it,"uid")
            entity.vercode = CursorUtils.getString(it,"vercode")
            entity.is_friend = if (it.getColumnIndex("is_friend") >= 0)
                it.getInt(it.getColumnIndex("is_friend")) else 0
            list.add(entity)
            it.moveToNext()
        }
        it.close()
    }
    return list
}

/**
 * Picks text in a fixed order: a known reason from the detail map, then a known code, then the
 * error's own message if it is not blank, then the generic text. A null error goes straight to the
 * generic text. Example: code E_NETWORK with reason IDENTITY_DISABLED returns the reason's text,
 * because reasons are checked first.
 */
fun getErrorMessage(e: MfaError?): String {
    if (e != null) {
        val reason = e.detail
            ?.get("reason")
            ?.toString()
            .orEmpty()

        when (reason) {
            "SUBJECT_REQUIRED" -> return "该手机号还没有注册，请先注册"
            "IDENTITY_DISABLED" -> return "该手机号已停用，请联系客服"
            "AUD_MISMATCH" -> return "当前版本与认证服务不匹配，请升级后重试"
        }

        when (e.code) {
            "E_NETWORK" -> return "网络异常，请检查网络后重试"
            "E_RATE_LIMITED",
            "E_QUOTA_EXCEEDED" -> return "操作过于频繁，请稍后再试"
            "E_CONFLICT" -> return "该手机号已注册"
            "E_PARAM" -> return e.message?.takeIf { it.trim { ch -> ch <= ' ' }.isNotEmpty() } ?: "输入不合法，请检查后重试"
            "E_FACTOR_UNAVAILABLE" -> return "当前认证方式不可用，请稍后重试"
            "E_CHANNEL_NOT_CONFIGURED" -> return "暂不支持验证码登录"
            "E_AAL_INSUFFICIENT" -> return "请完成二次验证后再试"
            "E_SCENE_UNKNOWN",
            "E_INCOMPATIBLE" -> return "当前版本过旧，请升级后使用"
            "E_SERVER" -> return "服务异常，请稍后重试"
            "E_REFRESH_REUSED" -> return "登录状态已失效，请重新登录"
            "E_BIOMETRIC_CANCELED" -> return "已取消"
            "E_UI_REQUIRED" -> return "操作未完成，请重试"
        }

        // Blank means every char is at or below a space, so a message made only of spaces or
        // control chars counts as absent. E_PARAM uses the same rule.
        e.message?.takeIf { it.trim { ch -> ch <= ' ' }.isNotEmpty() }?.let { return it }
    }

    return "操作失败，请稍后重试"
}
