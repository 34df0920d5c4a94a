/*
 * Shows a city's forecast and a spinner of cities to switch to, all taken from one JSON reply of
 * the weather address. load shows the progress bar and starts LoadWeather, whose background step
 * fetches and parses the reply and whose result step fills in the city name, the city lists and
 * the forecast rows on the UI thread. The spinner and the forecast list are backed by the
 * activity's own lists, which the result step clears, refills and then signals through
 * notifyDataSetChanged. cityCode, set from each reply, is what keeps the spinner's own selection
 * from starting another load.
 */
package com.calmeren.baoviet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Weather screen: the forecast of the city saved under Constant.KEY_PREF_CITY_CODE (none saved:
 * the server's first city). Picking another city in the spinner saves its code and reloads.
 */
public class Weather extends BaseActivity {
    //========= Views =========
    private BaseActionbar actionbar;
    private Spinner spCity;
    private TextView tvCity, tvError;
    private ProgressBar pb;
    private ListView lv;

    //========= Application =========
    private MainApplication application;

    //=========== Variables =============
    /**
     * Code of the city shown; the spinner's selection of this city reloads nothing.
     */
    private String cityCode = "";
    /**
     * Codes and names are filled together from the same reply, so index i of both lists is the
     * same city.
     */
    private ArrayList<String> listCityCode = new ArrayList<>();
    private ArrayList<String> listCityName = new ArrayList<>();
    private ArrayAdapter<String> adapterCity;
    private ArrayList<Map<String, String>> listForecast = new ArrayList<>();
    private SimpleAdapter adapterForecast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        application = (MainApplication) getApplication();
        actionbar = (BaseActionbar) findViewById(R.id.activity_weather_screen_actionbar);
        spCity = (Spinner) findViewById(R.id.activity_weather_screen_spinner);
        tvCity = (TextView) findViewById(R.id.activity_weather_screen_tvCity);
        tvError = (TextView) findViewById(R.id.activity_weather_screen_tvError);
        pb = (ProgressBar) findViewById(R.id.activity_weather_screen_pb);
        lv = (ListView) findViewById(R.id.activity_weather_screen_lv);
        initView();
    }

    private void initView() {
        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                Weather.this.onBackPressed();
            }

            @Override
            public void onSearch(String text) {

            }

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickRightSecond() {

            }
        });
        tvCity.setTypeface(application.baseTypeface.getRegular());

        // The adapter keeps listCityName itself, so clearing and refilling that list and then
        // notifying updates the spinner.
        adapterCity = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listCityName);
        adapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(adapterCity);
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the code list and the city already shown. The second case
                // is what happens when onPostExecute selects the loaded city.
                if (position >= listCityCode.size() || listCityCode.get(position).equals(cityCode))
                    return;
                // The pick is saved before the load, so it is kept even if that load fails.
                application.editor.putString(Constant.KEY_PREF_CITY_CODE, listCityCode.get(position));
                application.editor.apply();
                load(listCityCode.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each row maps "day" and "temp" to the two text lines of the built-in two-line item.
        adapterForecast = new SimpleAdapter(this, listForecast, android.R.layout.simple_list_item_2,
                new String[]{"day", "temp"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv.setAdapter(adapterForecast);

        load(application.pref.getString(Constant.KEY_PREF_CITY_CODE, ""));
    }

    private void load(String code) {
        // The error text is hidden at each new load and shown again only if showing this reply
        // fails.
        pb.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        // AsyncTask.execute runs tasks one at a time on a shared background thread, so two quick
        // city picks load in order.
        new LoadWeather().execute(code);
    }

    /**
     * Fetches {"city": {code, name}, "cities": [{code, name}], "forecast": [{date, desc, temp_min,
     * temp_max}]} for one city code. Any failure gives null.
     */
    class LoadWeather extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                Request request = new Request.Builder()
                        .url(application.getDaoResponse().getUrl_weather() + "?city=" + params[0])
                        .build();
                Response response = application.okHttpClient.newCall(request).execute();
                // The whole body is read as text and parsed as one JSON object. A network error,
                // or a body that is not an object, lands in the catch.
                return new JSONObject(response.body().string());
            } catch (Exception e) {
                Log.e("error load weather: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            pb.setVisibility(View.GONE);
            try {
                // A null result from a failed fetch throws here, so it reaches the catch below and
                // the error text is shown.
                JSONObject city = jsonObject.getJSONObject("city");
                // cityCode is set before the spinner is refilled, so the selection made below
                // matches it and starts no second load.
                cityCode = city.getString("code");
                tvCity.setText(city.getString("name"));

                listCityCode.clear();
                listCityName.clear();
                JSONArray cities = jsonObject.getJSONArray("cities");
                int selected = 0;
                for (int i = 0; i < cities.length(); i++) {
                    listCityCode.add(cities.getJSONObject(i).getString("code"));
                    listCityName.add(cities.getJSONObject(i).getString("name"));
                    // Example: cities HN and SG with city SG give selected 1. A code missing from
                    // the list leaves the first entry selected.
                    if (cityCode.equals(listCityCode.get(i)))
                        selected = i;
                }
                adapterCity.notifyDataSetChanged();
                // Any selection callback this fires sees the loaded code and returns without
                // saving or loading.
                spCity.setSelection(selected);

                listForecast.clear();
                JSONArray forecast = jsonObject.getJSONArray("forecast");
                for (int i = 0; i < forecast.length(); i++) {
                    JSONObject day = forecast.getJSONObject(i);
                    Map<String, String> row = new HashMap<>();
                    // Example: date Mon and desc Rain give the first line Mon - Rain, and temp_min
                    // 24 with temp_max 31 gives 24°C - 31°C on the second.
                    row.put("day", day.getString("date") + " - " + day.getString("desc"));
                    // The temperatures may come as numbers or as text.
                    row.put("temp", day.get("temp_min") + "°C - " + day.get("temp_max") + "°C");
                    listForecast.add(row);
                }
                adapterForecast.notifyDataSetChanged();
            } catch (Exception e) {
                // A missing key, a wrong type or a null reply ends the display here, so the lists
                // keep whatever was refilled before the failure.
                Log.e("error show weather: " + e.getMessage());
                tvError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide back to the right as the screen closes.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
