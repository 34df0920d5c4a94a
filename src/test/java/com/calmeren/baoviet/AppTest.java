package com.calmeren.baoviet;

import android.os.Looper;

import com.calmeren.baoviet.utils.Constant;
import com.facebook.GraphRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stub server on this machine, the app's settings pointed at it, and a
 * wait that runs the main looper while the app's background work goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        pointAt(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void pointAt(String base) {
        Constant.url_api = base + "/config.php?os=android&version=xxxxxx&code=";
        Constant.url_feedback = base + "/feedback.php";
        GraphRequest.graphUrl = base;
    }

    /** The requests the stub server has had so far whose path and query contain part. */
    protected List<String> requests(String part) {
        List<String> out = new ArrayList<>();
        for (String r : server.requests())
            if (r.contains(part))
                out.add(r);
        return out;
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, 0);
    }

    /**
     * Runs the main looper with its clock moving (the screens post delayed work) until the
     * condition holds, failing after ten seconds.
     */
    public static void waitClock(Callable<Boolean> condition) {
        waitFor(condition, 100);
    }

    /**
     * Runs the main looper in short steps until the count grows, failing if it changes between
     * steps: the list it counts may change only on the main thread.
     */
    public static void waitForGrowthOnTheMainThread(Callable<Integer> count) throws Exception {
        int before = count.call();
        long end = System.currentTimeMillis() + 10000;
        while (count.call() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            assertEquals(before, (int) count.call());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(count.call() > before);
    }

    private static void waitFor(Callable<Boolean> condition, long stepMillis) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            try {
                if (Boolean.TRUE.equals(condition.call()))
                    return;
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
