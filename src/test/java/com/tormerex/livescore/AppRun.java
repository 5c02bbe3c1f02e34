package com.tormerex.livescore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormerex.livescore.activities.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.StandInServer;

/**
 * The README's start command, not a test: `mvn test -Dtest=AppRun [-Ddata=DIR]`. It starts the
 * stand-in server on DIR (an empty folder if none is given), then the app from its launcher
 * activity; the user grants storage on the permission screen, and it prints the screen reached
 * and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        String data = System.getProperty("data");
        // Without -Ddata, the server serves a fresh, empty temporary folder.
        StandInServer server = StandInServer.start(data != null ? new File(data)
                : Files.createTempDirectory("data").toFile());
        try {
            // The permission screen is built only when the splash's next intent names it.
            Intent next = StartTest.afterSplash();
            if (next.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
                PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
                StartTest.grant(permission);
                // After the grant, the screen that PermissionActivity started becomes the one to
                // build.
                next = shadowOf(permission).getNextStartedActivity();
            }
            // The class named by the intent is assumed to be an Activity.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> reached = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(reached, next).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            // Stops even when a step throws, so the server's port is released.
            server.stop();
        }
    }

    static void print(View view) {
        // Only texts that are shown get printed; views that are neither TextView nor ViewGroup are
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
