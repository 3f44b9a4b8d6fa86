package avatar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.dispatch.LoginModel;
import app.dispatch.LoginService;

import com.chat.base.act.WKCropImageActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.config.ChatConfig;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKCMD;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.manager.ChannelManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.IntConsumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import requests.RequestResultListener;

/**
 * Setting the user's own avatar: the picked image is copied to a file and cropped
 * (WKCropImageActivity, request code CROP), the cropped file goes to the app server
 * (POST users/{uid}/avatar), and the avatar's cache key changes so that the screens load the new
 * picture. Other users learn of it from the server's "userAvatarUpdate" command.
 */
public final class AvatarUpload {
    /** The request code of the crop that follows a pick. */
    public static final int CROP = 300;

    private AvatarUpload() {
    }

    /** Copies the picked image to a file and opens the crop on it. */
    public static void crop(Activity activity, Uri picked) {
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis());
        try (InputStream in = activity.getContentResolver().openInputStream(picked);
             OutputStream out = Files.newOutputStream(file.toPath())) {
            in.transferTo(out);
        } catch (Exception e) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, WKCropImageActivity.class).putExtra("path", file.getPath()), CROP);
    }

    /** Uploads the cropped image as the user's avatar; done gets 200 (once the new cache key is stored) or the failure's code. */
    public static void upload(String path, IntConsumer done) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/jpeg")));
        String uid = ChatConfig.getUid();
        LoginModel.INSTANCE.request(WKBaseModel.createService(LoginService.class).uploadAvatar(uid, part), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                changed(uid);
                done.accept(200);
            }

            @Override
            public void onFail(int code, String msg) {
                done.accept(code);
            }
        });
    }

    /** The cache key of the user's avatar as the user's stored channel has it, null before any change. */
    public static String cacheKey(String uid) {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, (byte) 1);
        return channel == null ? null : channel.avatarCacheKey;
    }

    /** The server's "userAvatarUpdate" command: that user's avatar changed. */
    public static void onCmd(WKCMD cmd) {
        if ("userAvatarUpdate".equals(cmd.cmdKey) && cmd.paramJsonObject != null) {
            changed(cmd.paramJsonObject.optString("uid"));
        }
    }

    /**
     * Gives the user's stored channel a new avatar cache key; saving it tells the screens that
     * show it. The logged-in user's own channel is stored for that when it is not yet.
     */
    private static void changed(String uid) {
        ChannelManager channels = WKIM.getInstance().getChannelManager();
        WKChannel channel = channels.getChannel(uid, (byte) 1);
        if (channel == null) {
            if (!uid.equals(ChatConfig.getUid())) return;
            channel = new WKChannel(uid, (byte) 1);
            channel.channelName = ChatConfig.getUserInfo().name;
        }
        channel.avatarCacheKey = UUID.randomUUID().toString();
        channels.saveOrUpdateChannel(channel);
    }
}
