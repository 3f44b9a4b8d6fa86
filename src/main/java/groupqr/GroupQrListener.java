package groupqr;

/**
 * Receives a group's invite QR code: the error text ("" on success), the status, the code, how
 * many days it is valid and when it expires.
 */
public interface GroupQrListener {
    void onQrResult(String msg, int code, String qrcode, int day, String expire);
}
