package app.voice

import android.os.Handler
import android.os.Looper
import com.xiaomi.push.o1_2
import voice.VoiceItemListener

/**
 * Plays one voice message at a time. playState: a is the clientMsgNO playing, b is 1 while one
 * plays, c the rows (VoiceItemListener) on screen, e the main-thread handler, f the posted
 * refresh of the playing row's waveform.
 */
class VoicePlayHelper {
    @JvmField
    val playState: o1_2 = o1_2()

    init {
        val listeners = ArrayList<VoiceItemListener>()
        playState.c = listeners
        playState.e = Handler(Looper.getMainLooper())
        playState.f = Runnable {
            for (listener in listeners) {
                if (listener.item.wkMsg?.clientMsgNO == playState.a) listener.waveformView.invalidate()
            }
        }
    }
}
