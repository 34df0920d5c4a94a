/*
 * Tests a category tab of Home in list styles 0, 1 and 2 against the stub server, comparing what
 * the tab shows with pages asked of the server directly. serverPage reads the server's JSON,
 * titles and withAds turn it into the expected rows, and rows, rowTitles and cardTitle read the
 * actual rows back from the adapter or the laid-out views. listRequests keeps the app's list
 * requests made after a mark taken from server.requests(), so tests can check which pages were
 * asked for and in what order. drag, scrollToEnd and drawFrame supply the touch, scrolling and
 * drawing a device would. The style is saved before Home starts; the last test shows a change
 * takes effect only on a new start.
 */
package com.calmeren.baoviet.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.activity.Detail;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.activity.Offline;
import com.calmeren.baoviet.custom.OnTouchLayoutListener2;
import com.calmeren.baoviet.customview.ItemStyle1Row;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category tab of Home (fragment.ViewPagerHome) loading its news through the script from the
 * stub server, in each list style.
 */
public class ViewPagerHomeTest extends AppTest {

    static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Home started with the list style saved, its data loaded. */
    static Home start(int style) {
        // Committed before Home is built, so the new start reads this style.
        app().editor.putInt(Constant.PREF_KEY_STYLE_LIST, style).commit();
        return start(new Intent(RuntimeEnvironment.getApplication(), Home.class));
    }

    static Home start(Intent intent) {
        final Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        // The splash view turning gone is taken as the sign that Home's data has loaded.
        waitClock(() -> home.findViewById(R.id.ivSplash).getVisibility() == View.GONE);
        return home;
    }

    static ViewPagerHome page(Home home, int position) {
        // The fragment for a tab position, taken from Home's pager adapter.
        return (ViewPagerHome) ((com.calmeren.baoviet.adapter.ViewPagerHome) home.viewPager.getAdapter()).getItemAt(position);
    }

    /** A topic's page from the GET source, asked of the server directly: {id, title} per item. */
    List<String[]> serverPage(String topic, int page) throws Exception {
        // The same list path the app requests from, asked directly so the test knows what the app
        // should show.
        URL url = new URL(server.baseUrl() + "/api/news/list?topic=" + topic + "&page=" + page);
        try (Scanner s = new Scanner(url.openStream(), "UTF-8")) {
            // The \A delimiter makes the scanner return the whole body as one token, parsed as an
            // object whose items array is read.
            JSONArray items = new JSONObject(s.useDelimiter("\\A").next()).getJSONArray("items");
            List<String[]> out = new ArrayList<>();
            for (int i = 0; i < items.length(); i++)
                out.add(new String[]{items.getJSONObject(i).getString("id"), items.getJSONObject(i).getString("title")});
            return out;
        }
    }

    static List<String> titles(List<String[]> items) {
        List<String> out = new ArrayList<>();
        for (String[] item : items)
            out.add(item[1]);
        return out;
    }

    /** Style 0's rows: the titles with an ad row before the start-th item and every offset items after. */
    static List<String> withAds(List<String> titles) {
        // Worked example: with start 2 and offset 3, titles t0..t6 give t0, t1, AD, t2, t3, t4,
        // AD, t5, t6, an ad before items 2 and 5; offset must not be zero for the modulo.
        int start = app().baseConfig.getThumnail_config().getStart_video_show_thumbai();
        int offset = app().baseConfig.getThumnail_config().getOffset_video_to_show_thumbai();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            if (i >= start && (i - start) % offset == 0)
                rows.add("AD");
            rows.add(titles.get(i));
        }
        return rows;
    }

    /** The rows of a style-0 list as its adapter draws them: a news row's title, "AD" for an ad row. */
    static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        // Header views are skipped, and every remaining position is built fresh with getView, so
        // rows off screen are read too.
        for (int i = lv.getHeaderViewsCount(); i < a.getCount(); i++) {
            View row = a.getView(i, null, lv);
            TextView title = (TextView) row.findViewById(R.id.adapter_fragment_list_row_tvTitle);
            // A row with the title view counts as news and one with the base library's banner view
            // as AD; anything else becomes "?", so an unexpected row shows up in the comparison.
            rows.add(title != null ? title.getText().toString() : row.findViewById(com.huyanh.base.R.id.banner) != null ? "AD" : "?");
        }
        return rows;
    }

    /** The titles of the rows laid out on a style-1 page (ItemStyle1New). */
    static List<String> rowTitles(View style1Page) {
        ListView lv = (ListView) style1Page.findViewById(R.id.lv);
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, so the result is what fits on the page.
        for (int i = 0; i < lv.getChildCount(); i++)
            out.add(((ItemStyle1Row) lv.getChildAt(i)).tvTitle.getText().toString());
        return out;
    }

    static String cardTitle(View style2Card) {
        return ((TextView) style2Card.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** The list requests the app sent for a topic since mark, as "page=N" (GET source). */
    List<String> listRequests(int mark, String topic) {
        List<String> out = new ArrayList<>();
        List<String> all = server.requests();
        // Requests before the mark, such as serverPage's own, are left out; the & after the topic
        // keeps a longer topic with the same start from matching.
        for (String r : all.subList(mark, all.size()))
            if (r.startsWith("/api/news/list?topic=" + topic + "&"))
                out.add(r.substring(r.indexOf("page=")));
        return out;
    }

    /** A finger down at the first y, moved through the others, up at the last (x in the middle). */
    static void drag(View v, float... ys) {
        long t = SystemClock.uptimeMillis();
        // x is the view's horizontal middle; moves come 20 ms apart and the up at 20 times the
        // count of ys, all sharing one down time.
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        // With two ys there are no moves, only a down and an up, which serves as a tap.
        for (int i = 1; i < ys.length - 1; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * ys.length, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    /** Shows the list's last row (the list lays out, telling its scroll listener). */
    static void scrollToEnd(ListView lv) {
        // Selecting the last item makes the list lay out again; moving the clock 100 ms lets that
        // layout run and tell the scroll listener.
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The item that Detail was started with, after checking it was Detail. */
    static DAONew detailItem(Home home) {
        Intent it = shadowOf(home).getNextStartedActivity();
        assertEquals(Detail.class.getName(), it.getComponent().getClassName());
        // The item travels as a serializable extra under daoNew.
        return (DAONew) it.getSerializableExtra("daoNew");
    }

    /**
     * Draws the screen as a display frame would, at the clock's time: view animations, such as the
     * refresh spinner's, move on and end when drawn (Robolectric's own stand-in for them stops
     * without telling the view, which the spinner waits for).
     */
    static void drawFrame(View screen) throws Exception {
        // View.mAttachInfo is not public, so reflection is used to reach it and its mDrawingTime
        // field.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(screen);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // Setting the drawing time to the clock's current time makes animations computed during
        // this draw see that moment.
        drawingTime.setLong(info, SystemClock.uptimeMillis());
        // Draws into a bitmap the size of the screen; the screen must have a non-zero size, since
        // createBitmap rejects zero width or height.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }


    /** Lets the app's background work finish: the clock and real time move for a while. */
    static void settle() {
        // The condition only becomes true once a real second has passed, whatever the test clock
        // does meanwhile.
        long end = System.currentTimeMillis() + 1000;
        waitClock(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void style0ListsThePageWithAdRowsAndATapOpensDetailWithTheItem() throws Exception {
        List<String[]> p1 = serverPage("bm-tin-moi", 1);
        Home home = start(0);
        ViewPagerHome f = page(home, 0);
        // More than one row means the first page has arrived in the list.
        waitClock(() -> f.lv.getCount() > 1);
        assertEquals(View.VISIBLE, f.lv.getVisibility());
        assertEquals(View.GONE, f.orderLayout1.getVisibility());
        assertEquals(View.GONE, f.orderLayout2.getVisibility());
        List<String> expected = withAds(titles(p1));
        assertEquals(expected, rows(f.lv));

        // an ad row opens nothing; the second news row opens Detail with that item
        int header = f.lv.getHeaderViewsCount();
        // Adapter positions count header views, so the first ad's index in the expected rows is
        // shifted by the header count.
        f.lv.performItemClick(null, header + expected.indexOf("AD"), 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        // The second row is a news row only if the first ad comes after index 1, which the
        // expected rows above rely on.
        f.lv.performItemClick(null, header + 1, 0);
        DAONew item = detailItem(home);
        assertEquals(p1.get(1)[0], item.getNews_id());
        assertEquals(p1.get(1)[1], item.getTitle());
        assertEquals("chi_tiet_tin", item.getFunctionName());
    }

    @Test
    public void style1ShowsFiveRowsAPageAndASwipeUpShowsTheNextFive() throws Exception {
        List<String> all = titles(serverPage("bm-tin-moi", 1));
        all.addAll(titles(serverPage("bm-tin-moi", 2)));
        Home home = start(1);
        ViewPagerHome f = page(home, 0);
        // view2_1 holds the page shown and view1_1 the page underneath, which comes into view
        // after a swipe.
        View shown = f.orderLayout1.findViewById(R.id.view2_1);
        View next = f.orderLayout1.findViewById(R.id.view1_1);
        waitClock(() -> rowTitles(shown).size() == 5);
        assertEquals(View.VISIBLE, f.orderLayout1.getVisibility());
        assertEquals(View.GONE, f.lv.getVisibility());
        assertEquals(all.subList(0, 5), rowTitles(shown));
        // The page underneath holds only the rest of the first server page, three rows, until more
        // is loaded.
        assertEquals(all.subList(5, 8), rowTitles(next));
        // the rows are ItemStyle1Row, a fifth of the page high
        ListView rowsLv = (ListView) shown.findViewById(R.id.lv);
        // Integer division, so the row height must match the page height divided by five and
        // rounded down.
        assertEquals(shown.getHeight() / 5, rowsLv.getChildAt(0).getHeight());

        // a tap in the third fifth opens the third item
        int band = f.orderLayout1.getHeight() / 5;
        drag(f.orderLayout1, band * 2 + 10, band * 2 + 10);
        assertEquals(all.get(2), detailItem(home).getTitle());

        // swiping up slides the page away; the last page asks the server for more, which fills it
        drag(f.orderLayout1, 300, 290, 250, 150, 150);
        waitClock(() -> rowTitles(next).size() == 5);
        assertEquals(all.subList(5, 10), rowTitles(next));
        // The shown page ends moved up by its whole height, within half a pixel.
        assertEquals(-shown.getHeight(), shown.getTranslationY(), 0.5);
    }

    @Test
    public void style2ShowsOneCardAtATimeAndATapOpensIt() throws Exception {
        List<String[]> p1 = serverPage("bm-tin-moi", 1);
        Home home = start(2);
        ViewPagerHome f = page(home, 0);
        View shown = f.orderLayout2.findViewById(R.id.view2);
        View next = f.orderLayout2.findViewById(R.id.view1);
        // view2 holds the card shown and view1 the next card underneath.
        waitClock(() -> cardTitle(shown).equals(p1.get(0)[1]));
        assertEquals(View.VISIBLE, f.orderLayout2.getVisibility());
        assertEquals(View.GONE, f.lv.getVisibility());
        assertEquals(p1.get(1)[1], cardTitle(next));

        // Equal ys make a tap on the shown card, which opens its item.
        drag(f.orderLayout2, 200, 200);
        assertEquals(p1.get(0)[0], detailItem(home).getNews_id());
    }

    @Test
    public void style2APullDownOnTheFirstCardOpensNothing() {
        Home home = start(2);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> !cardTitle(f.orderLayout2.findViewById(R.id.view2)).isEmpty());
        // A downward drag from 100 to 300 on the first card, with nothing before it to go back to,
        // must start no screen.
        drag(f.orderLayout2, 100, 120, 200, 300, 300);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void style2ShowsAListOfOneItem() {
        Home home = start(2);
        ViewPagerHome f = page(home, 0);
        View shown = f.orderLayout2.findViewById(R.id.view2);
        waitClock(() -> !cardTitle(shown).isEmpty());
        DAONew only = app().gson.fromJson("{\"news_id\":\"1\",\"title\":\"Tin duy nhất\",\"date\":\"0\",\"color\":\"#C62828\"}", DAONew.class);
        // A listener whose every method does nothing and returns null, as the card callbacks are
        // not under test here.
        OnTouchLayoutListener2.TouchUpDownListener none = (OnTouchLayoutListener2.TouchUpDownListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnTouchLayoutListener2.TouchUpDownListener.class}, (o, m, a) -> null);
        // A second listener built on the same layout with a list of one item; after notifyData the
        // shown card must hold that item.
        new OnTouchLayoutListener2(home, f.orderLayout2, none, new ArrayList<>(Arrays.asList(only))).notifyData(false);
        assertEquals("Tin duy nhất", cardTitle(shown));
    }

    /**
     * Native graphics make drawFrame's draw into a bitmap real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullToRefreshLoadsThePageAgainInPlaceOfTheList() throws Exception {
        List<String> p1 = titles(serverPage("bm-tin-moi", 1));
        // Marked after serverPage's own request, so only the app's requests are counted.
        int mark = server.requests().size();
        Home home = start(0);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> f.lv.getCount() > 1);

        // pulled down past the trigger distance: the spinner moves into place, then the refresh
        // starts; the frames are drawn here from the first on, as the display would
        drag(f.mSwipeRefresh, 20, 30, 200, 400, 400);
        assertTrue(f.mSwipeRefresh.isRefreshing());
        View screen = home.getWindow().getDecorView();
        drawFrame(screen);
        // A frame is drawn on each check so the spinner's animation moves on; the wait ends when
        // page 1 has been asked twice, once at start and once by the refresh, and the refresh has
        // ended.
        waitClock(() -> {
            drawFrame(screen);
            return listRequests(mark, "bm-tin-moi").size() == 2 && !f.mSwipeRefresh.isRefreshing();
        });
        assertEquals(withAds(p1), rows(f.lv));
        assertEquals(Arrays.asList("page=1", "page=1"), listRequests(mark, "bm-tin-moi"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        List<String> titles = titles(serverPage("bm-tin-moi", 1));
        titles.addAll(titles(serverPage("bm-tin-moi", 2)));
        Home home = start(0);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> f.lv.getCount() > 1);

        // The count before scrolling; the wait ends when the appended page makes the list longer.
        int shown = f.lv.getCount();
        scrollToEnd(f.lv);
        waitClock(() -> f.lv.getCount() > shown);
        assertEquals(withAds(titles), rows(f.lv));
    }

    @Test
    public void theNextPageJoinsTheListOnTheMainThread() throws Exception {
        Home home = start(0);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> f.lv.getCount() > 1);
        scrollToEnd(f.lv);
        waitForGrowthOnTheMainThread(() -> f.lv.getAdapter().getCount());
    }

    @Test
    public void anEmptyPageStopsLoadingMore() throws Exception {
        List<String> titles = new ArrayList<>();
        for (int p = 1; p <= 3; p++)
            titles.addAll(titles(serverPage("bm-tin-moi", p)));
        // The server has three pages for this topic; page 4 is empty.
        assertTrue(serverPage("bm-tin-moi", 4).isEmpty());
        int mark = server.requests().size();
        Home home = start(0);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> f.lv.getCount() > 1);

        // Pages 2 and 3 are appended, one per scroll to the end.
        for (int p = 2; p <= 3; p++) {
            int shown = f.lv.getCount();
            scrollToEnd(f.lv);
            waitClock(() -> f.lv.getCount() > shown);
        }
        // The fourth scroll asks for page 4, which comes back empty.
        scrollToEnd(f.lv);
        waitClock(() -> listRequests(mark, "bm-tin-moi").size() == 4);
        // After that, more scrolls to the end, with one back to the top in between, must bring no
        // fifth request.
        settle();
        scrollToEnd(f.lv);
        f.lv.setSelection(0);
        scrollToEnd(f.lv);
        settle();
        assertEquals(Arrays.asList("page=1", "page=2", "page=3", "page=4"), listRequests(mark, "bm-tin-moi"));
        assertEquals(withAds(titles), rows(f.lv));
        // An empty page ends loading without showing the error view.
        assertEquals(View.GONE, f.tvError.getVisibility());
    }

    @Test
    public void aFailingFirstSourceFallsBackToTheNext() throws Exception {
        List<String> p1 = titles(serverPage("bm-thoi-su", 1));
        int mark = server.requests().size();
        Home home = start(0);
        // the user taps the "Thời sự" tab
        ViewGroup strip = (ViewGroup) home.slidingTabLayout.getChildAt(0);
        assertEquals("Thời sự", ((TextView) strip.getChildAt(2)).getText().toString());
        strip.getChildAt(2).performClick();
        ViewPagerHome f = page(home, 2);
        waitClock(() -> f.lv.getCount() > 1);
        assertEquals(withAds(p1), rows(f.lv));
        assertEquals(View.GONE, f.tvError.getVisibility());

        List<String> asked = server.requests().subList(mark, server.requests().size());
        // The legacy path is asked first and the news list path after it, and the list still shows
        // the page from the news path.
        int legacy = asked.indexOf("/api/legacy/list?topic=bm-thoi-su&page=1");
        assertTrue(legacy >= 0);
        assertTrue(asked.indexOf("/api/news/list?topic=bm-thoi-su&page=1") > legacy);
    }

    @Test
    public void isErrorFromEverySourceShowsTheErrorViewsAndTryAgainLoads() throws Exception {
        List<String> p1 = titles(serverPage("bm-tin-moi", 1));
        // Requests to this path fail while it is listed in down; style 2 is used so its card
        // layout's hiding can be checked.
        server.down.add("/api/news/list");
        Home home = start(2);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> f.tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.tvTryAgain.getVisibility());
        assertEquals(View.VISIBLE, f.tvOffline.getVisibility());
        assertEquals(View.GONE, f.orderLayout2.getVisibility());
        assertFalse(f.mSwipeRefresh.isRefreshing());

        server.down.clear();
        // Once the path works again, tapping retry hides the error and shows the refresh spinner
        // at once, before the load ends.
        f.tvTryAgain.performClick();
        assertEquals(View.GONE, f.tvError.getVisibility());
        assertTrue(f.mSwipeRefresh.isRefreshing());
        View shown = f.orderLayout2.findViewById(R.id.view2);
        waitClock(() -> cardTitle(shown).equals(p1.get(0)));
        assertEquals(View.VISIBLE, f.orderLayout2.getVisibility());
        assertEquals(View.GONE, f.tvTryAgain.getVisibility());
        assertFalse(f.mSwipeRefresh.isRefreshing());
    }

    @Test
    public void theOfflineButtonOpensOffline() {
        server.down.add("/api/news/list");
        Home home = start(0);
        ViewPagerHome f = page(home, 0);
        waitClock(() -> f.tvOffline.getVisibility() == View.VISIBLE);
        // The offline button starts Offline for a result, using the detail screen's request code.
        f.tvOffline.performClick();
        ShadowActivity.IntentForResult it = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Offline.class.getName(), it.intent.getComponent().getClassName());
        assertEquals(Constant.REQUEST_CODE_DETAIL_SCREEN, it.requestCode);
        Offline offline = Robolectric.buildActivity(Offline.class, it.intent).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.lv_history).getVisibility());
    }

    @Test
    public void leftMenuStyleRowsSaveTheStyleOfferARestartAndTheNewStartUsesIt() {
        Home home = start(2);
        View menu = home.findViewById(R.id.activity_home_screen_menuleft);
        // the saved style: nothing to do
        menu.findViewById(R.id.rlStyle2).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Styles are tried in the order 0, 2, 1; each click saves the style at once, before any
        // answer, and opens the restart dialog.
        int[] rows = {R.id.rlStyle0, R.id.rlStyle2, R.id.rlStyle1};
        int[] styles = {0, 2, 1};
        AlertDialog dialog = null;
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(styles[i], app().pref.getInt(Constant.PREF_KEY_STYLE_LIST, -1));
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Thay đổi giao diện", shadowOf(dialog).getTitle().toString());
            if (i < rows.length - 1)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Để sau"
            // Idling lets the dialog's dismissal run before the next click.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Style 1 is now the saved one, so clicking it again opens no new dialog and the latest is
        // still the one left open.
        menu.findViewById(R.id.rlStyle1).performClick();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // "Ngay bây giờ": the app starts again, in style 1
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        // The new Home is built from the restart intent and must show style 1's five-row page with
        // the plain list hidden.
        Home again = start(restart);
        ViewPagerHome f = page(again, 0);
        waitClock(() -> rowTitles(f.orderLayout1.findViewById(R.id.view2_1)).size() == 5);
        assertEquals(View.GONE, f.lv.getVisibility());
    }
}
