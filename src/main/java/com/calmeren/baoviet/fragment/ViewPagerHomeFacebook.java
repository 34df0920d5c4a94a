/*
 * Shows the posts of one Facebook page, fetched through the Graph API one page at a time with a
 * cursor, in one of three layouts picked by a saved preference: a ListView (0) or one of two
 * OrderLayouts driven by touch listeners (1 and 2). newInstance stores the page id and pager
 * position, onCreateView inflates and binds the layout once, and startLoad must then be called to
 * pick the style, build that layout and start the first request. loadData sends the request
 * asynchronously, and its callback either hands the response to genView or shows the error views.
 * All three layouts read the same list, which the callback fills. The loadMore, after, isLoading
 * and requestNumber fields decide whether a response replaces the list or extends it.
 */
package com.calmeren.baoviet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.nineoldandroids.view.ViewHelper;
import com.calmeren.baoviet.activity.FacebookPostDetailNew;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.activity.Offline;
import com.calmeren.baoviet.adapter.FacebookPosts;
import com.calmeren.baoviet.custom.OnTouchLayoutListener1Facebook;
import com.calmeren.baoviet.custom.OnTouchLayoutListener2Facebook;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.baoviet.customview.SlidingTabLayout;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewPagerHomeFacebook extends Fragment {


    @BindView(R.id.fragment_listview_tvError)
    TextView tvError;
    @BindView(R.id.fragment_listview_new_lv)
    ListView lv;
    @BindView(R.id.fragment_listview_rl)
    RelativeLayout rl;
    @BindView(R.id.root1)
    OrderLayout orderLayout1;
    @BindView(R.id.root)
    OrderLayout orderLayout2;
    @BindView(R.id.fragment_listview_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tvOffline)
    TextView tvOffline;
    @BindView(R.id.fragment_listview_btTop)
    Button btBackToTop;
    @BindView(R.id.tvTryAgain)
    TextView tvTryAgain;
    @BindView(R.id.fragment_listview_loading_custom)
    LoadingView mLoadingCustom;
    /**
     * Wrapper returned to the pager each time the view is created; it holds the single inflated
     * view below.
     */
    private FrameLayout frame;
    private FacebookPosts facebookPosts;
    /**
     * Inflated only once and kept across onCreateView calls, so the bound fields, adapter and
     * loaded posts survive when the fragment's view is recreated.
     */
    private View view;
    private MainApplication application;
    /**
     * An empty id puts initview into its error-only state.
     */
    private String pageId = "";
    /**
     * Compared with the Home pager's current item so that only the visible page moves the action
     * bar and tabs.
     */
    private int position = 0;
    /**
     * The adapter and both touch listeners get this same instance; it is only cleared and appended
     * to, never reassigned, so they always see the latest posts.
     */
    private ArrayList<FacebookPostItem> list = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Stays -1 until the first startLoad; no switch case matches -1, so theme and response
     * handling touch only the shared views until then.
     */
    private int style = -1;
    /**
     * Starts true so scroll and touch triggers can't request a next page before the first load has
     * finished.
     */
    private boolean isLoading = true;
    private OnTouchLayoutListener1Facebook onTouchLayoutListener1;
    private OnTouchLayoutListener2Facebook onTouchLayoutListener2;
    /**
     * Paging cursor from the last parsed response; it is sent only when loadMore is set.
     */
    private String after = "";
    /**
     * Read when a response arrives, not when it is sent. If false, the response replaces the list
     * and the list scrolls to the top; if true, the response is appended.
     */
    private boolean loadMore = false;
    /**
     * Counts the requests made; only the response to the latest one is handled.
     */
    private int requestNumber = 0;


    /**
     * Values go into the arguments bundle, where onCreate reads them back, so they survive the
     * framework recreating the fragment.
     */
    public static ViewPagerHomeFacebook newInstance(String pageId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("pageId", pageId);
        bundle.putInt("position", position);
        ViewPagerHomeFacebook f = new ViewPagerHomeFacebook();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the activity's application object is a MainApplication; the theme, typeface,
        // prefs and gson used below all come from it.
        application = (MainApplication) getActivity().getApplication();
        pageId = getArguments().getString("pageId");
        position = getArguments().getInt("position");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards the call before onCreateView has bound the views.
        if (mLoadingCustom != null)
            mLoadingCustom.setLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The kept view still has the old frame as its parent. Emptying that frame detaches it,
        // since addView below throws for a child that already has a parent.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_facebook, container, false);
            ButterKnife.bind(this, view);
            initview();
        }
        frame.addView(view);
        return frame;
    }

    void initview() {
        // With no page id only the error views show. Refresh, retry and offline listeners are set
        // only in the else branch.
        if (pageId.equals("")) {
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
            mSwipeRefresh.setRefreshing(false);
            // A pull to refresh always reloads the first page: loadMore false keeps the cursor out
            // of the request and makes the response replace the list.
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mSwipeRefresh.setRefreshing(true);
                    tvError.setVisibility(View.GONE);
                    tvTryAgain.setVisibility(View.GONE);
                    tvOffline.setVisibility(View.GONE);
                    loadMore = false;
                    loadData();
                }
            });
            // Retrying after an error takes the same path as a pull to refresh.
            tvTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeRefresh.setRefreshing(true);
                    tvError.setVisibility(View.GONE);
                    tvTryAgain.setVisibility(View.GONE);
                    tvOffline.setVisibility(View.GONE);
                    loadMore = false;
                    loadData();
                }
            });
            tvOffline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the offline screen using the same request code as the detail screen.
                    getActivity().startActivityForResult(new Intent(getActivity(), Offline.class), Constant.REQUEST_CODE_DETAIL_SCREEN);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
            // Called before startLoad, so style is still -1 and only the background color is
            // applied here.
            changeTheme();
        }
    }


    /**
     * Only the first call reads the style preference and builds that layout, which also starts the
     * first request; later calls just reapply the theme. It uses the bound views, so it must come
     * after onCreateView.
     */
    public void startLoad() {
        Log.d("startLoad fragmentViewPagerHomeScreenNew");
        if (isFirst) {
            style = application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST);
            initStyle();
            isFirst = false;
        }
        changeTheme();
    }


    /**
     * Any exception is swallowed and skips the remaining steps. That includes a bad color string
     * or a listener the delayed setup in initStyle has not created yet.
     */
    public void changeTheme() {
        try {
            ConfigThemeListPageItem configThemeListPageItem = application.getDaoResponse().getTheme().getList_pageItem();
            rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));
            switch (style) {
                case 0:
                    ColorDrawable cd = new ColorDrawable(Color.parseColor(configThemeListPageItem.getForeground()));
                    lv.setDivider(cd);
                    lv.setDividerHeight(BaseUtils.genpx(getActivity(), 10));
                    facebookPosts.notifyDataSetChanged();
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

    private void loadData() {
        // Pre-increment gives the first request number 1; the callback compares this captured
        // value against the field when it runs.
        final int number = ++requestNumber;
        // Asks for the /posts edge of the page using whatever access token is current at send
        // time.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + pageId + "/posts",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // A newer request has replaced this one and handles its own response.
                        if (number != requestNumber)
                            return;
                        // A connection that failed throws here and counts as a failed request.
                        int responseCode = 0;
                        try {
                            responseCode = response.getConnection().getResponseCode();
                        } catch (IOException e) {
                        }
                        // responseCode stays 0 when getResponseCode throws, so that case goes to
                        // the error branch.
                        if (responseCode == 200)
                            genView(response);
                        else {
                            // A failed request stops the spinner. A failed refresh also empties
                            // the list and shows the error views. A failed load-more leaves the
                            // posts already shown in place.
                            mSwipeRefresh.setRefreshing(false);
                            if (!loadMore) {
                                mLoadingCustom.setImageBitmap(null);
                                tvError.setVisibility(View.VISIBLE);
                                tvOffline.setVisibility(View.VISIBLE);
                                tvTryAgain.setVisibility(View.VISIBLE);
                                list.clear();
                                switch (style) {
                                    case 0:
                                        lv.setVisibility(View.GONE);
                                        facebookPosts.notifyDataSetChanged();
                                        break;
                                    case 1:
                                        orderLayout1.setVisibility(View.GONE);
                                        onTouchLayoutListener1.notifyData(false);
                                        break;
                                    case 2:
                                        orderLayout2.setVisibility(View.GONE);
                                        onTouchLayoutListener2.notifyData(false);
                                        break;
                                }
                            }
                        }

                        // Set only for the latest request, which reopens scroll and touch triggers
                        // for the next page.
                        isLoading = false;
                    }
                });
        // Set before executeAsync so that a scroll event arriving before the response cannot start
        // a second request.
        isLoading = true;
        Bundle parameters = new Bundle();
        parameters.putString("fields", "attachments,message,link,name,full_picture,properties,source,created_time,from{name,picture,id}");
        // Without a cursor the Graph API returns the first page. Example: after a refresh, after
        // is set from page one, and the next load-more sends it to get page two.
        if (loadMore && !after.equals(""))
            parameters.putString("after", after);
        // Asks the Graph API for created_time as Unix seconds rather than a date string.
        parameters.putString("date_format", "U");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Handles a successful response: it hides the error views, stops both loading indicators,
     * fills the list, then shows the container for the current style and tells it about the
     * change.
     */
    private void genView(GraphResponse response) {
        tvError.setVisibility(View.GONE);
        tvOffline.setVisibility(View.GONE);
        tvTryAgain.setVisibility(View.GONE);
        mSwipeRefresh.setRefreshing(false);
        mLoadingCustom.setImageBitmap(null);
        try {
            // Clearing happens inside the try block. If parsing throws partway, the posts added
            // before the failure stay and after keeps its previous value. Example: a page of three
            // posts whose second fails leaves one new post.
            if (!loadMore)
                list.clear();
            JSONObject jsonObject = response.getJSONObject();
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(application.gson.fromJson(jsonArray.getString(i), FacebookPostItem.class));
            }
            // If paging or cursors is absent, getJSONObject throws, the posts already added stay
            // and after is not updated.
            after = jsonObject.getJSONObject("paging").getJSONObject("cursors").getString("after");
        } catch (Exception e) {
        }
        switch (style) {
            case 0:
                lv.setVisibility(View.VISIBLE);
                orderLayout2.setVisibility(View.GONE);
                orderLayout1.setVisibility(View.GONE);
                facebookPosts.notifyDataSetChanged();
                // Only a refresh scrolls back to the top; appended pages keep the current scroll
                // position.
                if (!loadMore)
                    lv.setSelection(0);
                break;
            case 1:
                lv.setVisibility(View.GONE);
                orderLayout2.setVisibility(View.GONE);
                orderLayout1.setVisibility(View.VISIBLE);
                // Passes whether the posts were appended, so the layout can tell an extended list
                // from a replaced one.
                onTouchLayoutListener1.notifyData(loadMore);
                break;
            case 2:
                lv.setVisibility(View.GONE);
                orderLayout2.setVisibility(View.VISIBLE);
                orderLayout1.setVisibility(View.GONE);
                onTouchLayoutListener2.notifyData(loadMore);
                break;
        }
    }

    /**
     * Builds the layout for style and starts the first load. Style 0 does both at once; styles 1
     * and 2 wait 500 ms, so their listeners stay null until then and isLoading keeps its initial
     * true.
     */
    public void initStyle() {
        switch (style) {
            case 0:
                lv.setVisibility(View.VISIBLE);
                orderLayout2.setVisibility(View.GONE);
                orderLayout1.setVisibility(View.GONE);
                mSwipeRefresh.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset), getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
                // The header occupies adapter position 0, so firstVisibleItem 0 below means the
                // header is still on screen.
                View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_lv, null);
                lv.addHeaderView(headerView);
                lv.setHeaderDividersEnabled(false);
                facebookPosts = new FacebookPosts(getActivity(), list);
                lv.setAdapter(facebookPosts);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    }
                });
                // Changes the button's existing layout params in place rather than setting new
                // ones.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btBackToTop.getLayoutParams();
                params.setMargins(0, 0, BaseUtils.genpx(getActivity(), 10), BaseUtils.genpx(getActivity(), 10));
                btBackToTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lv.setSelection(0);
                    }
                });
                lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                    // Previous top offset and first item, compared on each scroll event to tell
                    // its direction.
                    private int oldTop;
                    private int oldFirstVisibleItem;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                        int newTop;
                        View v = lv.getChildAt(0);
                        if (v == null)
                            newTop = 0;
                        else
                            newTop = v.getTop();
                        // Within the same first item, a larger top means the list moved toward its
                        // start. Example: oldTop -40, newTop -20 shows the button; -20 to -60
                        // hides it.
                        if (firstVisibleItem == oldFirstVisibleItem) {
                            if (newTop > oldTop) {
                                btBackToTop.setVisibility(View.VISIBLE);
                            } else if (newTop < oldTop) {
                                btBackToTop.setVisibility(View.GONE);
                            }
                        } else {
                            if (firstVisibleItem < oldFirstVisibleItem) {
                                btBackToTop.setVisibility(View.VISIBLE);
                            } else {
                                btBackToTop.setVisibility(View.GONE);
                            }
                        }
                        oldTop = newTop;
                        oldFirstVisibleItem = firstVisibleItem;
                        // totalItemCount includes the header. Example: header plus 25 posts gives
                        // 26, so a last visible position of 25 requests the next page if none is
                        // in flight.
                        if (view.getLastVisiblePosition() >= totalItemCount - 1 && !isLoading) {
                            loadMore = true;
                            loadData();
                        }
                        // Move the action bar and tabs along with the list header
                        if (position == ((Home) getActivity()).viewPager.getCurrentItem()) {
                            int marginTop = BaseUtils.genpx(getActivity(), 50);
                            BaseActionbar actionbar = ((Home) getActivity()).actionbar;
                            SlidingTabLayout slidingTabLayout = ((Home) getActivity()).slidingTabLayout;
                            // Once the header is off screen, both bars are parked above the top:
                            // the action bar at -2m and the tabs at -m, where m is
                            // BaseUtils.genpx(activity, 50).
                            if (firstVisibleItem != 0) {
                                ViewHelper.setY(actionbar, 0 - marginTop * 2);
                                ViewHelper.setY(slidingTabLayout, 0 - marginTop * 2 + marginTop);
                            } else {
                                // While the header shows, the action bar follows its top and the
                                // tabs sit m below it, so both scroll with the list.
                                View firstChild = lv.getChildAt(0);
                                if (firstChild != null) {
                                    int top = firstChild.getTop();
                                    ViewHelper.setY(actionbar, top);
                                    ViewHelper.setY(slidingTabLayout, top + marginTop);
                                }
                            }
                        }
                        // Pull to refresh is enabled only when the header's top is exactly 0. On
                        // an empty list getChildAt(0) is null, getTop throws, and the enabled
                        // state stays as it was.
                        try {
                            if (firstVisibleItem != 0) {
                                mSwipeRefresh.setEnabled(false);
                            } else {
                                View topView = lv.getChildAt(0);
                                int top = topView.getTop();
                                if (top == 0)
                                    mSwipeRefresh.setEnabled(true);
                                else
                                    mSwipeRefresh.setEnabled(false);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                // The first load for the list style, which replaces the empty list.
                loadMore = false;
                loadData();
                break;
            case 1:
                lv.setVisibility(View.GONE);
                orderLayout2.setVisibility(View.GONE);
                orderLayout1.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The touch listener gets the shared list, and its callbacks drive paging,
                        // the refresh spinner and opening a post.
                        onTouchLayoutListener1 = new OnTouchLayoutListener1Facebook(getActivity(), orderLayout1, new OnTouchLayoutListener1Facebook.TouchUpDownListener() {
                            @Override
                            public void next() {

                            }

                            @Override
                            public void back() {

                            }

                            @Override
                            public void onLoadMore(boolean showLoading) {
                                // The spinner starts even when a request is already in flight and
                                // no new request is sent; the running request's response stops it.
                                if (showLoading)
                                    mSwipeRefresh.setRefreshing(true);
                                if (!isLoading) {
                                    loadMore = true;
                                    loadData();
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
                                // The index comes from the layout, so it is checked against the
                                // list before the post is passed to the detail screen under the
                                // extra name dao.
                                if (position < list.size()) {
                                    Intent it=new Intent(getActivity(), FacebookPostDetailNew.class);
                                    it.putExtra("dao", list.get(position));
                                    getActivity().startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                                }
                            }
                        }, list);
                        orderLayout1.setOnTouchListener(onTouchLayoutListener1);
                        loadMore = false;
                        loadData();
                    }
                }, 500);
                break;
            case 2:
                lv.setVisibility(View.GONE);
                orderLayout2.setVisibility(View.VISIBLE);
                orderLayout2.setStyle(2);
                orderLayout1.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same setup as style 1, using the second listener type on orderLayout2.
                        onTouchLayoutListener2 = new OnTouchLayoutListener2Facebook(getActivity(), orderLayout2, new OnTouchLayoutListener2Facebook.TouchUpDownListener() {
                            @Override
                            public void next() {

                            }

                            @Override
                            public void back() {

                            }

                            @Override
                            public void onLoadMore(boolean showLoading) {
                                if (showLoading)
                                    mSwipeRefresh.setRefreshing(true);
                                if (!isLoading) {
                                    loadMore = true;
                                    loadData();
                                }
                            }

                            @Override
                            public void onTop(boolean isTop) {
                                mSwipeRefresh.setEnabled(isTop);
                            }

                            @Override
                            public void onClick(int position) {
                                if (position < list.size()) {
                                    Intent it=new Intent(getActivity(), FacebookPostDetailNew.class);
                                    it.putExtra("dao", list.get(position));
                                    getActivity().startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                                }
                            }
                        }, list);
                        orderLayout2.setOnTouchListener(onTouchLayoutListener2);
                        loadMore = false;
                        loadData();
                    }
                }, 500);
                break;
        }
    }
}
