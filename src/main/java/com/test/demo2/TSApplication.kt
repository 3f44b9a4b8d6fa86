package com.test.demo2

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.camera.camera2.internal.StartupTask
import app.chat.notify.NotificationChannels
import app.dispatch.ActionDispatcher
import app.popup.UiUtils
import appcontext.AppContextHolder
import com.chat.base.act.ScanActivity
import com.chat.base.config.PreferencesStore
import event.EventDispatcher
import favorite.FavoriteModel

/**
 * The application: keeps its context for code that has none, gives the UI helpers the screen
 * density, registers its event handlers and sets up the start-up step. The step runs here once the
 * user has agreed to the terms; before that, MainActivity's dialog runs it on agree.
 */
class TSApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.instance.init(this)
        UiUtils.setDensity(resources.displayMetrics.density)
        NotificationChannels.newMsgChannel.create(this)
        NotificationChannels.newRtcChannel.create(this)
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getProcessName() ?: packageName else packageName
        val task = StartupTask(processName, this)
        AppContextHolder.initTask = task
        // The app's own event handlers: opening a chat, choosing chats to forward to, reading a QR
        // code from an image, opening the scanner.
        EventDispatcher.instance.register("chat_show_chat_view", ActionDispatcher(16))
        EventDispatcher.instance.register("chat_show_choose_chat", ActionDispatcher(19))
        EventDispatcher.instance.register("parse_qrcode", ActionDispatcher(1))
        EventDispatcher.instance.register("scan_show") { ScanActivity.show(it as Context) }
        // The chat list's "+" menu and the personal page collect these entries.
        EventDispatcher.instance.register("menu_start_group_chat", "chat_menus", 2, ActionDispatcher(14))
        EventDispatcher.instance.register("menu_add_friends", "chat_menus", 1, ActionDispatcher(15))
        EventDispatcher.instance.register("personal_service_center", "personal_center", 2, ActionDispatcher(21))
        EventDispatcher.instance.register("create_group_chat", ActionDispatcher(25))
        EventDispatcher.instance.register("group_detail_view", "group_detail_view", 0, ActionDispatcher(22))
        // The chat's function panel: the album, then the card.
        EventDispatcher.instance.register("chat_function_album", "chat_function", 100, ActionDispatcher(11))
        EventDispatcher.instance.register("chat_function_card", "chat_function", 90, ActionDispatcher(13))
        EventDispatcher.instance.register("favorite_add") { FavoriteModel.instance.add(it) }
        // Login, registration and profile completion open the tabs through this entry.
        EventDispatcher.instance.register("show_tabs", ActionDispatcher(28))
        // Each message that the IM connection receives is filed into the store.
        EventDispatcher.instance.register("receive_msg", ActionDispatcher(18))
        // The sticker module is here: a GIF picked in the album is sent as a GIF message.
        EventDispatcher.instance.register("is_register_sticker") { true }
        EventDispatcher.instance.register("forward_file") { com.chat.uikit.chat.ChatPersonalActivity.forwardFile(it) }
        if (!PreferencesStore.getInstance().preferences.getBoolean("show_agreement_dialog", true)) {
            task.start(processName, this)
        }
    }
}
