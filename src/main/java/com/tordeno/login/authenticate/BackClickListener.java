/*
 * Closes the LoginAuth activity when its back image is tapped, printing any exception thrown by
 * finish instead of propagating it.
 */
package com.tordeno.login.authenticate;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{	
	BackClickListener(final AuthController _controller)
	{
		controller = _controller;
	}
	
	@Override
	public final void onClick(final View v)
	{	
		try {
			controller.activity.finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final AuthController controller;
}
