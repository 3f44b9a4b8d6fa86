package com.chat.uikit;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.HasRootView;
import app.popup2.PopupManager;
import app.ui.binding.BottomNavBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.AppCommonModel;
import com.chat.uikit.fragment.ChatFragment;
import com.chat.uikit.fragment.ContactsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen after login: the conversation list and the contacts, one page each, switched by
 * the bottom navigation.
 */
public class TabActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_tab_layout, null, false);
        return new BottomNavBinding((LinearLayout) view,
                (BottomNavigationView) view.findViewById(R.id.bottomNavigation),
                (ViewPager2) view.findViewById(R.id.viewPager));
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.app_name);
    }

    /** The app's work after login: its config is loaded and a newer release is offered. */
    @Override
    protected void initPresenter() {
        AppCommonModel model = new AppCommonModel();
        model.loadAppConfig(null);
        model.checkAppVersion(false, version -> {
            if (version != null && !TextUtils.isEmpty(version.app_version)) {
                PopupManager.showVersionUpdate(this, version);
            }
        });
    }

    @Override
    protected void initView() {
        BottomNavBinding binding = (BottomNavBinding) wkVBinding;
        // Pages change only through the navigation bar.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new ChatFragment() : new ContactsFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        Menu menu = binding.bottomNav.getMenu();
        menu.add(Menu.NONE, R.id.tab_chat, 0, R.string.tab_chat);
        menu.add(Menu.NONE, R.id.tab_contacts, 1, R.string.tab_contacts);
    }

    @Override
    protected void initListener() {
        ((BottomNavBinding) wkVBinding).bottomNav.setOnItemSelectedListener(item -> {
            onTabSelected(this, item);
            return true;
        });
    }

    /**
     * Shows the page of the tapped navigation item: contacts for its item, conversations for any
     * other.
     */
    public static void onTabSelected(TabActivity activity, MenuItem item) {
        BottomNavBinding binding = (BottomNavBinding) activity.wkVBinding;
        binding.pager.setCurrentItem(item.getItemId() == R.id.tab_contacts ? 1 : 0, false);
    }
}
