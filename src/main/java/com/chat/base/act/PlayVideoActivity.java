/*
 * Builds its screen in code, with a player view taking the height left above a right-aligned bar
 * of two text buttons, fullscreen and more. initView reads the intent extras, creates an
 * ExoPlayer, attaches it to the view built in getViewBinding, and starts playback only when a url
 * is present. onDestroy releases that player. The more button opens a bottom sheet with forward
 * and save, and save streams the url to a file on an io thread, then reports on the main thread.
 * The inner Orientation toggles the requested orientation, and FullscreenPlayerView hides the
 * status bar and title view.
 */
package com.chat.base.act;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.BottomSheetItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import app.binding.base.HasRootView;
import app.chat.action.VideoDownloadCallback;
import app.chat.action.VideoForwardClick;
import app.popup.PopupClickListener;
import app.popup.PopupManager;
import app.res.ColorResolver;

/**
 * Plays the video named by the intent's "url" extra. "clientMsgNo" names the message the video
 * belongs to, so the screen can forward it.
 */
public class PlayVideoActivity extends WKBaseActivity {
    public String clientMsgNo;
    public String url;
    public Orientation orientationUtils;
    public FullscreenPlayerView videoPlayer;
    public TextView titleView;
    /**
     * Null before initView and again after onDestroy.
     */
    private ExoPlayer player;

    @Override
    protected HasRootView getViewBinding() {
        videoPlayer = new FullscreenPlayerView(this);
        orientationUtils = new Orientation();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the player all height the bar does not use.
        root.addView(videoPlayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        bar.addView(barButton(R.id.fullscreenTv, R.string.video_fullscreen));
        bar.addView(barButton(R.id.moreTv, R.string.web_more));
        root.addView(bar);
        return () -> root;
    }

    private TextView barButton(int id, int text) {
        TextView button = new TextView(this);
        button.setId(id);
        button.setText(text);
        button.setTextColor(ColorResolver.getColor(this, R.color.colorAccent));
        // 12dp rounded to pixels; at density 2.0 that is 24 px on each side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        // Kept so startWindowFullscreen can hide it; it stays null if this is never called.
        this.titleView = titleTv;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        clientMsgNo = getIntent().getStringExtra("clientMsgNo");
        player = new ExoPlayer.Builder(this).build();
        // videoPlayer must already exist here, so getViewBinding has to run before initView.
        videoPlayer.setPlayer(player);
        // A null or empty url leaves the player attached but with nothing to play.
        if (!TextUtils.isEmpty(url)) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.play();
        }
    }

    @Override
    protected void initListener() {
        // These lookups find the buttons by the ids barButton set on them in getViewBinding.
        findViewById(R.id.fullscreenTv).setOnClickListener(new PopupClickListener(this, PopupClickListener.ACTION_ENTER_FULLSCREEN));
        findViewById(R.id.moreTv).setOnClickListener(v -> {
            ArrayList<BottomSheetItem> items = new ArrayList<>();
            items.add(new BottomSheetItem(getString(R.string.forward), 0, new VideoForwardClick(this)));
            items.add(new BottomSheetItem(getString(R.string.video_save), 0, this::saveVideo));
            PopupManager.showBottomSheet(this, getString(R.string.web_more), items);
        });
    }

    /**
     * Copies the video into the app's movies folder; VideoDownloadCallback hands the copy on, or
     * says that the download failed.
     */
    public void saveVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The file is named by the url's last path segment, so saving the same url again
        // overwrites the earlier copy.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), Uri.parse(url).getLastPathSegment());
        VideoDownloadCallback callback = new VideoDownloadCallback(this, "file:///" + file.getAbsolutePath());
        Observable.fromCallable(() -> {
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Data is copied in 8192-byte chunks, and only the n bytes each read
                        // returned are written. The loop stops at end of stream, where read
                        // returns -1.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // This path goes to callback.onSuccess. Any exception from opening, reading or
                    // writing goes to onFail instead, after both streams are closed.
                    return file.getAbsolutePath();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onFail());
    }

    @Override
    protected void onDestroy() {
        // The null check and reset mean the player is released at most once.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /** A downloaded video is handed to the media scanner so the gallery lists it. */
    public void handleDownloadedFile(File file) {
        // Null MIME types let the scanner infer the type from the file extension, and no
        // completion callback is given.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        showToast(getString(R.string.saved_to_album));
    }

    /** Turns the screen between portrait and landscape. */
    public final class Orientation {
        /** 1 while the screen is turned to landscape, else 0. */
        public int getIsLand() {
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts, so sensor or reverse
            // landscape give 0.
            return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 0;
        }

        public void resolveByClick() {
            // Any request other than landscape, including the unspecified default, switches to
            // landscape, so the first click turns the screen sideways.
            setRequestedOrientation(getIsLand() == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** The player view; it can fill the whole window. */
    public static final class FullscreenPlayerView extends PlayerView {
        public FullscreenPlayerView(Context context) {
            super(context);
        }

        /** Fills the window, hiding the status bar and the screen's title bar as asked. */
        public void startWindowFullscreen(PlayVideoActivity activity, boolean hideActionBar, boolean hideStatusBar) {
            if (hideStatusBar) {
                // This only adds the flag; passing false leaves the window's current flags as they
                // are.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The title view is null when setTitle was never called, and then it is left alone.
            if (hideActionBar && activity.titleView != null) {
                activity.titleView.setVisibility(View.GONE);
            }
        }
    }
}
