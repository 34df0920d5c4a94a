/*
 * Attaches the seven view fields of a Video fragment to views looked up by id in an inflated
 * layout, and detaches them again when unbind is called.
 */
package com.calmeren.baoviet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Video_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; unbind clears it and uses null to tell that the
     * bindings are already gone.
     */
    private Video target;

    @UiThread
    public Video_ViewBinding(Video target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so a
        // layout without any of these ids fails at construction.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_listview_new_lv, "field 'mListView'", ListView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_listview_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mLoadingCustom = Utils.findRequiredViewAsType(source, R.id.fragment_listview_loading_custom, "field 'mLoadingCustom'", LoadingView.class);
        target.mTextViewError = Utils.findRequiredViewAsType(source, R.id.fragment_listview_tvError, "field 'mTextViewError'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.fragment_listview_rl, "field 'rl'", RelativeLayout.class);
        target.rlHelp = Utils.findRequiredViewAsType(source, R.id.fragment_listview_rlHelp, "field 'rlHelp'", RelativeLayout.class);
        target.btBackToTop = Utils.findRequiredViewAsType(source, R.id.fragment_listview_btTop, "field 'btBackToTop'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Video target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind call hits the check above and throws.
        this.target = null;

        target.mListView = null;
        target.mSwipeRefresh = null;
        target.mLoadingCustom = null;
        target.mTextViewError = null;
        target.rl = null;
        target.rlHelp = null;
        target.btBackToTop = null;
    }
}
