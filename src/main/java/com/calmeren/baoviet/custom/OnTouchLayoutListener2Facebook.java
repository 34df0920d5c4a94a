/*
 * Drives a vertical card-flip pager over three stacked post views inside an OrderLayout. view2
 * shows the current post, view1 lies beneath it with the next one, and view3 is parked one height
 * above with the previous one. Move events go to detectSwipe, which drags view3 down or view2 up.
 * Release goes to releaseTouch, which snaps back or animates through; a completed flip reaches
 * animationEndWithAction, which moves currentPosition, rotates the view references and binds the
 * freed view. checkLock follows every position change to reset the end locks and fire the onTop
 * and load-more callbacks, and the caller must call notifyData whenever it changes the shared
 * list.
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
import com.calmeren.baoviet.customview.ItemStyle2Facebook;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.util.ArrayList;

public class OnTouchLayoutListener2Facebook implements View.OnTouchListener {

    /**
     * Set during a settle animation; detectSwipe ignores moves until animationEnd or a cancel
     * clears it.
     */
    private boolean isAnim = false;
    /**
     * Starts locked at the top so no backward drag is possible before checkLock runs.
     */
    private boolean isLockTop = true;
    private boolean isLockBottom;
    /**
     * Y of the last event of any kind, so the first move's delta is measured from the down point.
     */
    private float y_Previous;
    private int currentPosition = 0;
    /**
     * Replaced in the constructor by the caller's list object, so appended posts appear here once
     * notifyData is called.
     */
    private ArrayList<FacebookPostItem> list = new ArrayList<>();
    private int heightView;
    private View view1;
    private View view2;
    private View view3;
    private OrderLayout orderLayout;
    private TouchUpDownListener touchUpDownListener;
    private float y_Down;
    private float x_Down;
    /**
     * Minimum vertical travel in pixels for a move to count as a swipe: a twentieth of view1's
     * width, e.g. 54 for a 1080 px wide view.
     */
    private int dentaMove;
    /**
     * Drag direction: 0 none, 1 finger moving down (pulling view3 in to show the previous post),
     * -1 finger moving up (pushing view2 off to uncover view1).
     */
    private int isUpDown;
    /**
     * One sixth of the item height; the dragged view must have moved at least this far at release
     * to flip, e.g. 300 px for an 1800 px item.
     */
    private int dentaActionUpDown;

    public OnTouchLayoutListener2Facebook(Context ctx, OrderLayout orderLayout,
                                          TouchUpDownListener touchUpDownListener, ArrayList<FacebookPostItem> list) {
        this.orderLayout = orderLayout;
        view1 = orderLayout.findViewById(R.id.view1);
        view2 = orderLayout.findViewById(R.id.view2);
        view3 = orderLayout.findViewById(R.id.view3);
        this.touchUpDownListener = touchUpDownListener;
        // Sizes come from view1 at this point, so construct only after layout has measured it; all
        // three items are then sized to this height.
        heightView = view1.getHeight();
        // Parks the previous-post view one full height above the visible area.
        ViewHelper.setTranslationY(view3, -heightView);
        this.dentaMove = view1.getWidth() / 20;
        this.dentaActionUpDown = heightView / 6;
        this.list = list;
        checkLock();

        ((ItemStyle2Facebook) view1).setLayoutHeight(heightView);
        ((ItemStyle2Facebook) view2).setLayoutHeight(heightView);
        ((ItemStyle2Facebook) view3).setLayoutHeight(heightView);
    }

    public void notifyTheme() {
        ((ItemStyle2Facebook) view1).notifyTheme();
        ((ItemStyle2Facebook) view2).notifyTheme();
        ((ItemStyle2Facebook) view3).notifyTheme();
    }

    /**
     * Rebinds the visible views after the list changed; a load-more keeps the position, any other
     * refresh returns to the first post.
     */
    public void notifyData(boolean isLoadMore) {
        if (!isLoadMore) {
            currentPosition = 0;
        }

        checkLock();
        // get(currentPosition) is reached only with items present; a single item sets both
        // locks and is still shown. view1 is filled only when a next item exists.
        if (list.size() != 0) {
            ((ItemStyle2Facebook) view2).genView(list.get(currentPosition));
            if (!isLockBottom) {
                ((ItemStyle2Facebook) view1).genView(list.get(currentPosition + 1));
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x_Down = x;
                y_Down = y;
                break;

            case MotionEvent.ACTION_MOVE:
                detectSwipe(x, y);
                break;

            case MotionEvent.ACTION_CANCEL:
                releaseTouch();
                break;

            case MotionEvent.ACTION_UP:
                // isUpDown is 0 both when no swipe began and when detectSwipe dropped one at a
                // lock; the checks below separate these.
                if (isUpDown == 0) {
                    // With neither end locked, a release without an active drag is a tap.
                    if (!isLockBottom && !isLockTop) {
                        touchUpDownListener.onClick(currentPosition);
                        releaseTouch();
                        break;
                    }

                    // At a locked end, a vertical move past the threshold was a blocked swipe and
                    // must not also count as a click.
                    if (Math.abs(y - y_Down) > Math.abs(x - x_Down) && Math.abs(y - y_Down) > dentaMove) {
                        Log.w("isLockTop or isLockBottom = true. khong onClick");
                        releaseTouch();
                        break;
                    }

                    touchUpDownListener.onClick(currentPosition);
                }

                releaseTouch();
                break;

            default:
                break;
        }

        // Stored after every event so detectSwipe gets per-move deltas.
        y_Previous = y;
        // Consuming every event keeps the move and up events of this gesture coming here.
        return true;
    }

    private void detectSwipe(float x, float y) {
        if (isAnim) {
            return;
        }

        // Direction is set only once travel is mostly vertical and beyond dentaMove, and it is set
        // again on each later move that still passes.
        if (Math.abs(y - y_Down) > Math.abs(x - x_Down)
                && Math.abs(y - y_Down) > dentaMove) {
            if (y - y_Down > 0) {
                isUpDown = 1;
            } else {
                isUpDown = -1;
            }
        }

        if (isUpDown == 0) {
            return;
        }

        // A drag toward a locked end is reset to no drag, which ACTION_UP then reads as isUpDown
        // 0.
        if (isUpDown > 0 && isLockTop) {
            isUpDown = 0;
            return;
        } else if (isUpDown < 0 && isLockBottom) {
            isUpDown = 0;
            return;
        }

        float headerY;
        float dy = y - y_Previous;
        if (isUpDown > 0) {
            headerY = ViewHelper.getTranslationY(view3);
            // Adds the per-event delta to view3's offset, kept within one height above or below
            // rest.
            float headerScrollY = headerY + dy;
            if (headerScrollY > heightView) {
                headerScrollY = heightView;
            } else if (headerScrollY < -heightView) {
                headerScrollY = -heightView;
            }
            ViewHelper.setTranslationY(view3, headerScrollY);

            headerY = ViewHelper.getTranslationY(view3);
            // Pushing view3 back until fully hidden switches the gesture to a forward drag, with
            // view3 and view2 reset to rest.
            if (dy < 0 && headerY == -heightView) {
                isUpDown = -1;
                ViewHelper.setTranslationY(view3, -heightView);
                ViewHelper.setTranslationY(view2, 0);
            }
        } else {
            headerY = ViewHelper.getTranslationY(view2);
            float headerScrollY = headerY + dy;

            // Only upward travel is clamped; dragging view2 below rest is undone below when dy is
            // positive.
            if (headerScrollY < -heightView) {
                headerScrollY = -heightView;
            }
            ViewHelper.setTranslationY(view2, headerScrollY);

            // The blur over the uncovered view fades as view2 leaves: with a height of 800 and
            // view2 at -200, alpha is 600/800 × 0.7 = 0.525.
            headerY = ViewHelper.getTranslationY(view2);
            ((ItemStyle2Facebook) view1).ivBlur.setAlpha(((heightView - Math.abs(headerY)) / heightView) * 0.7f);
            if (dy > 0 && headerY >= 0) {
                isUpDown = 1;
                ViewHelper.setTranslationY(view2, 0);
                ViewHelper.setTranslationY(view3, -heightView);
            }
        }

    }


    /**
     * Settles a drag on release or cancel. A short drag animates back and ends in animationEnd; a
     * long enough one animates through and ends in animationEndWithAction.
     */
    private void releaseTouch() {
        if (isUpDown == 0) {
            return;
        }

        if (isUpDown > 0) { // lui


            Animator.AnimatorListener animLisIn = new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEndWithAction();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }
            };

            Animator.AnimatorListener animLisOut = new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }
            };

            float headerTranslationY = ViewHelper.getTranslationY(view3);
            // heightView plus the translation is the visible part of view3. With height 1800 and
            // view3 at -1600, 200 px show, which is under 300, so it returns up; at -1400, 400 px
            // show and it slides fully down.
            if ((heightView + headerTranslationY) < dentaActionUpDown) {
                ViewPropertyAnimator.animate(view3).translationY(-heightView)
                        .setDuration(200).setListener(animLisOut).start();
            } else {
                ViewPropertyAnimator.animate(view3).translationY(0).setDuration(200)
                        .setListener(animLisIn).start();
            }
        } else if (isUpDown < 0) {

            Animator.AnimatorListener animLisIn = new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEndWithAction();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }
            };

            Animator.AnimatorListener animLisOut = new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnim = false;
                }
            };

            float headerTranslationY = ViewHelper.getTranslationY(view2);
            // -translation is how far view2 was pushed up; under one sixth of the height it
            // returns to 0, otherwise it slides off while view1's blur fades to 0.
            if (-headerTranslationY < dentaActionUpDown) {
                ViewPropertyAnimator.animate(view2).translationY(0).setDuration(200)
                        .setListener(animLisOut).start();
            } else {
                ViewPropertyAnimator.animate(((ItemStyle2Facebook) view1).ivBlur).alpha(0f).setDuration(300).start();
                ViewPropertyAnimator.animate(view2).translationY(-heightView)
                        .setDuration(300).setListener(animLisIn).start();
            }
        }

    }

    /**
     * Commits a flip once the through-animation ends: moves currentPosition, refreshes the locks,
     * notifies the listener, rotates the view references so view2 is visible again, and binds the
     * view that was freed.
     */
    private void animationEndWithAction() {
        if (isUpDown == 0) {
            isAnim = false;
            return;
        }

        if (isUpDown > 0) {
            if (!isLockTop) {

                // Decremented before checkLock so the locks and the onTop call use the new
                // position.
                currentPosition--;
                checkLock();
                touchUpDownListener.back();

                // --- dao thu tu View
                orderLayout.prev();
                // Old view1, which held the next post, moves above the screen and becomes the new
                // previous view.
                ViewHelper.setTranslationY(view1, -heightView);
                View viewTemp = view1;
                view1 = view2;
                view2 = view3;
                view3 = viewTemp;
                // Tested again since arriving at position 0 sets the top lock and leaves nothing
                // to bind above.
                if (!isLockTop) {
                    ((ItemStyle2Facebook) view3).genView(list
                            .get(currentPosition - 1));
                }
            }
        } else if (isUpDown < 0) {
            if (!isLockBottom) {
                currentPosition++;
                checkLock();
                touchUpDownListener.next();

                // ---dao thu tu View
                orderLayout.next();
                // Old view3 returns to rest to become the next view beneath; old view2, already at
                // -heightView, becomes the new previous view.
                ViewHelper.setTranslationY(view3, 0);
                View viewTemp = view3;
                view3 = view2;
                view2 = view1;
                view1 = viewTemp;
                // At the last post nothing is bound beneath, and the listener gets
                // onLoadMore(true).
                if (!isLockBottom) {
                    ((ItemStyle2Facebook) view1).genView(list
                            .get(currentPosition + 1));
                } else {
                    touchUpDownListener.onLoadMore(true);
                }
            }
        }


        // Reached on every path, including a locked end where nothing moved, so the drag state is
        // always reset.
        animationEnd();
    }

    /**
     * Recomputes both locks from currentPosition and the list size. For example, with 15 posts
     * positions 8 to 14 each call onLoadMore(false), since 8 ≥ 15 − 7; lists under 10 posts never
     * do.
     */
    void checkLock() {
        isLockBottom = false;
        isLockTop = false;

        // No posts means both ends are locked and the top state is reported.
        if (list.size() == 0) {
            isLockBottom = true;
            isLockTop = true;
            touchUpDownListener.onTop(true);
            return;
        }

        if (currentPosition == 0) {
            isLockTop = true;
            touchUpDownListener.onTop(true);

        } else {
            touchUpDownListener.onTop(false);
        }

        if (currentPosition == (list.size() - 1)) {
            isLockBottom = true;
        }

        if (list.size() >= 10 && currentPosition >= (list.size() - 7)) {
            touchUpDownListener.onLoadMore(false);
        }

    }

    /**
     * Resets the animating flag and direction immediately, then after 200 ms clears the blur on
     * all three views.
     */
    private void animationEnd() {
        isAnim = false;
        isUpDown = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ItemStyle2Facebook) view1).ivBlur.setAlpha(0.0F);
                ((ItemStyle2Facebook) view2).ivBlur.setAlpha(0.0F);
                ((ItemStyle2Facebook) view3).ivBlur.setAlpha(0.0F);
            }
        }, 200);
    }

    /**
     * Callbacks: onClick(position) for a tap, back and next after a committed flip,
     * onLoadMore(false) near the end and onLoadMore(true) on reaching the last post, and onTop
     * each time the top state is recomputed.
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
     * Any value set here is replaced by the next checkLock, which runs on each position change and
     * on notifyData.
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
