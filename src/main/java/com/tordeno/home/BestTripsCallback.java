/*
 * Handles the server's best-trips reply as one step of the HomeLoader task chain. The XML string
 * is parsed with CoreUtils.readBestTrips, each parsed trip is stored through TripDao, and each
 * user entry is deleted and saved again through UserDao, with a picture URL built from its
 * Facebook id. Each of that user's roles is then passed to PhotoStore.deleteUserRole, and the
 * best-trips tab is asked to reload. After both success and a caught error, needsSync is cleared
 * and HomeLoader.runNextTask is called, so the chain goes on even when the reply is empty or
 * cannot be parsed.
 */
package com.tordeno.home;

import com.tordeno.core.model.ContentLists;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.map.Trip;
import com.tordeno.resources.Booking;
import com.tordeno.resources.PhotoStore;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserInfo;
import com.tordeno.ResourceIds;
import com.tordeno.trips.TripsHomeFrag;

import java.io.ByteArrayInputStream;

public final class BestTripsCallback implements ResultCallback {
	final HomeLoader fragment;

	/**
	 * Default constructor for the class
	 */
	public BestTripsCallback(HomeLoader fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Object result) {

		String sBestTrips = (String) result;

		// These literal replies carry no trips or users, so parsing is skipped. A null reply is
		// skipped the same way, and in all these cases only the loader step at the end runs.
		if (sBestTrips != null
				&& !"<BestTrips/>".equals(sBestTrips)
				&& !"</BestTrips>".equals(sBestTrips)
				&& !"<BestTrips><Trips/><Users/></BestTrips>"
						.equals(sBestTrips)) { // TODO test conditions
			try {
				ContentLists contentList = CoreUtils
						.readBestTrips(new ByteArrayInputStream(sBestTrips
								.getBytes()));

				if (contentList != null) {
					if (contentList.entries != null
							&& contentList.entries.size() > 0) {

						// Each trip is saved, replacing a stored trip with the same id; the result
						// is only logged.
						for (Trip entry : contentList.entries) {
							if (entry != null) {
								boolean isSaved = TripDao.getInstance().saveTrip(entry);
								CoreUtils.log(LogLevel.INFO, CoreUtils.logTag,
										"Best trip saved in DB: "
												+ entry.getName() + " - "
												+ isSaved);
							}
						}
					}

					if (contentList.secondaryEntries != null
							&& contentList.secondaryEntries.size() > 0) {
						for (Booking entry : contentList.secondaryEntries) {

							if (entry != null) {
								 // The user is removed by id first and then saved again below from
								 // the server's copy, with the rebuilt picture URL.
								 UserDao.getInstance().deleteUser(entry.getId());
								if (entry.getFacebookId() != null) {
									entry.setPictureUrl(CoreUtils
											.buildFacebookPictureUrl(entry
													.getFacebookId()));
								}
								UserDao.getInstance();
								UserDao.saveUser(fragment.activity, entry, false);

								if (entry.getUserRoles() != null
										&& entry.getUserRoles().size() > 0) {

									for (UserInfo userInfo : entry.getUserRoles()) {
										if (userInfo != null) {
											boolean isSaved = PhotoStore.getInstance().deleteUserRole(userInfo);
											CoreUtils.log(LogLevel.INFO,
													CoreUtils.logTag,
													"UserRole city= "
															+ userInfo
																	.getCityId()
															+ " - userId="
															+ userInfo
																	.getUserId()
															+ " - " + isSaved);
										}
									}
								}
							}
						}

					}
					/*Reload Best Trips tab*/
					try {
						// The tab fragment is looked up by the tag a ViewPager fragment adapter
						// gives its pages, built from the pager's view id and the tab index. The
						// reload runs only when that fragment exists and already has a view.
						TripsHomeFrag fr = (TripsHomeFrag) fragment.activity.getSupportFragmentManager()
								.findFragmentByTag(
										"android:switcher:"
										+ ResourceIds.act_home_tabs_viewpager + ":"
										+ HomeTabs.ROADMAPS_TAB);
						if (fr != null && fr.getView() != null) {
							fr.reloadTopRoutes();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(),
						e);
			}
		}
		// This runs after both a successful parse and a caught parse error, so this step never
		// holds up the loader.
		fragment.needsSync = false;
		HomeLoader.runNextTask(fragment);
	}

}
