package com.tordeno.core.util;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;

/**
 * Accepts a trip name only if it is not blank.
 */
final class TripNameDialogOkListener implements View.OnClickListener {
    final TripNameDialog dialog;
	private final EditText nameField;

	TripNameDialogOkListener(TripNameDialog dialog, EditText nameField) {
		this.dialog = dialog;
		this.nameField = nameField;
	}

	public final void onClick(View v) {
		// A blank or all-space name shows a toast and keeps the dialog open.
		if (nameField.getText().toString().trim().equals("")) {
		    Toast.makeText(dialog.getOwnerActivity(), Applic.getInstance().getString(StringResources.widget_edit_trip_name_text_name_field_required),
		            Toast.LENGTH_SHORT).show();
		} else {
			((ResultCallback) dialog.getOwnerActivity())
					.onResult(nameField.getText().toString().trim());
			dialog.dismiss();
		}
	}
}
