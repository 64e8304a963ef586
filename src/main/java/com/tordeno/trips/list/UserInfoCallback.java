/*
 * Handles the result of the Facebook user fetch started in checkFacebookSession: a returned user
 * has its username stored and sets userLoaded, while a null user closes the session and clears
 * userLoaded.
 */
package com.tordeno.trips.list;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class UserInfoCallback implements Request.GraphUserCallback {
	final TripList tripList;
	UserInfoCallback(TripList activity) {
		tripList = activity;
	}
	@Override
	public final void onCompleted(final GraphUser user, final Response response) {
		try {
			if (user != null) {
				AppPreferences.setFacebookUserName(user
						.getUsername());
				tripList.userLoaded = true;
			} else {
				FacebookHelper.closeSession();
				tripList.userLoaded = false;
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
					e.getMessage(), e);
			e.printStackTrace();
		} finally {
			// The progress dialog opened before the fetch is dismissed in finally, so it closes
			// even when storing the user throws.
			tripList.dismissProgress();
		}
	}
}
