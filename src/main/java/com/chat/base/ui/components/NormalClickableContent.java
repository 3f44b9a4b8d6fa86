package com.chat.base.ui.components;

/**
 * What a clickable span in a text stands for: its type and the text or link it carries.
 */
public class NormalClickableContent {
    public final NormalClickableTypes type;
    public final String content;

    public NormalClickableContent(NormalClickableTypes type, String content) {
        this.type = type;
        this.content = content;
    }

    public enum NormalClickableTypes {
        Other
    }
}
