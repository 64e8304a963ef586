package com.tordeno.core.util;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;

final class TripNameOkListener2 implements View.OnClickListener {
    final EditTripNameDialog2 dialog;
	private final EditText nameField;

	TripNameOkListener2(EditTripNameDialog2 dialog, EditText nameField) {
		this.dialog = dialog;
		this.nameField = nameField;
	}

	public final void onClick(View v) {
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
