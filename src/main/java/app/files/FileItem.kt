package app.files

/**
 * A file row in a chat's file list: its name, its size as shown, and its time.
 */
class FileItem {
    var name: String? = null
    var sizeText: String? = null
    var time: Long = 0
}
