/*
 * Builds the image pager at the top of the place details screen. It collects one URL per image of
 * the selected place, shows them in a SlidePagerAdapter, and binds a CirclePageIndicator to the
 * pager. Page events reach the indicator's single listener, which forwards each one to a logging
 * listener and to a listener that stops the parent scroll view from taking touches while a swipe
 * is in progress. The scroll listener casts the host activity to PlacesDetails, so this fragment
 * works only inside that activity.
 */
package com.tordeno.core.util;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.Applic;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.resources.ResourceImage;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/*
 * A fragment showing the top image pager with a circle page indicator.
 */
public final class SlideTopFragment extends SherlockFragment {

    SlidePagerAdapter adapter;
    /**
     * Always 0 here, so the pager opens on the first image.
     */
    int currentPage = 0;
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    List<String> topItems;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.slide_fragment_top_circles, container, false);
        // Collects one URL per image for the pager.
        topItems = new ArrayList<String>();
        final List<ResourceImage> images = Applic.getInstance().getSelectedPlace().getImages();
        if (images != null) {
            for (ResourceImage ri : images) {
                if (ri != null) {
                    // The full image URL is preferred and the thumbnail is the fallback. Null
                    // entries and images with neither URL are skipped, so page count can be lower
                    // than image count.
                    if (ri.getImageUrl() != null) {
                        topItems.add(ri.getImageUrl());
                    } else if (ri.getThumbnailUrl() != null) {
                        topItems.add(ri.getThumbnailUrl());
                    }
                }
            }
        }

        if (topItems != null) {
            adapter = new SlidePagerAdapter(getActivity().getSupportFragmentManager(), topItems, getActivity());
            viewPager = ((ViewPager) rootView.findViewById(ResourceIds.slide_top_pager));
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPage);
            // Two listeners are used: one for logging and one for touch handling. Both are fed
            // through the indicator, which takes over the pager's page listener when bound.
            final ViewPager.OnPageChangeListener pageListener = new SlideTopPageListener(this);

            pageIndicator = ((CirclePageIndicator) rootView.findViewById(ResourceIds.slide_top_indicator));
            // Bound before the listener below is set, so the indicator already forwards the
            // pager's events when that listener is registered.
            pageIndicator.setViewPager(viewPager);
            final ViewPager.OnPageChangeListener scrollListener = new SlideTopScrollListener(this);
            // Each callback goes to the logging listener first and the touch listener second.
            pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    scrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    pageListener.onPageSelected(position);
                    scrollListener.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    pageListener.onPageScrollStateChanged(state);
                    scrollListener.onPageScrollStateChanged(state);
                }
            });
        }

        return rootView;
    }
}
