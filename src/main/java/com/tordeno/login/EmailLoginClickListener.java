/*
 * Handles taps on the sign-up button. It first records the activity with EventTracker and then
 * opens the LoginEmailForm screen from the controller's login activity.
 */
package com.tordeno.login;

import android.content.Intent;
import android.view.View;

import com.tordeno.core.util.EventTracker;
import com.tordeno.login.email.LoginEmailForm;

final class EmailLoginClickListener implements View.OnClickListener {
	final LoginController loginController;
	
	/**
	 * Default constructor for the class
	 */
	EmailLoginClickListener(LoginController loginController) {
		this.loginController = loginController;
	}

	@Override
	public final void onClick(View v) {
        EventTracker.trackActivity(loginController.activity);
        Intent intent = new Intent(loginController.activity, LoginEmailForm.class);
        loginController.activity.startActivity(intent);
	}
}
