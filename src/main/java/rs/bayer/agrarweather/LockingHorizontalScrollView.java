/*
 * A horizontal scroll view that pages its content in steps of one measured width and snaps to a
 * page boundary after each fling or release. A GestureDetector, fed from both
 * onInterceptTouchEvent and onTouchEvent, locks each gesture to the axis of its first movement.
 * Vertical gestures stop interception so they stay with the children. The width taken in the first
 * onMeasure drives every position calculation, and a position requested before that width is known
 * is stored and applied in onLayout.
 */
package rs.bayer.agrarweather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class LockingHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private GestureDetector mGestureDetector;
    /**
     * Set by onScroll on a gesture's first movement and both cleared on ACTION_UP or
     * ACTION_CANCEL, so at most one of the two axis flags is true at a time.
     */
    boolean mScrollingHorizontally = false;
    boolean mScrollingVertically = false;
    private ScrollChangedListener mListener;
    /**
     * Width of one page; zero means not yet measured, and the position methods then return 0,
     * schedule the request or do nothing.
     */
    int mScreenWidth = 0;
    /**
     * Page index waiting to be applied after layout; -1 means none is pending.
     */
    int mScheduledPosition = -1;
    private boolean mInsensitiveEdges = false;
    /**
     * Latest horizontal distance from onScroll, positive when the finger moves left; it decides
     * the snap direction on release.
     */
    float mLastScrollDelta = 0;
    /**
     * Uptime of the last fling that started a snap; onTouchEvent reads it on release.
     */
    long mLastFlingTimestamp = 0L;

    public LockingHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public LockingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnScrollChangedListener(ScrollChangedListener l) {
        mListener = l;
    }

    public void setInsensitiveEdges(boolean value) {
        mInsensitiveEdges = value;
    }

    private void init() {
        mGestureDetector = new GestureDetector(new GestureListener());
    }

    // Ignored so that focus changes in children do not scroll the pages.
    @Override
    public void requestChildFocus(View child, View focused) {

    }

    // Ignored so that children cannot take over the horizontal swipe.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken only once, so later measures with another width keep the first value;
        // the first child must be a WideLinearLayout, or the cast throws ClassCastException.
        if (mScreenWidth == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            mScreenWidth = width;
            if (getChildCount() > 0) {
                WideLinearLayout child = (WideLinearLayout)getChildAt(0);
                child.setScreenWidth(width);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A position requested before the first measure is applied here, once the content has been
        // laid out and can be scrolled to.
        // Cleared first, since setPosition schedules it again while the width is still zero.
        if (mScheduledPosition != -1) {
            int position = mScheduledPosition;
            mScheduledPosition = -1;
            setPosition(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeding the detector here as well as in onTouchEvent lets axis locking see the gesture
        // while a child still receives the events.
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrollingHorizontally = false;
                mScrollingVertically = false;
                break;
            default:
                break;
        }

        // Once the gesture is locked vertical, returning false leaves the events with the child.
        return mScrollingVertically ? false : super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrollingHorizontally = false;
                mScrollingVertically = false;
                // A recent fling has already started snapping to a page.
                if (SystemClock.uptimeMillis() - mLastFlingTimestamp > 100L) {
                    float x = ev.getRawX();
                    // Releases near the screen edges snap to the nearest page.
                    if (mInsensitiveEdges && (x < 20 || x > mScreenWidth - 20)) {
                        // Rounds to the nearest page: with a width of 1080 and an offset of 1700,
                        // (1700 + 540) / 1080 = 2.
                        int position = (computeHorizontalScrollOffset() + mScreenWidth / 2) / mScreenWidth;
                        setPosition(position);
                    } else {
                        // onScroll's distance has the opposite sign of a fling's velocity.
                        completeScroll(-mLastScrollDelta);
                    }
                }
                break;
            default:
                break;
        }

        // ACTION_UP is consumed without calling super, so the base class's own release handling
        // cannot run over the snap started above.
        return ev.getAction() == MotionEvent.ACTION_UP ? true : super.onTouchEvent(ev);
    }

    public void scrollLeft() {
        int newPosition = getPosition() - 1;
        // There is no check against the last page in scrollRight; smoothScrollTo limits the target
        // to the content width.
        if (newPosition >= 0) {
            int newOffset = newPosition * mScreenWidth;
            smoothScrollTo(newOffset, 0);
        }
    }

    public void scrollRight() {
        int newPosition = getPosition() + 1;
        int newOffset = newPosition * mScreenWidth;
        smoothScrollTo(newOffset, 0);
    }

    public int getPosition() {
        // Integer division floors, so an offset of 1700 with a width of 1080 reports page 1 even
        // when the view is nearer page 2.
        return (mScreenWidth == 0) ? 0 : computeHorizontalScrollOffset() / mScreenWidth;
    }

    public void setPosition(int position) {
        if (mScreenWidth == 0) {
            mScheduledPosition = position;
        } else {
            scrollTo(mScreenWidth * position, 0);
        }
    }

    /**
     * A positive direction snaps back to the floored page and a zero or negative one advances a
     * page: offset 1700, width 1080 and direction -5 give page 1 + 1 = 2, so x = 2160.
     */
    void completeScroll(float direction) {
        if (mScreenWidth != 0) {
            int x = computeHorizontalScrollOffset();

            int position = x / mScreenWidth;
            int flingDirection = direction > 0 ? 0 : 1;
            position += flingDirection;

            int newX = position * mScreenWidth;
            smoothScrollTo(newX, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Only onFling and onScroll do work; the other callbacks return false or do nothing.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Uses the same rule as completeScroll: a velocityX above zero, with the finger moving
            // right, keeps the floored page, and any other velocity moves one page on.
            if (mScreenWidth != 0 && !mScrollingVertically) {
                int x = computeHorizontalScrollOffset();

                int position = x / mScreenWidth;
                int flingDirection = velocityX > 0 ? 0 : 1;
                position += flingDirection;

                int newX = position * mScreenWidth;
                smoothScrollTo(newX, 0);

                mLastFlingTimestamp = SystemClock.uptimeMillis();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Recorded on every scroll event, so the release uses the last movement rather than
            // the first one.
            mLastScrollDelta = distanceX;
            // Lock the gesture to the axis of its first movement.
            if (!mScrollingHorizontally && !mScrollingVertically) {
                float absDeltaX = Math.abs(distanceX);
                float absDeltaY = Math.abs(distanceY);
                mScrollingHorizontally = absDeltaX > absDeltaY;
                mScrollingVertically = !mScrollingHorizontally;
            }

            return true;
        }
    }
}
