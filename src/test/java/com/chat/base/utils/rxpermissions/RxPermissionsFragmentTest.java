/*
 * Checks that RxPermissionsFragment hands a permissions result to the PublishSubject registered
 * under that permission's name, but only for the request code it answers. The test puts a subject
 * straight into the fragment's subjects map, feeds results and watches a TestObserver: one grant
 * is delivered as a single Permission, the subject completes, and its map entry is removed.
 */
package com.chat.base.utils.rxpermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;
import permissions.Permission;

/** A permission result reaches the request waiting for it once, and then the request ends. */
@RunWith(RobolectricTestRunner.class)
public class RxPermissionsFragmentTest {

    @Test
    public void eachPendingRequestGetsItsResultAndCompletes() {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        PublishSubject<Permission> camera = PublishSubject.create();
        // Putting the subject into the map stands in for a pending request, so no permission
        // dialog is needed.
        fragment.subjects.put("android.permission.CAMERA", camera);
        TestObserver<Permission> seen = camera.test();
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, but request code 41 is not
        // answered, so the observer sees nothing.
        fragment.onRequestPermissionsResult(41, new String[]{"android.permission.CAMERA"}, new int[]{0});
        seen.assertNoValues();

        // The same grant under request code 42 is delivered once, completes the subject and drops
        // its map entry.
        fragment.onRequestPermissionsResult(42, new String[]{"android.permission.CAMERA"}, new int[]{0});
        seen.assertComplete();
        Permission answer = seen.values().get(0);
        assertEquals("android.permission.CAMERA", answer.name);
        assertTrue(answer.granted);
        assertFalse(fragment.subjects.containsKey("android.permission.CAMERA"));
    }
}
