package app.push.bundle

/**
 * Two values kept together in one slot: the main value and a secondary one.
 */
class BundleWrapper(@JvmField val value: Any?, @JvmField val secondary: Any?)
