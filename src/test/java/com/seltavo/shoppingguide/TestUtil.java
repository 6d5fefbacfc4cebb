package com.seltavo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the main looper until a condition holds; network answers arrive on other threads.
 */
public class TestUtil {

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public interface Step<T> {
        void run(T activity) throws Exception;
    }

    /**
     * Opens the activity, runs open on it and closes it while the stub holds answers, then lets
     * them through: they must neither crash the app (an error RxJava has no one to give to) nor
     * keep the closed activity reachable.
     */
    public static <T extends Activity> void closeBeforeAnswers(ApiStub stub, Class<T> type, Intent intent, Step<T> open)
            throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
            open.run(page.get());
            WeakReference<T> closed = new WeakReference<>(page.get());
            page.pause().stop().destroy();
            page = null;
            stub.releaseAnswers();
            waitFor(() -> {
                System.gc();
                return closed.get() == null || !crashes.isEmpty();
            });
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
