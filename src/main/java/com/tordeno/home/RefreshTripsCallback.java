/*
 * Ignores the result and rebuilds the home activity's tabs through setupTabs. Unlike the other
 * home callbacks, it does not advance the HomeLoader chain.
 */
package com.tordeno.home;

import com.tordeno.core.util.ResultCallback;

public final class RefreshTripsCallback implements ResultCallback {
	final HomeLoader fragment;

	/**
	 * Default constructor for the class
	 */
	public RefreshTripsCallback(HomeLoader fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Object result) {
		fragment.activity.setupTabs();
	}
}
