/*
 * Lists saved news articles and opens the Detail screen for the tapped article. The layout is
 * inflated and bound on the first onCreateView only. Every later call re-wraps the cached view in
 * a fresh FrameLayout. initview runs on that first pass and builds an adapter with the flag true
 * and a click listener. The listener prepares the item and shared application state before
 * starting Detail. delete forwards to the adapter, so it must not run before the first
 * onCreateView has created it.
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

import com.calmeren.baoviet.activity.Detail;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class ViewPagerSaveTin extends Fragment {
    @BindView(R.id.fragment_listview_save)
    ListView lv;
    /**
     * Kept between view recreations so the list, its binding and its adapter are built only once.
     */
    private View view;
    public com.calmeren.baoviet.adapter.ViewPagerSaveTin adapterViewPagerSave;
    private MainApplication application;
    private FrameLayout frame;

    public static ViewPagerSaveTin newInstance() {
        return new ViewPagerSaveTin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view must leave its previous FrameLayout before it is added to a new one,
        // since a view with a parent cannot be added again.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }

        frame = new FrameLayout(getActivity());
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_listview_save, container, false);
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

        adapterViewPagerSave = new com.calmeren.baoviet.adapter.ViewPagerSaveTin(getActivity(), true);
        lv.setAdapter(adapterViewPagerSave);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<DAONew> list = adapterViewPagerSave.getList();
                // Positions at or past the list size do nothing, so list.get never goes out of
                // range.
                if(position<list.size()) {
                    Intent it = new Intent(getActivity(), Detail.class);
                    // Marks the adapter's own item with the saved-list function name before it is
                    // put in the intent, so the item object itself is changed.
                    list.get(position).setFunctionName(Constant.functionNameSave);
                    it.putExtra("daoNew",list.get(position));
                    it.putExtra("color", list.get(position).getColor());
                    // Gives the application a fresh, empty RequestBao before Detail opens; Detail
                    // can read this shared state.
                    application.setDaoRequestBao(new RequestBao());
                    // The host activity, not this fragment, receives the result for
                    // REQUEST_CODE_DETAIL_SCREEN.
                    getActivity().startActivityForResult(it,Constant.REQUEST_CODE_DETAIL_SCREEN);
                }
            }
        });

    }
}
