package upload;

/**
 * Given the URL a file is to be uploaded to; null or empty when none could be had.
 */
public interface OnUploadUrlListener {
    void onUploadUrl(String url);
}
