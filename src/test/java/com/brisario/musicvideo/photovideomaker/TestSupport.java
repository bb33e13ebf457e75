package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Waiting for answers from background threads, and test storage set-up that a device never needs. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper's due work, letting background work post back, until the condition holds or 10 s (or millis) pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10000);
    }

    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** As waitFor, but the main looper's clock also moves on, 100 ms a round, so delayed work runs too. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user's tap: the view is shown, laid out with a size inside the window's height, then clicked. */
    public static void tapInWindow(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] where = new int[2];
        view.getLocationOnScreen(where);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && where[1] >= 0
                && where[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
        view.performClick();
    }

    /** FileProvider keeps the roots it read first for the whole JVM; each test has new app folders, so it reads them again. */
    static void resetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
