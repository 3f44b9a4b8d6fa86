package com.lorvevan.wukongim.interfaces;

import java.util.List;

/** Told which members were removed from a channel. */
public interface IRemoveChannelMember {
    void onRemoveMembers(List list);
}
