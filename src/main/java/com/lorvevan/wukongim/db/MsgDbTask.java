/*
 * Passes a message list to one of three MsgDbManager delivery methods for the callback: kind 0
 * goes to history delivery, kind 1 to synced delivery and any other kind to local delivery.
 * Everything is fixed at construction, and run() only relays.
 */
package com.lorvevan.wukongim.db;

import com.lorvevan.wukongim.interfaces.IGetOrSyncHistoryMsgBack;

import java.util.List;

public final class MsgDbTask implements Runnable {
    public final IGetOrSyncHistoryMsgBack callback;

    public final List msgs;

    public final int kind;

    public MsgDbTask(IGetOrSyncHistoryMsgBack callback, List msgs, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.msgs = msgs;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                MsgDbManager.deliverHistoryMsgs(callback, msgs);
                break;
            case 1:
                MsgDbManager.deliverSyncedMsgs(callback, msgs);
                break;
            default:
                MsgDbManager.deliverLocalMsgs(callback, msgs);
                break;
        }
    }
}
