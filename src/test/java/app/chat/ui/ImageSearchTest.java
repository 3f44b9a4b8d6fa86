/*
 * Drives the image-search grid through a real, laid-out RecyclerView and the crop screen through
 * its crop call. gridScreen swaps a hand-filled adapter into the search screen. The grid test
 * reads spans and cell sizes from it, then uses the long-press popup to forward an image and to
 * open its chat. The crop test checks the result the screen returns.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.forward.MessageBuilder;
import app.chat.forward.ActionDispatcher;
import app.popup.PopupManagerHolder;
import app.popup.PopupKeyTouchLayout;
import com.chat.base.act.WKCropImageActivity;
import com.chat.base.entity.GlobalMessage;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.google.gson.Gson;

import event.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.txjdsk.tongxin.R;

/** The image-search grid, its menus and viewer, and the search/crop screens' result callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest {

    /**
     * The path and channel are spliced unescaped into the JSON, so they must contain no quote or
     * backslash. The message gets sequence 7, channel type 2 and a payload of type 2 whose url is
     * the path.
     */
    private static SearchResultItem image(String path, String channel) {
        SearchResultItem item = new SearchResultItem();
        item.imagePath = path;
        item.message = new Gson().fromJson("{\"message_seq\":7,\"channel\":{\"channel_id\":\"" + channel
                + "\",\"channel_type\":2},\"payload\":{\"type\":2,\"url\":\"" + path + "\"}}", GlobalMessage.class);
        return item;
    }

    /**
     * Item type 1 is the header kind; the grid gives it all three spans.
     */
    private static SearchResultItem header(String date) {
        SearchResultItem item = new SearchResultItem();
        item.itemType = 1;
        item.dateText = date;
        return item;
    }

    /** The screen with a laid-out grid of a date header and two images. */
    private static SearchWithImgActivity gridScreen() {
        SearchWithImgActivity activity = Robolectric.buildActivity(SearchWithImgActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // 120 is the cell size, checked later as both width and height.
        SearchImageAdapter adapter = new SearchImageAdapter(120, new ActionDispatcher(activity, 0));
        list.setAdapter(adapter);
        adapter.setList(new ArrayList<>(List.of(header("2024-05"), image("/a.jpg", "g1"), image("/b.jpg", "g2"))));
        activity.setContentView(list);
        // Measuring and laying out at a fixed 600 by 800 makes the adapter create and bind views
        // for all three rows, which getViewByPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        activity.adapter = adapter;
        return activity;
    }

    /**
     * Fails unless the next started activity is the chat screen, then returns its channelId extra.
     */
    private static String chatOpened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("channelId");
    }

    @Test
    public void gridShowsSquareImagesUnderFullWidthHeadersWithALongPressMenu() {
        SearchWithImgActivity activity = gridScreen();
        SearchImageAdapter adapter = (SearchImageAdapter) activity.adapter;
        ViewGroup content = activity.findViewById(android.R.id.content);
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) content.getChildAt(0)).getLayoutManager();
        // The header at position 0 spans the whole row; the image at position 1 takes one column.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals("2024-05", ((android.widget.TextView) adapter.getViewByPosition(0, R.id.dateTv)).getText().toString());
        ImageView cell = (ImageView) adapter.getViewByPosition(2, R.id.imageView);
        assertEquals(120, cell.getLayoutParams().width);
        assertEquals(120, cell.getLayoutParams().height);

        List<Object> forwarded = new ArrayList<>();
        // The listener is removed in finally, so it cannot leak into other tests even when an
        // assertion fails.
        EventDispatcher.instance.register("chat_show_choose_chat", forwarded::add);
        try {
            // Position 2 is the /b.jpg image in channel g2; the first popup item forwards it as a
            // MessageBuilder event.
            cell.performLongClick();
            PopupKeyTouchLayout menu = (PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView();
            menu.itemsLayout.getChildAt(0).performClick();
            assertEquals(1, forwarded.size());
            assertTrue(forwarded.get(0) instanceof MessageBuilder);
        } finally {
            EventDispatcher.instance.unregister("chat_show_choose_chat");
        }
        // A fresh long press reopens the menu; its second item opens the chat of the pressed
        // image, g2.
        cell.performLongClick();
        ((PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView()).itemsLayout.getChildAt(1).performClick();
        assertEquals("g2", chatOpened(activity));
    }

    @Test
    public void croppedImagePathGoesBackAsTheResult() {
        WKCropImageActivity activity = Robolectric.buildActivity(WKCropImageActivity.class).setup().get();
        // Gives the crop view a 40 by 40 bitmap so crop has something to cut.
        activity.cropImageView.setImageBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        activity.crop();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        // The returned path must name a file that exists.
        assertTrue(path, new java.io.File(path).isFile());
        assertTrue(activity.isFinishing());
    }
}
