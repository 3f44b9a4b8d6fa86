/*
 * Binds voice message rows and plays their clips on one shared MediaPlayer. Each bind registers
 * the row's VoiceItemListener in playHelper.playState.third. The play button hands the row's views
 * to play, which starts the clip, records it in playState.first, and marks someone else's unheard
 * clip as heard. The completion listener, which holds playHelper, takes over when a clip ends.
 */
package chatlist;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Base64;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.ChatConfig;
import com.chat.uikit.view.CircleProgress;
import com.chat.uikit.view.WaveformView;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.msgmodel.WKVoiceContent;

import java.io.IOException;
import java.util.List;

import app.chat.ui.VoiceMessageViews;
import app.chat.ui.VoicePlayer;
import app.voice.VoiceAutoPlayListener;
import app.voice.VoicePlayHelper;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;
import voice.VoiceItemListener;

/**
 * The chat row of a voice message (type 4): its waveform and length, and a play button. A played
 * clip from someone else counts as listened to, and when one ends the next one not yet listened to
 * plays.
 */
public class VoiceItemProvider extends MessageItemProvider {
    /** The rows' listeners (playState.third) and the clip playing (playState.first). */
    public final VoicePlayHelper playHelper = new VoicePlayHelper();
    public final VoicePlayer player = new VoicePlayer();

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_voice_layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder holder, ChatItem item) {
        showRow(holder, item);
        WKVoiceContent voice = (WKVoiceContent) item.wkMsg.baseContentMsgModel;
        holder.setText(R.id.durationTv, voice.timeTrad + "\"");
        WaveformView waveformView = holder.getView(R.id.waveformView);
        // The waveform arrives as Base64 text; an empty value leaves the view with no waveform.
        waveformView.waveform = TextUtils.isEmpty(voice.waveform) ? null : Base64.decode(voice.waveform, Base64.DEFAULT);
        CircleProgress playBtn = holder.getView(R.id.playBtn);
        VoiceItemListener listener = new VoiceItemListener(item, waveformView, playBtn, this);
        List<VoiceItemListener> listeners = (List<VoiceItemListener>) playHelper.playState.third;
        // Drops any listener left from an earlier bind of the same message, so each message keeps
        // one listener as rows are rebound.
        listeners.removeIf(old -> old.item.wkMsg.clientMsgNO.equals(item.wkMsg.clientMsgNO));
        listeners.add(listener);
        VoiceMessageViews views = new VoiceMessageViews(item, waveformView, playBtn, player);
        playBtn.setOnClickListener(v -> play(views));
    }

    private void play(VoiceMessageViews views) {
        ChatItem item = views.owner;
        WKVoiceContent voice = (WKVoiceContent) item.wkMsg.baseContentMsgModel;
        MediaPlayer mediaPlayer = views.player.mediaPlayer;
        try {
            // reset returns the shared player to its idle state, so it can switch clips whatever
            // it was doing.
            mediaPlayer.reset();
            // A non-empty localPath is used without checking that the file exists; otherwise the
            // url is streamed.
            mediaPlayer.setDataSource(!TextUtils.isEmpty(voice.localPath) ? voice.localPath : voice.url);
            mediaPlayer.setOnCompletionListener(new VoiceAutoPlayListener(playHelper));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // If loading fails, nothing is recorded: playState, isPlaying and voiceStatus keep
            // their old values.
            return;
        }
        playHelper.playState.first = item.wkMsg.clientMsgNO;
        item.isPlaying = true;
        // Only someone else's clip with status 0 becomes 1, both in memory and in the IM store;
        // the user's own clips never change.
        if (item.wkMsg.voiceStatus == 0 && !TextUtils.equals(item.wkMsg.fromUID, ChatConfig.getUid())) {
            item.wkMsg.voiceStatus = 1;
            WKIM.getInstance().getMsgManager().updateVoiceStatus(item.wkMsg.clientMsgNO, 1);
        }
    }
}
