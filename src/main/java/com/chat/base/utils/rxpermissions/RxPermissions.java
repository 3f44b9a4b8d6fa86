/*
 * Requests one Android runtime permission at a time through a headless fragment kept per activity.
 * The constructor finds or adds that fragment under a fixed tag. request answers a held permission
 * at once; for any other it stores a PublishSubject in the fragment's subjects map by permission
 * name, asks the system with request code 42 and returns the subject for the answer.
 */
package com.chat.base.utils.rxpermissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import permissions.Permission;

/**
 * Asks for a runtime permission through the screen's RxPermissionsFragment (request code 42); the
 * answer comes once, as a Permission.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    public final FragmentActivity activity;
    public final RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            // commitNow attaches the fragment before request can use it, and lets a later
            // construction find it by tag instead of adding a second.
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    /** A permission already held answers at once; any other is asked of the user. */
    @SuppressWarnings("unchecked")
    public Observable<Permission> request(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(new Permission(permission, true, false));
        }
        PublishSubject<Permission> subject = fragment.subjects.get(permission);
        if (subject == null) {
            subject = PublishSubject.create();
            fragment.subjects.put(permission, subject);
            fragment.requestPermissions(new String[]{permission}, 42);
        }
        return subject;
    }
}
