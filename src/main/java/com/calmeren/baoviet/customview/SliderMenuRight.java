/*
 * A right-hand slide menu that lists either news categories or Facebook pages in an expandable
 * list, with a search box that filters the list as the user types. Every constructor runs
 * initView, which inflates and binds the layout, wires the search toggle, the IME Done key and the
 * text watcher, and starts a page request that refills the application's shared page list.
 * initData switches to category mode and initDataFacebook switches to page mode. Each installs a
 * new adapter, and the text watcher picks its filter path by checking which adapter type is
 * currently installed. Item clicks hide the search box and report to the single listener set with
 * setOnActionFromMenuRight.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.FacebookAddPage;
import com.calmeren.baoviet.activity.Home;
import com.calmeren.baoviet.activity.Login;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.adapter.SelectCategoryMenuRight;
import com.calmeren.baoviet.adapter.SelectCategoryMenuRightFacebook;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.ResponseData;
import com.calmeren.baoviet.dao.ResponseDataCategory;
import com.calmeren.baoviet.dao.ResponseDataGroup;
import com.calmeren.baoviet.dao.ResponseDataGroupChild;
import com.calmeren.baoviet.request.FacebookPages;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class SliderMenuRight extends RelativeLayout {

    @BindView(R.id.slider_menu_right_setting_tvTitle)
    TextView tvTitle;
    /**
     * The field is named rlSearch but is bound to the rlRight id. Tapping it toggles the search
     * box.
     */
    @BindView(R.id.rlRight)
    RelativeLayout rlSearch;
    /**
     * Shown only in Facebook mode. initData hides it again.
     */
    @BindView(R.id.rlAddPage)
    RelativeLayout rlAddPage;
    /**
     * Shared application object that supplies the category response data, the typeface and the
     * Facebook page list read by the adapters.
     */
    private MainApplication application;
    /**
     * Replaced on every initData call and on every non-Facebook text change. It stays null until
     * response data has been available at least once.
     */
    private SelectCategoryMenuRight selectCategoryMenuRight;
    private SelectCategoryMenuRightFacebook selectCategoryMenuRightFacebook;
    /**
     * Groups currently shown in category mode: a copy of the full list, or newly built groups
     * holding only the matching children.
     */
    private ArrayList<ResponseDataGroup> category_group = new ArrayList<>();
    @BindView(R.id.exlv)
    ExpandableListView exlv;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Optional; every call site checks it for null before calling it.
     */
    private onActionFromMenuRight mOnActionFromMenuRight;

    /**
     * onClick gets the category id and its index in the response's flat category list.
     * onClickFacebook gets the child list of the page group that contains the tapped page, plus
     * the page's index in that list.
     */
    public interface onActionFromMenuRight {
        void onClick(String catId, int position);
        void onClickFacebook(ArrayList<FacebookPageItem.Child> child, int position);
    }

    public SliderMenuRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SliderMenuRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SliderMenuRight(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The cast assumes the application class is MainApplication; any other application class
        // throws ClassCastException here.
        application = (MainApplication) getContext().getApplicationContext();
        // Inflated without a parent and then added, so the root's own layout_ attributes are not
        // applied and addView gives it default layout params.
        View v = View.inflate(getContext(), R.layout.slider_menu_right, null);
        addView(v);
        // Binding has to come before the listener setup below, because every bound field is null
        // until then.
        ButterKnife.bind(this, v);

        tvTitle.setTypeface(application.baseTypeface.getRegular());

        rlSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box is hidden it is shown, focused and the keyboard is forced open.
                // When it is already showing, the same tap closes it.
                if (!etSearch.isShown()) {
                    etSearch.setVisibility(VISIBLE);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } else {
                    hiddenetSearch();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done closes the search. Returning false for other actions leaves them to
                // the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hiddenetSearch();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased and stripped of accents and special characters, and so
                // are the child names below before matching.
                String query = BaseUtils.removeSpecial(BaseUtils.removeAccent(etSearch.getText().toString().toLowerCase()));
                Log.d("search value after: " + query);
                // An installed Facebook adapter means page mode, so the query goes to
                // genViewFacebook, which rebuilds the page list with it. Otherwise the category
                // groups are filtered here.
                if(exlv.getExpandableListAdapter() instanceof SelectCategoryMenuRightFacebook) {
                    genViewFacebook(query);
                }else {
                    // Without response data the list is left as it is.
                    if (application.getResponseData() != null) {
                        category_group = new ArrayList<>();
                        // An empty query restores every group.
                        if (query.equals("")) {
                            category_group.addAll(new ArrayList<>(application.getResponseData().getCategory_group()));
                        } else {
                            // keep only groups that have children matching the search text
                            ArrayList<ResponseDataGroup> listTemp = new ArrayList<>(application.getResponseData().getCategory_group());
                            for (int i = 0; i < listTemp.size(); i++) {
                                ResponseDataGroup responseDataGroup = listTemp.get(i);
                                ArrayList<ResponseDataGroupChild> listChild = new ArrayList<>();
                                for (int j = 0; j < responseDataGroup.getChild().size(); j++) {
                                    if (BaseUtils.removeSpecial(BaseUtils.removeAccent(responseDataGroup.getChild().get(j).getName().toLowerCase())).contains(query)) {
                                        listChild.add(responseDataGroup.getChild().get(j));
                                    }
                                }
                                // The group is copied with its name, sort and filtered children,
                                // so the groups in the application's data keep all their children.
                                // For example, the query "ten" over a group with children "Bong
                                // da" and "Tennis" yields a copy holding only "Tennis". A group
                                // with no matching child is dropped.
                                ResponseDataGroup responseDataGroupAdd = new ResponseDataGroup();
                                responseDataGroupAdd.setName(responseDataGroup.getName());
                                responseDataGroupAdd.setSort(responseDataGroup.getSort());
                                responseDataGroupAdd.setChild(listChild);
                                if (responseDataGroupAdd.getChild().size() > 0) {
                                    category_group.add(responseDataGroupAdd);
                                }
                            }
                        }

                        // A new adapter is built on every keystroke, and all of its groups are
                        // expanded.
                        selectCategoryMenuRight = new SelectCategoryMenuRight(getContext(), false, category_group);
                        exlv.setAdapter(selectCategoryMenuRight);
                        for (int i = 0; i < category_group.size(); i++) {
                            exlv.expandGroup(i);
                        }

                        // The listener has to be attached to each new adapter, because the adapter
                        // built on the previous keystroke is no longer installed.
                        selectCategoryMenuRight.setOnActionFromAdapterSelectCategoryEx(new SelectCategoryMenuRight.onActionFromAdapterSelectCategoryEx() {
                            @Override
                            public void onClickItem(String cat_id) {
                                // Position stays 0 when cat_id is absent from the category list,
                                // so an unknown id is reported with the same index as the first
                                // category.
                                int position = 0;
                                ResponseData responseData = application.getResponseData();
                                for (int i = 0; i < responseData.getCategory().size(); i++) {
                                    if (cat_id.equals(responseData.getCategory().get(i).getCat_id())) {
                                        position = i;
                                        break;
                                    }
                                }
                                hiddenetSearch();
                                Log.d("cat_id: " + cat_id + " position: " + position);
                                if (mOnActionFromMenuRight != null)
                                    mOnActionFromMenuRight.onClick(cat_id, position);

                                // After a pick from a filtered list, initData reloads the full
                                // unfiltered groups and attaches its own click listener.
                                initData();
                            }
                        });
                    }
                }
            }

        });

        // Started with an empty search string. The result only refreshes the shared page list and
        // does not redraw the list shown here.
        new FacebookPages(getContext(), new FacebookPages.CallBackRequest() {
            @Override
            public void onDone(ArrayList<FacebookPageItem> facebookPageItems, String value) {
                Log.i("onDone facebookPages size: " + facebookPageItems.size());
                application.getFacebookPageItems().clear();
                application.getFacebookPageItems().addAll(facebookPageItems);
            }
        }, "").execute();
    }

    /**
     * Hides the box only if it is showing, but always asks the keyboard to close. Any exception is
     * logged instead of being thrown to the caller.
     */
    public void hiddenetSearch() {
        try {
            if (etSearch.isShown()) {
                etSearch.setVisibility(GONE);
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }catch (Exception e) {
            Log.e("error hident etSearch: " + e.getMessage());
        }
    }

    /**
     * msg is used as the search text for the page list, both when the list is built directly and
     * when it is passed to the request.
     */
    public void initDataFacebook(String msg) {
        tvTitle.setText(getContext().getString(R.string.menuright_setting_title_page));
        etSearch.setHint(getContext().getString(R.string.select_category_creen_search_hint_page));
        rlAddPage.setVisibility(VISIBLE);
        rlAddPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current access token and a current profile together open the add-page screen.
                // Otherwise the login screen opens. Both start from the context cast to Home, so
                // this view must live inside a Home activity.
                if(AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                    ((Home)getContext()).startActivityForResult(new Intent(getContext(), FacebookAddPage.class), Constant.REQUEST_CODE_ADD_PAGE);
                }else {
                    ((Home)getContext()).startActivityForResult(new Intent(getContext(), Login.class), Constant.REQUEST_CODE_LOGIN_FACEBOOK);
                }
            }
        });

        // An empty shared list means the request started in initView has not filled it yet, so the
        // list is fetched first and built in the callback with the value the callback returns.
        if(application.getFacebookPageItems().size() == 0) {
            new FacebookPages(getContext(), new FacebookPages.CallBackRequest() {
                @Override
                public void onDone(ArrayList<FacebookPageItem> facebookPageItems, String value) {
                    Log.i("onDone facebookPages size: " + facebookPageItems.size());
                    application.getFacebookPageItems().clear();
                    application.getFacebookPageItems().addAll(facebookPageItems);
                    genViewFacebook(value);
                }
            }, msg).execute();
        }else {
            genViewFacebook(msg);
        }
    }

    private void genViewFacebook(String msgSearch) {
        // The adapter takes the search text. Its group list decides how many groups are expanded
        // below.
        selectCategoryMenuRightFacebook =  new SelectCategoryMenuRightFacebook(getContext(), msgSearch);
        exlv.setAdapter(selectCategoryMenuRightFacebook);
        for (int i = 0; i < selectCategoryMenuRightFacebook.getFacebookPageItems().size(); i++) {
            exlv.expandGroup(i);
        }

        selectCategoryMenuRightFacebook.setOnActionFromAdapterSelectCategoryEx(new SelectCategoryMenuRightFacebook.onActionFromAdapterSelectCategoryEx() {
            @Override
            public void onClickItem(FacebookPageItem.Child child) {
                hiddenetSearch();
                // Matches the tapped page by id in each group. The break exits only the inner
                // loop, so an id that appears in several groups calls the listener once per such
                // group.
                for (FacebookPageItem facebookPageItem : selectCategoryMenuRightFacebook.getFacebookPageItems()) {
                    for (int i = 0; i < facebookPageItem.getChild().size(); i++) {
                        if(child.getId().equals(facebookPageItem.getChild().get(i).getId())) {
                            if (mOnActionFromMenuRight != null)
                                mOnActionFromMenuRight.onClickFacebook(facebookPageItem.getChild(), i);
                            break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Switches to category mode: it restores the category title and hint, hides the add-page
     * button and shows every group.
     */
    public void initData() {
        tvTitle.setText(getContext().getString(R.string.menuright_setting_title));
        etSearch.setHint(getContext().getString(R.string.select_category_creen_search_hint));
        rlAddPage.setVisibility(GONE);

        if (application.getResponseData() != null) {
            // A copy of the application's group list, so later changes to category_group do not
            // alter the list held in the application's data.
            category_group = new ArrayList<>(application.getResponseData().getCategory_group());
            selectCategoryMenuRight = new SelectCategoryMenuRight(getContext(), false, category_group);
            exlv.setAdapter(selectCategoryMenuRight);
            for (int i = 0; i < application.getResponseData().getCategory_group().size(); i++) {
                exlv.expandGroup(i);
            }
        }

        // Returns when no category adapter has ever been built, which happens only while response
        // data has never been available.
        if (selectCategoryMenuRight == null) {
            return;
        }

        selectCategoryMenuRight.setOnActionFromAdapterSelectCategoryEx(new SelectCategoryMenuRight.onActionFromAdapterSelectCategoryEx() {
            @Override
            public void onClickItem(String cat_id) {
                int position = 0;
                ResponseData responseData = application.getResponseData();
                // The index is looked up in the flat category list, not in the group list the menu
                // displays.
                for (int i = 0; i < responseData.getCategory().size(); i++) {
                    if (cat_id.equals(responseData.getCategory().get(i).getCat_id())) {
                        position = i;
                        break;
                    }
                }
                Log.d("cat_id: " + cat_id + " position: " + position);

                hiddenetSearch();
                if (mOnActionFromMenuRight != null)
                    mOnActionFromMenuRight.onClick(cat_id, position);
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns
     * notifications off.
     */
    public void setOnActionFromMenuRight(onActionFromMenuRight listener) {
        mOnActionFromMenuRight = listener;
    }
}
