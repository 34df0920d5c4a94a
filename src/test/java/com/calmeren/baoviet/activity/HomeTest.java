/*
 * Robolectric tests for starting Home. startHome builds Home and waits for the splash to go, and
 * the other test classes use it as their entry point. tabs reads the tab labels from the sliding
 * tab strip. The tests check the first paper's categories and title, and the failure dialog when
 * the server is down.
 */
package com.calmeren.baoviet.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.docbao.tinnong24h.new2017.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    public static Home startHome() {
        final Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Home counts as ready only once the splash view is GONE, and callers touch menus and
        // drawers after that.
        waitFor(() -> home.findViewById(R.id.ivSplash).getVisibility() == View.GONE);
        return home;
    }

    public static List<String> tabs(Home home) {
        List<String> tabs = new ArrayList<>();
        // Child 0 of the tab layout is the strip holding one view per tab, each cast to TextView
        // to read its label.
        ViewGroup strip = (ViewGroup) home.slidingTabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++)
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        return tabs;
    }

    @Test
    public void startShowsTheFirstPapersCategoriesAsTabs() {
        Home home = startHome();
        assertEquals(Arrays.asList("Tin mới", "Video Thời sự", "Thời sự", "Kinh doanh", "Thể thao", "Giải trí"), tabs(home));
        assertEquals("Báo Bình Minh", ((TextView) home.findViewById(R.id.base_actionbar_title_tv)).getText().toString());
    }

    @Test
    public void serverDownWithoutCacheShowsTheFailureDialogAndOkCloses() {
        // The server is stopped before Home is built, so its startup request fails.
        server.stop();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is a string from the base library's resources, not the app's.
        assertEquals(home.getString(com.huyanh.base.R.string.update_network_fail), shadowOf(dialog).getTitle().toString());
        // OK on the dialog must finish Home.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(home.isFinishing());
    }
}
