/*
 * Dialog that asks for an email address, built from the widget_edit_email layout as a cancelable,
 * titled dialog. Its OK and cancel listeners receive this fragment and report back through the
 * host activity, which must implement ResultCallback.
 */
package com.tordeno.core.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;

public final class EditEmailDialog extends DialogFragment {
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().setTitle(getString(StringResources.edit_email_dialog_title));
    getDialog().setCancelable(true);
    View view = inflater.inflate(LayoutRes.widget_edit_email, container, false);
    EditText emailField = (EditText) view.findViewById(ResourceIds.widget_edit_email_edit_email);
    Button okButon = (Button) view.findViewById(ResourceIds.widget_edit_email_buton_ok);
    Button cancelButon = (Button) view.findViewById(ResourceIds.widget_edit_email_buton_cancel);
    emailField.requestFocus();
    // Together with requestFocus above, asks the window to show the soft keyboard as soon as the
    // dialog appears.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    okButon.setOnClickListener(new EditEmailOkListener(this, emailField));
    cancelButon.setOnClickListener(new EditEmailCancelListener(this));
    return view;
  }
  
}
