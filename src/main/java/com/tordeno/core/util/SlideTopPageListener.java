package com.tordeno.core.util;

/*
 * A page change listener of the top pager that logs scroll events.
 */
final class SlideTopPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final SlideTopFragment fragment;

    SlideTopPageListener(SlideTopFragment fragment) {
        this.fragment = fragment;
    }

    // Must be implemented to satisfy the <code>OnPageChangeListener</code> interface.
    @Override
    public final void onPageSelected(int position) {
    }

    /**
     * Called on every scroll frame, so this logs very often while swiping.
     */
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "#onPageScrolled");
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "#onPageScrollStateChanged");
    }
}
