package com.calmeren.baoviet.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.FacebookPageSearch;
import com.calmeren.baoviet.dao.FacebookPostItem;

import java.util.ArrayList;

/**
 * The app's database: favourite papers, history (news and Facebook posts), saved articles, saved
 * videos, saved Facebook posts and the Facebook pages the user added. Items are kept as their
 * JSON text under their id; lists come newest first.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "baoviet.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_FAVORITE = "favorite";
    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_SAVE_TIN = "save_tin";
    private static final String TABLE_SAVE_VIDEO = "save_video";
    private static final String TABLE_SAVE_FACEBOOK = "save_facebook";
    private static final String TABLE_PAGE = "page";
    private static final int TYPE_NEW = 0, TYPE_FACEBOOK = 1;

    private Gson gson = new Gson();

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (code TEXT PRIMARY KEY, count INTEGER NOT NULL DEFAULT 0, status INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id TEXT PRIMARY KEY, type INTEGER NOT NULL, json TEXT NOT NULL, time INTEGER NOT NULL)");
        for (String table : new String[]{TABLE_SAVE_TIN, TABLE_SAVE_VIDEO, TABLE_SAVE_FACEBOOK, TABLE_PAGE})
            db.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, json TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // --- favourite papers -------------------------------

    /**
     * Counts one more article read from the paper.
     */
    public void addFavorite(String code) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO " + TABLE_FAVORITE + " (code, count, status) VALUES (?, 0, 0)", new Object[]{code});
        db.execSQL("UPDATE " + TABLE_FAVORITE + " SET count = count + 1 WHERE code = ?", new Object[]{code});
    }

    /**
     * status 1 marks the paper as a favourite, 0 unmarks it.
     */
    public void changeStatusFavorite(String code, int status) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO " + TABLE_FAVORITE + " (code, count, status) VALUES (?, 0, 0)", new Object[]{code});
        db.execSQL("UPDATE " + TABLE_FAVORITE + " SET status = ? WHERE code = ?", new Object[]{status, code});
    }

    /**
     * The favourite papers' codes, the most read first.
     */
    public ArrayList<String> getListFavorite() {
        return getListFavorite(true);
    }

    /**
     * With onlyFavorite the codes marked as favourites, else every paper read or marked; the most
     * read first.
     */
    public ArrayList<String> getListFavorite(boolean onlyFavorite) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT code FROM " + TABLE_FAVORITE
                + (onlyFavorite ? " WHERE status = 1" : "") + " ORDER BY count DESC, rowid", null);
        while (cursor.moveToNext())
            list.add(cursor.getString(0));
        cursor.close();
        return list;
    }

    // --- history ----------------------------------------

    public void addHistory(String json, String newsId) {
        putHistory(newsId, TYPE_NEW, json);
    }

    public void addHistory(FacebookPostItem facebookPostItem) {
        putHistory(facebookPostItem.getId(), TYPE_FACEBOOK, gson.toJson(facebookPostItem));
    }

    private void putHistory(String id, int type, String json) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", type);
        values.put("json", json);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE_HISTORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The news read, newest first.
     */
    public ArrayList<DAONew> getListHistory() {
        ArrayList<DAONew> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM " + TABLE_HISTORY + " WHERE type = ? ORDER BY time DESC, rowid DESC", new String[]{String.valueOf(TYPE_NEW)});
        while (cursor.moveToNext())
            list.add(gson.fromJson(cursor.getString(0), DAONew.class));
        cursor.close();
        return list;
    }

    /**
     * The news (DAONew) and Facebook posts (FacebookPostItem) read, newest first.
     */
    public ArrayList<Object> getListHistoryNew() {
        ArrayList<Object> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT type, json FROM " + TABLE_HISTORY + " ORDER BY time DESC, rowid DESC", null);
        while (cursor.moveToNext())
            list.add(gson.fromJson(cursor.getString(1), cursor.getInt(0) == TYPE_FACEBOOK ? FacebookPostItem.class : DAONew.class));
        cursor.close();
        return list;
    }

    /**
     * Deletes a history entry: a DAONew or a FacebookPostItem.
     */
    public int deleteHistory(Object object) {
        String id = object instanceof FacebookPostItem ? ((FacebookPostItem) object).getId() : ((DAONew) object).getNews_id();
        return delete(TABLE_HISTORY, id);
    }

    // --- saved articles, videos and Facebook posts ------

    /**
     * Returns 1 when saved, 0 when the article was saved already, -1 on error.
     */
    public int addSaveTin(String json, String newsId) {
        return save(TABLE_SAVE_TIN, newsId, json);
    }

    public ArrayList<DAONew> getListSaveTin() {
        return list(TABLE_SAVE_TIN, DAONew.class);
    }

    public int deleteSaveTin(DAONew daoNew) {
        return delete(TABLE_SAVE_TIN, daoNew.getNews_id());
    }

    /**
     * Returns 1 when saved, 0 when the video was saved already, -1 on error.
     */
    public int addSaveVideo(String json, String vodId) {
        return save(TABLE_SAVE_VIDEO, vodId, json);
    }

    public ArrayList<DAOVideo> getListSaveVideo() {
        return list(TABLE_SAVE_VIDEO, DAOVideo.class);
    }

    /**
     * Returns the number of rows deleted: 1 when the video was saved.
     */
    public int deleteSaveVideo(DAOVideo daoVideo) {
        return delete(TABLE_SAVE_VIDEO, daoVideo.getVod_id());
    }

    /**
     * Returns 1 when saved, 0 when the post was saved already, -1 on error.
     */
    public int addSaveFacebook(FacebookPostItem facebookPostItem) {
        return save(TABLE_SAVE_FACEBOOK, facebookPostItem.getId(), gson.toJson(facebookPostItem));
    }

    public ArrayList<FacebookPostItem> getListSaveFacebook() {
        return list(TABLE_SAVE_FACEBOOK, FacebookPostItem.class);
    }

    public int deleteSaveFacebook(String id) {
        return delete(TABLE_SAVE_FACEBOOK, id);
    }

    // --- Facebook pages the user added ------------------

    public void addPage(FacebookPageSearch page) {
        save(TABLE_PAGE, page.getId(), gson.toJson(page));
    }

    public int deletePage(String id) {
        return delete(TABLE_PAGE, id);
    }

    public boolean checkPageInDb(String id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE_PAGE + " WHERE id = ?", new String[]{id});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * The pages added, newest first, as search results.
     */
    public ArrayList<FacebookPageSearch> getPageSearch() {
        return list(TABLE_PAGE, FacebookPageSearch.class);
    }

    /**
     * The pages added, as one group of pages (an empty group when none).
     */
    public FacebookPageItem getPageAdd() {
        FacebookPageItem item = new FacebookPageItem();
        item.setCat_name(PAGE_ADD_NAME);
        ArrayList<FacebookPageItem.Child> childs = new ArrayList<>();
        for (FacebookPageSearch page : getPageSearch())
            childs.add(new FacebookPageItem.Child(page.getId(), page.getName(), page.getUrlIcon()));
        item.setChild(childs);
        return item;
    }

    private static final String PAGE_ADD_NAME = "Trang đã thêm";

    // --- shared -----------------------------------------

    private int save(String table, String id, String json) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("json", json);
            values.put("time", System.currentTimeMillis());
            return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1 ? 0 : 1;
        } catch (Exception e) {
            Log.e("error save " + table + ": " + e.getMessage());
            return -1;
        }
    }

    private <T> ArrayList<T> list(String table, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM " + table + " ORDER BY time DESC, rowid DESC", null);
        while (cursor.moveToNext())
            list.add(gson.fromJson(cursor.getString(0), type));
        cursor.close();
        return list;
    }

    private int delete(String table, String id) {
        return getWritableDatabase().delete(table, "id = ?", new String[]{id});
    }
}
