// Stand-in for com.huyanh.base.BaseActivity of the huyanh base library: the activity most screens
// extend; it gives them the application as baseApplication.
package com.huyanh.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {

    public BaseApplication baseApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApplication = (BaseApplication) getApplication();
    }

    /**
     * The base library shows its popup ad here; as an ad stand-in it shows none.
     */
    public void showPopup(View view) {
    }
}
