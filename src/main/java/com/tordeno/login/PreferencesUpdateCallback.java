/*
 * Receives the string reply to a user-preferences update. A null reply shows an invalid-login
 * toast. Any non-null reply stores the user's city data in the application, records the user's id
 * as the current user and opens the main activity through LoginController.
 */
package com.tordeno.login;

import android.app.Activity;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Booking;

public final class PreferencesUpdateCallback implements ResultCallback
{
	public PreferencesUpdateCallback(final Activity pActivity, final Booking pUserInfo)
	{
		activity = pActivity;
		userInfo = pUserInfo;
	}
	
	@Override
	public final void onResult(final Object result)
	{
		// The result is cast to String, so the task feeding this callback must deliver a String or
		// null.
		String res = (String) result;
		
		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "UpdateUserPreferences: " + res);
		
		if (res == null)
		{
			Toast.makeText(activity, activity.getString(StringResources.invalid_server_login_message), Toast.LENGTH_LONG).show();
		}
		else
		{
			Applic.getInstance().setCurrentUser(userInfo);
			AppPreferences.setActualUserId(Integer.valueOf(userInfo.getId()));
			LoginController.openMainActivity(activity);
		}
	}
	
	private Activity	activity	= null;
	private Booking	userInfo	= null;
}
