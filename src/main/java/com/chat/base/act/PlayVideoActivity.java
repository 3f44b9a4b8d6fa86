package com.chat.base.act;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

import java.io.File;

import app.binding.base.HasRootView;

/**
 * Plays the video named by the intent's "url" extra. "clientMsgNo" names the message the video
 * belongs to, so the screen can forward it.
 */
public class PlayVideoActivity extends WKBaseActivity {
    public String clientMsgNo;
    public String url;
    public Orientation orientationUtils;
    public VideoPlayer videoPlayer;
    public TextView titleView;
    private ExoPlayer player;

    @Override
    protected HasRootView getViewBinding() {
        videoPlayer = new VideoPlayer(this);
        orientationUtils = new Orientation();
        return () -> videoPlayer;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        this.titleView = titleTv;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        clientMsgNo = getIntent().getStringExtra("clientMsgNo");
        player = new ExoPlayer.Builder(this).build();
        videoPlayer.setPlayer(player);
        if (!TextUtils.isEmpty(url)) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /** A downloaded video is handed to the media scanner so the gallery lists it. */
    public void handleDownloadedFile(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        showToast(getString(R.string.saved_to_album));
    }

    /** Turns the screen between portrait and landscape. */
    public final class Orientation {
        /** 1 while the screen is turned to landscape, else 0. */
        public int getIsLand() {
            return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 0;
        }

        public void resolveByClick() {
            setRequestedOrientation(getIsLand() == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** The player view; it can fill the whole window. */
    public static final class VideoPlayer extends PlayerView {
        public VideoPlayer(Context context) {
            super(context);
        }

        /** Fills the window, hiding the status bar and the screen's title bar as asked. */
        public void startWindowFullscreen(PlayVideoActivity activity, boolean hideActionBar, boolean hideStatusBar) {
            if (hideStatusBar) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (hideActionBar && activity.titleView != null) {
                activity.titleView.setVisibility(View.GONE);
            }
        }
    }
}
