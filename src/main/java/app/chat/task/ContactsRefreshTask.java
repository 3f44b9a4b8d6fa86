package app.chat.task;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import android.content.Context;
import android.widget.Toast;

import cn.txjdsk.tongxin.R;

import com.chat.base.act.WKWebViewActivity;
import com.chat.base.entity.AppInfo;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKSendOptions;

import java.util.ArrayList;

import app.chat.action.AppInfoClickListener;
import app.chat.bridge.JsResponseCallback;
import app.chat.forward.ResultListener;
import app.chat.prompt.AuthPromptHolder;

/**
 * The step that runs when a request or a chat choice comes back; kind picks the job. 19: the
 * message (second) of the video screen or of a chat's file list is sent to each chosen channel.
 * 20: the web page's app info arrived, so the authorisation prompt shows, and its button answers
 * the page through the callback (second).
 * 23: subscribed to, it reads a contact (second) again from the IM store and emits it, or the
 * contact as given when the store has none.
 */
public final class ContactsRefreshTask implements ResultListener, ObservableOnSubscribe<Object> {
    public final Object owner;
    public final Object second;
    public final int kind;

    public ContactsRefreshTask(Object owner, Object second, int kind) {
        this.owner = owner;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onResult(ArrayList items) {
        Context context = (Context) owner;
        WKMsg msg = (WKMsg) second;
        if (items == null || items.isEmpty()) {
            return;
        }
        for (Object item : items) {
            WKChannel channel = (WKChannel) item;
            WKSendOptions options = new WKSendOptions();
            options.setting.receipt = channel.receipt;
            WKIM.getInstance().getMsgManager().sendWithOptions(msg.baseContentMsgModel, channel, options);
        }
        Toast.makeText(context, R.string.forward_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(int status, String msg, AppInfo info) {
        WKWebViewActivity activity = (WKWebViewActivity) owner;
        if (status != 200 || info == null) {
            activity.showToast(msg);
            return;
        }
        AuthPromptHolder prompt = new AuthPromptHolder(activity, info);
        prompt.authorizeButton.setOnClickListener(new AppInfoClickListener(info, (JsResponseCallback) second, prompt));
        prompt.show();
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        WKChannel given = (WKChannel) second;
        WKChannel stored = WKIM.getInstance().getChannelManager().getChannel(given.channelID, given.channelType);
        emitter.onNext(stored != null ? stored : given);
        emitter.onComplete();
    }
}
