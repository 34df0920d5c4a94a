// Stand-in for com.huyanh.base.ads.Banner of the huyanh base library (an ad banner): a plain
// placeholder box with the word "Ad"; it loads nothing from the network.
package com.huyanh.base.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huyanh.base.utils.BaseUtils;

public class Banner extends RelativeLayout {

    private TextView tvAd;

    public Banner(Context context) {
        super(context);
        init();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#E0E0E0"));
        setMinimumHeight(BaseUtils.genpx(getContext(), 50));
        tvAd = new TextView(getContext());
        tvAd.setTextColor(Color.parseColor("#616161"));
        tvAd.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(tvAd, params);
        loadAds();
    }

    /**
     * Shows the placeholder in place of an ad.
     */
    public void loadAds() {
        tvAd.setText("Ad");
    }

    /**
     * Shows the placeholder again, as a fresh ad would be loaded on each bind.
     */
    public void reloadAds() {
        loadAds();
    }
}
