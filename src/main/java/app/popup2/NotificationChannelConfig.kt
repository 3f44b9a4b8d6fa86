package app.popup2

import android.net.Uri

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
)
