// Stand-in for a shortened Guava-backed piece: file helpers (size, delete, crash folder) and the transport work scheduler (a telemetry backend: plain).
package com.google.common.reflect;

import android.os.Environment;
import android.util.Log;
import java.io.File;

public class FilesAndWorkScheduler {
    public final int kind;

    public FilesAndWorkScheduler(int kind) {
        this.kind = kind;
    }

    /** Deletes the file when it is there. */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /** The folder crash logs go to, with a trailing slash. */
    public static String crashDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/crash/";
    }

    /** The file's size in bytes, 0 when missing. */
    public static long fileSize(String path) {
        return path == null ? 0L : new File(path).length();
    }

    /** Schedules an upload for the context; no upload service here, so it is only logged. */
    public void schedule(Object transportContext, int attempt, boolean force) {
        Log.d("TRuntime.WorkScheduler", "upload for " + transportContext + " attempt " + attempt + (force ? " forced" : ""));
    }
}
