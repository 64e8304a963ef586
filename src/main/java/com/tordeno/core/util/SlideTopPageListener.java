package com.tordeno.core.util;

/*
 * A page change listener of the top pager that logs scroll events.
 */
final class SlideTopPageListener implements android.support.v4.view.ba {
    final SlideTopFragment fragment;

    SlideTopPageListener(SlideTopFragment fragment) {
        this.fragment = fragment;
    }

    // Must be implemented to satisfy the <code>ba</code> interface.
    @Override
    public final void b(int position) {
    }

    /**
     * Called on every scroll frame, so this logs very often while swiping.
     */
    @Override
    public final void a(int arg0, float arg1, int arg2) {
        CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "#onPageScrolled");
    }

    @Override
    public final void c(int arg0) {
        CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "#onPageScrollStateChanged");
    }
}
