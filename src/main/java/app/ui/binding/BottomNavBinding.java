/*
 * Holder binding a LinearLayout root to its bottom navigation view and ViewPager2; getRoot returns
 * the root for HasRootView users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding.base.HasRootView;

public final class BottomNavBinding implements HasRootView {
    public final LinearLayout root;
    public final BottomNavigationView bottomNav;
    public final ViewPager2 pager;

    /**
     * Stores the three views as given, with no null checks.
     */
    public BottomNavBinding(LinearLayout root, BottomNavigationView bottomNav, ViewPager2 pager) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
