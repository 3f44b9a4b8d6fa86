package voice

import chatitem.ChatItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chat.uikit.view.CircleProgress
import com.chat.uikit.view.WaveformView

/**
 * One voice message row as the player sees it: its chat item, its waveform and play button, and
 * the provider that drew the row (its adapter holds the whole message list).
 */
class VoiceItemListener(
    @JvmField val item: ChatItem,
    @JvmField val waveformView: WaveformView,
    @JvmField val playButton: CircleProgress,
    @JvmField val provider: BaseItemProvider<ChatItem>,
)
