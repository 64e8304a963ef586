/*
 * Validates the registration form on tap. When every check passes and a connection is available,
 * it starts a RegisterEmailTask with the trimmed name, email and password and routes its reply to
 * RegisterResponseCallback. The checks run in the order name, email presence, email format,
 * password presence and spaces, and only the first failure is shown.
 */
package com.tordeno.login.email;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordeno.StringResources;
import com.tordeno.core.task.RegisterEmailTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ResultCallback;

final class RegisterClickListener implements View.OnClickListener
{	
	RegisterClickListener(final EmailFormController pController)
	{
		controller = pController;
	}
	
	@Override
	public final void onClick(final View v)
	{
		// Dismisses the keyboard for all three fields before validating.
		final InputMethodManager inputMethodManager = (InputMethodManager) controller.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(controller.activity.nameField.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(controller.activity.emailField.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(controller.activity.passwordField.getWindowToken(), 0);
		
		// EditText validation.

    final String password = controller.activity.passwordField.getText().toString();
		boolean	validInputs = true;

		if (controller.activity.nameField.getText().toString().trim().equals(""))
		{
			validInputs = false;
			controller.showMessage(StringResources.login_email_obligatory_field_name);
		}
		else if (controller.activity.emailField.getText().toString().trim().equals(""))
		{
			validInputs = false;
			controller.showMessage(StringResources.login_email_obligatory_field_email);
		}
		else if (!CoreUtils.isValidEmail((controller.activity.emailField.getText().toString().trim())))
		{
			validInputs = false;
			controller.showMessage(StringResources.login_email_invalid_email);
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
			final ResultCallback registerResponseHandler= new RegisterResponseCallback(this.controller);
			
			// Cancels any earlier registration task before the controller's reference is replaced.
			CoreUtils.cancelTask(this.controller.task);
			
			final String		username		= this.controller.activity.nameField.getText().toString().trim();
			final String		email			= this.controller.activity.emailField.getText().toString().trim();
			// The password sent is trimmed, so surrounding spaces are dropped rather than
			// rejected.
			final String		password1		= this.controller.activity.passwordField.getText().toString().trim();
			
			if (ConnectivityReceiver.checkConnectivity(this.controller.activity))
			{
				this.controller.task = new RegisterEmailTask(this.controller.activity, registerResponseHandler, username, email, password1);
				this.controller.task.execute();
			}
			else
			{
				// No task is started offline; the alert is the only feedback.
				ConnectivityReceiver.showLostConnectionAlert(controller.activity);
			}
		}
	}
	
	final EmailFormController controller;
}
