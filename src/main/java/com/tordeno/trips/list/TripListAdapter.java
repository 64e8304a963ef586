/*
 * Binds a list of trip stops to ListView rows, using a view holder so that recycled rows skip the
 * child view lookups. getView draws one of three rows: the add placeholder, an alternative with an
 * add button, or a normal stop. A normal stop's text, photo, stars and travel bar depend on its
 * type string and attached place. The adapter reads the controller's tripList flag and
 * removedActivities, and passes add clicks on alternative rows back through AddPlaceClickListener.
 * Rows past the furthest position drawn so far are animated as they enter.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.map.TripStop;
import com.tordeno.places.PlacesAdapter;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.List;

public final class TripListAdapter extends BaseAdapter {
	private Activity activity;
	private DisplayMetrics metrics;
	private LayoutInflater inflater = null;
	private int columns = 2;
	/**
	 * The list is kept as passed in, and getCount and getTrip read it directly.
	 */
	public List<TripStop> trips;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * The highest position animated so far. It starts at 0, so row 0 is never animated and each
	 * later row animates only the first time the list reaches it going down.
	 */
	private int lastPosition = 0;

	/**
	 * getView reads tripList and removedActivities from this controller for every non-placeholder
	 * stop, so it must be set before such rows are drawn. AddPlaceClickListener checks it for null
	 * itself.
	 */
	TripController listener;

	/**
	 * Configures image loading to show the placeholder on failure, cache in memory and on disk,
	 * and reset the target view before each load. The reset keeps a recycled row from briefly
	 * showing the previous stop's photo.
	 */
	public TripListAdapter(Activity activity, List<TripStop> trips, TripController listener) {
		this.activity = activity;
		this.trips = trips;
		this.listener = listener;
		imageLoader = ImageLoader.getInstance();
		int placeholder = CoreUtils.getPhotoPlaceholderRes();
		DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder();
		displayOptions.showImageOnFail(placeholder);
		displayOptions.cacheInMemory(true);
		displayOptions.cacheOnDisk(true);
		displayOptions.resetViewBeforeLoading(true);
		this.displayOptions = displayOptions.build();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

	}

	/**
	 * Indexes straight into trips; a position outside 0 to size - 1 throws
	 * IndexOutOfBoundsException.
	 */
	public TripStop getTrip(int position) {
		return trips.get(position);
	}

	@Override
	public int getCount() {
		return trips.size();
	}

	@Override
	public Object getItem(int position) {
		return getTrip(position);
	}

	/**
	 * The id is the position itself, so after a reorder the same stop reports a different id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when it is given; otherwise it inflates a row and caches its child views
	 * in a TripViewHolder stored as the view's tag. Because rows are recycled, any view a branch
	 * below does not set keeps the value from the row's previous use.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TripViewHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(LayoutRes.widget_list_item_trip, null);
			holder = new TripViewHolder();
			holder.photo = (ImageView) view.findViewById(ResourceIds.widget_item_trip_image_photo);
			holder.name = (TextView) view.findViewById(ResourceIds.widget_item_trip_text_name);
			holder.categoryBar = (RelativeLayout) view.findViewById(ResourceIds.widget_item_trip_relative_bar_category);
			holder.category = (TextView) view.findViewById(ResourceIds.widget_item_trip_text_category);
			holder.travelTypeBar = (LinearLayout) view
					.findViewById(ResourceIds.widget_item_trip_linear_bar_travel_type_time);
			holder.travelTypeTitle = (TextView) view.findViewById(ResourceIds.widget_item_trip_text_travel_type_title);
			holder.travelTypeDescription = (TextView) view
					.findViewById(ResourceIds.widget_item_trip_text_travel_type_description);
			holder.travelTimeDescription = (TextView) view
					.findViewById(ResourceIds.widget_item_trip_text_travel_time_description);
			holder.regNumberBar = (LinearLayout) view.findViewById(ResourceIds.widget_item_trip_linear_reg_number);
			holder.regNumber = (TextView) view.findViewById(ResourceIds.widget_item_trip_text_reg_number_);
			holder.nameBar = (LinearLayout) view.findViewById(ResourceIds.widget_item_trip_linear_name);
			holder.resourceTypeImage = (ImageView) view.findViewById(ResourceIds.widget_item_trip_image_resource_type);
			holder.infoContent = (LinearLayout) view.findViewById(ResourceIds.widget_item_trip_linear_info_content);
			holder.resourceContent = (RelativeLayout) view
					.findViewById(ResourceIds.widget_item_trip_linear_resource_content);
			holder.info = (TextView) view.findViewById(ResourceIds.widget_item_trip_text_info);
			holder.addButton = (Button) view.findViewById(ResourceIds.widget_item_trip_button_add);
			holder.centerContainer = (LinearLayout) view
					.findViewById(ResourceIds.widget_item_trip_linear_center_container);
			holder.fullWidget = (RelativeLayout) view.findViewById(ResourceIds.widget_item_trip_linear_full_widget);
			holder.dragImage = (ImageView) view.findViewById(ResourceIds.widget_item_trip_image_drag);
			holder.addActivityBar = (LinearLayout) view.findViewById(ResourceIds.widget_item_trip_linear_add_activity);
			holder.dragHandle = (LinearLayout) view.findViewById(ResourceIds.drag_handle);
			holder.starsRef = (LinearLayout) view.findViewById(ResourceIds.widget_item_trip_linear_stars_ref);
			holder.star1 = (ImageView) view.findViewById(ResourceIds.widget_item_place_image_star1);
			holder.star2 = (ImageView) view.findViewById(ResourceIds.widget_item_place_image_star2);
			holder.star3 = (ImageView) view.findViewById(ResourceIds.widget_item_place_image_star3);
			holder.star4 = (ImageView) view.findViewById(ResourceIds.widget_item_place_image_star4);
			holder.star5 = (ImageView) view.findViewById(ResourceIds.widget_item_place_image_star5);
			holder.ratingNumber = (TextView) view.findViewById(ResourceIds.widget_item_place_text_rating_number);
			// Hidden once when the row is inflated; the bind code never makes it visible itself,
			// leaving that to showRatingStars.
			holder.ratingNumber.setVisibility(View.GONE);
			holder.starsParts = (LinearLayout) view.findViewById(ResourceIds.widget_item_place_linear_stars_parts);
			if (CityHelper.isCityFeatureOn()) {
			}
			// Fonts are applied only at inflation, and recycled rows keep them.
			CoreUtils.applyFont(activity, holder.name, "Roboto-Medium.ttf");
			CoreUtils.applyFont(activity, holder.travelTypeTitle, "Roboto-Regular.ttf");
			CoreUtils.applyFont(activity, holder.travelTypeDescription, "Roboto-Black.ttf");
			CoreUtils.applyFont(activity, holder.regNumber, "Roboto-Black.ttf");
			view.setTag(holder);
		} else {
			holder = (TripViewHolder) view.getTag();
		}

		// A null stop skips all binding, and the recycled row keeps its previous content.
		final TripStop activity2 = getTrip(position);
		final String activityTypeValue;
		if (activity2 != null) {
			Float rating = null;
			int ratingCount = 0;
			activityTypeValue = activity2.getType();

			// These resets undo the placeholder layout in case this recycled row last showed the
			// add row.
			holder.dragHandle.setVisibility(View.VISIBLE);
			holder.addActivityBar.setVisibility(View.GONE);
			holder.centerContainer.setVisibility(View.VISIBLE);
			holder.regNumberBar.setVisibility(View.VISIBLE);

			// Placeholder row that offers adding a new activity
			if (activityTypeValue != null && activityTypeValue.equals("widgatAddAttraction")) {
				holder.regNumberBar.setVisibility(View.GONE);
				holder.dragImage.setVisibility(View.GONE);
				holder.centerContainer.setVisibility(View.GONE);
				holder.addActivityBar.setVisibility(View.VISIBLE);
				holder.fullWidget.setBackgroundResource(DrawableResources.box_translucent_selector);
				holder.dragHandle.setVisibility(View.GONE);
			} else {
				final Place place = activity2.getPlace();
				holder.resourceContent.setVisibility(View.VISIBLE);
				holder.nameBar.setVisibility(View.VISIBLE);
				holder.infoContent.setVisibility(View.GONE);
				holder.resourceTypeImage.setVisibility(View.INVISIBLE);
				holder.travelTypeBar.setVisibility(View.VISIBLE);
				if (CityHelper.isCityFeatureOn()) {
				}

				boolean bol = listener.tripList.loadedTripNoUser;

				// The translucent background is immediately replaced by the selector chosen from
				// loadedTripNoUser. The gray background for removed activities below overrides
				// both.
				holder.fullWidget.setBackgroundResource(DrawableResources.box_translucent_selector);
				if (listener.tripList.loadedTripNoUser) {
					holder.fullWidget.setBackgroundResource(DrawableResources.list_order_place_item_selector_no_tick);
				} else {
					holder.fullWidget.setBackgroundResource(DrawableResources.list_order_place_item_selector_ticks);
				}

				if (listener.tripList.loadedTripNoUser) {
					holder.dragImage.setVisibility(View.GONE);
				} else {
					holder.dragImage.setVisibility(View.VISIBLE);
				}
				// contains compares with equals, so the stop must be the same object or an equal
				// one in removedActivities.
				if (listener.removedActivities != null && listener.removedActivities.size() > 0
						&& listener.removedActivities.contains(activity2)) {
					holder.fullWidget.setBackgroundResource(DrawableResources.color_draw_gray);
				}
				holder.centerContainer.setVisibility(View.VISIBLE);
				holder.starsRef.setVisibility(View.VISIBLE);
				holder.starsParts.setVisibility(View.VISIBLE);
				if (CityHelper.isCityFeatureOn()) {
				}
				holder.star1.setVisibility(View.GONE);
				// All stars are hidden before the rating is applied.
				holder.star2.setVisibility(View.GONE);
				holder.star3.setVisibility(View.GONE);
				holder.star4.setVisibility(View.GONE);
				holder.star5.setVisibility(View.GONE);
				// Stars are drawn only for stops with a place; without one, all five stay hidden.
				if (place != null) {
					rating = place.getRating();
					ratingCount = place.getReviewCount();
					CoreUtils.showRatingStars(rating, holder.star1, holder.star2, holder.star3, holder.star4,
							holder.star5, holder.ratingNumber, ratingCount, true, holder.starsParts);
				}
				// Alternative stops show only the category bar with their alternative text and get
				// an add button handler. Name, number, photo and note are left as the row last had
				// them.
				if (activity2.isAlternative()) {
					holder.category.setText(activity2.getAlternativeText());
					holder.categoryBar.setVisibility(View.VISIBLE);
					holder.travelTypeBar.setVisibility(View.INVISIBLE);
					holder.infoContent.setVisibility(View.GONE);
					holder.centerContainer.setVisibility(View.GONE);
					holder.addButton.setOnClickListener(new AddPlaceClickListener(this, activity2));
				} else {
					// The raw type string is the default title. With a null type, "" + null yields
					// the text null.
					holder.name.setText("" + activityTypeValue);

					// The test uses contains, so any type string that includes Llegada or Salida
					// gets the photo_off image.
					if (activityTypeValue != null && (activityTypeValue.contains("Llegada")
							|| activity2.getType().contains("Salida"))) {
						if (CityHelper.isCityFeatureOn()) {
						}
						holder.photo.setImageResource(DrawableResources.photo_off);
					} else if (activityTypeValue != null && (activityTypeValue.equals("AlmorzarEnLaZona")
							|| activityTypeValue.equals("CenarEnLaZona"))) {
						if (CityHelper.isCityFeatureOn()) {
						}
						holder.photo.setImageResource(DrawableResources.photo_off);
						// A lunch or dinner stop without a place swaps the resource area for the
						// info area, with a lunch or dinner title and the restaurant click
						// message.
						if (place == null) {
							holder.travelTypeBar.setVisibility(View.INVISIBLE);
							holder.resourceContent.setVisibility(View.GONE);
							holder.infoContent.setVisibility(View.VISIBLE);
							if (activityTypeValue.equals("AlmorzarEnLaZona")) {
								holder.name.setText(activity.getString(StringResources.trip_list_text_lunch_time));
							} else if (activityTypeValue.equals("CenarEnLaZona")) {
								holder.name.setText(activity.getString(StringResources.trip_list_text_dinner_time));
							}
							holder.info.setText(activity
									.getString(StringResources.trip_list_text_restaurant_click_message));
							holder.info.setVisibility(View.VISIBLE);

						}
					} else if (activityTypeValue != null && (activityTypeValue.equals("VisitarRecurso")
							|| activityTypeValue.equals("DesplazarseTransportePublico")
							|| activityTypeValue.equals("DesplazarseAndando"))) {
						if (CityHelper.isCityFeatureOn()) {
						}
						holder.photo.setImageResource(DrawableResources.photo_off);
						// Only the two Desplazarse types set a travel title; VisitarRecurso keeps
						// whatever title the row had.
						if (activityTypeValue.equals("DesplazarseTransportePublico")) {
							holder.travelTypeTitle.setText(activity.getString(StringResources.trip_list_text_distance_car));
						}
						if (activityTypeValue.equals("DesplazarseAndando")) {
							holder.travelTypeTitle.setText(activity.getString(StringResources.trip_list_text_distance_foot));
						}
					} else if (activityTypeValue != null && activityTypeValue.equals("TiempoLibre")) {
						holder.resourceContent.setVisibility(View.GONE);
						holder.infoContent.setVisibility(View.VISIBLE);
						holder.info.setVisibility(View.INVISIBLE);
						holder.name.setText(activity.getString(StringResources.trip_list_text_free_time));
						if (CityHelper.isCityFeatureOn()) {
						}
						holder.photo.setImageResource(DrawableResources.photo_off);
					}

					// The minutes are followed by the trip_list_text_minute string. A value of 15
					// gives 15 plus that suffix, and null clears the text.
					if (activity2.getTravelMinutes() != null) {
						holder.travelTimeDescription.setText(activity2.getTravelMinutes()
								+ activity.getString(StringResources.trip_list_text_minute));
					} else {
						holder.travelTimeDescription.setText("");
					}

					// The shown number is the stop's index plus one, so index 0 shows 1.
					holder.regNumber.setText(String.valueOf(activity2.getIndex() + 1));

					// A non-empty note shows the travel bar with that note; a null or empty note
					// hides it. Either way this overrides the travel bar visibility set by the
					// type branches.
					if (activity2.getNote() != null && !("".equals(activity2.getNote()))) {
						holder.travelTypeDescription.setText(activity2.getNote());
						holder.travelTypeBar.setVisibility(View.VISIBLE);
					} else {
						holder.travelTypeDescription.setText("");
						holder.travelTypeBar.setVisibility(View.INVISIBLE);
					}

					holder.categoryBar.setVisibility(View.GONE);

					// The photo and name come from the place only when the stop has both a type
					// and a place.
					if (activityTypeValue != null && place != null) {
						try {
							String snapshotUrl = "";

							if (CityHelper.isCityFeatureOn()) {
							}
							// The first image's thumbnail URL is preferred, with its full image
							// URL as the fallback. An exception while reading images is printed
							// and leaves the URL as far as it was set.
							try {
								if (place.getImages() != null && place.getImages().size() > 0) {
									snapshotUrl = ((ResourceImage) place.getImages().get(0)).getThumbnailUrl();
									if (snapshotUrl == null)
										snapshotUrl = ((ResourceImage) place.getImages().get(0)).getImageUrl();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}

							CoreUtils.log(
									LogLevel.DEBUG,
									CoreUtils.logTag,
									"--------snapshotUrl--------: "
											+ snapshotUrl);

							// A load starts only for a non-empty URL; otherwise the photo keeps
							// what it last showed.
							if (!(snapshotUrl == null || "".equals(snapshotUrl))) {
								imageLoader.displayImage(snapshotUrl, holder.photo, displayOptions);
							}

							// The name bar stays hidden unless the place has a name, which then
							// replaces the type text.
							holder.nameBar.setVisibility(View.INVISIBLE);

							if (place.getName() != null) {
								holder.name.setText(place.getName());
								holder.nameBar.setVisibility(View.VISIBLE);
							}

							// fetchInfo is requested when the info text is null or empty; its
							// result is not read in this call.
							String resourceInfo = place.getInfoText();
							if (resourceInfo == null || "".equals(resourceInfo)) {
								place.fetchInfo();
							}
						} catch (Exception ex) {
							CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
							ex.printStackTrace();
						}
					}
				}
			}
		}

		// Example: with lastPosition 4, position 5 animates and becomes the new maximum, while
		// later draws of positions 1 to 5 do not animate.
		if (position > lastPosition) {
			lastPosition = position;
			DisplayMetrics currentMetrics = metrics;
			PlacesAdapter.animateEntry(view, activity);
		}

		return view;
	}
}
