package upload;

/**
 * Told how a file upload went: its progress in percent, the URL the file got, or a failure.
 */
public interface UploadResultListener {
    void onUploaded(String url);

    void onProgress(int progress);

    void onUploadFailed();
}
