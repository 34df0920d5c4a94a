package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.huyanh.base.BaseAdapter;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.custom.OnTouchLayoutListener1;
import com.calmeren.baoviet.customview.ItemStyle1Row;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;

import java.util.ArrayList;

/**
 * Adapter of one page of list style 1 (ItemStyle1New): its rows, each a fifth of the page height
 * so the page's five items fill it, each an ItemStyle1Row.
 */
public class Style1 extends BaseAdapter {
    /**
     * The page's own list, refilled by ItemStyle1New.genView before it notifies.
     */
    private ArrayList<DAONew> list;
    /**
     * Height of one row in pixels: the page height over the page size.
     */
    private int heightRow;
    private MainApplication application;

    public Style1(Context context, ArrayList<DAONew> list, int height) {
        super(context);
        this.list = list;
        this.heightRow = height / OnTouchLayoutListener1.NUMBER_CHILD;
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each row is a new ItemStyle1Row, the row height its layout params; its initContent fills it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemStyle1Row row = new ItemStyle1Row(context);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightRow));
        row.initContent(list.get(position));
        ConfigThemeListPageItem config = application.getDaoResponse().getTheme().getList_pageItem();
        row.ivLine.setBackgroundColor(Color.parseColor(config.getForeground()));
        return row;
    }
}
