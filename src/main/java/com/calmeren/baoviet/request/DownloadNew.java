/*
 * Fetches a news article by running a chain of script functions, some of which ask for an HTTP
 * request whose result feeds the next function. DownloadNew fills a shared RequestBao from the
 * item and starts Load. Each Load calls one script function, then either performs the requested
 * call and starts another Load, or builds the article blocks. When the chain finishes, the item is
 * rewritten for saving and stored in the database, and the user sees a toast with the outcome.
 */
package com.calmeren.baoviet.request;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.huyanh.base.utils.Connectivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work starts as a side effect of construction: the constructor fills requestBao and runs the
 * first Load at once, and the caller learns the outcome only through toasts and the saved record.
 */
public class DownloadNew {
    DAONew daoNew = new DAONew();
    RequestBao requestBao = new RequestBao();
    Context context;
    MainApplication application;
    /**
     * Body blocks of the finished article: the title and description first, then the script's
     * blocks.
     */
    ArrayList<BoxBody> list = new ArrayList<>();

    public DownloadNew(DAONew daoNew, RequestBao requestBao, Context context) {
        this.daoNew = daoNew;
        this.requestBao = requestBao;
        this.context = context;
        this.application = (MainApplication) context.getApplicationContext();

        // Tells the script the connection type: "wifi" on Wi-Fi, otherwise "3g" for any other
        // state.
        if (Connectivity.isConnectedWifi(context))
            requestBao.setNetwork_type("wifi");
        else
            requestBao.setNetwork_type("3g");
        requestBao.setNews_id(daoNew.getNews_id());
        // The stored content is handed to the first script function as its input.
        requestBao.setRequest_content(daoNew.getContent());

        // The function name stored on the item selects which script function runs first.
        new Load().execute(daoNew.getFunctionName());
    }


    /**
     * One step of the script chain; doInBackground returns 0 for failure, 1 when the article is
     * complete and 2 when another step must run.
     */
    class Load extends AsyncTask<String, Void, Integer> {
        /**
         * Name of the next function from this step, read by onPostExecute to start the following
         * step.
         */
        String functionext = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {

                // The whole requestBao, including content and temp_data from earlier steps, is
                // passed to the script as JSON, so state moves between steps through this shared
                // object.
                String jsonString = application.callJS(params[0], application.gson.toJson(requestBao));
                Log.v("js function: " + params[0] + " result: " + jsonString);
                JSONObject jsonResult = new JSONObject(jsonString);
                // A missing key makes getBoolean throw, which the outer catch turns into 0.
                if (jsonResult.getBoolean("is_error")) {
                    return 0;
                } else {
                    if (jsonResult.getBoolean("is_next_function")) {
                        functionext = jsonResult.getString("next_function");
                        try {
                            // These fields are stored before the request is sent so the next
                            // script call sees them.
                            requestBao.setRequest_url(jsonResult.getJSONObject("request").getString("url"));
                            requestBao.setRequest_method(jsonResult.getJSONObject("request").getString("method"));
                            requestBao.setRequest_header(jsonResult.getJSONObject("request").getJSONObject("header").toString());
                            requestBao.setTemp_data(jsonResult.getString("temp_data"));

                            JSONObject jsonObjectHeader = jsonResult.getJSONObject("request").getJSONObject("header");
                            HashMap<String, String> mapHeader = new HashMap<String, String>();

                            // Every entry of the script's header object is copied into the
                            // request, with each value read as a string.
                            Iterator<String> keys = jsonObjectHeader.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                mapHeader.put(key, jsonObjectHeader.getString(key));

                            }
                            Headers headers = Headers.of(mapHeader);

                            Request request = null;
                            // Only the exact string "GET" sends a GET; any other method is sent as
                            // POST with the script's params as the body. Spaces in the URL become
                            // %20, so "a b" becomes "a%20b".
                            if (requestBao.getRequest_method().equals("GET"))
                                request = new Request.Builder().url(requestBao.getRequest_url().replaceAll(" ", "%20")).headers(headers).build();
                            else {
                                MediaType mediaType;
                                // If reading the Content-Type throws, the body falls back to JSON
                                // in UTF-8.
                                try {
                                    mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                                } catch (Exception e) {
                                    mediaType = MediaType.parse("application/json; charset=utf-8");
                                }
                                String paramsPOST = jsonResult.getJSONObject("request").getString("params");

                                RequestBody body = RequestBody.create(mediaType, paramsPOST);

                                request = new Request.Builder().url(requestBao.getRequest_url().replaceAll(" ", "%20")).headers(headers).post(body).build();
                            }
                            if (request != null) {
                                Response response = application.okHttpClient.newCall(request).execute();
                                // The page body replaces request_content and the response headers
                                // are flattened into a JSON object so the next function can read
                                // both; when a header name repeats, only its last value is kept.
                                requestBao.setRequest_content(response.body().string());
                                Log.d("content request " + requestBao.getRequest_url() + " : " + requestBao.getRequest_content());
                                JSONObject jsonObjectHeaderResponse = new JSONObject();
                                Headers headerResponse = response.headers();
                                for (int i = 0; i < headerResponse.size(); i++) {

                                    jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                                }
                                requestBao.setRequest_header_response(jsonObjectHeaderResponse.toString());
                                return 2;
                            } else {
                                Log.e("request = null");
                                return 0;
                            }

                        } catch (JSONException e) {
                            // When a request field is missing, the step still continues: the
                            // script's own content and temp_data are passed on and 2 is returned,
                            // so the next function runs without a network call.
                            try {
                                requestBao.setRequest_content(jsonResult.getString("content"));
                                requestBao.setTemp_data(jsonResult.getString("temp_data"));
                            } catch (Exception e1) {
                            }
                            return 2;
                        }

                    } else {
                        // Final step: content is a JSON array of body blocks.
                        JSONArray jsonArray = new JSONArray(jsonResult.getString("content"));
                        list.clear();
                        // The first block is dropped only when its type is image; blocks from
                        // index 1 on are always kept.
                        if (!jsonArray.getJSONObject(0).getString("type").equals("image"))
                            list.add(application.gson.fromJson(jsonArray.getString(0), BoxBody.class));
                        for (int i = 1; i < jsonArray.length(); i++) {
                            list.add(application.gson.fromJson(jsonArray.getString(i), BoxBody.class));
                        }
                        // them title
                        BoxBody boxBodyTitle = new BoxBody();
                        boxBodyTitle.setType("text");
                        boxBodyTitle.setContent(daoNew.getTitle());
                        // Title goes to index 0 and description to index 1, ahead of the blocks,
                        // giving [title, desc, blocks...].
                        list.add(0, boxBodyTitle);

                        // them desc
                        BoxBody boxBodyDes = new BoxBody();
                        boxBodyDes.setType("text");
                        boxBodyDes.setContent(daoNew.getDesc());
                        list.add(1, boxBodyDes);

                        // The item is marked with the save function name and its content is
                        // replaced by the raw array, which still holds any leading image and does
                        // not hold the added title or description.
                        daoNew.setFunctionName(Constant.functionNameSave);
                        daoNew.setContent(jsonArray.toString());
                        return 1;
                    }
                }
            } catch (Exception e) {
                Log.e("error download new: " + e.getMessage());
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Result 1 writes the item JSON to the database keyed by news id; return codes 0 and 1
            // each show their own message, and any other code shows the error message.
            if (result == 1) {
                int success = application.dbHelper.addSaveTin(application.gson.toJson(daoNew), daoNew.getNews_id());
                switch (success) {
                    case 0:
                        // context must be an Activity, or this cast throws.
                        Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_ready));
                        break;
                    case 1:
                        Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_done));
                        break;
                    default:
                        Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_error));
                        break;
                }
            } else if (result == 0) {
                Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_error));
            } else if (result == 2) {
                // Result 2 starts a new Load for the next function, reusing the same requestBao
                // and daoNew; the chain ends only when a step returns 0 or 1.
                new Load().execute(functionext);
            }
        }
    }

}
