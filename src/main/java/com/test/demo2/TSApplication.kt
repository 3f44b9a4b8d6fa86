package com.test.demo2

import android.app.Application
import android.os.Build
import androidx.camera.camera2.internal.s0_2
import app.popup2.UiUtils
import appcontext.AppContextHolder
import com.chat.base.config.PreferencesStore

/**
 * The application: keeps its context for code that has none, gives the UI helpers the screen
 * density, and sets up the start-up step. The step runs here once the user has agreed to the terms;
 * before that, MainActivity's dialog runs it on agree.
 */
class TSApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.instance.init(this)
        UiUtils.setDensity(resources.displayMetrics.density)
        val processName = if (Build.VERSION.SDK_INT >= 28) getProcessName() ?: packageName else packageName
        val task = s0_2(processName, this)
        AppContextHolder.initTask = task
        if (!PreferencesStore.getInstance().preferences.getBoolean("show_agreement_dialog", true)) {
            task.f(processName, this)
        }
    }
}
