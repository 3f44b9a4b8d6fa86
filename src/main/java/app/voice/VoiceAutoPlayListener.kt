package app.voice

import android.media.MediaPlayer
import android.os.Handler
import android.text.TextUtils
import chatitem.ChatItem
import cn.txjdsk.tongxin.R
import com.chat.base.config.ChatConfig
import com.chat.uikit.view.CircleProgress
import com.xiaomi.push.StateHolder
import com.lorvevan.wukongim.entity.WKMsg
import voice.VoiceItemListener

class VoiceAutoPlayListener(
    @JvmField val owner: VoicePlayHelper,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        val state: StateHolder = this.owner.playState
        (state.fourth as Handler).removeCallbacks(state.fifth as Runnable)
        for (i in 0 until (state.third as ArrayList<*>).size) {
            val listener = (state.third as ArrayList<*>)[i] as VoiceItemListener
            val targetKey = state.first
            // Only the row whose clientMsgNO equals state.first is reset and chained on; other
            // listeners are left as they are.
            if (targetKey == listener.item.wkMsg.clientMsgNO) {
                listener.waveformView.setProgress(0f)
                listener.playButton.reset()
                listener.item.isPlaying = false
                listener.waveformView.setFresh(false)

                // Play the first unplayed voice message received from another user
                playNextUnplayed(listener, targetKey)
            }
        }
        // Cleared after the loop, whether or not any listener matched.
        state.second = 0
    }

    /**
     * Scans the provider's list from the top. It clicks the play button of the first message with
     * type 4 and voiceStatus 0 whose sender is non-empty and not the current user. The message
     * just finished is skipped. An empty list or no match plays nothing.
     */
    private fun playNextUnplayed(listener: VoiceItemListener, key: String?) {
        val list = listener.provider.getAdapter()!!.data as List<*>
        if (!list.isEmpty()) {
            for (index in list.indices) {
                val msg: WKMsg? = (list[index] as ChatItem).wkMsg
                if (msg != null && msg.type == 4) {
                    if (msg.clientMsgNO != key && msg.voiceStatus == 0 && !TextUtils.isEmpty(msg.fromUID)) {
                        if (msg.fromUID != ChatConfig.getUid()) {
                            // If the row has no play button view, no click happens, but the scan still stops here.
                            val playBtn = listener.provider.getAdapter()!!.getViewByPosition(index, R.id.playBtn) as CircleProgress?
                            playBtn?.performClick()
                            break
                        }
                    }
                }
            }
        }
    }
}
