/*
 * Adapter that shows one row per stored trip: name with day count, remark, creation and
 * modification dates, and load and remove buttons. Rows are recycled through a TripViewHolder kept
 * in the view tag, so view lookup and font setup happen only when a row is first inflated. Each
 * bind attaches new click listeners that hold the current trip and this adapter. Through the
 * adapter's fields, those listeners reach the controller and the activity.
 */
package com.tordeno.trips.load;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Trip;

import java.util.List;

/**
 * The Class TripListAdapter.
 */
public final class TripListAdapter extends BaseAdapter {

	/**
	 * The Inflater.
	 */
	private LayoutInflater		        inflater	= null;
	
	/**
	 * Trips List.
	 */
	public List<Trip>			        trips;
	
	/**
	 * Trip list controller.
	 */
	TripListController	                controller;
	
	/**
	 * Activity context.
	 */
	Activity                            context;

	/**
	 * Keeps the caller's list itself, so later changes to it show at the next bind. If the
	 * controller is null, the row listeners ignore every click.
	 */
	public TripListAdapter(Activity _context, List<Trip> trps,
			TripListController con) {
		this.trips = trps;
		this.controller = con;
		this.context = _context;
		this.inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Gets the trip.
	 *
	 * @param position
	 *            the position
	 * @return the trip
	 */
	private Trip getTrip(final int position) {
		// Throws if position is outside 0 to size minus one; the list view asks only for positions
		// below getCount.
		return trips.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return trips.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return getTrip(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TripViewHolder viewHolder;
		// A null convertView means no row can be recycled. The layout is inflated, its views are
		// looked up once and a holder is stored on the tag; a recycled row reuses that holder
		// instead.
		if (convertView == null) {
			convertView = inflater.inflate(
			        LayoutRes.widget_list_item_load_trip, null);
			viewHolder = new TripViewHolder();
			viewHolder.photo = ((ImageView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_image_photo));
			viewHolder.nameText = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_name));
			viewHolder.destinyValue = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_destiny_value));
			viewHolder.destinyTitle = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_destiny_title));
			viewHolder.daysText = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_days_number));
			viewHolder.createdValue = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_created_value));
			viewHolder.createdTitle = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_created_title));
			viewHolder.modifiedTitle = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_modified_title));
			viewHolder.modifiedValue = ((TextView) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_text_modified_value));
			viewHolder.loadButton = ((Button) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_button_load_trip));
			viewHolder.removeButton = ((Button) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_button_remove));
			viewHolder.fullWidget = ((LinearLayout) convertView
			        .findViewById(ResourceIds.widget_list_item_load_trip_linear_full_widget));
            // Customize views
            CityHelper.isCityFeatureOn();
            CoreUtils.applyFont(context, viewHolder.nameText, "Roboto-Medium.ttf");
            CoreUtils.applyFont(context, viewHolder.destinyValue, "Roboto-Bold.ttf");
            CoreUtils.applyFont(context, viewHolder.destinyTitle, "Roboto-Light.ttf");
            CoreUtils.applyFont(context, viewHolder.daysText, "Roboto-Light.ttf");
            CoreUtils.applyFont(context, viewHolder.createdValue, "Roboto-Light.ttf");
            CoreUtils.applyFont(context, viewHolder.createdTitle, "Roboto-Light.ttf");
            CoreUtils.applyFont(context, viewHolder.modifiedValue, "Roboto-Light.ttf");
            CoreUtils.applyFont(context, viewHolder.modifiedTitle, "Roboto-Light.ttf");
            CoreUtils.applyFont(context, viewHolder.loadButton, "Roboto-Medium.ttf");
            CoreUtils.applyFont(context, viewHolder.removeButton, "Roboto-Medium.ttf");
			// The holder must be on the tag before the row is reused, because the else branch
			// casts getTag straight back to TripViewHolder.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TripViewHolder) convertView.getTag();
		}
		// The row itself takes no clicks or focus; taps go to the two buttons and to the
		// full-widget layout.
		convertView.setClickable(false);
		convertView.setFocusable(false);

		Trip trip = getTrip(position);
		// For a null trip the row is returned without being bound.
		if (trip != null) {
			viewHolder.nameText.setText(trip.getName());
			viewHolder.destinyValue.setText("" + trip.getCityName());

			// The day count is followed by a space and the days word from resources, so
			// getTripDays of 3 gives "3 " plus that word.
			viewHolder.daysText.setText((trip.getTripDays()) + " "
			        + context.getString(StringResources.widget_list_item_load_text_days));
			CityHelper.isCityFeatureOn();
			// The day text is appended to the name, so a trip named Lisbon with 3 days shows
			// "Lisbon - 3 " followed by the days word. This depends on daysText being set just
			// above; any failure is only printed.
			try {
                viewHolder.nameText.setText(viewHolder.nameText.getText()
                        .toString()
                        + " - "
                        + viewHolder.daysText.getText().toString());
            } catch (Exception e) {e.printStackTrace();}
			viewHolder.createdValue.setText(CoreUtils
			        .formatDateTime(trip.getRegistrationDate()));
			viewHolder.modifiedValue.setText(CoreUtils.formatDateTime(trip
			        .getLastModification()));
			// Listeners are created anew on every bind, because a recycled row would otherwise act
			// on the trip it showed before.
			viewHolder.loadButton
			        .setOnClickListener(new LoadButtonListener(this, trip));
			viewHolder.removeButton
			        .setOnClickListener(new RemoveButtonListener(this, trip));
			viewHolder.fullWidget.setOnClickListener(new ItemClickListener(
			        this, trip));
		}

		return convertView;
	}

}
