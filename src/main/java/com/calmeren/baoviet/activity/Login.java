/*
 * Shows a Facebook SDK login screen, or closes at once when an access token and a profile are
 * already cached. onCreate binds the views, sets fonts and texts, and, only when not logged in,
 * registers a LoginManager callback through a CallbackManager. onActivityResult hands the SDK's
 * activity result to that manager, which is what makes the callback run. A successful login leaves
 * through the back path, and the skip text simply finishes the screen.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.huyanh.base.utils.Log;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class Login extends AppCompatActivity {

    //========= Button=========
    @BindView(R.id.login_button)
    LoginButton loginButton;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvDieuKhoan)
    TextView tvDieuKhoan;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;

    //========= Application =========
    private MainApplication application;

    //========================
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The cast throws ClassCastException unless the app's Application object is a
        // MainApplication; its baseTypeface is shared by the text views below.
        application = (MainApplication) getApplication();
        tvSkip.setTypeface(application.baseTypeface.getRegular());
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping closes the screen without any login attempt.
                Login.this.finish();
            }
        });
        tvDieuKhoan.setTypeface(application.baseTypeface.getRegular());
        tvDieuKhoan.setText(
                "Đăng nhập để sử dụng " + getResources().getString(R.string.app_name));
        rlLogin.setBackgroundColor(getResources().getColor(com.facebook.R.color.com_facebook_blue));
        tvAppName.setTypeface(application.baseTypeface.getRegular());
        tvAppName.setText(getResources().getString(R.string.app_name));

        // The list stays empty, so no named read permissions are passed to the button.
        ArrayList<String> permissionsRequest = new ArrayList<>();
        loginButton.setReadPermissions(permissionsRequest);
        // Created before the branch, so callbackManager is non-null in both cases by the time
        // onActivityResult can run.
        callbackManager = CallbackManager.Factory.create();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Both a token and a cached profile are required; a token without a profile still shows
        // the login UI.
        if (accessToken != null && Profile.getCurrentProfile() != null) {
            Log.d("da dang nhap facebook tu trước");
            finish();
        } else {
            // This callback is reached only through callbackManager.onActivityResult below.
            LoginManager.getInstance().registerCallback(this.callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Log.v("success login facebook");
                            // Goes through the normal back handling, which closes this screen.
                            Login.this.onBackPressed();
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and error only log, leaving the screen open so the user can
                            // try again.
                            Log.v("cancel login facebook");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.v("error login facebook");
                        }
                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Grab the result
        super.onActivityResult(requestCode, resultCode, data);
        if (this.callbackManager != null) {
            // Without this forwarding the SDK never delivers the login result to the registered
            // callback.
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
