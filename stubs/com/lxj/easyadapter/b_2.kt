// Stand-in for a shortened EasyAdapter piece (not served): an adapter whose rows are bound by convert.
package com.lxj.easyadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class b_2<T>(@JvmField val data: List<T>?) : RecyclerView.Adapter<c_2>() {
    @JvmField
    val d = ItemDelegateManager()

    abstract val layoutRes: Int

    abstract fun convert(holder: c_2, data: T, position: Int)

    override fun getItemViewType(position: Int): Int =
        if (d.delegates.size() > 0) d.delegates.keyAt(0) else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): c_2 {
        val adapter = (d.delegates.get(viewType) as a).b as b_2<*>
        return c_2(LayoutInflater.from(parent.context).inflate(adapter.layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: c_2, position: Int) {
        convert(holder, data!![position], position)
    }

    override fun getItemCount(): Int = data?.size ?: 0
}
