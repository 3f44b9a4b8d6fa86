package app.popup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

/**
 * One notification channel's settings: id, user-visible name, importance (a NotificationManager
 * IMPORTANCE_* value), vibration pattern (null: none given) and sound. The last argument is kept as
 * the callers pass it; nothing in the code shows what it means.
 */
class NotificationChannelConfig(
    val id: String,
    val name: String,
    val importance: Int,
    val vibrationPattern: LongArray?,
    val sound: Uri,
    val value: Int
) {
    /** Creates the channel with these settings (channels exist from API 26 on). */
    fun create(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(id, name, importance)
        if (vibrationPattern != null) {
            channel.enableVibration(true)
            channel.vibrationPattern = vibrationPattern
        }
        channel.setSound(sound, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
