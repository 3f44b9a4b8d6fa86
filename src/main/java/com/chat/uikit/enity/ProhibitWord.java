package com.chat.uikit.enity;

/**
 * A prohibited word as the server syncs it; id is the row's sid in prohibit_words.
 */
public class ProhibitWord {
    public int id;

    public int getId() {
        return id;
    }
}
