package send;

import android.os.Handler;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKSendOptions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import forward.ForwardMessage;

/**
 * Sends one queued forward per run, on the handler's thread, with the target channel's receipt
 * setting; counter[0] is the next index. After the last one the timer (timer[0]) is cancelled.
 */
public final class ForwardTimerTask extends TimerTask {
    public final Handler handler;
    public final int[] counter;
    public final List<Object> messages;
    public final Timer[] timer;

    public ForwardTimerTask(Handler handler, int[] counter, List<Object> messages, Timer[] timer) {
        this.handler = handler;
        this.counter = counter;
        this.messages = messages;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (counter[0] >= messages.size()) {
            timer[0].cancel();
            return;
        }
        ForwardMessage message = (ForwardMessage) messages.get(counter[0]++);
        handler.post(() -> {
            WKSendOptions options = new WKSendOptions();
            options.setting.receipt = message.channel.receipt;
            WKIM.getInstance().getMsgManager().sendWithOptions(message.content, message.channel, options);
        });
    }
}
