/*
 * Callback that CMDManager.dispatchCMD calls on the main thread for each command.
 */
package com.lorvevan.wukongim.interfaces;

import com.lorvevan.wukongim.entity.WKCMD;

public interface ICMDListener {
    void onMsg(WKCMD cmd);
}
