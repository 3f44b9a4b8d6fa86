package voice;

import android.media.MediaRecorder;

import com.chat.uikit.view.voice.AudioRecordManager;

/**
 * The app's one voice recorder: its state, the MediaRecorder while it records, and the wave
 * samples gathered for the recording being made.
 */
public final class VoiceRecorder {
    private static volatile VoiceRecorder instance;

    public AudioRecordManager.RecordStatus status = AudioRecordManager.RecordStatus.READY;
    public MediaRecorder mediaRecorder;
    public final java.util.ArrayList<Integer> waveData = new java.util.ArrayList<>();

    private VoiceRecorder() {
    }

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }
}
