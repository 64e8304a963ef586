/*
 * Click listener that finishes the LoginTerms activity it was built with, closing the terms
 * screen.
 */
package com.tordeno.login.terms;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final LoginTerms terms;
	
	CloseClickListener(LoginTerms terms) {
		this.terms = terms;
	}
	
	@Override
	public final void onClick(View view) {
		terms.finish();
	}
	
}
