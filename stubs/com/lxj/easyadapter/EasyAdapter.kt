// Stand-in for EasyAdapter (not served): an adapter whose rows are bound by convert.
package com.lxj.easyadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Every row gets the first registered delegate's view type in this stub, whereas the library picks
 * a delegate for each item.
 */
abstract class EasyAdapter<T>(@JvmField val data: List<T>?) : RecyclerView.Adapter<ViewHolder>() {
    @JvmField
    val itemDelegateManager = ItemDelegateManager()

    abstract val layoutRes: Int

    abstract fun convert(holder: ViewHolder, data: T, position: Int)

    override fun getItemViewType(position: Int): Int =
        if (itemDelegateManager.delegates.size() > 0) itemDelegateManager.delegates.keyAt(0) else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapter = (itemDelegateManager.delegates.get(viewType) as ItemDelegate).adapter as EasyAdapter<*>
        return ViewHolder(LayoutInflater.from(parent.context).inflate(adapter.layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, data!![position], position)
    }

    override fun getItemCount(): Int = data?.size ?: 0
}
