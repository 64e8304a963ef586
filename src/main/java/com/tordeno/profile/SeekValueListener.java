/*
 * Copies a seek bar's position into the owning ThingItemView's value label as decimal text; touch
 * start and stop do nothing.
 */
package com.tordeno.profile;

import android.widget.SeekBar;

final class SeekValueListener implements SeekBar.OnSeekBarChangeListener {

	final ThingItemView view;
	
	SeekValueListener(ThingItemView view) {
		
		this.view = view;
	}	
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// Concatenating with an empty string turns the int into text, so 42 shows as "42";
		// TextView.setText(int) would treat the number as a string resource id instead.
		view.valueText.setText(progress + "");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
