/*
 * Logs the string result it receives and shows the report-success toast when that text contains
 * "OK" in any letter case. A null result, or text without "OK", is only logged and shows nothing
 * to the user.
 */
package com.tordeno.places.details;

import android.widget.Toast;

import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

public final class ReportResultListener implements ResultCallback {
	final PlacesDetailsBinder detailsActivity;

	protected ReportResultListener(PlacesDetailsBinder detailsBinder)
	{
		detailsActivity = detailsBinder;
	}

	@Override
	public final void onResult(Object result)
	{
		String responseReport = (String)result;
		try {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-" + "TordenoReportResourceTask" + "-" + responseReport);
			// The word "OK" in any letter case counts, so "status: ok" matches, while null is
			// ruled out first.
			if ((responseReport != null) && responseReport.matches("(?is).*\\bOK\\b.*"))
			{
				Toast.makeText(detailsActivity.details, detailsActivity.details.getString(StringResources.place_details_report_message_success), Toast.LENGTH_LONG).show();
			}

		}
		catch (Exception e) {
			// Errors while logging or showing the toast are printed and not rethrown.
			e.printStackTrace();
		}
	}
}
