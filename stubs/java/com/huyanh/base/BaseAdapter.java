// Stand-in for com.huyanh.base.BaseAdapter of the huyanh base library: a list adapter base that
// keeps the context and the application for its subclasses.
package com.huyanh.base;

import android.content.Context;

public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context context;
    protected BaseApplication baseApplication;

    public BaseAdapter(Context context) {
        this.context = context;
        this.baseApplication = (BaseApplication) context.getApplicationContext();
    }
}
