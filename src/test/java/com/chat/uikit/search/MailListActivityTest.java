/*
 * Checks the contacts flow of MailListActivity against an AppServer. Phone-book rows come from the
 * PhoneBook provider, are uploaded, matched to registered users by phone number, saved locally and
 * listed: registered contacts first, then unregistered ones under a header. The test then sends a
 * friend request from the registered row's button and checks what the server records. The Rx IO
 * trampoline and main-looper idling make the whole load finish before the assertions.
 */
package com.chat.uikit.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.components.TipsAlertDialog;
import app.util.MiscUtils;
import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.enity.MailListEntity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone book is saved in user_contact, matched by the app server, listed, and its users can be added. */
@RunWith(RobolectricTestRunner.class)
public class MailListActivityTest {
    /**
     * A fresh server per test, started inside the test and stopped in tearDown.
     */
    private final AppServer server = new AppServer();

    /** Two phone-book entries: one of a registered user, one not. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, and each row gives a name then a number,
            // so the query must ask for those two columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The numbers carry spaces and dashes; the listed number 13800000002 checked below
            // shows they are stripped.
            cursor.addRow(new Object[]{"Carl", "139 0000-0003"});
            cursor.addRow(new Object[]{"Bob", "138 0000 0002"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePhoneBookIsMatchedSavedListedAndARegisteredContactGetsTheRequest() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server.start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        for (String uid : new String[]{"u1", "u2"}) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            // The phone is "1380000000" plus the uid's digit: u1 gets 13800000001 and u2
            // 13800000002, which matches the second entry, while the 139 number matches nobody.
            user.addProperty("phone", "1380000000" + uid.charAt(1));
            user.addProperty("token", "t-" + uid);
            server.users.put(uid, user);
        }
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t-u1";
        // Requests are made as u1 with its token.
        ChatConfig.setUserInfo(info);
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t-u1");
        Robolectric.buildContentProvider(PhoneBook.class).create("com.android.contacts");
        // Grants the permission the phone-book read needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        MailListActivity activity = Robolectric.buildActivity(MailListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both entries are uploaded for u1.
        assertEquals(2, server.mailLists.get("u1").size());
        List<MailListEntity> saved = MiscUtils.queryAllContacts();
        assertEquals(2, saved.size());
        for (MailListEntity entity : saved) {
            // Only the matched entry gets a uid; the other's uid may be null or empty.
            assertEquals(entity.name.equals("Bob") ? "u2" : "", entity.uid == null ? "" : entity.uid);
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Three children: the registered contact, the unregistered header and the unregistered
        // contact.
        assertEquals(3, list.getChildCount());
        View bob = list.getChildAt(0);
        assertEquals("Bob", text(bob, R.id.nameTv));
        assertEquals("13800000002", text(bob, R.id.phoneTv));
        assertEquals(activity.getString(R.string.add_friends), text(bob, R.id.addBtn));
        assertEquals(activity.getString(R.string.unregister_contacts), text(list.getChildAt(1), R.id.titleTv));
        View carl = list.getChildAt(2);
        // The avatar text for "Carl" is "l", its last character.
        assertEquals("l", text(carl, R.id.nameIv));
        // Unregistered contacts get an invite button instead of an add button.
        assertEquals(activity.getString(R.string.invite_users), text(carl, R.id.addBtn));

        bob.findViewById(R.id.addBtn).performClick();
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) dialog.customView).getChildAt(0)).setText("hello");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject apply = server.friendApplies.get("u2").get(0);
        assertEquals("hello", apply.get("remark").getAsString());
        // The vercode marks the request as coming from the phone book, for u2.
        assertEquals("maillist:u2", apply.get("vercode").getAsString());
        assertEquals(activity.getString(R.string.str_apply_sent), ShadowToast.getTextOfLatestToast());
    }
}
