package app.chat.ui;

import static org.junit.Assert.assertEquals;

import chatitem.ChatItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChatFieldClickListenersTest {

    @Test
    public void menuEntriesHandTheirTextToTheRowsListener() {
        List<String> picked = new ArrayList<>();
        ChatItem row = new ChatItem();
        new ChatFieldClickListener(row, "none yet").onClick();
        row.chatFieldListener = picked::add;
        new ChatFieldClickListener(row, "hello").onClick();
        new ChatFieldCopyClickListener(row, "copy").onClick();
        assertEquals(List.of("hello", "copy"), picked);
    }
}
