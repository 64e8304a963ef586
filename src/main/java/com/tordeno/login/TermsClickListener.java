/*
 * Opens the LoginTerms screen when the terms text is tapped, passing the terms HTML file name
 * under the loginTermsHtmlExtra key.
 */
package com.tordeno.login;

import android.content.Intent;
import android.view.View;

import com.tordeno.login.terms.LoginTerms;

final class TermsClickListener implements View.OnClickListener {
	final LoginController loginController;

	/**
	 * Default constructor for the class
	 */
	TermsClickListener(LoginController loginController) {
		this.loginController = loginController;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(loginController.activity, LoginTerms.class);
        intent.putExtra("loginTermsHtmlExtra", "terms_and_conditions.htm");
        loginController.activity.startActivity(intent);
	}
	
}
