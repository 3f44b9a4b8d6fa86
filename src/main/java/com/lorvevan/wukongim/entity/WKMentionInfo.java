/*
 * Holds one list of uid strings; the list starts null.
 */
package com.lorvevan.wukongim.entity;

import java.util.List;

public class WKMentionInfo {
    public List<String> uids;
}
