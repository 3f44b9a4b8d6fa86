package com.chat.uikit.view.voice;

/**
 * States of the voice recorder.
 */
public class AudioRecordManager {
    public enum RecordStatus {
        READY, START, STOP
    }
}
