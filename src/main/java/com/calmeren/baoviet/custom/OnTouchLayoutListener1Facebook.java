/*
 * Drives a three-page vertical pager that shows a list of posts five at a time and turns pages by
 * dragging. view2 is the visible page, view1 holds the next page underneath it, and view3 holds
 * the previous page parked one page height above. A drag down pulls view3 into place, and a drag
 * up slides view2 away to uncover view1. When the finger lifts, the page either snaps back or
 * finishes the turn. A finished turn rotates the three view references, moves currentPosition, and
 * refills the page that has gone off screen. Taps and page changes are reported through
 * TouchUpDownListener, and checkLock keeps the top and bottom locks in step with currentPosition
 * and the list size.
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
import com.calmeren.baoviet.customview.ItemStyle1NewFacebook;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class OnTouchLayoutListener1Facebook implements View.OnTouchListener {
    private OrderLayout orderLayout;
    /**
     * These references are swapped on every finished page turn, so a given view object does not
     * keep one role. Whichever view sits in view2 is always the one on screen.
     */
    private View view1, view2, view3;
    private float x_Down, y_Down, y_Previous;
    /**
     * Drag direction: 0 means no drag yet, 1 means dragging down to reveal the previous page, and
     * -1 means dragging up to reveal the next page.
     */
    private int isUpDown;
    /**
     * One fifth of the page height. It is the height of one tap band and also the drag distance a
     * page turn needs before release.
     */
    private int dentaActionUpDown;
    /**
     * dentaMove is the vertical distance a finger must travel before the movement counts as a drag
     * rather than a tap.
     */
    private int dentaMove, heightView;
    /**
     * Set while a settle animation runs so that detectSwipe ignores moves during it. Cleared by
     * animationEnd or by a cancelled animation.
     */
    private boolean isAnim = false;
    /**
     * The initial values are overwritten by checkLock in the constructor.
     */
    private boolean isLockTop = true;
    private boolean isLockBottom;
    private TouchUpDownListener touchUpDownListener;
    public static int NUMBER_CHILD = 5;
    /**
     * Zero-based page index. The visible page shows list items from currentPosition * NUMBER_CHILD
     * up to five more.
     */
    private int currentPosition = 0;
    private ArrayList<FacebookPostItem> list = new ArrayList<>();
    /**
     * Runs the delayed refills and blur resets, which are posted about 200 ms after an animation
     * ends.
     */
    Handler handler = new Handler();

    /**
     * The sizes come from view1 at construction, so orderLayout must already be laid out. Before
     * layout Android reports a width and height of 0, and every derived threshold would then be 0
     * too.
     */
    public OnTouchLayoutListener1Facebook(Context context, OrderLayout orderLayout,
                                          TouchUpDownListener touchUpDownListener, ArrayList<FacebookPostItem> list) {
        this.orderLayout = orderLayout;
        view1 = orderLayout.findViewById(R.id.view1_1);
        view2 = orderLayout.findViewById(R.id.view2_1);
        view3 = orderLayout.findViewById(R.id.view3_1);
        this.touchUpDownListener = touchUpDownListener;
        heightView = view1.getHeight();
        // Parks the previous page exactly one page height above the visible one, ready to be
        // dragged down.
        ViewHelper.setTranslationY(view3, -heightView);
        // For example, a 720 px wide page gives a drag threshold of 36 px.
        dentaMove = view1.getWidth() / 20;
        dentaActionUpDown = heightView / NUMBER_CHILD;
        this.list = list;
        checkLock();

        ((ItemStyle1NewFacebook) view1).setLayoutHeight(heightView);
        ((ItemStyle1NewFacebook) view2).setLayoutHeight(heightView);
        ((ItemStyle1NewFacebook) view3).setLayoutHeight(heightView);
        notifyTheme();
    }

    public void notifyTheme() {
        ((ItemStyle1NewFacebook) view1).notifyTheme();
        ((ItemStyle1NewFacebook) view2).notifyTheme();
        ((ItemStyle1NewFacebook) view3).notifyTheme();
    }

    /**
     * Fills the visible page and the next page from list. A call with isLoadMore false jumps back
     * to page 0, while a load-more call keeps the current page. view3 is not filled here; it is
     * filled after a page turn.
     */
    public void notifyData(boolean isLoadMore) {
        if (!isLoadMore) currentPosition = 0;
        checkLock();
        if (list.size() == 0) return;
        /** Gen view2 */
        int tempPosition = currentPosition * NUMBER_CHILD + NUMBER_CHILD;
        if (tempPosition > list.size()) tempPosition = list.size();
        ((ItemStyle1NewFacebook) view2).genView(list.subList(currentPosition * NUMBER_CHILD, tempPosition));
        // On the last page there is no next slice to give view1.
        if (isLockBottom) return;
        /** Gen view1 */
        tempPosition = (currentPosition + 1) * NUMBER_CHILD + NUMBER_CHILD;
        if (tempPosition > list.size()) tempPosition = list.size();
        ((ItemStyle1NewFacebook) view1).genView(list.subList((currentPosition + 1) * NUMBER_CHILD, tempPosition));
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // ACTION_UP has no break, so after checking for a tap it falls through to ACTION_CANCEL.
        // Both paths therefore end in releaseTouch.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x_Down = x;
                y_Down = y;
                break;
            case MotionEvent.ACTION_MOVE:
                detectSwipe(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if no drag direction was set. It hits a band when both the
                // down point and the up point fall in the same fifth of the page. For example,
                // with a height of 1000, a down at 250 and an up at 390 both lie in band 1, which
                // reports item currentPosition * 5 + 1.
                if (isUpDown == 0) {
                    float y_Up = e.getY();
                    if (y_Down >= 0 && y_Down < heightView / NUMBER_CHILD && y_Up >= 0 && y_Up < heightView / NUMBER_CHILD) {
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD);
                    }
                    if (y_Down >= heightView / NUMBER_CHILD && y_Down < (heightView / NUMBER_CHILD) * 2
                            && y_Up >= heightView / NUMBER_CHILD && y_Up < (heightView / NUMBER_CHILD) * 2) {
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 1);
                    }
                    if (y_Down >= (heightView / NUMBER_CHILD) * 2 && y_Down < (heightView / NUMBER_CHILD) * 3
                            && y_Up >= (heightView / NUMBER_CHILD) * 2 && y_Up < (heightView / NUMBER_CHILD) * 3) {
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 2);
                    }
                    if (y_Down >= (heightView / NUMBER_CHILD) * 3 && y_Down < (heightView / NUMBER_CHILD) * 4
                            && y_Up >= (heightView / NUMBER_CHILD) * 3 && y_Up < (heightView / NUMBER_CHILD) * 4) {
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 3);
                    }
                    // The last band's down test uses heightView itself as the upper bound, so
                    // pixels left over by the integer division also count for the fifth item.
                    if (y_Down >= (heightView / NUMBER_CHILD) * 4 && y_Down < heightView
                            && y_Up >= (heightView / NUMBER_CHILD) * 4 && y_Up < (heightView / NUMBER_CHILD) * 5) {
                        touchUpDownListener.onClick(currentPosition * NUMBER_CHILD + 4);
                    }
                }
            case MotionEvent.ACTION_CANCEL:
                releaseTouch();
                break;
        }
        // Stored after every event, so detectSwipe gets the movement since the previous event as
        // dy rather than since the finger went down.
        y_Previous = y;
        return true;
    }

    /**
     * Direction is re-decided on each move once the vertical travel exceeds both the horizontal
     * travel and dentaMove. A drag toward a locked edge is reset to 0 and moves nothing.
     */
    private void detectSwipe(float x, float y) {
        if (isAnim) return;
        /** Start detect swipe */
        if (Math.abs(y - y_Down) > Math.abs(x - x_Down) && Math.abs(y - y_Down) > dentaMove) {
            if (y - y_Down > 0) isUpDown = 1;
            else isUpDown = -1;
        }
        /** Check lock top or lock bottom */
        if (isUpDown != 0) {
            if (isUpDown > 0 && isLockTop) isUpDown = 0;
            else if (isUpDown < 0 && isLockBottom) isUpDown = 0;
            else {
                // Reversing past the start point flips the mode. A down-drag that hides view3
                // again switches to an up-drag, and an up-drag that returns view2 to 0 switches
                // back. Both views are reset to their parked places so that only one page is ever
                // displaced.
                float dy = y - y_Previous;
                if (isUpDown > 0) {
                    float headerTranslationY = ViewHelper.getTranslationY(view3);
                    float headerScrollY = headerTranslationY + dy;
                    // view3 is kept between -heightView (fully hidden above) and heightView.
                    if (headerScrollY > heightView) {
                        headerScrollY = heightView;
                    } else if (headerScrollY < -heightView) {
                        headerScrollY = -heightView;
                    }
                    ViewHelper.setTranslationY(view3, headerScrollY);

                    headerTranslationY = ViewHelper.getTranslationY(view3);
                    if (dy < 0 && headerTranslationY == -heightView) {
                        isUpDown = -1;
                        ViewHelper.setTranslationY(view3, -heightView);
                        ViewHelper.setTranslationY(view2, 0);
                    }
                } else {
                    float headerTranslationY = ViewHelper.getTranslationY(view2);
                    float headerScrollY = headerTranslationY + dy;
                    // view2 may slide up at most one full page; a downward drag past 0 is handled
                    // by the mode flip below.
                    if (headerScrollY < -heightView) {
                        headerScrollY = -heightView;
                    }
                    ViewHelper.setTranslationY(view2, headerScrollY);

                    // The blur over the next page fades as view2 uncovers it. For example, with a
                    // height of 1000 and view2 at -300, the alpha is 700 / 1000 * 0.7 = 0.49.
                    headerTranslationY = ViewHelper.getTranslationY(view2);
                    ((ItemStyle1NewFacebook) view1).ivBlur.setAlpha((heightView - Math.abs(headerTranslationY)) / heightView * 0.7f);

                    if (dy > 0 && headerTranslationY >= 0) {
                        isUpDown = 1;
                        ViewHelper.setTranslationY(view2, 0);
                        ViewHelper.setTranslationY(view3, -heightView);
                    }

                }
            }
        }
    }

    /**
     * Settles a drag in 200 ms, or in 300 ms for a completed up-turn. A turn completes only when
     * the dragged page has moved at least one band; otherwise the page snaps back. animLisIn leads
     * to animationEndWithAction, which turns the page; animLisOut only resets state.
     */
    private void releaseTouch() {
        if (isUpDown == 0) return;
        if (isUpDown > 0) {
            Animator.AnimatorListener animLisIn = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEndWithAction();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            };
            Animator.AnimatorListener animLisOut = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };

            float headerTranslationY = ViewHelper.getTranslationY(view3);
            ViewPropertyAnimator.animate(view3).cancel();
            // heightView + translation is how far view3 has come down. For example, with a height
            // of 1000 and a band of 200, a translation of -850 has moved only 150, so view3 snaps
            // back up.
            if (heightView + headerTranslationY < dentaActionUpDown) {
                ViewPropertyAnimator.animate(view3).translationY(-heightView).setDuration(200).setListener(animLisOut).start();
            } else {
                ViewPropertyAnimator.animate(view3).translationY(0).setDuration(200).setListener(animLisIn).start();
            }
        } else if (isUpDown < 0) {
            Animator.AnimatorListener animLisIn = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEndWithAction();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            };
            Animator.AnimatorListener animLisOut = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };

            float headerTranslationY = ViewHelper.getTranslationY(view2);
            ViewPropertyAnimator.animate(view2).cancel();
            // -headerTranslationY is how far view2 has slid up. Less than one band and view2
            // returns to 0.
            if (-headerTranslationY < dentaActionUpDown) {
                ViewPropertyAnimator.animate(view2).translationY(0).setDuration(200).setListener(animLisOut).start();
            } else {
                // The blur on the next page fades out alongside the slide, over the same 300 ms.
                ViewPropertyAnimator.animate(((ItemStyle1NewFacebook) view1).ivBlur).alpha(0).setDuration(300).start();
                ViewPropertyAnimator.animate(view2).translationY(-heightView).setDuration(300).setListener(animLisIn).start();
            }
        }

    }

    /**
     * Commits a page turn after the slide animation. It moves currentPosition, recomputes the
     * locks, notifies the listener and orderLayout, and rotates the three view references. The
     * view that went off screen then takes on the opposite role and is refilled after a delay.
     */
    private void animationEndWithAction() {
        if (isUpDown == 0) {
            isAnim = false;
            return;
        }
        Log.d("animationEndWithAction isUpDown: " + isUpDown);
        if (isUpDown > 0) {
            if (!isLockTop) {
                currentPosition--;
                checkLock();
                touchUpDownListener.back();
                orderLayout.prev();
                // On a backward turn, old view1 (the next page, no longer needed) is moved above
                // the screen to become the new view3.
                ViewHelper.setTranslationY(view1, -heightView);
                View viewTemp = view1;
                view1 = view2;
                view2 = view3;
                view3 = viewTemp;
                // The lock is checked again after checkLock: on reaching page 0 there is no
                // earlier page to load into view3.
                if (!isLockTop) {
                    // The slice for the previous page is not clamped, since pages before the
                    // current one always hold five full items.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ItemStyle1NewFacebook) view3).genView(list.subList((currentPosition - 1) * NUMBER_CHILD, (currentPosition - 1) * NUMBER_CHILD + NUMBER_CHILD));
                        }
                    }, 200);
                }
            }
        } else if (isUpDown < 0) {
            if (!isLockBottom) {
                currentPosition++;
                checkLock();
                touchUpDownListener.next();
                orderLayout.next();
                // On a forward turn, old view3 drops back to 0 under the new visible page to
                // become the next page. The old view2 is already at -heightView, so it serves as
                // the new view3.
                ViewHelper.setTranslationY(view3, 0);
                View viewTemp = view3;
                view3 = view2;
                view2 = view1;
                view1 = viewTemp;
                if (!isLockBottom) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int tempPosition = (currentPosition + 1) * NUMBER_CHILD + NUMBER_CHILD;
                            if (tempPosition > list.size()) tempPosition = list.size();
                            ((ItemStyle1NewFacebook) view1).genView(list.subList((currentPosition + 1) * NUMBER_CHILD, tempPosition));
                        }
                    }, 200);
                } else {
                    // Reaching the last loaded page asks the listener for more items with
                    // isLoadMore true.
                    touchUpDownListener.onLoadMore(true);
                }
            }
        }
        animationEnd();
    }

    /**
     * Recomputes both locks from scratch, so values set through setLockTop or setLockBottom last
     * only until the next call. An empty list locks both directions.
     */
    void checkLock() {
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
            // The bottom lock is set when the current page reaches the end of the list. For
            // example, with 12 items, page 2 ends at 15, which is at least 12, so the bottom is
            // locked.
            if (currentPosition * NUMBER_CHILD + NUMBER_CHILD >= list.size()) {
                isLockBottom = true;
            }
            // When Constant.getNumberLoadMore returns a nonzero value, reaching that many items on
            // screen requests more items with isLoadMore false. Because checkLock runs on every
            // notifyData and every page turn, this request can repeat.
            int number_loadmore = Constant.getNumberLoadMore(list.size());
            if (number_loadmore != 0) {
                int view_child = currentPosition * NUMBER_CHILD + NUMBER_CHILD;
                if (view_child >= number_loadmore) {
                    touchUpDownListener.onLoadMore(false);
                }
            }
        }

    }

    /**
     * Clears the drag state right away, then zeros every blur after 200 ms, by which time any page
     * refill has also run.
     */
    private void animationEnd() {
        isAnim = false;
        isUpDown = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ItemStyle1NewFacebook) view1).ivBlur.setAlpha(0.0F);
                ((ItemStyle1NewFacebook) view2).ivBlur.setAlpha(0.0F);
                ((ItemStyle1NewFacebook) view3).ivBlur.setAlpha(0.0F);
            }
        }, 200);

    }

    /**
     * back and next report a completed page turn, onClick gets the absolute list index of the
     * tapped item, and onTop tells whether the pager is on page 0.
     */
    public interface TouchUpDownListener {
        void onClick(int position);

        void back();

        void next();

        void onLoadMore(boolean isLoadMore);

        void onTop(boolean isTop);
    }

    public boolean isLockTop() {
        return isLockTop;
    }

    /**
     * checkLock overwrites this value the next time it runs.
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
