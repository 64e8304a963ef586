/*
 * Wires LoginEmailForm's register and back buttons to their listeners and holds the registration
 * task. The activity's views must be bound before this is constructed.
 */
package com.tordeno.login.email;

import android.widget.Toast;

import com.tordeno.core.task.RegisterEmailTask;

public final class EmailFormController
{
	public EmailFormController(final LoginEmailForm pActivity)
	{
		activity = pActivity;
		this.activity.registerButton.setOnClickListener(new RegisterClickListener(this));

		activity.backView.setOnClickListener(new BackClickListener(this));
	}
	
	final void showMessage(final int pMessageResId)
	{
		Toast.makeText(activity, activity.getString(pMessageResId), Toast.LENGTH_LONG).show();
	}
	
	LoginEmailForm activity 			= null;
	/**
	 * Set by RegisterClickListener on each valid submit and cancelled in LoginEmailForm.onDestroy.
	 */
	public RegisterEmailTask task 		= null;
}
