// Stand-in for com.facebook.login.LoginManager of the Facebook Android SDK: signs a local user in
// (no Facebook server) and out, and tells the registered callback about a sign-in.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.UUID;

public class LoginManager {

    private static final String LOCAL_USER_ID = "100000000000001";
    private static final String LOCAL_USER_NAME = "Người dùng";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The callback that the next sign-in reports to (the last one registered).
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Signs the local user in: a fresh token and the user's profile become current, then the
     * registered callback gets onSuccess.
     */
    public void logInLocalUser() {
        AccessToken accessToken = new AccessToken("local-" + UUID.randomUUID(), LOCAL_USER_ID);
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile(LOCAL_USER_ID, LOCAL_USER_NAME));
        if (callback != null) {
            callback.onSuccess(new LoginResult(accessToken));
        }
    }

    /**
     * Signs out: no current token or profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
