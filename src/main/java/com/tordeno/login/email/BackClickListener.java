/*
 * Finishes the LoginEmailForm activity when its back image is tapped, printing any exception from
 * finish rather than rethrowing it.
 */
package com.tordeno.login.email;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{	
	BackClickListener(final EmailFormController _controller)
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

	final EmailFormController controller;
}
