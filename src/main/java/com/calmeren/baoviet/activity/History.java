package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.adapter.ViewPagerHistory;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

/**
 * History screen: the news and Facebook posts read, newest first. The right action toggles delete
 * mode; tapping an entry opens it in Detail (news) or FacebookPostDetailNew (posts).
 */
public class History extends BaseActivity {
    //========= Custom action bar =========
    private BaseActionbar actionbar;

    //========= History list =========
    private ListView lv;

    //========= Application =========
    private MainApplication application;

    //============ Adapter ==========
    private ViewPagerHistory adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        application = (MainApplication) getApplication();
        actionbar = (BaseActionbar) findViewById(R.id.activity_history_screen_actionbar);
        lv = (ListView) findViewById(R.id.activity_history_screen_lv);
        initView();
    }

    private void initView() {
        applyTheme();

        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                History.this.onBackPressed();
            }

            @Override
            public void onSearch(String text) {

            }

            @Override
            public void onClickRight() {
                adapter.changeDelete();
            }

            @Override
            public void onClickRightSecond() {

            }
        });

        // The adapter reads the history from the database itself, and again on every notify, so a
        // delete from a row also updates the empty text through the list's empty view.
        adapter = new ViewPagerHistory(History.this);
        lv.setEmptyView((TextView) findViewById(R.id.activity_history_screen_tvNull));
        lv.setAdapter(adapter);
        Log.v("size list history new: " + adapter.getCount());

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                ArrayList<Object> list = adapter.getList();
                if (pos >= list.size())
                    return;
                Object object = list.get(pos);
                if (object instanceof DAONew) {
                    DAONew daoNew = (DAONew) object;
                    // History articles carry their boxes, so Detail reads them back through the
                    // save function instead of fetching them again.
                    daoNew.setFunctionName(Constant.functionNameSave);
                    Intent it = new Intent(History.this, Detail.class);
                    it.putExtra("daoNew", daoNew);
                    it.putExtra("color", daoNew.getColor());
                    it.putExtra("fromHistory", true);
                    application.setDaoRequestBao(new RequestBao());
                    startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                } else if (object instanceof FacebookPostItem) {
                    Intent it = new Intent(History.this, FacebookPostDetailNew.class);
                    it.putExtra("dao", (FacebookPostItem) object);
                    startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * The list takes the detail page background of the current theme, as the Save screen does.
     */
    private void applyTheme() {
        try {
            lv.setBackgroundColor(Color.parseColor(application.getDaoResponse().getTheme().getDetail_pageItem().getBackground()));
        } catch (Exception e) {
            Log.e("error theme history: " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_DETAIL_SCREEN) {
            // The detail screens may change the theme, and a Facebook post opened again moves to
            // the top of the history.
            applyTheme();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
