/*
 * Keeps the action bar tabs and the pager's pages in step. addTab stores each TabInfo both as the
 * tab's tag and in the list, so list index equals page index. getItem builds a page from that
 * entry. onTabSelected finds the index by comparing tags, moves the pager there, and sets the
 * title and tracking for that index. A swipe reaches onPageSelected, which selects the matching
 * tab and so leads back to onTabSelected.
 */
package com.tordeno.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.StringResources;
import com.tordeno.core.util.EventTracker;

import java.util.ArrayList;

/**
 * Connects the action bar tabs with the pages of a ViewPager: selecting a tab shows its page, and showing a page
 * selects its tab.
 */
public final class HomeTabsAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabListener {
	private final Context context;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	/**
	 * Only the first selection of the trips tab goes untracked; any later trips selection is
	 * tracked.
	 */
	private boolean firstSelection = true;

	public HomeTabsAdapter(SherlockFragmentActivity activity, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		context = activity;
		actionBar = activity.getSupportActionBar();
		viewPager = pager;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	/* Fragment for the given page */
	@Override
	public final Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		// Each call makes a new fragment from the class name and arguments, which are null here.
		// FragmentPagerAdapter calls getItem only when it holds no fragment for that position.
		Fragment fragment = Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
		fragment.setRetainInstance(true);
		return fragment;
	}

	/* Page scrolled */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void addTab(Tab tab, Class<?> clss) {
		TabInfo info = new TabInfo(clss);
		tab.setTag(info);
		tab.setTabListener(this);
		tabs.add(info);
		actionBar.addTab(tab);
		// Tells the pager that the page count grew.
		notifyDataSetChanged();
	}

	/* Page count */
	@Override
	public final int getCount() {
		return tabs.size();
	}

	/* Page selected */
	@Override
	public final void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	/* Page scroll state changed */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onTabReselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public final void onTabSelected(Tab tab, FragmentTransaction ft) {
		Object tag = tab.getTag();
		for (int i = 0; i < tabs.size(); i++) {
			// Tabs are matched by the identity of their TabInfo tag, so every tab must be added
			// through addTab.
			if (tabs.get(i) == tag) {
				viewPager.setCurrentItem(i);
				if (i == HomeTabs.CUP_TAB) {
					actionBar.setTitle(context.getString(StringResources.home_tabs_menu_item_the_cup));
					EventTracker.trackPageView(context);
				} else if (i == HomeTabs.JOURNEY_TAB) {
					actionBar.setTitle(context.getString(StringResources.home_tabs_menu_item_the_journey));
					EventTracker.trackPageView(context);
				
				} else if (i == HomeTabs.ROADMAPS_TAB) {
					actionBar.setTitle(context.getString(StringResources.home_tabs_menu_item_roadmaps));
					if (!firstSelection) {
						// the first selection is not tracked
						EventTracker.trackPageView(context);
						EventTracker.trackEvent(context, "Tourapp", "Menu", "Roteiros");
					}
					firstSelection = false;
				} else if (i == HomeTabs.GUIDE_TAB) {
					actionBar.setTitle(context.getString(StringResources.home_tabs_menu_item_guide_rio));
					EventTracker.trackPageView(context);
					EventTracker.trackEvent(context, "Tourapp", "Menu", "Guia");
				} else if (i == HomeTabs.PROFILE_TAB) {
					actionBar.setTitle(context.getString(StringResources.home_tabs_menu_item_my_profile));
					EventTracker.trackPageView(context);
					EventTracker.trackEvent(context, "Tourapp", "Menu", "Perfil");
				}
			}
		}
	}

	@Override
	public final void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

}
