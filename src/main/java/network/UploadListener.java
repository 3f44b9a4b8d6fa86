package network;

/**
 * Gets the address of an uploaded file, or null when the upload failed.
 */
public interface UploadListener {
    void onUploaded(String url);
}
