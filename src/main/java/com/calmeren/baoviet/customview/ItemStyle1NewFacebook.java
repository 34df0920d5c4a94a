/*
 * Counterpart of ItemStyle1New for FacebookPostItem entries. It uses the same item_style_1_new
 * layout, a touch-inert ListView and a blur image, but feeds the list through a Style1Facebook
 * adapter. setLayoutHeight creates that adapter over facebookPostItems. genView and notifyTheme
 * call notifyDataSetChanged on it, so both need setLayoutHeight to have run. notifyTheme applies
 * the list-page background color from MainApplication's theme.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.adapter.Style1Facebook;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.List;

public class ItemStyle1NewFacebook extends RelativeLayout {

    public ItemStyle1NewFacebook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ItemStyle1NewFacebook(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemStyle1NewFacebook(Context context) {
        super(context);
        initView();
    }

    private Style1Facebook adapterStyle1;
    private ArrayList<FacebookPostItem> facebookPostItems = new ArrayList<>();

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ivBlur)
    public ImageView ivBlur;

    private void initView() {
        View view = inflate(getContext(), R.layout.item_style_1_new, null);
        this.addView(view);
        ButterKnife.bind(this, view);

        // A disabled list does not respond to row presses or selection.
        lv.setEnabled(false);

        lv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // False means this listener never claims the event, so the list's default handling
                // still applies.
                return false;
            }
        });
    }

    public void setLayoutHeight(int height) {
        // Replacing the adapter on every call is how a new height takes effect; facebookPostItems
        // is passed again, so its contents survive.
        adapterStyle1 = new Style1Facebook(getContext(), facebookPostItems, height);
        lv.setAdapter(adapterStyle1);
        adapterStyle1.notifyDataSetChanged();
    }

    public void notifyTheme() {
        ConfigThemeListPageItem config = ((MainApplication) getContext().getApplicationContext())
                .getDaoResponse().getTheme().getList_pageItem();
        // A background string that parseColor cannot read throws IllegalArgumentException here.
        lv.setBackgroundColor(Color.parseColor(config.getBackground()));
        adapterStyle1.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This layout does not consume touches, so they return to its parent.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves child views to receive touches first.
        return false;
    }

    public void genView(List<FacebookPostItem> vnes) {
        // Clearing and refilling the same list, rather than assigning a new one, keeps the
        // adapter's data source in step.
        facebookPostItems.clear();
        facebookPostItems.addAll(vnes);
        adapterStyle1.notifyDataSetChanged();
    }
}
