package voicepanel

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

/**
 * The voice-record panel of the chat screen: the wave, the tip line with its texts (tips[0] before
 * recording, tips[1] while recording), the hint, the countdown timer, and the recording being made
 * (its file and its length in ms). current is the panel on screen.
 */
class VoicePanels(
    @JvmField val waveView: VoiceWaveView,
    @JvmField val tipView: TextView,
    @JvmField val hintView: View,
    @JvmField val tips: Array<String>
) {
    lateinit var timer: CountDownTimer
    @JvmField
    var recordTime: Long = 0L
    @JvmField
    var filePath: String = ""

    companion object {
        @JvmStatic
        lateinit var current: VoicePanels
    }
}
