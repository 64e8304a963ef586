/*
 * Dialog that asks for a trip name, built from the widget_edit_trip_name layout. It sets both
 * buttons in the Roboto-Bold font, shows or hides the share text according to the static
 * shareVisible flag, and installs TripNameInputFilter on the name field. The OK and cancel
 * listeners report back through the host activity's ResultCallback.
 */
package com.tordeno.core.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;

public final class EditTripNameDialog extends DialogFragment {
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().setTitle(getString(StringResources.widget_edit_trip_name_text_enter_a_name_for_your_screenplay));
    getDialog().setCancelable(true);
    View view = inflater.inflate(LayoutRes.widget_edit_trip_name, container, false);
    EditText nameField = (EditText) view.findViewById(ResourceIds.widget_edit_name_trip_edit_name);
    Button okButon = (Button) view.findViewById(ResourceIds.widget_edit_name_trip_buton_ok);
    Button cancelButon = (Button) view.findViewById(ResourceIds.widget_edit_name_trip_buton_cancel);
    TextView shareText = (TextView) view.findViewById(ResourceIds.widget_edit_name_trip_text_share);
    CityHelper.isCityFeatureOn();
    CoreUtils.applyFont(getActivity(), okButon, "Roboto-Bold.ttf");
    CoreUtils.applyFont(getActivity(), cancelButon, "Roboto-Bold.ttf");
    // shareVisible is static and read only here, so it must be set before the view is created and
    // it applies to every instance.
    if (shareVisible) {
      shareText.setVisibility(View.VISIBLE);
    } else {
      shareText.setVisibility(View.GONE);
    }
    nameField.requestFocus();
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    // Prefills the field only when presetName holds non-blank text; null or whitespace leaves the
    // field empty.
    if (!(presetName == null || "".equals(presetName.trim()))) {
      nameField.setText(presetName);
    }
    okButon.setOnClickListener(new TripNameOkListener(this, nameField));
    cancelButon.setOnClickListener(new TripNameCancelListener(this));
    // setFilters replaces any filters the layout declared on this field.
    nameField.setFilters(new InputFilter[] {new TripNameInputFilter(this)});
    return view;
  }
  
  public static boolean shareVisible = false;
  
  private static String presetName = null;
  
}
