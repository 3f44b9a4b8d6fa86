package app.chat.adapter

/**
 * One emoji image in the app's assets: its name, the text key it stands for and its asset path.
 */
class AssetEntry(@JvmField val name: String, @JvmField val key: String, @JvmField val path: String)
