package com.tordeno.core.util;

import com.tordeno.places.details.PlacesDetails;

/*
 * A listener that keeps the PlacesDetails scroll view from intercepting touches
 * while the top pager is scrolled.
 */
final class SlideTopScrollListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final SlideTopFragment fragment;

    SlideTopScrollListener(SlideTopFragment fragment) {
        this.fragment = fragment;
    }

    // Must be implemented to satisfy the <code>OnPageChangeListener</code> interface.
    @Override
    public final void onPageSelected(int position) {
    }

    /**
     * While a page is scrolling, the parent scroll view is stopped from taking over the touch
     * stream.
     */
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        ((PlacesDetails) fragment.getActivity()).scrollView.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * On any scroll state change the parent scroll view may intercept touches again.
     */
    @Override
    public final void onPageScrollStateChanged(int arg0) {
        ((PlacesDetails) fragment.getActivity()).scrollView.requestDisallowInterceptTouchEvent(false);
    }
}
