// Stand-in for com.facebook.Profile of the Facebook Android SDK: the signed-in user's profile,
// held in memory; set by the LoginButton stand-in, cleared by LoginManager.logOut.
package com.facebook;

public class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    @Override
    public String toString() {
        return "{Profile " + id + " " + name + "}";
    }
}
