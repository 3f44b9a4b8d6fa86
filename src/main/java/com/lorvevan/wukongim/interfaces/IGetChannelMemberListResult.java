/*
 * Callback that receives an untyped list together with a boolean hasCache flag.
 */
package com.lorvevan.wukongim.interfaces;

import java.util.List;

public interface IGetChannelMemberListResult {
    void onResult(List list, boolean hasCache);
}
