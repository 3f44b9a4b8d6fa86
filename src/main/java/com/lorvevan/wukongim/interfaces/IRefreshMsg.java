package com.lorvevan.wukongim.interfaces;

import com.lorvevan.wukongim.entity.WKMsg;

/** Told when a stored message changed (sent, acknowledged, failed). */
public interface IRefreshMsg {
    void onRefresh(WKMsg msg, boolean isEnd);
}
