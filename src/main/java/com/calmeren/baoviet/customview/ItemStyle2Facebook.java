/*
 * Shows a Facebook post in the same item_style_2 card layout used for news items. The caller sets
 * the layout height and then calls genView, which paints the themed background and fills the card
 * through initContent. The title appears only when the post has a name. The source line is always
 * red and shows the poster's name and the post's age. The poster icon comes through Glide and the
 * full picture through Picasso. notifyTheme reapplies only the background and text colours.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huyanh.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class ItemStyle2Facebook extends RelativeLayout {

    /**
     * Stays 0 until setLayoutHeight runs, and the picture height is half of it, so set it before
     * genView.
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

    public ItemStyle2Facebook(Context context) {
        super(context);
        initView();
    }

    public ItemStyle2Facebook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ItemStyle2Facebook(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    private void initView(){
        View view = inflate(getContext(), R.layout.item_style_2,null);
        addView(view);
        ButterKnife.bind(this, view);
        application = (MainApplication) getContext().getApplicationContext();
    }

    public void notifyTheme(){
        ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) getContext()
                .getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();

        rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));

        tvTitle.setTextColor(Color.parseColor(configThemeListPageItem.getTitle().getColor()));
        tvContent.setTextColor(Color.parseColor(configThemeListPageItem.getContent().getColor()));
    }

    public void genView(FacebookPostItem facebookPostItem){
        ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) getContext()
                .getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();

        rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));

        initContent(facebookPostItem);
    }

    private void initContent(FacebookPostItem facebookPostItem){
        ConfigThemeListPageItem configThemeListPageItem = ((MainApplication) getContext()
                .getApplicationContext()).getDaoResponse().getTheme().getList_pageItem();
        //title
        if (facebookPostItem.getName().equals("")){
            tvTitle.setVisibility(GONE);
        }else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setLineSpacing(Float.parseFloat(configThemeListPageItem.getTitle().getLine_height()), 1);
            tvTitle.setTypeface(application.baseTypeface.getBold());
            tvTitle.setText(facebookPostItem.getName());
            tvTitle.setTextColor(Color.parseColor(configThemeListPageItem.getTitle().getColor()));

        }

        tvTobao.setTypeface(application.baseTypeface.getFont(configThemeListPageItem.getSource().getFont_family()));
        // Unlike news items, the source colour is fixed rather than taken from the item.
        tvTobao.setTextColor(Color.RED);
        tvTobao.setTextSize(Integer.parseInt(configThemeListPageItem.getSource().getFont_size()));
        String textHeader = facebookPostItem.getFrom().getName();

        // created_time is read as epoch seconds, so the age is the difference in seconds. Example:
        // 3600 seconds ago gives 3600. There is no try here, so a non-numeric time makes
        // Long.parseLong throw out of initContent.
        long ageSeconds = (System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()));
        String timeHeader = BaseUtils.convertTimeStoString((int) ageSeconds) + " trước";
        textHeader += " | " + timeHeader;

        tvTobao.setText(textHeader);

        // With an empty icon URL nothing is loaded, and ivTobao keeps its previous image.
        if (!facebookPostItem.getFrom().getUrlIcon().equals("")){
            Glide.with(getContext()).load(facebookPostItem.getFrom().getUrlIcon()).into(ivTobao);
        }

        //thumbnail
        iv.getLayoutParams().height = layoutHeight / 2;
        // The picture is fitted inside the screen width by half the layout height. With no
        // picture, iv keeps its previous image.
        if (facebookPostItem.getFull_picture() != null
                && !facebookPostItem.getFull_picture().isEmpty() &&
                !facebookPostItem.getFull_picture().equals("")) {
            Picasso.with(getContext()).load(facebookPostItem.getFull_picture()).
                    placeholder(R.drawable.default_bm)
                    .resize(application.widthPixels, layoutHeight / 2).centerInside().into(iv);

        }

        //content
        tvContent.setLineSpacing(Float.parseFloat(configThemeListPageItem.getContent().getLine_height()), 1);
        tvContent.setTypeface(application.baseTypeface.getRegular());
        tvContent.setTextColor(Color.parseColor(configThemeListPageItem.getContent().getColor()));
        tvContent.setText(facebookPostItem.getMessage());

    }
}
