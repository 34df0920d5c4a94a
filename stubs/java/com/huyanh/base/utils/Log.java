// Stand-in for com.huyanh.base.utils.Log of the huyanh base library: one-argument logging through
// android.util.Log under a fixed tag.
package com.huyanh.base.utils;

public class Log {

    private static final String TAG = "BaoViet";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void v(String msg) {
        android.util.Log.v(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }
}
