/*
 * Builds a date picker dialog that opens on today's date, or on the date in the one-shot static
 * initialDate. Its title shows the weekday and date, and the OK button passes the final choice to
 * the owner activity. The constructor wires DateDialogOkListener to the OK button and
 * DateChangeListener to the picker. The change listener reads the package-private min, max, year
 * and month fields to pull out-of-range dates back and calls updateTitle. initialDate must be set
 * before construction.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import android.widget.DatePicker;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StyleRes;

/**
 * Date picker dialog limited to the range 2011-01-01 to December 31 ten years from now, with months
 * counted from 0.
 * Its owner activity must implement ResultCallback.
 */
public final class DateSelectDialog extends Dialog 
{
	public DatePicker datePicker;
	public Button okButton;
	
	/**
	 * Read by the next constructor only, then reset to null whether or not it parsed.
	 */
	public static String initialDate = null;

	public TextView titleText;

	// MIN DATE 
	int minYear = 2011;
	int minMonth = 0;
	int minDay = 1;

	// MAX Date
	int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
	int maxMonth = 11;
	int maxDay = 31;

	/**
	 * The starting year and month. DateChangeListener uses them to raise a day below minDay in
	 * that month up to minDay.
	 */
	int year = 0;
	int month = 0;

	public DateSelectDialog(Context context) {
		super(context, StyleRes.DialogCustom);
		Activity a = null;
		if (context instanceof Activity) {
			a = (Activity) context;
		}
		if (a != null) {
			setOwnerActivity(a);
		}
		setContentView(LayoutRes.dialog_datepicker_custom);
		okButton = (Button) findViewById(ResourceIds.dialog_datepicker_button_ok);
		datePicker = (DatePicker) findViewById(ResourceIds.dialog_datepicker_picker_custom);
		titleText = (TextView) findViewById(ResourceIds.dialog_datepicker_text_title);

		titleText.setText("");

		//DatePicker 
		int year, month, day;
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		this.year = year;

		month = c.get(Calendar.MONTH);
		this.month = month;
		day = c.get(Calendar.DAY_OF_MONTH);

		// The initial date is expected as dd?mm?yyyy.
		if (initialDate != null) {
			try {
				// Fixed character positions. For example, "07.03.2015" gives day "07", month "03"
				// and year 2015. The separator characters are never checked.
				String d = initialDate.substring(0, 2);
				String m = initialDate.substring(3, 5);
				int parsedYear = Integer.valueOf(initialDate.substring(6, 10));
				// Turns the 1-based text month into the 0-based month the picker uses: "03"
				// becomes 2.
				int parsedMonth = Integer.valueOf(m) - 1;
				int parsedDay = Integer.valueOf(d);
				// All three values are parsed before any is assigned, so a string that fails to
				// parse leaves today's date fully in place.
				year = parsedYear;
				this.year = year;
				month = parsedMonth;
				this.month = month;
				day = parsedDay;

			}
			catch (Exception e) {
				e.printStackTrace();

			} finally {
				initialDate = null;
			}
		}

		// Sets the title before the picker exists, because init below does not fire the change
		// listener for the starting date.
		updateTitle(year, month, day);

		CoreUtils.applyFont(getOwnerActivity(), okButton, "Roboto-Bold.ttf");

		// Set default actions
		okButton.setOnClickListener(new DateDialogOkListener(this));
		datePicker.init(year, month, day, new DateChangeListener(this));

	}

    /**
     * Takes a 0-based month. For 2015, 2, 7 it builds "2015-3-7" for the weekday and passes month
     * 3 to the date formatter. The title is left unchanged if formatting returns null, and any
     * exception is only printed.
     */
    final void updateTitle(int year, int month, int day) {
        try {
            String wofYear = CoreUtils.formatWeekday((year + "-" + (month + 1) + "-" + day));
            String fullDate = CoreUtils.formatDateDdMmYyyy(year, month + 1, day);

            if (fullDate != null) {

                this.titleText.setText("" + wofYear + fullDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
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


}
