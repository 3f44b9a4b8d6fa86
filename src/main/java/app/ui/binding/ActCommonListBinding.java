/*
 * View binding for act_common_list_layout: inflate builds the layout, looks up its empty-state
 * text view and its list, and returns a holder of the three views or throws if either child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import app.binding.base.HasRootView;

public final class ActCommonListBinding
        implements HasRootView {
    public final LinearLayout root;
    public final TextView emptyView;
    public final RecyclerView listView;

    public ActCommonListBinding(
            LinearLayout root,
            TextView emptyView,
            RecyclerView listView) {
        this.root = root;
        this.emptyView = emptyView;
        this.listView = listView;
    }

    public static ActCommonListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false the root comes back detached; its type must be
        // LinearLayout for the cast below.
        View view = inflater.inflate(R.layout.act_common_list_layout, null, false);

        // 记录当前查找的视图 ID，用于缺失时的错误信息
        int missingId = R.id.nodataTv;
        TextView emptyView = (TextView)
                androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nodataTv);
        if (emptyView != null) {
            // Switched before the second lookup, so a missing list reports recyclerView rather
            // than nodataTv.
            missingId = R.id.recyclerView;
            RecyclerView listView = (RecyclerView)
                    androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (listView != null) {
                return new ActCommonListBinding((LinearLayout) view, emptyView, listView);
            }
        }

        String name = view.getResources().getResourceName(missingId);
        // Example: a layout lacking recyclerView fails with a message naming that ID's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
