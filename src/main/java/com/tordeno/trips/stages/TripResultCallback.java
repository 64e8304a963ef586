/*
 * Receives the trip XML from CreateTripTask, parses it into a Trip, stores it in Applic and opens
 * TripList with it. A null result or a parse failure leaves the user on stage two, and failures
 * are only logged.
 */
package com.tordeno.trips.stages;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.map.Trip;
import com.tordeno.trips.list.TripList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

final class TripResultCallback implements ResultCallback {

	final StageTwoController owner;

	TripResultCallback(StageTwoController owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(final Object data) {

		final String xmlData = (String) data;

		if (xmlData != null) {
			// The string is turned into bytes with the platform default charset, UTF-8 on Android,
			// before parsing.
			try {

				/* trying to read the XML from the save string */
				final InputStream stream = new ByteArrayInputStream(
						xmlData.getBytes());

				final Trip currentVacation = CoreUtils
						.readTrip(stream);

				// A null Trip opens nothing.
				if (currentVacation != null) {
					/*
					 * setting the vacation parameters before calling the
					 * activity
					 */
					currentVacation.setPosition(owner.intensity);
					// The chosen intensity is stored on the Trip through setPosition before it is
					// shared, both in Applic and as an extra.
					Applic.getInstance().setCurrentTrip(currentVacation);

					final Intent intent = new Intent(owner.stage,
							TripList.class);

					intent.putExtra(
							"key_loaded_trip_extra",
							false);

					intent.putExtra("KEY_XML_TRIP_VO_EXTRA", currentVacation);

					owner.stage.startActivity(intent);
				}
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR,
						CoreUtils.logTag, ex.getMessage(), ex);
			}
		}
	}

}
