/*
 * A single timetable row made of a title and a time text field, inflated from a layout. The two
 * text views are exposed through getters so callers can fill them in.
 */
package com.tordeno.places.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class OpeningHoursRow extends LinearLayout
{
	private TextView titleView;
	private TextView timeView;

	public OpeningHoursRow(Context context)
	{
		super(context, null);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Because attachToRoot is true, the inflated views become children of this row, which lets
		// the findViewById calls below find them.
		inflater.inflate(LayoutRes.widget_time_table_item, this, true);
		this.titleView = (TextView)findViewById(ResourceIds.widget_time_table_title);
		this.timeView = (TextView)findViewById(ResourceIds.widget_time_table_time);
	}

	public final TextView getCompTextTime()
	{
		return this.timeView;
	}

	public final TextView getCompTextTitle()
	{
		return this.titleView;
	}
}
