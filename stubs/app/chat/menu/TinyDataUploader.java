// Stand-in for a shortened MiPush SDK piece: a channel that uploads the cached tiny data.
package app.chat.menu;

import android.content.Context;

public interface TinyDataUploader {
    void upload(Context context);
}
