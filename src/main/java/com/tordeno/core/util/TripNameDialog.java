/*
 * A dialog for entering a trip name. The name field is filtered to letters, digits and whitespace
 * and can be prefilled from a static initial name. The OK and cancel listeners report the result
 * to the owner activity, which must implement ResultCallback. The static showShareText decides
 * whether the share hint is shown. Both static values are read in the constructor, so set them
 * before creating the dialog.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StyleRes;

public final class TripNameDialog extends Dialog {
    public static boolean showShareText = false;
    
    
    /**
     * Unlike DateSelectDialog's initial date, this value is not cleared after use, so it also
     * prefills later dialogs until setInitialName changes it.
     */
    private static String initialName = null;
    public TripNameDialog(Context context) {
        super(context, StyleRes.DialogCustom);
        Activity a = null;
        if (context instanceof Activity) {
            a = (Activity) context;
        }
        if (a != null) {
            setOwnerActivity(a);
        }
        setContentView(LayoutRes.dialog_edit_name);
        final EditText editTextName = ((EditText) findViewById(ResourceIds.dialog_edit_name_trip_edit_name));
        Button okButton = ((Button) findViewById(ResourceIds.dialog_edit_name_trip_buton_ok));
        Button cancelButton = ((Button) findViewById(ResourceIds.dialog_edit_name_trip_buton_cancel));
        TextView shareText =  ((TextView) findViewById(ResourceIds.dialog_edit_name_trip_text_share));
        
        
        
        CityHelper.isCityFeatureOn();

        CoreUtils.applyFont(getOwnerActivity(), okButton, "Roboto-Bold.ttf");
        CoreUtils.applyFont(getOwnerActivity(), cancelButton, "Roboto-Bold.ttf");

        // GONE removes the hint from the layout entirely, so no blank space is left.
        if (showShareText) {
            shareText.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
        }
        
        // Focus the name field and show the keyboard.
        editTextName.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A null or blank name leaves the field empty.
        if (initialName != null && !"".equals(initialName.trim())) {
            editTextName.setText(initialName);
        }
        okButton.setOnClickListener(new TripNameDialogOkListener(this, editTextName));
        cancelButton.setOnClickListener(new TripNameDialogCancelListener(this));
        // Only letters, digits and whitespace are accepted in the name.
        editTextName.setFilters(new InputFilter[] { new LetterDigitFilter(this) });
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity a = getOwnerActivity();
        if (a != null) {
            setOwnerActivity(a);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void cancel() {
        super.cancel();
    }

    public static void setInitialName(String name) {
        initialName = name;
    }

}
