/*
 * Holds app-wide preference keys, endpoint strings, function names and activity request codes as
 * static fields, plus two helpers: one shows a custom long toast, the other maps a list size to a
 * load-more count. None of the fields are final, so any code can reassign them at runtime.
 */
package com.calmeren.baoviet.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Constant {
	
	public static String PREF_KEY_JS_VERSION = "baoviet_js_version";
	public static String PREF_KEY_DATA_VERSION = "baoviet_data_version";
	public static String PREF_KEY_HELP1 = "baoviet_help_chondanhmuc";
	public static String PREF_KEY_HELP2 = "baoviet_help_vuot";
	public static String PREF_KEY_HELP5 = "baoviet_help_facebook_daubao";
	public static String PREF_KEY_LIGHT_OR_DARK = "baoviet_theme_light_or_dark";
	public static String KEY_PREF_CITY_CODE = "key_pref_city_code";
	public static String PREF_KEY_STYLE_LIST = "baoviet_style_list";
	public static int DEFAULT_STYLE_LIST = 2;
	
	public static String url_api = "http://api.news.example/config.php?os=android&version=xxxxxx&code=";
	public static String url_feedback = "http://ios.example/ios-manager/feedback.php";
	public static String functionNameSave = "save_detail_content";
	public static String functionNameSaveVideo = "save_video_detail_content";
	
	/**
	 * The five request codes all have distinct values, so a returned result can be matched to the
	 * screen that was started.
	 */
	public static int REQUEST_CODE_SELECT_CATEGORY_SCREEN = 0x01;
	public static int REQUEST_CODE_DETAIL_SCREEN = 0x02;
	public static int REQUEST_CODE_VIDEO_SCREEN = 0x03;	
	public static int REQUEST_CODE_LOGIN_FACEBOOK = 444;
	public static int REQUEST_CODE_ADD_PAGE = 445;
	
	public static String PREF_FONT_SIZE = "baoviet_pref_font_size";

	/**
	 * Inflates R.layout.toast against the activity's toast_root view, sets the message and resizes
	 * toast_rl before showing it; any exception is caught and only logged, so on failure no toast
	 * appears.
	 */
	public static void showToast(Activity context, String msg) {
		try {
			LayoutInflater inflater = context.getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast, (ViewGroup)context.findViewById(R.id.toast_root));
			TextView tv = (TextView) layout.findViewById(R.id.toast_tv);
			tv.setText(msg);
			RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.toast_rl);
			float height = 50f;
			
			// toast width keeps a fixed ratio to its height
			float w = height * 4.7384615f; 
			
			Log.d("w: " + w + " int w: " + (int)w);
			
			// With height 50, w is about 236.92 and the int cast gives 236; both truncated values
			// go through BaseUtils.genpx before becoming the layout size.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					BaseUtils.genpx(context, (int)w), BaseUtils.genpx(context, (int)height));
			rl.setLayoutParams(params);

			Toast toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		} catch (Exception e) {
			Log.e("error show toast: " + e.getMessage());
		}
	}
	
	// below 20 -> 0; 20-29 -> n - 15; 30-49 -> n - 20; 50 and up -> n - 25
	public static int getNumberLoadMore(int sizeList) {
		if (sizeList < 20)
			return 0;
		if (sizeList < 30)
			return sizeList - 15;
		if (sizeList < 50)
			return sizeList - 20;
		return sizeList - 25;
	}
}
