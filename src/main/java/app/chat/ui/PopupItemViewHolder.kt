/*
 * Holds one popup menu row's container, icon and label, looked up once when the holder is built;
 * each lookup uses !!, so a layout without these ids throws.
 */
package app.chat.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.txjdsk.tongxin.R

class PopupItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val container: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_pop_item)!!

    @JvmField
    val iconView: ImageView = view.findViewById<ImageView>(R.id.iv_pop_icon)!!

    @JvmField
    val labelView: TextView = view.findViewById<TextView>(R.id.tv_pop_func)!!
}
