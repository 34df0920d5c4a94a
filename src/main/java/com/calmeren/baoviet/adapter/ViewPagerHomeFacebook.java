package com.calmeren.baoviet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.baoviet.dao.FacebookPageItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home's pager over one group of Facebook pages: a posts page per page of the group, titled with
 * the page's name.
 */
public class ViewPagerHomeFacebook extends FragmentStatePagerAdapter {
    /**
     * Each fragment is kept by position once made, so getItem hands back the same instance when
     * the pager asks again and getItemAt reaches the page Home loads.
     */
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();
    private ArrayList<FacebookPageItem.Child> childs;

    public ViewPagerHomeFacebook(FragmentManager fm, ArrayList<FacebookPageItem.Child> childs) {
        super(fm);
        this.childs = childs;
    }

    @Override
    public Fragment getItem(int position) {
        if (mapFragment.containsKey(position)) {
            return mapFragment.get(position);
        }
        Fragment fragment = com.calmeren.baoviet.fragment.ViewPagerHomeFacebook.newInstance(childs.get(position).getId(), position);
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
        return childs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return childs.get(position).getName();
    }
}
