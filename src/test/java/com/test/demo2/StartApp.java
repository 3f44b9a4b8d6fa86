/*
 * Wires the three servers together before any launch. The app server learns the IM server's
 * address, the IM server reads group members from and stores messages through the app server, and
 * the MFA URL goes both to a system property and to the app server. describe and writeScreen then
 * turn what the launch left on screen into text and an image. The finally block stops every server
 * even when a step throws.
 */
package com.test.demo2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.base.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;
import imserver.IMServer;
import mfaserver.MfaServer;

/**
 * Starts the app as Android would: the stand-in servers from stubs/ on 127.0.0.1, the settings pointed
 * at them, then the launcher activity. Prints the screen it shows and writes target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer app = new AppServer();
        IMServer im = new IMServer(0);
        MfaServer mfa = new MfaServer(1, 2);
        try {
            app.start();
            app.imAddress = "127.0.0.1:" + im.getPort();
            String api = app.apiUrl();
            // The web base is the API URL with /v1/ swapped for /web/, so a URL ending in /v1/
            // ends in /web/; without /v1/ both bases are the same.
            ApiConfig.setBaseUrl(api, api.replace("/v1/", "/web/"));
            System.setProperty("JB_MFA_URL", mfa.url());
            app.mfaUrl = mfa.url();
            im.groupMembers = app::groupMembers;
            im.store = app::storeMessage;

            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("Activity: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            describe(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = null;
            // Robolectric may have shown no dialog; only a showing one is printed and drawn.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                dialogView = dialog.getWindow().getDecorView();
                describe(dialogView, "  ");
            }
            File png = new File("target/start-screen.png");
            writeScreen(activity.getWindow().getDecorView(), dialogView, png);
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            mfa.stop();
            im.close();
            app.stop();
        }
    }

    /**
     * Prints one line per visible view, depth-first, indented two spaces per level. A view that is
     * not VISIBLE is skipped along with its whole subtree, and a TextView's text is quoted when
     * non-empty.
     */
    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), indent + "  ");
        }
    }

    /** The activity's window, with the dialog's window drawn over it in the middle. */
    private static void writeScreen(View screen, View dialog, File file) throws Exception {
        // Clamped to 1 because createBitmap rejects a zero size, as with a window that is not yet
        // laid out.
        int width = Math.max(screen.getWidth(), 1);
        int height = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.getWidth() > 0) {
            // Centres the dialog: a 1080-wide screen and an 800-wide dialog shift it 140 to the
            // right.
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
