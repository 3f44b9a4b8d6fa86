package text.report

import java.io.File

/**
 * Appends report text to the file at a path.
 */
object ReportSink {
    fun write(path: String, text: String) {
        File(path).appendText(text)
    }
}
