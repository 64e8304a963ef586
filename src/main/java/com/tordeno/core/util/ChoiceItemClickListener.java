/*
 * Sends the clicked button's label to the dialog's owner activity, which must implement
 * ResultCallback, then closes the number picker dialog.
 */
package com.tordeno.core.util;

import android.view.View;
import android.widget.Button;

final class ChoiceItemClickListener implements View.OnClickListener
{
	final NumberPickerDialog dialog;
	
	ChoiceItemClickListener(NumberPickerDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		Object owner = dialog.getOwnerActivity();
		((ResultCallback)owner).onResult(((Button)v).getText().toString());
		dialog.dismiss();
	}
}
