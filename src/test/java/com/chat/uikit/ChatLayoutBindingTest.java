/*
 * Inflates act_chat_layout through DataBindingUtil, which finds the generated
 * ChatActivityBindingImpl through the data binder mappers. The test checks that the binding's
 * fields are the same views found by id, including views inside the panelContainer and contentView
 * sub-bindings. It also checks that the root maps back to the binding and that pending bindings
 * clear once executed. A second test shows the app's DataBinderMapperImpl refusing a view whose
 * layout tag doesn't match the layout id.
 */
package com.chat.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ChatActivityBinding;
import app.ui.binding.ChatActivityBindingImpl;
import cn.txjdsk.tongxin.R;

/** The chat layout binds through DataBindingUtil, the app's mapper and the UI kit's. */
@RunWith(RobolectricTestRunner.class)
public class ChatLayoutBindingTest {

    @Test
    public void theChatLayoutBindsItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No parent and no attach. The layout id picks the binding class through the registered
        // mappers.
        ViewDataBinding bound = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.act_chat_layout, null, false);
        // The cast fails if the mapper gave back any class but the generated Impl.
        ChatActivityBinding binding = (ChatActivityBindingImpl) bound;
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.blurView), binding.blurView);
        assertSame(root.findViewById(R.id.editText), binding.editText);
        assertSame(root.findViewById(R.id.recyclerView), binding.recyclerView);
        // Included layouts become nested bindings, whose fields are views inside the same root.
        assertNotNull(binding.panelContainer);
        assertSame(root.findViewById(R.id.titleCenterTv), binding.panelContainer.titleCenterTv);
        assertNotNull(binding.contentView);
        assertSame(root.findViewById(R.id.msgCountTv), binding.contentView.msgCountTv);
        // The root view keeps a link to its binding, so getBinding returns the very same object.
        assertSame(binding, DataBindingUtil.getBinding(root));
        // A new binding has pending work until executePendingBindings runs it.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals(false, binding.hasPendingBindings());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aLayoutWithAnotherTagIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain inflate sets whatever tag the layout file defines, and the next line replaces
        // it.
        View view = LayoutInflater.from(activity).inflate(R.layout.act_chat_layout, null, false);
        view.setTag("layout/act_chat_layout_1");
        // A tag that doesn't match this layout id makes the mapper throw IllegalArgumentException,
        // which the test expects.
        new DataBinderMapperImpl().getDataBinder(null, view, R.layout.act_chat_layout);
    }
}
