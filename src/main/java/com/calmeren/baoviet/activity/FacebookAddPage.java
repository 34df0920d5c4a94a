/*
 * Lets the user find pages through the Facebook Graph search endpoint and shows either those
 * results or the locally stored page searches in a RecyclerView. One list instance is shared with
 * the adapter for the activity's lifetime, and every refresh clears and refills it in place before
 * notifying the adapter. An empty query reloads the stored entries from the database helper, and
 * any other text starts an asynchronous Graph request. The isLoading flag keeps a second search
 * from starting while one is in flight.
 */
package com.calmeren.baoviet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.dao.FacebookPageSearch;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class FacebookAddPage extends BaseActivity {
    private MainApplication application;
    /**
     * The adapter holds this same reference, so it must be changed in place; assigning a new list
     * here would leave the adapter showing stale data.
     */
    private ArrayList<FacebookPageSearch> list = new ArrayList<>();

    /**
     * Set just before the request runs and cleared in its callback whether the search succeeded or
     * not; both the search icon and the keyboard action ignore input while it is true.
     */
    private boolean isLoading = false;

    private com.calmeren.baoviet.adapter.FacebookAddPage facebookAddPage;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.rcView)
    RecyclerView rcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getApplication();
        setContentView(R.layout.activity_facebook_add_page);
        // Binding has to follow setContentView so the annotated views exist; initView relies on
        // them being non-null.
        ButterKnife.bind(this);
        initView();
    }

    void initView(){
        list.clear();
        list.addAll(application.dbHelper.getPageSearch());

        facebookAddPage = new com.calmeren.baoviet.adapter.FacebookAddPage(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcView.setLayoutManager(linearLayoutManager);
        rcView.setAdapter(facebookAddPage);


        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isLoading){
                    // Only the exact empty string reloads the stored searches; a query made of
                    // spaces is sent to the Graph search.
                    if(etSearch.getText().toString().equals("")){
                        list.clear();
                        list.addAll(application.dbHelper.getPageSearch());
                        facebookAddPage.notifyDataSetChanged();
                    }else {
                        search(etSearch.getText().toString());
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search key; any other action, or a search pressed
                // while a request is running, falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !isLoading) {
                    if(etSearch.getText().toString().equals("")){
                        list.clear();
                        list.addAll(application.dbHelper.getPageSearch());
                        facebookAddPage.notifyDataSetChanged();
                    }else {
                        search(etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });


    }

    private void search(String query) {
        pb.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "search",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            // A status other than 200 leaves the current list and adapter
                            // untouched; only the progress bar and loading flag are reset below.
                            if (response.getConnection().getResponseCode() == 200) {
                                JSONArray jsonArray = response.getJSONObject().getJSONArray("data");
                                list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into a JSON string and
                                    // parsed by Gson into a FacebookPageSearch; JSON fields the
                                    // class does not declare are ignored.
                                    list.add(application.gson.fromJson(jsonArray.getString(i),FacebookPageSearch.class));
                                }
                                facebookAddPage.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A parse or network error is only logged, and execution continues to
                            // reset the spinner and the loading flag.
                            Log.e("error search page");
                        }
                        pb.setVisibility(View.GONE);
                        isLoading = false;
                    }
                });
        // For the query "news" the request goes to the search path with q=news, type=page and the
        // listed fields, pinned to the stated Graph API version.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "about,name,picture,id,fan_count");
        parameters.putString("q", query);
        parameters.putString("type", "page");
        request.setParameters(parameters);
        request.setVersion("v2.11");
        isLoading = true;
        request.executeAsync();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the normal back handling so the closing activity slides out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
