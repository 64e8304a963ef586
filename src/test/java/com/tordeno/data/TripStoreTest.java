/*
 * Checks the path of a trip from the server's XML reply to the local database and back: received
 * builds one trip's XML document, TripsXmlParser turns it into a map Trip, TripDao stores it and
 * rowToTrip rebuilds it from the stored row. The test saves one trip twice and a second trip
 * without a hotel, then checks that reading back by user returns each trip once with its days,
 * activities and hotel intact.
 */
package com.tordeno.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.map.TripStop;
import com.tordeno.map.Trip;
import com.tordeno.map.TripDay;
import com.tordeno.map.TripsXmlParser;
import com.tordeno.resources.TripDao;

/** Trips that the server sends, parsed, stored and read back as the trip screens do. */
@RunWith(RobolectricTestRunner.class)
public class TripStoreTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	/** A trip of the user-trips reply in the replacement server's format, with or without a hotel; its dinner has no restaurant. */
	private static Trip received(int id, int user, boolean deleted, boolean hotel) throws Exception {
		// The id is also spliced into the trip code and into each day's id attribute, so day ids
		// differ between trips: for id 970101 the days get 9701011 and 9701012. The deleted flag
		// is written as the text true or false.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><TripsSynchronization><Trips><Trip><id>" + id
				+ "</id><register_date>2024-05-01_10:00:00</register_date><logical_delete>" + deleted
				+ "</logical_delete><trip_code>RIO" + id + "</trip_code><title>Rio weekend</title><city>3</city>"
				+ "<public>false</public><start_date>2024-06-01</start_date><end_date>2024-06-02</end_date>"
				+ "<travel_days>2</travel_days><user>" + user + "</user><last_modification>2024-05-01_10:00:00</last_modification>"
				+ "<intensity>2</intensity><visualizations>4</visualizations><Days>"
				+ "<Day id=\"" + id + "1\"><date>2024-06-01</date>"
				+ "<activity><act_id>1</act_id><action>visit</action><duration>120</duration><resource_id>2001</resource_id><start_time>09:00</start_time><type>VisitarRecurso</type></activity>"
				+ "<activity><act_id>2</act_id><action>lunch</action><duration>60</duration><resource_id>1001</resource_id><start_time>12:00</start_time><type>AlmorzarEnLaZona</type></activity></Day>"
				+ "<Day id=\"" + id + "2\"><date>2024-06-02</date>"
				+ "<activity><act_id>3</act_id><action>visit</action><duration>90</duration><resource_id>2002</resource_id><start_time>10:00</start_time><type>VisitarRecurso</type></activity>"
				+ "<activity><act_id>4</act_id><action>dinner</action><duration>90</duration><start_time>19:00</start_time><type>CenarEnLaZona</type></activity></Day></Days>"
				+ (hotel ? "<AccommodationTrip><id>7</id><register_date>2024-05-01</register_date><city>3</city><user>" + user
						+ "</user><accommodation>3001</accommodation><address_accommodation>Av. Atlântica 1702</address_accommodation>"
						+ "<coordinates_accommodation>-22.9669,-43.1786</coordinates_accommodation></AccommodationTrip>" : "")
				+ "</Trip></Trips></TripsSynchronization>";
		// The document holds exactly one trip, so the first parsed trip is the one built here.
		return TripsXmlParser.parseTripsSynchronization(new ByteArrayInputStream(xml.getBytes("UTF-8"))).syncedTrips.trips.get(0);
	}

	@Test
	public void receivedTripsAreStoredAndReadBackWithTheirDays() throws Exception {
		int user = 970101;
		// Sets the current city to the id the XML carries, 3, before any trip is stored.
		Applic.setCityId(3);
		// saved twice, as a repeated sync does: the second save replaces the first
		assertTrue(TripDao.getInstance().saveTrip(received(970101, user, false, true)));
		assertTrue(TripDao.getInstance().saveTrip(received(970101, user, false, true)));
		assertTrue(TripDao.getInstance().saveTrip(received(970102, user, false, false)));

		// Exactly two rows must come back for the two distinct ids, so the repeated save of 970101
		// left no duplicate row.
		List<com.tordeno.resources.Trip> rows = TripDao.getInstance().getTrips(false, user);
		assertEquals(2, rows.size());
		for (com.tordeno.resources.Trip row : rows) {
			Trip trip = TripDao.getInstance().rowToTrip(row);
			assertEquals("RIO" + trip.getId(), trip.getCode());
			assertEquals("Rio weekend", trip.getName());
			assertEquals("2024-06-01", trip.getStartDate());
			assertEquals(2, trip.getIntensity());
			assertEquals(4, trip.getVisualizations());
			assertEquals(2, trip.getDays().size());
			TripDay first = trip.getDays().get(0);
			// Day numbers count from 1 in the order of the Days element.
			assertEquals(1, first.getDayNumber());
			assertEquals("2024-06-01", first.getDate());
			List<String> stops = new ArrayList<String>();
			for (TripDay day : trip.getDays()) {
				for (TripStop stop : day.getActivities()) {
					stops.add(stop.getType() + " " + stop.getResourceId() + " " + stop.getStartTime() + " " + stop.getDuration());
				}
			}
			// The dinner activity has no resource_id element, so its resource id reads back as
			// null rather than zero; activities keep their order across both days.
			assertEquals("[VisitarRecurso 2001 09:00 120, AlmorzarEnLaZona 1001 12:00 60, VisitarRecurso 2002 10:00 90, CenarEnLaZona null 19:00 90]", stops.toString());
			if (trip.getId() == 970101) {
				assertEquals("Av. Atlântica 1702", trip.getAccommodation().getAddress());
				assertEquals(Integer.valueOf(3001), trip.getAccommodation().getAccommodationId());
			} else {
				// The second trip was built with hotel false, so it has no AccommodationTrip
				// element and no accommodation is attached.
				assertNull(trip.getAccommodation());
			}
		}
	}
}
