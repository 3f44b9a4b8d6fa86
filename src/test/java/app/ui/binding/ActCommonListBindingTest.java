package app.ui.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import cn.txjdsk.tongxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActCommonListBindingTest {

    @Test
    public void inflateBindsTheEmptyTextAndTheList() {
        ActCommonListBinding binding = ActCommonListBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertSame(binding.root.findViewById(R.id.nodataTv), binding.emptyView);
        assertSame(binding.root.findViewById(R.id.recyclerView), binding.listView);
    }
}
