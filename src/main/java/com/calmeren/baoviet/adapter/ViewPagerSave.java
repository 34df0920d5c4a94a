/*
 * Supplies three fixed pages to a ViewPager through FragmentStatePagerAdapter. Position 0 is
 * ViewPagerSaveTin, 1 is ViewPagerSaveVideo, and any other position is ViewPagerSaveFacebook. Each
 * tab has a title from string resources and a color string from getColor.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.HashMap;

public class ViewPagerSave extends FragmentStatePagerAdapter{
    /**
     * Caches each created fragment by position, so getItem returns the same instance when the
     * pager asks for that position again.
     */
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();
    private Context con;

    public ViewPagerSave(FragmentManager fm, Context context) {
        super(fm);
        con = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (mapFragment.containsKey(position)){
            return mapFragment.get(position);
        }
        if (position == 0) {
            fragment = com.calmeren.baoviet.fragment.ViewPagerSaveTin.newInstance();
        } else if (position == 1) {
            fragment = com.calmeren.baoviet.fragment.ViewPagerSaveVideo.newInstance();
        } else {
            fragment = com.calmeren.baoviet.fragment.ViewPagerSaveFacebook.newInstance();
        }
        mapFragment.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public String getColor(int pos) {
        // Positions outside 0 to 2 keep this default black.
        String color = "#000000";
        switch (pos) {
            case 0:
                color = "#FF0000";
                break;
            case 1:
                color = "#483D8B";
                break;
            case 2:
                color = "#000000";
                break;
        }
        return color;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 get an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = con.getResources().getString(R.string.savescreen_tabname_tin);
                break;
            case 1:
                title = con.getResources().getString(R.string.savescreen_tabname_video);
                break;
            case 2:
                title = con.getResources().getString(R.string.savescreen_tabname_facebook);
                break;
        }
        return title;
    }
}
