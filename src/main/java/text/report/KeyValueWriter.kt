/*
 * Builds a text report of key = value lines in a buffer, then writes it out through ReportSink and
 * empties the buffer.
 */
package text.report

class KeyValueWriter {
    val buffer = StringBuilder()

    fun appendEntry(key: String, value: String) {
        // An empty key writes the value alone; the key "id" gets 48 spaces, so its " = " starts
        // after column 50.
        if (key.isEmpty()) {
            buffer.append("$value \n")
        } else if (key.length < 50) {
            // Pad short keys to 50 characters so the values line up
            buffer.append(
                "$key${PADDING.subSequence(0, 50 - key.length)} = $value \n"
            )
        } else {
            buffer.append("$key = $value \n")
        }
    }

    fun flushTo(path: String) {
        ReportSink.write(path, buffer.toString())
        // The buffer is cleared only after the write returns, so a throwing write keeps the
        // entries.
        buffer.setLength(0)
    }

    companion object {
        private const val PADDING =
            "                                                                                                    "
    }
}
