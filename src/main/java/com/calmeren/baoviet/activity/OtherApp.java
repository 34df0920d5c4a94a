/*
 * Lists the apps from the adapter and hands the tapped row's link to whichever app can view it.
 * onCreate must set the layout before ButterKnife binds the action bar and list. initView then
 * wires the back action and the row clicks, and the other action bar callbacks do nothing.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Other apps screen: the config's more_apps list; a row (or its button) opens the app's store
 * link.
 */
public class OtherApp extends BaseActivity {
    //========= Custom action bar =========
    @BindView(R.id.activity_otherapp_screen_actionbar)
    BaseActionbar actionbar;

    //========= List of apps =========
    @BindView(R.id.activity_otherapp_screen_lv)
    ListView lv;

    //============ Adapter ==========
    private com.calmeren.baoviet.adapter.OtherApp adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherapp);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                OtherApp.this.onBackPressed();
            }

            @Override
            public void onSearch(String text) {

            }

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickRightSecond() {

            }
        });

        // The adapter builds its rows from this activity, and getUrl below reads the link for the
        // same position that the list reports.
        adapter = new com.calmeren.baoviet.adapter.OtherApp(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The link goes out as an ACTION_VIEW intent, so the system picks the handler,
                    // such as a store app or a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getUrl(position))));
                } catch (Exception e) {
                    // Failures, including having no installed app that can open the link, are
                    // logged and the screen stays open.
                    Log.e("error open other app: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide back to the right as the screen closes.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
