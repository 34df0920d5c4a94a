/*
 * Robolectric tests for the app's Facebook mode. They cover signing in through the Login screen,
 * the right drawer of page groups and its search, and the cards of a page's posts with cursor
 * paging. They also cover the post detail screen with its comments, saving, album images and
 * links. The static helpers drive the UI the way a user would, with clicks, synthetic touch events
 * and swipes, and read back texts, drawer groups and the requests recorded by the test server.
 * follow stores the intent it checks in started, so a later receiveResult must come after the
 * follow that opened that screen.
 */
package com.calmeren.baoviet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.adapter.SelectCategoryMenuRightFacebook;
import com.calmeren.baoviet.custom.OnTouchLayoutListener2Facebook;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.baoviet.dao.FacebookCommentItem;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookTest extends AppTest {

    @Before
    @After
    public void signOut() {
        LoginManager.getInstance().logOut();
    }


    static String text(View root, int id) {
        // The cast means id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up inner only inside the view with id, for rows and cards whose inner ids repeat
     * across the layout.
     */
    static String text(View root, int id, int inner) {
        return text(root.findViewById(id), inner);
    }

    static String text(Activity a, int id) {
        // Searches the whole window from the decor view, so texts in the action bar are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The intent of the last screen followed: hand it back to receiveResult. */
    static Intent started;

    /** Builds the screen that the activity started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next started screen. Keeping it in started lets a test hand the same intent back to
        // receiveResult.
        started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        // Compares class names, so a wrong screen fails here instead of later when it is built.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Building with the real intent passes its extras to the screen, and setup runs it through
        // resume.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** The action bar's second right button: the right drawer in Facebook mode. */
    static ExpandableListView openPages(Home home) {
        home.findViewById(R.id.base_actionbar_rlRight_second).performClick();
        final ExpandableListView exlv = home.sliderMenuRight.findViewById(R.id.exlv);
        // The drawer fills its list asynchronously, so this waits for the Facebook adapter, its
        // groups and laid-out rows. tapPage needs those rows because it reads them through
        // getChildAt.
        waitClock(() -> exlv.getExpandableListAdapter() instanceof SelectCategoryMenuRightFacebook
                && exlv.getExpandableListAdapter().getGroupCount() > 0 && exlv.getChildCount() > 0);
        return exlv;
    }

    static List<String> groups(ExpandableListView exlv) {
        SelectCategoryMenuRightFacebook a = (SelectCategoryMenuRightFacebook) exlv.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        // Each group becomes "category: page page ...", for example "Thể thao: CLB Sao Vàng Đà
        // Nẵng". Reading the adapter's list means a search filter shows in the result.
        for (FacebookPageItem item : a.getFacebookPageItems()) {
            StringBuilder b = new StringBuilder(item.getCat_name()).append(":");
            for (FacebookPageItem.Child c : item.getChild())
                b.append(" ").append(c.getName());
            out.add(b.toString());
        }
        return out;
    }

    /** Taps page i of drawer group g (rows of three). */
    static void tapPage(ExpandableListView exlv, int g, int i) {
        // Pages sit three to a child row, so page i is in row i / 3 at slot i % 3. For example, i
        // = 4 gives row 1 and the second slot, rl2.
        int flat = exlv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, i / 3));
        // getChildAt counts only rows on screen, so the flat position is shifted by the first
        // visible one. A row off screen gives null.
        View row = exlv.getChildAt(flat - exlv.getFirstVisiblePosition());
        int[] ids = {R.id.activity_select_category_screen_row_item_rl1, R.id.activity_select_category_screen_row_item_rl2, R.id.activity_select_category_screen_row_item_rl3};
        row.findViewById(ids[i % 3]).performClick();
    }

    /** Home, the user signed in on the Login screen first. */
    static Home signedInHome() {
        // The Login screen's button signs the user in before Home is started.
        Robolectric.buildActivity(Login.class).setup().get().findViewById(R.id.login_button).performClick();
        return HomeTest.startHome();
    }

    /** Signed in, the first page of the drawer's first group tapped: its cards, the first post shown. */
    FacebookPostItem firstPost;

    /**
     * Sets firstPost as a side effect, and tests compare against it afterwards.
     */
    View firstPageCards(Home home) throws Exception {
        tapPage(openPages(home), 0, 0);
        // Tab 0's root is the card stack that the swipe and tap helpers drive.
        View cards = postsPage(home, 0).findViewById(R.id.root);
        firstPost = post("1573920001", 0);
        // Waits for the card in view2 to show the same message the server returns for the first
        // post.
        waitClock(() -> text(cards, R.id.view2, R.id.tvContent).equals(firstPost.getMessage()));
        return cards;
    }

    /** Lets a request that may still be on its way reach the server and come back. */
    static void settle() {
        // Waits on real time rather than a condition, for 300 ms.
        long until = System.currentTimeMillis() + 300;
        waitClock(() -> System.currentTimeMillis() > until);
    }

    /** The posts page of tab i of the Facebook pager. */
    static View postsPage(Home home, int i) {
        com.calmeren.baoviet.adapter.ViewPagerHomeFacebook a = (com.calmeren.baoviet.adapter.ViewPagerHomeFacebook) home.viewPager.getAdapter();
        // getView stays null until the pager has created that tab's fragment.
        return a.getItemAt(i).getView();
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, so the card listener sees a tap and not
        // a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A swipe up on the cards: the next card. */
    static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        // The finger moves from 80% to 20% of the height in ten steps 10 ms apart. With a height
        // of 1000, it goes down at 800, moves through 740, 680 and so on to 200, and lifts at 200
        // at 120 ms.
        float x = v.getWidth() / 2f, top = v.getHeight() * 0.2f, bottom = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, bottom - (bottom - top) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, top, 0));
        // Idles the main looper for 600 ms so the card change can settle before the next gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The after= cursors of the requests for a page's posts. */
    List<String> afterRequests(String pageId) {
        List<String> out = new ArrayList<>();
        // Keeps only this page's posts requests that carry an after parameter, in the order the
        // server recorded them.
        for (String r : server.requests())
            if (r.contains("/" + pageId + "/posts?") && r.matches(".*[?&]after=.*"))
                out.add(r.replaceAll(".*[?&]after=([^&]*).*", "$1"));
        return out;
    }

    /** Posts of a page as the Graph gives them to the app (first page). */
    FacebookPostItem post(String pageId, int k) throws Exception {
        // Asks the test server directly with the same posts query, so the expected post is the one
        // the app is served.
        String url = server.baseUrl() + "/" + pageId + "/posts?date_format=U&limit=20&fields=attachments,message,link,name,full_picture,source,created_time,from";
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner read the whole body as one token. getString(k) yields
            // the k-th post object's JSON for Gson, and a k past the end throws.
            JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
            return new Gson().fromJson(data.getString(k), FacebookPostItem.class);
        }
    }

    /** The post screen as a post tap from Home opens it (Home has loaded the config). */
    static FacebookPostDetailNew openPost(FacebookPostItem post) {
        HomeTest.startHome();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FacebookPostDetailNew.class);
        // The screen reads the post from the "dao" extra, as the post-tap path in these tests
        // shows.
        intent.putExtra("dao", post);
        return Robolectric.buildActivity(FacebookPostDetailNew.class, intent).setup().get();
    }

    static String toast() {
        // Reads the text inside the custom toast layout. This throws if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void logInFromLoginClosesItAndTheLeftMenuShowsLogOut() {
        Home home = HomeTest.startHome();
        View rlSetting = home.findViewById(R.id.slider_menu_left_setting_rlSetting);
        TextView tvSetting = home.findViewById(R.id.slider_menu_left_setting_tvSetting);
        assertEquals(home.getString(R.string.menuleft_setting_login), tvSetting.getText().toString());

        // The first visit is closed with Skip, which finishes Login without creating an access
        // token.
        rlSetting.performClick();
        Login skipped = follow(home, Login.class);
        skipped.findViewById(R.id.tvSkip).performClick();
        assertTrue(skipped.isFinishing());
        assertNull(AccessToken.getCurrentAccessToken());

        rlSetting.performClick();
        Login login = follow(home, Login.class);
        assertEquals(home.getString(R.string.app_name), text(login, R.id.tvAppName));
        login.findViewById(R.id.login_button).performClick();
        assertTrue(login.isFinishing());
        // Even a cancelled result sent back to Home makes it refresh the left menu, which then
        // shows the setting label.
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitClock(() -> tvSetting.getText().toString().equals(home.getString(R.string.menuleft_setting_setting)));

        // While signed in, the same row signs out instead of opening Login.
        rlSetting.performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(home.getString(R.string.menuleft_setting_login), tvSetting.getText().toString());
    }

    @Test
    public void pageGroupsShowInTheRightDrawerWithSearch() {
        Home home = HomeTest.startHome();
        ExpandableListView exlv = openPages(home);
        assertEquals(home.getString(R.string.menuright_setting_title_page), text(home.sliderMenuRight, R.id.slider_menu_right_setting_tvTitle));
        assertEquals("[Tin tức: Báo Bình Minh Tin Sông Hồng Nhật báo Phương Nam, Giải trí: Gió Nam Band Phim Mùa Hoa Gạo, Thể thao: CLB Sao Vàng Đà Nẵng]",
                groups(exlv).toString());
        ((EditText) home.sliderMenuRight.findViewById(R.id.etSearch)).setText("Sông");
        assertEquals("[Tin tức: Tin Sông Hồng]", groups(exlv).toString());
    }

    @Test
    public void signedOutAPageTapOpensLogin() {
        Home home = HomeTest.startHome();
        // Signed out, tapping the second page of the first group must start Login instead of
        // loading posts.
        tapPage(openPages(home), 0, 1);
        follow(home, Login.class);
    }

    @Test
    public void signedInAPageTapShowsThePageTabsAndTheFirstPagesPosts() throws Exception {
        Home home = signedInHome();
        firstPageCards(home);
        // The tabs list the pages of the tapped group, and the title switches to Facebook.
        assertEquals("[Báo Bình Minh, Tin Sông Hồng, Nhật báo Phương Nam]", HomeTest.tabs(home).toString());
        assertEquals("Facebook", text(home, R.id.base_actionbar_title_tv));
    }

    @Test
    public void theCardsShowAListOfOnePost() throws Exception {
        Home home = signedInHome();
        View cards = firstPageCards(home);
        FacebookPostItem only = post("1573920001", 1);
        // A proxy whose every method returns null serves as a touch listener that does nothing.
        OnTouchLayoutListener2Facebook.TouchUpDownListener none = (OnTouchLayoutListener2Facebook.TouchUpDownListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnTouchLayoutListener2Facebook.TouchUpDownListener.class}, (o, m, a) -> null);
        // A second listener on the same card stack with a one-item list checks that a single post
        // still fills the top card.
        new OnTouchLayoutListener2Facebook(home, (OrderLayout) cards, none, new ArrayList<>(Arrays.asList(only))).notifyData(false);
        assertEquals(only.getMessage(), text(cards, R.id.view2, R.id.tvContent));
    }

    @Test
    public void addAPageBySearchPutsItInTheDrawerAndRemovingTakesItOut() {
        Home home = signedInHome();
        openPages(home);
        home.sliderMenuRight.findViewById(R.id.rlAddPage).performClick();
        FacebookAddPage add = follow(home, FacebookAddPage.class);
        ((EditText) add.findViewById(R.id.etSearch)).setText("gio nam");
        add.findViewById(R.id.ivSearch).performClick();
        RecyclerView rc = add.findViewById(R.id.rcView);
        // Waits until the search returns one result and its row is bound before touching it.
        waitClock(() -> rc.getAdapter().getItemCount() == 1 && rc.findViewHolderForAdapterPosition(0) != null);
        View row = rc.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gió Nam Band", text(row, R.id.tvName));
        // Tapping a result adds the page, and its button label turns into delete.
        row.performClick();
        assertEquals(add.getString(R.string.facebook_page_delete), text(row, R.id.tvAdd));
        add.onBackPressed();
        // Handing back the result refreshes the drawer, whose first group is then the added pages.
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        ExpandableListView exlv = home.sliderMenuRight.findViewById(R.id.exlv);
        assertEquals("Trang đã thêm: Gió Nam Band", groups(exlv).get(0));

        // Back on the add screen with no query: the pages added, a tap removes.
        home.sliderMenuRight.findViewById(R.id.rlAddPage).performClick();
        FacebookAddPage again = follow(home, FacebookAddPage.class);
        RecyclerView rc2 = again.findViewById(R.id.rcView);
        waitClock(() -> rc2.findViewHolderForAdapterPosition(0) != null);
        rc2.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on the added page removes it from the database, and the drawer's first group goes
        // back to the default categories.
        assertFalse(((MainApplication) home.getApplication()).dbHelper.checkPageInDb("1573920004"));
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("Tin tức", groups(exlv).get(0).split(":")[0]);
    }

    @Test
    public void aPagesPostsLoadMoreByCursorAndAppend() throws Exception {
        Home home = signedInHome();
        View cards = firstPageCards(home);
        // 25 posts a page; seven cards from the end the next page is asked for with the cursor.
        int swipes = 0;
        // Capped at 25 swipes so the loop ends even if no after request is ever made.
        while (afterRequests("1573920001").isEmpty() && swipes < 25) {
            swipeUp(cards);
            settle();
            swipes++;
        }
        // The first after request must come on exactly the 18th swipe.
        assertEquals(18, swipes);
        assertEquals("[aWR4OjI1]", afterRequests("1573920001").toString()); // idx:25, from the first page's paging
        for (int i = 0; i < 7; i++)
            swipeUp(cards);
        // After 25 swipes from the first post, the card shown is the 26th, so its id
        // 1573920001_1026 shows the second page was appended after the first.
        tap(cards);
        follow(home, FacebookPostDetailNew.class);
        assertEquals("1573920001_1026", ((FacebookPostItem) started.getSerializableExtra("dao")).getId());
    }

    @Test
    public void aFailedLoadMoreStopsTheSpinner() throws Exception {
        Home home = signedInHome();
        View cards = firstPageCards(home);
        // Marks the posts path as failing on the test server, so the next page request errors.
        server.down.add("/1573920001/posts");
        for (int i = 0; i < 24; i++) // to the last of the 25 posts: the spinner shows for the next page
            swipeUp(cards);
        settle();
        // The failed request must leave the pull-to-refresh spinner stopped.
        assertFalse(((SwipeRefreshLayout) postsPage(home, 0).findViewById(R.id.fragment_listview_swiperefresh)).isRefreshing());
    }

    @Test
    public void aLostConnectionShowsTheErrorViewsAndStopsTheSpinner() {
        Home home = signedInHome();
        GraphRequest.graphUrl = "http://127.0.0.1:1"; // nothing listens there: the connection fails
        tapPage(openPages(home), 0, 0);
        View page = postsPage(home, 0);
        // The first load fails, so the try-again view appears.
        waitClock(() -> page.findViewById(R.id.tvTryAgain).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.tvTryAgain).performClick();
        SwipeRefreshLayout refresh = page.findViewById(R.id.fragment_listview_swiperefresh);
        // Try again starts the spinner at once, and it stops once the retry fails too, with the
        // error text left showing.
        assertTrue(refresh.isRefreshing());
        waitClock(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_listview_tvError).getVisibility());
    }

    @Test
    public void aPostOpensWithItsCommentsTheLastPageEndsLoadingAndRepliesLoad() throws Exception {
        Home home = signedInHome();
        View cards = firstPageCards(home);
        tap(cards);
        FacebookPostDetailNew detail = follow(home, FacebookPostDetailNew.class);
        assertEquals(firstPost.getMessage(), text(detail, R.id.tvDes));
        // Opening a post records it in history, and the newest entry comes first.
        assertEquals("1573920001_1001", ((FacebookPostItem) ((MainApplication) detail.getApplication()).dbHelper.getListHistoryNew().get(0)).getId());

        // 7 comments, 5 a page: scrolling to the end loads the second page, the last.
        ExpandableListView exlv = detail.findViewById(R.id.exlv);
        waitClock(() -> exlv.getExpandableListAdapter().getGroupCount() == 5);
        exlv.setSelection(exlv.getCount() - 1);
        waitClock(() -> exlv.getExpandableListAdapter().getGroupCount() == 7);
        exlv.setSelection(exlv.getCount() - 1);
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.pb).getVisibility());
        // Reaching the end again after the last page makes no third comments request.
        assertEquals(2, requests("/1573920001_1001/comments").size());
        assertEquals(7, exlv.getExpandableListAdapter().getGroupCount());

        // Comment 2 has 4 replies: 3 come with it, a tap on "more" loads the last one.
        exlv.performItemClick(null, exlv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        // Three replies plus the "more" row make four children, so child 3 is the more row.
        assertEquals(4, exlv.getExpandableListAdapter().getChildrenCount(1));
        int more = exlv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 3));
        exlv.setSelection(more);
        waitClock(() -> exlv.getChildAt(more - exlv.getFirstVisiblePosition()).findViewById(R.id.adapter_facebook_comment_more_tv) != null);
        exlv.getChildAt(more - exlv.getFirstVisiblePosition()).findViewById(R.id.adapter_facebook_comment_more_tv).performClick();
        // After the last reply loads, the more row is gone and the four replies fill the four
        // children.
        waitClock(() -> ((FacebookCommentItem) exlv.getExpandableListAdapter().getGroup(1)).getComments().getData().size() == 4);
        assertEquals(4, exlv.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void reloadWithARepliesListOpenShowsTheFirstCommentsPageAgain() throws Exception {
        FacebookPostDetailNew detail = openPost(post("1573920001", 0));
        ExpandableListView exlv = detail.findViewById(R.id.exlv);
        waitClock(() -> exlv.getExpandableListAdapter().getGroupCount() == 5);
        String first = ((FacebookCommentItem) exlv.getExpandableListAdapter().getGroup(0)).getId();
        // A replies list is left open on group 1 before the reload.
        exlv.performItemClick(null, exlv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        detail.findViewById(R.id.detail_single_footer_rlReload).performClick();
        waitClock(() -> requests("/1573920001_1001/comments").size() == 2 && exlv.getExpandableListAdapter().getGroupCount() == 5);
        // The reload asks again without a cursor, so the first comments page replaces the list.
        assertFalse(requests("/1573920001_1001/comments").get(1).contains("after="));
        assertEquals(first, ((FacebookCommentItem) exlv.getExpandableListAdapter().getGroup(0)).getId());
    }

    @Test
    public void reloadAfterTheLastCommentsPageLoadsTheFirstPageAgain() throws Exception {
        FacebookPostDetailNew detail = openPost(post("1573920001", 0));
        ExpandableListView exlv = detail.findViewById(R.id.exlv);
        waitClock(() -> exlv.getExpandableListAdapter().getGroupCount() == 5);
        exlv.setSelection(exlv.getCount() - 1);
        waitClock(() -> exlv.getExpandableListAdapter().getGroupCount() == 7);
        settle();
        detail.findViewById(R.id.detail_single_footer_rlReload).performClick();
        // Three requests are expected: the first page, the second page and the reload's first
        // page. The group count drops back to five.
        waitClock(() -> requests("/1573920001_1001/comments").size() == 3 && exlv.getExpandableListAdapter().getGroupCount() == 5);
    }

    @Test
    public void savingAPostTwiceSaysItIsAlreadySaved() throws Exception {
        FacebookPostDetailNew detail = openPost(post("1573920002", 0));
        detail.findViewById(R.id.detail_single_footer_rlDownload).performClick();
        // The first save shows the done toast, and the second shows the already-saved toast.
        assertEquals(detail.getString(R.string.savescreen_savetin_done), toast());
        detail.findViewById(R.id.detail_single_footer_rlDownload).performClick();
        assertEquals(detail.getString(R.string.savescreen_savetin_ready), toast());
        // The post is still listed among the saved Facebook posts after both saves.
        assertEquals("1573920002_1001", ((MainApplication) detail.getApplication()).dbHelper.getListSaveFacebook().get(0).getId());
    }

    @Test
    public void anAlbumImageTapOpensImageFacebookAtThatImage() throws Exception {
        // The fourth post of the first page carries a four-image album in its subattachments.
        FacebookPostItem album = post("1573920001", 3);
        FacebookPostDetailNew detail = openPost(album);
        waitClock(() -> detail.findViewById(R.id.ivThumbnail2) != null);
        detail.findViewById(R.id.ivThumbnail2).performClick();
        ImageFacebook image = follow(detail, ImageFacebook.class);
        assertEquals("2/4", text(image, R.id.activity_image_screen_tv));
        // The content extra is a JSON array of image sources, and index 1 must match the second
        // subattachment's image.
        assertEquals(album.getAttachments().getData().get(0).getSubattachments().getData().get(1).getMedia().getImage().getSrc(),
                new Gson().fromJson(started.getStringExtra("content"), String[].class)[1]);
    }

    @Test
    public void aLinkOpensWebViewNormal() throws Exception {
        // The second post links out, and tapping its card must load that link in the web view.
        FacebookPostItem share = post("1573920001", 1);
        FacebookPostDetailNew detail = openPost(share);
        waitClock(() -> detail.findViewById(R.id.cardView) != null);
        detail.findViewById(R.id.cardView).performClick();
        WebViewNormal web = follow(detail, WebViewNormal.class);
        assertEquals(share.getLink(), shadowOf((WebView) web.findViewById(R.id.activity_webview_normal_screen_wv)).getLastLoadedUrl());
    }
}
