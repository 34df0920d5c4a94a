package com.calmeren.baoviet.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.huyanh.base.BaseApplication;
import com.huyanh.base.daos.BaseConfig;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.dao.Response;
import com.calmeren.baoviet.dao.ResponseData;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.baoviet.utils.DBHelper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: shared preferences, Gson, OkHttp, the database and the data that the screens
 * share (config, papers, the request of the open article, related news, the video list).
 */
public class MainApplication extends BaseApplication {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public Gson gson;
    public OkHttpClient okHttpClient;
    public DBHelper dbHelper;
    public int widthPixels, heightPixels;

    private Response daoResponse = new Response();
    private ResponseData responseData;
    private RequestBao daoRequestBao;
    private ArrayList<DAONew> listLienQuan = new ArrayList<>();
    private ArrayList<DAOVideo> listVideo = new ArrayList<>();
    private ArrayList<FacebookPageItem> facebookPageItems = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        gson = new Gson();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        dbHelper = new DBHelper(this);
    }

    /**
     * Called once the config and data are loaded: the saved light/dark choice is applied to the
     * theme, and the base library's part of the config (more apps, thumbnail rows) is read from the
     * saved config file.
     */
    public void initBaoViet() {
        try {
            daoResponse.getTheme().setLightOrDark(pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, true));
            BaseConfig config = gson.fromJson(BaseUtils.readTxtFile(new File(getFilesDir().getPath() + "/txt/apitong.json")), BaseConfig.class);
            if (config != null)
                baseConfig = config;
        } catch (Exception e) {
            Log.e("error init base config: " + e.getMessage());
        }
    }

    /**
     * Runs the named function of the saved script (files/txt/js.js) with the JSON text as its only
     * argument and returns its result as a string.
     */
    public String callJS(String function, String json) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, BaseUtils.readTxtFile(new File(getFilesDir().getPath() + "/txt/js.js")), "js.js", 1, null);
            Function f = (Function) scope.get(function, scope);
            return Context.toString(f.call(cx, scope, scope, new Object[]{json}));
        } finally {
            Context.exit();
        }
    }

    public Response getDaoResponse() {
        return daoResponse;
    }

    public void setDaoResponse(Response daoResponse) {
        this.daoResponse = daoResponse;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public RequestBao getDaoRequestBao() {
        return daoRequestBao;
    }

    public void setDaoRequestBao(RequestBao daoRequestBao) {
        this.daoRequestBao = daoRequestBao;
    }

    public ArrayList<DAONew> getListLienQuan() {
        return listLienQuan;
    }

    public void addListLienQuan(DAONew daoNew) {
        listLienQuan.add(daoNew);
    }

    public void clearListLienQuan() {
        listLienQuan.clear();
    }

    public ArrayList<DAOVideo> getListVideo() {
        return listVideo;
    }

    public void setListVideo(ArrayList<DAOVideo> listVideo) {
        this.listVideo = listVideo;
    }

    public ArrayList<FacebookPageItem> getFacebookPageItems() {
        return facebookPageItems;
    }
}
