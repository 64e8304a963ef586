/*
 * Turns on the indeterminate progress indicator of the home fragment's activity, which it reaches
 * through the TopRouteClick's presenter.
 */
package com.tordeno.trips;

import com.actionbarsherlock.app.SherlockFragmentActivity;

final class ShowProgressRunnable implements Runnable {
	
	final TopRouteClick routeClick;
	
	ShowProgressRunnable(final TopRouteClick topRouteClick) {
		
		this.routeClick = topRouteClick;
	}
	
	@Override
	public final void run() {
		
		// A detached fragment or an activity of another type throws here; the exception is printed
		// and nothing else happens.
		try {
			
			SherlockFragmentActivity sherlockActivity = (SherlockFragmentActivity) this.routeClick.presenter.homeFragment.getActivity();
			
			sherlockActivity.setSupportProgressBarIndeterminateVisibility(true);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
}
