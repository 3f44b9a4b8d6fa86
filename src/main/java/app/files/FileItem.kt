package app.files

import com.lorvevan.wukongim.entity.WKMsg

/**
 * A file row in a chat's file list: its name, its size as shown, its time (ms) and the message
 * that holds the file.
 */
class FileItem {
    var name: String? = null
    var sizeText: String? = null
    var time: Long = 0
    var msg: WKMsg? = null
}
