package app.chat.ui;

import android.media.MediaPlayer;

/** The player of one voice message row, kept with the row's waveform and progress ring. */
public final class VoicePlayer {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
}
