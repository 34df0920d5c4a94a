/*
 * Shows the category groups from the application's cached response data in an expandable list. The
 * user can filter child categories with an accent-insensitive search, and picking one returns that
 * category's index to the caller. onCreate reads the "isFavorite" extra, then after 500 ms hides
 * the progress bar and calls initView, which binds the adapter and wires the action-bar callbacks.
 * A pick maps cat_id to its index in the flat category list and finishes with result code 1 and a
 * "position" extra. Back finishes with 2 in favorite mode, or RESULT_OK otherwise.
 * category_group holds the groups currently shown and is replaced on every search.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.dao.ResponseData;
import com.calmeren.baoviet.dao.ResponseDataCategory;
import com.calmeren.baoviet.dao.ResponseDataGroup;
import com.calmeren.baoviet.dao.ResponseDataGroupChild;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class SelectCategory extends BaseActivity {
    @BindView(R.id.activity_select_category_screen_actionbar)
    BaseActionbar actionbar;
    @BindView(R.id.activity_select_category_screen_exlv)
    ExpandableListView expandableListView;

    /**
     * A new adapter is built at the start and on every search, so its click listener has to be
     * attached again each time; a fresh adapter has none.
     */
    private com.calmeren.baoviet.adapter.SelectCategory selectCategory;
    private MainApplication application;
    /**
     * Taken from the "isFavorite" extra. It changes the title, is passed to each adapter and
     * decides the result code on back.
     */
    private boolean isFavorite = false;
    /**
     * Starts as a copy of the cached groups; a search replaces it with a new list, so the cached
     * list itself is never cleared or filtered.
     */
    private ArrayList<ResponseDataGroup> category_group = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        ButterKnife.bind(this);

        application = (MainApplication) getApplication();

        // getExtras() returns null when the intent carries no extras; the empty catch then leaves
        // isFavorite false.
        try {
            isFavorite = getIntent().getExtras().getBoolean("isFavorite");
        } catch (Exception e) {
        }

        // The Handler is created on the UI thread, so initView runs there 500 ms after onCreate,
        // while the progress bar is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressBar pb = (ProgressBar) findViewById(R.id.pb);
                pb.setVisibility(View.GONE);
                initView();
            }
        }, 500);

    }

    void initView() {
        // Only favorite mode overrides the title; otherwise the layout's title stays.
        if (isFavorite) {
            actionbar.tvTitle.setText("Lựa chọn đầu báo yêu thích");
        }
        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
            }

            @Override
            public void onClickRightSecond() {

            }

            @Override
            public void onSearch(String value) {
                String query = BaseUtils.removeAccent(value);
                Log.d("search value after: "+query);
                // With no cached response data a search does nothing and the current list stays
                // bound.
                if(application.getResponseData()!=null) {
                    category_group = new ArrayList<>();
                    // An empty query, after accents are removed, restores every cached group.
                    if (query.equals("")) {
                        category_group.addAll(new ArrayList<>(application.getResponseData().getCategory_group()));
                    } else {
                        // Matching builds new group objects that carry over name and sort with
                        // only the matching children. For a group with children A and B where only
                        // B's lowercased, accent-stripped name contains the query, a copy holding
                        // just B is added, and the cached group keeps both.
                        ArrayList<ResponseDataGroup> listTemp = new ArrayList<>(application.getResponseData().getCategory_group());
                        for (int i = 0; i < listTemp.size(); i++) {
                            ResponseDataGroup responseDataGroup = listTemp.get(i);

                            ArrayList<ResponseDataGroupChild> listChild = new ArrayList<>();

                            for (int j = 0; j < responseDataGroup.getChild().size(); j++) {
                                if (BaseUtils.removeAccent(responseDataGroup.getChild().get(j).getName().toLowerCase()).contains(query)) {
                                    listChild.add(responseDataGroup.getChild().get(j));
                                }

                            }
                            // keep only groups that still have matching children
                            ResponseDataGroup responseDataGroupAdd = new ResponseDataGroup();
                            responseDataGroupAdd.setName(responseDataGroup.getName());
                            responseDataGroupAdd.setSort(responseDataGroup.getSort());
                            responseDataGroupAdd.setChild(listChild);
                            if (responseDataGroupAdd.getChild().size() > 0) {
                                category_group.add(responseDataGroupAdd);
                            }
                        }
                    }
                    // Each search binds a new adapter and expands every group, so the matches are
                    // visible at once.
                    selectCategory = new com.calmeren.baoviet.adapter.SelectCategory(SelectCategory.this,isFavorite,
                            category_group);
                    expandableListView.setAdapter(selectCategory);
                    for (int i = 0; i < category_group.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                    selectCategory.setOnActionFromAdapterSelectCategoryEx(new com.calmeren.baoviet.adapter.SelectCategory.onActionFromAdapterSelectCategoryEx() {
                        @Override
                        public void onClickItem(String cat_id) {
                            // Stays 0 if no category has this cat_id, so the caller then receives
                            // the first category.
                            int position = 0;
                            ResponseData responseData = application.getResponseData();
                            Log.d("cat_id: " + cat_id);
                            // The index is taken from the flat getCategory() list, not from the
                            // group or child position shown in this list.
                            for (int i = 0; i < responseData.getCategory().size(); i++) {
                                if (cat_id.equals(responseData.getCategory().get(i).getCat_id())) {
                                    position = i;
                                    break;
                                }
                            }
                            actionbar.hiddenetSearch();
                            Intent it = new Intent();
                            it.putExtra("position", position);
                            // Result code 1 together with "position" tells the caller which
                            // category was picked.
                            setResult(1, it);
                            finish();
                        }
                    });
                }
            }
        });

        if (application.getResponseData() != null) {
            category_group = new ArrayList<>(application.getResponseData().getCategory_group());
            selectCategory = new com.calmeren.baoviet.adapter.SelectCategory(this,isFavorite,category_group);
            expandableListView.setAdapter(selectCategory);
            for (int i = 0; i < application.getResponseData().getCategory_group().size(); i++) {
                expandableListView.expandGroup(i);
            }
            // Same cat_id-to-index mapping as the search listener, with a slide-out animation
            // added after finish().
            selectCategory.setOnActionFromAdapterSelectCategoryEx(new com.calmeren.baoviet.adapter.SelectCategory.onActionFromAdapterSelectCategoryEx() {
                @Override
                public void onClickItem(String cat_id) {
                    int position = 0;
                    ResponseData responseData = application.getResponseData();
                    Log.d("cat_id: " + cat_id);
                    for (int i = 0; i < responseData.getCategory().size(); i++) {
                        if (cat_id.equals(responseData.getCategory().get(i).getCat_id())) {
                            position = i;
                            break;
                        }
                    }
                    actionbar.hiddenetSearch();
                    Intent it = new Intent();
                    it.putExtra("position", position);
                    setResult(1, it);
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        if(actionbar!=null){
            actionbar.hiddenetSearch();
        }
        // The result is set before super.onBackPressed() so it is delivered when the activity
        // finishes. It is 2 in favorite mode, and RESULT_OK otherwise.
        if(isFavorite){
            setResult(2);
        }else {
            setResult(RESULT_OK);
        }


        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
