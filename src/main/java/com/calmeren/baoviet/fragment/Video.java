/*
 * Lists the videos of one group of categories and pages through them. The categories arrive as
 * JSON in the arguments. startLoad or a pick in the popup menu fills the shared requestVideo and
 * starts LoadData. LoadData runs a chain of script steps through the application, where each step
 * may make one HTTP call whose reply feeds the next step, until a step returns a data array.
 * Results go into listVideo, which the adapter shows; isLoading gates scroll-triggered paging, and
 * a swipe refresh restarts at page 1. The scroll listener also drives the back-to-top button and,
 * in the header style, moves the host activity's action bar and tabs.
 */
package com.calmeren.baoviet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Connectivity;
import com.huyanh.base.utils.Log;
import com.nineoldandroids.view.ViewHelper;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.adapter.FragmentVideo;
import com.calmeren.baoviet.adapter.VideoPopup;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.customview.SlidingTabLayout;
import com.calmeren.baoviet.dao.ConfigThemeListPageItem;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.RequestVideo;
import com.calmeren.baoviet.dao.ResponseDataVideoChild;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.lang.reflect.Type;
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
 * fragment Videos (vs list category ở bên trong)
 */
public class Video extends Fragment {

    /**
     * Categories decoded in onCreate; position indexes into it, and initview reads entry 0 for the
     * refresh color, so it must not be empty.
     */
    private ArrayList<ResponseDataVideoChild> list;
    /**
     * Shared with the FragmentVideo adapter and handed to the application on item click; LoadData
     * clears or appends to this same instance in onPostExecute, on the UI thread, and never
     * replaces it, so the adapter keeps seeing the current rows.
     */
    private ArrayList<DAOVideo> listVideo = new ArrayList<>();
    /**
     * Starts true so the scroll listener cannot request a next page before the first load
     * finishes; only a LoadData that ends with result 1 sets it back to false.
     */
    private boolean isLoading = true;
    private MainApplication application;
    private FragmentVideo fragmentVideo;

    @BindView(R.id.fragment_listview_loading_custom)
    LoadingView mLoadingCustom;
    @BindView(R.id.fragment_listview_new_lv)
    ListView mListView;
    @BindView(R.id.fragment_listview_tvError)
    TextView mTextViewError;

    @BindView(R.id.fragment_listview_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.fragment_listview_rl)
    RelativeLayout rl;

    @BindView(R.id.fragment_listview_rlHelp)
    RelativeLayout rlHelp;
    private Button btMenu;
    private FrameLayout frame;
    private View view;

    @BindView(R.id.fragment_listview_btTop)
    Button btBackToTop;

    /**
     * Read from preferences in initview; 0 adds a list header, shifts click positions by one and
     * turns on the action bar movement in onScroll.
     */
    int style = 0;    //xem ngang hoac doc

    /**
     * Lets startLoad fetch data only on its first call; later calls only reapply the theme.
     */
    public boolean isFirst = true;

    /**
     * vị trí category đang chọn trong list => từ đó thực hiện gửi request lên server
     */
    private int position = 0;
    /**
     * Mutable request state carried through every LoadData step: script function, category code,
     * page, network type, and the last HTTP request and reply, all serialized with Gson for each
     * script call.
     */
    private RequestVideo requestVideo = new RequestVideo();
    /**
     * The last LoadData step made; a step of an older chain stops when it finishes, so a refresh
     * or a category pick replaces a chain still running instead of mixing with it.
     */
    private LoadData loadData;

    public static Video newInstance(ArrayList<ResponseDataVideoChild> list) {//vs mỗi category (vs fragment) sẽ tương ứng 1 list call API request
        Bundle args = new Bundle();
        // The arguments bundle holds the categories as a JSON string; onCreate parses it back with
        // the application's Gson.
        args.putString("content", new Gson().toJson(list));
        Video fragment = new Video();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getActivity().getApplication();
        // The TypeToken keeps the generic element type, so Gson builds ResponseDataVideoChild
        // objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<ResponseDataVideoChild>>() {
        }.getType();
        list = application.gson.fromJson(getArguments().getString("content"), listType);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView has bound mLoadingCustom and resets it on every start; LoadData
        // later clears it by setting its bitmap to null on success or on a failed fresh load.
        mLoadingCustom.setLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view must be detached from the old wrapper before being added to the new one,
        // since a View can have only one parent.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());
        // Only the first call inflates, binds and wires the listeners; afterwards the same view,
        // adapter and list contents are reused.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_listview_new, container, false);
            ButterKnife.bind(this, view);
            initview();
        }
        frame.addView(view);
        return frame;
    }

    /**
     * sự kiện click, status_scroll, các sự kiện swiperefreshlayout
     */
    void initview() {
        mTextViewError.setTypeface(application.baseTypeface.getRegular());
        // The refresh spinner takes the first category's color string, parsed with
        // Color.parseColor.
        mSwipeRefresh.setColorSchemeColors(Color.parseColor(list.get(0).getColor()));
        mSwipeRefresh.setRefreshing(false);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts paging at page 1 with the current function and a non-load-more
                // LoadData, which clears listVideo before adding the new page.
                mSwipeRefresh.setRefreshing(true);
                mTextViewError.setVisibility(View.GONE);
                requestVideo.setPage(1);
                isLoading = true;
                new LoadData(false).execute(requestVideo.getFunction());
            }
        });
        mListView.setVisibility(View.VISIBLE);

        style = application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST);
        // Style 0 pushes the refresh spinner down by the offset dimens and adds a header row; this
        // header is why click positions are shifted and why the action bar handling in onScroll
        // runs only in this style.
        if (style == 0) {
            mSwipeRefresh.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset), getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_lv, null);
            mListView.addHeaderView(headerView);
            mListView.setHeaderDividersEnabled(false);
        }
        // The adapter wraps listVideo directly, so notifyDataSetChanged after LoadData changes the
        // list is enough to refresh the rows.
        fragmentVideo = new FragmentVideo(getActivity(), listVideo);
        mListView.setAdapter(fragmentVideo);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the header present, list position 0 is the header and is ignored; list
                // position 3 becomes listVideo index 2. The size check then drops positions past
                // the loaded videos.
                if (style == 0) {
                    if (position == 0) {
                        return;
                    } else {
                        position -= 1;
                    }
                }
                if (position < listVideo.size()) {
                    Intent it = new Intent(getActivity(), com.calmeren.baoviet.activity.Video.class);
                    it.putExtra("position", position);
                    // The list itself goes through the application, and only the index and the
                    // online flag travel in the intent.
                    application.setListVideo(listVideo);
                    it.putExtra("isOffline", false);
                    startActivity(it);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
        btBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.setSelection(0);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {//xử lý trạng thái scoll vs xem lv doc, lv ngang, back to top,...
            // Previous scroll sample used to tell direction: the top offset of the first child and
            // the index of the first visible item.
            private int oldTop;
            private int oldFirstVisibleItem;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

                int tempTop;
                View firstChild = mListView.getChildAt(0);
                if (firstChild == null)
                    tempTop = 0;
                else
                    tempTop = firstChild.getTop();
                // Same first item: a larger top means the content moved down, so the user is
                // scrolling toward the start and the button appears. For example, a top of -40
                // then -20 shows it, -20 then -40 hides it, and equal tops leave it as it is.
                if (firstVisibleItem == oldFirstVisibleItem) {
                    if (tempTop > oldTop) {
                        //back to top
                        btBackToTop.setVisibility(View.VISIBLE);
                    } else if (tempTop < oldTop) {
                        //no back to top
                        btBackToTop.setVisibility(View.GONE);
                    }
                } else {
                    // A different first item: a smaller index means scrolling up, which shows the
                    // button; a larger index hides it.
                    if (firstVisibleItem < oldFirstVisibleItem)
                        btBackToTop.setVisibility(View.VISIBLE);
                    else
                        btBackToTop.setVisibility(View.GONE);
                }
                oldTop = tempTop;
                oldFirstVisibleItem = firstVisibleItem;

                // Reaching the last row requests the next page once, and isLoading blocks repeated
                // triggers while that load runs; in style 0 totalItemCount includes the header
                // row.
                if (view.getLastVisiblePosition() >= totalItemCount - 1 && !isLoading) {
                    isLoading = true;
                    mSwipeRefresh.setRefreshing(true);
                    mTextViewError.setVisibility(View.GONE);
                    int page = requestVideo.getPage() + 1;
                    requestVideo.setPage(page);
                    new LoadData(true).execute(requestVideo.getFunction());
                }
                // Runs only while Home's pager shows item 1. Past the first row, the action bar
                // moves to minus two times 50dp and the tab strip to minus 50dp. On the first row
                // both follow that row's top: a top of -30 puts the bar at -30 and the tabs at -30
                // plus 50dp.
                if (style == 0 && ((Home) getActivity()).viewPager.getCurrentItem() == 1) {
                    int dp50 = BaseUtils.genpx(getActivity(), 50);
                    BaseActionbar actionbar = ((Home) getActivity()).actionbar;
                    SlidingTabLayout slidingTabLayout = ((Home) getActivity()).slidingTabLayout;
                    if (firstVisibleItem != 0) {
                        ViewHelper.setY(actionbar, 0 - (dp50 * 2));
                        ViewHelper.setY(slidingTabLayout, 0 - (dp50 * 2) + dp50);
                    } else {
                        View child = mListView.getChildAt(0);
                        if (child == null) {
                            // Returning here also skips the swipe-enable step below for this
                            // callback.
                            return;
                        }
                        int top = child.getTop();
                        ViewHelper.setY(actionbar, top);
                        ViewHelper.setY(slidingTabLayout, top + dp50);
                    }
                }
                // Swipe refresh is enabled only while the first row sits exactly at the top, so a
                // pull mid-list scrolls instead of refreshing; any exception here leaves the
                // enabled state unchanged.
                try {
                    if (firstVisibleItem != 0)
                        mSwipeRefresh.setEnabled(false);
                    else {
                        View topView = mListView.getChildAt(0);
                        int top = topView.getTop();
                        if (top == 0) {
                            mSwipeRefresh.setEnabled(true);
                        } else
                            mSwipeRefresh.setEnabled(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        initPopupwindow();
        // The menu button is built in code as a 40dp square, 10dp in from the right and bottom of
        // rl, and is added after the list so it is drawn over it.
        btMenu = new Button(getActivity());
        btMenu.setBackgroundResource(R.drawable.add_options);
        RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams(BaseUtils.genpx(getActivity(), 40), BaseUtils.genpx(getActivity(), 40));
        paramsMenu.setMargins(0, 0, BaseUtils.genpx(getActivity(), 10), BaseUtils.genpx(getActivity(), 10));
        paramsMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsMenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addView(btMenu, paramsMenu);
        btMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if initPopupwindow failed; the icon switches to close while the
                // popup is open, and onDismiss switches it back.
                if (popupWindow == null) return;
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(rl, Gravity.TOP, 0, 0);
                    btMenu.setBackgroundResource(R.drawable.close_options);
                }
            }
        });
        // Applied here and again in every startLoad, so the list colors follow the current theme
        // config.
        changeTheme();
        // The help overlay shows until it is tapped once; the tap commits false under
        // PREF_KEY_HELP1, so later views skip it.
        if (application.pref.getBoolean(Constant.PREF_KEY_HELP1, true)) {
            rlHelp.setVisibility(View.VISIBLE);
            rlHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    application.editor.putBoolean(Constant.PREF_KEY_HELP1, false);
                    application.editor.commit();
                }
            });
        }
    }

    /**
     * lần đầu gọi sẽ tải dữ liệu cho category hiện tại, sau đó đổi theme: background, foreground
     */
    public void startLoad() {
        // Needs the views from onCreateView, since LoadData.onPreExecute touches mTextViewError.
        // The first call builds the request for the selected category: the network type from the
        // Wi-Fi check, the category's function_list with "a" appended as the script function, and
        // its code.
        if (isFirst) {
            if (Connectivity.isConnectedWifi(getActivity()))
                requestVideo.setNetwork_type("wifi");
            else requestVideo.setNetwork_type("3g");
            requestVideo.setFunction(list.get(position).getFunction_list() + "a");
            requestVideo.setCode(list.get(position).getCode());
            new LoadData(false).execute(requestVideo.getFunction());
            isFirst = false;
        }
        changeTheme();
    }

    /**
     * đổi theme cho danh sách
     */
    public void changeTheme() {
        // Background goes to rl and foreground becomes a 10dp list divider; any exception, such as
        // a missing theme or an unparsable color, is ignored and leaves the previous colors.
        try {
            ConfigThemeListPageItem configThemeListPageItem = application.getDaoResponse().getTheme().getList_pageItem();
            rl.setBackgroundColor(Color.parseColor(configThemeListPageItem.getBackground()));

            ColorDrawable cd = new ColorDrawable(Color.parseColor(configThemeListPageItem.getForeground()));
            mListView.setDivider(cd);
            mListView.setDividerHeight(BaseUtils.genpx(getActivity(), 10));
            fragmentVideo.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Stays null if initPopupwindow throws; the menu button checks for that.
     */
    PopupWindow popupWindow = null;

    /**
     * khởi tạo popupwindow (bảng menu chọn category ở màn Video)
     */
    void initPopupwindow() {
        try {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_popup, null);
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            ListView lvPopup = (ListView) popupView.findViewById(R.id.fragment_video_popup_lv);
            // The popup lists the same categories, so its item positions map one to one onto list
            // indexes.
            lvPopup.setAdapter(new VideoPopup(getActivity(), list));
            LinearLayout ll = (LinearLayout) popupView.findViewById(R.id.fragment_video_popup_ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            lvPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a category points the request at that category's function and code
                    // and reloads it as a fresh list from page 1; the tab strip then shows the
                    // category's tab name.
                    Video.this.position = position;
                    requestVideo.setFunction(list.get(position).getFunction_list() + "a");
                    requestVideo.setCode(list.get(position).getCode());
                    requestVideo.setPage(1);
                    isLoading = true;
                    new LoadData(false).execute(requestVideo.getFunction());
                    popupWindow.dismiss();
                    ((Home) getActivity()).slidingTabLayout.populateTabStripp(list.get(position).getName_tab());
                }
            });
            // A background together with outside-touchable and focusable lets a tap outside or the
            // back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//đổi background cho popupwindow
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    btMenu.setBackgroundResource(R.drawable.add_options);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * xử lý kiểm tra/ dùng js để lấy các form mẫu
     */
    class LoadData extends AsyncTask<String, Void, Integer> {

        /**
         * Set by a script step that asks for another step; onPostExecute starts a new task with it
         * when doInBackground returns 2.
         */
        String functionnext = "";
        /**
         * Passed along the whole chain: true appends the page to listVideo and, on failure, leaves
         * the list and the error view untouched.
         */
        boolean isLoadMore = false;
        /**
         * The videos of this page, gathered in doInBackground and moved into listVideo in
         * onPostExecute.
         */
        ArrayList<DAOVideo> listPage = new ArrayList<>();

        LoadData(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
            loadData = this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTextViewError.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Returns 0 for a script error, an exception or an empty page, 1 when the page
                // held data, and 2 when an HTTP call was made and the chain continues; each step
                // passes the whole requestVideo as JSON to the script function named in params[0].
                String jsonString = application.callJS(params[0], application.gson.toJson(requestVideo));
                Log.v("js function: " + params[0] + " result: " + jsonString);
                JSONObject jsonResult = new JSONObject(jsonString);
                // is_error is checked before is_next_function, so an error result stops the chain
                // even if it also names a next function.
                if (jsonResult.getBoolean("is_error")) {
                    return 0;
                } else if (jsonResult.getBoolean("is_next_function")) {
                    functionnext = jsonResult.getString("next_function");
                    // The request description and temp_data are stored on requestVideo, so the
                    // next script step receives them in its JSON input.
                    requestVideo.setRequest_url(jsonResult.getJSONObject("request").getString("url"));
                    requestVideo.setRequest_method(jsonResult.getJSONObject("request").getString("method"));
                    requestVideo.setRequest_header(jsonResult.getJSONObject("request").getJSONObject("header").toString());
                    requestVideo.setTemp_data(jsonResult.getString("temp_data"));
                    JSONObject jsonObjectHeader = jsonResult.getJSONObject("request").getJSONObject("header");
                    HashMap<String, String> mapHeader = new HashMap<>();

                    // The script's header object becomes an OkHttp Headers set; every value is
                    // read as a string.
                    Iterator iterator = jsonObjectHeader.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String value = jsonObjectHeader.getString(key);
                        mapHeader.put(key, value);
                    }
                    Headers headers = Headers.of(mapHeader);
                    Request request = null;
                    // Any method other than GET is sent as a POST whose body is
                    // request.stringparams, typed by the Content-Type value from the script's
                    // headers.
                    if (requestVideo.getRequest_method().equals("GET")) {
                        // Only spaces in the URL are escaped, as %20; all other characters are
                        // passed on as given.
                        request = new Request.Builder()
                                .url(requestVideo.getRequest_url().replaceAll(" ", "%20"))
                                .headers(headers)
                                .build();
                    } else {
                        MediaType mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                        String paramsPOST = jsonResult.getJSONObject("request").getString("stringparams");
                        RequestBody body = RequestBody.create(mediaType, paramsPOST);
                        request = new Request.Builder()
                                .url(requestVideo.getRequest_url().replaceAll(" ", "%20"))
                                .headers(headers)
                                .post(body)
                                .build();
                    }
                    if (request != null) {
                        // The call runs synchronously on this background thread. The body text and
                        // every reply header are stored on requestVideo for the next step, and a
                        // repeated header name keeps only its last value because JSONObject.put
                        // replaces keys.
                        Response response = application.okHttpClient.newCall(request).execute();
                        requestVideo.setRequest_content(response.body().string());
                        Log.d("response " + requestVideo.getRequest_url() + " " + requestVideo.getRequest_content());
                        JSONObject jsonObjectHeaderResponse = new JSONObject();
                        Headers headerResponse = response.headers();
                        for (int i = 0; i < headerResponse.size(); i++) {
                            jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                        }
                        requestVideo.setRequest_header_response(jsonObjectHeaderResponse.toString());
                        return 2;
                    } else {
                        Log.e("request = null");
                    }
                } else {
                    // Final step: data is a string holding a JSON array. onPostExecute then
                    // replaces listVideo with the page on a fresh load, or appends it on a
                    // load-more.
                    JSONArray jsonArray = new JSONArray(jsonResult.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        listPage.add(application.gson.fromJson(jsonArray.getJSONObject(i).toString(), DAOVideo.class));
                    }
                    // An empty page returns 0; on load-more this leaves isLoading true, so the end
                    // of the list asks for no more pages until a refresh or a category pick.
                    return jsonArray.length() == 0 ? 0 : 1;
                }
            } catch (Exception e) {
                Log.e("error js : " + e.getMessage());
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (loadData != this)
                return;
            try {
                // Success stops both spinners and refreshes the rows. A fresh load jumps back to
                // the first row, and isLoading is released so scrolling can fetch the next page.
                if (result == 1) {
                    //show data
                    if (!isLoadMore)
                        listVideo.clear();
                    listVideo.addAll(listPage);
                    mSwipeRefresh.setRefreshing(false);
                    mLoadingCustom.setImageBitmap(null);
                    fragmentVideo.notifyDataSetChanged();
                    if (!isLoadMore)
                        mListView.setSelection(0);
                    isLoading = false;
                } else if (result == 0) {
                    mSwipeRefresh.setRefreshing(false);
                    if (!isLoadMore) {
                        mLoadingCustom.setImageBitmap(null);
                        mTextViewError.setVisibility(View.VISIBLE);
                        listVideo.clear();
                        fragmentVideo.notifyDataSetChanged();
                    }
                } else if (result == 2) {
                    // Continues the chain with the next script function on a new task, since an
                    // AsyncTask instance runs only once, and keeps the same load-more flag.
                    new LoadData(isLoadMore).execute(functionnext);
                }
            } catch (Exception e) {
                // Any exception while updating the views falls back to the error state with an
                // emptied list.
                Log.e("error onPost fragment video: " + e.getMessage());
                mLoadingCustom.setImageBitmap(null);
                mTextViewError.setVisibility(View.VISIBLE);
                mSwipeRefresh.setRefreshing(false);
                listVideo.clear();
                fragmentVideo.notifyDataSetChanged();
            }
        }
    }
}
