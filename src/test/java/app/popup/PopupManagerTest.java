/*
 * Exercises the shared popups. The static showBottomSheet, showInputDialog and showVersionUpdate
 * are each read back via ShadowDialog.getLatestDialog. The update button queues an APK download
 * through UpdateManagerHolder.instance. bindPopupMenu and showMenuPopup build long-press menus,
 * and PopupOutsideTouchListener closes them. manager.popup holds the current menu and must be
 * cleared only when that same menu is dismissed. The UpdateManager singleton keeps its downloading
 * flag between tests, so the download test sets it at both start and end.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.components.TipsAlertDialog;
import com.chat.base.entity.AppVersion;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.ui.components.BottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.txjdsk.tongxin.R;

/** The shared dialogs, sheets and menus the screens open through PopupManager. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    /**
     * A new set-up activity on each call gives every dialog a live window.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bottomSheetRunsTheTappedEntryAndCloses() {
        List<String> tapped = new ArrayList<>();
        ArrayList<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem("a", 0, () -> tapped.add("a")));
        items.add(new BottomSheetItem("b", 0, () -> tapped.add("b")));
        // Entries go in the order a, b.
        PopupManager.showBottomSheet(activity(), "t", items);
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        // The title comes first, then one cell per entry in list order.
        ((ViewGroup) sheet.containerView).getChildAt(2).performClick();
        // Index 2 in the container is "b": the title sits at 0 and "a" at 1.
        assertEquals(List.of("b"), tapped);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void inputDialogCapsTheTextAndHandsItToTheCallback() {
        List<String> texts = new ArrayList<>();
        // The dialog starts with "ab", and 5 is the length cap its edit text enforces, as the
        // asserts show.
        PopupManager.showInputDialog(activity(), "t", "", "ab", "hint", 5, texts::add);
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = (EditText) ((LinearLayout) dialog.customView).getChildAt(0);
        assertEquals("ab", edit.getText().toString());
        // Appending six characters to "ab" would make 8, but the cap keeps only 3 of them, giving
        // "abcde".
        edit.getText().append("cdefgh");
        assertEquals("abcde", edit.getText().toString());
        // The positive button hands the current text to the callback once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("abcde"), texts);
    }

    /**
     * force 1 builds a forced update and 0 an optional one.
     */
    private static AppVersion version(String name, int force) {
        AppVersion v = new AppVersion();
        v.app_version = name;
        v.update_desc = "fixes";
        v.download_url = "http://127.0.0.1/app.apk";
        v.is_force = force;
        return v;
    }

    @Test
    public void onlyAnOptionalUpdateCanBeDismissed() {
        Activity activity = activity();
        PopupManager.showVersionUpdate(activity, version("2.0", 1));
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        View cancel = forced.findViewById(R.id.cancelTv);
        // A forced update hides cancel, and even a click on it leaves the dialog open.
        assertEquals(View.GONE, cancel.getVisibility());
        cancel.performClick();
        assertTrue(forced.isShowing());

        PopupManager.showVersionUpdate(activity, version("2.0", 0));
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the optional case cancel closes the dialog.
        optional.findViewById(R.id.cancelTv).performClick();
        assertFalse(optional.isShowing());
    }

    @Test
    public void updateButtonQueuesOneDownloadOfTheVersionsApk() {
        Activity activity = activity();
        UpdateManager manager = UpdateManagerHolder.instance;
        // Clears state the singleton may still hold from other tests before any download is
        // attempted.
        manager.downloading = false;
        manager.downloadManager = null;
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a version name there is nothing to fetch: the prompt just closes.
        PopupManager.showVersionUpdate(activity, version("", 0));
        Dialog unnamed = ShadowDialog.getLatestDialog();
        unnamed.findViewById(R.id.sureBtn).performClick();
        assertFalse(unnamed.isShowing());
        // An empty version name queues no download request.
        assertEquals(0, shadowOf(downloads).getRequestCount());

        PopupManager.showVersionUpdate(activity, version("3.1.0", 0));
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.sureBtn).performClick();
        assertFalse(first.isShowing());
        // The APK file is named after the package name followed by the version and ".apk", for
        // example the package name plus "3.1.0.apk".
        assertEquals(activity.getPackageName() + "3.1.0.apk", manager.apkFile.getName());
        // Exactly one request is queued for that version.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // A second tap while the download runs queues nothing more and says so.
        PopupManager.showVersionUpdate(activity, version("3.1.0", 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        // Still one request: a tap while downloading is refused.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The toast text is compared verbatim.
        assertEquals("下载任务已经存在，可在通知栏中查看状态", ShadowToast.getTextOfLatestToast());
        // Reset so later tests do not see a download still running.
        manager.downloading = false;
    }

    @Test
    public void longPressMenuRunsTheTappedItemAndClosesOnBack() {
        Activity activity = activity();
        View target = new View(activity);
        activity.setContentView(target);
        List<String> tapped = new ArrayList<>();
        ArrayList<PopupMenuItem> items = new ArrayList<>();
        items.add(new PopupMenuItem("forward", R.mipmap.msg_forward, () -> tapped.add("forward")));
        items.add(new PopupMenuItem("chat", R.mipmap.msg_message, () -> tapped.add("chat")));
        // A fresh manager instead of the singleton, so its popup field starts empty.
        PopupManager manager = new PopupManager();
        manager.bindPopupMenu(target, items);

        // A long press on the bound target opens the menu.
        target.performLongClick();
        MenuPopupWindow popup = manager.popup;
        assertTrue(popup.isShowing());
        PopupKeyTouchLayout layout = (PopupKeyTouchLayout) popup.getContentView();
        // The content is a PopupKeyTouchLayout with one row per item in list order.
        assertEquals(2, layout.itemsLayout.getChildCount());
        layout.itemsLayout.getChildAt(1).performClick();
        assertEquals(List.of("chat"), tapped);
        assertFalse(popup.isShowing());
        // After the row closes the menu, the manager forgets the popup.
        assertNull(manager.popup);

        target.performLongClick();
        MenuPopupWindow again = manager.popup;
        layout = (PopupKeyTouchLayout) again.getContentView();
        // A back key down closes the menu and clears manager.popup.
        layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isShowing());
        assertNull(manager.popup);
        // The key-up that follows reaches a layout whose popup is gone.
        layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void touchesOutsideCloseTheMenuAndAnOldMenuNeverClearsANewOne() {
        Activity activity = activity();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        ArrayList<PopupMenuItem> items = new ArrayList<>(List.of(new PopupMenuItem("a", 0, () -> { })));
        PopupManager manager = new PopupManager();
        manager.showMenuPopup(anchor, new float[]{0, 0}, items, null);
        MenuPopupWindow first = manager.popup;
        View content = first.getContentView();
        // Built on the manager with an empty RectF; the two touches below show where it closes the
        // menu.
        PopupOutsideTouchListener touches = new PopupOutsideTouchListener(manager, new RectF());
        long now = SystemClock.uptimeMillis();
        // A touch at (1, 1) is not consumed and leaves the popup open.
        assertFalse(touches.onTouch(content, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(first.isShowing());
        // A touch at (-50, -50) lies outside the content and closes the popup.
        touches.onTouch(content, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -50, -50, 0));
        assertFalse(first.isShowing());

        manager.showMenuPopup(anchor, new float[]{0, 0}, items, null);
        MenuPopupWindow older = manager.popup;
        // Showing again makes newer the current popup in place of older.
        manager.showMenuPopup(anchor, new float[]{0, 0}, items, null);
        MenuPopupWindow newer = manager.popup;
        // Dismissing the older popup must not clear manager.popup, which now refers to newer.
        older.dismiss();
        assertSame(newer, manager.popup);
        // ACTION_OUTSIDE closes the popup the manager holds now, even though the listener was
        // built while first was current.
        touches.onTouch(content, MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(newer.isShowing());
        assertNull(manager.popup);
    }
}
