/*
 * Dismisses the activity's progress dialog if one exists and is showing, printing and swallowing
 * any exception from the dismissal.
 */
package com.tordeno.trips.list;

final class DismissDialogTask implements Runnable {
	final TripList tripList;
	DismissDialogTask(TripList activity) {
		tripList = activity;
	}
	@Override
	public final void run() {
		try {
			if (tripList.progressDialog != null && tripList.progressDialog.isShowing()) {
				tripList.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
