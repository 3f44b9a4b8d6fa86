/*
 * Callback interface that hands an AppVersion to its listener.
 */
package com.chat.base.common;

import com.chat.base.entity.AppVersion;

public interface AppVersionListener {
    void onAppVersion(AppVersion version);
}
