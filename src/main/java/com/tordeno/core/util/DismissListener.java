/*
 * Cancel handler for the update dialog: raises XmlSyncer.cancelled before dismissing, and
 * UpdateDialog.dismiss then cancels the controller's tasks.
 */
package com.tordeno.core.util;

import android.view.View;

import com.tordeno.core.model.XmlSyncer;

final class DismissListener implements View.OnClickListener
{
	final UpdateController controller;

	DismissListener(UpdateController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onClick(View v)
	{
		XmlSyncer.cancelled = true;
		controller.dialog.dismiss();
	}
}
