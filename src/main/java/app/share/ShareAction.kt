package app.share

/** What is handed on to be shared or forwarded; kind tells which content. */
class ShareAction(@JvmField val kind: Int)
