/*
 * Opens an EditEmailDialog through the LoginAuth activity's support fragment manager, under the
 * tag "EditEmailDialog", when the forgot-password link is tapped.
 */
package com.tordeno.login.authenticate;

import android.view.View;

import com.tordeno.core.util.EditEmailDialog;

final class EditEmailClickListener implements View.OnClickListener
{	
	EditEmailClickListener(final AuthController _controller)
	{
		controller = _controller;
	}
	
	@Override
	public final void onClick(final View v)
	{	
		EditEmailDialog dialog = new EditEmailDialog();

		dialog.show(controller.activity.getSupportFragmentManager(), "EditEmailDialog");

	}

	final AuthController controller;
}
