/*
 * Checks that the sticky-header decoration drops its cached header when the adapter's data
 * changes. A three-item list with an adapter of empty views is set up inside a Robolectric
 * activity. The list is first handed to the decoration through getItemOffsets, the cached position
 * and view are then seeded by hand, and an insert notification must clear both.
 */
package app.ui.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickyHeaderDecorationTest {

    @Test
    public void dataChangeDropsTheCachedHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        list.setAdapter(adapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        // This call comes before the cache is seeded, so the decoration has already seen this list
        // and its adapter when the notification fires.
        decoration.getItemOffsets(new Rect(), new View(activity), list, new RecyclerView.State());

        decoration.headerPosition = 2;
        decoration.headerView = new View(activity);
        // An insert at position 1 must reset the cache: the position to -1 and the view to null.
        adapter.notifyItemInserted(1);

        assertEquals(-1, decoration.headerPosition);
        assertNull(decoration.headerView);
    }
}
