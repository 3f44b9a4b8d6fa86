/*
 * Builds the personal page in code as a ScrollView around one vertical LinearLayout, to which
 * onCreateView appends padded text rows top to bottom. The rows come in this order: the name row,
 * fixed rows that each start a screen, the rows collected under "personal_center", and logout.
 * addRow is the only place a row is made and added, and addScreen wraps it with a click that
 * starts an activity. onResume fills in the name row, so it relies on onCreateView having set
 * nameTv first.
 */
package com.chat.uikit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.chat.forward.ActionItem;
import app.chat.forward.BaseItem;
import app.dispatch.ActionDispatcher;
import app.popup.PopupManager;
import app.uikit.UiKitAction;
import event.EventDispatcher;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ChatConfig;
import com.chat.login.ui.FindPasswordActivity;
import com.chat.login.ui.WKWebLoginActivity;
import com.chat.uikit.message.BackupRestoreMessageActivity;
import com.chat.uikit.setting.AppModulesActivity;
import com.chat.uikit.setting.ErrorLogsActivity;
import com.chat.uikit.setting.WKAboutActivity;
import com.chat.uikit.setting.WKSetFontSizeActivity;
import com.chat.uikit.user.MyHeadPortraitActivity;
import com.chat.uikit.user.UpdateUserInfoActivity;
import com.chat.uikit.user.UserQrActivity;

/**
 * The personal page: the user's name, one row for each screen about the user, the entries collected under
 * "personal_center" (each runs its action), and logout after a confirm.
 */
public class PersonalFragment extends Fragment {
    /**
     * Must be set before any addRow call, since addRow adds each row to it; that is why it is
     * created before the name row.
     */
    public LinearLayout itemsLayout;
    public TextView nameTv;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView view = new ScrollView(requireContext());
        itemsLayout = new LinearLayout(requireContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        view.addView(itemsLayout);
        // Empty and without a listener at first, and kept in nameTv for onResume to fill; being
        // added first, it stays at the top.
        nameTv = addRow("", null);
        addScreen(getString(R.string.my_qr), UserQrActivity.class);
        addScreen(getString(R.string.head_portrait), MyHeadPortraitActivity.class);
        addScreen(getString(R.string.update_name), UpdateUserInfoActivity.class);
        addScreen(getString(R.string.font_size), WKSetFontSizeActivity.class);
        addScreen(getString(R.string.about), WKAboutActivity.class);
        addScreen(getString(R.string.error_logs), ErrorLogsActivity.class);
        addScreen(getString(R.string.app_modules), AppModulesActivity.class);
        addScreen(getString(R.string.backup_messages), BackupRestoreMessageActivity.class);
        addScreen(getString(R.string.wklogin_find_pwd), FindPasswordActivity.class);
        addScreen(getString(R.string.web_login), WKWebLoginActivity.class);
        // Collected rows land after the fixed screens and before logout, in the order collect
        // returns them; each entry is cast to BaseItem, so an entry of another type throws
        // ClassCastException here.
        for (Object entry : EventDispatcher.instance.collect(null, "personal_center")) {
            BaseItem item = (BaseItem) entry;
            // An ActionItem shows its text field, any other BaseItem its title.
            String text = item instanceof ActionItem ? ((ActionItem) item).text : item.title;
            // The listener is cast to UiKitAction only when the row is tapped, not while the page
            // is built.
            addRow(text, v -> ((UiKitAction) item.listener).onClick());
        }
        // The confirm dialog gets an empty title, the logout_confirm message and ActionDispatcher
        // 26 as its handler.
        addRow(getString(R.string.logout), v -> PopupManager.showConfirmDialog(requireContext(), "",
                getString(R.string.logout_confirm), true, "", "", 0, new ActionDispatcher(26)));
        return view;
    }

    /** The name shows as the user's info has it, also after the name screen changed it. */
    @Override
    public void onResume() {
        super.onResume();
        nameTv.setText(ChatConfig.getUserInfo().name);
    }

    private void addScreen(String text, Class<?> screen) {
        addRow(text, v -> startActivity(new Intent(requireContext(), screen)));
    }

    private TextView addRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(requireContext());
        // 15 density-independent pixels in pixels, used on all four sides: density 2.0 gives 30,
        // and density 1.5 gives 22.5, which rounds to 23.
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        row.setOnClickListener(listener);
        itemsLayout.addView(row);
        return row;
    }
}
