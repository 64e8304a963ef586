package com.tordeno.geo;

import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * Location helpers: which of two fixes is better, the distance between two points and whether a
 * location provider exists on the device.
 */
public final class GeoUtils {

	/** A fix this much newer or older than the current one decides on its age alone. */
	private static final long SIGNIFICANT_AGE_MS = 2 * 60 * 1000;

	/** Accuracy (in metres) worse by more than this counts as significantly less accurate. */
	private static final float SIGNIFICANT_ACCURACY_LOSS_M = 200f;

	private GeoUtils() {
	}

	/**
	 * True when newFix should replace currentBest: always when there is no current fix; a fix much
	 * newer wins and one much older loses; otherwise the more accurate one wins, a newer one of equal
	 * accuracy wins, and a newer, slightly less accurate one wins when it comes from the same provider.
	 */
	public static boolean isBetterLocation(Location newFix, Location currentBest) {
		if (newFix == null) {
			return false;
		}
		if (currentBest == null) {
			return true;
		}

		long timeDelta = newFix.getTime() - currentBest.getTime();
		boolean isSignificantlyNewer = timeDelta > SIGNIFICANT_AGE_MS;
		boolean isSignificantlyOlder = timeDelta < -SIGNIFICANT_AGE_MS;
		boolean isNewer = timeDelta > 0;

		if (isSignificantlyNewer) {
			return true;
		} else if (isSignificantlyOlder) {
			return false;
		}

		float accuracyDelta = newFix.getAccuracy() - currentBest.getAccuracy();
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > SIGNIFICANT_ACCURACY_LOSS_M;
		boolean isFromSameProvider = sameProvider(newFix.getProvider(), currentBest.getProvider());

		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return true;
		}
		return false;
	}

	private static boolean sameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/** Great-circle distance between two points, in metres. */
	public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[0];
	}

	/** True when the device has the named provider (enabled or not); false when the manager is missing. */
	public static boolean hasProvider(LocationManager manager, String provider) {
		if (manager == null || provider == null) {
			return false;
		}
		List<String> providers = manager.getAllProviders();
		return providers != null && providers.contains(provider);
	}
}
