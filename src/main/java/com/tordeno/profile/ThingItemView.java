/*
 * Builds one row with a description label, a value label and a seek bar. It inflates its layout
 * into itself and attaches a SeekValueListener, so moving the bar rewrites the value label.
 */
package com.tordeno.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class ThingItemView extends RelativeLayout {

	public TextView descText, valueText;
	public SeekBar seekBar;
	public int progress;
	public int categoryId;

	public ThingItemView (Context context) {
		
		super(context, null);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Passing this with attach set to true makes this RelativeLayout the parent of the
		// inflated children, which is why findViewById on this view can find them below.
		inflater.inflate(LayoutRes.widget_profile_what_like_to_do_item, this, true);
		
		descText = (TextView) findViewById(ResourceIds.widget_profile_what_like_to_do_item_text_desc);
		
		valueText = (TextView) findViewById(ResourceIds.widget_profile_what_like_to_do_item_text_value);
		
		seekBar = (SeekBar) findViewById(ResourceIds.widget_profile_what_like_to_do_item_seek_bar);		
		
		// The listener keeps a reference to this view and reaches valueText through it, so
		// valueText must be bound before any progress change can fire.
		seekBar.setOnSeekBarChangeListener(new SeekValueListener(this));
	}	
}
