/*
 * Click listener that hands a text message's content to the chat adapter's handleTextClick.
 */
package app.chat.ui;

import chatadapter.ChatAdapter;

import android.view.View;

import com.lorvevan.wukongim.msgmodel.WKTextContent;

public final class TextClickListener implements View.OnClickListener {

    public final int mode;
    public final ChatAdapter owner;
    public final WKTextContent content;

    public TextClickListener(ChatAdapter owner, WKTextContent content, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // Both cases make the same call, so the value of mode does not change what a click does.
        switch (mode) {
            case 0: owner.handleTextClick(content); break;
            default: owner.handleTextClick(content); break;
        }
    }
}
