/*
 * Coordinates vertical scrolling between nested ScrollViews, or between this view and a
 * CustomRecyclerView, by deciding in onInterceptTouchEvent when this view takes over a drag. It
 * claims any move past the touch slop while its scroll offset is below maxScroll. At offset 0 it
 * gives way to a finger moving down. At maxScroll it takes back a downward drag only when the
 * registered child scroller or recycler is at its own top. Once a drag is claimed, onTouchEvent
 * turns the first event it receives into a DOWN at the gesture's start, so scrolling begins from
 * where the finger first landed.
 */
package com.lorvotix.boilerplate.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.lorvotix.boilerplate.R;

public class CustomScrollview extends ScrollView {
    private static final String TAG = CustomScrollview.class.getSimpleName();

    /**
     * Receives every scroll-offset change with the same arguments as onScrollChanged: the new and
     * previous horizontal and vertical offsets.
     */
    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;
    /**
     * Checked only at maxScroll. When set, its scroll offset decides whether this view takes back
     * a downward drag, and recyclerView is then ignored.
     */
    private CustomScrollview childScroller;
    private CustomRecyclerView recyclerView;

    public CustomScrollview(Context context) {
        super(context);
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public CustomScrollview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollListener != null) {
            onScrollListener.onScrolled(l, t ,oldl ,oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setChildScroller(CustomScrollview childScroller) {
        this.childScroller = childScroller;
    }

    public void setRecyclerView(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Gesture state reset on each DOWN. startX and startY feed the slop test and the replayed
     * DOWN, and lastY holds the Y of the last move that was not claimed.
     */
    float startY = 0;
    float lastY = 0;
    float startX = 0;
    boolean mFirstOnTouchEvent = true;
    /**
     * Scroll offset in pixels at which this view stops claiming drags in both directions; it is
     * changed through setMaxScoll.
     */
    int maxScroll = 5000;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mFirstOnTouchEvent = true;
                startY = ev.getY();
                startX = ev.getX();
                lastY = startY;

                break;

            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "Move");
                // This is false when the event carries no batched samples, so the maxScroll branch
                // below cannot fire for such a move.
                boolean movingDown = ev.getHistorySize() > 0 && ev.getY() > ev.getHistoricalY(ev.getHistorySize() - 1);
                float move = ev.getY() - lastY;

                // At the top, a finger moving down asks for content this view cannot reveal, so
                // the gesture is left to the children.
                if (this.getScrollY() == 0 && move > 0) {
                    lastY = ev.getY();
                    Log.i(TAG, "Move | " + this.getScrollY() + "/" + maxScroll + " | FALSE | " + (this.getId() == R.id.scroll_parent ? "ParentScroller" : "ChildScroller"));
                    return false;
                }

                // Example: with maxScroll 5000, offset 5000, child at offset 0 and a slop of 24
                // px, a drag from Y 100 to Y 130 moves down by more than the slop, so this view
                // claims it and scrolls back up.
                if (this.getScrollY() == maxScroll && movingDown && (childScroller != null ? childScroller.getScrollY() == 0 : (recyclerView == null || recyclerView.getTotalScrollY() == 0)) && Math.abs(ev.getY() - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }

                // Below maxScroll, any drag past the slop is claimed in either direction.
                if (this.getScrollY() < maxScroll && Math.abs(ev.getY() - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    Log.i(TAG, "Move | " + this.getScrollY() + "/" + maxScroll + " | TRUE | " + (this.getId() == R.id.scroll_parent ? "ParentScroller" : "ChildScroller"));
                    return true;
                }

                lastY = ev.getY();

                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

        }
        Log.i(TAG, "Move | " + this.getScrollY() + "/" + maxScroll + " | FALSE | " + (this.getId() == R.id.scroll_parent ? "ParentScroller" : "ChildScroller"));
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

        }

        // The intercepted gesture is replayed as a fresh DOWN at its starting point
        if (mFirstOnTouchEvent) {
            ev.setAction(MotionEvent.ACTION_DOWN);
            ev.setLocation(startX, startY);
            mFirstOnTouchEvent = false;
        }

        return super.onTouchEvent(ev);
    }

    public void setMaxScoll(int maxScoll) {
        this.maxScroll = maxScoll;
    }
}
