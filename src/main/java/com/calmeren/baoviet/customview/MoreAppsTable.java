/*
 * Builds a two-column grid of promoted apps from the application's base config. notifyA copies the
 * config list and then adds one MoreAppsTableLine row for every pair of apps. The last row takes
 * the one or two apps that remain.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.daos.BaseConfig;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class MoreAppsTable extends RelativeLayout {

    @BindView(R.id.favorite_table_ll)
    LinearLayout ll;
    private MainApplication application;
    private ArrayList<BaseConfig.more_apps> listApp = new ArrayList<>();

    public MoreAppsTable(Context context) {
        super(context);
        initView();
    }

    public MoreAppsTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreAppsTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.favorite_table, null);
        addView(view);
        ButterKnife.bind(this, view);
        // Clears any children the layout brings, so notifyA starts from an empty container.
        ll.removeAllViews();
        application = (MainApplication) getContext().getApplicationContext();
    }

    public void notifyA() {
        listApp.clear();
        // When the config list is empty, listApp is emptied but the existing rows in ll are left
        // in place.
        if (application.baseConfig.getMore_apps().size() != 0){
            for (BaseConfig.more_apps moreApps : application.baseConfig.getMore_apps()) {
                listApp.add(moreApps);
            }

            ll.removeAllViews();

            // Computes the row count as the apps divided by two, rounded up. Example: 5 apps give
            // 3 rows, with slices [0,2), [2,4) and [4,5).
            int line;
            if (listApp.size() % 2 == 0) {
                line = listApp.size() / 2;
            } else {
                line = listApp.size() / 2 + 1;
            }

            for (int i = 0; i < line; i++) {
                MoreAppsTableLine moreAppsTableLine = new MoreAppsTableLine(getContext());
                ll.addView(moreAppsTableLine);

                if (i == line - 1) {
                    moreAppsTableLine.genView(listApp.subList(i * 2, listApp.size()));
                } else {
                    moreAppsTableLine.genView(listApp.subList(i * 2, i * 2 + 2));
                }
            }
        }
    }

}
