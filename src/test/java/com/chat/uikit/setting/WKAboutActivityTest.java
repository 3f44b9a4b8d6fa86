/*
 * Opens the about screen against a local app server whose release list the test fills, and checks
 * that the installed version brings a toast while a newer, forced release brings an update dialog
 * without its cancel choice.
 */
package com.chat.uikit.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import testutil.LoggedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening the about screen asks the app server for a release newer than the installed 1.0.0. */
@RunWith(RobolectricTestRunner.class)
public class WKAboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Runs work scheduled on RxJava's IO scheduler on the calling thread, so the version
        // request finishes inside setup; tearDown resets the handler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = LoggedInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Builds one release entry as the server returns it; force is written as is_force, and 1 is
     * the value the forced-release case below uses.
     */
    static JsonObject release(String version, int force) {
        JsonObject v = new JsonObject();
        v.addProperty("app_version", version);
        v.addProperty("update_desc", "fixes");
        v.addProperty("download_url", "http://127.0.0.1/app.apk");
        v.addProperty("is_force", force);
        return v;
    }

    private static void open() {
        Robolectric.buildActivity(WKAboutActivity.class).setup();
        // Drains the main looper so results posted back to the main thread are applied before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerReleaseOpensTheUpdateDialogAndTheInstalledOneIsTheLatest() {
        server.versions.add(release("1.0.0", 0));
        open();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());

        // Adding 1.2.0 with is_force 1 makes the second opening see a release newer than the
        // installed one.
        server.versions.add(release("1.2.0", 1));
        open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.new_version, "1.2.0"), ((TextView) dialog.findViewById(R.id.versionTv)).getText().toString());
        assertEquals("fixes", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        // A forced release is expected to hide the cancel choice.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelTv).getVisibility());
    }
}
