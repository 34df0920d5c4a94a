/*
 * Turns vertical drags on a layout of three stacked pages into paging through a list of news
 * items, five at a time. view2 shows the current page, view1 holds the next page beneath it, and
 * view3 holds the previous page parked one height above; onTouch feeds moves to detectSwipe, which
 * drags view3 down or view2 up, and releaseTouch snaps the dragged page back or through. When a
 * page change completes, animationEndWithAction shifts currentPosition, rotates the three view
 * references and fills the freed view with the adjoining page after a short delay. Lock flags and
 * load-more requests come from checkLock and are reported through TouchUpDownListener.
 */
package com.calmeren.baoviet.custom;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.huyanh.base.utils.Log;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.calmeren.baoviet.customview.ItemStyle1New;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class OnTouchLayoutListener1 implements View.OnTouchListener {

    /**
     * Bound to the thread that builds the listener, so delayed page fills and blur resets run on
     * that thread's message queue.
     */
    Handler handler = new Handler();
    /**
     * Page size used by every slice, click band and lock test; as a mutable static it is shared by
     * all instances.
     */
    public static int NUMBER_CHILD = 5;
    /**
     * True while a snap animation runs; detectSwipe ignores moves until it clears.
     */
    private boolean isAnim = false;
    private boolean isLockTop = true, isLockBottom = false;
    /**
     * These are role names rather than fixed views: they are rotated after each page change, so
     * view2 names whichever view currently shows the page.
     */
    private View view1, view2, view3;

    /**
     * Kept by reference and not copied, so notifyData sees items the caller adds to this list.
     */
    private ArrayList<DAONew> list = new ArrayList<>();
    private int heightView;
    private int currentPosition = 0;
    /**
     * Minimum drag in pixels before a direction is chosen, one twentieth of the width, e.g. 54 for
     * a 1080-pixel-wide view.
     */
    private int dentaMove;
    /**
     * Set to 1 or -1 only when the vertical drag beats both dentaMove and the horizontal drag;
     * reset to 0 by animationEnd or when a locked direction is tried.
     */
    private int isUpDown; // 1: len tren , -1 :len duoi, 0 : o nguyen tren cung
    /**
     * Drag distance needed on release to complete a page change, one fifth of the height, e.g. 300
     * for a height of 1500.
     */
    private int dentaActionUpDown;
    private float y_Previous, x_Down, y_Down, y_Up;
    private OrderLayout orderLayout;

    /**
     * The casts require all three views to be ItemStyle1New.
     */
    public void notifyTheme() {
        ((ItemStyle1New) view1).notifyTheme();
        ((ItemStyle1New) view2).notifyTheme();
        ((ItemStyle1New) view3).notifyTheme();
    }

    /**
     * Must run after layout: heightView, dentaMove and dentaActionUpDown are read once from view
     * sizes here, and a height of zero would make every threshold zero.
     */
    public OnTouchLayoutListener1(Context context, OrderLayout orderLayout, TouchUpDownListener touchUpDownListener, ArrayList<DAONew> list) {
        this.orderLayout = orderLayout;

        view1 = orderLayout.findViewById(R.id.view1_1);
        view2 = orderLayout.findViewById(R.id.view2_1);
        view3 = orderLayout.findViewById(R.id.view3_1);

        // Set before checkLock, which reports onTop through this listener.
        this.touchUpDownListener = touchUpDownListener;

        heightView = view1.getHeight();
        // Parks the previous-page slot exactly one height above the visible area.
        ViewHelper.setTranslationY(view3, -heightView);
        dentaMove = view1.getWidth() / 20;
        dentaActionUpDown = heightView / NUMBER_CHILD;

        this.list = list;
        checkLock();

        ((ItemStyle1New) view1).setLayoutHeight(heightView);
        ((ItemStyle1New) view2).setLayoutHeight(heightView);
        ((ItemStyle1New) view3).setLayoutHeight(heightView);

        notifyTheme();
    }

    /**
     * notifyDataSetChanged
     */
    public void notifyData(boolean isLoadMore) {
        // A fresh load returns to the first page; a load-more keeps the page and refills views,
        // since checkLock may now unlock the bottom.
        if(!isLoadMore)
            currentPosition = 0;
        checkLock();
        if(list.size() != 0){
            // The slice end is clamped to the list size, e.g. 12 items on page 2 give indexes 10
            // to 12, so two rows.
            int tempPosition = currentPosition * NUMBER_CHILD + NUMBER_CHILD;
            if(tempPosition > list.size()){
                tempPosition = list.size();
            }
            ((ItemStyle1New) view2).genView(list.subList(currentPosition * NUMBER_CHILD, tempPosition));

            // The bottom is unlocked only when currentPosition*5+5 is below the size, which keeps
            // the next slice's start inside the list; view3 is not refilled here.
            if (!isLockBottom){
                tempPosition = (currentPosition + 1) * NUMBER_CHILD + NUMBER_CHILD;
                if(tempPosition > list.size()){
                    tempPosition = list.size();
                }
                ((ItemStyle1New) view1).genView(list.subList((currentPosition + 1) * NUMBER_CHILD, tempPosition));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final float x = event.getX();
        final float y = event.getY();

        final int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // The press point anchors direction detection and the click bands for the whole
                // gesture.
                y_Down = y;
                x_Down = x;
                break;

            case MotionEvent.ACTION_MOVE:
                detectSwipe(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never chose a direction counts as a tap; a swipe stopped by a
                // lock also leaves isUpDown at 0, so the raw gesture is measured again here.
                if (isUpDown == 0 && !(Math.abs(y - y_Down) > Math.abs(x - x_Down) && Math.abs(y - y_Down) > dentaMove)) {
                    y_Up = event.getY();
                    // Bands are fifths of heightView by integer division, e.g. height 1500 gives
                    // 0–299 for row 0 and 300–599 for row 1; press and release must fall in the
                    // same band, and the reported index is the row's position in the whole list.
                    if ((y_Down >= 0 && y_Down < heightView / NUMBER_CHILD) && (y_Up >= 0 && y_Up < heightView / NUMBER_CHILD))
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD);
                    if ((y_Down >= heightView / NUMBER_CHILD && y_Down < heightView / NUMBER_CHILD * 2) && (y_Up >= heightView / NUMBER_CHILD && y_Up < heightView / NUMBER_CHILD * 2))
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 1);
                    if ((y_Down >= heightView / NUMBER_CHILD * 2 && y_Down < heightView / NUMBER_CHILD * 3) && (y_Up >= heightView / NUMBER_CHILD * 2 && y_Up < heightView / NUMBER_CHILD * 3))
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 2);
                    if ((y_Down >= heightView / NUMBER_CHILD * 3 && y_Down < heightView / NUMBER_CHILD * 4) && (y_Up >= heightView / NUMBER_CHILD * 3 && y_Up < heightView / NUMBER_CHILD * 4))
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 3);
                    if ((y_Down >= heightView / NUMBER_CHILD * 4 && y_Down < heightView) && (y_Up >= heightView / NUMBER_CHILD * 4 && y_Up < heightView / NUMBER_CHILD * 5))
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 4);
                }
                // Also reached for taps, where isUpDown is 0 and it does nothing.
                releaseTouch();
                break;

            case MotionEvent.ACTION_CANCEL:
                releaseTouch();
                break;

            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        // Stored after every event, so the next move's dy is the change since the previous event
        // rather than since the press.
        y_Previous = y;
        // Consumes every event so this listener keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * The direction is chosen from the total drag since the press, while the page itself moves by
     * the per-event delta.
     */
    private void detectSwipe(float x, float y) {
        if (!isAnim) {
            float dy;
            dy = y - y_Previous;

            // detect swipe up, swipe down
            if (Math.abs(y - y_Down) > Math.abs(x - x_Down)) {
                if (Math.abs(y - y_Down) > dentaMove) {
                    if (y - y_Down > 0) {
                        isUpDown = 1; // len tren)
                    } else {
                        isUpDown = -1; // vuot len duoi
                    }
                }
            }
            if (isUpDown == 0)
                return;

            // A locked direction falls back to 0, so dragging before the first page or past the
            // last moves nothing.
            if ((isUpDown > 0 && isLockTop)) { //(swipe up)
                isUpDown = 0;
                return;
            } else if ((isUpDown < 0 && isLockBottom)) { // (swipe down)
                isUpDown = 0;
                return;
            }
            float headerTranslationY = 0f;
            float headerScrollY = 0;
            if (isUpDown > 0) {
                // di chuyen view3
                headerTranslationY = ViewHelper.getTranslationY(view3);
                // Keeps view3 within one height above or below the visible area.
                headerScrollY = headerTranslationY + dy;
                if (headerScrollY > heightView) {
                    headerScrollY = heightView;
                } else if (headerScrollY < -heightView) {
                    headerScrollY = -heightView;
                }
                ViewHelper.setTranslationY(view3, headerScrollY);
                headerTranslationY = ViewHelper.getTranslationY(view3);
                // Pushing view3 all the way back up turns the same gesture into an upward drag of
                // view2, with both views reset to their resting places.
                if (dy < 0 && headerTranslationY == -heightView) {
                    isUpDown = -1;
                    ViewHelper.setTranslationY(view3, -heightView);
                    ViewHelper.setTranslationY(view2, 0);
                    return;
                }
            } else {
                // di chuyen view2
                headerTranslationY = ViewHelper.getTranslationY(view2);
                headerScrollY = headerTranslationY + dy;
                if (headerScrollY < -heightView) {
                    headerScrollY = -heightView;
                }
                ViewHelper.setTranslationY(view2, headerScrollY);
                headerTranslationY = ViewHelper.getTranslationY(view2);

                //alpha
                ((ItemStyle1New) view1).ivBlur.setAlpha((((float) heightView - Math.abs(headerTranslationY)) / heightView) * 0.7f);

                // Pulling view2 back down past rest turns the gesture into a downward drag of
                // view3.
                if (dy > 0 && headerTranslationY >= 0) {
                    isUpDown = 1;
                    ViewHelper.setTranslationY(view2, 0);
                    ViewHelper.setTranslationY(view3, -heightView);
                    return;
                }
            }
        }
    }

    private void releaseTouch() {
        if (isUpDown == 0) {
            // this is simple click case //
        } else {
            if (isUpDown > 0) {
                // animLisIn completes a page change through animationEndWithAction; animLisOut
                // only resets gesture state.
                final Animator.AnimatorListener animLisIn = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isAnim = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationEndWithAction();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnim = true;
                    }
                };

                final Animator.AnimatorListener animLisOut = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isAnim = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnim = true;
                    }
                };

                // heightView plus this translation is how much of view3 is showing; under
                // dentaActionUpDown it snaps back up, e.g. height 1500 at -1300 shows 200, which
                // is under 300; otherwise it slides down and the previous page becomes current.
                float headerTranslationY = ViewHelper.getTranslationY(view3);
                ViewPropertyAnimator.animate(view3).cancel();
                if ((heightView + headerTranslationY) < dentaActionUpDown) {
                    ViewPropertyAnimator.animate(view3).translationY(-heightView).setDuration(200).setListener(animLisOut).start();
                } else {
                    ViewPropertyAnimator.animate(view3).translationY(0).setDuration(200).setListener(animLisIn).start();
                }
            } else if (isUpDown < 0) {
                Animator.AnimatorListener animLisIn = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isAnim = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationEndWithAction();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnim = true;
                    }
                };

                Animator.AnimatorListener animLisOut = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isAnim = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnim = true;
                    }
                };


                float headerTranslationY = ViewHelper.getTranslationY(view2);
                ViewPropertyAnimator.animate(view2).cancel();
                // The negated translation is how far view2 went up; under the threshold it returns
                // to 0, otherwise it slides off the top over 300 ms while the blur beneath fades.
                if (-headerTranslationY < dentaActionUpDown) {
                    ViewPropertyAnimator.animate(view2).translationY(0).setDuration(200).setListener(animLisOut).start();
                } else {
                    //alpha
                    ViewPropertyAnimator.animate(((ItemStyle1New) view1).ivBlur).alpha(0).setDuration(300).start();
                    ViewPropertyAnimator.animate(view2).translationY(-heightView).setDuration(300).setListener(animLisIn).start();
                }
            }
        }
    }

    /**
     * sap xep lai bai viet khi sau khi chuyen tab
     *
     */
    private void animationEndWithAction() {
        // Reached only from the in listeners, after a page-changing slide; with no direction it
        // just clears the animation flag.
        if (isUpDown == 0) {
            isAnim = false;
        } else {
            Log.d("animationEndWithAction isUpDown: " + isUpDown);

            if (isUpDown > 0) {
                if (!isLockTop) {
                    currentPosition--;
                    checkLock();
                    touchUpDownListener.back();
                    orderLayout.prev();
                    // The old next page is parked above as the new previous slot; after rotation
                    // view3 names it, view2 the page that slid in and view1 the page that was
                    // current.
                    ViewHelper.setTranslationY(view1, -heightView);

                    View viewTemp = view1;
                    view1 = view2;
                    view2 = view3;
                    view3 = viewTemp;

                    // Re-tested after checkLock, because on page 0 there is no earlier page to
                    // preload.
                    if (!isLockTop) {
                        // Runs 200 ms later, after the rotation, so the fill lands in the view now
                        // named view3; earlier pages are full five-item slices, so the end is not
                        // clamped.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ItemStyle1New) view3).genView(list.subList((currentPosition -1) * NUMBER_CHILD, (currentPosition -1) * NUMBER_CHILD + NUMBER_CHILD));
                            }
                        }, 200);
                    }
                }
            } else if (isUpDown < 0 && !isLockBottom) {

                currentPosition++;
                checkLock();
                touchUpDownListener.next();
                orderLayout.next();
                // The old previous page returns to rest to serve as the next slot beneath; after
                // rotation view1 names it, view2 the page that came into view and view3 the page
                // that slid off.
                ViewHelper.setTranslationY(view3, 0);

                View viewTemp = view3;
                view3 = view2;
                view2 = view1;
                view1 = viewTemp;

                // Preloads the next page when one exists; on the last page it asks the listener to
                // load more instead.
                if (!isLockBottom) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int tempPosition = (currentPosition + 1) * NUMBER_CHILD + NUMBER_CHILD;
                            if (tempPosition > list.size()) {
                                tempPosition = list.size();
                            }
                            ((ItemStyle1New) view1).genView(list.subList((currentPosition + 1) * NUMBER_CHILD, tempPosition));
                        }
                    }, 200);
                } else {
                    touchUpDownListener.onLoadMore(true);
                }
            }
            // Resets the direction and animation flags and clears the blur on all three views.
            animationEnd();
        }
    }

    // check lock bottom, top
    void checkLock() {
        // Both locks are recomputed from scratch, so values from setLockTop or setLockBottom last
        // only until the next call.
        isLockBottom = false;
        isLockTop = false;
        if (list.size() == 0) {
            isLockBottom = true;
            isLockTop = true;
            touchUpDownListener.onTop(true);
        } else {
            if (currentPosition == 0) {
                isLockTop = true;
                touchUpDownListener.onTop(true);
            } else {
                touchUpDownListener.onTop(false);
            }
            // Locks the bottom when the current page reaches the end: with 12 items, page 2's end
            // of 15 locks, page 1's end of 10 does not.
            if ((currentPosition) * NUMBER_CHILD + NUMBER_CHILD >= list.size()) {
                isLockBottom = true;
            }

            // A non-zero threshold from Constant makes each check on a page whose end index
            // reaches it call onLoadMore(false).
            int number_loadmore = Constant.getNumberLoadMore(list.size());
            if(number_loadmore != 0){
                int view_child = (currentPosition) * NUMBER_CHILD + NUMBER_CHILD;
                if(view_child >= number_loadmore){
                    touchUpDownListener.onLoadMore(false);
                }
            }
        }
    }

    /**
     * khoi tao lai gia tri ban dau sau khi animationEnd
     */
    private void animationEnd() {
        // Cleared at once so a new gesture can start, while the blur reset waits 200 ms.
        isAnim = false;
        isUpDown = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ItemStyle1New) view1).ivBlur.setAlpha(0f);
                ((ItemStyle1New) view2).ivBlur.setAlpha(0f);
                ((ItemStyle1New) view3).ivBlur.setAlpha(0f);
            }
        }, 200);
    }

    private TouchUpDownListener touchUpDownListener;

    /**
     * onClick receives the list index of the tapped row; back and next report completed page
     * changes; onTop tells whether the first page is showing; onLoadMore gets false from checkLock
     * and true on reaching the last page.
     */
    public interface TouchUpDownListener {

        void onClick(final int pos);

        void back();

        void next();

        void onLoadMore(boolean isLoadMore);

        void onTop(boolean isTop);
    }

    public boolean isLockTop() {
        return isLockTop;
    }

    /**
     * Holds only until checkLock runs again.
     */
    public void setLockTop(boolean isLockTop) {
        this.isLockTop = isLockTop;
    }

    public boolean isLockBottom() {
        return isLockBottom;
    }

    public void setLockBottom(boolean isLockBottom) {
        this.isLockBottom = isLockBottom;
    }
}
