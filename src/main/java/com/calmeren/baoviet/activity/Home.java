/*
 * Hosts the main reading screen: a drawer with a left settings menu and a right source menu, an
 * action bar, and a tabbed ViewPager. onCreate starts an ApiTong request, and only its onDone
 * callback builds the UI, so later methods assume the application's response data is loaded. The
 * pager holds one of two adapters: initcontent installs category pages and initFacebook installs
 * Facebook pages, and each then schedules refreshStartLoad0 to load the visible page. Callbacks
 * check which adapter is on the pager before casting fragments, and shared preferences carry the
 * list style and one-shot launch values.
 */
package com.calmeren.baoviet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.huyanh.base.BaseHomeActivity;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Connectivity;
import com.huyanh.base.utils.Log;
import com.nineoldandroids.view.ViewHelper;
import com.calmeren.baoviet.adapter.ViewPagerHome;
import com.calmeren.baoviet.adapter.ViewPagerHomeFacebook;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.SliderMenuLeft;
import com.calmeren.baoviet.customview.SliderMenuRight;
import com.calmeren.baoviet.customview.SlidingTabLayout;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.dao.ResponseDataCategory;
import com.calmeren.baoviet.dao.ResponseDataVideo;
import com.calmeren.baoviet.dao.ResponseDataVideoChild;
import com.calmeren.baoviet.request.ApiTong;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Extends BaseHomeActivity, whose showPopup(null) is called after returning from most child
 * screens.
 */
public class Home extends BaseHomeActivity {
    /**
     * ButterKnife.bind in onCreate fills the bound views below, so they are null before that call.
     */
    @BindView(R.id.activity_home_screen_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_home_screen_actionbar)
    public BaseActionbar actionbar;
    @BindView(R.id.activity_home_screen_menuleft)
    SliderMenuLeft sliderMenuLeft;
    @BindView(R.id.activity_home_screen_menuright)
    SliderMenuRight sliderMenuRight;
    @BindView(R.id.activity_home_screen_header_tabs)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.activity_home_screen_viewpager)
    public ViewPager viewPager;
    /**
     * Shared application object holding preferences, the editor, the HTTP client, screen size and
     * the parsed response data that every callback reads.
     */
    private MainApplication application;
    /**
     * Category adapter, replaced on every initcontent call; callbacks read it only when it is the
     * adapter currently on the pager.
     */
    private ViewPagerHome mAdapter;
    /**
     * Facebook adapter, replaced on every initFacebook call and used only while it is on the
     * pager.
     */
    private ViewPagerHomeFacebook adapterFacebook;
    /**
     * Created during activity construction on the main thread, so runnables posted to it run on
     * the UI thread, where fragment and view calls must happen.
     */
    private Handler handler = new Handler();
    /**
     * Retries every 250 ms for as long as startLoad throws, with no attempt limit until onDestroy,
     * so a page that is not ready yet is picked up on a later pass. Which adapter is on the pager decides which
     * fragment type is cast and which index is loaded.
     */
    private Runnable refreshStartLoad0 = new Runnable() {
        @Override
        public void run() {
            try {
                if (viewPager.getAdapter() instanceof ViewPagerHome) {
                    ((com.calmeren.baoviet.fragment.ViewPagerHome) mAdapter.getItemAt(0)).startLoad();
                } else if (viewPager.getAdapter() instanceof ViewPagerHomeFacebook) {
                    // Skips a stored child position that is past the new adapter's page count; in
                    // that case the runnable does nothing and schedules no retry.
                    if (adapterFacebook.getCount() > childPositionFacebook)
                        ((com.calmeren.baoviet.fragment.ViewPagerHomeFacebook) adapterFacebook.getItemAt(childPositionFacebook)).startLoad();
                }
            } catch (Exception e) {
                Log.e("error start load position 0: " + e.getMessage());
                // Re-posts itself after a failure; onDestroy removes it so the loop ends with the
                // activity.
                handler.postDelayed(refreshStartLoad0, 250L);
            }
        }
    };
    @BindView(R.id.ivHelpFacebook)
    ImageView ivHelpFacebook;
    /**
     * Page index chosen in the right menu for the Facebook adapter, read later by
     * refreshStartLoad0.
     */
    private int childPositionFacebook = 0;
    /**
     * Time of the last back press in milliseconds; 0 means none yet, so the first press never
     * exits.
     */
    private long time_click_back = 0;
    private PopupWindow popupWindow = null;
    /**
     * Style picked in the popup but not yet confirmed with OK; -1 means nothing is staged.
     */
    private int tempStyle = -1;
    /**
     * Rows of the style popup; they stay null until initPopupwindow inflates it.
     */
    private RelativeLayout rlStyle0, rlStyle1, rlStyle2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        application = (MainApplication) getApplication();
        // Screen size is stored on the application so other code can size layouts from it.
        DisplayMetrics dimension = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimension);
        application.heightPixels = dimension.heightPixels;
        application.widthPixels = dimension.widthPixels;
        Log.v(application.widthPixels + ":" + application.heightPixels);

        // When the light/dark preference has never been set it defaults to true, giving a white
        // background.
        if (application.pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, true))
            drawerLayout.setBackgroundColor(Color.WHITE);
        else drawerLayout.setBackgroundColor(Color.parseColor("#444343"));
        // ApiTong runs asynchronously; the UI is built only in onDone because initView and
        // initcontent read data that initBaoViet prepares, so this order must be kept.
        new ApiTong(this, new ApiTong.CallBackRequest() {
            @Override
            public void onDone() {
                application.initBaoViet();
                initView();
                // The splash image hides only on success; onError shows the failure dialog and
                // leaves the splash in place.
                findViewById(R.id.ivSplash).setVisibility(View.GONE);
                sliderMenuRight.initData();
                // A rev_status of 1 locks the right drawer closed so it cannot be swiped open;
                // initView shows the right action button only when the status is 0.
                if (application.getDaoResponse().getRev_status() == 1) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                }
            }

            @Override
            public void onError() {
                showAlertDialog();
            }
        }).execute();

        // The Facebook help overlay shows at most once: the flag is cleared immediately, so later
        // launches skip it even if it was never tapped.
        if (application.pref.getBoolean(Constant.PREF_KEY_HELP5, true)) {
            ivHelpFacebook.setVisibility(View.VISIBLE);
            ivHelpFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivHelpFacebook.setVisibility(View.GONE);
                }
            });
            application.editor.putBoolean(Constant.PREF_KEY_HELP5, false);
            application.editor.apply();
        }
    }

    void initView() {
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        slidingTabLayout.setDistributeEvenly(true);
        // Opens the first category; this needs the response data, which is why initView runs only
        // after the request succeeds.
        initcontent(0);
        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loads only the page the user lands on, so pages other than the one
                // refreshStartLoad0 started stay idle until selected.
                try {
                    if (viewPager.getAdapter() instanceof ViewPagerHome) {
                        // When the category has videos the video page sits at index 1, matching
                        // the color order built in initcontent, so only that index is cast to the
                        // Video fragment.
                        if (mAdapter.isContainVideo()) {
                            if (position == 1) {
                                ((com.calmeren.baoviet.fragment.Video) mAdapter.getItemAt(position)).startLoad();
                            } else ((com.calmeren.baoviet.fragment.ViewPagerHome) mAdapter.getItemAt(position)).startLoad();
                        } else ((com.calmeren.baoviet.fragment.ViewPagerHome) mAdapter.getItemAt(position)).startLoad();
                    } else if (viewPager.getAdapter() instanceof ViewPagerHomeFacebook) {
                        ((com.calmeren.baoviet.fragment.ViewPagerHomeFacebook) adapterFacebook.getItemAt(position)).startLoad();
                    }
                    // On every page change the tab strip is placed 50 dp from the top and the
                    // action bar at 0, so both are fully in view whatever offset they had.
                    int dp50 = BaseUtils.genpx(Home.this, 50);
                    ViewHelper.setY(slidingTabLayout, dp50);
                    ViewHelper.setY(actionbar, 0);
                } catch (Exception e) {
                    Log.e("error start load tab: " + e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (application.getDaoResponse().getRev_status() == 0) {
            actionbar.setShowRight(true);
        }
        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                drawerLayout.openDrawer(Gravity.START);
            }

            @Override
            public void onSearch(String key) {

            }

            @Override
            public void onClickRight() {
                // initData reloads the category list each time the right drawer opens this way;
                // the second right button loads the Facebook list instead.
                drawerLayout.openDrawer(Gravity.END);
                sliderMenuRight.initData();
            }

            @Override
            public void onClickRightSecond() {
                drawerLayout.openDrawer(Gravity.END);
                sliderMenuRight.initDataFacebook("");
            }
        });
        sliderMenuLeft.setOnActionFromSliderMenuLeftToHomeScreen(new SliderMenuLeft.onActionFromSliderMenuLeftToHomeScreen() {
            @Override
            public void onClickChangeLighDark() {
                // Only the currently visible page is re-themed; the tab strip color is then
                // re-read from the response theme.
                try {
                    if (viewPager.getAdapter() instanceof ViewPagerHome) {
                        ((com.calmeren.baoviet.fragment.ViewPagerHome) mAdapter.getItemAt(viewPager.getCurrentItem())).changeTheme();

                    } else if (viewPager.getAdapter() instanceof ViewPagerHomeFacebook) {
                        ((com.calmeren.baoviet.fragment.ViewPagerHomeFacebook) adapterFacebook.getItemAt(viewPager.getCurrentItem())).changeTheme();

                    }
                } catch (Exception e) {
                }

                slidingTabLayout.setBackgroundColor(Color.parseColor(application.getDaoResponse().getTheme().getList_pageItem().getBackground()));
            }

            @Override
            public void onClickHistory() {
                // History and Save use the detail request code, so returning from them re-themes
                // the page and refreshes the left menu in onActivityResult.
                startActivityForResult(new Intent(Home.this, History.class), Constant.REQUEST_CODE_DETAIL_SCREEN);
            }

            @Override
            public void onClickSave() {
                startActivityForResult(new Intent(Home.this, Save.class), Constant.REQUEST_CODE_DETAIL_SCREEN);
            }

            @Override
            public void onClickFavorite() {
                Intent intent = new Intent(Home.this, SelectCategory.class);
                intent.putExtra("isFavorite", true);
                // The category screen answers with result code 1 (open a position) or 2 (favorites
                // changed), both handled in onActivityResult.
                startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_CATEGORY_SCREEN);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            @Override
            public void onClickFavorite(String code_paper) {
                try {
                    // If no category has the given code, pos stays 0 and the first category opens.
                    // Example: codes [a, b, c] with code_paper b gives pos 1.
                    int pos = 0;
                    ArrayList<ResponseDataCategory> listCategory = application.getResponseData().getCategory();
                    for (int i = 0; i < listCategory.size(); i++) {
                        if (listCategory.get(i).getCode_news_paper().equals(code_paper)) {
                            pos = i;
                            break;
                        }
                    }
                    drawerLayout.closeDrawers();
                    initcontent(pos);
                } catch (Exception e) {
                    Log.e("error click favorite: " + e.getMessage());
                }
            }

            @Override
            public void onClickFeedback() {
                startActivityForResult(new Intent(Home.this, FeedBack.class), 100);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            @Override
            public void onClickHelp() {

            }

            @Override
            public void onClickInvite() {
                try {
                    Home.this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + application.getDaoResponse().getFanpage_fb_id())));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(application.getDaoResponse().getFanpage())));
                }
            }

            @Override
            public void onClickOther() {
                startActivityForResult(new Intent(Home.this, OtherApp.class), 100);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            @Override
            public void onClickSelectStyle(int style) {
                // Choosing the already saved style does nothing. A new style is saved at once
                // here, unlike the popup, which stages it in tempStyle until OK.
                if (style != application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST)) {
                    tempStyle = style;
                    application.editor.putInt(Constant.PREF_KEY_STYLE_LIST, style);
                    application.editor.commit();
                    // Highlights the chosen row if the popup rows exist; each try absorbs the null
                    // rows left when the popup was never built.
                    switch (style) {
                        case 0:
                            try {
                                rlStyle0.setBackgroundColor(Color.parseColor("#33000000"));
                                rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                                rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                            } catch (Exception e) {
                            }
                            break;
                        case 1:
                            try {
                                rlStyle1.setBackgroundColor(Color.parseColor("#33000000"));
                                rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                                rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                            } catch (Exception e) {
                            }
                            break;
                        case 2:
                            try {
                                rlStyle2.setBackgroundColor(Color.parseColor("#33000000"));
                                rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                                rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                            } catch (Exception e) {
                            }
                            break;
                    }
                    // The saved style is applied only after a restart, which this dialog offers.
                    AlertDialog mDialog = dialogChangeStyle();
                    mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    mDialog.show();
                }
            }
        });
        sliderMenuRight.setOnActionFromMenuRight(new SliderMenuRight.onActionFromMenuRight() {
            @Override
            public void onClick(String cat_id, int position) {
                try {
                    initcontent(position);
                } catch (Exception e) {
                }
                drawerLayout.closeDrawers();
            }

            @Override
            public void onClickFacebook(ArrayList<FacebookPageItem.Child> childs, int childPosition) {
                // Both a token and a profile are required; otherwise the login screen opens, and
                // on return the left menu is updated but no Facebook page is opened.
                if (AccessToken.getCurrentAccessToken() == null || Profile.getCurrentProfile() == null) {
                    startActivityForResult(new Intent(Home.this, Login.class), Constant.REQUEST_CODE_LOGIN_FACEBOOK);
                } else {
                    try {
                        initFacebook(childs, childPosition);
                    } catch (Exception e) {
                    }
                    drawerLayout.closeDrawers();
                }

            }
        });

        // url_info is a one-shot value: it is cleared right after being read, so the linked
        // article is fetched only on this run of initView.
        try {
            if (!application.pref.getString("url_info", "").equals(""))
                new LoadUrlInfor().execute(application.pref.getString("url_info", ""));
            application.editor.putString("url_info", "");
            application.editor.commit();
        } catch (Exception e) {
            Log.e("url infor null");
        }
        try {
            // screenType is also one-shot: weather_screen opens Weather, xoso_screen opens
            // WebViewActionbar, any other value opens nothing, and the key is reset to empty
            // either way.
            String screenType = application.pref.getString("screenType", "");
            int screenAction = -1;
            switch (screenType) {
                case "weather_screen":
                    screenAction = 0;
                    break;
                case "xoso_screen":
                    screenAction = 1;
                    break;
            }
            switch (screenAction) {
                case 0:
                    Home.this.startActivity(new Intent(Home.this, Weather.class));
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    break;
                case 1:
                    Home.this.startActivity(new Intent(Home.this, WebViewActionbar.class));
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    break;
            }
            application.editor.putString("screenType", "");
            application.editor.commit();
        } catch (Exception e) {
        }
        // The tab strip color is the theme's page item background, parsed as a color string; a
        // malformed value throws here.
        slidingTabLayout.setBackgroundColor(Color.parseColor(application.getDaoResponse().getTheme().getList_pageItem().getBackground()));
    }

    void initFacebook(ArrayList<FacebookPageItem.Child> childs, int childPosition) {
        // Stored before the adapter changes so refreshStartLoad0 loads the chosen page rather than
        // the first.
        childPositionFacebook = childPosition;
        actionbar.setTitle("Facebook", "null");
        // Any list style other than 0 pushes the pager 100 dp down; style 0 leaves the layout
        // margin as it is.
        if (application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST) != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            params.setMargins(0, BaseUtils.genpx(this, 100), 0, 0);
        }
        adapterFacebook = new ViewPagerHomeFacebook(getSupportFragmentManager(), childs);
        viewPager.setAdapter(adapterFacebook);
        viewPager.setPageMargin(2);
        viewPager.setOffscreenPageLimit(1);
        slidingTabLayout.setViewPager(viewPager);
        // Selects the chosen page only when it exists; otherwise the pager stays on its first
        // page.
        if (adapterFacebook.getCount() > childPosition) {
            viewPager.setCurrentItem(childPosition, true);
        }
        // Every Facebook tab uses the same indicator color, one array entry per child.
        int[] mIndicatorColors = new int[childs.size()];
        for (int i = 0; i < mIndicatorColors.length; i++) {
            mIndicatorColors[i] = Color.parseColor("#0098A5");
        }
        slidingTabLayout.setSelectedIndicatorColors(mIndicatorColors);
        // The delay gives the new adapter time to create its fragments before startLoad; if that
        // still fails the runnable retries every 250 ms.
        handler.postDelayed(refreshStartLoad0, 100L);
    }

    /**
     * Replaces the pager with the pages of the category at position, plus that category's video
     * page if one exists. The position must be a valid index and the category must have at least
     * one child, because child 0 is read for the indicator colors.
     */
    void initcontent(int position) {
        ArrayList<ResponseDataCategory> listCategory = application.getResponseData().getCategory();
        actionbar.setTitle(listCategory.get(position).getName(), listCategory.get(position).getIcon());

        // Stays null when no video entry has this category's cat_id; if the video list itself is
        // missing, the loop throws, the catch logs it, and listVideo also stays null.
        ArrayList<ResponseDataVideoChild> listVideo = null;
        String cat_id = listCategory.get(position).getCat_id();
        try {
            for (ResponseDataVideo responseDataVideo : application.getResponseData().getCategory_video()) {
                if (cat_id.equals(responseDataVideo.getCat_id())) {
                    listVideo = responseDataVideo.getList_child();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("error get list video: " + e.getMessage());
        }

        mAdapter = new ViewPagerHome(getSupportFragmentManager(), listCategory.get(position).getChild(), listVideo, listCategory.get(position).getCode_news_paper());
        viewPager.setAdapter(mAdapter);
        viewPager.setPageMargin(2);
        viewPager.setOffscreenPageLimit(1);
        slidingTabLayout.setViewPager(viewPager);
        // One tab per child, plus one more for the video page when a video list was found.
        int temp_size = listCategory.get(position).getChild().size();
        if (listVideo != null) {
            temp_size += 1;
        }
        int[] mIndicatorColors = new int[temp_size];
        mIndicatorColors[0] = Color.parseColor(listCategory.get(position).getChild().get(0).getColor());
        // Example with 3 children and videos: size 4, colors are child 0, video 0, child 1, child
        // 2. Without videos: size 3, colors are children 0 to 2 in order.
        for (int i = 1; i < mIndicatorColors.length; i++) {
            if (listVideo != null) {
                if (i == 1) {
                    mIndicatorColors[i] = Color.parseColor(listVideo.get(0).getColor());
                } else {
                    mIndicatorColors[i] = Color.parseColor(listCategory.get(position).getChild().get(i - 1).getColor());
                }
            } else {
                mIndicatorColors[i] = Color.parseColor(listCategory.get(position).getChild().get(i).getColor());
            }
        }
        slidingTabLayout.setSelectedIndicatorColors(mIndicatorColors);
        // Same 100 dp top margin rule as initFacebook, applied for non-zero list styles.
        if (application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST) != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            params.setMargins(0, BaseUtils.genpx(this, 100), 0, 0);
        }
        handler.postDelayed(refreshStartLoad0, 100L);
    }

    /**
     * Reads from the category adapter at the pager's current index, whichever adapter is currently
     * on the pager.
     */
    private Fragment getCurrentFragment() {
        return mAdapter.getItemAt(viewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Activity result requestCode: " + requestCode + " resultCode:" + resultCode);
        if (requestCode == Constant.REQUEST_CODE_SELECT_CATEGORY_SCREEN) {
            //xử lý sự kiện khi trở về từ màn select_category screen
            Log.d("Select Category Screen. resultCode: " + resultCode);

            // RESULT_OK keeps the current content; other results are checked for 1 and 2.
            if (resultCode == RESULT_OK) {
                //giữ nguyên có changfe hay ko.
            } else {
                // Result 1 carries the chosen category position, with a missing extra defaulting
                // to 0; a null intent throws and is only logged.
                if (resultCode == 1) {
                    try {
                        int position = data.getIntExtra("position", 0);
                        initcontent(position);
                    } catch (Exception e) {
                        Log.e("error result: " + e.getMessage());
                    }
                }

                if (resultCode == 2) {
                    Log.d("tro ve tu favorite.");
                    sliderMenuLeft.notifyA();
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_DETAIL_SCREEN) {
            // Returning from the detail request code re-themes the visible page, then the tab
            // strip and left menu, then shows the popup, since the theme may have changed there.
            try {
                if (viewPager.getAdapter() instanceof ViewPagerHome)
                    ((com.calmeren.baoviet.fragment.ViewPagerHome) mAdapter.getItemAt(viewPager.getCurrentItem())).changeTheme();
                else if (viewPager.getAdapter() instanceof ViewPagerHomeFacebook)
                    ((com.calmeren.baoviet.fragment.ViewPagerHomeFacebook) adapterFacebook.getItemAt(viewPager.getCurrentItem())).changeTheme();

            } catch (Exception e) {
                Log.e("error change theme fragment: " + e.getMessage());
            }
            slidingTabLayout.setBackgroundColor(Color.parseColor(application.getDaoResponse().getTheme().getList_pageItem().getBackground()));
            sliderMenuLeft.notifyA();
            showPopup(null);
        } else if (requestCode == Constant.REQUEST_CODE_LOGIN_FACEBOOK) {
            //xử lý khi trở về từ màn login facebook
            Log.d("---------------------");
            if (sliderMenuLeft != null) {
                sliderMenuLeft.update();
            } else Log.d("--------------------- sliderMenuLeft = null");
        } else if (requestCode == Constant.REQUEST_CODE_ADD_PAGE) {
            // Returning from adding a page reloads the Facebook list in the right menu.
            sliderMenuRight.initDataFacebook("");
        } else showPopup(null);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Exits only when two presses fall within 2000 ms. Example: a press at 10000 stores the
        // time; a press at 11500 gives 1500 and exits; a press at 12500 instead restarts the
        // window.
        if (Calendar.getInstance().getTimeInMillis() - time_click_back < 2 * 1000) {
            super.onBackPressed();
        } else {
            time_click_back = Calendar.getInstance().getTimeInMillis();
            Constant.showToast(this, "Ấn Back lần nữa để thoát ứng dụng!");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the retry loop so it cannot touch views or fragments after the activity is gone.
        handler.removeCallbacks(refreshStartLoad0);
        super.onDestroy();
    }

    /**
     * Shown when the startup request fails; OK finishes the activity, since without the response
     * data the screen cannot be built.
     */
    private void showAlertDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getResources().getString(com.huyanh.base.R.string.update_network_fail));
            alertDialog.setMessage(getResources().getString(com.huyanh.base.R.string.update_network_fail_message));
            alertDialog.setIcon(R.drawable.ic_network_fail);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Log.e("error show arlert dialog error network: " + e.getMessage());
        }
    }

    /**
     * Fetches one article's JSON from the url_info link off the main thread and opens the detail
     * screen with it.
     */
    class LoadUrlInfor extends AsyncTask<String, Void, DAONew> {
        @Override
        protected DAONew doInBackground(String... params) {
            DAONew daoNew = null;
            try {
                // params[0] is the single URL passed to execute in initView.
                Request request = new Request.Builder()
                        .url(params[0])
                        .build();
                Response response = application.okHttpClient.newCall(request).execute();
                // Every key below must be present; a missing key, a network error or bad JSON
                // makes the task return null, and onPostExecute then opens nothing.
                JSONObject jsonObject = new JSONObject(response.body().string());
                String news_id = jsonObject.getString("news_id");
                String title = jsonObject.getString("title");
                String url_share = jsonObject.getString("url_real");
                String content = jsonObject.getString("content");
                String thumbnail = jsonObject.getString("thumbnail");
                String date = jsonObject.getString("time");
                String parentCategoryName = jsonObject.getString("topic");
                String publisherName = jsonObject.getString("source");
                String topic_id = jsonObject.getString("topic_id");
                // time_zone is read as an int, so a non-numeric value also makes the task return
                // null.
                int timezone = jsonObject.getInt("time_zone");
                String functionName = jsonObject.getString("function_details");
                String color = jsonObject.getString("color");
                daoNew = new DAONew(news_id, title, url_share, content, thumbnail, date, parentCategoryName, publisherName, topic_id, timezone, functionName, color);
            } catch (Exception e) {
                Log.e("error request url infor : " + e.getMessage());
            }
            return daoNew;
        }

        @Override
        protected void onPostExecute(DAONew daoNew) {
            super.onPostExecute(daoNew);
            try {
                if (daoNew != null) {
                    Intent it = new Intent(Home.this, Detail.class);
                    it.putExtra("daoNew", daoNew);
                    it.putExtra("color", daoNew.getColor());
                    // The network type and ids are set on the application before Detail starts, so
                    // they are in place when it runs.
                    RequestBao requestBao = new RequestBao();
                    // Any connection that is not Wi-Fi is reported as 3g.
                    if (Connectivity.isConnectedWifi(Home.this))
                        requestBao.setNetwork_type("wifi");
                    else requestBao.setNetwork_type("3g");
                    requestBao.setTopic_id(daoNew.getTopic_id());
                    requestBao.setNews_id(daoNew.getNews_id());
                    application.setDaoRequestBao(requestBao);
                    // Uses the detail request code, so returning re-themes the page as after any
                    // other article.
                    Home.this.startActivityForResult(it, Constant.REQUEST_CODE_DETAIL_SCREEN);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the style popup and keeps its three rows in fields so onClickSelectStyle can repaint
     * them. Row taps only stage tempStyle and move the highlight; OK dismisses and, when the
     * staged style differs from the saved one, saves it, clears the stage, refreshes the left menu
     * and offers a restart. Any failure while building leaves popupWindow as it was.
     */
    void initPopupwindow() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.activity_home_popup_style, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvTitle = (TextView) popupView.findViewById(R.id.tvTitle);
            tvTitle.setTypeface(application.baseTypeface.getRegular());
            rlStyle0 = (RelativeLayout) popupView.findViewById(R.id.rlStyle0);
            rlStyle1 = (RelativeLayout) popupView.findViewById(R.id.rlStyle1);
            rlStyle2 = (RelativeLayout) popupView.findViewById(R.id.rlStyle2);
            RelativeLayout rlOk = (RelativeLayout) popupView.findViewById(R.id.rlOk);
            // Highlights the saved style's row; any other stored value leaves all rows
            // unhighlighted.
            switch (application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST)) {
                case 0:
                    rlStyle0.setBackgroundColor(Color.parseColor("#33000000"));
                    break;
                case 1:
                    rlStyle1.setBackgroundColor(Color.parseColor("#33000000"));
                    break;
                case 2:
                    rlStyle2.setBackgroundColor(Color.parseColor("#33000000"));
                    break;
            }
            rlStyle0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempStyle = 0;
                    rlStyle0.setBackgroundColor(Color.parseColor("#33000000"));
                    rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                    rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                }
            });
            rlStyle1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempStyle = 1;
                    rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                    rlStyle1.setBackgroundColor(Color.parseColor("#33000000"));
                    rlStyle2.setBackgroundColor(Color.TRANSPARENT);
                }
            });
            rlStyle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempStyle = 2;
                    rlStyle0.setBackgroundColor(Color.TRANSPARENT);
                    rlStyle1.setBackgroundColor(Color.TRANSPARENT);
                    rlStyle2.setBackgroundColor(Color.parseColor("#33000000"));
                }
            });
            rlOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // A tempStyle of -1 or equal to the saved value changes nothing, and tempStyle
                    // is then left as it is; it is reset to -1 only after a real change.
                    if (tempStyle != -1 && tempStyle != application.pref.getInt(Constant.PREF_KEY_STYLE_LIST, Constant.DEFAULT_STYLE_LIST)) {
                        application.editor.putInt(Constant.PREF_KEY_STYLE_LIST, tempStyle);
                        application.editor.commit();
                        tempStyle = -1;
                        sliderMenuLeft.refreshStyle();
                        AlertDialog mDialog = dialogChangeStyle();
                        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        mDialog.show();
                    }
                }
            });
            // A background drawable plus outside-touchable lets a tap outside the popup dismiss
            // it; focusable lets it take key events such as back.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
        } catch (Exception e) {
        }
    }

    /**
     * Restart prompt: one button only dismisses, keeping the old look until a later launch; the
     * other relaunches the app. Cancelable, so back or an outside tap also just dismisses.
     */
    private AlertDialog dialogChangeStyle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Thay đổi giao diện");
        builder.setMessage("Giao diện mới sẽ được áp dụng sau khi ứng dụng được khởi động lại.\nBạn có muốn khởi động lại ứng dụng?");
        builder.setCancelable(true);
        builder.setPositiveButton("Để sau", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Ngay bây giờ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Starting the package's launch intent with CLEAR_TOP and then finishing this
                // activity rebuilds the app's screens from the launcher entry, so the saved style
                // can take effect.
                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
        return builder.create();
    }
}
