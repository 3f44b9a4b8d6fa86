/*
 * Drives two registered users through the real login, profile and tab screens against local
 * servers to follow one user's avatar from upload to display. Pictures of one solid colour are
 * written to files, returned as the picker's result and passed through the crop screen. Each
 * screen is checked by sampling the centre pixel of the bitmap it shows. setUp and tearDown
 * delegate to a LoginAndChatTest instance, whose static helpers log users in, wait, and move
 * between activities.
 */
package com.chat.uikit.user;

import static com.test.demo2.LoginAndChatTest.await;
import static com.test.demo2.LoginAndChatTest.chatList;
import static com.test.demo2.LoginAndChatTest.list;
import static com.test.demo2.LoginAndChatTest.logIn;
import static com.test.demo2.LoginAndChatTest.next;
import static com.test.demo2.LoginAndChatTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding.ImageItemBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.act.WKCropImageActivity;
import com.chat.base.config.ChatConfig;
import com.chat.base.ui.components.AvatarView;
import com.chat.login.ui.PerfectUserInfoActivity;
import com.chat.login.ui.WKLoginActivity;
import com.chat.uikit.TabActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.chat.uikit.fragment.ContactsFragment;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.message.WKConnection;
import com.lorvevan.wukongim.msgmodel.WKTextContent;
import com.test.demo2.LoginAndChatTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A user's avatar, set on profile completion and twice on the avatar screen, shows at the other user
 * (conversation list, chat rows, contacts); a user without one shows the app server's default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
    /**
     * Colours are 24-bit RGB with no alpha byte: setAvatar adds full alpha and colour() compares
     * only these three bytes. DEFAULT is the colour the test expects the server's default avatar
     * to show.
     */
    private static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, DEFAULT = 0xBDBDBD;
    /**
     * Holds the servers started in setUp; its app field is the app server whose friend lists the
     * test edits.
     */
    private final LoginAndChatTest servers = new LoginAndChatTest();

    @Before
    public void setUp() throws Exception {
        servers.setUp();
        // The GPU is a device: the cropper gets the largest texture size it takes when it cannot ask one.
        ReflectionHelpers.setStaticField(com.canhub.cropper.BitmapUtils.class, "mMaxTextureSize", 2048);
    }

    @After
    public void tearDown() throws Exception {
        servers.tearDown();
    }

    @Test
    public void anAvatarSetOnProfileCompletionAndTwiceOnTheAvatarScreenShowsAtTheOtherUser() throws Exception {
        LoginAndChatTest.agree();
        LoginAndChatTest.register("+8613800000001", "+8613800000002");
        String bob = logIn("13800000002", "Bob");
        WKLoginActivity login = Robolectric.buildActivity(WKLoginActivity.class).setup().get();
        type(login, R.id.phoneEt, "13800000001");
        type(login, R.id.pwdEt, "secret-1");
        login.findViewById(R.id.loginBtn).performClick();
        PerfectUserInfoActivity profile = next(login, PerfectUserInfoActivity.class);
        // The profile screen's avatar view starts the pick; the chosen colour must then show in
        // its image and hide the upload hint.
        setAvatar(profile, profile.findViewById(R.id.avatarView), RED);
        awaitColour(RED, profile.findViewById(R.id.avatarIv));
        assertEquals(View.GONE, profile.findViewById(R.id.uploadHint).getVisibility());
        type(profile, R.id.nameEt, "Ann");
        profile.findViewById(R.id.saveBtn).performClick();
        TabActivity tabs = next(profile, TabActivity.class);
        // Sending needs the IM connection, so the test waits for it before taking Ann's uid and
        // messaging Bob.
        await(() -> WKConnection.getInstance().getStatus() == WKConnection.CONNECTED);
        String ann = ChatConfig.getUid();
        // Makes Ann Bob's friend at the app server, so she is among his contacts once he logs in.
        servers.app.friends.put(bob, List.of(ann));
        WKIM.getInstance().getMsgManager().sendWithOptions(new WKTextContent("hi"), new WKChannel(bob, (byte) 1), null);
        // Bob has set none: Ann's conversation with him shows the default.
        await(() -> chatList(tabs).getChildAt(0) != null);
        awaitColour(DEFAULT, chatList(tabs).getChildAt(0).findViewById(R.id.avatarView));

        logIn("13800000002", "Bob");
        seenByBob(ann, RED);

        logIn("13800000001", "Ann");
        TabActivity mine = Robolectric.buildActivity(TabActivity.class).setup().get();
        mine.findViewById(R.id.tab_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The head-portrait entry on the personal tab is found by its text and opens the avatar
        // screen.
        ChatActivityTest.find(mine.getWindow().getDecorView(), mine.getString(R.string.head_portrait)).performClick();
        MyHeadPortraitActivity screen = next(mine, MyHeadPortraitActivity.class);
        ImageView large = ((ImageItemBinding) screen.wkVBinding).imageView;
        awaitColour(RED, large);
        // The same screen takes a new avatar both from its title-bar action and from a tap on the
        // large image.
        setAvatar(screen, screen.findViewById(R.id.titleRightTv), GREEN);
        awaitColour(GREEN, large);
        setAvatar(screen, large, BLUE);
        awaitColour(BLUE, large);

        logIn("13800000002", "Bob");
        seenByBob(ann, BLUE);
    }

    /** Bob's conversation list, his chat with Ann and his contacts show her avatar in that colour. */
    private static void seenByBob(String ann, int colour) {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The commands synced after the connect run a second later.
        await(() -> {
            // Each poll advances the main looper's clock by 200 ms, so the delayed work comes due
            // while await keeps checking.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return chatList(tabs).getChildAt(0) != null && colour(chatList(tabs).getChildAt(0).findViewById(R.id.avatarView), colour);
        });
        ChatActivity chat = ChatActivityTest.open(ann, (byte) 1);
        await(() -> chat.chatAdapter.getItemCount() > 0);
        awaitColour(colour, ChatActivityTest.row(chat, 0).findViewById(R.id.avatarView));
        ChatActivityTest.closeAll();
        tabs.findViewById(R.id.tab_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The contacts list is expected to hold two rows, with Ann's avatar in the second.
        await(() -> list(tabs, ContactsFragment.class).getChildCount() == 2
                && colour(list(tabs, ContactsFragment.class).getChildAt(1).findViewById(R.id.avatarView), colour));
    }

    /** Taps view on screen, picks there a picture of that colour, crops it and hands the crop back to screen. */
    private static void setAvatar(Activity screen, View view, int colour) throws Exception {
        view.performClick();
        // The tap must start a content picker; that intent is answered below with a file picture.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file name carries the colour, so each pick writes its own file, for example
        // picked65280.png for GREEN.
        File png = new File(screen.getCacheDir(), "picked" + colour + ".png");
        Bitmap picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // ORing in 0xFF000000 makes the colour opaque, so the PNG keeps it exactly as given.
        picture.eraseColor(0xFF000000 | colour);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent cropping = shadowOf(screen).getNextStartedActivity();
        WKCropImageActivity crop = Robolectric.buildActivity(WKCropImageActivity.class, cropping).setup().get();
        View sure = ChatActivityTest.find(crop.getWindow().getDecorView(), crop.getString(R.string.sure));
        // The confirm button is pressed again on each poll until the crop activity is finishing,
        // since one press may come before the crop is ready.
        await(() -> {
            sure.performClick();
            return crop.isFinishing();
        });
        // The crop's result intent is handed back to the screen as the answer to the cropping
        // request.
        shadowOf(screen).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    private static void awaitColour(int colour, View view) {
        await(() -> colour(view, colour));
    }

    /** Whether the avatar shown in view (an ImageView or an AvatarView) is of about that colour. */
    private static boolean colour(View view, int colour) {
        // An AvatarView is read through its inner image view; any other view must be an ImageView,
        // or the cast fails.
        ImageView image = view instanceof AvatarView ? ((AvatarView) view).imageView : (ImageView) view;
        // A missing drawable, or one that is not a BitmapDrawable, counts as no match, so callers
        // keep waiting.
        if (!(image.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Checks blue, green and red in turn (shifts 0, 8 and 16) and ignores alpha. Each channel
        // may differ by up to 24. For example, pixel 0xFFF80305 matches RED, since 255−248=7, 3
        // and 5 are all within that limit.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (colour >> shift & 0xFF)) > 24) return false;
        }
        return true;
    }
}
