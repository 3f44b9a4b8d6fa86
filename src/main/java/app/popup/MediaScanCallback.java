/*
 * Scan-completion listener whose callback ignores the path and URI it receives.
 */
package app.popup;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

  @Override
  public final void onScanCompleted(String path, Uri uri) {
  }

}
