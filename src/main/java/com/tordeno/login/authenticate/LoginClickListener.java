/*
 * Validates the login form when its button is tapped. If the input passes and a connection exists,
 * it starts a LoginEmailTask whose JSON reply goes to LoginResponseCallback. Only the first
 * failing check is reported, in the order email, blank password, then spaces.
 */
package com.tordeno.login.authenticate;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordeno.StringResources;
import com.tordeno.core.task.LoginEmailTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ResultCallback;

final class LoginClickListener implements View.OnClickListener
{	
	LoginClickListener(final AuthController pController)
	{
		controller = pController;
	}
	
	@Override
	public final void onClick(final View v)
	{
		// Hides the soft keyboard for both fields before any message is shown.
		final InputMethodManager inputMethodManager = (InputMethodManager) controller.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(controller.activity.emailField.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(controller.activity.passwordField.getWindowToken(), 0);
		
		// EditText validation.
		
		final String password = controller.activity.passwordField.getText().toString();
		boolean	validInputs = true;

		if (controller.activity.emailField.getText().toString().trim().equals(""))
		{
			validInputs = false;
			controller.showMessage(StringResources.login_email_obligatory_field_email);
		}
		else if (password.trim().equals(""))
		{
			validInputs = false;
			controller.showMessage(StringResources.login_email_obligatory_field_password);
		}
		else if (!password.trim().equals("") && (password.trim().indexOf(" ") >= 0))
		{
			validInputs = false;
			controller.showMessage(StringResources.login_email_password_can_not_contain_spaces);
		}

		if (validInputs)
		{
			final ResultCallback loginResponseHandler = new LoginResponseCallback(this.controller);
			
			// The previous login task is cancelled before a new one is assigned, so the controller
			// references at most one task.
			CoreUtils.cancelTask(this.controller.task);
			
			// Both values are trimmed before sending, so leading and trailing spaces never reach
			// the task.
			final String email		= this.controller.activity.emailField.getText().toString().trim();
			final String pwd		= this.controller.activity.passwordField.getText().toString().trim();
			
			if (ConnectivityReceiver.checkConnectivity(this.controller.activity))
			{
				this.controller.task = new LoginEmailTask(this.controller.activity, loginResponseHandler, email, pwd);
				this.controller.task.execute();
			}
			else
			{
				// Offline, no task is created and controller.task still holds the cancelled
				// previous task.
				ConnectivityReceiver.showLostConnectionAlert(controller.activity);
			}
		}
	}
	
	final AuthController controller;
}
