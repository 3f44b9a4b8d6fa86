package app.chat.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.uikit.UiKitManagerHolder;
import appcontext.AppContextHolder;
import bindings.WebProgressView;

import cn.txjdsk.tongxin.R;

import com.chat.base.act.PlayVideoActivity;
import com.chat.base.act.WKWebViewActivity;
import com.chat.uikit.chat.ChooseChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;
import androidx.recyclerview.widget.RecyclerView;
import forward.ChooseChatItem;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoAndMenuActionsTest {

    private static PlayVideoActivity player(String clientMsgNo) {
        return Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("clientMsgNo", clientMsgNo)).setup().get();
    }

    @Test
    public void forwardOffersTheStoredMessageToTheChatChooser() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "v1";
        msg.channelID = "g1";
        msg.channelType = 2;
        msg.type = 1;
        msg.content = new WKTextContent("clip").encodeMsg().toString();
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        new VideoForwardClick(player("missing")).onClick();
        assertNull(app.getNextStartedActivity());
        new VideoForwardClick(player("v1")).onClick();
        Intent chooser = app.getNextStartedActivity();
        assertEquals(ChooseChatActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getBooleanExtra("isChoose", false));
        List<?> pending = (List<?>) UiKitManagerHolder.instance.pendingContent;
        assertEquals("clip", ((WKTextContent) pending.get(0)).content);
    }

    @Test
    public void pickedChatsGetTheForwardedMessage() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "v2";
        msg.channelID = "g2";
        msg.channelType = 2;
        msg.type = 1;
        msg.content = new WKTextContent("clip").encodeMsg().toString();
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
        new VideoForwardClick(player("v2")).onClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ChooseChatActivity chooser = Robolectric.buildActivity(ChooseChatActivity.class, picker).setup().get();
        RecyclerView list = chooser.findViewById(R.id.listView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int row = -1;
        for (int i = 0; i < chooser.chatList.size(); i++) {
            if (((ChooseChatItem) chooser.chatList.get(i)).channel.channelID.equals("g2")) row = i;
        }
        adapter.getOnItemClickListener().onItemClick(adapter, list, row);
        chooser.sureButton.performClick();

        assertTrue(chooser.isFinishing());
        assertEquals(chooser.getString(R.string.forward_sent), ShadowToast.getTextOfLatestToast());
        int stored = 0;
        for (WKMessageGroupByDate day : WKIM.getInstance().getMsgManager().getMessageGroupByDateWithChannel("g2", (byte) 2)) {
            stored += day.count;
        }
        assertEquals(2, stored);
    }

    @Test
    public void downloadSavesTheLocalFileOrSaysItFailed() {
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        PlayVideoActivity activity = player(null);
        new VideoDownloadCallback(activity, "file:///tmp/v.mp4").onSuccess("ignored");
        assertEquals(activity.getString(R.string.saved_to_album), ShadowToast.getTextOfLatestToast());
        new VideoDownloadCallback(activity, "file:///tmp/v.mp4").onFail();
        assertEquals(activity.getString(R.string.download_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webMenuItemsReloadCopyOpenAndClose() {
        WKWebViewActivity activity = Robolectric.buildActivity(WKWebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/page.html")).setup().get();
        WebView webView = ((WebProgressView) activity.wkVBinding).webView;
        new WebMenuClick(activity, 1).onClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/page.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        new WebMenuClick(activity, 2).onClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/page.html", view.getDataString());
        new WebMenuClick(activity, 0).onClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        new WebMenuClick(activity, 7).onClick();
        assertTrue(activity.isFinishing());
    }
}
