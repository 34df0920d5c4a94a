/*
 * Shows one Facebook post, passed in the launching intent, with its comment threads below it on an
 * ExpandableListView whose header view holds the post itself. onCreate reads the post, then
 * initView wires the footer buttons, the share sheet and the font popup, builds the header,
 * attaches the comment adapter over the shared list, applies the theme and fetches the first
 * comment page. Top-level comments page in through Graph API requests started by scrolling and by
 * reload, gated by isLoading and the after cursor, while loadMoreChildComments pages replies into
 * one comment's nested list. Theme and font-size changes are stored in the application's
 * preferences and reapplied by changeTheme.
 */
package com.calmeren.baoviet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.nineoldandroids.view.ViewHelper;
import com.calmeren.baoviet.adapter.FacebookPostsDetailCommentExlv;
import com.calmeren.baoviet.custom.LinkMovementMethodExt;
import com.calmeren.baoviet.customview.VideoViewOnListNew;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.FacebookCommentItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookPostDetailNew extends BaseActivity {

    /**
     * Application object cast from getApplication; it supplies the gson instance, the database
     * helper, preferences and editor, typefaces, screen width and the theme data used throughout.
     */
    private MainApplication application;
    @BindView(R.id.exlv)
    ExpandableListView exlv;
    /**
     * Built in initView only after addHeader has run. changeTheme calls notifyDataSetChanged on
     * it, so changeTheme must not run before this is assigned.
     */
    private FacebookPostsDetailCommentExlv facebookPostsDetailComment;
    /**
     * Stays null when the intent carries no usable "dao" extra; onCreate then leaves before
     * initView, and every later method assumes it is non-null.
     */
    private FacebookPostItem facebookPostItem = null;
    /**
     * Top-level comments, the same list instance handed to the adapter, so it is mutated in place
     * rather than replaced: loadComments appends pages, reload clears it, and
     * loadMoreChildComments appends replies inside one entry's nested comment data.
     */
    private ArrayList<FacebookCommentItem> list = new ArrayList<>();
    /**
     * Keeps loadComments from starting a second request while one is pending. It is cleared when
     * the request ends.
     */
    private boolean isLoading = false;
    /**
     * Paging cursor for the next page of top-level comments. An empty value means the request
     * starts from the first page; null, after the last page or a failed request, means nothing
     * more loads until reload empties it.
     */
    private String after = "";
    /**
     * Remains null if initPopupwindow fails before creating it, in which case the font button does
     * nothing.
     */
    private PopupWindow popupWindow = null;

    @BindView(R.id.detail_single_btBack)
    Button btBack;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.detail_single_footer)
    LinearLayout llFooter;
    @BindView(R.id.detail_single_footer_rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.detail_single_footer_rlShare_iv)
    ImageView rlShare_iv;
    @BindView(R.id.detail_single_footer_rlShare_tv)
    TextView rlShare_tv;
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


    @BindView(R.id.ivBlur)
    ImageView ivBlur;
    @BindView(R.id.rlPopupMore)
    RelativeLayout rlPopupMore;
    @BindView(R.id.tvChiaSe)
    TextView tvShare;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    /**
     * Header views below are assigned by addHeader; changeTheme dereferences them, so addHeader
     * must have run before any theme change.
     */
    private ImageView ivIcon;
    private TextView tvPageName;
    private TextView tvTime;
    private TextView tvDes;
    private CardView cardView;
    private ImageView ivThumbnail;
    private ImageView ivThumbnail1;
    private ImageView ivThumbnail2;
    private ImageView ivThumbnail3;
    private LinearLayout llThumbnail;
    private TextView tvTitle;
    private VideoViewOnListNew videoview;

    /**
     * Any failure to read the post ends the screen with an error toast; otherwise the view setup
     * runs and the post is recorded in history.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getApplication();
        setContentView(R.layout.activity_facebook_post_detail_new);

        ButterKnife.bind(this);

        // getExtras can be null or the extra of another type; either exception is swallowed and
        // simply leaves facebookPostItem null for the check below.
        try {
            facebookPostItem = (FacebookPostItem) this.getIntent().getExtras().get("dao");
        } catch (Exception ex) {
        }
        if (facebookPostItem == null) {
            Toast.makeText(this, getString(R.string.facebook_detail_error), Toast.LENGTH_SHORT).show();
            // This override also plays the slide-out animation, and initView is skipped, so no
            // view on this screen is wired.
            onBackPressed();
        } else {
            initView();
            Log.v(application.gson.toJson(facebookPostItem));
            // A history entry is added only for a successfully read post, after the views are
            // built.
            application.dbHelper.addHistory(facebookPostItem);
        }
    }

    /**
     * Order matters here: the font popup is built first, then the header, then the adapter over
     * the shared list, then the theme pass and the first comment request. If header building,
     * adapter setup or theme parsing throws, the screen shows an error toast and closes.
     */
    void initView() {
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping the dim backdrop slides the share sheet down by its own height over 300 ms, and
        // only when that animation ends are the sheet and backdrop hidden.
        ivBlur.setOnClickListener(new OnClickListener() {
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

        // Shares the post link as text; a null post link or any failure is only logged.
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = facebookPostItem.getLink();
                    com.huyanh.base.utils.Log.v("url: " + url);
                    BaseUtils.shareText(FacebookPostDetailNew.this, url, getResources().getString(R.string.menu_title_share_title), getResources().getString(R.string.menu_title_share_app));
                } catch (Exception e) {
                    com.huyanh.base.utils.Log.e("error share detail: " + e.getMessage());
                }
            }
        });

        tvSource.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent it = new Intent(FacebookPostDetailNew.this, WebViewNormal.class);
                    it.putExtra("url", facebookPostItem.getLink());
                    // Request code 1234 is not 1111, so returning from this page takes the else
                    // branch of onActivityResult and calls showPopup with null.
                    startActivityForResult(it, 1234);

                    // The sheet is hidden at once, without the slide-down animation used by the
                    // backdrop.
                    rlPopupMore.setVisibility(View.INVISIBLE);
                    ivBlur.setVisibility(View.GONE);
                } catch (Exception e) {
                    com.huyanh.base.utils.Log.e("error source detail: " + e.getMessage());
                }
            }
        });
        // Copies the post link to the clipboard under the post name as label, then shows a fixed
        // toast; failures are only logged.
        tvCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = facebookPostItem.getLink();
                    com.huyanh.base.utils.Log.v("url: " + url);
                    BaseUtils.copyToClipboard(FacebookPostDetailNew.this, facebookPostItem.getName(), url);
                    Constant.showToast(FacebookPostDetailNew.this, "Đã copy đường dẫn vào ClipBoard.");
                } catch (Exception e) {
                    com.huyanh.base.utils.Log.e("error copy detail: " + e.getMessage());
                }
            }
        });
        // Opens the share sheet: it is made visible together with the backdrop, moved down by its
        // own height, then slid back to zero after a 300 ms delay.
        rlShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                com.huyanh.base.utils.Log.v("height: " + rlPopupMore.getHeight());
                rlPopupMore.setVisibility(View.VISIBLE);
                ivBlur.setVisibility(View.VISIBLE);
                // Placing the sheet at its own height before it animates makes the slide-up start
                // below its resting place.
                ViewHelper.setTranslationY(rlPopupMore, rlPopupMore.getHeight());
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
                // The cursor and the list are reset before loading so the next request starts at
                // page one, and the adapter is told. If a load is still pending, loadComments
                // ignores this call.
                after = "";
                list.clear();
                facebookPostsDetailComment.notifyDataSetChanged();
                pb.setVisibility(View.VISIBLE);
                // Loading starts two seconds after the tap while the progress bar is already
                // shown. Resetting after to an empty string also re-enables paging when an earlier
                // last page or failure had set it to null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadComments();
                    }
                }, 2000);
            }
        });
        rlDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 1 shows the saved message, 0 the already-saved message, and any other
                // value the error message.
                switch (application.dbHelper.addSaveFacebook(facebookPostItem)) {
                    case 1:
                        Constant.showToast(FacebookPostDetailNew.this, getResources().getString(R.string.savescreen_savetin_done));
                        break;
                    case 0:
                        Constant.showToast(FacebookPostDetailNew.this, getResources().getString(R.string.savescreen_savetin_ready));
                        break;
                    default:
                        // khác ( lỗi )
                        Constant.showToast(FacebookPostDetailNew.this, getResources().getString(R.string.savescreen_savetin_error));
                        break;
                }
            }
        });

        // Flips the light or dark flag on the shared theme object, persists it synchronously with
        // commit, updates the theme icon, then reapplies colors and sizes through changeTheme.
        rlTheme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                application.getDaoResponse().getTheme().setLightOrDark(!application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.commit();
                if (application.getDaoResponse().getTheme().isLightOrDark()) {
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                } else {
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg);

                }
                changeTheme();
            }
        });
        // The popup is shown centred over the list only when it was built and is not already
        // showing.
        rlFont.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (!popupWindow.isShowing()) {
                        popupWindow.showAtLocation(exlv, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
        // Built before the adapter exists; this is harmless because its seek bar listener is
        // attached only after its initial progress is set.
        initPopupwindow();

        try {
            addHeader();
            // Passing list itself lets later appends and clears show up after notifyDataSetChanged
            // without giving the adapter a new list.
            facebookPostsDetailComment = new FacebookPostsDetailCommentExlv(FacebookPostDetailNew.this, list);
            exlv.setAdapter(facebookPostsDetailComment);

            // Loads the next page once the last visible row is within one row of the end. For
            // example, with 12 items, first visible 5 and 6 visible, 12 <= 5 + 6 + 1 holds and a
            // load starts; loadComments itself also rejects calls while a request is pending or
            // after the last page.
            exlv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (!isLoading) {
                        if (totalItemCount <= firstVisibleItem + visibleItemCount + 1) {
                            loadComments();
                        }
                    }
                }
            });

            // Runs after the adapter is set because changeTheme notifies it; a malformed theme
            // value thrown here lands in the catch below.
            changeTheme();
            // onScroll may already have started a request during layout; the isLoading guard makes
            // this call a no-op then.
            loadComments();
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.facebook_detail_error), Toast.LENGTH_SHORT).show();
            Log.e("error initView post detail: " + ex.getMessage());
            onBackPressed();
        }
    }

    /**
     * Applies the detail-page theme to the list, header and footer. Colors go through
     * Color.parseColor and sizes through Integer.parseInt or Float.parseFloat, so a malformed
     * theme string throws to the caller. Each text size is the theme size plus the stored
     * PREF_FONT_SIZE offset, default 0: with a content size of "16" and an offset of 3, tvTime and
     * tvDes get 19 sp.
     */
    private void changeTheme() {
        ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();

        exlv.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));

        tvPageName.setTypeface(application.baseTypeface.getFont(configThemeDetailPageItem.getContent().getFont_family()));
        // The page name takes its size from the title style but its typeface from the content
        // style.
        tvPageName.setTextSize(Integer.parseInt(configThemeDetailPageItem.getTitle().getFont_size()) + application.pref.getInt(Constant.PREF_FONT_SIZE, 0));

        tvTime.setTypeface(application.baseTypeface.getFont(configThemeDetailPageItem.getContent().getFont_family()));
        tvTime.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
        tvTime.setTextSize(Integer.parseInt(configThemeDetailPageItem.getContent().getFont_size()) + application.pref.getInt(Constant.PREF_FONT_SIZE, 0));

        // line_height is used as extra spacing added to each line, with the multiplier kept at 1.
        tvDes.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getContent().getLine_height()), 1);
        tvDes.setTypeface(application.baseTypeface.getFont(configThemeDetailPageItem.getContent().getFont_family()));
        tvDes.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));
        tvDes.setTextSize(Integer.parseInt(configThemeDetailPageItem.getContent().getFont_size()) + application.pref.getInt(Constant.PREF_FONT_SIZE, 0));

        cardView.setCardBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
        tvTitle.setLineSpacing(Float.parseFloat(configThemeDetailPageItem.getTitle().getLine_height()), 1);
        tvTitle.setTypeface(application.baseTypeface.getFont(configThemeDetailPageItem.getTitle().getFont_family()));
        tvTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getTitle().getColor()));
        tvTitle.setTextSize(Integer.parseInt(configThemeDetailPageItem.getTitle().getFont_size()) + application.pref.getInt(Constant.PREF_FONT_SIZE, 0));

        // Tells the adapter to redraw the comment rows after the header has been restyled.
        facebookPostsDetailComment.notifyDataSetChanged();

        llFooter.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
        rlShare_tv.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));

        // The flag chooses between two icon sets for all five footer buttons, including the theme
        // button icon set in its click handler.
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
    }

    /**
     * Click handler for the popup's default label: it puts the seek bar back to the theme's
     * default size, which goes through the seek bar listener and so stores an offset of zero.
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
     * Seek bar progress is the absolute font size; the stored preference is only the offset from
     * the theme default, so the same offset also shifts title sizes.
     */
    class impleSeekbar implements SeekBar.OnSeekBarChangeListener {
        private TextView tvCurrent;
        private int sizeDefault = 19;

        impleSeekbar(TextView tv, int sizeDefault) {
            tvCurrent = tv;
            this.sizeDefault = sizeDefault;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Values below 10 show "10" on the label but store nothing and restyle nothing, so the
            // previous offset stays in effect.
            if (progress < 10) {
                tvCurrent.setText("10");
            } else {
                tvCurrent.setText("" + progress);

                // With a default of 16 and progress 20 the stored offset is 4, and changeTheme
                // then sets tvDes to 20 and the title views to their theme size plus 4.
                int sizePref = progress - sizeDefault;
                application.editor.putInt(Constant.PREF_FONT_SIZE, sizePref);
                application.editor.commit();

                changeTheme();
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
     * Builds the font-size popup once: it shows the current size, lets the seek bar change it and
     * the default label reset it. Any exception is swallowed, so the popup may be missing and the
     * font button then has no effect.
     */
    void initPopupwindow() {
        try {
            final View popupView = LayoutInflater.from(this).inflate(R.layout.fragment_detail_popup_font, null);
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView tvDefault = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvDefault);
            TextView tvCurrent = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
            SeekBar sb = (SeekBar) popupView.findViewById(R.id.fragment_detail_popup_font_sb);

            // The default size comes from the content style only, while the title views also
            // receive the same offset.
            int sizeDefault = Integer.parseInt(application.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());

            int sizePref = application.pref.getInt(Constant.PREF_FONT_SIZE, 0);
            int size = sizeDefault + sizePref;
            tvCurrent.setText("" + size);

            tvDefault.setOnClickListener(new impleClick(sizeDefault, sb));
            ImageView ivClose = (ImageView) popupView.findViewById(R.id.fragment_detail_popup_font_ivClose);
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Progress is set before the listener is attached, so building the popup neither
            // writes the preference nor calls changeTheme, which would otherwise run before the
            // adapter exists.
            sb.setProgress(size);
            sb.setOnSeekBarChangeListener(new impleSeekbar(tvCurrent, sizeDefault));

            tvCurrent.setTypeface(application.baseTypeface.getRegular());
            tvDefault.setTypeface(application.baseTypeface.getRegular());
            ((TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tva)).setTypeface(application.baseTypeface.getRegular());
            ((TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvA)).setTypeface(application.baseTypeface.getRegular());

            // Clear the default translucent background
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Touch outside dismiss popup window
            popupWindow.setOutsideTouchable(true);
            // Being focusable lets the popup take key and touch input, and with outside touch
            // enabled a tap elsewhere dismisses it.
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
        } catch (Exception ex) {
        }
    }

    /**
     * Inflates the post header, fills it from facebookPostItem and adds it to the list. It assigns
     * the header view fields that changeTheme relies on, and initView calls it before setAdapter,
     * which older Android releases require for header views.
     */
    private void addHeader() {
        View header = LayoutInflater.from(FacebookPostDetailNew.this).inflate(R.layout.activity_facebook_post_detail_comment_item_header, null);
        ivIcon = (ImageView) header.findViewById(R.id.ivIcon);
        tvPageName = (TextView) header.findViewById(R.id.tvPageName);
        tvTime = (TextView) header.findViewById(R.id.tvTime);
        tvDes = (TextView) header.findViewById(R.id.tvDes);
        cardView = (CardView) header.findViewById(R.id.cardView);
        ivThumbnail = (ImageView) header.findViewById(R.id.ivThumbnail);
        llThumbnail = (LinearLayout) header.findViewById(R.id.llThumbnail);
        ivThumbnail1 = (ImageView) header.findViewById(R.id.ivThumbnail1);
        ivThumbnail2 = (ImageView) header.findViewById(R.id.ivThumbnail2);
        ivThumbnail3 = (ImageView) header.findViewById(R.id.ivThumbnail3);
        tvTitle = (TextView) header.findViewById(R.id.tvTitle);
        videoview = (VideoViewOnListNew) header.findViewById(R.id.videoview);

        // The page icon is loaded only for a non-empty URL; a null icon URL would throw here and
        // abort initView.
        if (!facebookPostItem.getFrom().getUrlIcon().equals("")) {
            Glide.with(FacebookPostDetailNew.this).load(facebookPostItem.getFrom().getUrlIcon()).into(ivIcon);
        }
        tvPageName.setTypeface(application.baseTypeface.getBold());
        tvPageName.setText(facebookPostItem.getFrom().getName());

        tvTime.setTypeface(application.baseTypeface.getRegular());
        // Elapsed seconds are the current Unix time in seconds minus created_time parsed as a
        // long, cast to int. For example now 1000100 and created 1000000 give 100 seconds for
        // convertTimeStoString, followed by the appended suffix.
        String time = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
        tvTime.setText(time);

        tvDes.setText(facebookPostItem.getMessage());
        tvDes.setMovementMethod(LinkMovementMethodExt.getInstance(FacebookPostDetailNew.this));

        // A post counts as video when the first attachment's type, or its first sub-attachment's
        // type, contains "video". Missing pieces throw inside the try blocks and simply leave the
        // flag as it was.
        boolean isContainsVideo = false;
        try {
            if (facebookPostItem.getAttachments().getData().get(0).getType().contains("video")) {
                isContainsVideo = true;
            }
        } catch (Exception ex) {
        }
        try {
            if (facebookPostItem.getAttachments().getData().get(0).getSubattachments().getData().get(0).getType().contains("video")) {
                isContainsVideo = true;
            }
        } catch (Exception ex) {
        }

        // The player is shown only when the post has a non-empty source and a video was detected;
        // otherwise it is hidden.
        if (!facebookPostItem.getSource().equals("") && isContainsVideo) {
            int LeftAndRight = BaseUtils.genpx(FacebookPostDetailNew.this, 10);
            // Width is the screen width minus side margins, and height keeps 16:9 with integer
            // division done first: 1080 px wide with 30 px margins gives 1020, then 1020 / 16 = 63
            // and 63 * 9 = 567.
            int height = (application.widthPixels - LeftAndRight * 2) / 16 * 9;

            videoview.getLayoutParams().height = height;
            videoview.getLayoutParams().width = application.widthPixels - LeftAndRight * 2;
            Log.v("url source: " + facebookPostItem.getSource());
            videoview.playDirrect(facebookPostItem.getSource());
            videoview.setPreview(facebookPostItem.getFull_picture());
            // Fullscreen opens VideoFull at the current playback position under request code 1111,
            // so onActivityResult can resume from the returned position.
            videoview.setOnActionFromVideoViewOnList(new VideoViewOnListNew.onActionFromVideoViewOnList() {
                @Override
                public void onClickFullscreen() {
                    Intent it = new Intent(FacebookPostDetailNew.this, VideoFull.class);
                    it.putExtra("url", facebookPostItem.getSource());
                    if (videoview != null) {
                        it.putExtra("position", videoview.getposition());
                    } else {
                        it.putExtra("position", 0);
                    }
                    startActivityForResult(it, 1111);
                }
            });
            ((LinearLayout.LayoutParams) videoview.getLayoutParams()).setMargins(LeftAndRight, LeftAndRight, LeftAndRight, LeftAndRight);
        } else {
            videoview.setVisibility(View.GONE);
        }
        // The link card is hidden only when both the name and the full picture are empty;
        // otherwise each of the two parts is hidden on its own when empty.
        if (facebookPostItem.getName().equals("") && facebookPostItem.getFull_picture().equals("")) {
            cardView.setVisibility(View.GONE);
        } else {
            if (facebookPostItem.getName().equals("")) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(facebookPostItem.getName());
                // The name is shown underlined by a span covering its whole length.
                SpannableString content = new SpannableString(facebookPostItem.getName());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                tvTitle.setText(content);
            }

            if (facebookPostItem.getFull_picture().equals("")) {
                ivThumbnail.setVisibility(View.GONE);
            } else {
                Glide.with(FacebookPostDetailNew.this).load(facebookPostItem.getFull_picture()).into(ivThumbnail);
                // The main image opens the viewer at index 0.
                ivThumbnail.setOnClickListener(new impleOnclickIvThumbnail(0));

                // The strip of up to three thumbnails appears only when the first attachment has
                // at least one sub-attachment; its height is a third of the screen width.
                if (facebookPostItem.getAttachments() != null && facebookPostItem.getAttachments().getData().size() > 0 && facebookPostItem.getAttachments().getData().get(0).getSubattachments() != null && facebookPostItem.getAttachments().getData().get(0).getSubattachments().getData().size() > 0) {
                    llThumbnail.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llThumbnail.getLayoutParams();
                    params.height = application.widthPixels / 3;
                    params.setMargins(0, BaseUtils.genpx(FacebookPostDetailNew.this, 1), 0, 0);

                    // i counts filled slots, not list positions: entries that are not photos or
                    // have an empty source are skipped without using a slot, and the loop stops
                    // once three slots are filled. With [video, photo, photo, photo, photo] the
                    // slots get entries 1, 2 and 3.
                    ImageView[] ivThumbnail = {ivThumbnail1, ivThumbnail2, ivThumbnail3};
                    int i = 0;
                    for (FacebookPostItem.Attachments.ChildAttachments childAttachments : facebookPostItem.getAttachments().getData().get(0).getSubattachments().getData()) {
                        if (i != 3) {
                            if (childAttachments.getType().equals("photo") && !childAttachments.getMedia().getImage().getSrc().equals("")) {
                                Glide.with(FacebookPostDetailNew.this).load(childAttachments.getMedia().getImage().getSrc()).into(ivThumbnail[i]);
                                // The viewer lists every entry, so it opens at this entry's own index.
                                ivThumbnail[i].setOnClickListener(new impleOnclickIvThumbnail(facebookPostItem.getAttachments().getData().get(0).getSubattachments().getData().indexOf(childAttachments)));

                                i++;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }

            // Tapping the card opens the post link in the web page view only when the link is
            // non-empty.
            cardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!facebookPostItem.getLink().equals("")) {
                        Intent it = new Intent(FacebookPostDetailNew.this, WebViewNormal.class);
                        it.putExtra("url", facebookPostItem.getLink());
                        startActivityForResult(it, 1234);
                    }
                }
            });
        }
        exlv.addHeaderView(header);
    }

    /**
     * A 1111 result with RESULT_OK resumes the inline player at the returned position, and only
     * while it is shown; any other request code, including 1234 from the web page view, calls
     * showPopup with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_OK) {
                if (videoview != null && videoview.isShown()) {
                    videoview.resume(data.getExtras().getInt("position"));
                }
            }
        } else {
            showPopup(null);
        }
    }

    /**
     * Opens the image viewer for the post at a given start index. The URL list is built at click
     * time from the post, so the index must match a position in that list.
     */
    class impleOnclickIvThumbnail implements OnClickListener {
        private int position = 0;

        impleOnclickIvThumbnail(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent it = new Intent(FacebookPostDetailNew.this, ImageFacebook.class);
            // Every sub-attachment's source is added, including non-photo entries, so list
            // positions match the indices that addHeader stores; without sub-attachments the list
            // holds only the full picture and starts at 0.
            ArrayList<String> listUrl = new ArrayList<>();
            if (facebookPostItem.getAttachments() != null && facebookPostItem.getAttachments().getData().size() > 0 && facebookPostItem.getAttachments().getData().get(0).getSubattachments() != null && facebookPostItem.getAttachments().getData().get(0).getSubattachments().getData().size() > 0) {
                for (FacebookPostItem.Attachments.ChildAttachments childAttachments : facebookPostItem.getAttachments().getData().get(0).getSubattachments().getData()) {
                    listUrl.add(childAttachments.getMedia().getImage().getSrc());
                }
                it.putExtra("position", position);
            } else {
                listUrl.add(facebookPostItem.getFull_picture());
                it.putExtra("position", 0);
            }
            // The URL list is passed to the viewer as a JSON string under "content".
            it.putExtra("content", application.gson.toJson(listUrl));
            startActivity(it);
        }
    }

    /**
     * Loads the next page of replies for the comment at groupPosition, which must be a valid index
     * into list. Nothing happens unless that comment's paging carries a non-empty after cursor.
     * Replies are appended to the comment's nested data and its next and after values are
     * replaced; when the response has no paging both become empty, which stops further loads for
     * that comment.
     */
    public void loadMoreChildComments(final int groupPosition) {
        if (list.get(groupPosition).getComments().getPaging() != null && list.get(groupPosition).getComments().getPaging().getCursors() != null && list.get(groupPosition).getComments().getPaging().getCursors().getAfter() != null && !list.get(groupPosition).getComments().getPaging().getCursors().getAfter().equals("")) {

            pb.setVisibility(View.VISIBLE);
            GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + list.get(groupPosition).getId() + "/comments", new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    try {
                        // Only an HTTP 200 response is parsed; any other code or a parse failure
                        // leaves the replies unchanged, but the progress bar is still hidden
                        // afterwards.
                        if (response.getConnection().getResponseCode() == 200) {
                            JSONObject jsonObject = response.getJSONObject();

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.get(groupPosition).getComments().getData().add(application.gson.fromJson(jsonArray.getString(i), FacebookCommentItem.class));
                            }
                            // The last page has no paging object or no next field, so the lookup
                            // throws and both values are set to an empty string.
                            try {
                                list.get(groupPosition).getComments().getPaging().setNext(jsonObject.getJSONObject("paging").getString("next"));
                                list.get(groupPosition).getComments().getPaging().getCursors().setAfter(jsonObject.getJSONObject("paging").getJSONObject("cursors").getString("after"));
                            } catch (Exception ex) {
                                Log.e("errorr get next paging comments: " + groupPosition);
                                list.get(groupPosition).getComments().getPaging().setNext("");
                                list.get(groupPosition).getComments().getPaging().getCursors().setAfter("");
                            }

                            facebookPostsDetailComment.notifyDataSetChanged();
                            com.huyanh.base.utils.Log.v("size comments child: " + list.get(groupPosition).getComments().getData().size());
                        }
                    } catch (Exception ex) {
                        com.huyanh.base.utils.Log.e("error request more child comments: " + ex.getMessage());
                    }
                    pb.setVisibility(View.GONE);
                }
            });
            Bundle parameters = new Bundle();
            // Replies are requested without nested comments, so they carry only a single level
            // below the top-level comment.
            parameters.putString("fields", "attachment,message,created_time,comment_count,like_count,from{name,picture}");
            parameters.putString("after", list.get(groupPosition).getComments().getPaging().getCursors().getAfter());
            parameters.putString("date_format", "U");
            request.setParameters(parameters);
            request.setVersion("v2.10");
            request.executeAsync();
        }
    }

    /**
     * Requests one page of top-level comments for the post, with one level of replies embedded,
     * and appends it to list. Only one request runs at a time, and none starts once after is null.
     */
    private void loadComments() {

        // isLoading is set before the asynchronous request starts, so scroll events arriving while
        // it is pending are ignored.
        if (!isLoading && after != null) {
            isLoading = true;

            pb.setVisibility(View.VISIBLE);
            GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + facebookPostItem.getId() + "/comments", new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    // Defaults to null so that a non-200 response, a parse error, or a page
                    // without a next link all end paging until reload resets the cursor.
                    String nextAfter = null;
                    try {
                        if (response.getConnection().getResponseCode() == 200) {
                            com.huyanh.base.utils.Log.v("response comments detail posts: " + application.gson.toJson(response.getJSONObject()));
                            JSONObject jsonObject = response.getJSONObject();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(application.gson.fromJson(jsonArray.getString(i), FacebookCommentItem.class));
                            }

                            facebookPostsDetailComment.notifyDataSetChanged();
                            // Entries are already added and the adapter notified before this
                            // lookup, so a last page without a next field keeps its comments;
                            // getString throws, the catch logs it, and nextAfter stays null.
                            String next = jsonObject.getJSONObject("paging").getString("next");
                            if (next != null && !next.equals("")) {
                                nextAfter = jsonObject.getJSONObject("paging").getJSONObject("cursors").getString("after");
                            }
                        }
                    } catch (Exception ex) {
                        com.huyanh.base.utils.Log.e("error request graph comments: " + ex.getMessage());
                    }
                    // These three steps run after every response, releasing the guard and hiding
                    // the progress bar whether or not the page loaded.
                    after = nextAfter;
                    isLoading = false;
                    pb.setVisibility(View.GONE);
                }
            });
            Bundle parameters = new Bundle();
            // date_format U asks for created_time as Unix seconds, matching the seconds arithmetic
            // used for the header time.
            parameters.putString("fields", "attachment,message,created_time,comment_count,like_count,from{name,picture},comments{attachment,message,created_time,from{name,picture}}");
            // An empty cursor leaves out the after parameter, so the first page is returned.
            if (!after.equals("")) {
                parameters.putString("after", after);
            }
            parameters.putString("date_format", "U");

            request.setParameters(parameters);
            request.setVersion("v2.10");
            request.executeAsync();

        }
    }

    /**
     * Every exit from this screen, including the error paths in onCreate and initView, goes
     * through here and plays the left-to-right slide transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}
