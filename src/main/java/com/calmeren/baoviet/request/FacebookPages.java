package com.calmeren.baoviet.request;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.FacebookPageItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the groups of Facebook pages for the right drawer from the address the config gives
 * (url_facebook_pages), a JSON array of FacebookPageItem. The pages the user added are not part
 * of it: the drawer's adapter puts them first itself. The callback always gets a list, empty when
 * the request or the parse fails, along with the value given to the constructor.
 */
public class FacebookPages extends AsyncTask<Void, Void, ArrayList<FacebookPageItem>> {

    private MainApplication application;
    private CallBackRequest callBackRequest;
    /**
     * Handed back untouched to onDone; the drawer passes its search text through it.
     */
    private String value;

    public FacebookPages(Context context, CallBackRequest callBackRequest, String value) {
        this.application = (MainApplication) context.getApplicationContext();
        this.callBackRequest = callBackRequest;
        this.value = value;
    }

    @Override
    protected ArrayList<FacebookPageItem> doInBackground(Void... params) {
        ArrayList<FacebookPageItem> facebookPageItems = new ArrayList<>();
        try {
            String url = application.getDaoResponse().getUrl_facebook_pages();
            Log.v("facebook pages: " + url);
            Request request = new Request.Builder().url(url).build();
            Response response = application.okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                Type listType = new TypeToken<ArrayList<FacebookPageItem>>() {
                }.getType();
                ArrayList<FacebookPageItem> result = application.gson.fromJson(response.body().string(), listType);
                if (result != null) {
                    facebookPageItems.addAll(result);
                }
            } else {
                Log.e("error request facebook pages: " + response.code());
            }
        } catch (Exception e) {
            Log.e("error request facebook pages: " + e.getMessage());
        }
        return facebookPageItems;
    }

    @Override
    protected void onPostExecute(ArrayList<FacebookPageItem> facebookPageItems) {
        super.onPostExecute(facebookPageItems);
        if (callBackRequest != null) {
            callBackRequest.onDone(facebookPageItems, value);
        }
    }

    public static interface CallBackRequest {
        public abstract void onDone(ArrayList<FacebookPageItem> facebookPageItems, String value);
    }
}
