// Stand-in for com.huyanh.base.BaseApplication of the huyanh base library (not served anywhere):
// the Application the app's MainApplication extends, holding the shared fonts and the base config.
package com.huyanh.base;

import android.app.Application;

import com.huyanh.base.daos.BaseConfig;
import com.huyanh.base.utils.BaseTypeface;

public class BaseApplication extends Application {

    public BaseTypeface baseTypeface = new BaseTypeface();

    /**
     * Starts empty (no more apps, no ad rows); whoever reads the config JSON replaces it with the
     * Gson-parsed BaseConfig.
     */
    public BaseConfig baseConfig = new BaseConfig();
}
