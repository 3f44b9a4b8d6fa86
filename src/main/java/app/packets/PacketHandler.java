package app.packets;

import android.content.Context;
import android.content.Intent;

import app.chat.forward.PacketHolder;

import com.chat.uikit.chat.ChatActivity;

/**
 * Opens the conversation a packet names: its text is the channel id, its flag the channel type.
 */
public final class PacketHandler {
    public static final PacketHandler instance = new PacketHandler();

    private PacketHandler() {
    }

    public void handle(PacketHolder holder) {
        Context context = holder.source != null ? holder.source : appcontext.AppContextHolder.instance.getContext();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("channelId", holder.text);
        intent.putExtra("channelType", holder.flag);
        if (holder.source == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
