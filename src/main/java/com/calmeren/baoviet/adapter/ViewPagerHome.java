package com.calmeren.baoviet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.baoviet.dao.ResponseDataCategoryChild;
import com.calmeren.baoviet.dao.ResponseDataVideoChild;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home's pager over one paper: a news page per category child and, when the paper has a video
 * list, the video page at index 1. With video, position 0 is child 0, position 1 the video page
 * and position i >= 2 child i - 1 (the same order as Home's tab colours).
 */
public class ViewPagerHome extends FragmentStatePagerAdapter {
    /**
     * Each fragment is kept by position once made, so getItem hands back the same instance when
     * the pager asks again and getItemAt reaches the page Home loads.
     */
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();
    private ArrayList<ResponseDataCategoryChild> children;
    private ArrayList<ResponseDataVideoChild> listVideo;
    private String code_news_paper;

    /**
     * listVideo is null when the paper has no video list; otherwise its first entry names the
     * video tab.
     */
    public ViewPagerHome(FragmentManager fm, ArrayList<ResponseDataCategoryChild> children, ArrayList<ResponseDataVideoChild> listVideo, String code_news_paper) {
        super(fm);
        this.children = children;
        this.listVideo = listVideo;
        this.code_news_paper = code_news_paper;
    }

    public boolean isContainVideo() {
        return listVideo != null;
    }

    /**
     * Index in children of the news page at a pager position.
     */
    private int childIndex(int position) {
        if (isContainVideo() && position > 1)
            return position - 1;
        return position;
    }

    @Override
    public Fragment getItem(int position) {
        if (mapFragment.containsKey(position)) {
            return mapFragment.get(position);
        }
        Fragment fragment;
        if (isContainVideo() && position == 1) {
            fragment = com.calmeren.baoviet.fragment.Video.newInstance(listVideo);
        } else {
            fragment = com.calmeren.baoviet.fragment.ViewPagerHome.newInstance(children.get(childIndex(position)), code_news_paper, position);
        }
        mapFragment.put(position, fragment);
        return fragment;
    }

    /**
     * The fragment made for a position, or null while the pager has not asked for it yet.
     */
    public Fragment getItemAt(int position) {
        return mapFragment.get(position);
    }

    @Override
    public int getCount() {
        return isContainVideo() ? children.size() + 1 : children.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (isContainVideo() && position == 1) {
            return listVideo.get(0).getName_tab();
        }
        return children.get(childIndex(position)).getName();
    }
}
