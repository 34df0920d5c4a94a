/*
 * Shows an article detail screen whose footer lets the reader switch between two theme modes and
 * pick a font size, and both choices are saved through the application's shared preferences
 * editor. onCreate binds the views and then calls init, which wires the click handlers, builds the
 * font-size popup once through initPopupwindow and shows a help overlay until it is dismissed. The
 * theme toggle writes the new mode into the theme object held by the application and then calls
 * changeTheme to recolor the views from it. The two inner listeners share the seek bar and the
 * theme's default font size, so the font preference is stored as an offset from that default.
 */
package com.calmeren.baoviet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class DetailNew extends BaseActivity {

    @BindView(R.id.detail_single_pb)
    LoadingView pb;
    @BindView(R.id.detail_single_rl)
    RelativeLayout rl;
    @BindView(R.id.detail_single_btTop)
    Button btBackToTop;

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
    /**
     * Supplies the preferences, the editor, the typefaces and the theme data that every handler
     * here reads or writes; it is set in onCreate before init runs.
     */
    private MainApplication application;
    /**
     * Stays null until initPopupwindow creates it, which is why the font button checks for null
     * before showing it.
     */
    private PopupWindow popupWindow = null;
    @BindView(R.id.rlPopupMore)
    RelativeLayout rlPopupMore;
    @BindView(R.id.ivBlur)
    ImageView ivBlur;
    @BindView(R.id.tvChiaSe)
    TextView tvShare;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.detail_single_rlHelp)
    RelativeLayout rlHelp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is added before setContentView and only on API 19 and
        // later; older versions keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_detail_new);
        // Binding must follow setContentView so that the ids resolve; the binding throws if any
        // required view is absent from the layout.
        ButterKnife.bind(this);
        // Must run before init, because init and every handler it installs use application.
        application = (MainApplication) getApplication();
        init();
    }

    private void init() {
        btBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the dimmed backdrop slides the more-options sheet down by its own height
                // over 300 ms. Only when the slide ends are the sheet hidden and the backdrop
                // removed, so the slide stays visible. INVISIBLE keeps the sheet's layout size, so
                // getHeight still holds for later slides.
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
            public void onClick(View v) {

            }
        });
        tvSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode on the shared theme object, so any other code that reads the
                // application's theme sees the new value.
                application.getDaoResponse().getTheme().setLightOrDark(
                        !application.getDaoResponse().getTheme().isLightOrDark()
                );
                application.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, application.getDaoResponse().getTheme().isLightOrDark());
                // commit writes synchronously, so the new mode is on disk before the icons and
                // colors change.
                application.editor.commit();
                if (application.getDaoResponse().getTheme().isLightOrDark())
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                else rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg);
                // The icon above only covers the theme button; changeTheme recolors the
                // backgrounds, lines, text and every footer icon for the new mode.
                changeTheme();
            }
        });
        rlFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps a second tap from showing the popup again while it is
                // open; the popup is centered over rl with no offset.
                if (popupWindow != null && !popupWindow.isShowing())
                    popupWindow.showAtLocation(rl, Gravity.CENTER, 0, 0);
            }
        });
        // The popup is built once here and reused on every later tap of the font button.
        initPopupwindow();

        // The key defaults to true, so the overlay appears while the key is unset. A tap stores
        // false, so later launches skip it.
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

    void initPopupwindow() {
        // Any exception ends the popup setup at the step that threw; steps after it do not run.
        try {
            View popupView = LayoutInflater.from(this).inflate(R.layout.fragment_detail_popup_font, null);
            // The popup spans the width and wraps its height.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvDefault = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvDefault);
            TextView tvCurrent = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
            SeekBar sb = (SeekBar) popupView.findViewById(R.id.fragment_detail_popup_font_sb);

            // The theme gives the font size as a string, so a value that is not a whole number
            // throws here. Example: a default of "16" with a stored offset of 2 gives a size of
            // 18.
            int sizeDefault = Integer.parseInt(application.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());
            // With no saved offset this is 0, so the popup first shows the theme's own default
            // size.
            int sizePref = application.pref.getInt(Constant.PREF_FONT_SIZE, 0);
            int size = sizeDefault + sizePref;

            tvCurrent.setText("" + size);

            // The default label sends the seek bar back to the theme's size.
            tvDefault.setOnClickListener(new impleClick(sizeDefault, sb));
            ImageView imageView = (ImageView) popupView.findViewById(R.id.fragment_detail_popup_font_ivClose);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // Progress is set before the change listener is attached, so placing the initial
            // position writes no preference.
            sb.setProgress(size);
            sb.setOnSeekBarChangeListener(new impleSeekbar(tvCurrent, sizeDefault));

            tvCurrent.setTypeface(application.baseTypeface.getRegular());
            tvDefault.setTypeface(application.baseTypeface.getRegular());
            TextView tv = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tva);
            tv.setTypeface(application.baseTypeface.getRegular());
            tv = (TextView) popupView.findViewById(R.id.fragment_detail_popup_font_tvA);
            tv.setTypeface(application.baseTypeface.getRegular());
            // On older Android versions a background drawable is needed before touches outside the
            // popup will dismiss it. Being focusable lets the popup take touches and the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //set the properties for pop up window
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
        } catch (Exception e) {
        }
    }

    public void changeTheme() {
        // Colors are read fresh from the theme's detail page item on each call. Color.parseColor
        // throws on a malformed string; the exception is logged, and views after the failing step
        // keep their previous colors.
        try {
            //------detail----------------------------
            ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();
            rl.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            llFooter.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            ((ImageView) findViewById(R.id.detail_single_line)).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            ((ImageView) findViewById(R.id.detail_single_line2)).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            rlShare_tv.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));

            // Each branch sets all five footer icons, so no icon from the previous mode is left
            // showing after a switch.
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
        } catch (Exception ex) {
            Log.e("error change theme detail: " + ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity, replacing the default exit animation with
        // one that enters from the left and leaves to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    /**
     * Restores the seek bar to the theme's default size. setProgress then fires impleSeekbar,
     * which saves an offset of 0 when the default is 10 or more. The constructor always overwrites
     * the initial 19.
     */
    class impleClick implements View.OnClickListener {
        private int sizeDefault = 19;
        private SeekBar sb;

        impleClick(int sizeDefault, SeekBar sb) {
            this.sizeDefault = sizeDefault;
            this.sb = sb;
        }

        @Override
        public void onClick(View view) {
            sb.setProgress(sizeDefault);
        }
    }

    /**
     * Keeps the size label in step with the seek bar and saves the chosen offset. As an inner
     * class it reaches application through the enclosing activity.
     */
    class impleSeekbar implements SeekBar.OnSeekBarChangeListener {
        private int sizeDefault = 19;
        private TextView tvCurrent;

        impleSeekbar(TextView tvCurrent, int sizeDefault) {
            this.tvCurrent = tvCurrent;
            this.sizeDefault = sizeDefault;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Below 10 the label is pinned to "10" and nothing is saved, so the stored offset
            // keeps its last value. Example: with a default of 16, dragging to 7 shows 10 and
            // leaves the offset unchanged; dragging to 20 shows 20 and saves 4.
            if (progress < 10) {
                tvCurrent.setText("10");
            } else {
                tvCurrent.setText(progress + "");
                int sizePref = progress - sizeDefault;


                application.editor.putInt(Constant.PREF_FONT_SIZE, sizePref);
                // commit runs on every progress change, so each step of a drag writes to the
                // preferences synchronously.
                application.editor.commit();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
