package com.tormerex.livescore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for background work, laying out and tapping, toasts. */
final class TestSupport {

    /** Runs the main looper until done holds, for at most 30 s of background work. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 600 rounds of 50 ms make 30 s. Idling each round runs what background work posted to the
        // main thread.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails here with an assertion rather than later.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Lays out the whole window that holds the view (its decor view) on a 480 x 800 screen, as the
     * screen shows it, so that a list makes its rows; a view that gets no room there fails.
     */
    static <V extends View> V layout(V view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The layout must come before getLocationInWindow, or the position is 0, 0.
        window.layout(0, 0, 480, 800);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** Taps the view as a finger would: at its centre on its laid-out window, through the window's touch dispatch. */
    static void tap(View view) {
        View window = layout(view).getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (40, 100) sized 80 x 48 is tapped at (80, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down at the same point, so it reads as a click, not a long
        // press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest custom toast, or null when none was shown. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast whose view lacks R.id.txt_toast throws here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    /**
     * FileProvider keeps the storage root of its first use, while each Robolectric test has its
     * own: tests that share files through it forget the root first.
     */
    static void forgetFileProviderRoots() throws Exception {
        // Reaches a private static field by name, so this throws if FileProvider has no "sCache".
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
