/*
 * Checks that the crash handler installed by the app's startup task writes a crash log, which
 * ErrorLogsActivity then lists and opens. The screen is first opened with no logs. Startup then
 * runs, and crash feeds an error to the default uncaught-exception handler. A new screen must then
 * show one crash file, whose dialog holds the stack trace and the app version.
 */
package com.chat.uikit.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.camera.camera2.internal.StartupTask;

import app.popup.CrashHandler;
import appcontext.AppContextHolder;

import cn.txjdsk.tongxin.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A crash after start is written by the installed crash handler and shown on the error logs screen. */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogsActivityTest {
    /** The handler ends the process after writing the log; here the exit is refused instead. */
    @SuppressWarnings("removal")
    private static void crash(Throwable error) {
        // Allows every permission, so the manager can be removed again in finally, but turns any
        // System.exit into a SecurityException carrying the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Calls the handler directly on this thread, as an uncaught throw would.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            // Reached only if the handler returns without calling exit.
            fail("the process should have ended");
        } catch (SecurityException expected) {
            // The handler exits with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Removing the manager keeps it from affecting anything else run in the same JVM.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void aCrashAfterStartIsListedAndOpens() {
        // External storage is reported as mounted for both screens opened below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ErrorLogsActivity empty = Robolectric.buildActivity(ErrorLogsActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        TextView emptyTv = empty.findViewById(R.id.nodataTv);
        assertEquals(View.VISIBLE, emptyTv.getVisibility());
        // With no logs, the empty-state text is shown.
        assertEquals("没有崩溃日志", emptyTv.getText().toString());

        // As the agreement dialog runs it on agree.
        StartupTask task = AppContextHolder.initTask;
        // Runs startup with the task's own process name and application.
        task.start((String) task.processName, (Application) task.application);
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        crash(new IllegalStateException("boom in the chat list"));

        ErrorLogsActivity activity = Robolectric.buildActivity(ErrorLogsActivity.class).setup().get();
        // One log now exists, so the empty-state text hides.
        assertEquals(View.GONE, activity.findViewById(R.id.nodataTv).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        String name = ((TextView) list.getChildAt(0)).getText().toString();
        // Log file names start with "crash-" and end with ".log".
        assertTrue(name, name.startsWith("crash-") && name.endsWith(".log"));
        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String shown = shadowOf(dialog).getMessage().toString();
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: boom in the chat list"));
        // The log also records the app's version name.
        assertTrue(shown, shown.contains("versionName=1.0.0"));
    }
}
