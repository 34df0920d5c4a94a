/*
 * Collects a free-text message and a topic from the user and posts them, with device details, as a
 * form to the feedback URL. The action bar's right action checks the text and starts a background
 * task with the message and the current topic. It then confirms with a toast and clears the field
 * without waiting for the server. Two clickable rows act as a radio pair that switch the topic
 * between "0" and "1" and swap their indicator images. The background task only logs the server's
 * reply or any error.
 */
package com.calmeren.baoviet.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FeedBack extends BaseActivity {


    /**
     * Supplies the fonts used in initView and the HTTP client used by the background post.
     */
    private MainApplication application;
    @BindView(R.id.activity_feedback_screen_actionbar)
    BaseActionbar actionbar;

    @BindView(R.id.activity_feedback_screen_et)
    EditText et;

    @BindView(R.id.activity_feedback_screen_tvSelect)
    TextView tvSelect;

    @BindView(R.id.activity_feedback_screen_tvFeedBack)
    TextView tvFeedBack;

    @BindView(R.id.activity_feedback_screen_tvError)
    TextView tvError;

    @BindView(R.id.activity_feedback_screen_tvContent)
    TextView tvContent;

    @BindView(R.id.activity_feedback_screen_llError)
    LinearLayout llError;

    @BindView(R.id.activity_feedback_screen_llFeedBack)
    LinearLayout llFeedBack;

    @BindView(R.id.activity_feedback_screen_ivError)
    ImageView ivError;

    @BindView(R.id.activity_feedback_screen_ivFeedBack)
    ImageView ivFeedBack;

    /**
     * Sent as the topic field: "0" when the feedback row is chosen, which is also the default, and
     * "1" when the error row is chosen.
     */
    private String topic = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) getApplication();
        setContentView(R.layout.activity_feedback);

        // Must follow setContentView so the bound views exist before initView styles them.
        ButterKnife.bind(this);

        initView();
    }

    void initView(){
        tvSelect.setTypeface(application.baseTypeface.getRegular());
        et.setTypeface(application.baseTypeface.getRegular());
        tvFeedBack.setTypeface(application.baseTypeface.getRegular());
        tvError.setTypeface(application.baseTypeface.getRegular());
        tvContent.setTypeface(application.baseTypeface.getRegular());


        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onSearch(String keyword) {

            }

            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                // Only the exact empty string is rejected; text made only of spaces is sent.
                if(et.getText().toString().equals("")){
                    Constant.showToast(FeedBack.this, getResources().getString(R.string.feedback_creen_title_toast_please_type));
                    return;
                }
                // The text is copied into the parameters before the field is cleared below, so
                // clearing does not change what gets posted.
                String[] params = {et.getText().toString(),topic};
                new POSTFeedBack().execute(params);

                // This toast appears as soon as the task is started, whatever the outcome of the
                // post.
                Constant.showToast(FeedBack.this, getResources().getString(R.string.feedback_creen_title_toast));
                et.setText("");
            }

            @Override
            public void onClickRightSecond() {

            }
        });

        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivError.setImageResource(R.drawable.radio_select);
                ivFeedBack.setImageResource(R.drawable.radio_unselect);
                topic = "1";
            }
        });

        llFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivFeedBack.setImageResource(R.drawable.radio_select);
                ivError.setImageResource(R.drawable.radio_unselect);
                topic = "0";
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Non-static, so it can reach the activity's resources, device ID and shared HTTP client.
     * strings[0] is the message and strings[1] the topic.
     */
    class POSTFeedBack extends AsyncTask<String, Void, Void>{

        @Override
        protected Void doInBackground(String... strings) {
            try {
                MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
                // The message is free user text, so it is encoded to keep the form fields intact
                String paramsPOST = "deviceID="+ BaseUtils.getDeviceID(FeedBack.this)+
                        "&phone_name="+ Build.MODEL+
                        "&os=android"+
                        "&os_version="+BaseUtils.getOs_version()+
                        "&message="+URLEncoder.encode(strings[0], "UTF-8")+
                        "&topic="+strings[1]+
                        "&code="+getResources().getString(R.string.code_app);
                // For the message "a&b c" and topic "1", the body contains
                // message=a%26b+c&topic=1: URLEncoder escapes the ampersand and turns the space
                // into a plus.
                Log.d("paramsPOST: "+paramsPOST);
                RequestBody body = RequestBody.create(mediaType, paramsPOST);
                Request request = new Request.Builder()
                        .url(Constant.url_feedback)
                        .post(body)
                        .build();

                // The call blocks until the reply arrives, which works here because doInBackground
                // runs off the main thread. The whole reply body is read into the log line.
                Response response = application.okHttpClient.newCall(request).execute();
                Log.d("response feedback: "+response.body().string());

            } catch (Exception e) {
                Log.e("error feedback: "+e.getMessage());
            }
            // There is no onPostExecute, so success or failure is never reported back to the
            // screen.
            return null;
        }
    }
}
