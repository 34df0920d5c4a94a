/*
 * A news row that shows a DAONew's thumbnail, title and source line, styled from the application's
 * list-page theme, plus an ad banner. initView inflates item_style_1_row, binds the views, caches
 * MainApplication and starts the banner's loadAds. initContent fills the row for one item and
 * hides the banner. showBanner acts only while isThumbnail is true, which initContent resets to
 * false. Image sizing reads this row's own layout height, so its layout params must be set before
 * initContent.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.R;
import com.huyanh.base.ads.Banner;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;

import java.io.InputStream;
import java.util.Calendar;

public class ItemStyle1Row extends RelativeLayout {

    public ItemStyle1Row(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ItemStyle1Row(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemStyle1Row(Context context) {
        super(context);
        initView();
    }

    @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.rl_row_tv)
    public TextView tvTitle;
    @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.ll_tobao_iv)
    ImageView ivTobao;
    @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.ll_tobao_tv)
    TextView tvTobao;
    @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.rl_row_iv)
    ImageView iv;
    @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.line)
    public ImageView ivLine;
    @BindView(com.calmeren.docbao.tinnong24h.new2017.R.id.rlContent)
    RelativeLayout rlContent;

    /**
     * This id comes from com.huyanh.base.R, unlike the other bindings, which use the app's R.
     */
    @BindView(R.id.banner)
    Banner banner;

    private MainApplication application;

    private void initView() {
        View view = inflate(getContext(), com.calmeren.docbao.tinnong24h.new2017.R.layout.item_style_1_row, null);
        this.addView(view);
        ButterKnife.bind(this, view);
        application = (MainApplication) getContext().getApplicationContext();
        banner.loadAds();
    }

    private boolean isThumbnail = false;

    public boolean isThumbnail() {
        return isThumbnail;
    }

    public void showBanner() {
        if (isThumbnail)
            banner.setVisibility(View.VISIBLE);
    }

    public void hidenBanner() {
        banner.setVisibility(View.GONE);
    }

    public void initContent(DAONew daoNews) {
        isThumbnail = false;
        rlContent.setVisibility(View.VISIBLE);
        banner.setVisibility(View.GONE);

        ConfigThemeListPageItem config = ((MainApplication) getContext().getApplicationContext())
                .getDaoResponse().getTheme().getList_pageItem();

        tvTitle.setTypeface(application.baseTypeface.getRegular());
        tvTitle.setText(daoNews.getTitle());
        tvTitle.setTextColor(Color.parseColor(config.getTitle().getColor()));

        // Rows on screens under 1280 pixels high get a 14sp title and an icon sized genpx(20) each
        // way, written into its existing LayoutParams.
        if (application.heightPixels < 1280) {
            tvTitle.setTextSize(14f);
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ivTobao
                    .getLayoutParams();
            iconParams.width = BaseUtils.genpx(getContext(), 20);
            iconParams.height = BaseUtils.genpx(getContext(), 20);
        }

        String url_icon = daoNews.getPublisherIcon();
        // Icon values without "http" are treated as asset names under logo/. Any failure opening
        // or decoding them falls back to icon_baoviet, and try-with-resources closes the stream
        // either way.
        if (!url_icon.contains("http")) {
            AssetManager assetManager = getContext().getAssets();
            try (InputStream ims = assetManager.open("logo/" + url_icon)) {
                Drawable d = Drawable.createFromStream(ims, null);
                ivTobao.setImageDrawable(d);
            } catch (Exception e) {
                ivTobao.setImageResource(com.calmeren.docbao.tinnong24h.new2017.R.drawable.icon_baoviet);
            }
        } else {
            if (url_icon.equals("")) {
                ivTobao.setImageResource(com.calmeren.docbao.tinnong24h.new2017.R.drawable.icon_baoviet);
            } else {
                Picasso.with(getContext()).load(url_icon).into(ivTobao);
            }
        }

        tvTobao.setTypeface(application.baseTypeface.getFont(config
                .getSource().getFont_family()));
        tvTobao.setTextColor(Color.parseColor(daoNews.getColor()));
        // Parsed outside any try, so a non-numeric font size throws NumberFormatException out of
        // initContent.
        tvTobao.setTextSize(Integer.parseInt(config.getSource()
                .getFont_size()));

        try {
            String textHeader = daoNews.getPublisherName();
            // The sum is in milliseconds: now, shifted by the timezone in hours, minus the item's
            // date in seconds. For example, date "1000", timezone 0 and now 1,060,000 give 60,000,
            // so convertTimeStoString receives 60 before the fixed suffix is appended.
            long ageSeconds = Calendar.getInstance().getTimeInMillis()
                    + daoNews.getTimezone() * 60 * 60 * 1000
                    - Long.parseLong(daoNews.getDate()) * 1000;
            String timeHeader = BaseUtils
                    .convertTimeStoString((int) (ageSeconds / 1000)) + " trước";

            // Parent category wins over category; with neither, the header is publisher | age. Any
            // exception here empties the header.
            if (!daoNews.getParentCategoryName().equals("")) {
                textHeader += " - " + daoNews.getParentCategoryName() + " | "
                        + timeHeader;
            } else if (daoNews.getCategoryName().equals("")) {
                textHeader += " | " + timeHeader;
            } else {
                textHeader += " - " + daoNews.getCategoryName() + " | "
                        + timeHeader;
            }
            tvTobao.setText(textHeader);
        } catch (Exception e) {
            tvTobao.setText("");
        }

        LayoutParams imageParams = (LayoutParams) iv.getLayoutParams();
            // Height is the row's layout height less genpx(20), and width keeps a 13:9 ratio with
            // integer division: a remaining 180 gives 180*13/9 = 260.
            imageParams.height = getLayoutParams().height - BaseUtils.genpx(getContext(), 20);
            imageParams.width = imageParams.height * 13 / 9;

        // An empty thumbnail skips the load; otherwise Picasso resizes to the computed box and
        // center-crops.
        if (!daoNews.getThumbnail().equals("")) {
            Picasso.with(getContext())
                    .load(daoNews.getThumbnail())
                    .resize(imageParams.width, imageParams.height)
                    .centerCrop()
                    .into(iv);

        }
    }
}
