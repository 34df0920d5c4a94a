/*
 * Lists saved history entries from the application's database helper and opens the tapped one in
 * the Detail screen. initView wires the action bar's left button to back, loads the list once,
 * attaches it to a FragmentList adapter and shows an empty-state text when there are no entries. A
 * tap tags the entry, passes it with its color and a history flag to Detail under request 1001,
 * and on that result the adapter is only told to redraw; the list is not reloaded from the
 * database.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.adapter.FragmentList;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class Offline extends BaseActivity {
    //========= History list =========
    @BindView(R.id.lv_history)
    ListView lv;

    //========= Custom action bar =========
    @BindView(R.id.activity_save_screen_actionbar)
    BaseActionbar actionbar;


    //========= Application =========
    private MainApplication application;

    //============ Adapter ==========
    private FragmentList adapter;

    //=========== Variables =============
    private ArrayList<DAONew> list = new ArrayList<DAONew>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        application = (MainApplication) getApplication();
        initView();
    }

    private void initView() {
        // Only the left button has an action; search and both right buttons are empty.
        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                Offline.this.onBackPressed();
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


        // Replaces the initial empty list, and the adapter is built afterwards, so it holds this
        // loaded list.
        list = application.dbHelper.getListHistory();
        Log.v("size list history: " + list.size());
        adapter = new FragmentList(Offline.this, list);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        //============ Check no data ===========
        if (list.size() == 0) {
            // Looked up directly, not bound; it is only ever made visible, once at start, so it
            // stays shown even if entries appear later.
            TextView tvNull = (TextView) findViewById(R.id.tvNull);
            tvNull.setVisibility(View.VISIBLE);
        }


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Positions at or past the list size are ignored, so the get calls below stay in
                // range.
                if (pos < list.size()) {
                    Intent it = new Intent(Offline.this, Detail.class);
                    // Changes the entry in the shared list itself, so the adapter's row carries
                    // this function name after the return.
                    list.get(pos).setFunctionName(Constant.functionNameSave);
                    it.putExtra("daoNew", list.get(pos));
                    it.putExtra("color", list.get(pos).getColor());
                    it.putExtra("fromHistory", true);
                    // Replaces the application's shared request object with a fresh one before
                    // Detail opens.
                    application.setDaoRequestBao(new RequestBao());
                    // 1001 must match the check in onActivityResult for the list to redraw on
                    // return.
                    startActivityForResult(it, 1001);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies a slide-out animation after the default back handling finishes the activity.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}
