/*
 * Robolectric tests that drive the Save, History and Offline screens over records written straight
 * into the app's database through `dbHelper`. Each test starts Home and seeds articles, saved
 * videos and posts as gson JSON before it opens a screen. It opens the screen from the Intent that
 * Home's left-menu row starts, or builds it directly, then idles the main looper and reads the
 * `ListView` rows. Deletion goes through delete mode: the action bar's right button swipes every
 * `SwipeLayout` row open, then a row's bottom wrapper is tapped. Opening a row is checked through
 * the started Intent's target and extras, and article Intents are run in Detail so the test can
 * read the texts it shows.
 */
package com.calmeren.baoviet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.adapter.ViewPagerHistory;
import com.calmeren.baoviet.adapter.ViewPagerSave;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;
import com.daimajia.swipe.SwipeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Save screen (three tabs), the History screen and the Offline screen, over items put in
 * through the app's database.
 */
public class SaveHistoryTest extends AppTest {

    /**
     * The running application cast to MainApplication, which gives the helpers its shared `gson`
     * and `dbHelper`.
     */
    static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** An article as the list gives it, its boxes already in content (as saved and history copies carry them). */
    static DAONew news(String id, String title, String text) {
        // The text is spliced into the JSON unescaped, so callers pass text without quotes or
        // backslashes. The time is in seconds, ten minutes (600 s) before now.
        String content = "[{\"type\":\"text\",\"content\":\"" + text + "\"}]";
        return new DAONew(id, title, "http://example.org/" + id, content, "",
                String.valueOf(System.currentTimeMillis() / 1000 - 600), "Thời sự", "Báo Bình Minh", "bm-thoi-su", 0, "detail_a", "#D32F2F");
    }

    /**
     * The post is parsed from JSON by the app's own gson, with the id and message spliced in
     * unescaped and a created time one minute (60 s) ago, in seconds.
     */
    static FacebookPostItem post(String id, String message) {
        return app().gson.fromJson("{\"id\":\"" + id + "\",\"message\":\"" + message + "\",\"created_time\":\""
                + (System.currentTimeMillis() / 1000 - 60) + "\",\"from\":{\"id\":\"pg\",\"name\":\"Trang A\"}}", FacebookPostItem.class);
    }

    static void addHistory(DAONew n) {
        // History keeps the article as gson JSON keyed by its news id, the same shape the app's
        // list parses back.
        app().dbHelper.addHistory(app().gson.toJson(n), n.getNews_id());
    }

    /** Taps a left menu row of Home and returns the Intent it starts. */
    static Intent menuRow(Home home, int rowId) {
        // A down and an up at (1,1) inside the row, 50 ms apart, form a tap. The result is the
        // next activity the Home shadow recorded, or null if the tap started none.
        View row = home.findViewById(rowId);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        return shadowOf(home).getNextStartedActivity();
    }

    static List<String> titles(ListView lv, int titleId) {
        // The looper is idled first so pending adapter changes reach the views. Only the children
        // on screen are read, each of which must hold a TextView with `titleId`.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++)
            titles.add(((TextView) lv.getChildAt(i).findViewById(titleId)).getText().toString());
        return titles;
    }

    static List<String> strip(ViewGroup tabs) {
        List<String> names = new ArrayList<>();
        // The tab layout's first child is the strip, and each of its children is read as a
        // TextView label.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++)
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        return names;
    }

    static List<String> rows(ListView lv) {
        // Save rows and History rows share this title id, so both screens use this helper.
        return titles(lv, R.id.fragment_listview_save_row_savetin_tvTitle);
    }

    static Intent open(Activity a, ListView lv, int position) {
        // The item id passed is 0, and the result is null when the click starts no activity.
        lv.performItemClick(lv.getChildAt(position), position, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets every row's swipe settle (drawing would run these steps) and tells whether all are open. */
    static boolean allOpen(ListView lv) {
        // 40 steps of 50 ms give the swipes two seconds of clock. `computeScroll` on each child
        // advances the row's drag animation, which drawing would otherwise drive.
        for (int step = 0; step < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < lv.getChildCount(); i++)
                lv.getChildAt(i).computeScroll();
        }
        for (int i = 0; i < lv.getChildCount(); i++)
            if (((SwipeLayout) lv.getChildAt(i)).getOpenStatus() != SwipeLayout.Status.Open)
                return false;
        // An empty list counts as not open, so a true result needs at least one row.
        return lv.getChildCount() > 0;
    }

    /** Taps the delete button of the row with this title. */
    static void deleteRow(ListView lv, String title) {
        // The title must be among the rows on screen, because the index is taken over visible
        // children.
        int i = rows(lv).indexOf(title);
        lv.getChildAt(i).findViewById(R.id.bottom_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRight(Activity a, int actionbarId) {
        // Each screen's action bar holds the same right-hand area, and a click on it switches that
        // screen's list into delete mode.
        a.findViewById(actionbarId).findViewById(R.id.base_actionbar_rlRight).performClick();
    }

    /** Opens Detail with the Intent and waits until the article is shown; returns its texts. */
    static List<String> detailTexts(Intent it) {
        // `setup` runs the activity through create, start and resume with the given Intent.
        final Detail detail = Robolectric.buildActivity(Detail.class, it).setup().get();
        // The spinner's image is cleared (an empty bitmap) when the article is shown.
        waitFor(() -> detail.pb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) detail.pb.getDrawable()).getBitmap() == null);
        // Each adapter position is inflated fresh (no recycled view) and every TextView in it is
        // gathered. The result therefore holds labels as well as paragraph text.
        List<String> texts = new ArrayList<>();
        ListAdapter a = detail.listView.getAdapter();
        for (int i = 0; i < a.getCount(); i++)
            collectTexts(a.getView(i, null, detail.listView), texts);
        return texts;
    }

    /**
     * A depth-first walk in which any TextView, including subclasses such as buttons, is a leaf
     * and other ViewGroups are searched child by child.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    static Save openSave(Home home) {
        // Save is built from the Intent the Save menu row started, and the looper is idled so its
        // tabs fill.
        Save save = Robolectric.buildActivity(Save.class, menuRow(home, R.id.slider_menu_left_setting_rlSave)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return save;
    }

    static ListView tab(Save save, int position) {
        // Turning the page and idling lets the pager attach that fragment. This relies on
        // `getItem` returning the attached fragment, whose view holds the list.
        save.mViewpager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) ((ViewPagerSave) save.mViewpager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.fragment_listview_save);
    }

    static File videoFile(String name) throws IOException {
        // An empty file in the app's external files directory is enough, since the tests only
        // check that deletion removes it.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        new FileOutputStream(f).close();
        return f;
    }

    /**
     * Unlike the article time, `vod_update` is in milliseconds. `function_detail` marks the record
     * as saved, and `path` points at the local file.
     */
    static DAOVideo video(String id, String title, File file) {
        return app().gson.fromJson("{\"vod_id\":\"" + id + "\",\"vod_title\":\"" + title + "\",\"vod_image\":\"\",\"vod_update\":\""
                + System.currentTimeMillis() + "\",\"function_detail\":\"" + Constant.functionNameSaveVideo + "\",\"path\":\""
                + file.getAbsolutePath() + "\"}", DAOVideo.class);
    }

    /**
     * One record of each kind is saved, then each tab's label, single row and the screen its row
     * opens are checked.
     */
    @Test
    public void saveListsTheThreeTabsAndOpensEachKind() throws IOException {
        Home home = HomeTest.startHome();
        app().dbHelper.addSaveTin(app().gson.toJson(news("n1", "Bài đã lưu", "Đoạn đã lưu.")), "n1");
        DAOVideo v = video("v1", "Video đã lưu", videoFile("v1.mp4"));
        app().dbHelper.addSaveVideo(app().gson.toJson(v), "v1");
        app().dbHelper.addSaveFacebook(post("p1", "Bài viết đã lưu"));

        Save save = openSave(home);
        assertEquals(Arrays.asList("Tin", "Video", "Facebook"), strip(save.slidingTabLayout));

        ListView tin = tab(save, 0);
        assertEquals(Collections.singletonList("Bài đã lưu"), rows(tin));
        Intent it = open(save, tin, 0);
        assertEquals(Detail.class.getName(), it.getComponent().getClassName());
        // A saved article reaches Detail carrying the save function name, and Detail shows its
        // stored text box.
        assertEquals(Constant.functionNameSave, ((DAONew) it.getSerializableExtra("daoNew")).getFunctionName());
        assertTrue(detailTexts(it).contains("Đoạn đã lưu."));

        ListView video = tab(save, 1);
        assertEquals(Collections.singletonList("Video đã lưu"), rows(video));
        it = open(save, video, 0);
        assertEquals(Video.class.getName(), it.getComponent().getClassName());
        // A saved video opens Video in offline mode, and the app's current video list now starts
        // with that record.
        assertTrue(it.getBooleanExtra("isOffline", false));
        assertEquals("v1", app().getListVideo().get(0).getVod_id());

        ListView facebook = tab(save, 2);
        assertEquals(Collections.singletonList("Bài viết đã lưu"), rows(facebook));
        it = open(save, facebook, 0);
        assertEquals(FacebookPostDetailNew.class.getName(), it.getComponent().getClassName());
        // The post is handed over as a Serializable extra under "dao".
        assertEquals("p1", ((FacebookPostItem) it.getSerializableExtra("dao")).getId());
    }

    /**
     * Delete mode on the article tab, a direct delete on the video tab, and delete mode again on
     * the post tab.
     */
    @Test
    public void saveDeletesInDeleteMode() throws IOException {
        Home home = HomeTest.startHome();
        app().dbHelper.addSaveTin(app().gson.toJson(news("n1", "Bài một", "Một.")), "n1");
        app().dbHelper.addSaveTin(app().gson.toJson(news("n2", "Bài hai", "Hai.")), "n2");
        File file = videoFile("v1.mp4");
        app().dbHelper.addSaveVideo(app().gson.toJson(video("v1", "Video một", file)), "v1");
        app().dbHelper.addSaveFacebook(post("p1", "Bài viết một"));
        Save save = openSave(home);

        // Tin: the delete button opens every row; a row's delete removes that article only.
        ListView tin = tab(save, 0);
        // Before the right button is pressed, no row is swiped open.
        assertFalse(allOpen(tin));
        clickRight(save, R.id.activity_save_screen_actionbar);
        assertTrue(allOpen(tin));
        deleteRow(tin, "Bài một");
        assertEquals(Collections.singletonList("Bài hai"), rows(tin));
        // The database keeps only the second article, so the row removal reached storage as well.
        assertEquals("n2", app().dbHelper.getListSaveTin().get(0).getNews_id());
        assertEquals(1, app().dbHelper.getListSaveTin().size());

        // Video: the row's delete removes the record and the file.
        ListView video = tab(save, 1);
        // No delete-mode press is made here; the video row's delete control is clicked directly.
        deleteRow(video, "Video một");
        assertEquals(0, video.getAdapter().getCount());
        assertTrue(app().dbHelper.getListSaveVideo().isEmpty());
        // Deleting a saved video also removes its local file.
        assertFalse(file.exists());

        // Facebook: delete mode there too.
        ListView facebook = tab(save, 2);
        // Delete mode is switched on again, now while the post tab is current.
        clickRight(save, R.id.activity_save_screen_actionbar);
        assertTrue(allOpen(facebook));
        deleteRow(facebook, "Bài viết một");
        assertEquals(0, facebook.getAdapter().getCount());
        assertTrue(app().dbHelper.getListSaveFacebook().isEmpty());
    }

    static History openHistory(Home home) {
        Intent it = menuRow(home, R.id.slider_menu_left_setting_rlHistory);
        // The History menu row must start History before the screen is built from that Intent.
        assertEquals(History.class.getName(), it.getComponent().getClassName());
        History history = Robolectric.buildActivity(History.class, it).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    static ListView historyList(History history) {
        return (ListView) history.findViewById(R.id.activity_history_screen_lv);
    }

    /**
     * Seeding n1, then p1, then n2 lets the list order show newest first: n2, p1, n1.
     */
    @Test
    public void historyListsNewestFirstAndOpensNewsFromHistoryAndPosts() {
        Home home = HomeTest.startHome();
        addHistory(news("n1", "Đọc trước", "Đoạn cũ."));
        app().dbHelper.addHistory(post("p1", "Bài viết đã xem"));
        addHistory(news("n2", "Đọc sau", "Đoạn mới."));
        History history = openHistory(home);
        ListView lv = historyList(history);
        assertEquals(Arrays.asList("Đọc sau", "Bài viết đã xem", "Đọc trước"), rows(lv));

        // Position 2 is the oldest entry, article n1.
        Intent it = open(history, lv, 2);
        assertEquals(Detail.class.getName(), it.getComponent().getClassName());
        // History marks its Intent with `fromHistory` and passes the article with the save
        // function name.
        assertTrue(it.getBooleanExtra("fromHistory", false));
        assertEquals(Constant.functionNameSave, ((DAONew) it.getSerializableExtra("daoNew")).getFunctionName());
        assertTrue(detailTexts(it).contains("Đoạn cũ."));
        // Read again from the history, the article keeps its place.
        assertEquals("n2", ((DAONew) app().dbHelper.getListHistoryNew().get(0)).getNews_id());

        // Position 1 is the post, which opens the post detail screen.
        it = open(history, lv, 1);
        assertEquals(FacebookPostDetailNew.class.getName(), it.getComponent().getClassName());
        assertEquals("p1", ((FacebookPostItem) it.getSerializableExtra("dao")).getId());
    }

    @Test
    public void aRecycledHistoryRowWithoutAPictureDropsThePreviousOne() {
        HomeTest.startHome();
        // n1 carries a picture on the stub server, while `news` gives n2 an empty image. Newest
        // first, n1 is row 1 and n2 is row 0.
        addHistory(new DAONew("n1", "Có ảnh", "http://example.org/n1", "[]", server.baseUrl() + "/media/img/tin-n1.png?w=96&h=64",
                String.valueOf(System.currentTimeMillis() / 1000), "Thời sự", "Báo Bình Minh", "bm-thoi-su", 0, "detail_a", "#D32F2F"));
        addHistory(news("n2", "Không ảnh", "Hai."));
        ViewPagerHistory adapter = new ViewPagerHistory(app());
        // The adapter is made directly, with no parent, to test row reuse outside a list.
        View row = adapter.getView(1, null, null);
        final ImageView iv = (ImageView) row.findViewById(R.id.fragment_listview_save_row_savetin_iv);
        // The test waits until n1's picture has loaded into the row.
        waitClock(() -> iv.getDrawable() != null);
        // The same row view is reused for n2, which has no picture, so the old picture must be
        // cleared.
        adapter.getView(0, row, null);
        assertNull(iv.getDrawable());
    }

    @Test
    public void historyDeletesInDeleteModeUntilTheEmptyTextShows() {
        Home home = HomeTest.startHome();
        addHistory(news("n1", "Đọc trước", "Một."));
        app().dbHelper.addHistory(post("p1", "Bài viết đã xem"));
        History history = openHistory(home);
        ListView lv = historyList(history);
        View empty = history.findViewById(R.id.activity_history_screen_tvNull);
        // The empty-list text stays hidden while the history holds rows.
        assertEquals(View.GONE, empty.getVisibility());

        assertFalse(allOpen(lv));
        clickRight(history, R.id.activity_history_screen_actionbar);
        assertTrue(allOpen(lv));
        // In delete mode the post row is removed first, leaving only the article.
        deleteRow(lv, "Bài viết đã xem");
        assertEquals(Collections.singletonList("Đọc trước"), rows(lv));
        deleteRow(lv, "Đọc trước");
        // After the last delete, the stored history is empty and the empty-list text shows.
        assertTrue(app().dbHelper.getListHistoryNew().isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * The Offline screen lists only the articles from the history (post p1 is left out), newest
     * first, in its own row layout.
     */
    @Test
    public void offlineListsTheNewsHistoryAndOpensDetail() {
        HomeTest.startHome();
        addHistory(news("n1", "Đọc trước", "Đoạn cũ."));
        app().dbHelper.addHistory(post("p1", "Bài viết đã xem"));
        addHistory(news("n2", "Đọc sau", "Đoạn mới."));
        Offline offline = Robolectric.buildActivity(Offline.class, new Intent(RuntimeEnvironment.getApplication(), Offline.class)).setup().get();
        ListView lv = (ListView) offline.findViewById(R.id.lv_history);
        assertEquals(Arrays.asList("Đọc sau", "Đọc trước"), titles(lv, R.id.adapter_fragment_list_row_tvTitle));

        // Row 1 is n1, and it opens Detail marked as coming from history.
        Intent it = open(offline, lv, 1);
        assertEquals(Detail.class.getName(), it.getComponent().getClassName());
        assertTrue(it.getBooleanExtra("fromHistory", false));
        assertEquals("n1", ((DAONew) it.getSerializableExtra("daoNew")).getNews_id());
    }
}
