package app.tab

import android.view.MenuItem
import com.chat.uikit.TabActivity
import com.google.android.material.navigation.NavigationBarView

/** Turns the tab screen's pager to the tab picked in its bottom navigation. */
class TabSelectListener(@JvmField val activity: TabActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        TabActivity.onTabSelected(activity, item)
        return true
    }
}
