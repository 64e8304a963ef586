// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (not on Maven Central).
// Holds the wanted priority and fastest interval; LocationClient maps them onto Android's LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;
	public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
	public static final int PRIORITY_NO_POWER = 105;

	private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
	private long fastestInterval = 600000L;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest setInterval(long millis) {
		if (fastestInterval > millis) {
			fastestInterval = millis;
		}
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		this.fastestInterval = millis;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public long getFastestInterval() {
		return fastestInterval;
	}
}
