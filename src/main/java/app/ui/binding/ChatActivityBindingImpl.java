/*
 * Concrete data binding for the chat screen with no bound variables or observed fields. A static
 * table maps view IDs to binding indexes for ViewDataBinding.mapBindings, and a dirtyFlags word
 * guarded by the object lock tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without setting any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chat.base.ui.components.ContactEditText;
import com.chat.base.views.blurview.ShapeBlurView;

public final class ChatActivityBindingImpl extends ChatActivityBinding {

    // 视图 ID 与布局中绑定索引的对应表
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Holds 29 entries with indexes 2 through 30; mapBindings places each view found with one
        // of these IDs at that index of the array it returns.
        viewIds.put(R.id.topLayout, 2);
        viewIds.put(R.id.chatUnreadLayout, 3);
        viewIds.put(R.id.panel_switch_layout, 4);
        viewIds.put(R.id.content_view, 5);
        viewIds.put(R.id.imageView, 6);
        viewIds.put(R.id.blurView, 7);
        viewIds.put(R.id.recyclerView, 8);
        viewIds.put(R.id.recyclerViewContentLayout, 9);
        viewIds.put(R.id.scrollViewLayout, 10);
        viewIds.put(R.id.callLayout, 11);
        viewIds.put(R.id.pinnedLayout, 12);
        viewIds.put(R.id.timeTv, 13);
        viewIds.put(R.id.followScrollView, 14);
        viewIds.put(R.id.bottomView, 15);
        viewIds.put(R.id.chatTopLayout, 16);
        viewIds.put(R.id.panelView, 17);
        viewIds.put(R.id.chatView, 18);
        viewIds.put(R.id.menuView, 19);
        viewIds.put(R.id.menuLayout, 20);
        viewIds.put(R.id.menuIv, 21);
        viewIds.put(R.id.editText, 22);
        viewIds.put(R.id.hitTv, 23);
        viewIds.put(R.id.flameIV, 24);
        viewIds.put(R.id.markdownIv, 25);
        viewIds.put(R.id.emotionView, 26);
        viewIds.put(R.id.sendIV, 27);
        viewIds.put(R.id.toolbarRecyclerView, 28);
        viewIds.put(R.id.panel_container, 29);
        viewIds.put(R.id.panel_emotion, 30);
    }

    /**
     * Nonzero means bindings are pending; 1 is the only nonzero value written here.
     */
    public long dirtyFlags;

    public ChatActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                   ShapeBlurView blurView, LinearLayout topLayout,
                                   kotlin.reflect.jvm.internal.impl.serialization.deserialization.ChatHeaderBinding contentView,
                                   ContactEditText editText, View panelView, AppCompatImageView imageView,
                                   LinearLayout callLayout, RecyclerView recyclerView,
                                   RelativeLayout toolbarLayout, LinearLayout menuLayout,
                                   TextView timeView, ChatBinding panelContainer) {
        super(bindingComponent, root, blurView, topLayout, contentView, editText, panelView, imageView,
                callLayout, recyclerView, toolbarLayout, menuLayout, timeView, panelContainer);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the pending flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, so a flag set on another thread is seen
            // here.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings already reports true
            // once the rebind is scheduled.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variableId is answered true and no value is stored.
        return true;
    }

    /** ViewDataBinding's view mapping, open to the module's DataBinderMapperImpl. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Public static wrapper over ViewDataBinding's own mapBindings, passing every argument
        // through unchanged.
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** Tags the root with this binding; DataBinderMapperImpl calls it once the views are bound. */
    @Override
    public void setRootTag(View view) {
        // Delegates to ViewDataBinding with no change.
        super.setRootTag(view);
    }
}
