package com.lorvevan.wukongim.interfaces;

import com.lorvevan.wukongim.entity.WKChannelMember;

/** Told when a member was saved. */
public interface IRefreshChannelMember {
    void onRefresh(WKChannelMember member, boolean isEnd);
}
