/*
 * Drives the article screen end to end under Robolectric. A test starts Home in list style, taps
 * an item in a tab, and builds Detail from the Intent it captured; Detail then loads its boxes
 * through the stub server. Helpers turn the list adapter's rows into "kind:what" strings, so tests
 * can compare them with the server's own article JSON fetched over plain HTTP. The home field is
 * shared between the tap helper and the theme test, which hands Home a result after Detail changes
 * colours. Other tests cover saving, history, the image viewer and its download, font size,
 * sharing, errors, related items and a url_info waiting at start.
 */
package com.calmeren.baoviet.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.customview.VideoViewOnListNew;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article: Detail opened the way the app opens it (an item tapped in Home's list, a
 * history entry, a related item, a url_info left for the start), loaded through the script from
 * the stub server.
 */
public class DetailTest extends AppTest {

    /**
     * Set by the first tapFirstItem call of a test and reused by later taps, so Home starts at
     * most once per test; JUnit makes a new instance per test method, so it starts null each time.
     */
    private Home home;

    /**
     * The application Robolectric created, cast to the app's class so tests reach its database
     * helper, preferences, Gson and related list.
     */
    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts Home in list style, taps the first news item of the first tab, returns the Intent. */
    private Intent tapFirstItem() {
        return tapFirstItem(0);
    }

    /** Taps the first news item of Home's tab (Home started in list style once), returns the Intent. */
    private Intent tapFirstItem(int tab) {
        // The style preference is committed before Home starts so the tab pages it builds use
        // style 0, whose ListView is looked up below.
        if (home == null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt(Constant.PREF_KEY_STYLE_LIST, 0).commit();
            home = HomeTest.startHome();
        }
        // The tab is selected first; the wait then runs the looper until that page's fragment has
        // a view to search.
        home.viewPager.setCurrentItem(tab);
        final com.calmeren.baoviet.adapter.ViewPagerHome pages = (com.calmeren.baoviet.adapter.ViewPagerHome) home.viewPager.getAdapter();
        waitFor(() -> pages.getItemAt(tab).getView() != null);
        final ListView lv = pages.getItemAt(tab).getView().findViewById(R.id.fragment_listview_new_lv);
        // More than two rows are waited for so the click at position 1 lands on a loaded row;
        // performItemClick calls the list's item-click listener directly, without touch events.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        lv.performItemClick(lv, 1, 0);
        // Robolectric records started activities instead of launching them, so the Intent is taken
        // from Home's shadow and checked to target Detail.
        Intent it = shadowOf(home).getNextStartedActivity();
        assertEquals(Detail.class.getName(), it.getComponent().getClassName());
        return it;
    }

    /** Builds Detail from the intent and runs it until its loading chain has ended. */
    private static Detail open(Intent intent) {
        // setup() runs create, start, post-create, resume and visible. The wait takes pb holding a
        // BitmapDrawable with a null bitmap as the end of loading, so every helper used after open
        // sees the loaded rows.
        final Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
        waitFor(() -> detail.pb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) detail.pb.getDrawable()).getBitmap() == null);
        return detail;
    }

    /** The list's rows as the screen draws them (index 0 is the header). */
    private static List<View> rows(Detail detail) {
        // Each row is built fresh with a null convertView, so these are new views rather than the
        // ones on screen; clicks on them still reach the listeners the adapter sets, as the tests
        // below rely on.
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = detail.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            rows.add(adapter.getView(i, null, detail.listView));
        return rows;
    }

    private static int type(Detail detail, int row) {
        return detail.listView.getAdapter().getItemViewType(row);
    }

    /** The first row of this view type, at or after from. */
    private static int rowOfType(Detail detail, int type, int from) {
        // Starting at from lets a caller find the second row of a type by searching again one past
        // the first; an absent type fails the test instead of returning -1.
        for (int i = from; i < detail.listView.getAdapter().getCount(); i++)
            if (type(detail, i) == type)
                return i;
        throw new AssertionError("no row of type " + type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The article's rows up to the blank spacer, as "kind:what", leaving out the ad placeholders. */
    private static List<String> articleRows(Detail detail) {
        List<String> out = new ArrayList<>();
        List<View> rows = rows(detail);
        // Row 0 is the header and is skipped; types 5, 0, 1, 2 and 3 become title, text,
        // highlight, image and video entries, and any other type is dropped.
        for (int i = 1; i < rows.size(); i++) {
            View row = rows.get(i);
            switch (type(detail, i)) {
                case 5:
                    String title = text(row, R.id.fragment_detail_item_textView);
                    // A title row with empty text is the blank spacer, so the method stops there
                    // and later rows never enter the list.
                    if (title.isEmpty())
                        return out;
                    out.add("title:" + title);
                    break;
                case 0:
                    out.add("text:" + text(row, R.id.fragment_detail_item_textView));
                    break;
                case 1:
                    out.add("highlight:" + text(row, R.id.activity_detail_screen_hightlight_tv));
                    break;
                case 2:
                    // Images are compared by the height the adapter gives the ImageView, which
                    // checkBoxesInOrder works out from the screen width and the picture's size.
                    out.add("image:" + row.findViewById(R.id.fragment_detail_item_imageView).getLayoutParams().height);
                    break;
                case 3:
                    out.add("video:" + ((VideoViewOnListNew) row.findViewById(R.id.fragment_detail_item_video_vv)).getUrl());
                    break;
                default:
                    break;
            }
        }
        return out;
    }

    /**
     * Reads the whole body into memory in 8 KB chunks and decodes it as UTF-8; tests use it to
     * fetch the stub server's JSON directly, past the app.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /**
     * The app's toasts carry a custom layout, so the message is read from toast_tv of the latest
     * toast shown; earlier toasts are not seen.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /**
     * Home puts the tapped item in its Intent as a Serializable under "daoNew"; the Intents built
     * by hand below use the same key.
     */
    private static DAONew daoNew(Intent intent) {
        return (DAONew) intent.getSerializableExtra("daoNew");
    }

    /**
     * Opens the first item of the tab and checks its rows against the server's own article (the
     * GET source's JSON blocks, which the POST source serves as HTML): the title, then the blocks
     * without the leading picture, a picture at full width keeping its aspect, its caption after it.
     */
    private void checkBoxesInOrder(int tab, String function) throws Exception {
        Intent intent = tapFirstItem(tab);
        DAONew item = daoNew(intent);
        assertEquals(function, item.getFunctionName());
        // The article is fetched by id from the server before Detail opens, so the expected rows
        // come from the server and not from what the app parsed.
        JSONArray body = new JSONObject(get(server.baseUrl() + "/api/news/article?id=" + item.getNews_id())).getJSONArray("body");
        Detail detail = open(intent);

        // Block 0 must be the leading picture, which the screen leaves out, so the expected list
        // starts with the title and the loop starts at block 1.
        assertEquals("image", body.getJSONObject(0).getString("kind"));
        List<String> expected = new ArrayList<>();
        expected.add("title:" + item.getTitle());
        for (int i = 1; i < body.length(); i++) {
            JSONObject b = body.getJSONObject(i);
            String kind = b.getString("kind");
            // Paragraph text has its tags stripped by the regex because the text row shows plain
            // text; quotes become highlight rows and videos carry their src.
            if (kind.equals("p"))
                expected.add("text:" + b.getString("text").replaceAll("<[^>]+>", ""));
            else if (kind.equals("quote"))
                expected.add("highlight:" + b.getString("text"));
            else if (kind.equals("video"))
                expected.add("video:" + b.getString("src"));
            else if (kind.equals("image")) {
                // Height is screen width over aspect ratio, cut to int: a 1080-pixel-wide screen
                // and a 1200×800 picture give 1080 / 1.5 = 720.
                expected.add("image:" + (int) (app().widthPixels / ((float) b.getInt("width") / b.getInt("height"))));
                // A caption adds a text row after its picture only when it is not empty.
                if (!b.getString("caption").isEmpty())
                    expected.add("text:" + b.getString("caption"));
            }
        }
        // Requires at least one video in the article so the video case is exercised; the expected
        // list is the failure message.
        assertTrue(expected.toString(), expected.toString().contains("video:http"));
        assertEquals(expected, articleRows(detail));
        // the header: source and category
        View header = rows(detail).get(0);
        // Only the start of the first header line is checked: the publisher name followed by " -
        // ".
        assertTrue(text(header, R.id.fragment_detail_rlHeader_tv).startsWith(item.getPublisherName() + " - "));
        assertEquals(item.getCategoryName(), text(header, R.id.fragment_detail_rlHeader_tv2));
    }

    @Test
    public void articlesOfBothSourcesShowTheirBoxesInOrderWithoutTheLeadingImage() throws Exception {
        // Both calls share the one Home that the first call starts; each taps its own tab, and the
        // function name asserted inside tells the two sources apart.
        checkBoxesInOrder(0, "chi_tiet_tin");   // Tin mới: GET source, JSON blocks
        checkBoxesInOrder(3, "doc_bai_viet");   // Kinh doanh: POST source, HTML body
    }

    @Test
    public void aVideoBoxGoesFullScreenWithItsAddress() {
        Detail detail = open(tapFirstItem());
        // The search starts at row 1 because row 0 is the header.
        int row = rowOfType(detail, 3, 1);
        VideoViewOnListNew video = detail.listView.getAdapter().getView(row, null, detail.listView)
                .findViewById(R.id.fragment_detail_item_video_vv);
        String url = video.getUrl();
        assertTrue(url.endsWith(".mp4"));
        // The controller's full-screen button starts VideoFull for a result. The test pins request
        // code 1111, the unchanged URL and position 0, since nothing has played.
        video.findViewById(R.id.video_view_on_list_new_controller_full).performClick();
        ShadowActivity.IntentForResult full = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(VideoFull.class.getName(), full.intent.getComponent().getClassName());
        assertEquals(1111, full.requestCode);
        assertEquals(url, full.intent.getStringExtra("url"));
        assertEquals(0, full.intent.getIntExtra("position", -1));
    }

    private static String videoUrl(View row) {
        return ((VideoViewOnListNew) row.findViewById(R.id.fragment_detail_item_video_vv)).getUrl();
    }

    @Test
    public void aRecycledVideoRowLeavesEachVideoRowItsOwnVideo() {
        Intent intent = tapFirstItem();
        Detail detail = open(intent);
        // DetailNoHeader is built from the same Intent only to serve as the context of the second
        // adapter.
        DetailNoHeader noHeader = Robolectric.buildActivity(DetailNoHeader.class, intent).setup().get();
        // Two video boxes with different URLs are parsed with the app's Gson; Gson's fromJson
        // reads leniently, so the unquoted keys and values are accepted.
        ArrayList<BoxBody> boxes = app().gson.fromJson("[{type:video,content:'http://v/a.mp4'},{type:video,content:'http://v/b.mp4'}]",
                new TypeToken<ArrayList<BoxBody>>() {}.getType());
        for (android.widget.BaseAdapter a : new android.widget.BaseAdapter[]{new com.calmeren.baoviet.adapter.Detail(detail, boxes, ""),
                new com.calmeren.baoviet.adapter.DetailNoHeader(noHeader, boxes, "")}) {
            // Row 0's view is passed back as the convertView for row 1, then row 1's for row 0, as
            // ListView recycling does; each must show its own URL, not the one the recycled view
            // held.
            View second = a.getView(1, a.getView(0, null, detail.listView), detail.listView);
            assertEquals("http://v/b.mp4", videoUrl(second));
            assertEquals("http://v/a.mp4", videoUrl(a.getView(0, second, detail.listView)));
        }
    }

    @Test
    public void savingTwiceSaysAlreadySaved() {
        Intent intent = tapFirstItem();
        Detail detail = open(intent);
        // The first click saves and toasts "done"; the second finds the item already saved and
        // toasts "ready" without adding a second copy.
        detail.rlDownload.performClick();
        assertEquals(detail.getString(R.string.savescreen_savetin_done), toastText());
        detail.rlDownload.performClick();
        assertEquals(detail.getString(R.string.savescreen_savetin_ready), toastText());

        List<DAONew> saved = app().dbHelper.getListSaveTin();
        assertEquals(1, saved.size());
        // Exactly one saved entry, with the tapped item's id, shows the second click stored
        // nothing.
        assertEquals(daoNew(intent).getNews_id(), saved.get(0).getNews_id());
        // the saved copy carries its boxes and reads them back through save_detail_content
        assertEquals(Constant.functionNameSave, saved.get(0).getFunctionName());
        assertTrue(new Gson().<List<BoxBody>>fromJson(saved.get(0).getContent(), new TypeToken<List<BoxBody>>() {
        }.getType()).size() > 5);
    }

    @Test
    public void aNormalOpenRecordsHistoryAndAnOpenFromHistoryDoesNot() {
        Intent intent = tapFirstItem();
        // A normal open adds exactly one history entry, for the tapped item.
        Detail first = open(intent);
        List<String> shown = articleRows(first);
        List<DAONew> history = app().dbHelper.getListHistory();
        assertEquals(1, history.size());
        assertEquals(daoNew(intent).getNews_id(), history.get(0).getNews_id());

        // The history screen's way: the entry with the save function, fromHistory, a new request.
        DAONew entry = history.get(0);
        // The entry is deleted before the second open so the empty history at the end shows that
        // the open from history added nothing back.
        app().dbHelper.deleteHistory(entry);
        entry.setFunctionName(Constant.functionNameSave);
        Intent again = new Intent(RuntimeEnvironment.getApplication(), Detail.class);
        again.putExtra("daoNew", entry);
        again.putExtra("color", entry.getColor());
        again.putExtra("fromHistory", true);
        app().setDaoRequestBao(new RequestBao());
        Detail fromHistory = open(again);

        // Content read back with the save function must give the same rows as the live article
        // did.
        assertEquals(shown, articleRows(fromHistory));
        assertTrue(app().dbHelper.getListHistory().isEmpty());
    }

    @Test
    public void theImageViewerStartsAtTheTappedImage() throws Exception {
        Intent intent = tapFirstItem();
        // For this source the item's content is the article's JSON address, so it is fetched
        // directly to learn the expected pictures.
        JSONArray body = new JSONObject(get(daoNew(intent).getContent())).getJSONArray("body");
        Detail detail = open(intent);
        // The second image row is found by searching again from one past the first.
        int second = rowOfType(detail, 2, rowOfType(detail, 2, 1) + 1);
        ((ImageView) rows(detail).get(second).findViewById(R.id.fragment_detail_item_imageView)).performClick();

        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Image.class.getName(), viewer.getComponent().getClassName());
        Image image = Robolectric.buildActivity(Image.class, viewer).setup().get();
        // The viewer starts on index 1, the tapped second picture, and shows current/total; "2/2"
        // also means it holds exactly two pictures.
        assertEquals(1, image.mViewpager.getCurrentItem());
        assertEquals("2/2", image.tvCurrent.getText().toString());
        image.mViewpager.setCurrentItem(0);
        assertEquals("1/2", image.tvCurrent.getText().toString());

        // the viewer holds the article's pictures after the leading one, in order
        List<String> pictures = new ArrayList<>();
        // Block 0, the leading picture, is skipped here as the screen skips it.
        for (int i = 1; i < body.length(); i++)
            if (body.getJSONObject(i).getString("kind").equals("image"))
                pictures.add(body.getJSONObject(i).getString("src"));
        List<String> shown = new ArrayList<>();
        for (BoxBody box : new Gson().<List<BoxBody>>fromJson(viewer.getStringExtra("content"), new TypeToken<List<BoxBody>>() {
        }.getType()))
            shown.add(box.getContent());
        assertEquals(pictures, shown);

        // "download" queues the image shown to BaoViet/Image/<id>_<n>.<ext>
        shadowOf(image.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        image.btDownload.performClick();
        DownloadManager manager = (DownloadManager) image.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued; its id comes from DownloadManager's query cursor and
        // picks the request from the shadow.
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        DownloadManager.Request request = shadowOf(manager).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        // The viewer was moved back to index 0, so the queued URI is the first picture and the
        // file name ends in _1, the 1 of the "1/2" shown.
        assertEquals(pictures.get(0), shadowOf(request).getUri().toString());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "BaoViet/Image/" + daoNew(intent).getNews_id() + "_1.png").getPath(),
                shadowOf(request).getDestination().getPath());
    }

    @Test
    public void fontSizeChangesTheTextSizeAndIsKept() {
        Detail detail = open(tapFirstItem());
        int textRow = rowOfType(detail, 0, 1);
        TextView text = rows(detail).get(textRow).findViewById(R.id.fragment_detail_item_textView);
        // The default text size is 17 sp; sizes are compared in pixels through sp() with a small
        // tolerance.
        assertEquals(sp(17), text.getTextSize(), 0.01);

        detail.rlFont.performClick();
        assertTrue(detail.popupWindow.isShowing());
        View popup = detail.popupWindow.getContentView();
        SeekBar sb = popup.findViewById(R.id.fragment_detail_popup_font_sb);
        // Setting progress fires the SeekBar listener: the label shows 20, the preference holds 3,
        // and rows built afterwards use 20 sp.
        sb.setProgress(20);
        assertEquals(3, app().pref.getInt(Constant.PREF_FONT_SIZE, 0));
        assertEquals("20", text(popup, R.id.fragment_detail_popup_font_tvCurrent));
        // The row is fetched again because rows() builds new views, and only those pick up the new
        // size.
        text = rows(detail).get(textRow).findViewById(R.id.fragment_detail_item_textView);
        assertEquals(sp(20), text.getTextSize(), 0.01);

        // below 10 is neither kept nor applied; "default" goes back to the theme's size
        sb.setProgress(5);
        // Progress 5 is shown as 10 and the stored value stays at the 3 written for size 20.
        assertEquals("10", text(popup, R.id.fragment_detail_popup_font_tvCurrent));
        assertEquals(3, app().pref.getInt(Constant.PREF_FONT_SIZE, 0));
        popup.findViewById(R.id.fragment_detail_popup_font_tvDefault).performClick();
        assertEquals(0, app().pref.getInt(Constant.PREF_FONT_SIZE, 0));
        text = rows(detail).get(textRow).findViewById(R.id.fragment_detail_item_textView);
        assertEquals(sp(17), text.getTextSize(), 0.01);
    }

    /**
     * Converts sp to pixels with the test resources' display metrics, the same conversion a
     * TextView applies to sp sizes, so getTextSize can be compared.
     */
    private static float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void aScriptErrorOrAnEmptyArticleLeavesTheScreenWithoutACrash() {
        // The tapped item's Intent is only read, not opened, so no history exists before the two
        // failing opens below.
        DAONew item = daoNew(tapFirstItem());

        // the article address answers 404: the script reports an error
        DAONew missing = copy(item);
        missing.setContent(item.getContent().replaceAll("id=[0-9]+", "id=999999"));
        Detail failed = open(detailIntent(missing));
        // A failed load leaves Detail open with only its header row.
        assertFalse(failed.isFinishing());
        assertEquals(1, failed.listView.getAdapter().getCount());
        // nothing loaded, so there is nothing to save
        failed.rlDownload.performClick();
        assertEquals(failed.getString(R.string.savescreen_savetin_error), toastText());

        // a saved copy without boxes
        DAONew empty = copy(item);
        empty.setFunctionName(Constant.functionNameSave);
        // The save function reads content as a box list; "[]" is an empty one, which again leaves
        // only the header row.
        empty.setContent("[]");
        Detail blank = open(detailIntent(empty));
        assertFalse(blank.isFinishing());
        assertEquals(1, blank.listView.getAdapter().getCount());

        // Neither failing open records history.
        assertTrue(app().dbHelper.getListHistory().isEmpty());
    }

    private static DAONew copy(DAONew item) {
        // A deep copy by a round trip through Gson, so changing one copy leaves item intact for
        // the next.
        return new Gson().fromJson(new Gson().toJson(item), DAONew.class);
    }

    private static Intent detailIntent(DAONew item) {
        // Only the item under "daoNew" and its colour under "color" are set; "fromHistory" is left
        // out, so Detail treats this as a normal open.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Detail.class);
        it.putExtra("daoNew", item);
        it.putExtra("color", item.getColor());
        return it;
    }

    @Test
    public void shareCopyAndOpenSource() {
        Intent intent = tapFirstItem();
        String url = daoNew(intent).getUrl_share();
        Detail detail = open(intent);
        // The share button only shows the popup; its entries then act on the item's share URL.
        detail.rlShare.performClick();
        assertEquals(View.VISIBLE, detail.rlPopupMore.getVisibility());

        detail.tvShare.performClick();
        // The chooser wraps an ACTION_SEND Intent whose EXTRA_TEXT is the share URL.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));

        detail.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same URL as the first item of the primary clip and confirms with a toast.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã copy đường dẫn vào ClipBoard.", toastText());

        detail.tvSource.performClick();
        Intent source = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActionbar.class.getName(), source.getComponent().getClassName());
        assertEquals(url, source.getStringExtra("url"));
        // Opening the source starts WebViewActionbar with the URL and hides the popup as
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, detail.rlPopupMore.getVisibility());
        WebViewActionbar page = Robolectric.buildActivity(WebViewActionbar.class, source).setup().get();
        WebView wv = page.findViewById(R.id.activity_webview_actionbar_screen_wv);
        // The page's WebView is checked to have loaded that URL.
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void lightDarkIsKeptAndHomeRecoloursOnReturn() {
        Intent intent = tapFirstItem();
        Detail detail = open(intent);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) detail.rl.getBackground()).getColor());

        // Toggling writes false to the light-or-dark preference, then repaints the root background
        // and the text rows in the dark colours.
        detail.rlTheme.performClick();
        assertFalse(app().pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, true));
        assertEquals(0xFF1E1E1E, ((ColorDrawable) detail.rl.getBackground()).getColor());
        View textRow = rows(detail).get(rowOfType(detail, 0, 1));
        assertEquals(0xFFDDDDDD, ((TextView) textRow.findViewById(R.id.fragment_detail_item_textView)).getCurrentTextColor());

        // back on Home, the list page takes the dark colours
        shadowOf(home).receiveResult(intent, Activity.RESULT_CANCELED, null);
        View page = ((com.calmeren.baoviet.adapter.ViewPagerHome) home.viewPager.getAdapter()).getItemAt(0).getView()
                .findViewById(R.id.fragment_listview_rl);
        assertEquals(0xFF1E1E1E, ((ColorDrawable) page.getBackground()).getColor());

        // A second toggle writes true back and returns the root to its first colour.
        detail.rlTheme.performClick();
        assertTrue(app().pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, false));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) detail.rl.getBackground()).getColor());
    }

    @Test
    public void aRelatedItemOpensDetailWithThatItem() {
        Intent intent = tapFirstItem();
        Detail detail = open(intent);
        // The application's related list starts with the opened item itself, so the related row
        // shown holds item 1.
        List<DAONew> related = app().getListLienQuan();
        assertEquals(daoNew(intent).getNews_id(), related.get(0).getNews_id());
        int row = rowOfType(detail, 6, 1);
        View view = rows(detail).get(row);
        // The row just before the first related row is the heading with that fixed text.
        assertEquals("Tin khác", text(rows(detail).get(row - 1), R.id.fragment_detail_item_textView));
        assertEquals(related.get(1).getTitle(), text(view, R.id.fragment_detail_item_lienquan_tvTitle));

        // Tapping the related row starts Detail with related item 1, whose article then opens with
        // that item's title.
        view.findViewById(R.id.fragment_detail_item_lienquan_rl).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Detail.class.getName(), next.getComponent().getClassName());
        assertEquals(related.get(1).getNews_id(), daoNew(next).getNews_id());
        Detail second = open(next);
        assertEquals("title:" + related.get(1).getTitle(), articleRows(second).get(0));
    }

    @Test
    public void aUrlInfoLeftForTheStartOpensDetail() throws Exception {
        String url = server.baseUrl() + "/api/news/info?id=101003";
        // url_info is committed before Home starts so Home finds it at start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("url_info", url).commit();
        final Home home = HomeTest.startHome();
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first Intent seen, since
        // getNextStartedActivity removes each Intent it returns.
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Detail.class.getName(), started[0].getComponent().getClassName());
        // Home clears url_info to an empty string once it is used.
        assertEquals("", app().pref.getString("url_info", null));

        JSONObject info = new JSONObject(get(url));
        DAONew item = daoNew(started[0]);
        // The item's id matches the id in the info address's query.
        assertEquals("101003", item.getNews_id());
        Detail detail = open(started[0]);
        List<String> shown = articleRows(detail);
        // The first row is the title from the info JSON, and more than five rows show the article
        // loaded.
        assertEquals("title:" + info.getString("title"), shown.get(0));
        assertTrue(shown.size() > 5);
    }
}
