/*
 * Runs the Home screen once under Robolectric against the stub server that AppTest starts, then
 * dumps what it shows. The main method runs only the start test through JUnitCore and turns its
 * result into the process exit code. The start test stores the list style, waits until the splash
 * is gone and keeps the looper running for about three seconds. It then prints the visible view
 * tree and draws the decor view into a PNG. Native graphics mode is what makes that drawing
 * produce real pixels.
 */
package com.calmeren.baoviet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.utils.Constant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start (host part only): runs Home under Robolectric against the stub server, prints the
 * screen's view tree and writes target/screenshot.png. -Dstyle=0|1|2 picks the list style.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    /**
     * Each failure's stack trace is printed, and the JVM exits with 0 only when the single test
     * passed, so a script can check the status.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Launcher.class, "start"));
        for (org.junit.runner.notification.Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + server.baseUrl());
        // The style comes from the system property "style" and falls back to the app's default; it
        // is committed before Home is built so the screen starts with it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(Constant.PREF_KEY_STYLE_LIST, Integer.getInteger("style", Constant.DEFAULT_STYLE_LIST)).commit();
        final Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The splash ImageView turning GONE marks the end of Home's start; the wait fails after
        // ten seconds.
        waitFor(() -> home.findViewById(com.calmeren.docbao.tinnong24h.new2017.R.id.ivSplash).getVisibility() == View.GONE);
        // let the first tab load its news
        long end = System.currentTimeMillis() + 3000;
        // waitFor with a condition that is always true idles the main looper once and returns, so
        // this loop pumps posted work every 50 ms for three seconds.
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        View root = home.getWindow().getDecorView();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Returns at the first view that is not VISIBLE, so GONE and INVISIBLE views and all their
     * children are left out of the dump.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        String id = "";
        try {
            // Ids that are not resource entries make getResourceEntryName throw; the exception is
            // swallowed and the line is printed without an id.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Exception ignored) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
