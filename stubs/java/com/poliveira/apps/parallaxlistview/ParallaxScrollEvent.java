// Stand-in for com.poliveira.apps.parallaxlistview.ParallaxScrollEvent of the ParallaxListView
// library: the listener a parallax list tells how far its header has scrolled.
package com.poliveira.apps.parallaxlistview;

import android.view.View;

public interface ParallaxScrollEvent {

    /**
     * percentage: how far the header has scrolled (0 to 1); offset: its parallax shift in pixels;
     * parallaxView: the header view.
     */
    void onScroll(double percentage, double offset, View parallaxView);
}
