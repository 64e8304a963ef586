/*
 * Makes per-city choices keyed on Applic.getCityId: which header text and image to show, whether a
 * metro map exists and which asset file holds it, and how price range labels read. bindCityHeader
 * reads state and country through their stores and caches both on Applic, so later calls skip the
 * lookup. It then closes both stores in a finally block. The remaining members are fixed flags and
 * constants, and isMainCity parses a project city id from string resources.
 */
package com.tordeno;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.City;
import com.tordeno.resources.Country;
import com.tordeno.resources.CountryStore;
import com.tordeno.resources.ResourceStateStore;
import com.tordeno.resources.State;

/**
 * City-specific decisions are made here: main city, metro maps and city
 * header images.
 */
public final class CityHelper {

	public static boolean dataReady = false;

	public final static boolean debugBuild = false;

	public static int getDataVersion() {
		return 5;
	}

	/**
	 * Returns the cached Applic.cityCountry when present, ignoring countryId. Only on an empty
	 * cache does it open the store, look up countryId and cache the result. Any failure or null
	 * name yields an empty string, and the store is left open for the caller to close.
	 */
	private static String getCountryName(int countryId) {
		String countryName = "";

		try {
			Country cityCountry = Applic.getInstance().cityCountry;
			if (cityCountry == null) {
				CountryStore.getInstance().open();

				cityCountry = CountryStore.getInstance().getCountry(
						countryId);
				// Storing a null lookup result keeps the cache empty, so the next call looks up
				// again.
				Applic.getInstance().cityCountry = cityCountry;
			}

			if (cityCountry != null) {
				countryName = cityCountry.getName();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (countryName == null) {
			countryName = "";
		}

		return countryName;
	}

	/**
	 * Rewrites a price range label by the first marker it contains, checked as '<', then '>', then
	 * '-'. For example, '<50' becomes the less-than string, a space, the currency sign and '50'.
	 * '20-50' becomes the sign, ' 20 ', the 'to' string, the sign again and ' 50'. Null, empty or
	 * unmarked labels come back unchanged, and an exception is logged and returns the label as it
	 * stood.
	 */
	public static String formatLabel(String label) {
		try {
			if (label != null) {
				if (label.length() > 0) {
					if (label.contains("<")) {
						// replaceAll takes a regex, but '<' and '>' are literal characters there,
						// so every occurrence is removed.
						label = label.replaceAll("<", "");
						label = Applic.getInstance().getString(StringResources.generic_less_than) + " " + CoreUtils.getCurrencySign() + label;
					} else if (label.contains(">")) {
						label = label.replaceAll(">", "");
						label = Applic.getInstance().getString(StringResources.generic_more_than) + " " + CoreUtils.getCurrencySign() + label;
					} else if (label.contains("-")) {
						// Splits at the first '-', so '10-20-30' gives '10' and '20-30'.
						String number1 = label.substring(0,
								label.indexOf("-"));
						String number2 = label.substring(
								label.indexOf("-") + 1, label.length());
						label = CoreUtils.getCurrencySign() + " " + number1 + " "
								+ Applic.getInstance().getString(StringResources.generic_to) + " "
								+ CoreUtils.getCurrencySign() + " " + number2;
					}
				}
			}
		} catch (Exception ex) {
			CoreUtils.log(
					LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
		}

		return label;
	}

	/**
	 * Fills the header with the city name, its state and country, and the
	 * city image.
	 */
	public static void bindCityHeader(TextView title, TextView location,
			City record, ImageView imageView, ImageLoader imageLoader,
			DisplayImageOptions options, Activity activity) {
		// Both fields are blanked first, so a null record or a failed lookup leaves them empty
		// rather than showing stale text.
		title.setText("");
		location.setText("");

		CoreUtils.applyFont(activity, title, "Roboto-Bold.ttf");
		CoreUtils.applyFont(activity, location, "Roboto-Light.ttf");

		if (record != null) {
			title.setText(record.getName());

			try {
				// For these six city ids the location line shows only a country chosen by a fixed
				// id; other cities show "state - country" from the record's state.
				boolean bulk = isLondon() || isParis() || isMadrid()
						|| isRome() || isBarcelona() || isLisboa();

				if (!bulk) {

					// A cached state is reused whatever the record's state id is; clearCityCaches
					// is what forces a fresh lookup.
					State item = Applic.getInstance().cityState;
					if (item == null) {
						ResourceStateStore.getInstance().open();

						item = ResourceStateStore.getInstance()
								.findWithTranslation(record.getStateId());
						Applic.getInstance().cityState = item;
					}

					if (item != null) {
						String stateName = item.getName();
						// The country cache is checked first, so the state's country id matters
						// only when the cache is empty.
						String countryName = getCountryName(item
								.getCountryId());
						location.setText(stateName + " - " + countryName);
					}
				} else {

					if (isLondon()) {
						location.setText(getCountryName(167));
					} else if (isParis()) {
						location.setText(getCountryName(70));
					} else if (isMadrid() || isBarcelona()) {
						location.setText(getCountryName(63));
					} else if (isRome()) {
						location.setText(getCountryName(106));
					} else if (isLisboa()) {
						location.setText(getCountryName(164));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs after every branch, also closing the country store that getCountryName
				// opened; a close error is only printed.
				try {
					ResourceStateStore.getInstance().close();
					CountryStore.getInstance().close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// -1 means no bundled image; the switch maps known city ids to drawables and leaves every
		// other id at -1.
		int drawableResId = -1;

		switch (Applic.getCityId()) {
		case 3:
			drawableResId = DrawableResources.rio;
			break;
		case 5:
			drawableResId = DrawableResources.saopaulo;
			break;
		case 6:
			drawableResId = DrawableResources.florianopolis;
			break;
		case 4:
			drawableResId = DrawableResources.portoalegre;
			break;
		case 7:
			drawableResId = DrawableResources.salvador;
			break;
		case 8:
			drawableResId = DrawableResources.foz;
			break;
		case 9:
			drawableResId = DrawableResources.brasilia;
			break;
		case 10:
			drawableResId = DrawableResources.natal;
			break;
		case 11:
			drawableResId = DrawableResources.fortaleza;
			break;
		case 12:
			drawableResId = DrawableResources.curitiba;
			break;
		case 13:
			drawableResId = DrawableResources.belohorizonte;
			break;
		case 14:
			drawableResId = DrawableResources.recife;
			break;

		// others
		case 15:
			drawableResId = DrawableResources.buenosaires;
			break;

		case 16:
			drawableResId = DrawableResources.orlando;
			break;
		case 17:
			drawableResId = DrawableResources.miami;
			break;
		case 18:
			drawableResId = DrawableResources.newyork;
			break;

		case 5368361:
			drawableResId = DrawableResources.los_angeles;
			break;
		case 5391959:
			drawableResId = DrawableResources.san_francisco;
			break;
		case 5506956:
			drawableResId = DrawableResources.las_vegas;
			break;

		case 20:
			drawableResId = DrawableResources.londres;
			break;

		// other cities
		case 21:
			drawableResId = DrawableResources.cuiaba;
			break;
		case 22:
			drawableResId = DrawableResources.manaus;
			break;

		case 23:
			drawableResId = DrawableResources.paris;
			break;
		case 24:
			drawableResId = DrawableResources.madrid;
			break;
		case 25:
			drawableResId = DrawableResources.roma;
			break;
		case 26:
			drawableResId = DrawableResources.barcelona;
			break;
		case 27:
			drawableResId = DrawableResources.lisboa;
			break;
		}

		// Ids without a bundled drawable load a remote image named by the city id. For example,
		// city id 19 has no case above and requests cityMainImage_19.jpg through the caller's
		// loader and options.
		if (drawableResId < 0) {
			imageLoader.displayImage(
					"http://cdn.example/media/mobile/citysnapshots/cityMainImage_"
							+ Applic.getCityId() + ".jpg",
					imageView, options);
		} else {
			// try to set the image
			imageView.setImageResource(drawableResId);
		}
	}

	/**
	 * Parses the project city id string resource, and a value of 0 counts as main. Integer.valueOf
	 * throws NumberFormatException on a non-numeric resource.
	 */
	public static boolean isMainCity() {
		String s = Applic.getInstance().getString(
				StringResources.tordeno_project_city_id);
		Integer z = Integer.valueOf(s);
		return z.intValue() == 0;
	}

	/**
	 * Always true, so each check of it in MainActivity and Splash takes the enabled path.
	 */
	public static boolean isCityFeatureOn() {
		return true;
	}

	public static boolean isGlobalFeatureOn() {
		return true;
	}

	public static boolean isRio() {
		return Applic.getCityId() == 3;
	}

	/**
	 * Builds the app-private database directory from the lowercased package name, with a trailing
	 * slash; for example, package com.tordeno gives /data/data/com.tordeno/databases/.
	 */
	public static String getDatabasePath() {
		String path = "/data/data/";
		path += Applic.getInstance().getPackageName().toLowerCase();
		path += "/databases/";
		return path;
	}

	public static String getBuildDate() {
		return "2014-05-06_17:50:00";
	}

	public static String getAnalyticsId() {
		return "UA-00000000-0";
	}

	/**
	 * Every id listed here has a file in getMetroMapFile. Any other id returns false here and null
	 * there.
	 */
	public static boolean hasMetro() {
		int cityId = Applic.getCityId();

		return cityId == 3// Rio de Janeiro
				|| cityId == 5// Sao Paulo
				|| cityId == 15// Buenos Aires
				|| cityId == 18// Nova Iorque
				|| cityId == 20// Londres
				|| cityId == 23// Paris
				|| cityId == 24// Madrid
				|| cityId == 25// Roma
				|| cityId == 26// Barcelona
				|| cityId == 27// Lisboa
				|| cityId == 5391959// San Francisco
				|| cityId == 5368361;// Los Angeles
	}

	/**
	 * Returns null for any city id without a case below.
	 */
	public static String getMetroMapFile() {
		String metroFile = null;

		int cityId = Applic.getCityId();

		switch (cityId) {
		case 15: // Buenos Aires
			metroFile = "city_buenos_aires_metro.html";
			break;
		case 3:// Rio de Janeiro
			metroFile = "city_rio_metro.html";
			break;
		case 5:// Sao Paulo
			metroFile = "city_saopaulo_metro.html";
			break;
		case 5391959:// Sao Francisco
			metroFile = "city_san_francisco_metro.html";
			break;
		case 5368361:// Los Angeles
			metroFile = "city_los_angeles_metro.html";
			break;
		case 18:
			metroFile = "city_nyc_metro.html";
			break;
		case 20: // Londres
			metroFile = "city_london_metro.html";
			break;
		case 23: // Paris
			metroFile = "city_paris_metro.html";
			break;
		case 24:// Madrid
			metroFile = "city_madrid_metro.html";
			break;
		case 25:// Roma
			metroFile = "city_rome_metro.html";
			break;
		case 26:// Barcelona
			metroFile = "city_barcelona_metro.html";
			break;
		case 27:// Lisboa
			metroFile = "city_lisboa_metro.html";
			break;
		}

		return metroFile;
	}

	/**
	 * These private id checks are used only by bindCityHeader to pick the country-only location
	 * line.
	 */
	private static boolean isLondon() {
		return Applic.getCityId() == 20;
	}

	private static boolean isParis() {
		return Applic.getCityId() == 23;
	}

	private static boolean isMadrid() {
		return Applic.getCityId() == 24;
	}

	private static boolean isRome() {
		return Applic.getCityId() == 25;
	}

	private static boolean isBarcelona() {
		return Applic.getCityId() == 26;
	}

	private static boolean isLisboa() {
		return Applic.getCityId() == 27;
	}
}
