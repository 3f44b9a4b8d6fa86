package app.chat.forward;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mutable holder for a view, texts and an activity.
 */
public final class ItemInfo {
    public View anchor;
    public String title;
    public String message;
    public AppCompatActivity activity;
}
