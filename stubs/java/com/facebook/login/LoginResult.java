// Stand-in for com.facebook.login.LoginResult of the Facebook Android SDK: what a successful
// sign-in hands to the callback: the new token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
