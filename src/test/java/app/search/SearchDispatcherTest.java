package app.search;

import static org.junit.Assert.assertEquals;

import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchDispatcherTest {

    @Test
    public void imageSearchResultsReplaceTheFirstPageAndAddToLaterOnes() {
        SearchWithImgActivity activity = Robolectric.buildActivity(SearchWithImgActivity.class).get();
        SearchDispatcher dispatcher = new SearchDispatcher(activity, 5);
        GlobalSearch result = new GlobalSearch();
        result.messages = List.of(new GlobalMessage(), new GlobalMessage());
        dispatcher.invoke((short) 200, "", result);
        dispatcher.invoke((short) 200, "", result);
        assertEquals(2, activity.images.size());
        activity.page = 2;
        dispatcher.invoke((short) 200, "", result);
        assertEquals(4, activity.images.size());
    }
}
