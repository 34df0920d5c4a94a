/*
 * A RelativeLayout showing DAONew items in a ListView that ignores touches, with a blur image
 * alongside. The adapter exists only after setLayoutHeight, which builds a Style1 over daoNews
 * with the given height. genView and notifyTheme both call notifyDataSetChanged on that adapter,
 * so setLayoutHeight must come first. notifyTheme repaints the list background from the
 * application's theme.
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
import com.calmeren.baoviet.adapter.Style1;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.List;

public class ItemStyle1New extends RelativeLayout {

    public ItemStyle1New(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ItemStyle1New(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemStyle1New(Context context) {
        super(context);
        initView();
    }

    private Style1 adapterStyle1;
    private ArrayList<DAONew> daoNews = new ArrayList<>();

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ivBlur)
    public ImageView ivBlur;

    private void initView() {
        View view = inflate(getContext(), R.layout.item_style_1_new, null);
        this.addView(view);
        ButterKnife.bind(this, view);

        // Disabling the list keeps its rows from reacting to presses or selection.
        lv.setEnabled(false);

        lv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the list's own handling rather than
                // consuming it here.
                return false;
            }
        });
    }

    public void setLayoutHeight(int height) {
        // Each call builds a fresh adapter over the same daoNews object, so existing items carry
        // over to the new height.
        adapterStyle1 = new Style1(getContext(), daoNews, height);
        lv.setAdapter(adapterStyle1);
        adapterStyle1.notifyDataSetChanged();
    }

    public void notifyTheme() {
        ConfigThemeListPageItem config = ((MainApplication) getContext().getApplicationContext())
                .getDaoResponse().getTheme().getList_pageItem();
        // parseColor throws IllegalArgumentException if the theme's background string is not a
        // recognised color.
        lv.setBackgroundColor(Color.parseColor(config.getBackground()));
        adapterStyle1.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Together with onInterceptTouchEvent, this layout neither consumes touches nor takes them
        // from its children.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void genView(List<DAONew> vnes) {
        // Refilling in place keeps the list object already handed to the adapter current; an empty
        // vnes empties the list.
        daoNews.clear();
        daoNews.addAll(vnes);
        adapterStyle1.notifyDataSetChanged();
    }
}
