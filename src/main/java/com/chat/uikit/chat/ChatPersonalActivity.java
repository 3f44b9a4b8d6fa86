/*
 * Shows a one-to-one chat's details and the files stored on this device for its media messages.
 * getViewBinding must run first, because it sets channelId and root, which initView, initListener
 * and openSearch read. initView turns each media message that still has a local file into a
 * FileItem, sorts the list and gives it to a FileListAdapter. initListener opens the three search
 * screens with the same channel extras and asks for confirmation before clearing history. The
 * static forwardFile takes a ShareAction back from the file list and dispatches the message's
 * content to the chat picker.
 */
package com.chat.uikit.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.chat.forward.MessageBuilder;
import app.chat.task.ContactsRefreshTask;
import app.dispatch.CallbackDispatcher;
import app.files.FileItem;
import app.files.FileListAdapter;
import app.files.FoldOperation;
import app.popup.PopupManager;
import app.share.ShareAction;
import appcontext.AppContextHolder;
import event.EventDispatcher;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.chat.search.MessageRecordActivity;
import com.chat.uikit.chat.search.date.SearchWithDateActivity;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;

import java.io.File;
import java.util.ArrayList;

/**
 * The chat details of a one-to-one conversation with the user in the extra "channelId": the chat's
 * searches, clearing its history, and the chat's files: the files on this device that its images,
 * voice and video messages hold, oldest first, which a long press forwards or deletes.
 */
public class ChatPersonalActivity extends WKBaseActivity {
    public String channelId;
    private View root;

    @Override
    protected HasRootView getViewBinding() {
        // Kept in a field because the message query and every search screen reuse it.
        channelId = getIntent().getStringExtra("channelId");
        root = getLayoutInflater().inflate(R.layout.act_chat_personal_layout, null, false);
        // Type 1 here matches the message query and the extra that openSearch sends, so all three
        // refer to the same channel.
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelId, (byte) 1);
        ((TextView) root.findViewById(R.id.nameTv)).setText(channel != null && !TextUtils.isEmpty(channel.channelName) ? channel.channelName : channelId);
        // The lambda is the HasRootView and hands back the view inflated above.
        return () -> root;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.chat_info);
    }

    @Override
    protected void initView() {
        ArrayList<Object> files = new ArrayList<>();
        for (WKMsg msg : MsgDbManager.getWithChannel(channelId, (byte) 1)) {
            // Text and other non-media contents have no localPath, so they are skipped before the
            // path is read.
            if (!(msg.baseContentMsgModel instanceof WKMediaMessageContent)) continue;
            File file = new File(((WKMediaMessageContent) msg.baseContentMsgModel).localPath);
            // isFile is false for a path that does not exist or names a directory, so media that
            // was never stored locally gets no row.
            if (!file.isFile()) continue;
            FileItem item = new FileItem();
            item.setName(file.getName());
            // formatFileSize turns the byte count into a short, human-readable size for the row.
            item.setSizeText(Formatter.formatFileSize(this, file.length()));
            // The stored timestamp is multiplied by 1000, so 1600000000 becomes 1600000000000 as
            // the row's time.
            item.setTime(msg.timestamp * 1000);
            // The message is kept so that forwardFile can read it back from the item.
            item.setMsg(msg);
            files.add(item);
        }
        FoldOperation byTime = new FoldOperation(0);
        // The FoldOperation's result is cast to Integer and used as the comparator value, so the
        // list is sorted in place before the adapter receives it.
        files.sort((a, b) -> (Integer) byTime.invoke(a, b));
        initAdapter(root.findViewById(R.id.fileRecyclerView), new FileListAdapter(R.layout.item_chat_file_layout, files));
    }

    /** The "forward_file" handler: the file's message goes to the chats picked on the chat picker. */
    public static Object forwardFile(Object action) {
        // The action must be a ShareAction whose item is a FileItem; otherwise the casts throw
        // ClassCastException.
        WKMsg msg = ((FileItem) ((ShareAction) action).item).getMsg();
        ContactsRefreshTask send = new ContactsRefreshTask(AppContextHolder.instance.getContext(), msg, 19);
        // The builder carries the message content and a callback that wraps the send task. It goes
        // out under the key "chat_show_choose_chat". The method always returns null.
        EventDispatcher.instance.dispatch(new MessageBuilder(new com.chat.base.common.CallbackDispatcher(send, 22), msg.baseContentMsgModel), "chat_show_choose_chat");
        return null;
    }

    @Override
    protected void initListener() {
        root.findViewById(R.id.searchRecordTv).setOnClickListener(v -> openSearch(MessageRecordActivity.class));
        root.findViewById(R.id.searchDateTv).setOnClickListener(v -> openSearch(SearchWithDateActivity.class));
        root.findViewById(R.id.searchImgTv).setOnClickListener(v -> openSearch(SearchWithImgActivity.class));
        // The dialog gets the clear-history tip and hands the answer to a CallbackDispatcher bound
        // to this screen.
        root.findViewById(R.id.clearRecordTv).setOnClickListener(v -> PopupManager.showConfirmDialog(this, "",
                getString(R.string.chat_clear_record_tip), true, "", "", 0, new CallbackDispatcher(this, 0)));
    }

    private void openSearch(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("channelId", channelId);
        // The type is put as a byte because the search screens read it with getByteExtra. An int
        // extra would not be found there, and they would fall back to their default.
        intent.putExtra("channelType", (byte) 1);
        startActivity(intent);
    }
}
