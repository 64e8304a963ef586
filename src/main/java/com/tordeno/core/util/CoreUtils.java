/*
 * Collects static helpers that the app's screens and loaders call directly: leveled logging, date,
 * duration and distance formatting through SimpleDateFormat, DecimalFormat and localized strings
 * from Applic, zip extraction into a folder, intent builders that launch PlacesList,
 * PlacesDetails, HomeTabs and CitiesIntro, and small view helpers such as fonts and rating stars.
 * Most methods catch their own exceptions, log them through log, and return null, an empty string
 * or zero instead of throwing. Shared static state includes the log flags and tag, the tracked
 * progress dialog list, and the lazily built accent patterns that normalizeSlug pairs with
 * vowelReplacements by index.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StringResources;
import com.tordeno.cities.CitiesIntro;
import com.tordeno.core.database.DatabaseConfig;
import com.tordeno.core.database.DatabaseUtils;
import com.tordeno.core.model.ContentLists;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Place;
import com.tordeno.geo.GeoUtils;
import com.tordeno.home.HomeTabs;
import com.tordeno.places.PlacesList;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.map.Trip;
import com.tordeno.map.TripsXmlParser;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared final and holds only static members, so callers use it without an instance.
 */
public final class CoreUtils {

	
	/**
	 * Tag passed by every log call made inside this class.
	 */
	public static String logTag = "CITYGUIDE";
	/**
	 * Each flag gates one level in both log overloads; setting errorEnabled false also stops the
	 * BugSense report sent for ERROR entries that carry an exception.
	 */
	public static boolean infoEnabled = true;
	public static boolean debugEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean warnEnabled = true;

	/**
	 * Dialogs added by trackProgressDialog and removed again in dismissDialog.
	 */
	private static ArrayList<ProgressDialog> progressDialogs = new ArrayList<ProgressDialog>();
	
	/**
	 * Replacement letters paired by index with accentPatterns: every match of pattern i is
	 * replaced by entry i, so both arrays must keep the same order and length.
	 */
	public static String[] vowelReplacements = { "a", "e", "i", "o", "u", "c", "A", "E", "I", "O", "U", "C" };
	/**
	 * Null until the first normalizeSlug call builds it.
	 */
	public static Pattern[] accentPatterns = null;
	
	/**
	 * Scales dp by the display density and rounds to the nearest pixel by adding 0.5 before
	 * truncation: 3 dp at density 1.5 gives 4.5, then 5.0, then 5. A null context yields 0.
	 */
	public static int dpToPx(int dp, Context context) {
		int px = 0;

		if (context != null) {
			float density = context.getResources().getDisplayMetrics().density;
			px = (int) (dp * density + 0.5f);
		}

		return px;
	}

	/**
	 * Truncates toward zero at each step: 119999 ms apart gives 119 seconds, then 1 minute. A
	 * second time earlier than the first gives a negative result.
	 */
	public static int minutesBetween(long firstMillis, long secondMillis) {
		// in seconds
		long diff = (secondMillis - firstMillis)/1000;

		// in minutes
		Long minutes = diff / 60;

		return minutes.intValue();
	}

	/**
	 * Expects hours, a colon, minutes and a second colon, as in "01:30:00", which gives 30 + 1 *
	 * 60 = 90; the seconds are ignored. Any failure, including a null string or a missing second
	 * colon (indexOf returns -1 and substring throws), is printed and yields 0.
	 */
	public static int parseTimeToMinutes(String timeStr) {
		int minutes = 0;

		try {
			int indexOfDoisPontos = timeStr.indexOf(":");
			Integer hours = Integer.valueOf(timeStr.substring(0,
					indexOfDoisPontos));
			String minStr = timeStr.substring(indexOfDoisPontos + 1,
					timeStr.length());
			minutes = Integer.valueOf(minStr.substring(0,
					minStr.indexOf(":")));
			minutes += (hours * 60);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return minutes;
	}

	/**
	 * Linear scan returning the first Place whose id equals the given id; null for a null list or
	 * no match.
	 */
	public static Place findItemById(List<Place> list, int cityId) {
		if (list != null) {
			for (Place item : list) {
				if (item.getId() == cityId) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Parses the stream with TripsXmlParser; XML and I/O failures are logged at ERROR, which also
	 * sends them to BugSense when errorEnabled is set, and yield null.
	 */
	public static Trip readTrip(InputStream response) {
		Trip returnedObject = null;

		// Parse the trip document
		TripsXmlParser tst = new TripsXmlParser();
		try {
			returnedObject = tst.parseTripDocument(response);
		} catch (XmlPullParserException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		} catch (IOException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}

		return returnedObject;
	}

	/**
	 * Same handling as readTrip but for the best trips document; null on parse or I/O failure.
	 */
	public static ContentLists readBestTrips(InputStream response) {
		ContentLists returnedObject = null;

		// Parse the content lists document
		TripsXmlParser tst = new TripsXmlParser();
		try {
			returnedObject = tst.parseBestTrips(response);
		} catch (XmlPullParserException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		} catch (IOException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}

		return returnedObject;
	}

	/**
	 * Keeps the default locale's language only when it is pt, es or en; any other language, such
	 * as fr, becomes en.
	 */
	public static String getLanguageCode() {
		String language = Locale.getDefault().getLanguage();

		if (language == null) {
			language = "en";
		}
		if (!language.equals("pt") && !language.equals("es") && !language.equals("en")) {
			language = "en";
		}
		return language;
	}

	/**
	 * Whole hours take priority over minutes: 7500 s gives 125 minutes and 2 hours, so the plural
	 * hours label; 3600 to 7199 s give the singular label; at least 60 s but under an hour give
	 * the minutes label. Below 60 s the last branch returns the hour count as text, which is "0".
	 */
	public static String formatDuration(int secs) {
		
		String returnDuration = "";
		int hours = 0;
		int minutes = 0;
		
		minutes = secs / 60;  
		hours = minutes / 60;  
		
		if(hours > 1){
			returnDuration = hours + " " + Applic.getInstance().getString(StringResources.generic_hours);;
		}else if(hours == 1){
			returnDuration = hours + " " + Applic.getInstance().getString(StringResources.generic_hour);;
		}else if(hours == 0 && minutes > 0){
			returnDuration = minutes + " " + Applic.getInstance().getString(StringResources.generic_minutes);;
		}else{
			returnDuration = hours+"";
		}
		return returnDuration;
	}
	
	/**
	 * Zero-pads a one-digit day and month but leaves the year as given: year 987, month 3, day 7
	 * gives "07/03/987".
	 */
	public static String formatDateDdMmYyyy(int year, int month2, int day){
		
		String month = String.valueOf(month2);
		String day2 = String.valueOf(day);
		
		if(month.length() == 1){
			month = "0"+month;
		}
		if(day2.length() == 1){
			day2 = "0"+day2;
		}
		
		String dateToReturn = day2+"/"+month+"/"+year ;
		
		return dateToReturn;
	}


	/**
	 * Converts meters to kilometers and rounds to one decimal with DecimalFormat "#.0", whose
	 * default rounding is HALF_EVEN; replacing a comma lets Double.valueOf read output from
	 * locales that use a decimal comma. For example 1234 m gives 1.234, formatted "1.2" or "1,2",
	 * returned as 1.2. If formatting or parsing throws, the unrounded kilometers are returned.
	 */
	public static double formatKilometers(double distance) {

		// in kilometers
		distance = distance / 1000;

		String distanceFormat;
		try {
			DecimalFormat df = new DecimalFormat("#.0");
			distanceFormat = df.format(distance);
			if (distanceFormat != null) {
				distance = Double.valueOf(distanceFormat
						.replaceAll(",", "."));
			}
		} catch (Exception errParse) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, errParse.getMessage(), errParse);
			errParse.printStackTrace();
		}

		return distance;
	}

	/**
	 * Writes each entry to outputFolder joined directly with the entry name, so outputFolder needs
	 * its trailing separator, and no subfolders are created. Returns the path of the last entry
	 * written; null when no entry is accepted, when any exception is thrown, or when the
	 * splash-abandon flag cut the last entry short.
	 */
	public static String unzip(InputStream zipFile, String outputFolder) {
		String outputDest = null;
		ZipInputStream zis = null;
		BufferedOutputStream fos = null;

		try {

			// One 1 KB buffer is reused for every entry and also sizes each BufferedOutputStream.
			byte[] buffer = new byte[1024];

			zis = new ZipInputStream(zipFile);

			ZipEntry ze = zis.getNextEntry();

			int count = 0;

			while (ze != null) {

				String fileName = ze.getName();
				String entryDest = outputFolder + fileName;
				// Compares canonical paths, so entry names whose .. segments resolve outside the
				// target folder are logged and skipped without creating any file.
				if (!isInsideFolder(outputFolder, entryDest)) {
					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Unzip - entry outside output folder skipped: " + fileName);
					// Advances before continue; otherwise the loop would test the same rejected
					// entry again forever.
					ze = zis.getNextEntry();
					continue;
				}
				outputDest = entryDest;
				FileOutputStream fileoutputstream = new FileOutputStream(outputDest);

				fos = new BufferedOutputStream(fileoutputstream, buffer.length);

				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "UNZIP - ENTROU NO WHILLE");

				boolean isDismissed = false;

				// read returns -1 at the end of the current entry, not of the whole archive, so
				// this loop copies a single entry.
				while ((count = zis.read(buffer, 0, 1024)) != -1) {

					fos.write(buffer, 0, count);

				    // stop writing this entry when the splash was left
				    if(Applic.splashAbandoned){
				        // Only this entry is cut short; the outer loop still moves on, and every
				        // later entry gets one buffer written before the flag stops it again.
				        outputDest = null;
				        isDismissed = true;
				        break;
				    }
				}

				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "UNZIP - FINALLY");
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "UNZIP - FINALLY");
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "UNZIP - FINALLY");
				// Flushed and closed per entry, and fos is set to null so the finally block does
				// not close it a second time.
				fos.flush();

				// close the stream
				fos.close();
				fos = null;

				// Clears the first-run preference once any entry finishes without the splash being
				// abandoned; later entries find it already cleared.
				if(AppPreferences.isFirstAppRun() && !isDismissed){
				    AppPreferences.setFirstAppRun(false);
				}

				ze = zis.getNextEntry();
			}

			// Closing the ZipInputStream also closes the caller's zipFile stream.
			zis.close();

		} catch (Exception ex) {
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "UNZIP - ERROR");
			ex.printStackTrace();
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Unzip exception - " + ex.getMessage(), ex);
			outputDest = null;
		} finally {
			// Covers the exception path, where fos or zis may still be open.
			closeQuietly(fos);
			closeQuietly(zis);
		}

		return outputDest;
	}

	/**
	 * Chooses the base directory from outputFolder: with a trailing separator, the folder itself;
	 * without one, its parent, because unzip then uses the last segment as a file-name prefix;
	 * empty means the working directory. Both sides are canonicalized, and a separator is appended
	 * to the base so that a sibling folder such as out2 does not count as inside out.
	 */
	private static boolean isInsideFolder(String outputFolder, String path) throws IOException {
		String folder = String.valueOf(outputFolder);
		File base;
		if (folder.length() == 0) {
			base = new File(".");
		} else if (folder.endsWith("/") || folder.endsWith(File.separator)) {
			base = new File(folder);
		} else {
			base = new File(folder).getAbsoluteFile().getParentFile();
		}
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Ignores null and prints rather than rethrows a close failure, so cleanup in finally blocks
	 * does not replace the method's own result.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses yyyy-MM-dd and formats the day, the localized junction word quoted as literal text,
	 * then the full month name. A null or unparsable input is caught and yields null.
	 */
	public static String formatDayMonth(String dateInput) {
		String dateTime = null;

		try {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = inputFormat.parse(dateInput);

			String connectionTitle = Applic.getInstance().getString(StringResources.generic_date_junction_of);

			SimpleDateFormat outputFormat = new SimpleDateFormat("d '"
					+ connectionTitle + "' MMMM");
			dateTime = outputFormat.format(date);

		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		return dateTime;
	}

	/**
	 * Catches only ParseException, so a null input throws out of the method, while an unparsable
	 * one returns an empty string. The output pattern quotes the junction word, then closes and
	 * reopens quoting around " - " before hour and minute.
	 */
	public static String formatDateTime(String dateInput) {

		String dateTime = "";

		try {

			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = inputFormat.parse(dateInput);

			String connectionTitle = Applic.getInstance().getString(StringResources.generic_date_junction_of);

			SimpleDateFormat outputFormat = new SimpleDateFormat("d '"
					+ connectionTitle + "' MMMM" + "' - 'HH:mm");
			dateTime = outputFormat.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}

		return dateTime;
	}

	/**
	 * Gives the abbreviated weekday name of the default locale followed by a comma and space; null
	 * on any failure.
	 */
	public static String formatWeekday(String date) {
		String strDate = null;

		try {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

			Date dateFormatDate = inputFormat.parse(date);

			SimpleDateFormat outputFormat = new SimpleDateFormat("EE', '");

			strDate = outputFormat.format(dateFormatDate);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}

		return strDate;
	}

	/**
	 * Full weekday name, comma, day, junction word and month name; only ParseException is caught,
	 * so null input throws.
	 */
	public static String formatLongDate(String date) {
		String strDate = null;

		try {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

			Date dateFormatDate = inputFormat.parse(date);

			String connectionTitle = Applic.getInstance().getString(StringResources.generic_date_junction_of);

			SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE',' d '"
					+ connectionTitle + "' MMMM");

			strDate = outputFormat.format(dateFormatDate);
		} catch (ParseException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}

		return strDate;
	}

	/**
	 * Pattern "#" drops the fraction using HALF_EVEN rounding: 2.5 gives "2" and 3.5 gives "4".
	 */
	public static String formatWholeNumber(double doublePlaceofTime) {

		String strReturn = "";
		try {
			DecimalFormat df = new DecimalFormat("#");
			strReturn = df.format(doublePlaceofTime);

		} catch (Exception errParse) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, errParse.getMessage(), errParse);
			errParse.printStackTrace();
		}

		return strReturn;
	}

	/**
	 * Takes a zero-based day index: 0 maps to the first-day ordinal string and 9 to the tenth;
	 * from index 10 on, the plain number is used, so 10 gives "11" followed by the day word.
	 */
	public static String formatDayLabel(int day) {
		String dayLabel = null;
		Applic applic = Applic.getInstance();
		
		// Shifts to one-based numbering before the switch.
		day++;
		
		switch (day) {
		case 1:
			dayLabel = applic.getString(StringResources.trip_list_first_day);
			break;
		case 2:
			dayLabel = applic.getString(StringResources.trip_list_second_day);
			break;
		case 3:
			dayLabel = applic.getString(StringResources.trip_list_third_day);
			break;
		case 4:
			dayLabel = applic.getString(StringResources.trip_list_fourth_day);
			break;
		case 5:
			dayLabel = applic.getString(StringResources.trip_list_fifth_day);
			break;
		case 6:
			dayLabel = applic.getString(StringResources.trip_list_sixth_day);
			break;
		case 7:
			dayLabel = applic.getString(StringResources.trip_list_seventh_day);
			break;
		case 8:
			dayLabel = applic.getString(StringResources.trip_list_eighth_day);
			break;
		case 9:
			dayLabel = applic.getString(StringResources.trip_list_ninth_day);
			break;
		case 10:
			dayLabel = applic.getString(StringResources.trip_list_tenth_day);
			break;
		default:
			dayLabel = day + "";
			break;
		}

		return dayLabel + " " + applic.getString(StringResources.trip_list_day);
	}

	/**
	 * Parses and formats with the same yyyy-MM-dd HH:mm:ss pattern; Calendar.add carries into
	 * hours and days, so 23:50:00 plus 20 minutes becomes 00:10:00 of the next day. Returns null
	 * when the start string cannot be parsed.
	 */
	public static String addMinutesToDate(String startDate, int minutes) {
		String nextStartDateStr = null;

		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startDate2 = format.parse(startDate);

			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate2);
			cal.add(Calendar.MINUTE, minutes);

			Date nextStartDate = cal.getTime();

			nextStartDateStr = format.format(cal.getTime());
		} catch (ParseException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		return nextStartDateStr;
	}

	/**
	 * Builds server/citySlug/itineraries/tripSlug/dateSlug/, where both names pass through
	 * normalizeSlug and a null or empty trip slug becomes "name". Returns null when the current
	 * city or its name is missing.
	 */
	public static String buildItineraryUrl(String dateNowSlug, String nameTrip) {

		String urlTrip = null;

		try {

			if(nameTrip != null){
				// A name made only of symbols slugs to an empty string, which the check below also
				// replaces.
				nameTrip = normalizeSlug(nameTrip);
			}

			if (nameTrip == null)
				nameTrip = "name";

			if (nameTrip.equals(""))
				nameTrip = "name";

			urlTrip = Applic.getInstance().getString(StringResources.tordeno_server);

			// Get the selected city for this segment.
			CityDao.getInstance().open();
			CityDao cityDao = CityDao.getInstance();
			City currentCity = cityDao.getCity(Applic.getCityId());

			if ((currentCity != null) && (currentCity.getName() != null)) {
			    
			    String citySlug = normalizeSlug(currentCity.getName());
			    
				urlTrip += "/" + citySlug + "/itineraries/";
				urlTrip += nameTrip + "/" + dateNowSlug + "/";
			} else {
				// No selected city: no itinerary URL
				urlTrip = null;
			}

		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage());
		}

		return urlTrip;
	}

	/**
	 * Formats the current instant in UTC, date only or with time; an empty string on failure.
	 */
	public static String currentUtcTimestamp(boolean includeTime) {
		String returnDate = "";

		try {
			String dateTimeStrNowFormat = "yyyy-MM-dd";

			if (includeTime) {
				dateTimeStrNowFormat = "yyyy-MM-dd HH:mm:ss";
			}

			SimpleDateFormat sdfNow = new SimpleDateFormat(dateTimeStrNowFormat);
			sdfNow.setTimeZone(TimeZone.getTimeZone("UTC"));

			returnDate = sdfNow.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnDate;
	}

	/**
	 * Lets DialogController fill in the title and message resources before the dialog is shown.
	 */
	public static void showOptionsDialog(final Activity ac, final int title, final int message) {
		final MessageDialog messageDialog = new MessageDialog(ac);		
		
		new DialogController(ac, messageDialog).setTitleAndMessage(title, message);
		
		messageDialog.show();
	}

	public static void showLocationNotFoundToast(final Activity ac) {
		Toast.makeText(ac, 
			    ac.getString(StringResources.location_msg_yout_location_not_found),
			    Toast.LENGTH_LONG).show();
	}

	/**
	 * Starts the place list in plain or favorite-selection mode with no booking dates.
	 */
	public static void openPlacesList(Activity ac, int type, boolean isSelect) {
		startPlacesList(ac, type, isSelect, false, null, null);
	}

	/**
	 * isSelect takes precedence: when it is true the booking extras are never added, even if
	 * isBookingAcc is set. The result comes back to the caller's onActivityResult under
	 * PICK_PLACE_REQUEST.
	 */
	private static void startPlacesList(Activity ac, int type, boolean isSelect, boolean isBookingAcc, String arrivalDate, String departureDate) {
		Intent newActivity = new Intent(ac, PlacesList.class);
		newActivity.putExtra("type_extra", type);
		if (isSelect) {
			newActivity.putExtra("PLACES_LIST_TYPE_LIST_FAVORITE", isSelect);
			
		} else if(isBookingAcc){
			newActivity.putExtra("PLACES_LIST_TYPE_BOOKING_ACC", isBookingAcc);
			newActivity.putExtra("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL", arrivalDate);
			newActivity.putExtra("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE", departureDate);
		}
		
		ac.startActivityForResult(newActivity, PlacesList.PICK_PLACE_REQUEST);
	}
	
	/**
	 * Passes type 3 with booking mode enabled and both dates as extras.
	 */
	public static void openPlacesListForDates(Activity ac, String arrivalDate, String departureDate) {
		startPlacesList(ac, 3, false, true, arrivalDate, departureDate);
	}

	/**
	 * Unlike openPlacesList, always sets TYPE_SELECT_EXTRA to the save or browse mode and sends
	 * the hotel flag.
	 */
	public static void openPlacesListForResult(Activity ac, int type,
			boolean isSelect, boolean fromHotelSimple) {
		Intent newActivity = new Intent(ac, PlacesList.class);
		newActivity.putExtra("type_extra", type);
		if (isSelect) {
			newActivity.putExtra("TYPE_SELECT_EXTRA", PlacesList.MODE_SAVE);
		} else {
			newActivity.putExtra("TYPE_SELECT_EXTRA", PlacesList.MODE_BROWSE);
		}
		newActivity.putExtra("TYPE_EXTRA_SELECT_HOTEL", fromHotelSimple);
		ac.startActivityForResult(newActivity, PlacesList.PICK_PLACE_REQUEST);
	}

	/**
	 * Strips hyphens and spaces before building the tel: URI; ACTION_CALL places the call instead
	 * of opening the dialer. Only a missing handler activity is caught and logged.
	 */
	public static void callPhone(final Activity ac, String numPhone) {

		try {

			numPhone = numPhone.replaceAll("-", "").replaceAll(" ", "");

			CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "PhoneNumberClear" + numPhone);

			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + numPhone));
			ac.startActivity(intent);
		} catch (ActivityNotFoundException activityException) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, activityException.getMessage(), activityException);
		}

	}

	/**
	 * Title and message are rendered as HTML through Html.fromHtml, whereas showOptionsDialog
	 * takes string resource ids.
	 */
	public static void showInfoDialog(Activity ac, String title, String message) {
		final MessageDialog messageDialog = new MessageDialog(ac);

		DialogController dialogController = new DialogController(ac, messageDialog);
		dialogController.views.getTitleText().setText(Html.fromHtml(title));
		dialogController.views.getMessageText().setText(Html.fromHtml(message));
		
		messageDialog.show();
	}

	/**
	 * Null dialogs are ignored; the same dialog added twice is stored twice, and each
	 * dismissDialog call removes one occurrence.
	 */
	public static void trackProgressDialog(ProgressDialog progressDialog) {
		if (progressDialog != null) {
			progressDialogs.add(progressDialog);
		}
	}

	/**
	 * Sends Applic's selected place as an extra when one is set. With fromList2 the context must
	 * be an Activity, since it is cast to call startActivityForResult with request code 11;
	 * otherwise startActivity is used. The attraction position and fromList are sent only when
	 * selectAttraction is set.
	 */
	public static void openPlaceDetails(Context ac, int type, boolean isReadOnly, boolean fromList2, boolean selectAttraction, int selectedAttractionPosition, boolean fromList) {

		Intent newActivity = new Intent(ac, PlacesDetails.class);

		if(Applic.getInstance().getSelectedPlace() != null){
			newActivity.putExtra("SELECTED_RESOURCE_EXTRA", Applic.getInstance().getSelectedPlace());
		}

		newActivity.putExtra("type_extra", type);
		newActivity.putExtra("TYPE_EXTRA_SELECT_HOTEL", isReadOnly);

		if(selectAttraction){
			newActivity.putExtra("TYPE_SELECT_EXTRA_SELECT_ATTRACTION_POSITION", selectedAttractionPosition);
			newActivity.putExtra("TYPE_SELECT_EXTRA_SELECT_ATTRACTION_SELECTED", fromList);
		}

		if(fromList2){
			newActivity.putExtra("TYPE_DETAIL_FROM_DRAG_LIST", fromList2);
			((Activity) ac).startActivityForResult(newActivity, 11);
		}else{
			ac.startActivity(newActivity);
		}
	}

	/**
	 * Loads a face from the fonts/roboto assets, the regular one when fontPath is null, and
	 * applies it to every TextView under root, including subclasses such as Button. If loading
	 * fails, the error is printed and no view changes.
	 */
	public static void applyFont(Context context, final View root, String fontPath) {
		Typeface typeface = null;
		try {

			if(fontPath == null){
				typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto/Roboto-Regular.ttf");
			}else{
				typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto/" + fontPath);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (typeface != null) {
			applyTypefaceRecursive(root, typeface);
		}
	}

	/**
	 * Skips null and finished tasks; cancel(true) allows the task's running thread to be
	 * interrupted.
	 */
	public static void cancelTask(AsyncTask asyncTask){
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			asyncTask.cancel(true);
		}
	}

	/**
	 * Depth-first walk; a ViewGroup is only descended into, never given the typeface itself.
	 */
	private static void applyTypefaceRecursive(View view, Typeface typeface) {
		try {
			if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;
				for (int i = 0; i < vg.getChildCount(); i++) {
					applyTypefaceRecursive(vg.getChildAt(i), typeface);
				}
			} else if (view instanceof TextView) {
				((TextView) view).setTypeface(typeface);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message-only variant; ERROR prefixes an empty string so a null message is logged as the text
	 * "null".
	 */
	public static void log(LogLevel level, String tag, String message){
		switch (level) {
		case INFO:
			if(infoEnabled) {
				Log.i(tag, message);
			}
			break;

		case DEBUG:
			if(debugEnabled) {
				Log.d(tag, message);
			}
			break;

		case WARN:
			if(warnEnabled) {
				Log.w(tag, message);
			}
			break;

		case ERROR:
			if (errorEnabled) {
				Log.e(tag, "" + message);
			}
			break;
		}
	}

	/**
	 * Same gating as the three-argument form. At ERROR with a non-null exception it first sends
	 * the exception to BugSense, whose own failures are only printed, then logs the stack trace;
	 * at the other levels the exception is ignored.
	 */
	public static void log(LogLevel level, String tag, String message, Exception ex){
		switch (level) {
		case INFO:
			if(infoEnabled) {
				Log.i(tag, message);
			}
			break;

		case DEBUG:
			if(debugEnabled) {
				Log.d(tag, message);
			}
			break;

		case WARN:
			if(warnEnabled) {
				Log.w(tag, message);
			}
			break;

		case ERROR:
			if (errorEnabled) {
				if(ex != null){

					//Send ERROR
					try{
						BugSenseHandler.sendException(ex);
					}catch(Exception send){
						send.printStackTrace();
					}

					Log.e(tag, "" + message, ex);
				}else{
					Log.e(tag, "" + message);
				}
			}
			break;
		}
	}

	/**
	 * Makes the star row visible. Each star is set full once the score reaches its number and
	 * partial when the score lies within half a point below it; stars not reached are left
	 * unchanged, neither hidden nor reset. For 3.7, stars one to three become full, star four
	 * partial, star five untouched. A null or non-positive score changes no star, and the count
	 * appears in parentheses only when showSum is set.
	 */
	public static void showRatingStars(Float score, ImageView layoutStar1, ImageView layoutStar2, ImageView layoutStar3, ImageView layoutStar4, ImageView layoutStar5, TextView txtRatingSum, int totalComments, boolean showSum, LinearLayout layoutStars) {

		layoutStars.setVisibility(TextView.VISIBLE);

		if ((score != null) && (score.compareTo(0f) > 0)) {

			//Floating value.
			Float restrainedRange = score;

			CityHelper.isCityFeatureOn();

			//use only the first star when is 0.5 or more and less then 1
			if (restrainedRange >= 0.5f && restrainedRange < 1.0f) {
				layoutStar1.setVisibility(TextView.VISIBLE);
				layoutStar1.setImageResource(DrawableResources.ico_star_part);
			}

			//use the first star when is 1 or more
			if (restrainedRange >= 1.0f) {
				layoutStar1.setVisibility(TextView.VISIBLE);
				layoutStar1.setImageResource(DrawableResources.ico_star_full);
			}

			//use only the second star when is 1.5 or more and less then 2
			if (restrainedRange >= 1.5f && restrainedRange < 2.0f){
				layoutStar2.setVisibility(TextView.VISIBLE);
				layoutStar2.setImageResource(DrawableResources.ico_star_part);
			}

			//use the second star when is 2 or more
			if (restrainedRange >= 2.0f) {
				layoutStar2.setVisibility(TextView.VISIBLE);
				layoutStar2.setImageResource(DrawableResources.ico_star_full);
			}

			//use only the third star when is 2.5 or more and less then 3
			if (restrainedRange >= 2.5f && restrainedRange < 3.0f){
				layoutStar3.setVisibility(TextView.VISIBLE);
				layoutStar3.setImageResource(DrawableResources.ico_star_part);
			}

			//use the third star when is 3 or more
			if (restrainedRange >= 3.0f) {
				layoutStar3.setVisibility(TextView.VISIBLE);
				layoutStar3.setImageResource(DrawableResources.ico_star_full);
			}

			//use only the fourth star when is 3.5 or more and less then 4
			if (restrainedRange >= 3.5f && restrainedRange < 4.0f){
				layoutStar4.setVisibility(TextView.VISIBLE);
				layoutStar4.setImageResource(DrawableResources.ico_star_part);
			}

			//use the fourth star when is 4 or more
			if (restrainedRange >= 4.0f) {
				layoutStar4.setVisibility(TextView.VISIBLE);
				layoutStar4.setImageResource(DrawableResources.ico_star_full);
			}

			//use only the fifth star when is 4.5 or more and less then 5
			if (restrainedRange >= 4.5f && restrainedRange < 5.0f){
				layoutStar5.setVisibility(TextView.VISIBLE);
				layoutStar5.setImageResource(DrawableResources.ico_star_part);
			}

			//use the fifth star when is 5
			if (restrainedRange >= 5.0f) {
				layoutStar5.setVisibility(TextView.VISIBLE);
				layoutStar5.setImageResource(DrawableResources.ico_star_full);
			}

		}

		if(txtRatingSum != null){
			if(showSum){
				txtRatingSum.setText("(" + totalComments + ")");
			}else{
				txtRatingSum.setText("");
			}
		}
	}

	/**
	 * Always returns the photo_off drawable resource.
	 */
	public static int getPhotoPlaceholderRes() {
		int photoPlaceholderRes = 0;

		CityHelper.isCityFeatureOn();
		photoPlaceholderRes = DrawableResources.photo_off;
		return photoPlaceholderRes;
	}

	/**
	 * Reads the sign from a single string resource.
	 */
	public static String getCurrencySign() {
		Applic applic = Applic.getInstance();
		return applic.getString(StringResources.generic_brasil_money_sign);
	}

	public static void openUrl(Activity ac, String link) {

		if ((link != null) && (link.length() > 0)) {

			if (!link.startsWith("http://") && !link.startsWith("https://")) {
				link = "http://" + link;
			}

			ac.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		}
	}

	/**
	 * Joins the current city name with today's day, junction word and month. If the city is null,
	 * the exception is logged and an empty string returned; if only the formatting fails, the city
	 * name alone is returned.
	 */
	public static String getCurrentTripDateLabel() {
		String currentDateStr = "";

		try {
			City city = CityDao.getInstance().getCurrentCity();

			String cityName = city.getName();
			currentDateStr = cityName;

			String connectionTitle = Applic.getInstance().getString(StringResources.generic_date_junction_of);

			SimpleDateFormat outputFormat = new SimpleDateFormat("d '"
					+ connectionTitle + "' MMMM");

			Date currentDate = Calendar.getInstance(Locale.getDefault())
					.getTime();

			currentDateStr = cityName + " " + outputFormat.format(currentDate);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}

		return currentDateStr;
	}

	public static void openCitiesIntro(Activity ac) {
		ac.startActivity(new Intent(ac, CitiesIntro.class));
	}

	/**
	 * Measures from the last known location with GeoUtils.distanceMeters and converts through
	 * formatKilometers, so the distance is rounded to one decimal before comparing: 5040 m becomes
	 * 5.0 km and counts as inside a 5 km radius. Without a last location the result is false.
	 */
	public static boolean isWithinRadius(int radiusKm, double poiLat, double poiLng) {
		boolean isInRadius = false;

		if(Applic.getInstance().getLastLocation() != null){
			//Your current location
			double userLat = Applic.getInstance().getLastLocation().getLatitude();
			double userLon = Applic.getInstance().getLastLocation().getLongitude();

			//make the calculation
			double distanceKm = GeoUtils.distanceMeters(userLat, userLon, poiLat, poiLng);
			distanceKm = CoreUtils.formatKilometers(distanceKm);

			isInRadius = (distanceKm <= radiusKm);
		}

		return isInRadius;
	}

	/**
	 * CLEAR_TOP closes the activities above an existing HomeTabs in the task, so the user returns
	 * to it instead of stacking a new copy.
	 */
	public static void openHomeTabs(Activity ac) {

		Intent newActivity = new Intent(ac, HomeTabs.class);
		newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ac.startActivity(newActivity);

	}

	public static int booleanToInt(boolean b) {
		return b ? 1 : 0;
	}

	/**
	 * Counterpart of booleanToInt; any non-zero value reads back as true.
	 */
	public static boolean intToBoolean(int i) {
		return i != 0;
	}

	/**
	 * Uses the DialogController constructor with the extra byte argument and attaches a
	 * LocationSettingsClickListener as its button listener before setting the texts.
	 */
	public static void showSortDialog(final Activity ac, final int title,
			final int message) {
		final MessageDialog messageDialog = new MessageDialog(ac);
		
		final DialogController dialogController = new DialogController(ac, messageDialog, (byte) 0);
		dialogController.setButtonListener(new LocationSettingsClickListener(ac, dialogController));
		dialogController.setTitleAndMessage(title, message);
		
		messageDialog.show();
	}

	/**
	 * Removes the dialog from the tracked list first, then dismisses it only if it is still
	 * showing; any exception is printed.
	 */
	public static void dismissDialog(ProgressDialog progressDialog) {
		try {
			progressDialogs.remove(progressDialog);
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calendar months are zero-based, hence the +1 before formatting as dd/MM/yyyy.
	 */
	public static String getTodayDate() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);

		return formatDateDdMmYyyy(year, month, day);
	}
	
	/**
	 * Turns the dd/MM/yyyy layout of getTodayDate into yyyy-MM-dd. SimpleDateFormat is lenient by
	 * default, so day 32 rolls into the next month instead of failing; null on ParseException.
	 */
	public static String convertDateToIso(String dateTxt) {
		String dateIso = null;
		SimpleDateFormat formatterIn = new SimpleDateFormat("dd/MM/yyyy");
		try {
			Date date = formatterIn.parse(dateTxt);
			SimpleDateFormat formatterOut = new SimpleDateFormat("yyyy-MM-dd");

			dateIso = formatterOut.format(date);
		} catch (ParseException e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}

		return dateIso;
	}

	/**
	 * Prefers ANDROID_ID; when it is null, blank or unreadable, builds an id of "35" followed by
	 * thirteen digits, each the length modulo 10 of one Build field, so a BOARD of length 12
	 * contributes 2. If that fallback throws, the earlier null or blank value is returned.
	 */
	public static String getDeviceId() {
		String androidID = null;
		try {
			androidID = Settings.Secure.getString(Applic.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		} catch (Exception ex) {
			ex.printStackTrace();
			androidID = null;
		}

		if ((androidID == null) || "".equals(androidID.trim())) {
			// Fall back to an id built from the build properties
			try {
				androidID = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
						+ (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
						(Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return androidID;
	}

	/**
	 * Same UTC clock as currentUtcTimestamp, with an underscore between date and time.
	 */
	public static String getUtcTimestampForFile() {
		String returnDate = "";
		try {
			SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
			sdfNow.setTimeZone(TimeZone.getTimeZone("UTC"));

			returnDate = sdfNow.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnDate;
	}

	/**
	 * Replaces only upper-case accented vowels; lower-case letters and Ç are left as they are.
	 * Null passes through unchanged.
	 */
	public static String stripAccents(String str) {
		try{
			if(str != null){
			  str = str.replaceAll("[ÂÀÁÄÃ]","A");
			  str = str.replaceAll("[ÊÈÉË]","E");
			  str = str.replaceAll("[ÎÍÌÏ]","I");
			  str = str.replaceAll("[ÔÕÒÓÖ]","O");
			  str = str.replaceAll("[ÛÙÚÜ]","U");
			}
		}catch(Exception e){
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		  
		return str;
	}

	/**
	 * Copies the database file byte for byte into temp_dir on external storage, named after the
	 * database with _bkp.db appended. temp_dir is not created here, so opening the output fails
	 * when it is absent; any failure is logged at INFO.
	 */
	public static void backupDatabase() {
		InputStream myInput = null;
		OutputStream myOutput = null;
		
		try {
			String dbPath = DatabaseUtils.getDatabasePath() + DatabaseConfig.databaseName;
			File dbFile = new File(dbPath);
			myInput = new FileInputStream(dbFile);

			// Path of the backup copy on external storage
			String outFileName = Environment.getExternalStorageDirectory() + "/temp_dir/" + DatabaseConfig.databaseName + "_bkp.db";

			// Open the backup file as the output stream
			myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();

			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "###Database saved in:" + outFileName);
		} catch (Exception e) {
			e.printStackTrace();
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "###Error save database processes");
		} finally {
			closeQuietly(myOutput);
			closeQuietly(myInput);
		}
	}

	/**
	 * Compiles the pattern on every call. Letters match only in lower case because no
	 * case-insensitive flag is set, so an address with capitals is rejected, and the domain needs
	 * at least one dot. A null email throws from matcher.
	 */
	public static boolean isValidEmail(String email) {
		Pattern pattern = Pattern.compile(
	               "^[a-z0-9!#$%&'*+/=?^_`{|}~-]+" +
	               "(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@" +
	               "(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+" +
	               "[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$");
	        
	        Matcher  emailMatched = pattern.matcher(email);
	        return emailMatched.matches(); 
	}

	/**
	 * Null when the package name cannot be read.
	 */
	public static String getPackageNameLower() {
		
		String packageLower = null;
		
		try{
			packageLower = Applic.getInstance().getPackageName().toLowerCase();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return packageLower;
	}

	/**
	 * Concatenates the graph base resource, the user id and the picture path resource, then asks
	 * for the square size.
	 */
	public static String buildFacebookPictureUrl(String userId) {
				
		String urlString = Applic.getInstance().getString(StringResources.facebook_graph_url) + userId + 
	    				   Applic.getInstance().getString(StringResources.facebook_graph_url_picture) + "?type=square";
		return urlString;
	}

	/**
	 * Lower-cases, folds accented letters through accentPatterns and vowelReplacements, drops the
	 * &amp; entity and every character other than word characters, whitespace and hyphens, turns
	 * whitespace runs into one hyphen, then collapses hyphen runs. "Café  Ação!" becomes
	 * "cafe-acao"; leading or trailing spaces become leading or trailing hyphens.
	 */
	private static String normalizeSlug(String str) {
	  
	    if (str != null) {
	      
        String output = str.toLowerCase();
  
        // Compiled once here and reused by later calls.
        if (accentPatterns == null) {
          accentPatterns = new Pattern[CoreUtils.vowelReplacements.length];
          accentPatterns[0] = Pattern.compile("[âãáàä]");
          accentPatterns[1] = Pattern.compile("[éèêë]");
          accentPatterns[2] = Pattern.compile("[íìîï]");
          accentPatterns[3] = Pattern.compile("[óòôõö]");
          accentPatterns[4] = Pattern.compile("[úùûü]");
          accentPatterns[5] = Pattern.compile("[ç]");
          accentPatterns[6] = Pattern.compile("[ÂÃÁÀÄ]");
          accentPatterns[7] = Pattern.compile("[ÉÈÊË]");
          accentPatterns[8] = Pattern.compile("[ÍÌÎÏ]");
          accentPatterns[9] = Pattern.compile("[ÓÒÔÕÖ]");
          accentPatterns[10] = Pattern.compile("[ÚÙÛÜ]");
          accentPatterns[11] = Pattern.compile("[Ç]");
        }
        
        

        for (int i = 0; i < CoreUtils.accentPatterns.length; i++) {
          output = CoreUtils.accentPatterns[i]
              .matcher(output).replaceAll(CoreUtils.vowelReplacements[i]);
        }

        String outputReplaceAll = output;

        //       Below two lines remove from string
        //       except alphabet , number and white space
        outputReplaceAll = outputReplaceAll.replaceAll("&amp;", "");
        // By default \w covers only ASCII letters, digits and underscore, so any accented letter
        // not folded above is dropped here.
        outputReplaceAll = outputReplaceAll.replaceAll("[^\\w\\s-]+", "");
        //       Replace all white space with "-" .
        outputReplaceAll = outputReplaceAll.replaceAll("[\\s]+", "-");
        //       Replace two or more - to single instance .
        outputReplaceAll = outputReplaceAll.replaceAll("[\\-]+", "-");

	      return outputReplaceAll;
	    }
	    
	    // Null input returns null.
	    return str;
	  }
}
