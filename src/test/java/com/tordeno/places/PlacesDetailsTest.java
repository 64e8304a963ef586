package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;

import com.tordeno.Screens;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.details.PlacesDetails;

/** A place's details, opened from a Guide list: its information and the call, website, reviews, booking and map links. */
@RunWith(RobolectricTestRunner.class)
public class PlacesDetailsTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void restaurantDetailsShowItsInformationAndOpenItsLinks() {
		PlacesDetails details = Guide.details(Guide.list(Guide.guide().restaurantsButton), "Confeitaria Colombo").get();

		String shown = Screens.texts(details.getWindow().getDecorView());
		for (String part : new String[] { "Confeitaria Colombo", "+55 21 2505-1500", "Rua Gonçalves Dias 32, Centro",
				"Centro", "http://www.example.com/place/1001", "Every day", "1820 reviews on tripadvisor" }) {
			assertTrue(part + " in " + shown, shown.contains(part));
		}
		// The description is the English translation, not the Portuguese text of the place row.
		assertEquals("Belle Époque tea room from 1894 with pastries and Brazilian lunch.", details.descriptionText.getText().toString());
		assertEquals(View.GONE, details.bookingLayout.getVisibility());

		details.phoneText.performClick();
		Intent call = Screens.nextIntent();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+552125051500", call.getDataString());
		details.siteUrlText.performClick();
		assertEquals("http://www.example.com/place/1001", Screens.nextIntent().getDataString());
		details.reviewsText.performClick();
		assertEquals("http://www.tripadvisor.com/Restaurant_Review-1001", Screens.nextIntent().getDataString());
		details.mapLayout.performClick();
		Intent map = Screens.nextIntent();
		assertEquals(PlacesMap.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("map_place_location_extra", false));
	}

	@Test
	public void hotelBookingOpensTheMobileSiteWithTheAppsAffiliateId() {
		PlacesDetails details = Guide.details(Guide.list(Guide.guide().accommodationButton), "Copacabana Palace").get();

		assertEquals(View.VISIBLE, details.bookingButton.getVisibility());
		assertEquals("1500", details.lowRateText.getText().toString());
		// Hotels show no reviews link.
		assertEquals(View.GONE, details.reviewsLayout.getVisibility());

		details.bookingButton.performClick();
		Intent booking = Screens.nextIntent();
		assertEquals(Intent.ACTION_VIEW, booking.getAction());
		assertEquals("http://m.booking.com/hotel/br/copacabana-palace.html?aid=AFFILIATE_ID_2", booking.getDataString());
	}
}
