/*
 * Validates the email field of EditEmailDialog when OK is pressed. If it passes, hides the
 * keyboard, hands the trimmed address to the host activity's ResultCallback and dismisses the
 * dialog.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;

final class EditEmailOkListener implements View.OnClickListener {
  
  private final EditText emailField;
  
  EditEmailOkListener(EditEmailDialog dialog, EditText emailField) {
    this.dialog = dialog;
    this.emailField = emailField;
  }
  
  @Override
  public final void onClick(View v) {
    try {
      // Blank or whitespace-only input shows the required-field toast, and text that
      // CoreUtils.isValidEmail rejects shows the invalid-email toast; the dialog stays open in
      // both cases.
      if (emailField.getText().toString().trim().equals("")) {
        Toast.makeText(this.dialog.getActivity(), Applic.getInstance().getString(StringResources.login_email_obligatory_field_email), Toast.LENGTH_SHORT).show();
        
      } else if (!CoreUtils.isValidEmail(emailField.getText().toString().trim())) {
        Toast.makeText(this.dialog.getActivity(), Applic.getInstance().getString(StringResources.login_email_invalid_email), Toast.LENGTH_SHORT).show();
      } else {
        InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
        try {
          ((ResultCallback) dialog.getActivity()).onResult(emailField.getText().toString().trim());
          this.dialog.getDialog().dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  final EditEmailDialog dialog;
  
}
