/*
 * Delivers Android permission results to waiting Rx subjects. Each requested permission name maps
 * to a PublishSubject in the shared subjects map. When the system returns results for request code
 * 42, the fragment emits one Permission per entry, carrying the name, the granted flag and the
 * rationale flag, then completes and removes that subject. The fragment is retained across
 * configuration changes, so the map outlives activity recreation.
 */
package com.chat.base.utils.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

import permissions.Permission;

public class RxPermissionsFragment extends Fragment {
    public final HashMap<String, PublishSubject> subjects = new HashMap();

    public RxPermissionsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 42) {
            // Rationale flags are gathered for every permission before any subject is emitted or
            // removed.
            boolean[] showRationale = new boolean[permissions.length];

            for(int i = 0; i < permissions.length; ++i) {
                showRationale[i] = this.shouldShowRequestPermissionRationale(permissions[i]);
            }

            int i = 0;

            for(int size = permissions.length; i < size; ++i) {
                PublishSubject<Permission> subject = this.subjects.get(permissions[i]);
                // Stops at the first permission with no waiting subject, so later permissions in
                // the same result get no emission.
                if (subject == null) {
                    Log.e("b", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                    return;
                }

                this.subjects.remove(permissions[i]);
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, showRationale[i]));
                subject.onComplete();
            }
        }

    }
}
