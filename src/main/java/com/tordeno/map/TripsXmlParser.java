/*
 * Turns XML streams into trip objects with an XmlPullParser and recursive descent. Each public
 * entry point makes a parser without namespace processing, steps to the root tag and hands off to
 * helpers. Each helper loops on next() until its own end tag, ignores non-start events, dispatches
 * on the tag name and passes unknown elements to skip so the position stays aligned. The read
 * helpers log errors and return null or false instead of throwing, and the input stream is closed
 * in finally on every exit.
 */
package com.tordeno.map;

import android.util.Xml;

import com.tordeno.core.model.ContentLists;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TripsXmlParser
{
	/**
	 * require treats a null namespace as matching any namespace, so only tag names are checked.
	 */
	private static final String namespace = null;
	
	/**
	 * Expects a BestTrips root holding Trips and booking lists; trips go into lists.entries and
	 * bookings into lists.secondaryEntries, both empty lists when absent.
	 */
	public static ContentLists parseBestTrips(InputStream in) throws IOException, XmlPullParserException
	{
		try
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(in, null);
			// nextTag skips the prolog and whitespace and stops on the root start tag; the require
			// below throws if it is not BestTrips.
			parser.nextTag();
			
			ContentLists lists = new ContentLists();
			
			// Created outside the loop, so several Trips or booking-list sections all append to
			// the same two lists.
			List<Trip> trips = new ArrayList<Trip>();
			List<Booking> bookings = new ArrayList<Booking>();
			
			parser.require(XmlPullParser.START_TAG, namespace, "BestTrips");
			// When an inner loop ends it sits on that section's end tag, so this next() moves past
			// it rather than ending the root loop early.
			while (parser.next() != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
					continue;
				String tagName = parser.getName();
				if (tagName.equals("Trips"))
				{
					parser.require(XmlPullParser.START_TAG, namespace, "Trips");
					while (parser.next() != XmlPullParser.END_TAG)
					{
						if (parser.getEventType() != XmlPullParser.START_TAG)
							continue;
						if (parser.getName().equals("Trip"))
							trips.add(parseTrip(parser));
						else
							skip(parser);
					}	
				}
				else if (tagName.equals(Booking.TAG_LIST))
				{
					parser.require(XmlPullParser.START_TAG, namespace, Booking.TAG_LIST);
					while (parser.next() != XmlPullParser.END_TAG)
					{
						if (parser.getEventType() != XmlPullParser.START_TAG)
							continue;
						if (parser.getName().equals(Booking.TAG_ITEM))
							bookings.add(parseUser(parser));
						else
							skip(parser);
					}	
				}
				else
					skip(parser);
			}
			lists.entries = trips;
			lists.secondaryEntries = bookings;
			return lists;
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Builds a Booking from a booking item: scalar children by tag, plus a Roles list whose
	 * entries are stamped with the user id.
	 */
	private static Booking parseUser(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		Booking user = new Booking();
		parser.require(XmlPullParser.START_TAG, namespace, Booking.TAG_ITEM);
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (name.equals("id"))
			{
				// A missing or non-numeric id leaves the Booking's own default id.
				Integer id = readInt(parser);
				if (id != null)
					user.setId(id.intValue());
			}
			else if (name.equals(Booking.TAG_FIRST_NAME))
				user.setFirstName(readText(parser));
			else if (name.equals(Booking.TAG_LAST_NAME))
				user.setLastName(readText(parser));
			else if (name.equals(Booking.TAG_PICTURE_URL))
				user.setPictureUrl(readText(parser));
			else if (name.equals(Booking.TAG_EMAIL))
				user.setEmail(readText(parser));
			else if (name.equals(Booking.TAG_FACEBOOK_ID))
				user.setFacebookId(readText(parser));
			else if (name.equals("Roles"))
			{
				// Captures the id read so far, so an id element placed after Roles is not applied
				// to the roles.
				int userId = user.getId();
				List<UserInfo> roles = new ArrayList<UserInfo>();
				parser.require(XmlPullParser.START_TAG, namespace, "Roles");
				while (parser.next() != XmlPullParser.END_TAG)
				{
					if (parser.getEventType() != XmlPullParser.START_TAG)
						continue;
					String tagName = parser.getName();
					if (tagName.equals("Role"))
						roles.add(parseRole(parser, userId));
					else
						skip(parser);
				}
				user.setUserRoles(roles);
			}
			else
				skip(parser);
		}
		return user;
	}

	/**
	 * Builds one UserInfo from a Role element's city and type children.
	 */
	private static UserInfo parseRole(XmlPullParser parser, int userId) throws IOException, XmlPullParserException
	{
		UserInfo role = new UserInfo();
		parser.require(XmlPullParser.START_TAG, namespace, "Role");
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			// Applied inside the loop, so a Role with no child elements never gets the user id,
			// and negative ids are never copied.
			if (userId >= 0)
				role.setUserId(userId);
			String attrName = parser.getName();
			if (attrName.equals("city"))
			{
				Integer cityId = readInt(parser);
				if (cityId != null)
					role.setCityId(cityId.intValue());
			}
			else if (attrName.equals("type"))
				role.setType(readText(parser));
			else
				skip(parser);
		}
		return role;
	}
	
	/**
	 * A document with no Trips element gives a SyncedTrips whose trips field was never set here.
	 */
	public static TripsSynchronization parseTripsSynchronization(InputStream in) throws IOException, XmlPullParserException
	{
		try
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parser.nextTag();
			
			TripsSynchronization result = new TripsSynchronization();
			SyncedTrips tripList = new SyncedTrips();
			
			parser.require(XmlPullParser.START_TAG, namespace, "TripsSynchronization");
			while (parser.next() != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
					continue;
				String tagName = parser.getName();
				if (tagName.equals("Trips"))
				{
					// A fresh list per Trips element, so when the root holds several,
					// tripList.trips keeps only the last one.
					List<Trip> trips = new ArrayList<Trip>();
					parser.require(XmlPullParser.START_TAG, namespace, "Trips");
					while (parser.next() != XmlPullParser.END_TAG)
					{
						if (parser.getEventType() != XmlPullParser.START_TAG)
							continue;
						if (parser.getName().equals("Trip"))
							trips.add(parseTrip(parser));
						else
							skip(parser);
					}
					tripList.trips = trips;
				}
				else
					skip(parser);
			}
			// syncedTrips is set on every normal return, even when no Trips element was found.
			result.syncedTrips = tripList;
			return result;
		}
		finally
		{
			in.close();
		}
	}
	
	/**
	 * Parses a document whose root element is a single Trip; parseTrip's require throws for any
	 * other root.
	 */
	public static Trip parseTripDocument(InputStream in) throws IOException, XmlPullParserException
	{
		try
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parser.nextTag();
			return parseTrip(parser);
		}
		finally
		{
			in.close();
		}
	}
	
	/**
	 * Fills a Trip from its child elements; each tag maps to one setter, with Days and
	 * AccommodationTrip parsed by nested helpers.
	 */
	private static Trip parseTrip(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		Trip trip = new Trip();
		parser.require(XmlPullParser.START_TAG, namespace, "Trip");
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			// Values come straight from the read helpers, which give null for a missing or
			// unparsable number and false for a missing boolean.
			if (name.equals("id"))
				trip.setId(readInt(parser));
			else if (name.equals("register_date"))
				trip.setRegistrationDate(readText(parser));
			else if (name.equals("logical_delete"))
				trip.setLogicalDelete(readBoolean(parser));
			else if (name.equals("trip_code"))
				trip.setCode(readText(parser));
			else if (name.equals("title"))
				trip.setName(readText(parser));
			else if (name.equals("city"))
				trip.setCityId(readInt(parser));
			else if (name.equals("public"))
				trip.setPublic(readBoolean(parser));
			else if (name.equals("start_date"))
				trip.setArrivalDate(readText(parser));
			else if (name.equals("end_date"))
				trip.setDepartureDate(readText(parser));
			else if (name.equals("travel_days"))
				trip.setTripDays(readInt(parser));
			else if (name.equals("start_time"))
				trip.setStartTime(readText(parser));
			else if (name.equals("end_time"))
				trip.setEndTime(readText(parser));
			else if (name.equals("user"))
				trip.setUserId(readInt(parser));
			else if (name.equals("last_modification"))
				trip.setLastModification(readText(parser));
			else if (name.equals("intensity"))
			{
				// Intensity and visualizations are set only when a number was read, leaving the
				// Trip's default otherwise.
				Integer intensity = readInt(parser);
				if (intensity != null)
					trip.setIntensity(intensity.intValue());
			}
			else if (name.equals("visualizations"))
			{
				Integer visualizations = readInt(parser);
				if (visualizations != null)
					trip.setVisualizations(visualizations.intValue());
			}
			else if (name.equals("Days"))
			{
				// setDays is called with a new list for each Days element met.
				ArrayList<TripDay> days = new ArrayList<TripDay>();
				parser.require(XmlPullParser.START_TAG, namespace, "Days");
				while (parser.next() != XmlPullParser.END_TAG)
				{
					if (parser.getEventType() != XmlPullParser.START_TAG)
						continue;
					String dayName = parser.getName();
					if (dayName.equals("Day"))
						days.add(parseDay(parser));
					else
				        skip(parser);
				}
				trip.setDays(days);
			}
			else if (name.equals("AccommodationTrip"))
				trip.setAccommodation(parseAccommodationTrip(parser));
			else
			    skip(parser);
		}
		return trip;
	}
	
	/**
	 * Reads a Day: an optional id attribute, a date and its activities in document order.
	 */
	private static TripDay parseDay(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		TripDay tripDay = new TripDay();
		// Pre-set so activities can be appended through getActivities, and a Day with none ends
		// with an empty list.
		tripDay.setActivities(new ArrayList<TripStop>());
		parser.require(XmlPullParser.START_TAG, namespace, "Day");
		// Only the first attribute is checked: <Day id="4"> sets 4, but an id in second place is
		// ignored.
		if (parser.getAttributeCount() > 0 && parser.getAttributeName(0).equals("id"))
		{
			try
			{
				// Non-numeric text throws here; it is logged and the Day keeps its default id
				// while parsing continues.
				tripDay.setId(Integer.valueOf(parser.getAttributeValue(0)));
			}
			catch (Exception ex)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
			}
		}
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (name.equals("date"))
				tripDay.setDate(readText(parser));
			else if (name.equals("activity"))
				tripDay.getActivities().add(parseActivity(parser));
			else
		        skip(parser);
		}
		return tripDay;
	}
	
	/**
	 * Reads one activity's fields; the numeric ones come through readInt and may be null.
	 */
	private static TripStop parseActivity(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		TripStop activity = new TripStop();
		parser.require(XmlPullParser.START_TAG, namespace, "activity");
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (name.equals("act_id"))
				activity.setActivityId(readInt(parser));
			else if (name.equals("action"))
				activity.setAction(readText(parser));
			else if (name.equals("duration"))
				activity.setDuration(readInt(parser));
			else if (name.equals("resource_id"))
				activity.setResourceId(readInt(parser));
			else if (name.equals("start_time"))
				activity.setStartTime(readText(parser));
			else if (name.equals("type"))
				activity.setType(readText(parser));
			else
		        skip(parser);
		}
		return activity;
	}
	
	/**
	 * Reads the lodging entry of a trip into an AccommodationTrip.
	 */
	private static AccommodationTrip parseAccommodationTrip(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		AccommodationTrip accomTrip = new AccommodationTrip();
		parser.require(XmlPullParser.START_TAG, namespace, "AccommodationTrip");
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (name.equals("id"))
				accomTrip.setId(readInt(parser));
			else if (name.equals("register_date"))
				accomTrip.setRegisterDate(readText(parser));
			else if (name.equals("city"))
				accomTrip.setCityId(readInt(parser));
			else if (name.equals("user"))
				accomTrip.setUserId(readInt(parser));
			else if (name.equals("accommodation"))
				accomTrip.setAccommodationId(readInt(parser));
			else if (name.equals("address_accommodation"))
				accomTrip.setAddress(readText(parser));
			else if (name.equals("coordinates_accommodation"))
				accomTrip.setCoordinates(readText(parser));
			else
			    skip(parser);
		}
		return accomTrip;
	}
	
	/**
	 * Consumes one element's text and end tag. With text, nextTag moves to the end tag; for an
	 * empty element next() returns END_TAG at once and the result is null. Either way the parser
	 * ends on the element's end tag, which the caller's next() then steps past.
	 */
	private static String readText(XmlPullParser parser)
	{
		String result = null;
		try
		{
			if (parser.next() == XmlPullParser.TEXT)
			{
				result = parser.getText();
				parser.nextTag();
			}
		}
		catch (Exception ex)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
		}
		return result;
	}
	
	/**
	 * Returns null when the element is empty as well as when conversion fails.
	 */
	private static Integer readInt(XmlPullParser parser)
	{
		Integer result = null;
		try
		{
			if (parser.next() == XmlPullParser.TEXT)
			{
				// "12" gives 12; "12a" throws inside and is logged, returning null with the parser
				// already past the element.
				String text = parser.getText();
				parser.nextTag();
				result = Integer.valueOf(text);
			}
		}
		catch (Exception ex)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any letter case, so "1", "yes" and an empty
	 * element all give false.
	 */
	private static boolean readBoolean(XmlPullParser parser)
	{
		boolean result = false;
		try
		{
			if (parser.next() == XmlPullParser.TEXT)
			{
				result = Boolean.valueOf(parser.getText());
				parser.nextTag();
			}
		}
		catch (Exception ex)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
		}
		return result;
	}
	
	// Skips the current element including all of its nested elements
	private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		// Must be called on a start tag; anything else throws IllegalStateException.
		if (parser.getEventType() != XmlPullParser.START_TAG)
		    throw new IllegalStateException();
		// depth counts open elements: for <a><b/></a> starting on <a>, <b> makes 2, </b> makes 1
		// and </a> makes 0, leaving the parser on </a> as the callers' loops expect.
		int depth = 1;
		while (depth != 0)
		{
			switch (parser.next())
			{
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
		    }
		}
	}
}
