/*
 * Handles OK in EditTripNameDialog: a blank name keeps the dialog open with a toast, otherwise the
 * trimmed name goes to the host's ResultCallback and the dialog closes.
 */
package com.tordeno.core.util;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;

final class TripNameOkListener implements View.OnClickListener {
  
  private final EditText nameField;
  
  TripNameOkListener(EditTripNameDialog dialog, EditText nameField) {
    this.dialog = dialog;
    this.nameField = nameField;
  }
  
  @Override
  public final void onClick(View v) {
    if (nameField.getText().toString().trim().equals("")) {
      Toast.makeText(this.dialog.getActivity(), Applic.getInstance().getString(StringResources.widget_edit_trip_name_text_name_field_required), Toast.LENGTH_SHORT).show();
    } else {
      ((ResultCallback) dialog.getActivity()).onResult(nameField.getText().toString().trim());
      this.dialog.getDialog().dismiss();
    }
  }
  
  final EditTripNameDialog dialog;
  
}
