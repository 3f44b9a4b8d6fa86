/*
 * Abstract data-binding class for the chat screen that keeps its views as final fields: blur view,
 * top and menu layouts, the message list, the input field, panel views and the time label. It
 * extends ViewDataBinding, so rebinding is left to ChatActivityBindingImpl while this class only
 * stores references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.ui.components.ContactEditText;
import com.chat.base.views.blurview.ShapeBlurView;

public abstract class ChatActivityBinding extends ViewDataBinding {
    public final ShapeBlurView blurView;
    public final LinearLayout topLayout;
    /**
     * The header content is itself a binding object, ChatHeaderBinding, not a plain view.
     */
    public final kotlin.reflect.jvm.internal.impl.serialization.deserialization.ChatHeaderBinding contentView;
    public final ContactEditText editText;
    public final View panelView;
    public final AppCompatImageView imageView;
    public final LinearLayout callLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout toolbarLayout;
    public final LinearLayout menuLayout;
    public final TextView timeView;
    /**
     * panelContainer is likewise a nested ChatBinding rather than a view.
     */
    public final ChatBinding panelContainer;

    /**
     * The root view goes to ViewDataBinding; the other arguments are stored as given.
     */
    public ChatActivityBinding(DataBindingComponent bindingComponent, View root,
                               ShapeBlurView blurView, LinearLayout topLayout,
                               kotlin.reflect.jvm.internal.impl.serialization.deserialization.ChatHeaderBinding contentView,
                               ContactEditText editText, View panelView, AppCompatImageView imageView,
                               LinearLayout callLayout, RecyclerView recyclerView,
                               RelativeLayout toolbarLayout, LinearLayout menuLayout,
                               TextView timeView, ChatBinding panelContainer) {
        // The third argument is the number of observable local fields; 0 means none are observed,
        // which matches the subclass's onFieldChange returning false.
        super((Object) bindingComponent, root, 0);
        this.blurView = blurView;
        this.topLayout = topLayout;
        this.contentView = contentView;
        this.editText = editText;
        this.panelView = panelView;
        this.imageView = imageView;
        this.callLayout = callLayout;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.menuLayout = menuLayout;
        this.timeView = timeView;
        this.panelContainer = panelContainer;
    }
}
