/*
 * Plain holder that bundles a voice message's chat item with its waveform view, circular progress
 * view and player; it holds references only and has no behavior.
 */
package app.chat.ui;

import chatitem.ChatItem;

import com.chat.uikit.view.CircleProgress;
import com.chat.uikit.view.WaveformView;

public final class VoiceMessageViews {
    public final ChatItem owner;
    public final WaveformView waveform;
    public final CircleProgress progress;
    public final VoicePlayer player;

    public VoiceMessageViews(ChatItem owner, WaveformView waveform, CircleProgress progress, VoicePlayer player) {
        this.owner = owner;
        this.waveform = waveform;
        this.progress = progress;
        this.player = player;
    }
}
