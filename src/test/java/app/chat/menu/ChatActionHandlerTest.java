package app.chat.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import app.uikit.UiKitManagerHolder;
import chatitem.ChatItem;
import event.EventDispatcher;
import provider.MessageItemProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.ApiConfig;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKImageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActionHandlerTest {

    @After
    public void tearDown() {
        EventDispatcher.instance.unregister("favorite_add");
    }

    @Test
    public void viewedImageGoesToFavouritesAndToTheChatChooser() {
        Application app = RuntimeEnvironment.getApplication();
        ApiConfig.setBaseUrl("http://127.0.0.1:1/v1/", "http://127.0.0.1:1/v1/");
        MessageItemProvider provider = new MessageItemProvider() {
            @Override public int getItemViewType() { return 2; }
            @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
            @Override public void convert(BaseViewHolder holder, ChatItem item) { }
        };
        provider.setContext(app);
        List<WKMsg> shown = new ArrayList<>();
        for (String no : Arrays.asList("m1", "m2")) {
            WKMsg msg = new WKMsg();
            msg.clientMsgNO = no;
            msg.type = 2;
            WKImageContent image = new WKImageContent();
            image.url = "file/" + no + ".png";
            image.width = 40;
            image.height = 30;
            msg.baseContentMsgModel = image;
            msg.setFrom(new WKChannel("u7", (byte) 1));
            shown.add(msg);
        }
        shown.get(1).messageID = "88";
        ChatActionHandler handler = new ChatActionHandler(shown, provider);
        List<Map<?, ?>> favourites = new ArrayList<>();
        EventDispatcher.instance.register("favorite_add", param -> favourites.add((Map<?, ?>) param));

        handler.addToFavorites(0);
        handler.addToFavorites(1);
        Map<?, ?> first = favourites.get(0);
        assertEquals(2, first.get("type"));
        assertEquals("m1", first.get("unique_key"));
        assertEquals("88", favourites.get(1).get("unique_key"));
        assertEquals("u7", first.get("author_uid"));
        assertSame(app, first.get("activity"));
        Map<?, ?> payload = (Map<?, ?>) first.get("payload");
        assertEquals(ApiConfig.apiBaseUrl + "file/m1.png", payload.get("content"));
        assertEquals(40, payload.get("width"));
        assertEquals(30, payload.get("height"));

        handler.forwardMessage(1);
        assertSame(shown.get(1).baseContentMsgModel, ((List<?>) UiKitManagerHolder.instance.pendingContent).get(0));
    }
}
