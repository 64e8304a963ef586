/*
 * Opens the LoginAuth screen from the controller's login activity when the login button is tapped;
 * LoginController installs it on loginButton.
 */
package com.tordeno.login;

import android.content.Intent;
import android.view.View;

import com.tordeno.login.authenticate.LoginAuth;

final class AuthLoginClickListener implements View.OnClickListener {
	final LoginController loginController;
	
	/**
	 * Default constructor for the class
	 */
	AuthLoginClickListener(LoginController loginController) {
		this.loginController = loginController;
	}
	
	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(loginController.activity, LoginAuth.class);
		loginController.activity.startActivity(intent);
    }
}
