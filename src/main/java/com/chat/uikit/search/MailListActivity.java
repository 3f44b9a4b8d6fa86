package com.chat.uikit.search;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.dispatch.MultiActionCallback;
import app.dispatch.CallbackDispatcher;
import app.popup.PopupManager;
import app.util.MiscUtils;

import cn.txjdsk.tongxin.R;

import chat.adapter.ContactListAdapter;

import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.enity.MailListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone-book contacts and which of them use the app: the phone book is read and saved in the
 * user_contact table, sent to the app server, and the server's answer (who is registered) saved
 * and listed from that table.
 */
public class MailListActivity extends WKBaseActivity {
    public ContactListAdapter contactAdapter;
    private RecyclerView recyclerView;
    private final CallbackDispatcher permissionListener = new CallbackDispatcher(this, 4);

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.mail_list);
    }

    @Override
    protected void initView() {
        contactAdapter = new ContactListAdapter(0, new ArrayList<>());
        contactAdapter.addItemType(0, R.layout.item_mail_list_layout);
        contactAdapter.addItemType(1, R.layout.item_mail_list_title_layout);
        contactAdapter.addChildClickViewIds(R.id.addBtn);
        initAdapter(recyclerView, contactAdapter);
        // A registered contact's add button asks for a greeting and sends the friend request.
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MailListEntity entity = (MailListEntity) contactAdapter.getData().get(position);
            if (!TextUtils.isEmpty(entity.uid)) {
                PopupManager.showInputDialog(this, getString(R.string.apply), getString(R.string.input_remark), "", getString(R.string.input_remark), 20, new MultiActionCallback(this, entity, 0));
            }
        });
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            permissionListener.onStateChanged(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionListener.onStateChanged(true);
        } else {
            permissionListener.onEvent();
        }
    }

    /**
     * A 200 result saves the server's contacts in user_contact and lists the table: registered
     * contacts first, then the "unregistered contacts" title and the others. Any other code shows msg.
     */
    public static void handleMailList(MailListActivity activity, int code, String msg, List<MailListEntity> list) {
        if (code != 200) {
            activity.showToast(msg);
            return;
        }
        MiscUtils.saveContacts(list);
        List<MailListEntity> registered = new ArrayList<>();
        List<MailListEntity> others = new ArrayList<>();
        for (MailListEntity entity : MiscUtils.queryAllContacts()) {
            entity.pying = TextUtils.isEmpty(entity.name) ? "" : entity.name.substring(0, 1).toUpperCase(Locale.ROOT);
            (TextUtils.isEmpty(entity.uid) ? others : registered).add(entity);
        }
        registered.sort((a, b) -> a.pying.compareTo(b.pying));
        if (!others.isEmpty()) {
            MailListEntity title = new MailListEntity();
            title.itemType = 1;
            registered.add(title);
            registered.addAll(others);
        }
        activity.contactAdapter.setList(registered);
    }
}
