/*
 * Builds a three-flag report from local checks: fixed su paths or a fixed package for root, fixed
 * build values for an emulator, and whether a fixed class can be loaded for hooks.
 */
package com.telraren.sdk

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Signs of a rooted, emulated or hooked device, reported to the server with the device.
 */
object Guard {
    data class Report(val root: Boolean, val emulator: Boolean, val hook: Boolean)

    fun report(context: Context): Report {
        val root = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() } ||
            installed(context, "com.topjohnwu.magisk")
        val emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
        val hook = runCatching { Class.forName("de.robv.android.xposed.XposedBridge") }.isSuccess
        return Report(root, emulator, hook)
    }

    /**
     * getPackageInfo throws when the package is absent, so only a found package returns true.
     */
    private fun installed(context: Context, pkg: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(pkg, 0) }.isSuccess
}
