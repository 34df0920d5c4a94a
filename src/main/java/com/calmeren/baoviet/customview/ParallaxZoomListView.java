package com.calmeren.baoviet.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.poliveira.apps.parallaxlistview.ParallaxScrollEvent;

/**
 * A ListView whose first row is a header (setParallaxView) holding an image (setParallaxImageView).
 * Scrolling the list moves the image at half speed, so it lags behind the header (parallax), and
 * reports the header's progress to the ParallaxScrollEvent. Pulling down past the top stretches
 * the image (zoom), up to zoomRatio times its height; on release it springs back.
 */
public class ParallaxZoomListView extends ListView {

    /**
     * How much slower than the list the image moves: 0.5 is half speed.
     */
    private static final float PARALLAX_FACTOR = 0.5f;

    private View parallaxView;
    private ImageView parallaxImageView;
    private ParallaxScrollEvent scrollEvent;
    private double zoomRatio = 1;
    /**
     * The image's height at rest, read when it is first stretched.
     */
    private int imageHeight = -1;
    private ValueAnimator resetAnimator;

    public ParallaxZoomListView(Context context) {
        super(context);
    }

    public ParallaxZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The image may stretch to zoomRatio times its height at rest; 1 turns the zoom off.
     */
    public void setZoomRatio(double zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setParallaxImageView(ImageView imageView) {
        this.parallaxImageView = imageView;
    }

    /**
     * Adds view as the list's header; call before setAdapter.
     */
    public void setParallaxView(View view) {
        this.parallaxView = view;
        addHeaderView(view);
        setHeaderDividersEnabled(false);
    }

    public void setScrollEvent(ParallaxScrollEvent scrollEvent) {
        this.scrollEvent = scrollEvent;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        parallaxScroll();
    }

    /**
     * While the header is on screen its top is 0 or below; offset is that top times the parallax
     * factor (0 at rest, negative as the header leaves), and the image is moved down by -offset so
     * it travels at half the list's speed. percentage is how much of the header has left, 0 to 1.
     */
    private void parallaxScroll() {
        if (parallaxView == null || parallaxView.getParent() != this || parallaxView.getHeight() == 0) {
            return;
        }
        double top = parallaxView.getTop();
        if (top > 0) {
            top = 0;
        }
        double offset = top * PARALLAX_FACTOR;
        double percentage = -top / parallaxView.getHeight();
        if (parallaxImageView != null) {
            parallaxImageView.setTranslationY((float) -offset);
        }
        if (scrollEvent != null) {
            scrollEvent.onScroll(percentage, offset, parallaxView);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A drag past the top (deltaY < 0) with the header fully shown stretches the image by the
        // dragged distance instead of over-scrolling the list.
        if (isTouchEvent && deltaY < 0 && parallaxImageView != null && parallaxView != null
                && getFirstVisiblePosition() == 0 && parallaxView.getTop() >= 0) {
            if (imageHeight < 0) {
                imageHeight = getImageHeight();
            }
            if (imageHeight > 0) {
                if (resetAnimator != null) {
                    resetAnimator.cancel();
                }
                int maxHeight = (int) (imageHeight * zoomRatio);
                int current = getImageHeight();
                int newHeight = Math.min(maxHeight, current - deltaY);
                if (newHeight > current) {
                    setImageHeight(newHeight);
                    return true;
                }
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            springBack();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shrinks a stretched image back to its height at rest over 200 ms.
     */
    private void springBack() {
        if (parallaxImageView == null || imageHeight <= 0) {
            return;
        }
        int current = getImageHeight();
        if (current <= imageHeight) {
            return;
        }
        resetAnimator = ValueAnimator.ofInt(current, imageHeight);
        resetAnimator.setDuration(200);
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setImageHeight((Integer) animation.getAnimatedValue());
            }
        });
        resetAnimator.start();
    }

    /**
     * The height the image is set to, which may be ahead of its laid-out height.
     */
    private int getImageHeight() {
        int height = parallaxImageView.getLayoutParams().height;
        return height > 0 ? height : parallaxImageView.getHeight();
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams params = parallaxImageView.getLayoutParams();
        params.height = height;
        parallaxImageView.setLayoutParams(params);
    }
}
