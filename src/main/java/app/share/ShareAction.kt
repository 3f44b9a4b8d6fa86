package app.share

/** What is handed on to be shared or forwarded (item); kind tells which content. */
class ShareAction(@JvmField val kind: Int, @JvmField val item: Any? = null)
