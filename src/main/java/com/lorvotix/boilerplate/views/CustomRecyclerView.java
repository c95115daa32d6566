package com.lorvotix.boilerplate.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that reports how far its content is scrolled down, so a parent CustomScrollview
 * can tell whether the list is at its top.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The vertical scroll offset in pixels as the layout manager computes it; 0 at the top, also
     * after a jump by scrollToPosition.
     */
    public int getTotalScrollY() {
        return computeVerticalScrollOffset();
    }
}
