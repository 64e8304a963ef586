/*
 * Fills the place details screen from the loaded place data and handles the actions that screen
 * offers. The constructor runs once from LoadPlaceTask after loading. It wires the click
 * listeners, resets every optional section to a default visibility, then shows or hides each
 * section from the data and builds the opening-hours table along the way. The static
 * toggleFavorite and reportResource methods are reached from click listeners; they update the
 * model and start background tasks. The latest task is kept in a field so it can be cancelled
 * before a new one starts. openMap is the one entry point to the full map for all map-related
 * listeners.
 */
package com.tordeno.places.details;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StringResources;
import com.tordeno.core.task.CommitFavoriteTask;
import com.tordeno.core.task.ReportResourceTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.LogLevel;
import com.tordeno.maps.PlacesMap;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.ResourceScheduleStore;
import com.tordeno.resources.Schedule;
import com.tordeno.resources.UserPreferencesFavoritesDao;

import java.util.ArrayList;
import java.util.List;

public final class PlacesDetailsBinder {
	/**
	 * Opening-hours entries for the place. Null until loadOpeningHours runs from the constructor,
	 * and read afterwards to decide whether the timetable is shown.
	 */
	private List<Schedule> schedules = null;
	/**
	 * The most recent report and favorite tasks; each is cancelled through CoreUtils before a
	 * replacement is stored and executed.
	 */
	public ReportResourceTask shareTask;
	public CommitFavoriteTask favoriteTask;
	/**
	 * The current photo reload task, handled the same way by ReloadClickListener.
	 */
	PhotoLoadTask reloadTask = null;
	PlacesDetails details;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Expects details.placeData to be non-null, which LoadPlaceTask checks before building the
	 * binder; the steps below read it without null checks.
	 */
	public PlacesDetailsBinder(PlacesDetails details) {
		this.details = details;
		this.imageLoader = ImageLoader.getInstance();
		int type = details.detailType;
		int defaultImage = CoreUtils.getPhotoPlaceholderRes();
		// The placeholder image is shown while loading, for an empty URI and on failure; views are
		// reset before each load and images are cached in memory.
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(defaultImage);
		optionsBuilder.showImageForEmptyUri(defaultImage);
		optionsBuilder.showImageOnFail(defaultImage);
		optionsBuilder.resetViewBeforeLoading(true);
		optionsBuilder.cacheInMemory(true);
		this.displayOptions = optionsBuilder.build();

		// The booking button gets its listener even while hidden; ExternalLinkListener itself
		// ignores a missing URL.
		details.bookingButton.setOnClickListener(new ExternalLinkListener(this));
		details.favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
		details.mapLayout.setOnClickListener(new MapOpenListener(this));
		details.reportButton.setOnClickListener(new ShareClickListener(this));
		
		// Default visibility for every optional section; the checks below override these from the
		// place data, so the defaults must be set first.
		details.locationLayout.setVisibility(View.VISIBLE);
		details.beginsLayout.setVisibility(View.GONE);
		details.durationLayout.setVisibility(View.GONE);
		details.highlightsLayout.setVisibility(View.GONE);
		details.mapLayout.setVisibility(View.VISIBLE);
		details.directionsLayout.setVisibility(View.GONE);
		details.scrollView.setVisibility(View.VISIBLE);
		details.bookingLayout.setVisibility(View.GONE);
		details.bookingButton.setVisibility(View.GONE);
		details.reviewsLayout.setVisibility(View.GONE);
		updateFavoriteButton(details.placeData.favorite);
		details.starsRefLayout.setVisibility(View.VISIBLE);
		details.reviewStarsPartsLayout.setVisibility(View.VISIBLE);
		details.titleText.setText(details.placeData.title);
		CityHelper.isCityFeatureOn();
		details.star1.setVisibility(View.GONE);
		details.star2.setVisibility(View.GONE);
		details.star3.setVisibility(View.GONE);
		details.star4.setVisibility(View.GONE);
		details.star5.setVisibility(View.GONE);
		details.reviewStar1.setVisibility(View.GONE);
		details.reviewStar2.setVisibility(View.GONE);
		details.reviewStar3.setVisibility(View.GONE);
		details.reviewStar4.setVisibility(View.GONE);
		details.reviewStar5.setVisibility(View.GONE);

		// The last flag is false only for detail type 5. The same rating fills both the header
		// stars, which get the rating text, and the review stars, which get none.
		boolean bool = true;
		if (details.detailType == 5)
			bool = false;
		CoreUtils.showRatingStars(Float.valueOf(details.placeData.ratingValue),
				details.star1, details.star2, details.star3, details.star4,
				details.star5, details.ratingText, details.placeData.reviewCount, bool, details.starsPartsLayout);

		CoreUtils.showRatingStars(Float.valueOf(details.placeData.ratingValue),
				details.reviewStar1, details.reviewStar2, details.reviewStar3, details.reviewStar4,
				details.reviewStar5, null, details.placeData.reviewCount, bool, details.reviewStarsPartsLayout);
		
		details.typeTitleText.setText(details.placeData.typeName);
		// The type description can be written up to three times and the last write wins: first
		// restaurant type, then typeindicator, then first attraction category. Example: a place
		// with both a typeindicator and an attraction category shows the category name.
		List<RestaurantTypeEntry> subEntries = details.placeData.restaurantTypes;
		if ((subEntries != null) && (subEntries.size() > 0)
				&& (subEntries.get(0).getName() != null)) {
			details.typeDescriptionText.setText(subEntries.get(0).getName());
		}

		if (details.placeData.typeindicator != null) {
			details.typeDescriptionText.setText(details.placeData.typeindicator);
		} else if (details.detailType == 3) {
			details.typeTitleText.setVisibility(View.INVISIBLE);
		}
		if ((details.placeData.attractionCategories != null) && (details.placeData.attractionCategories.size() > 0)
				&& (details.placeData.attractionCategories.get(0) != null)) {
			details.typeDescriptionText
					.setText(details.placeData.attractionCategories.get(0).getName());
		}
		// Without a neighborhood the location row is hidden; otherwise the neighborhood name is
		// formatted by CityHelper.
		if (details.placeData.neighborhood == null) {
			details.locationLayout.setVisibility(View.GONE);
		} else {
			String label = CityHelper
					.formatLabel(details.placeData.neighborhood.getName());
			details.locationText.setText(label);
		}

		// The phone row and its call listener appear only for a non-empty number.
		if ((details.placeData.phone != null)
				&& (!"".equals(details.placeData.phone))) {
			details.phoneLayout.setVisibility(View.VISIBLE);
			details.phoneText.setText(details.placeData.phone);
			details.phoneText.setOnClickListener(new CallClickListener(this));
		} else {
			details.phoneLayout.setVisibility(View.GONE);
		}
		if ((details.placeData.address != null)
				&& (!"".equals(details.placeData.address))) {
			details.addressLayout.setVisibility(View.VISIBLE);
			details.addressText.setVisibility(View.VISIBLE);
			details.addressText.setText(details.placeData.address);
		} else {
			// A missing address also hides the address divider, which detail type 5 hides in any
			// case further down.
			details.addressLayout.setVisibility(View.GONE);
			details.addressText.setVisibility(View.GONE);
			details.addressDivider.setVisibility(View.GONE);
		}
		
		// 8 is Paint.UNDERLINE_TEXT_FLAG
		details.siteUrlText.setPaintFlags(8 | details.siteUrlText
				.getPaintFlags());
		details.siteUrlText.setClickable(true);

		// Only null hides the website row; an empty string keeps the row visible, with empty text
		// and a click listener.
		if (details.placeData.website != null) {
			details.siteUrlText.setText(details.placeData.website);
			details.siteUrlText.setOnClickListener(new WebsiteClickListener(this));
		} else {
			details.siteUrlText.setText("");
			details.websiteLayout.setVisibility(View.GONE);
		}
		// All source logos are hidden first, and only the TripAdvisor one is shown again.
		details.logoKekanto.setVisibility(View.GONE);
		details.logoFoursquare.setVisibility(View.GONE);
		details.logoWikipedia.setVisibility(View.GONE);
		details.logoBooking.setVisibility(View.GONE);
		details.logoCityDiscovery.setVisibility(View.GONE);
		details.logoRiotur.setVisibility(View.GONE);
		details.logoTripAdvisor.setVisibility(View.GONE);
		CityHelper.isCityFeatureOn();
		details.logoTripAdvisor.setVisibility(View.VISIBLE);
		details.reviewsText.setPaintFlags(8 | details.reviewsText
				.getPaintFlags());
		details.reviewsText.setClickable(true);

		// Reviews show only with a non-empty review URL, at least one review and a detail type
		// other than 3. Example: reviewCount 1 uses the singular message with the source name;
		// reviewCount 12 uses the plural message with "12" and the source name as format
		// arguments.
		if ((details.placeData.reviewUrl != null)
				&& (!"".equals(details.placeData.reviewUrl))
				&& (details.placeData.reviewCount > 0)
				&& (details.detailType != 3)) {
			details.reviewsLayout.setVisibility(View.VISIBLE);
			CityHelper.isCityFeatureOn();
			String txt = "";
			String flag = "tripadvisor";
			if (details.placeData.reviewCount == 1) {
				txt = Applic
						.getInstance()
						.getString(
								StringResources.place_details_review_message_sing, flag);
			} else {
				txt = Applic
						.getInstance()
						.getString(
								StringResources.place_details_review_message_plural,
								 "" + details.placeData.reviewCount, flag);
			}

			details.reviewsText.setText(txt);
			details.reviewsText.setOnClickListener(new ReviewClickListener(this));
		} else {
			details.reviewsText.setText("");
			details.reviewsLayout.setVisibility(View.GONE);
		}

		if (details.placeData.description != null) {
			details.descriptionText.setVisibility(View.VISIBLE);
			details.descriptionText.setText(details.placeData.description);
		} else {
			details.descriptionText.setVisibility(View.GONE);
		}

		// Must run before the visibility check below, which reads the schedules that this call
		// loads.
		loadOpeningHours();

		if ((this.schedules != null) && (this.schedules.size() > 0)) {
			details.timeTableLayout.setVisibility(View.VISIBLE);
		} else {
			details.timeTableLayout.setVisibility(View.GONE);
		}
		if ((details.placeData.highlights != null)
				&& (!"".equals(details.placeData.highlights))) {
			details.highlightsLayout.setVisibility(View.VISIBLE);
			details.highlightsText.setText(details.placeData.highlights);
		} else {
			details.highlightsLayout.setVisibility(View.GONE);
		}
		ReloadClickListener reload = new ReloadClickListener(this);
		CityHelper.isCityFeatureOn();
		try {
			// Loads data for the first related item if it has none yet; a failure is printed and
			// the rest of the screen is still built.
			if ((details.placeData.relatedItems != null)
					&& (details.placeData.relatedItems.size() > 0)
					&& (null == details.placeData.relatedItems.get(0).getData())) {
				details.placeData.relatedItems.get(0).loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		CityHelper.isCityFeatureOn();
		details.topImage.setOnClickListener(reload);
		if (details.placeData.relatedItems != null) {
			details.placeData.relatedItems.size();
		}
		// Detail type 5 has no map or directions. It can show begin and duration rows, and a
		// non-empty extraInfo replaces any highlights text set above.
		if (details.detailType == 5) {
			details.addressDivider.setVisibility(View.GONE);
			details.directionsLayout.setVisibility(View.GONE);
			details.mapLayout.setVisibility(View.GONE);

			if (details.placeData.beginsText != null) {
				details.beginsLayout.setVisibility(View.VISIBLE);
				details.beginsText.setText(details.placeData.beginsText);
			}

			if (details.placeData.durationText != null) {
				details.durationLayout.setVisibility(View.VISIBLE);
				details.durationText.setText(details.placeData.durationText);
			}

			if ((details.placeData.extraInfo != null)
					&& (!"".equals(details.placeData.extraInfo))) {
				details.highlightsLayout.setVisibility(View.VISIBLE);
				details.highlightsText.setText(details.placeData.extraInfo);
			}
		}

		// Booking is offered only for detail types 3 and 5 with a non-empty booking URL. The
		// low-rate row appears when ratingAverage is above zero and shows the value as a whole
		// number after the currency sign.
		if (((details.detailType == 3) || (details.detailType == 5))
				&& (details.placeData.bookingUrl != null)
				&& (!"".equals(details.placeData.bookingUrl))) {
			details.bookingLayout.setVisibility(View.VISIBLE);
			details.bookingButton.setVisibility(View.VISIBLE);

			if (details.placeData.ratingAverage > 0.0F) {
				details.priceLowRateLayout.setVisibility(View.VISIBLE);
				details.moneySignText.setText(CoreUtils.getCurrencySign());
				details.lowRateText.setText(CoreUtils.formatWholeNumber(details.placeData.ratingAverage));
			} else {
				details.priceLowRateLayout.setVisibility(View.GONE);
			}
		}
	}

	// Start time of the first filled period, followed by its end time or the next available one
	private static String formatPeriod(Schedule schedule) {
		String separator = " "
				+ Applic.getInstance().getString(
						StringResources.generic_time_at)
				+ " ";
		String empty = "";

		String period;
		// The start is taken from morning, then evening, then afternoon. Each branch tries its own
		// period's end first, then two fallbacks: morning tries evening then afternoon, evening
		// tries afternoon then morning, and afternoon tries morning then evening.
		if ((schedule.getStartMorning() == null)
				|| ("".equals(schedule.getStartMorning()))) {
			if ((schedule.getStartEvening() == null)
					|| ("".equals(schedule.getStartEvening()))) {
				if ((schedule.getStartAfternoon() == null)
						|| ("".equals(schedule.getStartAfternoon()))) {
					// With no start time at all the result is an empty string.
					period = empty;
				} else {
					period = empty + schedule.getStartAfternoon() + separator;
					if ((schedule.getEndAfternoon() == null)
							|| ("".equals(schedule.getEndAfternoon()))) {
						if ((schedule.getEndMorning() == null)
								|| ("".equals(schedule.getEndMorning()))) {
							if ((schedule.getEndEvening() != null)
									&& (!"".equals(schedule
											.getEndEvening())))
								period = period + schedule.getEndEvening();
						} else
							period = period + schedule.getEndMorning();
					} else
						period = period + schedule.getEndAfternoon();
				}
			} else {
				period = empty + schedule.getStartEvening() + separator;
				if ((schedule.getEndEvening() == null)
						|| ("".equals(schedule.getEndEvening()))) {
					if ((schedule.getEndAfternoon() == null)
							|| ("".equals(schedule.getEndAfternoon()))) {
						if ((schedule.getEndMorning() != null)
								&& (!"".equals(schedule.getEndMorning())))
							period = period + schedule.getEndMorning();
					} else
						period = period + schedule.getEndAfternoon();
				} else
					period = period + schedule.getEndEvening();
			}
		} else {
			// Example: start morning "08:00", no end morning and end evening "22:00" give "08:00",
			// the separator, then "22:00". If no end is found, the text ends with the separator.
			period = empty + schedule.getStartMorning() + separator;
			if ((schedule.getEndMorning() == null)
					|| ("".equals(schedule.getEndMorning()))) {
				if ((schedule.getEndEvening() == null)
						|| ("".equals(schedule.getEndEvening()))) {
					if ((schedule.getEndAfternoon() != null)
							&& (!"".equals(schedule.getEndAfternoon())))
						period = period + schedule.getEndAfternoon();
				} else
					period = period + schedule.getEndEvening();
			} else
				period = period + schedule.getEndMorning();
		}
		return period;
	}

	/**
	 * Builds "first day, generic_day_at text, last day" from the first and last entries of days,
	 * which must be non-empty. Weekdays are 1-based and index the 7-entry context list, so weekday
	 * 1 reads index 0 (Monday), and a weekday outside 1..7 throws. Example: entries for weekdays 1
	 * to 5 give the Monday name, the separator and the Friday name.
	 */
	private static String formatDayRange(List<Schedule> days,
			List<WeekDay> context) {
		String separator = " "
				+ Applic.getInstance()
						.getString(StringResources.generic_day_at) + " ";

		Schedule first = days.get(0);
		Schedule last = days.get(days.size() - 1);
		String firstDay = context.get(first
				.getWeekday() - 1).name;
		String lastDay = context.get(last
				.getWeekday() - 1).name;

		return firstDay + separator + lastDay;
	}

	/**
	 * Flips the place's favorite flag and applies it locally at once: to preferences (final
	 * argument 1), the loaded place data, the app's selected place if there is one, and the
	 * button. Only when connected is the change also committed to the server. The previous commit
	 * task is cancelled first, and FavoriteCommitCallback saves again on an OK reply. Offline,
	 * only the local save happens.
	 */
	static void toggleFavorite(PlacesDetailsBinder binder) {
		boolean bool = false;
		if (binder.details.placeData.favorite) {
			bool = false;
		} else {
			bool = true;
		}

		UserPreferencesFavoritesDao
				.getInstance()
				.saveFavorite(
						bool,
						binder.details.placeData.placeId,
						1);
		binder.details.placeData.favorite = bool;
		if (Applic.getInstance().getSelectedPlace() != null) {
			Applic.getInstance().getSelectedPlace()
					.setFavorite(binder.details.placeData.favorite);
		}
		binder.updateFavoriteButton(binder.details.placeData.favorite);

		int placeId = binder.details.placeData.placeId;
		if (ConnectivityReceiver.isConnected()) {
			int favoriteFlag = 0;
			if (bool)
				favoriteFlag = 1;

			// The current user's id is sent along with the flag (1 to add, 0 to remove) and the
			// place id.
			int cityId = Applic.getInstance().getCurrentUser().getId();
			CommitFavoriteTask task = binder.favoriteTask;
			PlacesDetails details = binder.details;
			CoreUtils.cancelTask(task);
			FavoriteCommitCallback cb = new FavoriteCommitCallback(
					binder, bool);
			
			CommitFavoriteTask cfq = new CommitFavoriteTask(
					binder.details, cb, cityId, favoriteFlag, placeId);

			binder.favoriteTask = cfq;
			binder.favoriteTask.execute();
		}
		// Tracking runs only when the place has just become a favorite. The generic track call
		// always runs, but the named event is skipped when there is no current city or the city
		// has no name.
		if (binder.details.placeData.favorite) {
			EventTracker.track(binder.details);
			CityHelper.isCityFeatureOn();
			CityDao.getInstance();
			City city = CityDao.getCurrentCity();
			if ((city == null) || (city.getName() == null)) {
				return;
			}
			EventTracker.trackEvent(binder.details,
					"Ver-detalhes-local-" + city.getName(), "Favoritar",
					"Favorito");
		}
	}

	/**
	 * Builds opening-hours rows in timeTableContainer from the schedules stored for this place.
	 */
	private void loadOpeningHours() {
		try {
			ResourceScheduleStore.getInstance();
			this.schedules = ResourceScheduleStore
					.findByResource(this.details.placeData.placeId);
			List<Schedule> normalSchedules = new ArrayList<Schedule>();
			List<Schedule> otherSchedules = new ArrayList<Schedule>();

			// collect the schedules sharing the hours of the first one
			if ((this.schedules != null) && (this.schedules.size() > 0)) {
				// hasSameId against the first entry decides which list each entry joins; both
				// lists keep the store order.
				Schedule propSchedule = this.schedules.get(0);
				for (int j = 0; j < this.schedules.size(); j++) {
					if (propSchedule.hasSameId(this.schedules
							.get(j))) {
						normalSchedules
								.add(this.schedules.get(j));
					} else {
						otherSchedules.add(this.schedules.get(j));
					}
				}
			}
			// Seven WeekDay entries numbered 1 to 7, Monday first, so a schedule's weekday minus
			// one indexes this list.
			WeekDay wList = new WeekDay(this);
			
			List<WeekDay> weekDays = new ArrayList<WeekDay>();

			WeekDay weekDay = new WeekDay(wList.binder);
			weekDay.number = 1;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_monday);
			weekDays.add(weekDay);

			weekDay = new WeekDay(wList.binder);
			weekDay.number = 2;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_tuesday);
			weekDays.add(weekDay);
			
			weekDay = new WeekDay(wList.binder);
			weekDay.number = 3;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_wednesday);
			weekDays.add(weekDay);

			weekDay = new WeekDay(wList.binder);
			weekDay.number = 4;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_thursday);
			weekDays.add(weekDay);

			weekDay = new WeekDay(wList.binder);
			weekDay.number = 5;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_friday);
			weekDays.add(weekDay);

			weekDay = new WeekDay(wList.binder);
			weekDay.number = 6;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_saturday);
			weekDays.add(weekDay);

			weekDay = new WeekDay(wList.binder);
			weekDay.number = 7;
			weekDay.name = Applic.getInstance().getString(
					StringResources.week_day_sunday);
			weekDays.add(weekDay);

			// When every entry matches the first, a single row is built. Example: seven matching
			// entries give one every-day row; Monday to Friday matching give one row titled with
			// the first and last day names.
			if ((normalSchedules.size() == this.schedules.size())
					&& (normalSchedules.size() > 0)) {
				String timeDesc = null;
				if (normalSchedules.size() == 7) {
					timeDesc = Applic.getInstance().getString(
							StringResources.generic_every_day);
				} else {
					timeDesc = formatDayRange(normalSchedules,
							weekDays);
				}
				String timeText = formatPeriod(normalSchedules.get(0));

				OpeningHoursRow row = new OpeningHoursRow(
						this.details);
				row.getCompTextTitle().setText(timeDesc);
				row.getCompTextTime().setText(timeText);

				this.details.timeTableContainer.addView(row);
			} else {
				// With more than two matches, each remaining day gets its own row.
				if (normalSchedules.size() > 2) {
					String timeDesc = formatDayRange(normalSchedules,
							weekDays);
					String timeText = formatPeriod(normalSchedules.get(0));
					OpeningHoursRow row = new OpeningHoursRow(
							this.details);
					row.getCompTextTitle().setText(timeDesc);
					row.getCompTextTime().setText(timeText);
					this.details.timeTableContainer.addView(row);
					addHourRows(otherSchedules, weekDays, 0);
				} else {
					// Two matches give a row titled with both day names joined by the
					// generic_day_and text, then one row for each remaining entry.
					if (normalSchedules.size() == 2) {
						String timeDesc = " "
								+ Applic.getInstance().getString(
										StringResources.generic_day_and) + " ";
						String timeText = weekDays.get(normalSchedules.get(0).getWeekday() - 1).name;
						
						String secondDay = weekDays.get(normalSchedules.get(1).getWeekday() - 1).name;

						timeDesc = timeText
								+ timeDesc + secondDay;
						
						timeText = formatPeriod(normalSchedules.get(0));
						OpeningHoursRow row = new OpeningHoursRow(
								this.details);
						row.getCompTextTitle().setText(timeDesc);
						row.getCompTextTime().setText(timeText);
						this.details.timeTableContainer.addView(row);
						if (this.schedules.size() > 2) {
							addHourRows(otherSchedules, weekDays, 0);
						}
					} else {
						// Fewer than two matches: every entry gets its own row in store order, and
						// an empty list adds nothing.
						addHourRows(this.schedules, weekDays, 0);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as one from the store lookup or a weekday outside 1..7, is logged
			// and leaves the rows already added in place.
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
					e.getMessage(), e);
		}
	}

	/**
	 * Adds one row per entry from index countItems to the end, titled with the day name and filled
	 * by formatPeriod; every caller here passes 0.
	 */
	private void addHourRows(List<Schedule> allDays, List<WeekDay> context, int countItems) {
		for (int i = countItems;; i++) {
			if (i >= allDays.size()) {
				return;
			}
			String dayName = context.get(allDays.get(i)
					.getWeekday() - 1).name;
			String period = formatPeriod(allDays.get(i));
			OpeningHoursRow row = new OpeningHoursRow(
					this.details);
			
			row.getCompTextTitle().setText(dayName);
			row.getCompTextTime().setText(period);

			this.details.timeTableContainer.addView(row);
		}
	}

	/**
	 * Cancels the previous report task and starts a new one for this place and the current user,
	 * with results going to ReportResultListener. ShareClickListener checks connectivity before
	 * calling this.
	 */
	static void reportResource(PlacesDetailsBinder placesDetailsBinder) {
		ReportResultListener callback = new ReportResultListener(placesDetailsBinder);
		ReportResourceTask task = placesDetailsBinder.shareTask;
		PlacesDetails details = placesDetailsBinder.details;
		CoreUtils.cancelTask(task);
		placesDetailsBinder.shareTask = new ReportResourceTask(
				placesDetailsBinder.details, callback, Applic.getInstance()
						.getCurrentUser().getId(),
				placesDetailsBinder.details.placeData.placeId);
		placesDetailsBinder.shareTask.execute();
	}

	/**
	 * A favorite gets the remove-favorite label, a red background, a white star and white text.
	 * Otherwise the button shows the add label, a light-blue background, a yellow star and grey
	 * text.
	 */
	private void updateFavoriteButton(boolean aFavorite) {
		if (aFavorite) {
			this.details.favoriteText.setText(this.details
					.getString(StringResources.places_details_button_remove_favorite));

			this.details.favoriteLayout.setBackgroundResource(DrawableResources.bt_red_full_selector);
			CityHelper.isCityFeatureOn();
			this.details.favoriteStar.setImageResource(DrawableResources.ico_star_white);
			this.details.favoriteText.setTextColor(Color.parseColor("#ffffff"));
		} else {
			this.details.favoriteText.setText(this.details
					.getString(StringResources.places_details_button_favorite));

			this.details.favoriteLayout.setBackgroundResource(DrawableResources.bt_blue_light_full_selector);

			CityHelper.isCityFeatureOn();
			this.details.favoriteStar.setImageResource(DrawableResources.ico_star_full_yellow);
			this.details.favoriteText.setTextColor(Color.parseColor("#666666"));
		}
	}

	/**
	 * Starts PlacesMap with the detail type, map_place_location_extra set to true and the
	 * selectHotel value. It is reached from the map layout, the embedded map, its markers and the
	 * map view.
	 */
	public final void openMap() {
		Intent intent = new Intent(this.details, PlacesMap.class);
		intent.putExtra("type_extra", this.details.detailType);
		intent.putExtra("map_place_location_extra", true);
		intent.putExtra("TYPE_EXTRA_SELECT_HOTEL", this.details.selectHotel);
		this.details.startActivity(intent);
	}
}
