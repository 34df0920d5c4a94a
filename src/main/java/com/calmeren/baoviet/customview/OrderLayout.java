package com.calmeren.baoviet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Holds the three stacked pages of the paged list styles: for style 1 the ItemStyle1New views
 * view1_1, view2_1 and view3_1, for style 2 the ItemStyle2 views view1, view2 and view3. The
 * touch listeners slide them and, after each page change, rotate which view plays which role:
 * view1 the next page underneath, view2 the page shown, view3 the previous page parked above.
 * This layout draws them in that order, bottom to top, and next and prev rotate the order along
 * with the listeners, so the page sliding in always covers the one it replaces.
 */
public class OrderLayout extends FrameLayout {

    /**
     * 1 (the default) or 2; selects the ids of the three pages.
     */
    private int style = 1;

    /**
     * The pages in drawing order: next, current, previous. Found on first use.
     */
    private View[] order;

    public OrderLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public OrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setStyle(int style) {
        this.style = style;
        order = null;
        invalidate();
    }

    /**
     * The page shown moved to the next one: the old previous page becomes the next page
     * underneath, the old next page is shown, and the old shown page is parked above.
     */
    public void next() {
        View[] o = getOrder();
        if (o == null) {
            return;
        }
        order = new View[]{o[2], o[0], o[1]};
        invalidate();
    }

    /**
     * The page shown moved back to the previous one: the old shown page becomes the next page
     * underneath, the old previous page is shown, and the old next page is parked above.
     */
    public void prev() {
        View[] o = getOrder();
        if (o == null) {
            return;
        }
        order = new View[]{o[1], o[2], o[0]};
        invalidate();
    }

    private View[] getOrder() {
        if (order == null) {
            View v1, v2, v3;
            if (style == 2) {
                v1 = findViewById(R.id.view1);
                v2 = findViewById(R.id.view2);
                v3 = findViewById(R.id.view3);
            } else {
                v1 = findViewById(R.id.view1_1);
                v2 = findViewById(R.id.view2_1);
                v3 = findViewById(R.id.view3_1);
            }
            // Only direct children can be reordered.
            if (indexOfChild(v1) < 0 || indexOfChild(v2) < 0 || indexOfChild(v3) < 0) {
                return null;
            }
            order = new View[]{v1, v2, v3};
        }
        return order;
    }

    /**
     * Every touch goes to this layout's touch listener, which slides the pages and turns taps into
     * clicks: the pages take none (a page's disabled list would otherwise swallow them).
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View[] o = getOrder();
        if (o == null || childCount != o.length) {
            return i;
        }
        return indexOfChild(o[i]);
    }
}
