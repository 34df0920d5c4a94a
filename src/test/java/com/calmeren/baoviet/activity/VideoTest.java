/*
 * Robolectric tests of the video tab in Home, the Video player screen, the full-screen player and
 * saved videos played from Save. The stub server from AppTest serves category pages, details and
 * media, and the tests read the same endpoints to work out the expected titles and sources.
 * `ShadowMediaPlayer` hooks record every player made in `players` and make any source one minute
 * long and ready at once, so tests assert on the last player's source, state and position. Time
 * moves only when the main looper is idled, and because nothing is drawn, `surfaceReady` must be
 * called before a screen can start playback.
 */
package com.calmeren.baoviet.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.adapter.FragmentVideo;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.ResponseDataVideoChild;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {
    /** Every MediaPlayer the app makes, in order. */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * JUnit runs this before every test. The shadow's listener and provider are static, so each
     * test sets them again over a fresh `players` list.
     */
    @Before
    public void mediaPlayers() {
        // Each MediaPlayer the app constructs is appended in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Any address plays: one minute long, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    // --- helpers ------------------------------------------------------------------------------

    static MainApplication application() {
        // The running application cast to MainApplication, which gives the helpers its gson,
        // database and video list.
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for a while, the clock moving on (layout passes, delayed posts). */
    static void runFor(long ms) {
        // Moves the looper clock forward by `ms` and runs every message that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What the system does when a TextureView is first drawn: its surface becomes available. */
    static void surfaceReady(TextureView tv) {
        // The screen must have set its surface listener during setup. A 320×180 surface over
        // texture 0 is handed to that listener directly.
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
    }

    JSONObject server(String pathAndQuery) throws Exception {
        // With the `\A` delimiter, the Scanner returns the whole body as one token. The body must
        // not be empty, and try-with-resources closes the stream.
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    /** The stub server's videos of a category page. */
    List<JSONObject> serverVideos(String code, int page) throws Exception {
        // Reads one category page from the same list endpoint the app calls, taking its `videos`
        // array in order.
        JSONArray videos = server("/api/video/list?code=" + code + "&page=" + page).getJSONArray("videos");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < videos.length(); i++)
            list.add(videos.getJSONObject(i));
        return list;
    }

    List<String> serverTitles(String code, int page) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JSONObject v : serverVideos(code, page))
            titles.add(v.getString("title"));
        return titles;
    }

    /** The source a phone off Wi-Fi plays (the lightest, 360p), as the server's detail gives it. */
    String served360p(String id) throws Exception {
        // Returns the first source labelled 360p in the detail's `sources`, and fails the test if
        // there is none.
        JSONArray sources = server("/api/video/detail?id=" + id).getJSONArray("sources");
        for (int i = 0; i < sources.length(); i++)
            if (sources.getJSONObject(i).getString("label").equals("360p"))
                return sources.getJSONObject(i).getString("file");
        throw new AssertionError("no 360p source for " + id);
    }

    static com.calmeren.baoviet.fragment.Video videoTab(Home home) {
        // The Home pager's item at index 1 is the video fragment.
        return (com.calmeren.baoviet.fragment.Video)
                ((com.calmeren.baoviet.adapter.ViewPagerHome) home.viewPager.getAdapter()).getItemAt(1);
    }

    /** Taps the tab at index 1 (the video tab) and waits for its first page. */
    static ListView openVideoTab(Home home) {
        // The tab strip is the first child of the tab layout, and tapping child 1 selects the
        // video tab. The wait ends once the adapter has at least one row.
        ViewGroup strip = (ViewGroup) home.slidingTabLayout.getChildAt(0);
        strip.getChildAt(1).performClick();
        final ListView lv = (ListView) videoTab(home).getView().findViewById(R.id.fragment_listview_new_lv);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        return lv;
    }

    /** The titles the rows show. */
    static List<String> titles(ListView lv) {
        List<String> titles = new ArrayList<>();
        // Unlike the on-screen reading in SaveHistoryTest, every adapter position is inflated
        // fresh, so rows off screen count too.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            titles.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.fragment_video_item_tvTitle)).getText().toString());
        return titles;
    }

    /** Opens the video tab's category popup with the round button over the list and picks row i. */
    static PopupWindow pickCategory(Home home, int i) {
        // The category button is the last child of the list's container. The popup shown by the
        // tap is taken from the application shadow and must be showing before row `i` is clicked.
        ViewGroup rl = (ViewGroup) videoTab(home).getView().findViewById(R.id.fragment_listview_rl);
        rl.getChildAt(rl.getChildCount() - 1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView().findViewById(R.id.fragment_video_popup_lv)).performItemClick(null, i, i);
        return popup;
    }

    /** Waits until the video screen has its detail (the download / delete button shows) and plays. */
    static void waitForPlay(Video video) {
        // The download or delete button becomes visible once the detail has been read. A further
        // 500 ms of clock lets the player prepare and start.
        waitFor(() -> video.rlDownload.getVisibility() == View.VISIBLE);
        runFor(500);
    }

    /** From Home: the video tab, a tap on the row at index, the video screen it starts, playing. */
    static Video openVideo(Home home, int index) {
        ListView lv = openVideoTab(home);
        // The row is clicked with a freshly inflated view, and Home records the Intent it starts.
        lv.performItemClick(lv.getAdapter().getView(index, null, lv), index, index);
        Intent it = shadowOf(home).getNextStartedActivity();
        assertEquals(Video.class.getName(), it.getComponent().getClassName());
        Video video = Robolectric.buildActivity(Video.class, it).setup().get();
        // Playback needs the surface, so it is made available before the wait.
        surfaceReady((TextureView) video.findViewById(R.id.activity_video_screen_videoview_tv));
        waitForPlay(video);
        return video;
    }

    MediaPlayer lastPlayer() {
        // The most recently made player; `players` must not be empty.
        return players.get(players.size() - 1);
    }

    // --- the video tab ------------------------------------------------------------------------

    @Test
    public void videoTabListsTheServersVideosAndLoadMoreAddsTheNextPage() throws Exception {
        Home home = HomeTest.startHome();
        final ListView lv = openVideoTab(home);
        // The first page must match the server's page 1 for the default category, in order.
        assertEquals(serverTitles("vd-thoi-su", 1), titles(lv));

        // Selecting the last row scrolls to the end, which asks for the next page. 100 ms lets the
        // scroll and layout run.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        runFor(100);
        // Pages hold six videos, so more than six rows means page 2 has joined.
        waitFor(() -> lv.getAdapter().getCount() > 6);
        List<String> both = serverTitles("vd-thoi-su", 1);
        both.addAll(serverTitles("vd-thoi-su", 2));
        assertEquals(both, titles(lv));
    }

    @Test
    public void theNextPageJoinsTheRowsOnTheMainThread() throws Exception {
        Home home = HomeTest.startHome();
        final ListView lv = openVideoTab(home);
        lv.setSelection(lv.getAdapter().getCount() - 1);
        // The row count is passed as a supplier, so the shared check can read it as the next page
        // arrives.
        waitForGrowthOnTheMainThread(() -> lv.getAdapter().getCount());
    }

    @Test
    public void categoryPopupSwitchesTheVideoCategory() throws Exception {
        Home home = HomeTest.startHome();
        final ListView lv = openVideoTab(home);
        // Popup row 1 is the category whose first page matches the "vd-the-thao" list on the
        // server.
        PopupWindow popup = pickCategory(home, 1);
        final List<String> sport = serverTitles("vd-the-thao", 1);
        waitFor(() -> titles(lv).equals(sport));
        // Picking a category closes the popup and renames the video tab to the picked category.
        assertFalse(popup.isShowing());
        assertEquals("Video Thể thao", HomeTest.tabs(home).get(1));
    }

    @Test
    public void aCategoryPickAfterPagingShowsThatCategorysFirstPage() throws Exception {
        Home home = HomeTest.startHome();
        final ListView lv = openVideoTab(home);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) videoTab(home).getView().findViewById(R.id.fragment_listview_swiperefresh);
        lv.setSelection(lv.getAdapter().getCount() - 1);
        runFor(100);
        // The wait also requires the refresh indicator to stop, so page 2 has fully finished
        // before the category switch.
        waitFor(() -> lv.getAdapter().getCount() > 6 && !refresh.isRefreshing());
        pickCategory(home, 1);
        final List<String> sport = serverTitles("vd-the-thao", 1);
        waitFor(() -> titles(lv).equals(sport));
    }

    @Test
    public void aRecycledVideoRowWithoutAnImageDropsTheEarlierThumbnail() {
        Home home = HomeTest.startHome();
        // Video A has a picture on the stub server and video B has an empty image address.
        ArrayList<DAOVideo> two = application().gson.fromJson("[{\"vod_title\":\"A\",\"vod_image\":\"" + server.baseUrl()
                + "/media/img/a.png\"},{\"vod_title\":\"B\",\"vod_image\":\"\"}]", new TypeToken<ArrayList<DAOVideo>>() {
        }.getType());
        FragmentVideo adapter = new FragmentVideo(home, two);
        View row = adapter.getView(0, null, null);
        final ImageView iv = (ImageView) row.findViewById(R.id.fragment_video_item_iv);
        // The test waits until A's thumbnail is in the row.
        waitClock(() -> iv.getDrawable() != null);
        // The row is reused for B, and 500 ms lets any late image load land before the check that
        // the old picture is gone.
        adapter.getView(1, row, null);
        runFor(500);
        assertNull(iv.getDrawable());
    }

    @Test
    public void aCategoryPickWhileAPageLoadsShowsOnlyThatCategorysFirstPage() throws Exception {
        Home home = HomeTest.startHome();
        final ListView lv = openVideoTab(home);
        lv.setSelection(lv.getAdapter().getCount() - 1);
        // The pick below happens while page 2 is still loading.
        runFor(100); // the next page is on its way
        final List<List<String>> shown = new ArrayList<>();
        // The observer is registered before the pick, so every data change after it is recorded,
        // including a late page-2 arrival.
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown.add(titles(lv));
            }
        });
        pickCategory(home, 1);
        final List<String> sport = serverTitles("vd-the-thao", 1);
        waitFor(() -> titles(lv).equals(sport));
        // Every recorded list must be exactly the new category's first page; no old rows and no
        // mix may ever be shown.
        for (List<String> rows : shown)
            assertEquals(sport, rows);
    }

    @Test
    public void restingAtTheEndOfAVideoListAsksForNoMorePages() {
        Home home = HomeTest.startHome();
        final ListView lv = openVideoTab(home);
        // 14 videos, six a page: pages 1 to 3, then page 4 comes back empty.
        waitClock(() -> {
            lv.setSelection(lv.getAdapter().getCount() - 1);
            return lv.getAdapter().getCount() == 14;
        });
        // After a further 1.5 s of real time, the list path must have been requested exactly four
        // times (pages 1 to 4), and no refresh may still be spinning.
        long until = System.currentTimeMillis() + 1500;
        waitClock(() -> System.currentTimeMillis() > until);
        assertEquals(4, requests("/api/video/list?code=vd-thoi-su").size());
        assertFalse(((SwipeRefreshLayout) videoTab(home).getView().findViewById(R.id.fragment_listview_swiperefresh)).isRefreshing());
    }

    @Test
    public void scriptErrorShowsTheErrorView() {
        // A category the video source no longer has: the source answers an error, which the
        // script reports as is_error.
        ArrayList<ResponseDataVideoChild> retired = application().gson.fromJson(
                "[{\"color\":\"#C62828\",\"function_list\":\"danh_sach_video\",\"code\":\"vd-da-ngung\",\"name_tab\":\"Video\",\"icon\":\"video_thoisu.png\"}]",
                new TypeToken<ArrayList<ResponseDataVideoChild>>() {
                }.getType());
        Home home = HomeTest.startHome();
        // The fragment is built over the single category and attached with `commitNow`, so its
        // view exists before `startLoad` runs.
        com.calmeren.baoviet.fragment.Video tab = com.calmeren.baoviet.fragment.Video.newInstance(retired);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.startLoad();
        final View error = tab.getView().findViewById(R.id.fragment_listview_tvError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // With the error view shown, the list stays empty.
        assertEquals(0, ((ListView) tab.getView().findViewById(R.id.fragment_listview_new_lv)).getAdapter().getCount());
    }

    // --- the video screen ---------------------------------------------------------------------

    @Test
    public void videoScreenPlaysTheTappedVideosUrl() throws Exception {
        Home home = HomeTest.startHome();
        // Row 2 is opened, and its title and 360p source are compared with the server's row 2.
        Video video = openVideo(home, 2);
        JSONObject tapped = serverVideos("vd-thoi-su", 1).get(2);
        assertEquals(tapped.getString("title"), video.tvTitle.getText().toString());
        ShadowMediaPlayer player = shadowOf(lastPlayer());
        assertEquals(DataSource.toDataSource(served360p(tapped.getString("id"))), player.getDataSource());
        // The player was given that 360p source and was started.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void aSecondPickWhileTheFirstLoadsPlaysOnlyTheSecondOnce() throws Exception {
        Video video = openVideo(HomeTest.startHome(), 0);
        DataSource second = DataSource.toDataSource(served360p(serverVideos("vd-thoi-su", 1).get(2).getString("id")));
        List<DataSource> played = new ArrayList<>();
        // The provider is replaced after the first video plays, so only sources handed to players
        // from here on are recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // Two picks in quick succession; after two seconds of clock, only the second's source may
        // have been loaded, and only once.
        video.lv.performItemClick(null, 1, 1);
        video.lv.performItemClick(null, 2, 2);
        long until = System.currentTimeMillis() + 2000;
        waitClock(() -> System.currentTimeMillis() > until);
        assertEquals(Collections.singletonList(second), played);
    }

    @Test
    public void aDetailWithoutADownloadAddressPlaysWithNoDownloadButton() throws Exception {
        Home home = HomeTest.startHome();
        ListView lv = openVideoTab(home);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent it = shadowOf(home).getNextStartedActivity();
        String url = server.baseUrl() + "/media/video/vd1001-360.mp4";
        // The function is appended to the app's script file. It returns only a playback url, with
        // no download address.
        try (FileWriter js = new FileWriter(new File(application().getFilesDir(), "txt/js.js"), true)) {
            js.write("\nfunction chi_tiet_chi_xem(input) { return JSON.stringify({is_error: false, is_next_function: false, url: '" + url + "'}); }\n");
        }
        // The first listed video is pointed at that function before Video is built, so the screen
        // takes its detail from it.
        application().getListVideo().get(0).setFunction_detail("chi_tiet_chi_xem");
        Video video = Robolectric.buildActivity(Video.class, it).setup().get();
        surfaceReady((TextureView) video.findViewById(R.id.activity_video_screen_videoview_tv));
        waitClock(() -> DataSource.toDataSource(url).equals(shadowOf(lastPlayer()).getDataSource()));
        // With no download address, the video plays and the download button stays hidden.
        assertEquals(View.GONE, video.rlDownload.getVisibility());
    }

    @Test
    public void fullScreenButtonFillsTheScreenAndBackLeavesFullScreenBeforeTheScreen() {
        Home home = HomeTest.startHome();
        Video video = openVideo(home, 0);
        // Full screen turns landscape, lets the player fill the height and hides the banner.
        video.findViewById(R.id.activity_video_screen_videoview_controller_full).performClick();
        assertTrue(video.vv.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.vv.getLayoutParams().height);
        assertEquals(View.GONE, video.banner.getVisibility());

        // The first back only leaves full screen (portrait, banner back, not finishing); the
        // second back finishes the screen.
        video.onBackPressed();
        assertFalse(video.vv.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(View.VISIBLE, video.banner.getVisibility());
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void touchingTheSeekBarWithoutADragKeepsThePlace() {
        Video video = openVideo(HomeTest.startHome(), 0);
        // Five seconds of play give the seek bar a progress above zero.
        runFor(5000);
        SeekBar sb = (SeekBar) video.findViewById(R.id.activity_video_screen_videoview_controller_sb);
        SeekBar.OnSeekBarChangeListener touch = shadowOf(sb).getOnSeekBarChangeListener();
        int at = sb.getProgress();
        // A touch with no drag between start and stop must not move the player back, so the
        // position stays at or after the earlier progress.
        touch.onStartTrackingTouch(sb);
        touch.onStopTrackingTouch(sb);
        runFor(100);
        assertTrue(at > 0 && lastPlayer().getCurrentPosition() >= at);
    }

    /** The messages waiting in the main looper's queue, as the looper prints them. */
    static String mainQueue() {
        StringBuilder out = new StringBuilder();
        // `dump` prints one line per queued message into the builder.
        Looper.getMainLooper().dump(line -> out.append(line).append('\n'), "");
        return out.toString();
    }

    @Test
    public void leavingTheVideoScreenStopsThePlayersSeekBarLoop() {
        Video video = openVideo(HomeTest.startHome(), 0);
        // While playing, the queue holds messages whose names contain `customview.VideoView$`. Two
        // seconds after back, none may remain.
        assertTrue(mainQueue().contains("customview.VideoView$"));
        video.onBackPressed();
        runFor(2000);
        assertFalse(mainQueue().contains("customview.VideoView$"));
    }

    @Test
    public void downloadAsksForStorageThenQueuesTheFileAndRecordsTheVideo() throws Exception {
        Home home = HomeTest.startHome();
        Video video = openVideo(home, 0);
        String id = serverVideos("vd-thoi-su", 1).get(0).getString("id");
        DownloadManager manager = (DownloadManager) video.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);

        // Without storage permission, the first tap asks for it with request code 12345 and queues
        // nothing.
        video.rlDownload.performClick();
        assertEquals(12345, shadowOf(video).getLastRequestedPermission().requestCode);
        assertEquals(0, downloads.getRequestCount());

        // With both storage permissions granted, the second tap queues exactly one download.
        shadowOf(video.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        video.rlDownload.performClick();
        assertEquals(1, downloads.getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The queued request is looked up by the id in the download manager's first row.
        DownloadManager.Request request = downloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        String download = server("/api/video/detail?id=" + id).getString("download");
        File file = new File(Environment.getExternalStorageDirectory(), "BaoViet/Video/" + id + ".mp4");
        // The request downloads the detail's `download` address into `BaoViet/Video/<id>.mp4` on
        // external storage.
        assertEquals(download, shadowOf(request).getUri().toString());
        assertEquals(file.getPath(), shadowOf(request).getDestination().getPath());

        // One saved-video record is written, with that path and the save function name.
        List<DAOVideo> saved = application().dbHelper.getListSaveVideo();
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).getVod_id());
        assertEquals(file.getPath(), new File(saved.get(0).getPath()).getPath());
        assertEquals(Constant.functionNameSaveVideo, saved.get(0).getFunction_detail());
    }

    @Test
    public void fullScreenPlaysFromTheGivenPositionAndHandsItBack() {
        String url = server.baseUrl() + "/media/video/vd1001-360.mp4";
        // The full-screen player gets a url and a start position of 5000 ms.
        Intent it = new Intent(application(), VideoFull.class).putExtra("url", url).putExtra("position", 5000);
        VideoFull full = Robolectric.buildActivity(VideoFull.class, it).setup().get();
        surfaceReady((TextureView) full.findViewById(R.id.videofullscreen_tv));
        // `runFor(0)` runs pending messages without moving the clock.
        runFor(0);
        ShadowMediaPlayer player = shadowOf(lastPlayer());
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        assertEquals(5000, lastPlayer().getCurrentPosition());

        // Three seconds of clock from 5000 ms put the position at 8000 ms or later.
        runFor(3000);
        int at = lastPlayer().getCurrentPosition();
        assertTrue(at >= 8000);
        // Back returns RESULT_OK with the current position under "position" and finishes.
        full.onBackPressed();
        assertEquals(VideoFull.RESULT_OK, shadowOf(full).getResultCode());
        assertEquals(at, shadowOf(full).getResultIntent().getIntExtra("position", -1));
        assertTrue(full.isFinishing());
    }

    @Test
    public void fullScreenClosedWithoutBackReleasesThePlayer() {
        // This time no start position is passed.
        Intent it = new Intent(application(), VideoFull.class).putExtra("url", server.baseUrl() + "/media/video/vd1001-360.mp4");
        ActivityController<VideoFull> full = Robolectric.buildActivity(VideoFull.class, it).setup();
        surfaceReady((TextureView) full.get().findViewById(R.id.videofullscreen_tv));
        runFor(0);
        // Ending the activity through pause, stop and destroy must release the player, which
        // leaves it in the END state.
        full.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastPlayer()).getState());
    }

    // --- saved videos -------------------------------------------------------------------------

    @Test
    public void savedVideoOpensItselfNotTheNextOneAndPlaysItsOwnFile() {
        for (String id : new String[]{"vd1001", "vd1002"}) {
            // Two saved records point at files under external storage, and each is stored under
            // its own id.
            String path = new File(Environment.getExternalStorageDirectory(), "BaoViet/Video/" + id + ".mp4").getPath();
            application().dbHelper.addSaveVideo("{\"vod_id\":\"" + id + "\",\"vod_title\":\"Video " + id + "\",\"vod_view\":\"10\",\"vod_image\":\"\","
                    + "\"vod_update\":\"0\",\"function_detail\":\"" + Constant.functionNameSaveVideo + "\",\"path\":\"" + path + "\"}", id);
        }
        HomeTest.startHome();
        // Save is built without an Intent and switched to its video tab at index 1.
        Save save = Robolectric.buildActivity(Save.class).setup().get();
        save.mViewpager.setCurrentItem(1);
        runFor(100);
        com.calmeren.baoviet.fragment.ViewPagerSaveVideo tab = (com.calmeren.baoviet.fragment.ViewPagerSaveVideo)
                ((com.calmeren.baoviet.adapter.ViewPagerSave) save.mViewpager.getAdapter()).getItem(1);
        ListView lv = (ListView) tab.getView().findViewById(R.id.fragment_listview_save);
        // The first record is read from the tab's adapter list, so the expected order is the
        // adapter's rather than insertion order.
        DAOVideo first = tab.viewPagerSaveVideo.getList().get(0);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);

        Intent it = shadowOf(save).getNextStartedActivity();
        Video video = Robolectric.buildActivity(Video.class, it).setup().get();
        surfaceReady((TextureView) video.findViewById(R.id.activity_video_screen_videoview_tv));
        waitForPlay(video);
        assertEquals(first.getVod_title(), video.tvTitle.getText().toString());
        assertEquals(DataSource.toDataSource(first.getPath()), shadowOf(lastPlayer()).getDataSource());
        // For a saved video, the button reads the delete label followed by five spaces.
        assertEquals(video.getString(R.string.videoscreen_download_delete) + "     ", video.tvDownload.getText().toString());

        // Picking the other saved video below the player plays that one's file.
        final DAOVideo second = tab.viewPagerSaveVideo.getList().get(1);
        // Picking row 1 in the player's own list plays that record's file. Each check first moves
        // the clock 100 ms.
        video.lv.performItemClick(null, 1, 1);
        waitFor(() -> {
            runFor(100);
            return DataSource.toDataSource(second.getPath()).equals(shadowOf(lastPlayer()).getDataSource());
        });
        assertEquals(second.getVod_title(), video.tvTitle.getText().toString());
    }
}
