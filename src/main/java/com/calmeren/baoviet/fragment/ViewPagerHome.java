/*
 * Shows one news category as a scrolling list or as one of two touch-driven card layouts, and
 * loads its items by running named script functions through application.callJS with requestBao
 * serialized as JSON. newInstance packs the category, paper code and pager index into arguments,
 * and onCreate reads them back. onCreateView inflates and binds the layout once and wires the
 * refresh, retry and offline controls. startLoad must then be called on the created view: the
 * first call fills requestBao, reads the list style and builds that layout, which starts the first
 * LoadNew. LoadNew tasks share list, requestBao, page and isLoading with the UI callbacks, may
 * chain HTTP fetches the script asks for, and fall back to the next source API when a first load
 * fails.
 */
package com.calmeren.baoviet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Connectivity;
import com.huyanh.base.utils.Log;
import com.nineoldandroids.view.ViewHelper;
import com.calmeren.baoviet.activity.Detail;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.activity.Offline;
import com.calmeren.baoviet.adapter.FragmentList;
import com.calmeren.baoviet.custom.OnTouchLayoutListener1;
import com.calmeren.baoviet.custom.OnTouchLayoutListener2;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.baoviet.customview.SlidingTabLayout;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.dao.ResponseDataCategoryChild;
import com.calmeren.baoviet.dao.ResponseDataCategorySourceApi;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The scroll handler casts the host activity to Home and moves its action bar and tab strip, so
 * this fragment must live inside a Home activity.
 */
public class ViewPagerHome extends Fragment {

    /**
     * Each layout style uses its own view: orderLayout1 for style 1, orderLayout2 for style 2 and
     * lv for style 0; the other two are hidden whenever a style is shown.
     */
    @BindView(R.id.root1)
    OrderLayout orderLayout1;
    @BindView(R.id.root)
    OrderLayout orderLayout2;
    @BindView(R.id.fragment_listview_new_lv)
    ListView lv;
    @BindView(R.id.fragment_listview_btTop)
    Button btBackToTop;
    @BindView(R.id.fragment_listview_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.fragment_listview_tvError)
    TextView tvError;
    @BindView(R.id.tvTryAgain)
    TextView tvTryAgain;
    @BindView(R.id.tvOffline)
    TextView tvOffline;
    @BindView(R.id.fragment_listview_loading_custom)
    LoadingView mLoadingCustom;
    @BindView(R.id.fragment_listview_rl)
    RelativeLayout rl;

    /**
     * The inflated view is kept for the life of the fragment so bound views, the adapter and the
     * loaded items survive view recreation; only the wrapping frame is rebuilt each time.
     */
    private View view;
    private FrameLayout frame;

    /**
     * Created only in initStyle case 0, so it stays null for styles 1 and 2.
     */
    private FragmentList adapter;
    /**
     * Category data: its colour, code, topic id and an ordered list of source APIs, with
     * positionSource selecting the one in use.
     */
    private ResponseDataCategoryChild daoChild = new ResponseDataCategoryChild();
    private String code_paper = "";
    /**
     * position is this page's index in Home's view pager, compared with the pager's current item;
     * currentPosition counts loaded items since the last thumbnail placeholder and is only used
     * for style 0.
     */
    private int position = 0, currentPosition = 0;
    private OnTouchLayoutListener1 onTouchLayoutListener1;
    private OnTouchLayoutListener2 onTouchLayoutListener2;
    private MainApplication application;
    /**
     * The one request object sent to every script call; it gathers the page, source, topic, last
     * item and the body and headers of any chained HTTP fetch.
     */
    private RequestBao requestBao = new RequestBao();
    /**
     * The last LoadNew step made; a step of an older chain stops when it finishes, so a refresh
     * replaces a load-more still running instead of mixing with it.
     */
    private LoadNew loadNew;
    /**
     * Mirrors the page string held in requestBao; load-more derives the next value from
     * requestBao, not from this field.
     */
    private int page = 1;
    /**
     * Shared with the adapter or touch listener, which read it on the UI thread; LoadNew clears
     * and fills it in onPostExecute, on that thread too.
     */
    private ArrayList<DAONew> list = new ArrayList<>();
    /**
     * Guards the one-time request setup and layout construction in startLoad.
     */
    private boolean isFirst = true;
    /**
     * Stays -1 until startLoad reads the preference; with -1 no style case matches, so theme and
     * result handling only touch the shared views.
     */
    private int style = -1;
    /**
     * Starts true so end-of-list and onLoadMore triggers are ignored until the first load
     * succeeds; only a result of 1 in onPostExecute sets it back to false.
     */
    boolean isLoading = true;

    /**
     * Values travel in the arguments bundle, which the system restores when it recreates the
     * fragment; onCreate reads them back under the same keys.
     */
    public static ViewPagerHome newInstance(ResponseDataCategoryChild daoChild, String code_paper, int position) {
        Bundle args = new Bundle();
        args.putSerializable("daoChild", daoChild);
        args.putString("code_paper", code_paper);
        args.putInt("position", position);
        ViewPagerHome fragment = new ViewPagerHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be a MainApplication; it supplies the script runner, gson, HTTP
        // client, preferences, theme and database helper.
        application = (MainApplication) getActivity().getApplication();
        // A missing or null category is allowed here; initview then shows only the error, retry
        // and offline texts.
        daoChild = (ResponseDataCategoryChild) getArguments().getSerializable("daoChild");
        code_paper = getArguments().getString("code_paper");
        position = getArguments().getInt("position");
    }

    @Override
    public void onStart() {
        super.onStart();
        // mLoadingCustom is null until ButterKnife binds the view in onCreateView, so the check
        // avoids touching it before that.
        if (mLoadingCustom != null)
            mLoadingCustom.setLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is detached from the previous wrapper
        // before being added to the new one; otherwise addView would throw.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());
        // Inflation, binding and initview run once per fragment instance, so listeners are never
        // registered twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_listview_new, container, false);
            ButterKnife.bind(this, view);
            initview();
        }
        frame.addView(view);
        return frame;
    }

    void initview() {
        if (daoChild == null) {
            tvError.setVisibility(View.VISIBLE);
            tvOffline.setVisibility(View.VISIBLE);
            tvTryAgain.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            orderLayout1.setVisibility(View.GONE);
            orderLayout2.setVisibility(View.GONE);
            mLoadingCustom.setVisibility(View.GONE);
            mSwipeRefresh.setVisibility(View.GONE);
        } else {
            tvError.setTypeface(application.baseTypeface.getRegular());
            tvOffline.setTypeface(application.baseTypeface.getRegular());
            tvTryAgain.setTypeface(application.baseTypeface.getRegular());

            // Color.parseColor throws on a malformed colour string, so the category colour must be
            // in a form it accepts.
            mSwipeRefresh.setColorSchemeColors(Color.parseColor(daoChild.getColor()));
            mSwipeRefresh.setRefreshing(false);
            // A pull to refresh restarts from the first source and page 1 with a non-load-more
            // task, so the list is replaced rather than appended once data arrives.
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mSwipeRefresh.setRefreshing(true);
                    tvError.setVisibility(View.GONE);
                    tvTryAgain.setVisibility(View.GONE);
                    tvOffline.setVisibility(View.GONE);
                    // Earlier failures may have advanced positionSource to a later source, so it
                    // is reset before the request fields are copied from it.
                    daoChild.setPositionSource(0);
                    requestBao.setUrl_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getUrl());
                    requestBao.setCode_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getCode());
                    page = 1;
                    requestBao.setPage("" + page);
                    // Set before the task starts so that end-of-list scrolling cannot launch a
                    // parallel load-more while the refresh runs.
                    isLoading = true;
                    new LoadNew(false).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                }
            });
            // Retry does exactly what a pull to refresh does, including showing the spinner.
            tvTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeRefresh.setRefreshing(true);
                    tvError.setVisibility(View.GONE);
                    tvTryAgain.setVisibility(View.GONE);
                    tvOffline.setVisibility(View.GONE);
                    daoChild.setPositionSource(0);
                    requestBao.setUrl_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getUrl());
                    requestBao.setCode_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getCode());
                    page = 1;
                    requestBao.setPage("" + page);
                    isLoading = true;
                    new LoadNew(false).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                }
            });
            tvOffline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started through the host activity, so the result for
                    // REQUEST_CODE_DETAIL_SCREEN is delivered to the activity, not to this
                    // fragment.
                    getActivity().startActivityForResult(new Intent(getActivity(), Offline.class), Constant.REQUEST_CODE_DETAIL_SCREEN);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
            // Runs while style is still -1, so only the background colour is applied at this
            // point.
            changeTheme();
        }
    }

    /**
     * Dereferences daoChild and the bound views, so it expects onCreateView to have run with a
     * non-null category; later calls only reapply the theme.
     */
    public void startLoad() {
        Log.d("startLoad fragmentViewPagerHomeScreenNew");
        if (isFirst) {
            // The script receives "wifi" when a Wi-Fi connection is reported and "3g" for anything
            // else, including no connection.
            if (Connectivity.isConnectedWifi(getActivity())) {
                requestBao.setNetwork_type("wifi");
            } else {
                requestBao.setNetwork_type("3g");
            }
            requestBao.setUrl_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getUrl());
            requestBao.setCode_child(daoChild.getCode());
            requestBao.setCode_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getCode());
            requestBao.setTopic_id(daoChild.getTopic_id());
            requestBao.setPage("" + page);
            // The style is read once per fragment instance, so a changed preference takes effect
            // only in a new fragment.
            style = application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST);
            initStyle();
            isFirst = false;
        }
        changeTheme();
    }

    /**
     * Reads the list-page theme from the application response; any exception, such as a missing
     * theme, a bad colour or a style 1 or 2 listener that is not built yet, is swallowed and the
     * rest of the step is skipped.
     */
    public void changeTheme() {
        try {
            ConfigThemeListPageItem configThemeListPageItem = application.getDaoResponse().getTheme().getList_pageItem();
            rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));
            switch (style) {
                case 0:
                    ColorDrawable cd = new ColorDrawable(Color.parseColor(configThemeListPageItem.getForeground()));
                    lv.setDivider(cd);
                    // In style 0 the divider is a 10 dp band in the theme foreground colour, and
                    // the adapter is notified so rows redraw with the new theme.
                    lv.setDividerHeight(BaseUtils.genpx(getActivity(), 10));
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    onTouchLayoutListener1.notifyTheme();
                    break;
                case 2:
                    onTouchLayoutListener2.notifyTheme();
                    break;
            }
        } catch (Exception e) {

        }
    }

    public void initStyle() {
        switch (style) {
            case 0:
                lv.setVisibility(View.VISIBLE);
                orderLayout2.setVisibility(View.GONE);
                orderLayout1.setVisibility(View.GONE);
                mSwipeRefresh.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset), getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
                final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_lv, null);
                // The header occupies adapter position 0, so every item position seen by the click
                // and scroll handlers is one higher than its index in list.
                lv.addHeaderView(headerView);
                lv.setHeaderDividersEnabled(false);
                adapter = new FragmentList(getActivity(), list);
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position != 0) {
                            final int clickPosition = position - 1;
                            // Entries whose id is "thumbnail" are placeholders added by LoadNew,
                            // not articles, so they never open the detail screen.
                            if (clickPosition < list.size() && !list.get(clickPosition).getNews_id().equals("thumbnail")) {
                                try {
                                    Intent it = new Intent(getActivity(), Detail.class);
                                    list.get(clickPosition).setFunctionName(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_details());
                                    application.clearListLienQuan();
                                    // The clicked item and up to five items after it are tagged
                                    // with the detail function and passed to the application's
                                    // LienQuan list; for example, clicking index 8 of a 10-item
                                    // list adds items 8 and 9.
                                    for (int i = 0; i < 6; i++) {
                                        if (list.size() > clickPosition + i) {
                                            list.get(clickPosition + i).setFunctionName(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_details());
                                            application.addListLienQuan(list.get(clickPosition + i));
                                        }
                                    }
                                    it.putExtra("daoNew", list.get(clickPosition));
                                    it.putExtra("color", daoChild.getColor());
                                    // Clears the body of the last chained fetch before the request
                                    // is handed to the application for the detail screen.
                                    requestBao.setRequest_content("");
                                    application.setDaoRequestBao(requestBao);
                                    getActivity().startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    // Records code_paper in the database each time an article is
                                    // opened from this page.
                                    application.dbHelper.addFavorite(code_paper);
                                } catch (Exception e) {
                                    Log.e("error start detail single activity: " + e.getMessage());
                                }
                            }
                        }
                    }
                });

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btBackToTop.getLayoutParams();
                params.setMargins(0, 0, BaseUtils.genpx(getActivity(), 10), BaseUtils.genpx(getActivity(), 10));
                btBackToTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lv.setSelection(0);
                    }
                });
                // On each scroll step this handler sets the back-to-top button, starts load-more
                // at the end, moves Home's action bar and tabs, and enables pull to refresh only
                // at the very top.
                lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                    private int oldTop;
                    private int oldFirstVisibleItem;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        final View firstChild = lv.getChildAt(0);
                        final int tempTop;
                        if (firstChild == null) {
                            tempTop = 0;
                        } else {
                            tempTop = firstChild.getTop();
                        }
                        // Within the same first item a larger top means the content moved down, so
                        // the user is scrolling toward the start and the button shows; for
                        // example, oldTop -40 and tempTop -20 show it, while -20 to -40 hide it.
                        if (firstVisibleItem == oldFirstVisibleItem) {
                            if (tempTop > oldTop) {
                                btBackToTop.setVisibility(View.VISIBLE);
                            } else if (tempTop < oldTop) {
                                btBackToTop.setVisibility(View.GONE);
                            }
                        } else if (firstVisibleItem < oldFirstVisibleItem) {
                            btBackToTop.setVisibility(View.VISIBLE);
                        } else {
                            btBackToTop.setVisibility(View.GONE);
                        }
                        oldTop = tempTop;
                        oldFirstVisibleItem = firstVisibleItem;

                        // totalItemCount includes the header, so this fires once the last loaded
                        // item is visible, and isLoading stops it from firing again until the next
                        // successful load.
                        if (view.getLastVisiblePosition() >= totalItemCount - 1) {
                            if (!isLoading) {
                                // The next page comes from requestBao's page string; for example,
                                // "2" becomes page 3.
                                page = Integer.parseInt(requestBao.getPage()) + 1;
                                requestBao.setPage("" + page);
                                isLoading = true;
                                new LoadNew(true).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                            }
                        }
                        // Only the page currently shown in the pager moves the shared action bar
                        // and tabs, so off-screen pages do not fight over them.
                        if (position == (((Home) getActivity()).viewPager.getCurrentItem())) {
                            int dp50 = BaseUtils.genpx(getActivity(), 50);
                            BaseActionbar actionbar = ((Home) getActivity()).actionbar;
                            SlidingTabLayout slidingTabLayout = ((Home) getActivity()).slidingTabLayout;
                            // Away from the top the action bar goes to -2 × 50 dp and the tabs to
                            // -50 dp in pixels; at the top both follow the first child's top, so a
                            // top of -30 px puts the bar at -30 and the tabs at 50 dp - 30 px.
                            if (firstVisibleItem != 0) {
                                ViewHelper.setY(actionbar, -dp50 * 2);
                                ViewHelper.setY(slidingTabLayout, -dp50 * 2 + dp50);
                            } else {
                                View viewTemp = lv.getChildAt(0);
                                if (viewTemp != null) {
                                    int top = viewTemp.getTop();
                                    ViewHelper.setY(actionbar, top);
                                    ViewHelper.setY(slidingTabLayout, top + dp50);
                                }
                            }
                        }
                        // Pull to refresh is enabled only when the first child sits exactly at top
                        // 0; with an empty list getChildAt returns null and the catch leaves the
                        // state unchanged.
                        try {
                            if (firstVisibleItem != 0) {
                                mSwipeRefresh.setEnabled(false);
                            } else {
                                View topViewTemp = lv.getChildAt(0);
                                int top = topViewTemp.getTop();
                                if (top == 0) {
                                    mSwipeRefresh.setEnabled(true);
                                } else {
                                    mSwipeRefresh.setEnabled(false);
                                }
                            }
                        } catch (Exception ee) {
                        }
                    }
                });
                // first load of the list data
                new LoadNew(false).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                break;
            // The layout is shown at once, but its touch listener and first load start after a 500
            // ms delay on the main thread; until then changeTheme and onPostExecute find the
            // listener null and take their exception paths.
            case 1:
                lv.setVisibility(View.GONE);
                orderLayout2.setVisibility(View.GONE);
                orderLayout1.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The listener receives the same list instance, so items added by LoadNew
                        // reach it through notifyData without being copied.
                        onTouchLayoutListener1 = new OnTouchLayoutListener1(getActivity(), orderLayout1, new OnTouchLayoutListener1.TouchUpDownListener() {
                            @Override
                            public void next() {

                            }

                            @Override
                            public void back() {

                            }

                            @Override
                            public void onLoadMore(boolean showLoad) {
                                // Same guard as the list's end-of-scroll trigger; showLoad decides
                                // whether the refresh spinner appears during the extra page.
                                if (!isLoading) {
                                    if (showLoad)
                                        mSwipeRefresh.setRefreshing(true);
                                    page = Integer.parseInt(requestBao.getPage()) + 1;
                                    requestBao.setPage("" + page);
                                    isLoading = true;
                                    new LoadNew(true).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                                }
                            }

                            @Override
                            public void onTop(boolean isTop) {
                                // Pull to refresh is allowed only while the layout reports it is
                                // at its top.
                                mSwipeRefresh.setEnabled(isTop);
                            }

                            @Override
                            public void onClick(int position) {
                                try {
                                    if (position < list.size() && !list.get(position).getNews_id().equals("thumbnail")) {
                                        Intent it = new Intent(getActivity(), Detail.class);
                                        list.get(position).setFunctionName(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_details());
                                        application.clearListLienQuan();
                                        for (int i = 0; i < 6; i++) {
                                            if (list.size() > position + i) {
                                                list.get(position + i).setFunctionName(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_details());
                                                application.addListLienQuan(list.get(position + i));
                                            }
                                        }
                                        it.putExtra("daoNew", list.get(position));
                                        it.putExtra("color", daoChild.getColor());
                                        requestBao.setRequest_content("");
                                        application.setDaoRequestBao(requestBao);
                                        getActivity().startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        application.dbHelper.addFavorite(code_paper);
                                    }
                                } catch (Exception e) {
                                    Log.e("error start detail single activity: " + e.getMessage());
                                }
                            }
                        }, list);
                        orderLayout1.setOnTouchListener(onTouchLayoutListener1);
                        // The first load starts only after the listener exists, so onPostExecute
                        // can call notifyData on it.
                        new LoadNew(false).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                    }
                }, 500);
                break;
            case 2:
                lv.setVisibility(View.GONE);
                orderLayout2.setVisibility(View.VISIBLE);
                orderLayout2.setStyle(2);
                orderLayout1.setVisibility(View.GONE);
                // Style 2 follows the same delayed setup as style 1, using OnTouchLayoutListener2
                // and orderLayout2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onTouchLayoutListener2 = new OnTouchLayoutListener2(getActivity(), orderLayout2, new OnTouchLayoutListener2.TouchUpDownListener() {
                            @Override
                            public void next() {

                            }

                            @Override
                            public void back() {

                            }

                            @Override
                            public void onLoadMore(boolean showLoad) {
                                if (!isLoading) {
                                    if (showLoad)
                                        mSwipeRefresh.setRefreshing(true);
                                    page = Integer.parseInt(requestBao.getPage()) + 1;
                                    requestBao.setPage("" + page);
                                    isLoading = true;
                                    new LoadNew(true).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                                }
                            }

                            @Override
                            public void onTop(boolean isTop) {
                                mSwipeRefresh.setEnabled(isTop);
                            }

                            @Override
                            public void onClick(int position) {
                                try {
                                    if (position < list.size() && !list.get(position).getNews_id().equals("thumbnail")) {
                                        Intent it = new Intent(getActivity(), Detail.class);
                                        list.get(position).setFunctionName(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_details());
                                        application.clearListLienQuan();
                                        for (int i = 0; i < 6; i++) {
                                            if (list.size() > position + i) {
                                                list.get(position + i).setFunctionName(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_details());
                                                application.addListLienQuan(list.get(position + i));
                                            }
                                        }
                                        it.putExtra("daoNew", list.get(position));
                                        it.putExtra("color", daoChild.getColor());
                                        requestBao.setRequest_content("");
                                        application.setDaoRequestBao(requestBao);
                                        getActivity().startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        application.dbHelper.addFavorite(code_paper);
                                    }
                                } catch (Exception e) {
                                    Log.e("error start detail single activity: " + e.getMessage());
                                }
                            }
                        }, list);
                        orderLayout2.setOnTouchListener(onTouchLayoutListener2);
                        new LoadNew(false).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                    }
                }, 500);
                break;
        }
    }

    // Result codes: 0 = failed or empty, 1 = data loaded, 2 = run the next JS function
    class LoadNew extends AsyncTask<String, Void, Integer> {
        /**
         * functionnext holds the script function to run after a chained fetch; isLoadMore decides
         * whether results append or replace and is passed on to any chained task.
         */
        String functionnext = "";
        boolean isLoadMore = false;
        /**
         * The items of this page, gathered in doInBackground and moved into list in onPostExecute.
         */
        ArrayList<DAONew> listPage = new ArrayList<>();

        LoadNew(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
            loadNew = this;
        }

        /**
         * Runs on a background thread with params[0] as the script function name; the reply must
         * be a JSON object with boolean is_error and is_next_function, and any missing key or
         * parse failure ends in the catch, which returns 0.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                String jsonString = application.callJS(params[0], application.gson.toJson(requestBao));
                Log.v("js function: " + params[0] + " result: " + jsonString);
                JSONObject jsonResult = new JSONObject(jsonString);
                boolean isError = jsonResult.getBoolean("is_error");
                if (isError) {
                    return 0;
                }
                // A chained step: the script describes an HTTP request, the response body and
                // headers are stored in requestBao, and returning 2 makes onPostExecute run
                // next_function with that data.
                boolean isNextFunction = jsonResult.getBoolean("is_next_function");
                if (isNextFunction) {
                    functionnext = jsonResult.getString("next_function");
                    requestBao.setRequest_url(jsonResult.getJSONObject("request").getString("url"));
                    requestBao.setRequest_method(jsonResult.getJSONObject("request").getString("method"));
                    requestBao.setRequest_header(jsonResult.getJSONObject("request").getJSONObject("header").toString());
                    // temp_data is optional; when it is absent the previous value in requestBao is
                    // kept.
                    try {
                        requestBao.setTemp_data(jsonResult.getString("temp_data"));
                    } catch (Exception e) {

                    }
                    JSONObject jsonObjectHeader = jsonResult.getJSONObject("request").getJSONObject("header");
                    HashMap<String, String> mapHeader = new HashMap<>();
                    Iterator<String> keys = jsonObjectHeader.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mapHeader.put(key, jsonObjectHeader.getString(key));
                    }
                    Headers headers = Headers.of(mapHeader);
                    Request request = null;
                    // Only the exact method "GET" builds a GET; every other value is sent as a
                    // POST whose body is the request's stringparams.
                    if (requestBao.getRequest_method().equals("GET")) {
                        request = new Request.Builder()
                                .url(requestBao.getRequest_url().replaceAll(" ", "%20"))
                                .headers(headers)
                                .build();
                    } else {// post
                        MediaType mediaType;
                        // The body type comes from the script's Content-Type header; if reading it
                        // throws, JSON with UTF-8 is used instead.
                        try {
                            mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                        } catch (Exception e) {
                            mediaType = MediaType.parse("application/json; charset=utf-8");
                        }
                        String paramsPOST = jsonResult.getJSONObject("request").getString("stringparams");

                        RequestBody body = RequestBody.create(mediaType, paramsPOST);
                        request = new Request.Builder()
                                .url(requestBao.getRequest_url().replaceAll(" ", "%20"))
                                .headers(headers)
                                .post(body)
                                .build();
                    }
                    if (request != null) {
                        // A blocking call is used because this already runs off the UI thread; the
                        // whole body is read into memory as a string.
                        Response response = application.okHttpClient.newCall(request).execute();
                        requestBao.setRequest_content(response.body().string());
                        JSONObject jsonObjectHeaderResponse = new JSONObject();
                        Headers headerResponse = response.headers();
                        for (int i = 0; i < headerResponse.size(); i++) {
                            jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                        }
                        requestBao.setRequest_header_response(jsonObjectHeaderResponse.toString());
                        return 2;
                    } else {
                        return 0;
                    }
                } else {
                    // data holds a JSON array encoded as a string, so it is parsed a second time.
                    JSONArray jsonArray = new JSONArray(jsonResult.getString("data"));
                    // A fresh load restarts the placeholder count; its old items are replaced only
                    // in onPostExecute, so a failed chain or script error leaves the previous list
                    // in place until onPostExecute handles the result.
                    if (!isLoadMore) {
                        currentPosition = 0;
                    }
                    // An empty page returns 0; on load-more this leaves isLoading true, so further
                    // end-of-list triggers are ignored until a refresh or retry.
                    if (jsonArray.length() == 0) {
                        return 0;
                    } else {
                        // A single placeholder object is shared by every insertion made in this
                        // batch.
                        DAONew daoThumbnail = new DAONew();
                        daoThumbnail.setNews_id("thumbnail");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // insert thumbnail placeholders at the configured positions
                            if (style == 0) {
                                // With start S=3 and offset O=5, a placeholder is added before the
                                // item counted 3, then at count 8 another is added and the count
                                // resets to 3, giving one placeholder every five items; the count
                                // carries across load-more pages.
                                if (currentPosition == application.baseConfig.getThumnail_config().getStart_video_show_thumbai()) {
                                    Log.v("------ add thumbnail");
                                    listPage.add(daoThumbnail);
                                }
                                if (currentPosition == application.baseConfig.getThumnail_config().getStart_video_show_thumbai() + application.baseConfig.getThumnail_config().getOffset_video_to_show_thumbai()) {
                                    Log.v("------ add thumbnail");
                                    listPage.add(daoThumbnail);
                                    currentPosition = application.baseConfig.getThumnail_config().getStart_video_show_thumbai();
                                }

                            }

                            String tempJSON = jsonArray.getJSONObject(i).toString();
                            // Each element is turned back into a string and mapped by gson onto
                            // DAONew, then given the category colour.
                            DAONew daoNew = application.gson.fromJson(tempJSON, DAONew.class);
                            daoNew.setColor(daoChild.getColor());
                            listPage.add(daoNew);
                            // The last item's id and date go into requestBao as topic_id_end and
                            // time_last for the next page request.
                            if (i == (jsonArray.length() - 1)) {
                                requestBao.setTopic_id_end(daoNew.getNews_id());
                                requestBao.setTime_last(daoNew.getDate());
                            }
                            currentPosition++;
                        }
                        // After a non-empty array the page always holds at least one item, so this
                        // returns 1.
                        return listPage.size() == 0 ? 0 : 1;
                    }
                }
            } catch (Exception e) {
                Log.e("error js : " + e.getMessage());
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Log.v("onPostExecute fragmentViewPagerHomeScreenNew: " + result);
            if (loadNew != this)
                return;
            try {
                if (result == 1) {
                    if (!isLoadMore)
                        list.clear();
                    list.addAll(listPage);
                    tvError.setVisibility(View.GONE);
                    tvOffline.setVisibility(View.GONE);
                    tvTryAgain.setVisibility(View.GONE);
                    mSwipeRefresh.setRefreshing(false);
                    mLoadingCustom.setImageBitmap(null);
                    switch (style) {
                        case 0:
                            lv.setVisibility(View.VISIBLE);
                            orderLayout2.setVisibility(View.GONE);
                            orderLayout1.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            // Only a fresh load jumps back to the first row; load-more keeps the
                            // current scroll position.
                            if (!isLoadMore) {
                                lv.setSelection(0);
                            }
                            break;
                        case 1:
                            lv.setVisibility(View.GONE);
                            orderLayout2.setVisibility(View.GONE);
                            orderLayout1.setVisibility(View.VISIBLE);
                            onTouchLayoutListener1.notifyData(isLoadMore);
                            break;
                        case 2:
                            lv.setVisibility(View.GONE);
                            orderLayout2.setVisibility(View.VISIBLE);
                            orderLayout1.setVisibility(View.GONE);
                            onTouchLayoutListener2.notifyData(isLoadMore);
                            break;
                    }
                    // The only place isLoading is cleared, so load-more triggers resume only after
                    // a successful load.
                    isLoading = false;
                } else if (result == 0) {
                    // A failed load-more only stops the spinner and keeps the loaded items.
                    if (isLoadMore) {
                        mSwipeRefresh.setRefreshing(false);
                    } else {
                        // A failed first load moves to the next source API and restarts at page 1;
                        // for example, with three sources, failures at indexes 0, 1 and 2 step
                        // through each one, then show the error state.
                        int positionSource = daoChild.getPositionSource();
                        positionSource++;
                        if (positionSource < daoChild.getSource_api().size()) {// more sources left
                            Log.d("next nguon");
                            daoChild.setPositionSource(positionSource);
                            requestBao.setUrl_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getUrl());
                            requestBao.setCode_source_api(daoChild.getSource_api().get(daoChild.getPositionSource()).getCode());
                            page = 1;
                            requestBao.setPage("" + page);
                            new LoadNew(false).execute(daoChild.getSource_api().get(daoChild.getPositionSource()).getFunction_list());
                        } else {// no sources left
                            Log.d("het nguon de next");
                            mLoadingCustom.setImageBitmap(null);
                            tvError.setVisibility(View.VISIBLE);
                            tvOffline.setVisibility(View.VISIBLE);
                            tvTryAgain.setVisibility(View.VISIBLE);
                            mSwipeRefresh.setRefreshing(false);
                            list.clear();
                            switch (style) {
                                case 0:
                                    lv.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    orderLayout1.setVisibility(View.GONE);
                                    onTouchLayoutListener1.notifyData(isLoadMore);
                                    break;
                                case 2:
                                    orderLayout2.setVisibility(View.GONE);
                                    onTouchLayoutListener2.notifyData(isLoadMore);
                                    break;
                            }
                        }
                    }
                } else if (result == 2) {
                    // Continues the chain with the function the script named, keeping the same
                    // load-more mode; requestBao now carries the fetched body and response
                    // headers.
                    new LoadNew(isLoadMore).execute(functionnext);
                }
            } catch (Exception e) {
                // Any exception while updating the UI, such as a style 1 or 2 listener that is not
                // built yet, stops the spinner; for a fresh load it also empties the list and
                // shows the error controls.
                Log.e("error onPost fragment list tin: " + e.getMessage());
                mLoadingCustom.setImageBitmap(null);
                mSwipeRefresh.setRefreshing(false);
                if (!isLoadMore) {
                    tvError.setVisibility(View.VISIBLE);
                    tvOffline.setVisibility(View.VISIBLE);
                    tvTryAgain.setVisibility(View.VISIBLE);
                    list.clear();
                    switch (style) {
                        case 0:
                            lv.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            break;
                        case 1:
                            orderLayout1.setVisibility(View.GONE);
                            onTouchLayoutListener1.notifyData(isLoadMore);
                            break;
                        case 2:
                            orderLayout2.setVisibility(View.GONE);
                            onTouchLayoutListener2.notifyData(isLoadMore);
                            break;
                    }
                }
            }
        }
    }
}
