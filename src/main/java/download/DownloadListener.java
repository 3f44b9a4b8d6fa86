package download;

/**
 * Follows one download. Progress comes with the tag of the download it belongs to; a download ends
 * with onSuccess (the saved path) or onFail. Listeners of the per-message download tasks hear
 * onStart and onFinished (the task key) instead.
 */
public interface DownloadListener {
    void onProgress(int progress, Object tag);

    default void onStart() {
    }

    default void onSuccess(String path) {
    }

    default void onFail() {
    }

    default void onFinished(String key) {
    }
}
