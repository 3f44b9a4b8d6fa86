package app.voice

import android.os.Handler
import android.os.Looper
import com.xiaomi.push.StateHolder
import voice.VoiceItemListener

/**
 * Plays one voice message at a time. playState: first is the clientMsgNO playing, second is 1 while one
 * plays, third the rows (VoiceItemListener) on screen, fourth the main-thread handler, fifth the posted
 * refresh of the playing row's waveform.
 */
class VoicePlayHelper {
    @JvmField
    val playState: StateHolder = StateHolder()

    init {
        val listeners = ArrayList<VoiceItemListener>()
        playState.third = listeners
        playState.fourth = Handler(Looper.getMainLooper())
        playState.fifth = Runnable {
            for (listener in listeners) {
                if (listener.item.wkMsg?.clientMsgNO == playState.first) listener.waveformView.invalidate()
            }
        }
    }
}
