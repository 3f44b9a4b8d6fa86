package com.chat.uikit.robot.entity;

import java.util.List;

/**
 * A robot's answer to an inline query, as the query's listener receives it: the GIFs it offers.
 */
public class WKRobotInlineQueryResult {
    public List<WKRobotGIFEntity> results;
}
