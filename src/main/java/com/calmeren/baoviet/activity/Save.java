/*
 * Shows saved items in a pager with a sliding tab strip, both colored from the detail-page theme
 * stored in the application's response. Pages 0, 1 and 2 are cast to ViewPagerSaveTin,
 * ViewPagerSaveVideo and ViewPagerSaveFacebook where this screen talks to them. The action bar's
 * right button deletes on page 0 or 2 and does nothing on page 1. When a detail or video screen
 * returns, the background is reapplied and the matching page's list adapter is told to redraw.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseActivityWithOutSwipeHelper;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.adapter.ViewPagerSave;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.SlidingTabLayoutSave;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.fragment.ViewPagerSaveFacebook;
import com.calmeren.baoviet.fragment.ViewPagerSaveTin;
import com.calmeren.baoviet.fragment.ViewPagerSaveVideo;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Save extends BaseActivityWithOutSwipeHelper{

    //========= Pager =========

    @BindView(R.id.activity_save_screen_viewpager)
    ViewPager mViewpager;

    //========= Custom tabs =========
    @BindView(R.id.activity_save_screen_tabs)
    SlidingTabLayoutSave slidingTabLayout;

    //========= Custom action bar =========
    @BindView(R.id.activity_save_screen_actionbar)
    BaseActionbar actionbar;

    //========= Application =========
    private MainApplication application;

    //========= Adapter =========
    private ViewPagerSave mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestFeature must come before setContentView, because Android throws if it is
            // called once content exists; any exception here is caught and ignored.
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        } catch (Exception ex) {
        }
        setContentView(R.layout.activity_save);
        ButterKnife.bind(this);
        application = (MainApplication) getApplication();
        initView();

    }

    private void initView() {

        // Assumes the response and theme are already loaded; Color.parseColor throws
        // IllegalArgumentException if the background string isn't a recognized color.
        ConfigThemeDetailPageItem config = application.getDaoResponse().getTheme().getDetail_pageItem();

        mViewpager.setBackgroundColor(Color.parseColor(config.getBackground()));
        slidingTabLayout.setBackgroundColor(Color.parseColor(config.getBackground()));


        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                Save.this.onBackPressed();
            }

            @Override
            public void onSearch(String text) {

            }

            @Override
            public void onClickRight() {
                try {
                    // The current page picks which page's delete runs; a cast that doesn't match
                    // the adapter's page type throws and is caught below.
                    if (mViewpager.getCurrentItem() == 0) {
                        ((ViewPagerSaveTin) mAdapter.getItem(0)).delete();
                    } else if (mViewpager.getCurrentItem() == 2) {
                        ((ViewPagerSaveFacebook) mAdapter.getItem(2)).delete();
                    }
                } catch (Exception ex) {
                }

            }

            @Override
            public void onClickRightSecond() {

            }

        });

        // Built after the listener is set, but before any click can reach it, so mAdapter is set
        // by the time onClickRight runs.
        mAdapter = new ViewPagerSave(getSupportFragmentManager(), Save.this);
        mViewpager.setAdapter(mAdapter);

        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        slidingTabLayout.setDistributeEvenly(true);

        slidingTabLayout.setViewPager(mViewpager);

        // Set the color of initial slidingtablayout showed on screen
        final int[] mIndicatorColors = {
                Color.parseColor("#FF0000"),
                Color.parseColor("#483D8B"),
                Color.parseColor("#000000")};

        slidingTabLayout.setSelectedIndicatorColors(mIndicatorColors);
        //===================================================

        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                Log.d("select save: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The background is reapplied on every return, whatever the request code.
            ConfigThemeDetailPageItem config = application.getDaoResponse().getTheme().getDetail_pageItem();
            mViewpager.setBackgroundColor(Color.parseColor(config.getBackground()));
            slidingTabLayout.setBackgroundColor(Color.parseColor(config.getBackground()));
            // The request codes from Constant choose the page to redraw: the detail screen
            // refreshes page 0 and the video screen refreshes page 1.
            if (requestCode == Constant.REQUEST_CODE_DETAIL_SCREEN) {
                ((ViewPagerSaveTin) mAdapter.getItem(0)).adapterViewPagerSave.notifyDataSetChanged();
            } else if (requestCode == Constant.REQUEST_CODE_VIDEO_SCREEN) {
                ((ViewPagerSaveVideo) mAdapter.getItem(1)).viewPagerSaveVideo.notifyDataSetChanged();
            }
        }catch (Exception ex){}

        // The superclass handler runs after the refresh, and it runs even if the block above
        // threw.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
