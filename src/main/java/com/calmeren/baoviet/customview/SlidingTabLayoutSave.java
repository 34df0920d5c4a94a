package com.calmeren.baoviet.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Save screen's tab strip over its pager of saved news, videos and Facebook posts. It works
 * as the Home strip does (custom tab view, one indicator colour per tab, tabs sharing the width,
 * page events passed on), so it is that strip under the name the Save layout uses.
 */
public class SlidingTabLayoutSave extends SlidingTabLayout {

    public SlidingTabLayoutSave(Context context) {
        super(context);
    }

    public SlidingTabLayoutSave(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutSave(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
