/*
 * Builds WKWebLoginActivity with a web address set in ChatConfig and a "scan_show" handler in the
 * shared EventDispatcher. It checks that the address appears in the URL text and in the
 * description, that the copy icon puts it on the clipboard, and that the scan row sends the
 * activity itself to the handler.
 */
package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.chat.base.config.ChatConfig;

import databinding.WebLoginBinding;

import event.EventDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web login screen shows the web address from the app config, copies it, and opens the scanner. */
@RunWith(RobolectricTestRunner.class)
public class WKWebLoginActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so the shared dispatcher keeps no handler that
        // points at this test's array.
        EventDispatcher.instance.unregister("scan_show");
    }

    @Test
    public void showsAndCopiesTheWebAddressAndTheScanRowOpensTheScanner() {
        // Set before the activity is built, since the screen reads it during setup.
        ChatConfig.getInstance().web_url = "http://127.0.0.1/web/";
        Object[] scanned = {null};
        // The handler keeps the parameter it was sent, so the test can check what the scan row
        // passed.
        EventDispatcher.instance.register("scan_show", param -> scanned[0] = param);
        WKWebLoginActivity activity = Robolectric.buildActivity(WKWebLoginActivity.class).setup().get();
        WebLoginBinding binding = (WebLoginBinding) activity.wkVBinding;
        assertEquals("http://127.0.0.1/web/", binding.urlTv.getText().toString());
        assertTrue(binding.webLoginDescTv.getText().toString().contains("http://127.0.0.1/web/"));

        binding.copyIv.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/web/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        binding.scanLayout.performClick();
        // The scan event carries the activity itself as its parameter.
        assertSame(activity, scanned[0]);
    }
}
