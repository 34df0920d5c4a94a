/*
 * Shows one article as a scrolling list of content boxes, plus a footer with share, save, theme
 * and font-size controls. The article arrives as a DAONew in the launching intent. Load runs a
 * chain of script functions through application.callJS, and each step may ask for an HTTP request
 * whose response is written into the shared daoRequest before the next function runs. When a step
 * returns final content, onPostExecute rebuilds list with a title row, the body boxes, "thumbnail"
 * placeholders at configured intervals, a spacer and related-news rows, then refreshes the
 * adapter. The isLoading flag and daoNew are updated there and read by changeTheme and the save
 * button.
 */
package com.calmeren.baoviet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Connectivity;
import com.huyanh.base.utils.Log;
import com.nineoldandroids.view.ViewHelper;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailNoHeader extends BaseActivity {
    @BindView(R.id.detail_single_rl)
    RelativeLayout rl;
    @BindView(R.id.detail_single_btBack)
    Button btBack;

    @BindView(R.id.detail_single_btTop)
    Button btBackToTop;
    @BindView(R.id.detail_single_pb)
    LoadingView pb;
    @BindView(R.id.detail_single_lv)
    ListView listView;
    @BindView(R.id.detail_single_footer)
    LinearLayout llFooter;
    @BindView(R.id.detail_single_rlHelp)
    RelativeLayout rlHelp;
    /**
     * Replaced in init by the DAONew from the intent. After a successful load, its function name
     * and content are overwritten, which is what lets the save button accept it.
     */
    private DAONew daoNew = new DAONew();
    /**
     * Replaced in init by the application's instance. Each Load step writes URL, method, headers,
     * content and temp_data into it, and the next step serialises it to JSON.
     */
    private RequestBao daoRequest = new RequestBao();
    /**
     * Backing list for the adapter, passed by reference, so onPostExecute mutates it in place and
     * then calls notifyDataSetChanged. The indexes in impleOnClick refer to positions in this
     * list.
     */
    private ArrayList<BoxBody> list = new ArrayList<>();
    private MainApplication application;
    private com.calmeren.baoviet.adapter.DetailNoHeader detail;

    @BindView(R.id.rlPopupMore)
    RelativeLayout rlPopupMore;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @BindView(R.id.tvChiaSe)
    TextView tvShare;

    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.ivBlur) ImageView ivBlur;
    @BindView(R.id.detail_single_footer_rlReload)
    RelativeLayout rlReload;
    @BindView(R.id.detail_single_footer_rlDownload)
    RelativeLayout rlDownload;
    @BindView(R.id.detail_single_footer_rlTheme)
    RelativeLayout rlTheme;
    @BindView(R.id.detail_single_footer_rlFont)
    RelativeLayout rlFont;
    @BindView(R.id.detail_single_footer_rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.detail_single_footer_rlShare_tv)
    TextView rlShare_tv;
    @BindView(R.id.detail_single_footer_rlShare_iv)
    ImageView rlShare_iv;
    @BindView(R.id.detail_single_footer_rlReload_iv)
    ImageView rlReload_iv;
    @BindView(R.id.detail_single_footer_rlDownload_iv)
    ImageView rlDownload_iv;
    @BindView(R.id.detail_single_footer_rlTheme_iv)
    ImageView rlTheme_iv;
    @BindView(R.id.detail_single_footer_rlFont_iv)
    ImageView rlFont_iv;
    /**
     * Set inside initPopupwindow; if building the popup fails before assignment it stays null and
     * the font button does nothing.
     */
    PopupWindow popupWindow = null;


    /**
     * True until a Load step ends with status 0 or 1. While true, changeTheme leaves the loading
     * image in pb untouched.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar is requested only on KitKat and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_detail_no_header);
        // Binding must precede init, which installs listeners on the bound views.
        ButterKnife.bind(this);
        // Assigned before init because init and every listener read application.
        application = (MainApplication) getApplication();
        init();


    }

    private void init() {
        // Requires the launching intent to carry a Serializable DAONew under "daoNew". Without
        // extras, getExtras returns null and the call throws.
        daoNew = (DAONew) getIntent().getExtras().getSerializable("daoNew");
        daoRequest = application.getDaoRequestBao();
        btBackToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to row 0, which after loading is the title box.
                listView.setSelection(0);

            }
        });
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter receives the same list object that onPostExecute later fills, plus the
        // article colour.
        detail = new com.calmeren.baoviet.adapter.DetailNoHeader(DetailNoHeader.this, list, daoNew.getColor());
        listView.setAdapter(detail);

        ivBlur.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim overlay slides the popup down by its own height over 300 ms.
                // Only when that animation ends are the popup and overlay hidden.
                rlPopupMore.animate()
                        .translationY(rlPopupMore.getHeight())
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                rlPopupMore.setVisibility(View.INVISIBLE);
                                ivBlur.setVisibility(View.GONE);

                            }


                        });
            }
        });
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Uri.decode(daoNew.getUrl_share().split("&url=")[1]);
                Log.v("url: " + url);
                BaseUtils.shareText(DetailNoHeader.this, url, getResources().getString(R.string.menu_title_share_title), getResources().getString(R.string.menu_title_share_app));


            }
        });
        tvSource.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same URL extraction as sharing. The page opens in WebViewActionbar, and the
                // popup is hidden at once without the slide animation.
                String url = Uri.decode(daoNew.getUrl_share().split("&url=")[1]);
                Log.v("url: " + url);

                Intent it = new Intent(DetailNoHeader.this, WebViewActionbar.class);
                it.putExtra("url", url);
                startActivity(it);
                rlPopupMore.setVisibility(View.INVISIBLE);
                ivBlur.setVisibility(View.GONE);
            }
        });
        tvCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Uri.decode(daoNew.getUrl_share().split("&url=")[1]);
                Log.v("url: " + url);

                // The clipboard entry uses the article title as its label and the decoded source
                // URL as its text.
                BaseUtils.copyToClipboard(DetailNoHeader.this, daoNew.getTitle(), url);
                Constant.showToast(DetailNoHeader.this, "Đã copy đường dẫn vào ClipBoard.");
            }
        });
        rlShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("height: " + rlPopupMore.getHeight());
                // The popup is made visible but shifted down by its own height, so it starts out
                // of view. If it has not been laid out yet, its height is 0 and it appears in
                // place.
                rlPopupMore.setVisibility(View.VISIBLE);
                ivBlur.setVisibility(View.VISIBLE);
                ViewHelper.setTranslationY(rlPopupMore, rlPopupMore.getHeight());
                // After a 300 ms delay the popup animates up to translation 0 over 300 ms. The
                // Handler is created on the main thread, so run executes there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlPopupMore.animate()
                                .translationY(0)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                    }
                                });
                    }
                }, 300);

            }
        });
        rlReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is accepted only after onPostExecute has set the function name to
                // functionNameSave, so the stored JSON includes the loaded content. Before that,
                // the error toast is shown.
                if (daoNew.getFunctionName().equals(Constant.functionNameSave)) {
                    // addSaveTin's result selects the message: 0 gives the savetin_ready string, 1
                    // the savetin_done string, and any other value the error string.
                    switch (application.dbHelper.addSaveTin(application.gson.toJson(daoNew), daoNew.getNews_id())) {
                        case 0:
                            Constant.showToast(DetailNoHeader.this, getResources().getString(R.string.savescreen_savetin_ready));
                            break;
                        case 1:
                            Constant.showToast(DetailNoHeader.this, getResources().getString(R.string.savescreen_savetin_done));
                            break;
                        default:
                            Constant.showToast(DetailNoHeader.this, getResources().getString(R.string.savescreen_savetin_error));
                            break;
                    }
                } else {
                    Constant.showToast(DetailNoHeader.this, getResources().getString(R.string.savescreen_savetin_error));
                }
            }
        });
        rlTheme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared light/dark flag in the application's theme and persists it with
                // a synchronous commit. The icon is then updated and the screen repainted.
                application.getDaoResponse().getTheme().setLightOrDark(!application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.commit();

                if(application.getDaoResponse().getTheme().isLightOrDark()){
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                }else{
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg);

                }
                changeTheme();
            }
        });
        rlFont.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the font popup centred over the root layout only if it was built and is
                // not already on screen.
                if (popupWindow != null)
                    if (!popupWindow.isShowing()) {
                        popupWindow.showAtLocation(rl, Gravity.CENTER, 0, 0);
                    }
            }
        });
        // The popup is built before loading starts, so font size can be changed while content is
        // still loading.
        initPopupwindow();
        // init runs only from onCreate, where isLoading still holds its initial true, so this
        // block runs on every creation.
        if (isLoading) {
            // The script is told "wifi" for a Wi-Fi connection and "3g" for anything else,
            // including no connection.
            if (Connectivity.isConnectedWifi(DetailNoHeader.this)) {
                daoRequest.setNetwork_type("wifi");
            } else {
                daoRequest.setNetwork_type("3g");
            }
            daoRequest.setNews_id(daoNew.getNews_id());
            // The first script function receives the article's stored content in request_content,
            // together with its news_id.
            daoRequest.setRequest_content(daoNew.getContent());
            Log.v("content daoNew trc khi load: " + (new Gson().toJson(daoNew)));

            // Starts the chain with the article's function name. changeTheme runs right after,
            // before the load finishes, so colours are applied while pb still shows loading.
            new Load().execute(daoNew.getFunctionName());
            changeTheme();

        }
        // The help overlay appears until it is tapped once. The preference defaults to true, so a
        // fresh install shows it.
        if (application.pref.getBoolean(Constant.PREF_KEY_HELP2, true)) {
            rlHelp.setVisibility(View.VISIBLE);
            rlHelp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    application.editor.putBoolean(Constant.PREF_KEY_HELP2, false);
                    application.editor.commit();
                }
            });
        }


    }

    void initPopupwindow() {
        try {
            // Inflated with no parent, so the popup's own width and height set the size.
            View popupView = LayoutInflater.from(DetailNoHeader.this).inflate(R.layout.fragment_detail_popup_font, null);
            popupWindow = new PopupWindow(
                    popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tvDefault = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvDefault);
            final TextView tvCurrent = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
            SeekBar sb = (SeekBar) popupView.findViewById(R.id.fragment_detail_popup_font_sb);

            // The default size is parsed from the theme's string. If parsing throws, the catch
            // swallows it after popupWindow is already assigned, leaving a popup with no listeners
            // or background.
            final int sizeDefault = Integer.parseInt(application.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());
            // PREF_FONT_SIZE holds an offset from the theme default, not an absolute size. For
            // example, default 19 with offset 3 shows 22 and puts the seek bar at 22.
            int sizePref = application.pref.getInt(Constant.PREF_FONT_SIZE, 0);
            int size = sizeDefault + sizePref;

            tvCurrent.setText(size + "");
            // Tapping the default label sets the seek bar back to sizeDefault, which fires
            // impleSeekbar and stores offset 0.
            tvDefault.setOnClickListener(new impleClick(sizeDefault, sb));
            ImageView ivClose = (ImageView) popupView.findViewById(R.id.fragment_detail_popup_font_ivClose);
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });


            // Progress is set before the listener is attached, so restoring the saved size does
            // not write the preference again.
            sb.setProgress(size);
            sb.setOnSeekBarChangeListener(new impleSeekbar(tvCurrent, sizeDefault));
            tvCurrent.setTypeface(application.baseTypeface.getRegular());
            tvDefault.setTypeface(application.baseTypeface.getRegular());
            ((TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tva)).setTypeface(application.baseTypeface.getRegular());
            ((TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvA)).setTypeface(application.baseTypeface.getRegular());

            // A non-null background, together with outside-touchable and focusable, lets touches
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);

        } catch (Exception e) {
        }
    }

    /**
     * Repaints the root, footer and divider lines from the theme's detail-page colours and picks
     * footer icons for light or dark. Color.parseColor throws on a malformed colour string; the
     * catch logs it and skips all later steps.
     */
    public void changeTheme() {
        try {
            ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();
            rl.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            // Rebinds the list rows so the adapter redraws them with the current theme.
            detail.notifyDataSetChanged();

            // The loading image is cleared only after loading has ended; during a theme toggle
            // mid-load the indicator stays.
            if (!isLoading) {
                pb.setImageBitmap(null);
            }
            llFooter.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            ((ImageView) findViewById(R.id.detail_single_line)).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            ((ImageView) findViewById(R.id.detail_single_line2)).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            rlShare_tv.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
            // True selects the grey and darkbg icon set; false selects the "_light" variants.
            if (application.getDaoResponse().getTheme().isLightOrDark()) {
                rlShare_iv.setImageResource(R.drawable.ic_share_grey_24dp);
                rlReload_iv.setImageResource(R.drawable.ic_refresh_grey_24dp);
                rlDownload_iv.setImageResource(R.drawable.ic_download_grey_24dp);
                rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                rlFont_iv.setImageResource(R.drawable.ic_size_dark_24dp);
            } else {
                rlShare_iv.setImageResource(R.drawable.ic_share_grey_24dp_light);
                rlReload_iv.setImageResource(R.drawable.ic_refresh_grey_24dp_light);
                rlDownload_iv.setImageResource(R.drawable.ic_download_grey_24dp_light);
                rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg_light);
                rlFont_iv.setImageResource(R.drawable.ic_size_dark_24dp_light);
            }
        } catch (Exception e) {
            Log.e("error change theme detail: " + e.getMessage());
        }
    }


    /**
     * One step of the script chain. doInBackground returns 0 to stop, 1 when contentJsonArray
     * holds the final JSON array, or 2 when functionext names the next function. On 2,
     * onPostExecute starts a fresh Load, so the chain ends only when a script reports an error,
     * returns no next function, or something throws.
     */
    class Load extends AsyncTask<String, Void, Integer> {
        /**
         * Per-task results handed from the background thread to onPostExecute. Each step uses a
         * new instance, so they start empty.
         */
        private String functionext = "", contentJsonArray = "";

        @Override
        protected Integer doInBackground(String... params) {
            // Starts as 0, so any exception before a status is assigned ends the chain.
            int status = 0;
            try {
                // The named function receives daoRequest as JSON. Its result must be a JSON object
                // with "is_error" and, when there is no error, "is_next_function".
                String jsonString = application.callJS(params[0], application.gson.toJson(daoRequest));
                Log.v("content daoRequest: " + application.gson.toJson(daoRequest));
                Log.v("js function: " + params[0] + " result: " + jsonString);

                JSONObject jsonResult = new JSONObject(jsonString);
                if (jsonResult.getBoolean("is_error")) {
                    status = 0;
                } else {
                    if (jsonResult.getBoolean("is_next_function")) {
                        // The name of the function to run in the next Load step.
                        functionext = jsonResult.getString("next_function");

                        try {
                            // Each request field is optional; when it is missing, daoRequest keeps
                            // the value from an earlier step.
                            daoRequest.setRequest_url(jsonResult.getJSONObject("request").getString("url"));
                        } catch (Exception ignored) {

                        }
                        try {
                            daoRequest.setRequest_method(jsonResult.getJSONObject("request").getString("method"));
                        } catch (Exception e) {

                        }
                        try {
                            daoRequest.setRequest_header(jsonResult.getJSONObject("request").getJSONObject("header").toString());
                        } catch (Exception e) {

                        }
                        try {
                            // temp_data gates the HTTP path. If it is missing, getString throws,
                            // control jumps to the catch below, no request is made, and the step
                            // still returns 2.
                            daoRequest.setTemp_data(jsonResult.getString("temp_data"));
                            // An empty header object is the default when the result has no
                            // request.header.
                            JSONObject jsonObjectHeader = new JSONObject();
                            try {
                                jsonObjectHeader = jsonResult.getJSONObject("request").getJSONObject("header");

                            } catch (Exception ignored) {

                            }
                            HashMap<String, String> mapHeader = new HashMap<String, String>();
                            Iterator<String> keys = jsonObjectHeader.keys();

                            while (keys.hasNext()) {
                                String key = keys.next();
                                mapHeader.put(key, jsonObjectHeader.getString(key));
                            }
                            Headers headers = Headers.of(mapHeader);
                            Request request = null;
                            // The method check is case-sensitive: only "GET" builds a GET, and any
                            // other value builds a POST. A null method throws into the fallback
                            // catch.
                            if (daoRequest.getRequest_method().equals("GET")) {
                                request = new Request.Builder()
                                        .url(daoRequest.getRequest_url().replaceAll(" ", "%20"))
                                        .headers(headers)
                                        .build();
                            } else {
                                MediaType mediaType;
                                try {
                                    // The body's media type comes from the request's own
                                    // Content-Type header. The catch substitutes JSON UTF-8 when
                                    // parsing throws.
                                    mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                                } catch (Exception e) {
                                    mediaType = MediaType.parse("application/json; charset=utf-8");
                                }
                                // A POST needs request.params. If it is missing, getString throws
                                // and the fallback catch below runs instead.
                                String paramsPOST = jsonResult.getJSONObject("request").getString("params");
                                RequestBody body = RequestBody.create(mediaType, paramsPOST);
                                request = new Request.Builder()
                                        .url(daoRequest.getRequest_url().replaceAll(" ", "%20"))
                                        .headers(headers)
                                        .post(body)
                                        .build();
                            }

                            if (request != null) {
                                // Runs the call synchronously on the background thread and reads
                                // the whole body into request_content for the next script
                                // function.
                                Response response = application.okHttpClient.newCall(request).execute();
                                daoRequest.setRequest_content(response.body().string());

                                JSONObject jsonObjectHeaderResponse = new JSONObject();
                                Headers headerResponse = response.headers();
                                // Response headers are flattened into one JSON object; a repeated
                                // header name keeps only its last value, because put overwrites.
                                for (int i = 0; i < headerResponse.size(); i++)
                                    jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                                daoRequest.setRequest_header_response(jsonObjectHeaderResponse.toString());
                                status = 2;
                            } else {
                                Log.e("request = null");
                                status = 0;
                            }
                        } catch (Exception e) {
                            // Fallback when the HTTP path fails: the script's own "content"
                            // becomes request_content and the chain still continues with status 2.
                            Log.e("error parse fragment detail:" + e.getMessage());
                            try {
                                daoRequest.setRequest_content(jsonResult.getString("content"));
                                daoRequest.setTemp_data(jsonResult.getString("temp_data"));
                            } catch (Exception ignored) {

                            }
                            status = 2;
                        }
                    } else {
                        // Final step: "content" is the JSON array text of body boxes, parsed later
                        // on the main thread.
                        contentJsonArray = jsonResult.getString("content");

                        status = 1;
                    }
                }
            } catch (Exception e) {
                // Failures in callJS or in reading the result land here with status still 0, which
                // stops the chain.
                Log.e("error fragment detail : " + e.getMessage());
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                try {
                    JSONArray jsonArray = new JSONArray(contentJsonArray);
                    // Rebuilt from scratch. The adapter sees the changes only after
                    // notifyDataSetChanged below.
                    list.clear();
                    int currentPosition=0;
                    // An empty array makes getJSONObject(0) throw into the catch below. When the
                    // first box is an image it is not added and counting starts at 0; otherwise it
                    // is added and counting starts at 1.
                    if(jsonArray.getJSONObject(0).getString("type").equals("image")){
                        currentPosition=0;
                    }else{
                        currentPosition=1;
                        list.add(application.gson.fromJson(jsonArray.getString(0), BoxBody.class));
                    }

                    // This one placeholder instance is inserted at every thumbnail slot.
                    BoxBody daoBoxThumbnail=new BoxBody();
                    daoBoxThumbnail.setType("thumbnail");

                    // Placeholders are inserted before the box where the counter reaches start,
                    // then every offset boxes, by resetting the counter to start. Example with
                    // start 2, offset 3 and a non-image first box: placeholders go before boxes 2,
                    // 5 and 8.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        if(currentPosition==baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news()){
                            list.add(daoBoxThumbnail);
                        }
                        if(currentPosition==baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news()+baseApplication.baseConfig.getThumnail_config().getOffset_show_thumbai_detail_news()){
                            list.add(daoBoxThumbnail);
                            currentPosition=baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news();
                        }
                        list.add(application.gson.fromJson(jsonArray.getString(i), BoxBody.class));
                        currentPosition++;
                    }
                    BoxBody boxBodyTitle = new BoxBody();
                    boxBodyTitle.setType("title");
                    boxBodyTitle.setContent(daoNew.getTitle());
                    // The title is inserted at index 0 after the loop, so it precedes everything
                    // and shifts all other rows down by one.
                    list.add(0, boxBodyTitle);
                    // A trailing placeholder is appended unless the list has more than start+1
                    // rows and fewer than the end offset boxes follow the last slot. Example with
                    // start 2 and end offset 4: a final counter of 4 gives 2 < 4, so none is
                    // added; a counter of 7 gives 5, so one is added.
                    if(list.size()>baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news()+1
                            &&currentPosition-baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news()<baseApplication.baseConfig.getThumnail_config().getOffset_show_thumbai_end_detail_news()){

                    }else{
                        list.add(daoBoxThumbnail);
                    }
                    // An empty title box serves as a spacer before the related-news section.
                    BoxBody daoBoxSpace = new BoxBody();
                    daoBoxSpace.setType("title");
                    daoBoxSpace.setContent("");
                    list.add(daoBoxSpace);


                    for (int i = 0; i < application.getListLienQuan().size(); i++) {

                        // The "Tin khác" header is added before the first entry is checked,
                        // whenever the related list is non-empty.
                        if (i == 0) {
                            BoxBody daoBoxTitleLienQuan = new BoxBody();
                            daoBoxTitleLienQuan.setType("title");
                            daoBoxTitleLienQuan.setContent("Tin khác");
                            list.add(daoBoxTitleLienQuan);

                        }
                        // This local shadows the field, so the open article is reached as
                        // DetailNoHeader.this.daoNew. After the loop, daoNew refers to the field
                        // again.
                        DAONew daoNew = application.getListLienQuan().get(i);

                        // The article being shown is left out of its own related list by comparing
                        // news_id.
                        if (!daoNew.getNews_id().equals(DetailNoHeader.this.daoNew.getNews_id())) {

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title", daoNew.getTitle());
                                try{
                                    String textHeader=daoNew.getPublisherName();
                                    // Age in seconds is now in ms, plus the timezone hours in ms,
                                    // minus the stored date seconds times 1000, all divided by
                                    // 1000. Example: timezone 0, now 10,000,000 ms and date "9000"
                                    // give 1000 s.
                                    long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
                                    String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
                                    // The description is publisher, then " - " and the parent
                                    // category, or the category when there is no parent, then " |
                                    // " and the age. With both empty, it is publisher " | " age.
                                    // If anything here throws, "des" is left out but the row is
                                    // still added.
                                    if (!daoNew.getParentCategoryName().equals("")) {
                                        textHeader += (" - " + daoNew.getParentCategoryName() + " | " + timeHeader);
                                    } else {
                                        if (daoNew.getCategoryName().equals("")) {
                                            textHeader += (" | " + timeHeader);
                                        } else {
                                            textHeader += (" - " + daoNew.getCategoryName() + " | " + timeHeader);
                                        }
                                    }
                                    jsonObject.put("des", textHeader);

                                }catch (Exception ignored){

                                }
                                jsonObject.put("url_image", daoNew.getThumbnail());
                                // The position is the index in getListLienQuan, the list
                                // impleOnClickLienQuan reads by position.
                                jsonObject.put("position", i + "");
                                BoxBody daoLienQuan = new BoxBody();
                                daoLienQuan.setType("box_lienquan");
                                daoLienQuan.setContent(jsonObject.toString());
                                list.add(daoLienQuan);
                            } catch (Exception ignored) {
                            }
                        }
                    }


                    // Marks the shown article as loaded: the save button now accepts it, and saved
                    // or history copies carry the box JSON as content.
                    daoNew.setFunctionName(Constant.functionNameSave);
                    daoNew.setContent(jsonArray.toString());

                    detail.notifyDataSetChanged();
                    pb.setImageBitmap(null);
                    // Cleared so later changeTheme calls also clear the loading image.
                    isLoading = false;

                } catch (Exception e) {
                    Log.e("error gen list box fragment detail js: " + e.getMessage());
                    pb.setImageBitmap(null);
                    isLoading = false;
                    return;
                }
                try {
                    // History is written only when not opened from history; a missing
                    // "fromHistory" extra reads as false. The date is set to the current time in
                    // seconds, shifted by the timezone, for the stored copy, then restored so this
                    // screen keeps the original.
                    if (!getIntent().getExtras().getBoolean("fromHistory")) {
                        String dateTemp = daoNew.getDate();
                        long timeStamp = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000) / 1000;

                        daoNew.setDate(timeStamp + "");
                        application.dbHelper.addHistory(application.gson.toJson(daoNew), daoNew.getNews_id());

                        daoNew.setDate(dateTemp);
                    }
                } catch (Exception ignored) {

                }

            } else {
                // Status 0 stops the loading image. Status 2 runs the next function while
                // isLoading stays true.
                if (result == 0) {
                    pb.setImageBitmap(null);
                    isLoading = false;
                } else {
                    if (result == 2) {
                        new Load().execute(functionext);
                    }
                }
            }
        }
    }


    /**
     * The position given here is an index in list; impleOnClick converts it to an index among
     * image boxes.
     */
    public void setOnClickImage(ImageView imageView, int position) {
        imageView.setOnClickListener(new impleOnClick(position));
    }

    @Override
    public void onPause() {

        try {
            // Pauses playback in the adapter before the activity pauses; any failure is ignored.
            detail.pauseVV();
        } catch (Exception ignored) {

        }


        super.onPause();
    }

    /**
     * Resets the seek bar to the theme default size. The field value 19 is always replaced by the
     * constructor argument.
     */
    class impleClick implements View.OnClickListener {
        private int sizeDefault = 19;
        private SeekBar sb;

        impleClick(int sizeDefault, SeekBar sb) {
            this.sizeDefault = sizeDefault;
            this.sb = sb;
        }

        @Override
        public void onClick(View v) {
            sb.setProgress(sizeDefault);
        }
    }

    /**
     * Mirrors the seek bar into the size label and the stored offset. Progress below 10 only shows
     * "10" and neither saves nor redraws. Otherwise the offset progress − default is saved, e.g.
     * default 19 and progress 23 store 4, and rows are redrawn.
     */
    class impleSeekbar implements SeekBar.OnSeekBarChangeListener {
        private TextView tvCurrent;
        private int sizeDefault = 19;

        impleSeekbar(TextView tvCurrent, int sizeDefault) {
            this.tvCurrent = tvCurrent;
            this.sizeDefault = sizeDefault;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress < 10) {
                tvCurrent.setText("10");
            } else {
                tvCurrent.setText(progress + "");
                int sizePref = progress - sizeDefault;
                application.editor.putInt(Constant.PREF_FONT_SIZE, sizePref);
                // commit writes synchronously, once for every progress change while dragging.
                application.editor.commit();
                detail.notifyDataSetChanged();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public void setOnClickLienQuan(RelativeLayout rl, int position) {
        rl.setOnClickListener(new impleOnClickLienQuan(position));
    }

    /**
     * The left and right slide pair plays the opening animation in reverse.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy detailscreen");
    }

    /**
     * Opens another instance of this screen for the related article at position in
     * getListLienQuan, passing it under the "daoNew" key that init reads.
     */
    class impleOnClickLienQuan implements OnClickListener {
        private int position = 0;

        impleOnClickLienQuan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent it = new Intent(DetailNoHeader.this, DetailNoHeader.class);
            it.putExtra("daoNew", application.getListLienQuan().get(position));
            startActivity(it);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        }
    }

    /**
     * Opens the image viewer with every image box of list in order, and the index of the tapped
     * one within those images.
     */
    class impleOnClick implements OnClickListener {

        int position = 0;

        impleOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.d("onClick Box Image: " + position);
            ArrayList<BoxBody> listImage = new ArrayList<>();
            // This local shadows the field, and it stays 0 when the tapped row is not an image.
            // Example: rows [title, text, image, text, image] with tapped index 4 give two images
            // and position 1.
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals("image")) {
                    listImage.add(list.get(i));
                    if (i == this.position) {
                        position = listImage.size() - 1;

                    }
                }
            }

            Intent it = new Intent(DetailNoHeader.this, Image.class);
            it.putExtra("position", position);
            it.putExtra("content", application.gson.toJson(listImage));
            it.putExtra("id", daoNew.getNews_id());
            startActivity(it);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1111 resumes video, at the "position" extra from the
        // returned intent.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            detail.playCurrentVideoView(data.getExtras().getInt("position"));

        }
    }
}
