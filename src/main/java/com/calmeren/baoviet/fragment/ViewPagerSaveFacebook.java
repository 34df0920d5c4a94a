/*
 * Shows a list of saved Facebook posts and opens a detail screen for the post that was tapped. The
 * list layout is inflated and bound once and kept in view. Each later onCreateView wraps that same
 * view in a new FrameLayout. initview runs only on that first inflation and creates the adapter
 * and the click listener. delete passes the call to the adapter, so it needs onCreateView to have
 * run at least once, because the adapter is created there.
 */
package com.calmeren.baoviet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeren.baoviet.activity.FacebookPostDetailNew;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class ViewPagerSaveFacebook extends Fragment {
    @BindView(R.id.fragment_listview_save)
    ListView lv;
    /**
     * The inflated layout is cached across onCreateView calls, so the bound list and its adapter
     * survive when the fragment's view is recreated.
     */
    private View view;
    public com.calmeren.baoviet.adapter.ViewPagerSaveFacebook adapterViewPagerSave;
    private MainApplication application;
    private FrameLayout frame;

    public static ViewPagerSaveFacebook newInstance() {
        return new ViewPagerSaveFacebook();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // An Android view can have only one parent, so the cached view is detached from the old
        // wrapper before it goes into the new one; without this, addView below would throw on
        // every recreation.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }

        frame = new FrameLayout(getActivity());
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_listview_save, container, false);
            // Binding happens only here, so on later calls lv still points into the cached view.
            ButterKnife.bind(this, view);

            initview();

        }

        frame.addView(view);
        return frame;
    }

    public void delete() {
        adapterViewPagerSave.changeDelete();
    }

    void initview() {

        adapterViewPagerSave = new com.calmeren.baoviet.adapter.ViewPagerSaveFacebook(getActivity());
        lv.setAdapter(adapterViewPagerSave);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<FacebookPostItem> list = adapterViewPagerSave.getList();
                // Taps on rows at or beyond the adapter list's size are ignored, which keeps
                // list.get in range.
                if (position < list.size()) {
                    Intent it = new Intent(getActivity(), FacebookPostDetailNew.class);
                    it.putExtra("dao", list.get(position));
                    // Started from the host activity, so the result for REQUEST_CODE_DETAIL_SCREEN
                    // is delivered to the activity's onActivityResult, not to this fragment.
                    getActivity().startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                }
            }
        });

    }
}
