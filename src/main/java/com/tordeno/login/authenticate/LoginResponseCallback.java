/*
 * Interprets the JSON reply to an email login for AuthController. The error codes for an unknown
 * email or a wrong password become toast messages. A success result builds a Booking from the
 * returned id, email, password and first name, saves it through UserDao and hands the saved record
 * to LoginController.sendUserData. A null reply or an unrecognised result code shows nothing, and
 * parse errors are only logged.
 */
package com.tordeno.login.authenticate;

import com.tordeno.StringResources;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.login.LoginController;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserDao;
import com.tordeno.CityHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements ResultCallback
{
	LoginResponseCallback(final AuthController pController)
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
				final String res = jsonObject.getString(ApiClient.KEY_RESULT);
				
				// Comparing from the constant side means res is never dereferenced here.
				if (Booking.ERROR_EMAIL_NOT_EXIST.equals(res))
				{
					controller.showMessage(StringResources.login_email_doesnt_exists_email);
				}
				else if (Booking.ERROR_WRONG_PASSWORD.equals(res))
				{
					controller.showMessage(StringResources.login_email_wrong_password);
				}
				else if (ApiClient.RESULT_SUCCESS.equals(res))
				{
					final JSONObject jsonResultObject = jsonObject.getJSONObject(Booking.REMOTE_ENTITY_NAME);
					
					if (jsonResultObject != null)
					{
						final Booking user = new Booking();
						
						// Each getter throws JSONException on a missing field, which abandons the
						// save, so no partly filled user is stored.
						user.setId(jsonResultObject.getInt(Booking.KEY_ID));
						user.setEmail(jsonResultObject.getString(Booking.KEY_EMAIL));
						user.setPassword(jsonResultObject.getString(Booking.KEY_PASSWORD));
						user.setFirstName(jsonResultObject.getString(Booking.KEY_FIRST_NAME));
						
						// A null return from saveUser ends the flow with no message.
						Booking savedUser = UserDao.getInstance().saveUser(controller.activity, user, true);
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
	
	final AuthController controller;
}
