/*
 * Reads the JSON reply to a registration request for EmailFormController. An email-already-exists
 * code shows a toast. Success builds a Booking from the returned id, email, first name and
 * password, saves it through UserDao and passes the saved record to LoginController.sendUserData.
 * Other result codes and a null reply show nothing, and JSON errors are only logged.
 */
package com.tordeno.login.email;

import com.tordeno.StringResources;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.login.LoginController;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserDao;
import com.tordeno.CityHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseCallback implements ResultCallback
{
	RegisterResponseCallback(final EmailFormController pController)
	{
		controller = pController;
	}

	@Override
	public final void onResult(Object result)
	{
		final JSONObject jsonObject = (JSONObject) result;

		if (jsonObject != null)
		{
			try
			{
				// getString throws when the result key is missing, which skips straight to the log
				// in the catch.
				final String res = jsonObject.getString(ApiClient.KEY_RESULT);

				if (Booking.ERROR_EMAIL_EXISTS.equals(res))
				{
					controller.showMessage(StringResources.login_email_exists_email);
				}
				else if (ApiClient.RESULT_SUCCESS.equals(res))
				{
					final JSONObject jsonResultObject = jsonObject.getJSONObject(Booking.REMOTE_ENTITY_NAME);
					
					if (jsonResultObject != null)
					{
						final Booking user = new Booking();
						// Any missing field throws before saveUser runs, so no partial user is
						// stored.
						user.setId(jsonResultObject.getInt(Booking.KEY_ID));
						user.setEmail(jsonResultObject.getString(Booking.KEY_EMAIL));
						user.setFirstName(jsonResultObject.getString(Booking.KEY_FIRST_NAME));
						user.setPassword(jsonResultObject.getString(Booking.KEY_PASSWORD));

						Booking savedUser = UserDao.getInstance().saveUser(this.controller.activity, user, true);
						// The record returned by saveUser, not the locally built one, is what gets
						// sent on.
						if (savedUser!=null)
						{
							CityHelper.isGlobalFeatureOn();
							LoginController.sendUserData(controller.activity, savedUser);
						}
					}
				}
			}
			catch (final JSONException e)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
	}
	
	final EmailFormController controller;
}
