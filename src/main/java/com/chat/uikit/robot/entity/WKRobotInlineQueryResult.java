package com.chat.uikit.robot.entity;

import java.util.List;

/**
 * A robot's answer to an inline query: the results and the offset of the next page.
 */
public class WKRobotInlineQueryResult {
    public String inline_query_sid;
    public List<WKRobotGIFEntity> results;
    public String next_offset;
}
