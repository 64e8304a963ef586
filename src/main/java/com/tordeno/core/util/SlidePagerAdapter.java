/*
 * Feeds the top image pager one ClickablePhotoFragment per URL string in the items list.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.List;

final class SlidePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public int currentPosition = 0;
    List<String> items;
    private Activity activity;

    /**
     * The list is kept, not copied, so later changes to it affect paging.
     */
    public SlidePagerAdapter(android.support.v4.app.FragmentManager fm, List<String> items2, Activity activity2) {
        super(fm);
        items = items2;
        activity = activity2;
    }

    // Returns the page fragment for the given position.
    @Override
    public final Fragment getItem(int index) {
        Fragment f;
        // A new fragment is built on each call. FragmentStatePagerAdapter calls this only for
        // pages it has no saved fragment for.
        f = new ClickablePhotoFragment(items.get(index), activity);

        return f;
    }

    // Returns the number of pages.
    @Override
    public final int getCount() {
        return items.size();
    }
}
