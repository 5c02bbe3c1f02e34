/*
 * Drives start-up and the hub under Robolectric. The splash screen is run and its clock advanced.
 * The screen it starts is the permission screen, which the test answers with a grant, or the hub
 * directly when storage access was granted beforehand. The hub test clicks six buttons in turn and
 * checks which activity each starts. It then walks the back-press dialog through cancel and exit.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.tormerex.livescore.activities.DownloadedVideoStatusActivity;
import com.tormerex.livescore.activities.HDWallpaperActivity;
import com.tormerex.livescore.activities.InstaSaverActivity;
import com.tormerex.livescore.activities.MainActivity;
import com.tormerex.livescore.activities.MyCreationActivity;
import com.tormerex.livescore.activities.PermissionActivity;
import com.tormerex.livescore.activities.SplashScreenActivity;
import com.tormerex.livescore.activities.StatusSaverActivity;
import com.tormerex.livescore.activities.VideoStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher screen, 5 s later: the screen it started. */
    static Intent afterSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Robolectric's main looper runs paused, so time moves only here: 5 seconds pass and each
        // task posted with a delay up to then runs, after which the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity pops the intent it returns, so a second call on the same splash
        // would give null.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Grants what the permission screen asks for, as the user's answer to its request. */
    static void grant(PermissionActivity activity) {
        // The request is read back from the shadow, so the code and permission names passed on are
        // exactly those the screen asked with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The results array holds two grants, matching the two permissions the first test expects
        // the screen to request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void splashAsksForStorageThenOpensTheHubOnceGranted() {
        Intent next = afterSplash();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        assertEquals(2, shadowOf(permission).getLastRequestedPermission().requestedPermissions.length);
        grant(permission);
        assertEquals(MainActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void withStorageGrantedTheSplashOpensTheHub() {
        // With PERMISSIONS granted before the splash runs, the splash is expected to skip the
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionActivity.PERMISSIONS);
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    static Intent open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theHubOpensEachToolAndBackThenExitLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // screens and entries are parallel arrays: the button at index i must open the activity at
        // index i, so both keep the same order and length.
        Class<?>[] screens = {VideoStatusActivity.class, DownloadedVideoStatusActivity.class, StatusSaverActivity.class,
                InstaSaverActivity.class, HDWallpaperActivity.class, MyCreationActivity.class};
        int[] entries = {R.id.btn_videostatus, R.id.btn_downloadedstatus, R.id.btn_statussaver, R.id.btn_instasaver,
                R.id.btn_wallpaper, R.id.btn_mycreation};
        for (int i = 0; i < entries.length; i++) {
            Intent intent = open(main, entries[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == InstaSaverActivity.class) {
                assertEquals("", intent.getStringExtra("CopyIntent"));
            }
        }

        // The first back press must open a dialog, not leave; idling runs what was posted so the
        // dialog is shown before it is read.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.txt_adload).getVisibility());
        // Cancel must dismiss the dialog and keep the hub; a second back press reopens it, and
        // only Exit finishes the activity.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
        assertTrue(main.isFinishing());
    }
}
