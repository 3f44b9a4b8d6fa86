package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatadapter.ChatAdapter;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;

import com.chat.base.views.CustomImageViewerPopup;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKImageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a chat image opens the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MessageClickListenerTest {

    @Before
    public void openStore() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
    }

    private static ChatItem image(String no, String url, int flame, int revoke) {
        WKImageContent content = new WKImageContent();
        content.url = url;
        ChatItem item = new ChatItem();
        item.wkMsg = new WKMsg();
        item.wkMsg.type = 2;
        item.wkMsg.clientMsgNO = no;
        item.wkMsg.flame = flame;
        item.wkMsg.remoteExtra.revoke = revoke;
        item.wkMsg.baseContentMsgModel = content;
        return item;
    }

    /** Shows the rows in a chat list and taps the image of row tapped; returns the viewer. */
    private static CustomImageViewerPopup tapImage(List<ChatItem> rows, int tapped) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChatAdapter adapter = new ChatAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setList(rows);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(tapped).findViewById(R.id.imageView).performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CustomImageViewerPopup) return (CustomImageViewerPopup) decor.getChildAt(i);
        }
        throw new AssertionError("no image viewer");
    }

    @Test
    public void theViewerPagesThroughTheChatsShownImagesFromTheTappedOne() {
        List<ChatItem> rows = new ArrayList<>(Arrays.asList(
                image("m1", "http://127.0.0.1/a.png", 0, 0),
                image("m2", "http://127.0.0.1/gone.png", 0, 1),
                image("m3", "http://127.0.0.1/b.png", 0, 0)));
        CustomImageViewerPopup viewer = tapImage(rows, 2);
        assertEquals(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), viewer.x);
        assertEquals(1, viewer.position);
    }

    @Test
    public void aBurnAfterReadingImageShowsAloneAndIsMarkedViewed() {
        List<ChatItem> rows = new ArrayList<>(Arrays.asList(
                image("m1", "http://127.0.0.1/a.png", 0, 0),
                image("m2", "http://127.0.0.1/secret.png", 1, 0)));
        CustomImageViewerPopup viewer = tapImage(rows, 1);
        assertEquals(Arrays.asList("http://127.0.0.1/secret.png"), viewer.x);
        assertEquals(1, rows.get(1).wkMsg.viewed);
        assertTrue(rows.get(1).wkMsg.viewedAt > 0);
    }
}
