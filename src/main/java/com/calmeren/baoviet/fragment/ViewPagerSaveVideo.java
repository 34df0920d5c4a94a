/*
 * Shows saved videos and opens the video screen in offline mode at the tapped entry. The list
 * layout is inflated, bound and given its adapter only on the first onCreateView. Later calls put
 * the cached view into a new FrameLayout. A tap hands the adapter's whole list to the application
 * and sends only the index through the intent, so the video screen depends on both being set
 * before it starts.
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

import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class ViewPagerSaveVideo extends Fragment {
    @BindView(R.id.fragment_listview_save)
    ListView lv;
    /**
     * Cached across view recreations so the list and its adapter are set up only once.
     */
    private View view;
    public com.calmeren.baoviet.adapter.ViewPagerSaveVideo viewPagerSaveVideo;
    private MainApplication application;
    private FrameLayout frame;

    public static ViewPagerSaveVideo newInstance() {
        return new ViewPagerSaveVideo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Removes the cached view from the old wrapper, because adding a view that already has a
        // parent throws.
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


    void initview() {

        viewPagerSaveVideo = new com.calmeren.baoviet.adapter.ViewPagerSaveVideo(getActivity());
        lv.setAdapter(viewPagerSaveVideo);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<DAOVideo> listVideo = viewPagerSaveVideo.getList();
                // Rows at or past the list's size are ignored, so the position extra is always a
                // valid index into the list.
                if (position < listVideo.size()) {
                    Intent it = new Intent(getActivity(), com.calmeren.baoviet.activity.Video.class);
                    // The row's index in listVideo, which activity.Video reads as it is.
                    it.putExtra("position", position);
                    // The list goes through the application rather than the intent; it is the same
                    // object the adapter returned, so the index sent above matches it.
                    application.setListVideo(listVideo);
                    it.putExtra("isOffline", true);
                    // The result for REQUEST_CODE_VIDEO_SCREEN goes to the host activity's
                    // onActivityResult.
                    getActivity().startActivityForResult(it, Constant.REQUEST_CODE_VIDEO_SCREEN);
                    // Called right after the activity is started, so the right-to-left slide
                    // applies to this transition.
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });

    }


}
