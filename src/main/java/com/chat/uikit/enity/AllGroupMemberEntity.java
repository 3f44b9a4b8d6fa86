package com.chat.uikit.enity;

import com.lorvevan.wukongim.entity.WKChannelMember;

/**
 * One row of the all-members list: the group member it shows.
 */
public class AllGroupMemberEntity {
    public WKChannelMember channelMember;

    public AllGroupMemberEntity(WKChannelMember channelMember) {
        this.channelMember = channelMember;
    }
}
