/*
 * Handles the OK click of DateSelectDialog. It reads the picker's date, formats it, passes it to
 * the owner activity, and closes the dialog.
 */
package com.tordeno.core.util;

import android.view.View;

/*
 * The ok listener if the date is selected.
 */
final class DateDialogOkListener implements View.OnClickListener {
    final DateSelectDialog dialog;

    DateDialogOkListener(DateSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View arg0) {
        int dayOf = dialog.datePicker.getDayOfMonth();
        // DatePicker months run from 0, so 1 is added. For example, March (2) becomes 3.
        int monthOf = dialog.datePicker.getMonth() + 1;
        int yearOf = dialog.datePicker.getYear();
        String date = CoreUtils.formatDateDdMmYyyy(yearOf, monthOf, dayOf);

        ((ResultCallback) dialog.getOwnerActivity()).onResult(date);
        // Dismissed only after the callback returns. The cast above requires an owner activity
        // that implements ResultCallback.
        dialog.dismiss();
    }
}
