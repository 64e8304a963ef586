package com.tordeno.core.util;

import android.widget.DatePicker;

/*
 * Listener that is executed when the date is changed.
 */
final class DateChangeListener implements DatePicker.OnDateChangedListener {
    final DateSelectDialog dialog;

    DateChangeListener(DateSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDateChanged(DatePicker view, int yearOf, int monthOf,
            int dayOf) {
        try {
            // check max, update to max if neccessary
            if (yearOf > dialog.maxYear 
                    || (monthOf > dialog.maxMonth && yearOf == dialog.maxYear)
                    || (dayOf > dialog.maxDay && yearOf == dialog.maxYear && monthOf == dialog.maxMonth)) {
                // A date past the maximum is reset to the maximum.
                view.updateDate(dialog.maxYear, dialog.maxMonth, dialog.maxDay);
            }
            // check min, update to min if neccessary
            else if (yearOf < dialog.minYear 
                    || (monthOf < dialog.minMonth && yearOf == dialog.minYear)
                    || (dayOf < dialog.minDay && yearOf == dialog.minYear && monthOf == dialog.minMonth)) {

                view.updateDate(dialog.minYear,
                        dialog.minMonth,
                        dialog.minDay);
            }


            //year is selected, but selected a smaller day#
            else if (yearOf == dialog.year && monthOf == dialog.month && dayOf < dialog.minDay) {

                view.updateDate(yearOf,
                        monthOf,
                        dialog.minDay);

            }

            // Update the title for the selected date.
            if (yearOf > 0 && monthOf >= 0 && dayOf > 0) {
                dialog.updateTitle(yearOf, monthOf, dayOf);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
