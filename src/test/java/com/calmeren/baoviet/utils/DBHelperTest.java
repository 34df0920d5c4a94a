package com.calmeren.baoviet.utils;

import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.FacebookPageSearch;
import com.calmeren.baoviet.dao.FacebookPostItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
    private final DBHelper db = application.dbHelper;

    private <T> T item(String json, Class<T> type) {
        return application.gson.fromJson(json, type);
    }

    private DAONew news(String id) {
        return item("{\"news_id\":\"" + id + "\",\"title\":\"T" + id + "\"}", DAONew.class);
    }

    private FacebookPostItem post(String id) {
        return item("{\"id\":\"" + id + "\",\"message\":\"M" + id + "\"}", FacebookPostItem.class);
    }

    @Test
    public void savedArticlesReportAlreadySavedAndDelete() {
        assertEquals(1, db.addSaveTin(application.gson.toJson(news("1")), "1"));
        assertEquals(1, db.addSaveTin(application.gson.toJson(news("2")), "2"));
        assertEquals(0, db.addSaveTin(application.gson.toJson(news("1")), "1"));
        assertEquals("2", db.getListSaveTin().get(0).getNews_id());
        assertEquals(2, db.getListSaveTin().size());
        db.deleteSaveTin(news("2"));
        assertEquals("T1", db.getListSaveTin().get(0).getTitle());
        assertEquals(1, db.getListSaveTin().size());
    }

    @Test
    public void savedVideosReportAlreadySavedAndDelete() {
        DAOVideo video = item("{\"vod_id\":\"v1\",\"path\":\"/sdcard/BaoViet/Video/v1.mp4\"}", DAOVideo.class);
        assertEquals(1, db.addSaveVideo(application.gson.toJson(video), "v1"));
        assertEquals(0, db.addSaveVideo(application.gson.toJson(video), "v1"));
        assertEquals("/sdcard/BaoViet/Video/v1.mp4", db.getListSaveVideo().get(0).getPath());
        assertEquals(1, db.deleteSaveVideo(video));
        assertEquals(0, db.deleteSaveVideo(video));
        assertTrue(db.getListSaveVideo().isEmpty());
    }

    @Test
    public void savedFacebookPostsReportAlreadySavedAndDelete() {
        assertEquals(1, db.addSaveFacebook(post("p1")));
        assertEquals(0, db.addSaveFacebook(post("p1")));
        assertEquals("Mp1", db.getListSaveFacebook().get(0).getMessage());
        db.deleteSaveFacebook("p1");
        assertTrue(db.getListSaveFacebook().isEmpty());
    }

    @Test
    public void historyKeepsNewsAndPostsNewestFirstOnce() throws Exception {
        db.addHistory(application.gson.toJson(news("1")), "1");
        Thread.sleep(5);
        db.addHistory(post("p1"));
        Thread.sleep(5);
        db.addHistory(application.gson.toJson(news("1")), "1");
        assertEquals(2, db.getListHistoryNew().size());
        assertTrue(db.getListHistoryNew().get(0) instanceof DAONew);
        assertTrue(db.getListHistoryNew().get(1) instanceof FacebookPostItem);
        assertEquals(1, db.getListHistory().size());
        db.deleteHistory(db.getListHistoryNew().get(1));
        db.deleteHistory(news("1"));
        assertTrue(db.getListHistoryNew().isEmpty());
    }

    @Test
    public void favouritesAreTheTickedPapersMostReadFirst() {
        db.changeStatusFavorite("a", 1);
        db.changeStatusFavorite("b", 1);
        db.addFavorite("b");
        db.addFavorite("c");
        assertEquals(Arrays.asList("b", "a"), db.getListFavorite());
        assertEquals(Arrays.asList("b", "a"), db.getListFavorite(true));
        db.changeStatusFavorite("b", 0);
        assertEquals(Arrays.asList("a"), db.getListFavorite());
    }

    @Test
    public void addedPagesAreKeptAsAGroup() {
        FacebookPageSearch page = item("{\"id\":\"42\",\"name\":\"Trang A\",\"picture\":{\"data\":{\"url\":\"http://x/a.png\"}}}", FacebookPageSearch.class);
        assertFalse(db.checkPageInDb("42"));
        assertTrue(db.getPageAdd().getChild().isEmpty());
        db.addPage(page);
        assertTrue(db.checkPageInDb("42"));
        assertEquals("Trang A", db.getPageSearch().get(0).getName());
        assertEquals("42", db.getPageAdd().getChild().get(0).getId());
        db.deletePage("42");
        assertFalse(db.checkPageInDb("42"));
    }
}
