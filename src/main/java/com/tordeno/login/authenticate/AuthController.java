/*
 * Links LoginAuth's login, forgot-password and back views to their click listeners and holds the
 * current login task so the activity can cancel it. The activity's views must be bound before
 * construction.
 */
package com.tordeno.login.authenticate;

import android.widget.Toast;

import com.tordeno.core.task.LoginEmailTask;

public final class AuthController
{
	public AuthController(final LoginAuth pActivity)
	{
		activity = pActivity;
		
	
		activity.loginButton.setOnClickListener(new LoginClickListener(this));
		
		activity.forgotPasswordView.setOnClickListener(new EditEmailClickListener(this));

		activity.backView.setOnClickListener(new BackClickListener(this));
	}
	
	final void showMessage(final int pMessageResId)
	{
		Toast.makeText(activity, activity.getString(pMessageResId), Toast.LENGTH_LONG).show();
	}
	
	LoginAuth activity 			= null;
	/**
	 * Replaced by LoginClickListener on each valid submit and cancelled in LoginAuth.onDestroy.
	 */
	public LoginEmailTask task 		= null;
}
