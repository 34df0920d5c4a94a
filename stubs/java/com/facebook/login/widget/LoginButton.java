// Stand-in for com.facebook.login.widget.LoginButton of the Facebook Android SDK: a button
// "Đăng nhập Facebook" that signs the local user in through LoginManager when tapped.
package com.facebook.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.List;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("Đăng nhập Facebook");
        setTextColor(Color.WHITE);
        setBackgroundColor(getResources().getColor(com.facebook.R.color.com_facebook_blue));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInLocalUser();
            }
        });
    }

    /**
     * The read permissions to ask for at sign-in. The local sign-in asks nobody, so there is
     * nothing to keep.
     */
    public void setReadPermissions(List<String> permissions) {
    }
}
