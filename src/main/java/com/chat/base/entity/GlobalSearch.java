package com.chat.base.entity;

import java.util.List;

/**
 * The server's answer to a global search: the messages that matched.
 */
public class GlobalSearch {
    public List<GlobalMessage> messages;
}
