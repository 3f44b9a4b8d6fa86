package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chat.base.entity.AppModule;
import com.chat.uikit.setting.AppModulesActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppModuleListenerTest {

    @Test
    public void returnedModulesReachTheScreensListAndAFailureShowsItsMessage() {
        AppModulesActivity activity = Robolectric.buildActivity(AppModulesActivity.class).setup().get();
        AppModule module = new AppModule();
        module.setName("Moments");
        module.setChecked(true);
        ArrayList<AppModule> modules = new ArrayList<>();
        modules.add(module);
        AppModuleListener listener = new AppModuleListener(activity);

        listener.showModules(200, "", modules);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        CheckedTextView row = list.getChildAt(0).findViewById(R.id.nameTv);
        assertEquals("Moments", row.getText().toString());
        assertTrue(row.isChecked());

        listener.showModules(500, "modules unavailable", null);
        assertEquals("modules unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.adapter.getData().size());
    }
}
