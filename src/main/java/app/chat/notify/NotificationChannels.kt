/*
 * Builds two notification channel configurations once, when the object is first accessed. The
 * first uses default importance and no vibration pattern. The second uses high importance and a
 * vibration pattern. Each has its own name string and bundled sound. Both read the context from
 * AppContextHolder, so that holder must already hold a context when this object is first used.
 */
package app.chat.notify

import android.app.NotificationManager
import android.net.Uri

import cn.txjdsk.tongxin.R

import app.popup.NotificationChannelConfig

import appcontext.AppContextHolder

object NotificationChannels {
    val newMsgChannel = NotificationChannelConfig(
        "wk_new_msg_notification",
        AppContextHolder.instance.getContext().getString(R.string.new_msg_notification),
        NotificationManager.IMPORTANCE_DEFAULT,
        null,
        Uri.parse("android.resource://${AppContextHolder.instance.getContext().packageName}/${R.raw.notify_new_msg}"),
        56
    )

    // These lookups run only for their side effects; the results are not used
    init {
        AppContextHolder.instance.getContext().getString(R.string.new_msg_notification)
        Uri.parse("android.resource://${AppContextHolder.instance.getContext().packageName}/${R.raw.notify_new_msg}")
        AppContextHolder.instance.getContext().getString(R.string.new_msg_notification)
    }

    val newRtcChannel = NotificationChannelConfig(
        "wk_new_rtc_notification",
        AppContextHolder.instance.getContext().getString(R.string.new_rtc_notification),
        NotificationManager.IMPORTANCE_HIGH,
        longArrayOf(0, 4000, 2000, 4000),
        Uri.parse("android.resource://${AppContextHolder.instance.getContext().packageName}/${R.raw.notify_new_rtc}"),
        8
    )
}
