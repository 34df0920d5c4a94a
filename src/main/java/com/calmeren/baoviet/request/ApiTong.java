/*
 * Loads the remote app configuration and refreshes two downloaded files in one background task.
 * doInBackground first fetches a config URL built from the installed version code, parses it into
 * the application's shared Response and caches the raw JSON, or falls back to that cache or to an
 * empty Response. The script and data files are then downloaded again only when the config's
 * version differs from the version stored in preferences. Finally the data file is parsed into the
 * application's ResponseData, and onPostExecute reports success or failure through
 * CallBackRequest.
 */
package com.calmeren.baoviet.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ResponseData;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * The Boolean result means failure: true leads to onError and false leads to onDone.
 */
public class ApiTong extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private MainApplication application;
    /**
     * May be null, in which case the outcome is not reported to anyone.
     */
    private CallBackRequest callBackRequest;

    public ApiTong(Context context, CallBackRequest callBackRequest) {
        // The application object holds the shared HTTP client, Gson instance, preferences and
        // parsed responses, so the application context must be a MainApplication or this cast
        // throws.
        this.application = (MainApplication) context.getApplicationContext();
        this.context = context;
        this.callBackRequest = callBackRequest;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            // Fallback put into the URL when the package lookup fails, so the request is still
            // sent.
            String version_manifest = "12345678";
            try {
                PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                version_manifest = "" + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }

            // The "xxxxxx" placeholder in the base URL is replaced by the version code, then the
            // app code resource is appended; with versionCode 42 the placeholder becomes "42".
            String url_api_tong = Constant.url_api.replace("xxxxxx", version_manifest) + application.getResources().getString(R.string.code_app);
            Log.v("api tong: " + url_api_tong);

            Request request = new Request.Builder().url(url_api_tong).build();
            Response response = application.okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                application.setDaoResponse(application.gson.fromJson(responseString, com.calmeren.baoviet.dao.Response.class));
                // A good response is cached so later failures can reuse it; the body string read
                // above is both parsed and saved.
                BaseUtils.writeTxtFile(new File(application.getFilesDir().getPath() + "/txt/apitong.json"), responseString);
            } else {
                // On an HTTP error the last cached config is used, or an empty Response if none
                // was ever saved, so the steps below still find a Response.
                response.close();
                File fileApiTong = new File(context.getFilesDir().getPath() + "/txt/apitong.json");
                if (fileApiTong.exists()) {
                    application.setDaoResponse(application.gson.fromJson(BaseUtils.readTxtFile(fileApiTong), com.calmeren.baoviet.dao.Response.class));
                } else {
                    application.setDaoResponse(new com.calmeren.baoviet.dao.Response());
                }
            }
        } catch (Exception e) {
            // Network or parsing failures fall back the same way as an HTTP error.
            Log.e("error request api tong: " + e.getMessage());
            File fileApiTong = new File(context.getFilesDir().getPath() + "/txt/apitong.json");
            if (fileApiTong.exists()) {
                application.setDaoResponse(application.gson.fromJson(BaseUtils.readTxtFile(fileApiTong), com.calmeren.baoviet.dao.Response.class));
            } else {
                application.setDaoResponse(new com.calmeren.baoviet.dao.Response());
            }
        }

        try {
            // The stored version defaults to 0, so on a first run the script is downloaded
            // whenever the server version is not 0; with server 3 and stored 2 the file is fetched
            // and 3 is stored, and the next run skips the download.
            if (application.getDaoResponse().getJs_version() != application.pref.getInt(Constant.PREF_KEY_JS_VERSION, 0)) {
                Log.d("version js khac. download moi");
                String js_url = application.getDaoResponse().getJs_web_url();
                Request requestFile = new Request.Builder().url(js_url).build();
                Response responseJSFile = application.okHttpClient.newCall(requestFile).execute();
                if (responseJSFile.isSuccessful()) {
                    File JSFile = new File(application.getFilesDir().getPath() + "/txt/js.js");
                    try (BufferedSink sink = Okio.buffer(Okio.sink(JSFile))) {
                        sink.writeAll(responseJSFile.body().source());
                    }
                    // The version is saved only after the file has been fully written, so a failed
                    // download is tried again on the next run.
                    application.editor.putInt(Constant.PREF_KEY_JS_VERSION, application.getDaoResponse().getJs_version());
                    application.editor.commit();
                } else {
                    responseJSFile.close();
                }
            } else {
                Log.d("version js trung. khong download");
            }
        } catch (Exception e) {
            Log.e("error download js file: " + e.getMessage());
        }

        try {
            // Same version check as for the script, with its own preference key and file.
            if (application.getDaoResponse().getData_source_version() != application.pref.getInt(Constant.PREF_KEY_DATA_VERSION, 0)) {
                Log.d("version data khac. download moi");
                String data_url = application.getDaoResponse().getData_source_src();
                Request requestFile = new Request.Builder().url(data_url).build();
                Response responseDataFile = application.okHttpClient.newCall(requestFile).execute();
                if (responseDataFile.isSuccessful()) {
                    File DataFile = new File(application.getFilesDir().getPath() + "/txt/data.txt");
                    try (BufferedSink sink = Okio.buffer(Okio.sink(DataFile))) {
                        sink.writeAll(responseDataFile.body().source());
                    }
                    application.editor.putInt(Constant.PREF_KEY_DATA_VERSION, application.getDaoResponse().getData_source_version());
                    application.editor.commit();
                } else {
                    responseDataFile.close();
                }
            } else {
                Log.d("version data trung. khong download");
            }
        } catch (Exception e) {
            Log.e("error request data file: " + e.getMessage());
        }


        try {
            // Reads whatever data.txt holds, whether newly downloaded or left from an earlier run;
            // a missing or unparsable file returns true, meaning failure.
            ResponseData responseData = application.gson.fromJson(BaseUtils.readTxtFile(new File(application.getFilesDir().getPath() + "/txt/data.txt")), ResponseData.class);
            if (responseData == null) {
                return true;
            } else {
                application.setResponseData(responseData);
                return false;
            }
        } catch (Exception e) {
            return true;
        }

    }

    @Override
    protected void onPostExecute(Boolean failed) {
        super.onPostExecute(failed);
        if (callBackRequest != null) {
            if (!failed) {
                callBackRequest.onDone();
            } else {
                callBackRequest.onError();
            }
        }
    }

    /**
     * Receives the outcome on the main thread after doInBackground finishes.
     */
    public static interface CallBackRequest {
        public abstract void onDone();

        public abstract void onError();
    }
}
