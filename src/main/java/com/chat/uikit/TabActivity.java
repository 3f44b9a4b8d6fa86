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
import app.tab.TabSelectListener;
import app.popup.PopupManager;
import app.ui.binding.BottomNavBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.AppCommonModel;
import com.chat.uikit.fragment.ChatFragment;
import com.chat.uikit.fragment.ContactsFragment;
import com.chat.uikit.fragment.PersonalFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen after login: the conversation list, the contacts and the personal page, one page
 * each, switched by the bottom navigation.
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
                return position == 0 ? new ChatFragment() : position == 1 ? new ContactsFragment() : new PersonalFragment();
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        Menu menu = binding.bottomNav.getMenu();
        menu.add(Menu.NONE, R.id.tab_chat, 0, R.string.tab_chat);
        menu.add(Menu.NONE, R.id.tab_contacts, 1, R.string.tab_contacts);
        menu.add(Menu.NONE, R.id.tab_personal, 2, R.string.tab_personal);
    }

    @Override
    protected void initListener() {
        ((BottomNavBinding) wkVBinding).bottomNav.setOnItemSelectedListener(new TabSelectListener(this));
    }

    /**
     * Shows the page of the tapped navigation item: contacts or the personal page for their items,
     * conversations for any other.
     */
    public static void onTabSelected(TabActivity activity, MenuItem item) {
        BottomNavBinding binding = (BottomNavBinding) activity.wkVBinding;
        int page = item.getItemId() == R.id.tab_contacts ? 1 : item.getItemId() == R.id.tab_personal ? 2 : 0;
        binding.pager.setCurrentItem(page, false);
    }
}
