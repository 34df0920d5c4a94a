/*
 * A RelativeLayout that inflates a highlight layout holding a text and a column image, binds both
 * into fields, and tints them with one color through setColor. Every constructor runs initView, so
 * the fields are set before setColor can be reached.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class HightLight extends RelativeLayout {

    public HightLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public HightLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HightLight(Context context) {
        super(context);
        initView();
    }

    @BindView(R.id.activity_detail_screen_hightlight_tv)
    public TextView tvHightLight;
    @BindView(R.id.activity_detail_screen_hightlight_colum)
    ImageView ivColum;

    public void setColor(int color) {
        ivColum.setBackgroundColor(color);
        tvHightLight.setTextColor(color);

    }

    private void initView() {
        // With a null root, the inflated view's own layout attributes are ignored, and addView
        // gives it default parameters.
        View mView = inflate(getContext(), R.layout.activity_detail_hightlight, null);
        this.addView(mView);
        ButterKnife.bind(this, mView);
    }
}
