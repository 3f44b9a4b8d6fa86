// Stand-in for a shortened BaseRecyclerViewAdapterHelper piece: an item provider (c() is its context).
package com.chad.library.adapter.base.provider;

import android.content.Context;

public abstract class a<T> extends BaseItemProvider<T> {
    public Context c() {
        return getContext();
    }
}
