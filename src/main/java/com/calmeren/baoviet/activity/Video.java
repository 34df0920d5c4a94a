/*
 * Plays a video picked from the application's cached video list and lets the user switch to other
 * entries in a list below the player. The stream URL comes from a chain of LoadData tasks. Each
 * task calls a JS function through the application with requestVideo serialized as JSON, and the
 * result reports an error, gives the detail with the play and download URLs, or asks for an HTTP
 * request whose response is stored in requestVideo before the named next function runs.
 * requestVideo, detailVideo, daoVideo and time_temp are shared by the UI thread and these tasks.
 * Fullscreen changes orientation, window flags, layout params and banner visibility together, and
 * back leaves fullscreen before it leaves the screen.
 */
package com.calmeren.baoviet.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.ads.Banner;
import com.huyanh.base.utils.Connectivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.VideoView;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.RequestVideo;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Video extends BaseActivity {
    @BindView(R.id.activity_video_screen_vv)
    VideoView vv;
    @BindView(R.id.activity_video_screen_lv)
    ListView lv;
    @BindView(R.id.activity_video_screen_rl_download_rlDownload)
    RelativeLayout rlDownload;
    @BindView(R.id.activity_video_screen_rl_download_rlDownload_tv)
    TextView tvDownload;
    @BindView(R.id.activity_video_screen_rl_download_tvTitle)
    TextView tvTitle;
    @BindView(R.id.activity_video_screen_rl_download_tvView)
    TextView tvView;
    @BindView(R.id.activity_video_screen_adview)
    Banner banner;
    private MainApplication application;
    private DAOVideo daoVideo;
    /**
     * Player size outside fullscreen, full width at 16:9; paramsFull fills the parent in
     * fullscreen.
     */
    private RelativeLayout.LayoutParams paramsNor;
    private RelativeLayout.LayoutParams paramsFull;
    /**
     * The same list object that application.getListVideo() returns. "position" indexes it, and so
     * do the list's item clicks.
     */
    private ArrayList<DAOVideo> list = new ArrayList<>();
    DownloadManager mgr;
    /**
     * Read from the "isOffline" extra. When true, the download button is labelled and used as a
     * delete button for the saved video.
     */
    private boolean isOffline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        application = (MainApplication) getApplication();
        initView();
    }

    private void initView() {
        tvView.setTypeface(application.baseTypeface.getRegular());
        tvDownload.setTypeface(application.baseTypeface.getBold());
        tvTitle.setTypeface(application.baseTypeface.getBold());
        tvTitle.setSelected(true);
        tvDownload.setText(getResources().getString(R.string.videoscreen_download) + "     ");

        // The empty catch leaves isOffline false when the intent has no extras.
        try {
            isOffline = getIntent().getExtras().getBoolean("isOffline");
        } catch (Exception e) {
        }
        if (isOffline) {
            tvDownload.setText(getResources().getString(R.string.videoscreen_download_delete) + "     ");
        }
        // Used both to pick daoVideo and to scroll the list to that entry.
        int position = getIntent().getExtras().getInt("position");

        list = application.getListVideo();
        Log.d("content nhan: " + getIntent().getExtras().getString("content"));
        // An out-of-range position leaves daoVideo null, so no detail load starts at the end of
        // initView.
        if (position < list.size()) {
            daoVideo = list.get(position);
        }

        // 16:9 player height for the normal (non-fullscreen) layout
        int height = application.widthPixels / 16 * 9;
        paramsNor = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        vv.setLayoutParams(paramsNor);

        paramsFull = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        com.calmeren.baoviet.adapter.Video adapter = new com.calmeren.baoviet.adapter.Video(Video.this, list);
        lv.setAdapter(adapter);
        lv.setSelection(position);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching videos reuses requestVideo and replaces function, code and path (a
                // saved video plays its own file). Network type and the request fields from
                // earlier chain steps keep their old values.
                daoVideo = list.get(position);
                tvTitle.setText(daoVideo.getVod_title());
                tvView.setText(daoVideo.getVod_view() + " " + getResources().getString(R.string.fragment_video_view));
                requestVideo.setFunction(daoVideo.getFunction_detail());
                requestVideo.setCode(daoVideo.getVod_id());
                requestVideo.setPath(daoVideo.getPath());

                // Start time of the load; onPostExecute turns it into elapsed milliseconds.
                time_temp = Calendar.getInstance().getTimeInMillis();
                // The chain still running for the earlier pick stops after its current step.
                if (loadData != null) {
                    loadData.cancel(false);
                }
                loadData = (LoadData) new LoadData().execute(requestVideo.getFunction());
            }
        });

        vv.setOnActionFromVideoView(new VideoView.onActionFromVideoView() {
            @Override
            public void onClickFullscreen(boolean isFullScreen) {
                // isFullScreen is the new state reported by the player; the window, layout and
                // banner follow it.
                if (isFullScreen) {
                    Log.d("chuyen sang full");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    vv.setLayoutParams(paramsFull);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    banner.setVisibility(View.GONE);
                } else {
                    Log.d("chuyen ve small");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    vv.setLayoutParams(paramsNor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    banner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClickBack() {
                // In fullscreen the player's back button only returns to portrait; otherwise it
                // releases the player and leaves the screen.
                if (vv.isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    vv.setLayoutParams(paramsNor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    vv.changeStateFullScreen(false);
                    banner.setVisibility(View.VISIBLE);
                } else {
                    vv.clear();
                    onBackPressed();
                }
            }
        });
        // The network type is sent to the JS functions inside requestVideo: "wifi" on Wi-Fi, "3g"
        // for anything else.
        if (Connectivity.isConnectedWifi(this)) {
            requestVideo.setNetwork_type("wifi");
        } else {
            requestVideo.setNetwork_type("3g");
        }
        if (daoVideo != null) {
            tvView.setText(daoVideo.getVod_view() + " " + getResources().getString(R.string.fragment_video_view));
            tvTitle.setText(daoVideo.getVod_title());
            requestVideo.setFunction(daoVideo.getFunction_detail());
            requestVideo.setCode(daoVideo.getVod_id());
            // A saved video's file path, from the picked entry.
            requestVideo.setPath(daoVideo.getPath());
            time_temp = Calendar.getInstance().getTimeInMillis();
            loadData = (LoadData) new LoadData().execute(requestVideo.getFunction());
        }
    }

    @Override
    protected void onPause() {
        // Pauses playback before the activity's own pause handling.
        if (vv != null) {
            vv.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The first back in fullscreen only restores portrait and the banner; a later back clears
        // the player and finishes.
        if (vv.isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            vv.setLayoutParams(paramsNor);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            vv.changeStateFullScreen(false);
            banner.setVisibility(View.VISIBLE);
        } else {
            if (vv != null) {
                vv.clear();
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /**
     * Runs one step of the JS-driven chain off the UI thread. functionnext carries the next
     * function's name from doInBackground to onPostExecute.
     */
    class LoadData extends AsyncTask<String, Void, Integer> {
        String functionnext = "";

        // Result: 0 = error, 1 = video detail loaded, 2 = run the next JS function
        @Override
        protected Integer doInBackground(String... params) {
            // The JS result must be JSON with "is_error" and "is_next_function" flags. getBoolean
            // throws when a flag is missing, which ends in the catch and returns 0.
            try {
                String jsonString = application.callJS(params[0], application.gson.toJson(requestVideo));
                Log.v("requestVideo: " + application.gson.toJson(requestVideo));
                Log.v("js function: " + params[0] + " result: " + jsonString);

                JSONObject jsonResult = new JSONObject(jsonString);

                if (jsonResult.getBoolean("is_error")) {
                    return 0;
                } else if (jsonResult.getBoolean("is_next_function")) {
                    // The next step's inputs go into requestVideo so that the next JS call
                    // receives url, method, header and temp_data.
                    functionnext = jsonResult.getString("next_function");
                    requestVideo.setRequest_url(jsonResult.getJSONObject("request").getString("url"));
                    requestVideo.setRequest_method(jsonResult.getJSONObject("request").getString("method"));
                    requestVideo.setRequest_header(jsonResult.getJSONObject("request").getJSONObject("header").toString());
                    requestVideo.setTemp_data(jsonResult.getString("temp_data"));

                    JSONObject jsonObjectHeader = jsonResult.getJSONObject("request").getJSONObject("header");
                    HashMap<String, String> mapHeader = new HashMap<>();
                    Iterator<String> keys = jsonObjectHeader.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mapHeader.put(key, jsonObjectHeader.getString(key));
                    }
                    Headers headers = Headers.of(mapHeader);
                    Request request = null;
                    // Only a method of exactly "GET" builds a body-less request. Any other value
                    // is sent as POST, with "stringparams" as the body and the media type from the
                    // "Content-Type" header.
                    if (requestVideo.getRequest_method().equals("GET")) {
                        request = new Request.Builder()
                                .url(requestVideo.getRequest_url().replaceAll(" ", "%20"))
                                .headers(headers)
                                .build();
                    } else {
                        MediaType mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                        String paramsPOST = jsonResult.getJSONObject("request").getString("stringparams");
                        RequestBody requestBody = RequestBody.create(mediaType, paramsPOST);
                        request = new Request.Builder()
                                .url(requestVideo.getRequest_url().replaceAll(" ", "%20"))
                                .headers(headers)
                                .post(requestBody)
                                .build();
                    }
                    if (request != null) {
                        // A blocking call, allowed here because it runs in the background. The
                        // whole body is read into request_content for the next JS function.
                        Response response = application.okHttpClient.newCall(request).execute();
                        requestVideo.setRequest_content(response.body().string());
                        Log.d("response " + requestVideo.getRequest_url() + " " + requestVideo.getRequest_content());
                        JSONObject jsonObjectHeaderResponse = new JSONObject();

                        Headers headerResponse = response.headers();
                        for (int i = 0; i < headerResponse.size(); i++) {
                            // Response headers become one JSON object for the next function. If a
                            // header name repeats, put keeps the last value.
                            jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                        }
                        requestVideo.setRequest_header_response(jsonObjectHeaderResponse.toString());

                        // 2 makes onPostExecute start a new task with functionnext. The chain ends
                        // only when a step returns an error or the detail.
                        return 2;
                    } else {
                        Log.e("request = null");
                    }

                } else {
                    // Any result that is neither an error nor a next step is read as the detail;
                    // its url and url_download drive playback and the download button.
                    detailVideo = application.gson.fromJson(jsonResult.toString(), DetailVideo.class);
                    return 1;
                }

            } catch (Exception e) {
                Log.e("error js : " + e.getMessage());
            }
            // Reached when any step above throws, so JSON, network and parsing failures all show
            // the same error toast.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                // time_temp now holds the elapsed time from the click or the initial load until
                // the detail arrived.
                time_temp = Calendar.getInstance().getTimeInMillis() - time_temp;
                Log.i("time get detail video: " + time_temp);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Playback starts 500 ms after the detail arrives, through the player's
                        // m3u8 method.
                        vv.playM3u8(detailVideo.getUrl());
                    }
                }, 500);
                if (isOffline) {
                    rlDownload.setVisibility(View.VISIBLE);
                    rlDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A return value of 1 from deleteSaveVideo counts as deleted; any
                            // other value shows the delete-error toast.
                            if(application.dbHelper.deleteSaveVideo(daoVideo) == 1){
                                Constant.showToast(Video.this,getResources().getString(R.string.videoscreen_download_delete_done));
                            }else {
                                Constant.showToast(Video.this,getResources().getString(R.string.db_error_delete));
                            }
                        }
                    });
                } else {

                    // For online videos the button shows only when the detail has a non-empty
                    // download URL.
                    if (!detailVideo.getUrl_download().equals("")) {
                        rlDownload.setVisibility(View.VISIBLE);
                        rlDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                download();
                            }
                        });
                    } else {
                        rlDownload.setVisibility(View.GONE);
                    }
                }
            } else if (result == 0) {
                Constant.showToast(Video.this, getResources().getString(R.string.video_screen_error));
            } else if (result == 2) {
                // Each step uses a new task, because an AsyncTask instance can execute only once.
                loadData = (LoadData) new LoadData().execute(functionnext);
            }

        }
    }

    /**
     * On Android M and later, if either storage permission is missing, this call only requests
     * both with request code 12345 and does not start the download.
     */
    void download() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    12345);
        } else {
            String url = detailVideo.getUrl_download();
            if (url.equals("")) {
                Constant.showToast(this, getResources().getString(R.string.savescreen_savevideo_errordownload));
            } else {
                // The extension is the text after the last dot: "h/v/a.mp4" gives "mp4", but
                // "a.mp4?x=1" gives "mp4?x=1". A URL with no dot yields the whole URL.
                String ext = url.split("\\.")[url.split("\\.").length - 1];
                // Naming the file by vod_id means a second download of the same video finds the
                // existing file and stops.
                final String fileName = daoVideo.getVod_id() + "." + ext;
                File file = new File(Environment.getExternalStorageDirectory() + "/BaoViet/Video/" + fileName);
                if (file.exists()) {
                    Constant.showToast(this, getResources().getString(R.string.savescreen_savevideo_downloaded));
                } else {
                    File direct = new File(Environment.getExternalStorageDirectory() + "/BaoViet/Video/");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    // The DownloadManager is fetched once and kept in mgr for later downloads.
                    if (mgr == null) {
                        mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    Uri downloadUri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);

                    request.setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_WIFI
                                    | DownloadManager.Request.NETWORK_MOBILE)
                            .setAllowedOverRoaming(false)
                            .setTitle(getResources().getString(R.string.videoscreen_dowoanld_title))
                            .setDescription(daoVideo.getVod_title())
                            .setDestinationUri(Uri.fromFile(file));

                    mgr.enqueue(request);

                    // temp is a copy, so the list entry keeps its online detail and plays before the
                    // file exists. The saved record is written when the download is queued, not
                    // when it completes.
                    DAOVideo temp = application.gson.fromJson(application.gson.toJson(daoVideo), DAOVideo.class);
                    temp.setPath(Environment.getExternalStorageDirectory() + "/BaoViet/Video/" + fileName);
                    temp.setFunction_detail(Constant.functionNameSaveVideo);
                    application.dbHelper.addSaveVideo(application.gson.toJson(temp), temp.getVod_id());

                    Constant.showToast(this, getResources().getString(R.string.videoscreen_dowoanld_start));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (vv != null) {
            // Releases the player when the activity is destroyed.
            vv.clear();
        }
        super.onDestroy();
    }

    /**
     * Gson target for the detail result. url is passed to playM3u8, and url_download decides
     * whether the download button is shown. Static, so Gson builds it through its constructor and
     * a field missing from the result keeps its "" default.
     */
    static class DetailVideo {
        String url = "";
        String url_download = "";

        public String getUrl() {
            return url;
        }

        public String getUrl_download() {
            return url_download;
        }

        public void setUrl_download(String url_download) {
            this.url_download = url_download;
        }
    }

    /**
     * Holds the start timestamp of a load, then the elapsed milliseconds after a successful
     * detail.
     */
    private long time_temp;
    /**
     * Shared by every chain step and by clicks: the UI thread sets function and code, and
     * doInBackground writes the request and response fields.
     */
    private RequestVideo requestVideo = new RequestVideo();
    private DetailVideo detailVideo;
    /**
     * The running step of the current chain; a new pick cancels it so only one chain goes on.
     */
    private LoadData loadData;
}
