package app.push.bundle

/**
 * A string cache backed by preferences: clearing a key leaves it empty rather than removing it.
 */
interface PreferenceCache {
    fun clearPreference(k: String?)

    fun getPreference(k: String?): String?
}
