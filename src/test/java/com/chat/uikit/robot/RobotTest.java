/*
 * Uses the full login-and-chat setup of LoginAndChatTest to check the gif robot end to end.
 * Opening a chat with the robot makes WKIM's robot manager know it, and typing "@gif cat" in
 * another chat lists its GIFs. Picking one sends it, and the receiver gets a GifContent whose URL
 * serves GIF data. Waits go through LoginAndChatTest.await because each of these results arrives
 * asynchronously.
 */
package com.chat.uikit.robot;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKMsg;
import com.test.demo2.LoginAndChatTest;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sticker.GifContent;

/** The app server's GIF robot ("gif"), from a chat with it to its GIFs answered and sent in another chat. */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {
    /**
     * Owns the servers; setUp and tearDown delegate to it so each test starts fresh.
     */
    private final LoginAndChatTest servers = new LoginAndChatTest();

    @Before
    public void setUp() throws Exception {
        servers.setUp();
    }

    @After
    public void tearDown() throws Exception {
        servers.tearDown();
    }

    @Test
    public void aChatWithTheRobotStoresItAndItsCatGifPickedInAnotherChatReachesTheOtherUser() throws Exception {
        LoginAndChatTest.agree();
        LoginAndChatTest.register("+8613600000041", "+8613600000042");
        String ann = LoginAndChatTest.logIn("13600000041", "Ann");
        String bob = LoginAndChatTest.logIn("13600000042", "Bob");
        // Logging in again as the first user makes it the current user for the chats opened below.
        LoginAndChatTest.logIn("13600000041", "Ann");
        ChatActivityTest.open("gifbot", (byte) 1);
        // The robot is known only after the chat with it has been opened.
        LoginAndChatTest.await(() -> WKIM.getInstance().getRobotManager().getWithUsername("gif") != null);

        // In the chat with Bob, "@gif cat" shows the robot's two cat GIFs under the blank first row.
        ChatActivity chat = ChatActivityTest.open(bob, (byte) 1);
        chat.activityBinding.editText.setText("@gif cat");
        RecyclerView grid = (RecyclerView) ((ViewGroup) chat.findViewById(R.id.followScrollView)).getChildAt(0);
        LoginAndChatTest.await(() -> grid.getVisibility() == View.VISIBLE);
        // Three items: a blank first row plus the two cat GIFs.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid makes it bind item views, so findViewByPosition can
        // return position 2, the second GIF.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, 800);
        ImageView image = grid.getLayoutManager().findViewByPosition(2).findViewById(R.id.imageView);
        LoginAndChatTest.await(() -> image.getDrawable() != null);
        grid.getLayoutManager().findViewByPosition(2).performClick();
        // Picking a GIF hides the grid at once.
        assertEquals(View.GONE, grid.getVisibility());
        // Waits until one message has been sent to the second user.
        LoginAndChatTest.await(() -> LoginAndChatTest.sent(bob, 1));
        ImageView shown = ChatActivityTest.row(chat, 0).findViewById(R.id.imageView);
        LoginAndChatTest.await(() -> shown.getDrawable() != null);

        // Switches to the receiving user to check delivery.
        LoginAndChatTest.logIn("13600000042", "Bob");
        LoginAndChatTest.await(() -> !MsgDbManager.getWithChannel(ann, (byte) 1).isEmpty());
        List<WKMsg> received = MsgDbManager.getWithChannel(ann, (byte) 1);
        GifContent gif = (GifContent) received.get(0).baseContentMsgModel;
        assertEquals("gif", gif.format);
        try (InputStream in = new URL(gif.url).openStream()) {
            // Every GIF89a file starts with these six ASCII bytes, so this checks that the URL
            // serves a GIF.
            assertEquals("GIF89a", new String(in.readNBytes(6)));
        }
        ChatActivity opened = ChatActivityTest.open(ann, (byte) 1);
        ImageView picture = ChatActivityTest.row(opened, 0).findViewById(R.id.imageView);
        LoginAndChatTest.await(() -> picture.getDrawable() != null);
    }
}
