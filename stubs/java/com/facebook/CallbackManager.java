// Stand-in for com.facebook.CallbackManager of the Facebook Android SDK: the object a screen hands
// its activity results to. The stand-in's sign-in opens no other activity, so there is no result
// for it to take.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    /**
     * Returns whether the result belonged to a sign-in; never here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
