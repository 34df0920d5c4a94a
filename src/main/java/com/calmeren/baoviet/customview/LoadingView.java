/*
 * Shows an ImageView that starts spinning as soon as it is built, using the rotate_loading_custom
 * animation loaded once per instance. Each constructor stores the context and then loads and
 * starts the animation.
 */
package com.calmeren.baoviet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class LoadingView extends ImageView {

    private Context context;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private Animation rotate;
    private void initView(){
        rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_custom);
        setLoading();
    }

    /**
     * Restarts the stored rotation, for example after the view's animation has been cleared.
     */
    public void setLoading(){
        startAnimation(rotate);
    }

}
