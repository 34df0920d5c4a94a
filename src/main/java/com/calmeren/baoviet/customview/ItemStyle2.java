/*
 * Shows one news item as a card: a themed background, a bold title, a publisher icon with a source
 * line, a thumbnail at half the item height and a description. The constructors inflate
 * item_style_2 into this layout and bind its child views. The caller sets the layout height and
 * then calls genView, which paints the background and passes the DAONew to initContent. Every call
 * reads the theme again from the application's response object. notifyTheme reapplies only the
 * colours, so a theme change shows without refilling the content.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.InputStream;
import java.util.Calendar;

public class ItemStyle2 extends RelativeLayout {

    /**
     * Item height in pixels. It stays 0 until setLayoutHeight is called, and genView sizes the
     * thumbnail from it, so set it first.
     */
    private int layoutHeight = 0;
    private MainApplication application;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.ll_tobao_iv)
    ImageView ivTobao;

    @BindView(R.id.ll_tobao_tv)
    TextView tvTobao;


    @BindView(R.id.ivBlur)
    public ImageView ivBlur;

    public ItemStyle2(Context context) {
        super(context);
        initView();
    }

    public ItemStyle2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ItemStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    /**
     * Binding runs against the freshly inflated view, so the annotated fields are set before
     * genView or notifyTheme use them. The application is cached for its typefaces and screen
     * width.
     */
    private void initView(){
        View view = inflate(getContext(), R.layout.item_style_2,null);
        addView(view);
        ButterKnife.bind(this, view);
        application = (MainApplication) getContext().getApplicationContext();
    }

    /**
     * Changes only colours, not text, fonts or images. Color.parseColor throws
     * IllegalArgumentException on a malformed theme colour.
     */
    public void notifyTheme(){
        ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) getContext()
                .getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();

        rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));

        tvTitle.setTextColor(Color.parseColor(configThemeListPageItem.getTitle().getColor()));
        tvContent.setTextColor(Color.parseColor(configThemeListPageItem.getContent().getColor()));
    }

    public void genView(DAONew daoNew){
        ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) getContext()
                .getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();

        rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));

        initContent(daoNew);
    }

    /**
     * Theme values arrive as strings. Line heights become extra pixels added to each line
     * (multiplier 1), and the source font size becomes a size in sp. A non-numeric value throws
     * out of this method.
     */
    private void initContent(DAONew daoNew){
        ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) getContext()
                .getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();
        //title
        tvTitle.setLineSpacing(Float.parseFloat(configThemeListPageItem.getTitle().getLine_height()), 1);
        tvTitle.setTypeface(application.baseTypeface.getBold());
        tvTitle.setText(daoNew.getTitle());
        tvTitle.setTextColor(Color.parseColor(configThemeListPageItem.getTitle().getColor()));

        //icon
        String url_icon = daoNew.getPublisherIcon();
        // A value without "http" is read as a file name under the logo asset folder. If opening it
        // throws, the bundled default icon is used; the try-with-resources closes the stream
        // either way.
        if (!url_icon.contains("http")) {
            try (InputStream ims = getContext().getAssets().open("logo/" + url_icon)) {
                Drawable d = Drawable.createFromStream(ims, null);
                ivTobao.setImageDrawable(d);

            } catch (Exception e) {
                ivTobao.setImageResource(R.drawable.icon_baoviet);
            }
        } else if (url_icon.equals("")) {
            ivTobao.setImageResource(R.drawable.icon_baoviet);
        } else {
            Picasso.with(getContext()).load(url_icon).into(ivTobao);
        }

        tvTobao.setTypeface(application.baseTypeface.getFont(configThemeListPageItem.getSource().getFont_family()));
        tvTobao.setTextColor(Color.parseColor(daoNew.getColor()));
        tvTobao.setTextSize(Integer.parseInt(configThemeListPageItem.getSource().getFont_size()));
        // If anything in this block fails, for example a non-numeric date, the header text is
        // emptied.
        try {
            String textHeader = daoNew.getPublisherName();
            // Gives the age in seconds: now in milliseconds, shifted by the item's timezone in
            // hours, minus the item's epoch-second date. Example: timezone 0 and a date 90 seconds
            // ago give (now − (now − 90000)) / 1000 = 90.
            long ageSeconds = (Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() *
                    60 * 60 * 1000 - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
            String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
            // A parent category takes precedence over the category. Example: publisher P, an empty
            // parent and category C give "P - C | <age> trước".
            if (!daoNew.getParentCategoryName().equals("")) {
                textHeader += " - " + daoNew.getParentCategoryName() + " | " + timeHeader;
            } else if (daoNew.getCategoryName().equals("")) {
                textHeader += " | " + timeHeader;
            } else {
                textHeader += " - " + daoNew.getCategoryName() + " | " + timeHeader;
            }
            tvTobao.setText(textHeader);
        } catch (Exception e) {
            tvTobao.setText("");
        }

        //thumbnail
        iv.getLayoutParams().height = layoutHeight / 2;
        // Picasso fits the image inside the screen width by half the item height; width 1080 and
        // layoutHeight 800 give a 1080×400 box. With no thumbnail URL nothing is loaded, so iv
        // keeps whatever image it already had.
        if (daoNew.getThumbnail() != null && !daoNew.getThumbnail().isEmpty() && !daoNew.getThumbnail().equals("")) {
            Picasso.with(getContext()).load(daoNew.getThumbnail()).
                    placeholder(R.drawable.default_bm)
                    .resize(application.widthPixels, layoutHeight / 2).centerInside().into(iv);
        }

        //content
        tvContent.setLineSpacing(Float.parseFloat(configThemeListPageItem.getContent().getLine_height()), 1);
        tvContent.setTypeface(application.baseTypeface.getRegular());
        tvContent.setTextColor(Color.parseColor(configThemeListPageItem.getContent().getColor()));
        tvContent.setText(daoNew.getDesc());

    }
}
