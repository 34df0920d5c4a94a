/*
 * Tests the left menu's rows as reached from Home: rows that open other screens, the more-apps
 * grid and list, weather, lottery, the light/dark switch, back-to-exit, the revStatus restriction
 * and the Facebook sign-in row. The helpers app, menu and tap are shared with MenusTest; tap sends
 * a raw down and up because the rows act through touch listeners. Started activities are read from
 * Home's shadow and, where the next screen is checked, built with Robolectric from that same
 * intent. signOut runs after each test, so a Facebook session set by one test does not carry into
 * the next.
 */
package com.calmeren.baoviet.customview;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.activity.FeedBack;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.HomeTest;
import com.calmeren.baoviet.activity.Login;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.activity.OtherApp;
import com.calmeren.baoviet.activity.Weather;
import com.calmeren.baoviet.activity.WebViewActionbar;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.huyanh.base.daos.BaseConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The left menu's rows as a user reaches them from Home.
 */
public class SliderMenuLeftTest extends AppTest {

    @After
    public void signOut() {
        // The login test sets a token and profile by hand; logging out here clears them for the
        // following test.
        LoginManager.getInstance().logOut();
    }

    static MainApplication app() {
        // The application cast to MainApplication so tests can reach its fields such as pref,
        // editor, dbHelper, gson and baseConfig directly.
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    static SliderMenuLeft menu(Home home) {
        return (SliderMenuLeft) home.findViewById(R.id.activity_home_screen_menuleft);
    }

    /** A finger down and up on the view, as the rows' touch listeners expect. */
    static void tap(View v) {
        // Both events share the down time t; the up follows 50 ms later at the same point (1, 1),
        // which lies inside the view, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static String toastText() {
        // The toast shows a custom layout, so its text is read from the toast_tv view inside it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    static String title(android.app.Activity a, int actionbarId) {
        // Looks up the actionbar by the given id, then its title view, so one helper serves
        // several screens.
        return ((TextView) a.findViewById(actionbarId).findViewById(R.id.base_actionbar_title_tv)).getText().toString();
    }

    @Test
    public void feedbackRowOpensFeedBack() {
        Home home = HomeTest.startHome();
        tap(menu(home).rlFeedback);
        assertEquals(FeedBack.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherAppsScreenAndMoreAppsGridOpenTheStoreLinks() {
        Home home = HomeTest.startHome();
        // The grid in the menu: two apps a line, the second line's first cell is the third app.
        MoreAppsTable grid = menu(home).moreAppsTable;
        // Two apps a line, so two lines hold three or four apps; the second line's first cell is
        // the third app.
        assertEquals(2, grid.ll.getChildCount());
        tap(((MoreAppsTableLine) grid.ll.getChildAt(1)).rl1);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Store links are expected under the stub server's base URL.
        assertEquals(server.baseUrl() + "/web/ung-dung/tu-dien-anh-viet.html", store.getDataString());

        // The Other apps row, then the "get" button of the second app.
        tap(menu(home).rlOther);
        OtherApp other = Robolectric.buildActivity(OtherApp.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) other.findViewById(R.id.activity_otherapp_screen_lv);
        // Idling lets the list lay out its rows before they are counted and read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, lv.getAdapter().getCount());
        // getChildAt counts laid-out rows from the top, so index 1 is the second app while the
        // list is unscrolled.
        View row = lv.getChildAt(1);
        assertEquals("Lịch Âm Dương", ((TextView) row.findViewById(R.id.activity_otherapp_screen_row_tv)).getText().toString());
        row.findViewById(R.id.activity_otherapp_screen_row_tvGet).performClick();
        store = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(server.baseUrl() + "/web/ung-dung/lich-am-duong.html", store.getDataString());
    }

    @Test
    public void aRecycledOtherAppRowWithoutAnIconDropsThePreviousOne() {
        HomeTest.startHome();
        // Adds a fifth more-apps entry with a title only and no icon, which is position 4 below.
        app().baseConfig.getMore_apps().add(app().gson.fromJson("{title:'Không biểu tượng'}", BaseConfig.more_apps.class));
        com.calmeren.baoviet.adapter.OtherApp adapter = new com.calmeren.baoviet.adapter.OtherApp(app());
        // Row 0 is built fresh and loads an icon, which is waited for before the same row view is
        // reused.
        View row = adapter.getView(0, null, null);
        final ImageView iv = (ImageView) row.findViewById(R.id.activity_otherapp_screen_row_iv);
        waitClock(() -> iv.getDrawable() != null);
        // The row view from position 0 is recycled for the icon-less entry; its ImageView must
        // come out empty rather than keep the first icon.
        adapter.getView(4, row, null);
        assertNull(iv.getDrawable());
    }

    @Test
    public void weatherRowShowsTheSavedCitysForecastAndTheCityChanges() {
        // The saved city code is written before Home starts, so the weather screen opens on that
        // city.
        app().editor.putString(Constant.KEY_PREF_CITY_CODE, "HCM").commit();
        Home home = HomeTest.startHome();
        tap(menu(home).rlWeather);
        final Weather weather = Robolectric.buildActivity(Weather.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final TextView city = (TextView) weather.findViewById(R.id.activity_weather_screen_tvCity);
        final ListView days = (ListView) weather.findViewById(R.id.activity_weather_screen_lv);
        waitFor(() -> city.getText().toString().equals("TP. Hồ Chí Minh"));
        assertEquals(7, days.getAdapter().getCount());

        Spinner sp = (Spinner) weather.findViewById(R.id.activity_weather_screen_spinner);
        // The spinner is searched by item text; dn stays -1 if no item matches.
        int dn = -1;
        for (int i = 0; i < sp.getAdapter().getCount(); i++)
            if (sp.getAdapter().getItem(i).equals("Đà Nẵng")) dn = i;
        sp.setSelection(dn);
        waitClock(() -> city.getText().toString().equals("Đà Nẵng"));
        // Picking a city also saves its code, replacing the earlier one.
        assertEquals("DN", app().pref.getString(Constant.KEY_PREF_CITY_CODE, ""));
        assertEquals(7, days.getAdapter().getCount());
    }

    @Test
    public void weatherScreenTypeOpensWeatherOnceAtStart() {
        // With this screenType saved, Home starts Weather at launch and then clears the value to
        // an empty string, so it happens only once.
        app().editor.putString("screenType", "weather_screen").commit();
        Home home = HomeTest.startHome();
        Intent it = shadowOf(home).getNextStartedActivity();
        assertEquals(Weather.class.getName(), it.getComponent().getClassName());
        assertEquals("", app().pref.getString("screenType", null));
        // No city saved: the server's first city.
        Weather weather = Robolectric.buildActivity(Weather.class, it).setup().get();
        final TextView city = (TextView) weather.findViewById(R.id.activity_weather_screen_tvCity);
        waitFor(() -> city.getText().toString().equals("Hà Nội"));
    }

    @Test
    public void lotteryRowAndXosoScreenTypeOpenTheLotteryPage() {
        // The lottery screenType makes Home open the lottery page in a WebViewActionbar as soon as
        // it starts.
        app().editor.putString("screenType", "xoso_screen").commit();
        Home home = HomeTest.startHome();
        WebViewActionbar start = Robolectric.buildActivity(WebViewActionbar.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(server.baseUrl() + "/xoso", shadowOf((WebView) start.findViewById(R.id.activity_webview_actionbar_screen_wv)).getLastLoadedUrl());
        assertEquals(home.getString(R.string.act_xoso_title), title(start, R.id.activity_webview_actionbar_screen_actionbar));

        tap(menu(home).rlXoSo);
        Intent it = shadowOf(home).getNextStartedActivity();
        // The row's intent carries no url extra, yet the screen must still load the same lottery
        // address.
        assertNull(it.getStringExtra("url"));
        WebViewActionbar row = Robolectric.buildActivity(WebViewActionbar.class, it).setup().get();
        assertEquals(server.baseUrl() + "/xoso", shadowOf((WebView) row.findViewById(R.id.activity_webview_actionbar_screen_wv)).getLastLoadedUrl());
        // The row path shows this title, while the launch path above uses the act_xoso_title
        // resource.
        assertEquals("Kết Quả Xổ Số", title(row, R.id.activity_webview_actionbar_screen_actionbar));
    }

    @Test
    public void lightDarkSwitchStoresThePreferenceAndHomeRecolours() {
        Home home = HomeTest.startHome();
        SliderMenuLeft menu = menu(home);
        // The switch starts unchecked; each click flips it and stores the matching preference.
        assertFalse(menu.swLightDark.isChecked());
        menu.swLightDark.performClick();
        // The default given to getBoolean is the opposite of the expected value, so the assertion
        // holds only if a false was actually stored.
        assertFalse(app().pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, true));
        View tabs = home.findViewById(R.id.activity_home_screen_header_tabs);
        // The first click turns the tab header's background dark, the second back to white.
        assertEquals(0xFF1E1E1E, ((ColorDrawable) tabs.getBackground()).getColor());

        menu.swLightDark.performClick();
        assertTrue(app().pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, false));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) tabs.getBackground()).getColor());
    }

    @Test
    public void inviteRowOpensTheFanPage() {
        Home home = HomeTest.startHome();
        tap(menu(home).rlInvite);
        Intent it = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals(server.baseUrl() + "/web/fanpage.html", it.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesHome() throws InterruptedException {
        Home home = HomeTest.startHome();
        // The first press only shows the hint toast and leaves Home open.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Ấn Back lần nữa để thoát ứng dụng!", toastText());
        // Too late for the first press: only the hint again.
        Thread.sleep(2100);
        // Coming after the window, this press counts as a new first press; the next one, inside
        // the window, finishes Home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void revStatusOneHidesRowsAndLocksTheRightDrawer() {
        // Set on the stub server before Home starts.
        server.revStatus = 1;
        Home home = HomeTest.startHome();
        SliderMenuLeft menu = menu(home);
        // Seven rows are hidden under revStatus 1, while the four listed next stay visible.
        for (View v : new View[]{menu.rlFavorite, menu.favoriteTable, menu.moreAppsTable, menu.rlInvite,
                menu.rlOther, menu.rlWeather, menu.rlXoSo})
            assertEquals(View.GONE, v.getVisibility());
        for (View v : new View[]{menu.rlSave, menu.rlHistory, menu.rlFeedback, menu.rlSetting})
            assertEquals(View.VISIBLE, v.getVisibility());
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.activity_home_screen_drawer);
        // The right drawer is locked shut and its actionbar button's icon is hidden, so the drawer
        // cannot be reached.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.END));
        View actionbar = home.findViewById(R.id.activity_home_screen_actionbar);
        assertEquals(View.GONE, actionbar.findViewById(R.id.base_actionbar_rlRight_iv).getVisibility());
    }

    @Test
    public void loginRowLogsOutWhenSignedInAndOpensLoginWhenSignedOut() {
        // A token and profile set by hand make Home start signed in, so the setting row shows the
        // setting text.
        AccessToken.setCurrentAccessToken(new AccessToken("t", "1"));
        Profile.setCurrentProfile(new Profile("1", "An"));
        Home home = HomeTest.startHome();
        SliderMenuLeft menu = menu(home);
        assertEquals(home.getString(R.string.menuleft_setting_setting), menu.tvSetting.getText().toString());

        // While signed in, the row logs out: the token and profile become null, its text turns to
        // the login text and a success toast appears.
        menu.rlSetting.performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(Profile.getCurrentProfile());
        assertEquals(home.getString(R.string.menuleft_setting_login), menu.tvSetting.getText().toString());
        assertEquals(home.getString(R.string.menuleft_setting_logout_success), ShadowToast.getTextOfLatestToast());

        // While signed out, the row starts Login for a result with the Facebook login request
        // code.
        menu.rlSetting.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(Constant.REQUEST_CODE_LOGIN_FACEBOOK, login.requestCode);
    }

}
