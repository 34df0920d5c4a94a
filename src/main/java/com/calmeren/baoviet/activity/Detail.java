/*
 * Shows one news article in a parallax list, with a header image and publisher strip built from
 * the DAONew passed in the intent. A chain of Load tasks fetches the article body and turns it
 * into BoxBody rows for the adapter. Each Load step sends the application's shared RequestBao, as
 * JSON, to application.callJS. The script either fails, returns the content, or names a next
 * function plus an HTTP request; OkHttp runs that request, and its body and headers are written
 * back into the RequestBao before the next step starts. The finished list gets a title row,
 * thumbnail rows at configured intervals, a spacer and related-article rows, and the article is
 * written to history. A footer offers a share panel, saving, a light/dark toggle and a font-size
 * popup; theme and font size are stored through the application's preference editor and redrawn by
 * changeTheme and notifyDataSetChanged.
 */
package com.calmeren.baoviet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.poliveira.apps.parallaxlistview.ParallaxScrollEvent;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.customview.ParallaxZoomListView;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.InputStream;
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

public class Detail extends BaseActivity {
    /**
     * Replaced in init by the serialized article from the intent; Load later changes its function
     * name and content so that a saved copy can be reopened from the stored body.
     */
    private DAONew daoNew = new DAONew();
    /**
     * Replaced in init by the application's shared request object, which each Load step reads and
     * overwrites before the next step runs.
     */
    private RequestBao daoRequest = new RequestBao();
    /**
     * Backing list shared by reference with the adapter; Load.onPostExecute clears and refills it,
     * and impleOnClick scans it for image rows.
     */
    private ArrayList<BoxBody> list = new ArrayList<>();
    private com.calmeren.baoviet.adapter.Detail detail;
    private View headerListView;
    /**
     * Stays null until initPopupwindow reaches its constructor; the font button only shows it when
     * it is non-null and not already showing.
     */
    PopupWindow popupWindow = null;
    private MainApplication application;
    /**
     * True until the first Load chain ends in success or failure; changeTheme keeps the loading
     * view's image while it is true.
     */
    private boolean isLoading = true;
    @BindView(R.id.detail_single_rl)
    RelativeLayout rl;
    @BindView(R.id.detail_single_footer)
    LinearLayout llFooter;
    @BindView(R.id.detail_single_pb)
    LoadingView pb;
    @BindView(R.id.detail_single_btTop)
    Button btBackToTop;
    @BindView(R.id.detail_single_btBack)
    Button btBack;
    @BindView(R.id.detail_single_rlHelp)
    RelativeLayout rlHelp;

    @BindView(R.id.detail_single_lv)
    ParallaxZoomListView listView ;
    @BindView(R.id.detail_single_footer_rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.detail_single_footer_rlShare_tv)
    TextView rlShare_tv;
    @BindView(R.id.detail_single_footer_rlShare_iv)
    ImageView rlShare_iv;

    @BindView(R.id.detail_single_footer_rlReload)
    RelativeLayout rlReload;
    @BindView(R.id.detail_single_footer_rlReload_iv)
    ImageView rlReload_iv;

    @BindView(R.id.detail_single_footer_rlDownload)
    RelativeLayout rlDownload;
    @BindView(R.id.detail_single_footer_rlDownload_iv)
    ImageView rlDownload_iv;

    @BindView(R.id.detail_single_footer_rlTheme)
    RelativeLayout rlTheme;
    @BindView(R.id.detail_single_footer_rlTheme_iv)
    ImageView rlTheme_iv;

    @BindView(R.id.detail_single_footer_rlFont)
    RelativeLayout rlFont;
    @BindView(R.id.detail_single_footer_rlFont_iv)
    ImageView rlFont_iv;

    @BindView(R.id.rlPopupMore)
    RelativeLayout rlPopupMore;
    @BindView(R.id.ivBlur)
    ImageView ivBlur;
    @BindView(R.id.tvChiaSe)
    TextView tvShare;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent, so the layout extends underneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_detail);
        // Views must be bound before init, because init attaches listeners to all of them at once.
        ButterKnife.bind(this);
        application = (MainApplication) getApplication();
        init();
    }

    private void init() {
        // The intent extras must hold a serializable "daoNew"; without extras this line throws and
        // the activity cannot set up.
        daoNew = (DAONew) getIntent().getExtras().getSerializable("daoNew");
        daoRequest = application.getDaoRequestBao();
        // Inflated without a parent, because the list view takes it over as its parallax header.
        headerListView = LayoutInflater.from(this).inflate(R.layout.fragment_detail_header, null);
        ImageView ivBackground = (ImageView) headerListView.findViewById(R.id.fragment_detail_ivBackground);
        final RelativeLayout rlHeader = (RelativeLayout) headerListView.findViewById(R.id.fragment_detail_rlHeader);
        ImageView ivHeader = (ImageView) headerListView.findViewById(R.id.fragment_detail_rlHeader_iv);
        TextView tvHeader = (TextView) headerListView.findViewById(R.id.fragment_detail_rlHeader_tv);
        TextView tvHeader2 = (TextView) headerListView.findViewById(R.id.fragment_detail_rlHeader_tv2);

        // Integer division happens first, so a 1920-pixel screen gives 1920 / 12 = 160, times 7 =
        // 1120 pixels of image height.
        int height = application.heightPixels / 12 * 7;
        int width = application.widthPixels;

        LinearLayout.LayoutParams paramBackGround = (LinearLayout.LayoutParams) ivBackground.getLayoutParams();
        paramBackGround.height = height;

        Log.v("thumbnail: " + daoNew.getThumbnail());
        // An empty thumbnail string uses the bg_menu drawable directly; otherwise Picasso shows
        // bg_menu as a placeholder until the image arrives.
        if (!daoNew.getThumbnail().equals(""))
            Picasso.with(this).load(daoNew.getThumbnail()).placeholder(R.drawable.bg_menu).into(ivBackground);
        else
            ivBackground.setImageResource(R.drawable.bg_menu);

        LinearLayout.LayoutParams pamramHeader = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
        // A width of 1080 gives a 216-pixel strip, and the matching -216 top margin pulls it up so
        // it overlaps the bottom of the background image.
        pamramHeader.height = width / 5;
        pamramHeader.setMargins(0, 0 - width / 5, 0, 0);

        String url_icon = daoNew.getPublisherIcon();
        // An icon value without "http" is treated as a file name under the assets folder "logo/";
        // if it cannot be opened or decoded, the default icon is shown.
        if (!url_icon.contains("http")) {
            try (InputStream ims = getAssets().open("logo/" + url_icon)) {
                Drawable d = Drawable.createFromStream(ims, null);
                ivHeader.setImageDrawable(d);
            } catch (Exception e) {
                ivHeader.setImageResource(R.drawable.icon_baoviet);
            }
        } else {
            if (url_icon.equals("")) {
                ivHeader.setImageResource(R.drawable.icon_baoviet);
            } else {
                Picasso.with(this).load(url_icon).into(ivHeader);

            }
        }
        // A bad date or colour string throws here, and the rest of the header styling is skipped,
        // with only a log line left.
        try {
            String textHeader = daoNew.getPublisherName();
            // Adds the timezone in hours to the current time and subtracts the article's date,
            // given in seconds. With timezone 7 and a date equal to now in seconds, the result is
            // 7 × 3600 = 25,200 seconds.
            long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
            String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
            textHeader = textHeader + " - " + timeHeader;
            tvHeader.setText(textHeader);

            // The parent category name is preferred; the category name is used only if the parent
            // name is empty, and if both are empty the second line keeps its layout text.
            if (!daoNew.getParentCategoryName().equals("")) {
                tvHeader2.setText(daoNew.getParentCategoryName());
            } else if (!daoNew.getCategoryName().equals("")) {
                tvHeader2.setText(daoNew.getCategoryName());
            }

            tvHeader.setTextColor(Color.parseColor(daoNew.getColor()));
            tvHeader.setTypeface(application.baseTypeface.getBold());
            tvHeader2.setTextColor(Color.parseColor(daoNew.getColor()));
            tvHeader2.setTypeface(application.baseTypeface.getItalic());
        } catch (Exception e) {
            Log.e("error fragment detail header: " + e.getMessage());
        }
        // The background image zooms and the header view scrolls with the list; the scroll
        // callback below keeps the publisher strip moving with them.
        listView.setZoomRatio(10);
        listView.setParallaxImageView(ivBackground);
        listView.setParallaxView(headerListView);
        listView.setScrollEvent(new ParallaxScrollEvent() {
            @Override
            public void onScroll(double percentage, double offset, View parallaxView) {
                // Moves the strip up by the same offset the parallax image moved, so the
                // negative-margin overlap is kept while scrolling.
                ViewCompat.setTranslationY(rlHeader, (float) -offset);
            }
        });
        btBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listView.setSelection(0);
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter gets the same list instance, so later changes to list only show up after
        // notifyDataSetChanged.
        detail = new com.calmeren.baoviet.adapter.Detail(this, list, daoNew.getColor());
        listView.setAdapter(detail);
        // Tapping the dimmed backdrop slides the share panel down by its own height; both views
        // are hidden only when the animation ends, so the slide stays visible.
        ivBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only these two escapes are undone, so "a%3Ab%2Fc" becomes "a:b/c" while
                    // other percent codes stay as they are. The source and copy actions below
                    // decode the URL the same way.
                    String url = daoNew.getUrl_share().replaceAll("%3A", ":").replaceAll("%2F", "/");
                    Log.v("url: " + url);
                    BaseUtils.shareText(Detail.this, url, getResources().getString(R.string.menu_title_share_title), getResources().getString(R.string.menu_title_share_app));

                } catch (Exception e1) {
                    Log.e("error share detail: " + e1.getMessage());
                }
            }
        });
        tvSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = daoNew.getUrl_share().replaceAll("%3A", ":").replaceAll("%2F", "/");
                    Log.v("url: " + url);
                    // Opens the decoded URL in WebViewActionbar and hides the panel and backdrop
                    // at once, without the slide animation.
                    Intent it = new Intent(Detail.this, WebViewActionbar.class);
                    it.putExtra("url", url);
                    startActivity(it);
                    rlPopupMore.setVisibility(View.INVISIBLE);
                    ivBlur.setVisibility(View.GONE);
                } catch (Exception e1) {
                    Log.e("error source detail: " + e1.getMessage());
                }
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String url = daoNew.getUrl_share().replaceAll("%3A", ":").replaceAll("%2F", "/");
                    Log.v("url: " + url);
                    // Copies the decoded URL to the clipboard with the article title as its label,
                    // then confirms with a toast.
                    BaseUtils.copyToClipboard(Detail.this, daoNew.getTitle(), url);
                    Constant.showToast(Detail.this, "Đã copy đường dẫn vào ClipBoard.");
                } catch (Exception e1) {
                    Log.e("error copy detail: " + e1.getMessage());
                }
            }
        });
        // Makes the panel visible but shifted down by its own height, then after 300 ms animates
        // it up to rest, so it slides in from below.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("height: " + rlPopupMore.getHeight());
                rlPopupMore.setVisibility(View.VISIBLE);
                ivBlur.setVisibility(View.VISIBLE);
                ViewHelper.setTranslationY(rlPopupMore, rlPopupMore.getHeight());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlPopupMore.animate()
                                .translationY(0f)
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
        rlReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The function name equals functionNameSave only after a Load chain has succeeded,
                // so saving before the article has loaded shows the error message.
                if (daoNew.getFunctionName().equals(Constant.functionNameSave)) {
                    // The saved record is the article as JSON: 0 shows the savetin_ready message,
                    // 1 the savetin_done message, and any other value the error message.
                    switch (application.dbHelper.addSaveTin(application.gson.toJson(daoNew), daoNew.getNews_id())) {
                        case 0:
                            Constant.showToast(Detail.this, getResources().getString(R.string.savescreen_savetin_ready));
                            break;
                        case 1:
                            Constant.showToast(Detail.this, getResources().getString(R.string.savescreen_savetin_done));
                            break;
                        default:
                            Constant.showToast(Detail.this, getResources().getString(R.string.savescreen_savetin_error));
                            break;
                    }
                } else {
                    Constant.showToast(Detail.this, getResources().getString(R.string.savescreen_savetin_error));
                }
            }
        });
        rlTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the light/dark flag on the shared theme object and commits it to
                // preferences, so other screens and later launches see the same choice.
                application.getDaoResponse().getTheme().setLightOrDark(!application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.commit();
                // changeTheme below sets this icon again along with the rest of the footer, so its
                // choice is the one that stays.
                if (application.getDaoResponse().getTheme().isLightOrDark()) {
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                } else {
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg);
                }
                changeTheme();

            }
        });
        rlFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(rl, Gravity.CENTER, 0, 0);
                }
            }
        });
        // The popup has to exist before the font button can show it, and it is built from the
        // current theme and the stored size offset.
        initPopupwindow();
        // isLoading is still true on this first pass, so every launch starts a load.
        if (isLoading) {
            // Any connection that isConnectedWifi does not report as Wi-Fi is sent as "3g".
            if (Connectivity.isConnectedWifi(this)) {
                daoRequest.setNetwork_type("wifi");
            } else {
                daoRequest.setNetwork_type("3g");
            }
            daoRequest.setNews_id(daoNew.getNews_id());
            // For an article reopened from the save list, this content is the stored body array,
            // because Load writes it back before saving.
            daoRequest.setRequest_content(daoNew.getContent());
            Log.v("content daoNew trc khi load: " + new Gson().toJson(daoNew));
            // Starts the chain with the article's function name; each later step is started from
            // onPostExecute.
            new Load().execute(daoNew.getFunctionName());
            // Applied while loading, so the loading view keeps its image until Load clears it.
            changeTheme();
        }
        // The help overlay shows until it is tapped once; the preference then stays false and
        // later launches skip it.
        if (application.pref.getBoolean(Constant.PREF_KEY_HELP2, true)) {
            rlHelp.setVisibility(View.VISIBLE);
            rlHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    application.editor.putBoolean(Constant.PREF_KEY_HELP2, false);
                    application.editor.commit();
                }
            });
        }
    }

    /**
     * Builds the font-size popup from the theme's default content size plus the stored offset. Any
     * exception, such as a non-numeric theme size, ends the setup at that point and is ignored.
     */
    void initPopupwindow() {
        try {
            View popupView = LayoutInflater.from(this).inflate(R.layout.fragment_detail_popup_font, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvDefault = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvDefault);
            TextView tvCurrent = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
            SeekBar sb = (SeekBar) popupView.findViewById(R.id.fragment_detail_popup_font_sb);
            int sizeDefault = Integer.parseInt(application.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());
            int sizePref = application.pref.getInt(Constant.PREF_FONT_SIZE, 0);
            // With a default of 19 and a stored offset of 4, the popup shows 23 and the seek bar
            // starts at 23.
            int size = sizeDefault + sizePref;
            tvCurrent.setText("" + size);
            tvDefault.setOnClickListener(new impleClick(sizeDefault, sb));
            ImageView ivClose = (ImageView) popupView.findViewById(R.id.fragment_detail_popup_font_ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The progress is set before the listener is attached, so this first value does not
            // write the offset back to preferences.
            sb.setProgress(size);
            sb.setOnSeekBarChangeListener(new impleSeekbar(tvCurrent, sizeDefault));
            tvCurrent.setTypeface(application.baseTypeface.getRegular());
            tvDefault.setTypeface(application.baseTypeface.getRegular());
            ((TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tva)).setTypeface(application.baseTypeface.getRegular());
            ((TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvA)).setTypeface(application.baseTypeface.getRegular());
            // With a background drawable and outside touches enabled, a touch outside the popup
            // closes it; focusable lets it take input while shown.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
        } catch (Exception e) {
        }
    }

    /**
     * Recolours the screen from the theme's detail-page settings and picks light or dark icons. A
     * colour or size string that fails to parse stops the method there, leaving the later views
     * with their old look.
     */
    public void changeTheme() {
        try {
            final ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();

            rl.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            TextView tvHeader = (TextView) headerListView.findViewById(R.id.fragment_detail_rlHeader_tv);
            // The source font size is a string in the theme config and is parsed here for both
            // header lines.
            tvHeader.setTextSize(Integer.parseInt(configThemeDetailPageItem.getSource().getFont_size()));
            TextView tvHeader2 = (TextView) headerListView.findViewById(R.id.fragment_detail_rlHeader_tv2);
            tvHeader2.setTextSize(Integer.parseInt(configThemeDetailPageItem.getSource().getFont_size()));
            final RelativeLayout rlHeader = (RelativeLayout) headerListView.findViewById(R.id.fragment_detail_rlHeader);
            if (application.getDaoResponse().getTheme().isLightOrDark()) {
                rlHeader.setBackgroundResource(R.drawable.line);
            } else {
                rlHeader.setBackgroundResource(R.drawable.line_dark);
            }
            // Lets the adapter rebind every row, so body text picks up the new theme.
            detail.notifyDataSetChanged();
            // The loading image is cleared here only once loading is over, so toggling the theme
            // mid-load does not hide it early.
            if (!isLoading)
                pb.setImageBitmap(null);
            llFooter.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            ((ImageView) findViewById(R.id.detail_single_line)).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            ((ImageView) findViewById(R.id.detail_single_line2)).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            rlShare_tv.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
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
     * Tapping the image opens the gallery at that row's position in list.
     */
    public void setOnClickImage(ImageView imageView, int position) {
        imageView.setOnClickListener(new impleOnClick(position));
    }

    @Override
    public void onPause() {
        try {
            // Pauses video playing in the adapter's rows before the activity pauses; any exception
            // is ignored.
            detail.pauseVV();
        } catch (Exception e) {

        }
        super.onPause();
    }

    /**
     * Tapping the row opens the related article whose index in the application's related list is
     * given.
     */
    public void setOnClickLienQuan(RelativeLayout rl, int position) {
        rl.setOnClickListener(new Detail.impleOnClickLienQuan(position));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the slide-out animation replaces the default transition for this
        // finish.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Resets the seek bar to the theme default; setProgress fires impleSeekbar, which stores an
     * offset of 0.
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

    class impleOnClickLienQuan implements View.OnClickListener {

        private int position = 0;

        impleOnClickLienQuan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent it = new Intent(Detail.this, Detail.class);
            // The position indexes application.getListLienQuan(), the same index Load writes into
            // each related row, and a new Detail is opened for that article.
            it.putExtra("daoNew", application.getListLienQuan().get(position));
            startActivity(it);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * Keeps the font size as an offset from the theme default, so a change of the theme's base
     * size shifts the user's size with it.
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
            // Values below 10 only show "10" and store nothing, so the last stored offset stays in
            // use.
            if (progress < 10) {
                tvCurrent.setText("10");
            } else {
                tvCurrent.setText("" + progress);
                // With a default of 19, moving to 23 stores an offset of 4, and the adapter is
                // told to redraw its rows.
                int sizePref = progress - sizeDefault;
                application.editor.putInt(Constant.PREF_FONT_SIZE, sizePref);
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

    /**
     * One step of the script-driven load: 0 means failure, 1 means the content array is ready, 2
     * means run another step with functionext. A new instance is made for each step, so its fields
     * hold only that step's results.
     */
    class Load extends AsyncTask<String, Void, Integer> {

        private String functionext = "";
        private String contentJsonArray = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // The function gets the whole shared RequestBao as JSON, including the content and
                // headers stored by the previous step.
                String jsonString = application.callJS(params[0], application.gson.toJson(daoRequest));
                Log.v("content daoRequest: " + application.gson.toJson(daoRequest));
                Log.v("js function: " + params[0] + " result: " + jsonString);
                JSONObject jsonResult = new JSONObject(jsonString);
                if (jsonResult.getBoolean("is_error")) {
                    return 0; //thất bại
                } else {
                    // Each request field below is optional; if one is missing, the value from the
                    // previous step is kept.
                    if (jsonResult.getBoolean("is_next_function")) {
                        functionext = jsonResult.getString("next_function");
                        try {
                            daoRequest.setRequest_url(jsonResult.getJSONObject("request").getString("url"));
                        } catch (Exception e) {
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
                            // A missing temp_data throws into the catch below, which skips the
                            // HTTP call and still goes on to the next function.
                            daoRequest.setTemp_data(jsonResult.getString("temp_data"));
                            JSONObject jsonObjectHeader = new JSONObject();
                            try {
                                jsonObjectHeader = jsonResult.getJSONObject("request").getJSONObject("header");
                            } catch (Exception e) {
                            }
                            HashMap<String, String> mapHeader = new HashMap<>();
                            // Copies the script's header object into a map; if the script gave
                            // none, the map stays empty.
                            Iterator<String> keys = jsonObjectHeader.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                mapHeader.put(key, jsonObjectHeader.getString(key));
                            }

                            final Headers headers = Headers.of(mapHeader);
                            Request request = null;
                            // Only the exact method "GET" builds a GET; every other value is sent
                            // as a POST with the script's "params" string as the body.
                            if (daoRequest.getRequest_method().equals("GET")) {
                                // Spaces in the URL are escaped as %20 before the URL is handed to
                                // OkHttp.
                                request = new Request.Builder().url(daoRequest.getRequest_url().replaceAll(" ", "%20")).headers(headers).build();
                            } else {
                                MediaType mediaType;
                                try {
                                    // The body type comes from the script's Content-Type header;
                                    // if parsing throws, JSON in UTF-8 is used.
                                    mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                                } catch (Exception e) {
                                    mediaType = MediaType.parse("application/json; charset=utf-8");
                                }
                                String paramsPOST = jsonResult.getJSONObject("request").getString("params");
                                RequestBody body = RequestBody.create(mediaType, paramsPOST);

                                request = new Request.Builder()
                                        .url(daoRequest.getRequest_url().replaceAll(" ", "%20"))
                                        .headers(headers)
                                        .post(body)
                                        .build();
                            }
                            if (request != null) {
                                // A synchronous call, allowed because doInBackground runs off the
                                // main thread; a network error lands in the fallback catch.
                                Response response = application.okHttpClient.newCall(request).execute();
                                daoRequest.setRequest_content(response.body().string());
                                JSONObject jsonObjectHeaderResponse = new JSONObject();
                                Headers headerResponse = response.headers();
                                // Response headers become one JSON object; when a header name
                                // repeats, the later value replaces the earlier one.
                                for (int i = 0; i < headerResponse.size(); i++) {
                                    jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                                }
                                daoRequest.setRequest_header_response(jsonObjectHeaderResponse.toString());
                                return 2; //next to function ....
                            } else {
                                Log.e("request = null");
                            }
                        } catch (Exception e) {
                            // Fallback when the request could not be built or run: the script's
                            // own "content" and "temp_data" are passed to the next function.
                            Log.e("error parse fragment detail:" + e.getMessage());
                            try {
                                daoRequest.setRequest_content(jsonResult.getString("content"));
                                daoRequest.setTemp_data(jsonResult.getString("temp_data"));
                            } catch (Exception e1) {
                            }
                            return 2; //next to function ....
                        }
                    } else {
                        // A result without a next function must carry the final content, a JSON
                        // array string that onPostExecute turns into rows.
                        contentJsonArray = jsonResult.getString("content");
                        return 1; //thành công
                    }
                }
            } catch (
                    Exception e
                    )

            {
                Log.e("error fragment detail : " + e.getMessage());
            }
            // Any parse or script error ends the chain as a failure.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer
                                             result) {
            super.onPostExecute(result);
            if (result == 1) { //thành công
                try {
                    JSONArray jsonArray = new JSONArray(contentJsonArray);
                    // The list is rebuilt from scratch, so a second successful chain does not add
                    // duplicate rows.
                    list.clear();
                    int currentPosition = 0;
                    // A first element of type "image" is left out of the list; any other first
                    // element becomes row one and counts toward the thumbnail position.
                    if (!jsonArray.getJSONObject(0).getString("type").equals("image")) {
                        list.add(application.gson.fromJson(jsonArray.getString(0), BoxBody.class));
                        currentPosition++;
                    }
                    // The same thumbnail BoxBody instance is added at every thumbnail slot.
                    BoxBody daoBoxThumbnail = new BoxBody();
                    daoBoxThumbnail.setType("thumbnail");
                    for (int i = 1; i < jsonArray.length(); i++) {
                        // With start 2, offset 3 and a text first element, thumbnails go before
                        // elements 2, 5, 8 and so on. If offset is 0, both checks match in the
                        // same pass, two thumbnails are added once, and none after that.
                        if (currentPosition == baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news()) {
                            list.add(daoBoxThumbnail);
                        }
                        if (currentPosition == baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news() + baseApplication.baseConfig.getThumnail_config().getOffset_show_thumbai_detail_news()) {
                            list.add(daoBoxThumbnail);
                            // Resetting to start rather than zero makes later thumbnails repeat
                            // every offset elements instead of repeating the initial gap.
                            currentPosition = baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news();
                        }
                        list.add(application.gson.fromJson(jsonArray.getString(i), BoxBody.class));
                        currentPosition++;
                    }

                    BoxBody boxBodyTitle = new BoxBody();
                    boxBodyTitle.setType("title");
                    boxBodyTitle.setContent(daoNew.getTitle());
                    // The title row is inserted at index 0 after the body rows, so it always comes
                    // first.
                    list.add(0, boxBodyTitle);

                    // A closing thumbnail is added when the list is short; in a longer list it is
                    // added only if at least offset_end elements came after the last thumbnail
                    // reset.
                    if (list.size() > baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news() + 1) {  //>start show thumbnail anh
                        if (currentPosition - baseApplication.baseConfig.getThumnail_config().getStart_show_thumbai_detail_news() < baseApplication.baseConfig.getThumnail_config().getOffset_show_thumbai_end_detail_news()) { //>thumbnail end
                        } else {
                            list.add(daoBoxThumbnail);
                        }
                    } else {
                        list.add(daoBoxThumbnail);
                    }

                    // A title row with empty text acts as a spacer before the related articles.
                    BoxBody daoBoxSpace = new BoxBody();
                    daoBoxSpace.setType("title");
                    daoBoxSpace.setContent("");
                    list.add(daoBoxSpace);

                    for (int i = 0; i < application.getListLienQuan().size(); i++) {
                        // The "Tin khác" heading is added whenever the related list is not empty,
                        // even if its only entry is the current article, which is skipped below.
                        if (i == 0) {
                            BoxBody daoBoxTitleLienQuan = new BoxBody();
                            daoBoxTitleLienQuan.setType("title");
                            daoBoxTitleLienQuan.setContent("Tin khác");
                            list.add(daoBoxTitleLienQuan);
                        }
                        DAONew daoNew = application.getListLienQuan().get(i);
                        if (!daoNew.getNews_id().equals(Detail.this.daoNew.getNews_id())) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title", daoNew.getTitle());
                                try {

                                    String textHeader = daoNew.getPublisherName();
                                    // Same age formula as the header; if it fails, the row is
                                    // added without a "des" line.
                                    long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
                                    String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
                                    if (!daoNew.getParentCategoryName().equals("")) {
                                        textHeader = textHeader + " - " + daoNew.getParentCategoryName() + " | " + timeHeader;
                                    } else if (daoNew.getCategoryName().equals("")) {
                                        textHeader = textHeader + " | " + timeHeader;
                                    } else
                                        textHeader = textHeader + " - " + daoNew.getCategoryName() + " | " + timeHeader;

                                    jsonObject.put("des", textHeader);
                                } catch (Exception e) {
                                }
                                jsonObject.put("url_image", daoNew.getThumbnail());
                                // Stores the index in the application's related list, not the
                                // row's place in list, so taps can look the article up again.
                                jsonObject.put("position", i + "");
                                BoxBody daoLienQuan = new BoxBody();
                                daoLienQuan.setType("box_lienquan");
                                daoLienQuan.setContent(jsonObject.toString());
                                list.add(daoLienQuan);
                            } catch (Exception e) {
                            }
                        }
                    }
                    //gan lai function
                    daoNew.setFunctionName(Constant.functionNameSave);
                    // Together with the function name set just above, storing the raw array means
                    // a saved or history copy reloads from this body through the save function
                    // instead of fetching again.
                    daoNew.setContent(jsonArray.toString());
                    detail.notifyDataSetChanged();

                    pb.setImageBitmap(null);
                    isLoading = false;
                } catch (Exception e) {
                    Log.e("error gen list box fragment detail js: " + e.getMessage());
                    pb.setImageBitmap(null);
                    isLoading = false;
                    return;
                }
                try {
                    // Articles opened from history are not added to it again; a missing flag
                    // counts as false.
                    if (!getIntent().getExtras().getBoolean("fromHistory")) {
                        //add history
                        String dateTemp = daoNew.getDate();
                        // The history record gets the current time, shifted by the article's
                        // timezone hours, in seconds as its date.
                        long timeStamp = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000) / 1000;
                        daoNew.setDate(timeStamp + "");
                        application.dbHelper.addHistory(application.gson.toJson(daoNew), daoNew.getNews_id());
                        // The original date is put back so later saves and displays still use the
                        // publication time.
                        daoNew.setDate(dateTemp);
                    }
                } catch (Exception e) {
                }

            } else if (result == 0) {
                // Failure only removes the loading image; the list stays as it was.
                pb.setImageBitmap(null);
                isLoading = false;    //thất bại
            } else if (result == 2) {
                // Starts the next step with the function named by the script, using the RequestBao
                // this step updated.
                new Load().execute(functionext);  // next to function ...
            }
        }
    }

    /**
     * Turns a row position into an index among image rows, so the gallery opens on the tapped
     * picture.
     */
    class impleOnClick implements View.OnClickListener {

        int position = 0;

        impleOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.d("onClick Box Image: " + this.position);
            ArrayList<BoxBody> listImage = new ArrayList<>();
            int indexSS = 0;
            // For row types title, text, image, text, image and a tap at position 4, two images
            // are collected and the gallery opens at index 1. A position that is not an image row
            // gives 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals("image")) {
                    listImage.add(list.get(i));
                    if (i == this.position)
                        indexSS = listImage.size() - 1;
                }
            }
            Intent it = new Intent(Detail.this, Image.class);
            it.putExtra("position", indexSS);
            it.putExtra("content", application.gson.toJson(listImage));
            it.putExtra("id", daoNew.getNews_id());
            startActivity(it);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy detailscreen");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled; the returned "position" extra tells
        // the adapter which video view to resume.
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                detail.playCurrentVideoView(data.getExtras().getInt("position"));
            }

        }
    }
}
