/*
 * Turns the string reply of a password-recovery request into toast messages for LoginAuth,
 * formatting each message with the email the activity last submitted.
 */
package com.tordeno.login.authenticate;

import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.util.ResultCallback;

final class AuthResponseCallback implements ResultCallback 
{
	AuthResponseCallback(LoginAuth activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResult(Object result)
	{
		String res = (String) result;
		
		if (res!=null)
		{
			try {
				// Any reply containing OK counts as success, and the not-exist check ignores case;
				// a reply matching neither shows nothing.
				if (res.contains("OK"))
				{
					// activity.email + "" turns a null email into the text "null" before it is
					// formatted into the message.
					Toast.makeText(activity, Applic.getInstance().getString(StringResources.login_auth_email_sucess, activity.email+""), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, Applic.getInstance().getString(StringResources.login_auth_email_sucess, activity.email+""), Toast.LENGTH_LONG).show();
				}
				
				else if (res.toLowerCase().contains("emaildoesntexist"))
				{
					Toast.makeText(activity, Applic.getInstance().getString(StringResources.login_auth_email_not_exist, activity.email+""), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, Applic.getInstance().getString(StringResources.login_auth_email_not_exist, activity.email+""), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	final LoginAuth activity;
}
