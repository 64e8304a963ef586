/*
 * A ViewPager that ignores touch input unless paging by touch has been enabled.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/*
 * A ViewPager whose touch handling can be switched on and off.
 */
public final class FlingViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping is off until setFlingAllowed(true) is called.
     */
    private boolean flingAllowed;

    public FlingViewPager(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets touch events pass through to child views instead of being taken for
        // paging.
        return flingAllowed ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return flingAllowed ? super.onTouchEvent(event) : false;
    }

    public final void setFlingAllowed(boolean flingAllowed) {
        this.flingAllowed = flingAllowed;
    }
}
