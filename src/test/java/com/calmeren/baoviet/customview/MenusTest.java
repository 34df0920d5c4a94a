/*
 * Tests the right drawer's paper list and the favourite-paper flow that runs from Home through
 * SelectCategory and back to the left menu's grid. The helpers walk the visible view tree for name
 * views carrying one of the four row-item ids, so papers and cell read what a list shows however
 * its rows are built. slide drives the drawer animation by moving the main looper's clock and
 * calling computeScroll, because nothing is drawn. openFavourites follows the left menu's
 * favourite row into a SelectCategory built from the intent Home started. The tests then check
 * stored favourites through the application's dbHelper, using app, menu and tap from
 * SliderMenuLeftTest.
 */
package com.calmeren.baoviet.customview;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeren.baoviet.AppTest;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.HomeTest;
import com.calmeren.baoviet.activity.SelectCategory;
import com.calmeren.docbao.tinnong24h.new2017.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.calmeren.baoviet.customview.SliderMenuLeftTest.app;
import static com.calmeren.baoviet.customview.SliderMenuLeftTest.menu;
import static com.calmeren.baoviet.customview.SliderMenuLeftTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The right drawer's papers and the favourite papers (SelectCategory in favourite mode, the left
 * menu's grid), reached from Home.
 */
public class MenusTest extends AppTest {

    /**
     * The ids a row item may give its name views; collect keeps any visible view whose id is one
     * of them, so a row holding several papers yields each visible name.
     */
    private static final int[] NAME_IDS = {R.id.activity_select_category_screen_row_item_tv1,
            R.id.activity_select_category_screen_row_item_tv2, R.id.activity_select_category_screen_row_item_tv3,
            R.id.activity_select_category_screen_row_item_tv4};

    /**
     * Lets the right drawer slide until it is open (or closed): the clock moves and the scroll
     * step that drawing would run is run, as no frames are drawn here.
     */
    static void slide(DrawerLayout drawer, boolean open) {
        // At most 50 steps of 50 ms each, 2.5 s of clock time in all; the loop ends early once
        // isDrawerOpen matches the wanted state, and the assertion below fails the test if it
        // never does.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(Gravity.END) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll normally runs while drawing; calling it here lets the drawer's
            // scroller apply the position reached at the new clock time.
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(Gravity.END));
    }

    /** The paper names a paper list shows, in order. */
    static List<String> papers(View root) {
        // Names are gathered depth-first, children in index order, which is the order the list
        // shows them top to bottom.
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        List<String> names = new ArrayList<>();
        for (TextView tv : found)
            names.add(tv.getText().toString());
        return names;
    }

    private static void collect(View v, List<TextView> out) {
        // A hidden or gone view is skipped along with its whole subtree, so rows removed by a
        // filter and unused name slots are never counted.
        if (v.getVisibility() != View.VISIBLE)
            return;
        for (int id : NAME_IDS)
            if (v.getId() == id)
                out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The cell (logo, name, tick box) of the paper with this name. */
    static ViewGroup cell(View root, String name) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        // The first name that matches exactly wins; its direct parent is returned as the cell, so
        // the logo and tick box must be siblings of the name view for in() to find them.
        for (TextView tv : found)
            if (tv.getText().toString().equals(name))
                return (ViewGroup) tv.getParent();
        // The message lists the names that were found, showing what the list held instead.
        throw new AssertionError("no paper " + name + " in " + papers(root));
    }

    /**
     * Only the cell's direct children are checked, in index order, and the first instance of the
     * type is returned; grandchildren are not searched.
     */
    static <T extends View> T in(ViewGroup cell, Class<T> type) {
        for (int i = 0; i < cell.getChildCount(); i++)
            if (type.isInstance(cell.getChildAt(i)))
                return type.cast(cell.getChildAt(i));
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String title(Home home) {
        return home.actionbar.tvTitle.getText().toString();
    }

    @Test
    public void rightDrawerListsThePapersWithIconsFiltersAndATapShowsThatPaper() {
        final Home home = HomeTest.startHome();
        // Tapping the actionbar's right area starts opening the drawer; slide then runs the
        // opening to its end.
        home.actionbar.rlRight.performClick();
        final DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.activity_home_screen_drawer);
        slide(drawer, true);
        final SliderMenuRight right = (SliderMenuRight) home.findViewById(R.id.activity_home_screen_menuright);
        // The list fills after a load, so the count is waited for before the order is compared.
        waitFor(() -> papers(right.exlv).size() == 3);
        assertEquals(Arrays.asList("Báo Bình Minh", "Tin Sông Hồng", "Nhật báo Phương Nam"), papers(right.exlv));
        // Logos from the assets, and one the server serves.
        assertNotNull(in(cell(right.exlv, "Báo Bình Minh"), ImageView.class).getDrawable());
        // One logo comes from the server and arrives later, so it is waited for, unlike the asset
        // logo checked directly above.
        waitClock(() -> in(cell(right.exlv, "Nhật báo Phương Nam"), ImageView.class).getDrawable() != null);

        // The search field: typed with accents and capitals, matched without them.
        right.rlSearch.performClick();
        assertEquals(View.VISIBLE, right.etSearch.getVisibility());
        // Typed with the accent; only the one paper whose name contains this word may stay in the
        // list.
        right.etSearch.setText("Sông");
        waitFor(() -> papers(right.exlv).equals(Collections.singletonList("Tin Sông Hồng")));

        // Tapping the cell picks that paper: Home's tabs become that paper's four categories and
        // its name becomes the title.
        cell(right.exlv, "Tin Sông Hồng").performClick();
        assertEquals(Arrays.asList("Nóng", "Xã hội", "Công nghệ", "Sức khỏe"), HomeTest.tabs(home));
        assertEquals("Tin Sông Hồng", title(home));
        // The field closes and the whole list is back for next time.
        assertEquals(View.GONE, right.etSearch.getVisibility());
        // After the pick the filter is cleared, so all three papers return before the drawer is
        // slid shut.
        waitFor(() -> papers(right.exlv).size() == 3);
        slide(drawer, false);
    }

    /** Taps the left menu's favourite row and opens the SelectCategory screen it starts. */
    static SelectCategory openFavourites(Home home) {
        // tap sends a down and an up event, which is what the row's touch listener reacts to.
        tap(menu(home).rlFavorite);
        // Home starts SelectCategory for a result, and the intent must carry isFavorite set to
        // true to put the screen into favourite mode.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertTrue(started.intent.getBooleanExtra("isFavorite", false));
        // The screen is built from the very intent Home started, so it sees the same extras.
        final SelectCategory select = Robolectric.buildActivity(SelectCategory.class, started.intent).setup().get();
        // The list is built half a second after the screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> papers(list(select)).size() == 3);
        return select;
    }

    static View list(SelectCategory select) {
        return select.findViewById(R.id.activity_select_category_screen_exlv);
    }

    static BaseActionbar bar(SelectCategory select) {
        return (BaseActionbar) select.findViewById(R.id.activity_select_category_screen_actionbar);
    }

    @Test
    public void selectCategoryOpenedBeforeAnyDataShowsAnEmptyList() {
        // Built with no intent and no Home started first, so no paper data exists; after the
        // half-second delay the screen must stay open and show no rows.
        SelectCategory select = Robolectric.buildActivity(SelectCategory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(select.isFinishing());
        assertEquals(0, papers(list(select)).size());
    }

    @Test
    public void favouritesTickedInSelectCategoryShowInTheMenuGridAndATapShowsThatPaper() {
        Home home = HomeTest.startHome();
        FavoriteTable grid = menu(home).favoriteTable;
        // The grid starts empty because nothing is favourited yet.
        assertEquals(0, grid.ll.getChildCount());

        SelectCategory select = openFavourites(home);
        assertEquals("Lựa chọn đầu báo yêu thích", bar(select).tvTitle.getText().toString());
        CheckBox phuongNam = in(cell(list(select), "Nhật báo Phương Nam"), CheckBox.class);
        CheckBox songHong = in(cell(list(select), "Tin Sông Hồng"), CheckBox.class);
        assertFalse(phuongNam.isChecked());
        // Each tick is stored at once; the stored list must then hold both keys in this order.
        phuongNam.performClick();
        songHong.performClick();
        assertEquals(Arrays.asList("phuongnam", "songhong"), app().dbHelper.getListFavorite());

        select.onBackPressed();
        // Back ends the screen with result code 2; Robolectric does not pass results between
        // activities itself, so the result is handed to Home by hand.
        assertEquals(2, shadowOf(select).getResultCode());
        shadowOf(home).receiveResult(select.getIntent(), 2, null);

        // Two favourites fill a single grid line: the first name in tv1, the second in tv2, and
        // the unused third slot rl3_rl is gone.
        assertEquals(1, grid.ll.getChildCount());
        FavoriteTableLine line = (FavoriteTableLine) grid.ll.getChildAt(0);
        assertEquals("Nhật báo Phương Nam", line.tv1.getText().toString());
        assertEquals("Tin Sông Hồng", line.tv2.getText().toString());
        assertEquals(View.GONE, line.rl3_rl.getVisibility());

        // The line's second slot holds the second favourite, so tapping it picks that paper in
        // Home.
        tap(line.rl2);
        assertEquals(Arrays.asList("Nóng", "Xã hội", "Công nghệ", "Sức khỏe"), HomeTest.tabs(home));
        assertEquals("Tin Sông Hồng", title(home));
    }

    @Test
    public void favouriteSearchKeepsTheTickBoxesAndTheirStoredState() {
        // binhminh is stored with status 1 before Home starts, so its tick box begins checked.
        app().dbHelper.changeStatusFavorite("binhminh", 1);
        final SelectCategory select = openFavourites(HomeTest.startHome());
        BaseActionbar bar = bar(select);
        // The actionbar's right area opens the search field in this screen.
        bar.rlRight.performClick();
        assertEquals(View.VISIBLE, bar.et.getVisibility());

        // Typed without accents, yet it must match the accented name.
        bar.et.setText("Phuong");
        waitFor(() -> papers(list(select)).equals(Collections.singletonList("Nhật báo Phương Nam")));
        CheckBox phuongNam = in(cell(list(select), "Nhật báo Phương Nam"), CheckBox.class);
        assertEquals(View.VISIBLE, phuongNam.getVisibility());
        assertFalse(phuongNam.isChecked());
        // Ticked while the list is filtered; the later filter and the stored list show that the
        // tick persists.
        phuongNam.performClick();

        bar.et.setText("bình");
        waitFor(() -> papers(list(select)).equals(Collections.singletonList("Báo Bình Minh")));
        CheckBox binhMinh = in(cell(list(select), "Báo Bình Minh"), CheckBox.class);
        assertTrue(binhMinh.isChecked());
        // Unticking removes the earlier favourite; the tap on the cell itself that follows must
        // neither tick nor finish the screen.
        binhMinh.performClick();
        // A tap on the cell itself picks nothing in favourite mode.
        cell(list(select), "Báo Bình Minh").performClick();
        assertFalse(select.isFinishing());

        // Final state: the one paper ticked during the search, and nothing else.
        assertEquals(Collections.singletonList("phuongnam"), app().dbHelper.getListFavorite());
    }
}
