// Stand-in for EasyAdapter's delegate manager (not served): the row delegates by view type.
package com.lxj.easyadapter;

import android.util.SparseArray;

public class ItemDelegateManager {
    public final SparseArray<Object> delegates = new SparseArray<>();
}
