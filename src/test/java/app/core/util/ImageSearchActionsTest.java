/*
 * Checks VariantHolder(..., 12) on a search-by-image result. The result holds only a client
 * message number and a channel, so the holder must look up the stored WKMsg to open its chat or
 * post a favourite. The favourite is observed as a "favorite_add" event on EventDispatcher, and
 * teardown unregisters that listener so it collects nothing in later tests.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.entity.GlobalMessage;
import com.chat.uikit.chat.ChatActivity;
import app.chat.ui.SearchResultItem;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.google.gson.Gson;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;

import event.EventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image viewer's actions on a search-by-image result (VariantHolder kind 12). */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchActionsTest {

    @After
    public void tearDown() {
        EventDispatcher.instance.unregister("favorite_add");
    }

    @Test
    public void anImageOpensItsChatAndIsAddedToFavourites() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "c1";
        msg.channelID = "g1";
        msg.channelType = 2;
        msg.type = 2;
        // The image content gives a url and a 30 × 40 size; the favourite payload later carries
        // the url and height from this stored message.
        msg.content = "{\"type\":2,\"url\":\"https://img.test/a.png\",\"width\":30,\"height\":40}";
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
        List<Map<String, Object>> favourites = new ArrayList<>();
        // Collects each favorite_add payload as a map.
        EventDispatcher.instance.register("favorite_add", p -> favourites.add((Map<String, Object>) p));

        SearchResultItem item = new SearchResultItem();
        // The search result names only message c1 in channel g1 of type 2.
        item.message = new Gson().fromJson(
                "{\"client_msg_no\":\"c1\",\"channel\":{\"channel_id\":\"g1\",\"channel_type\":2}}", GlobalMessage.class);
        ArrayList<Object> images = new ArrayList<>();
        images.add(item);
        SearchWithImgActivity activity = Robolectric.buildActivity(SearchWithImgActivity.class).setup().get();
        VariantHolder holder = new VariantHolder(activity, images, 12);

        holder.onItemClick(0);
        // The click starts ChatActivity for g1, with channel type 2 as a byte extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("g1", started.getStringExtra("channelId"));
        assertEquals(2, started.getByteExtra("channelType", (byte) 0));

        holder.onItemFavorite(0);
        assertEquals(1, favourites.size());
        Map<String, Object> signal = favourites.get(0);
        assertEquals("c1", signal.get("unique_key"));
        JSONObject payload = (JSONObject) signal.get("payload");
        // The url and height 40 can only come from the stored message's content, since the search
        // result has neither.
        assertEquals("https://img.test/a.png", payload.get("content"));
        assertEquals(40, payload.get("height"));
        // The signal carries the activity instance itself, so identity is checked, not equality.
        assertTrue(signal.get("activity") == activity);
    }
}
