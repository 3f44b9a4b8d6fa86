// Stand-in for a MiPush SDK piece: a channel that uploads the cached tiny data.
package com.xiaomi.push;

import android.content.Context;

public interface TinyDataUploader {
    void upload(Context context);
}
