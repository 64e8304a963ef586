/*
 * Runs when the user confirms removal of a trip. It flags the trip in the local store, and only if
 * that succeeds goes on to refresh the list and show a removed message. When online, it also
 * starts a DeleteTripTask, whose DeleteTripCallback records the server deletion. The confirmation
 * dialog is dismissed in every case.
 */
package com.tordeno.trips.load;

import android.view.View;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.task.DeleteTripTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.DialogController;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;

/**
 * Click listener of the remove confirmation; removes the trip locally and in server.
 */
final class RemoveConfirmListener implements View.OnClickListener {
    
    /**
     * Trip instance.
     */
    private final Trip trip;
    
    /**
     * Dialog instance.
     */
    private final DialogController dialog;
    
    /**
     * Trip list controller instance.
     */
    final TripListController controller;
    
    /**
     * Instantiates a new removes the confirm listener.
     *
     * @param controlr the Controller
     * @param tripe the Trip
     * @param dlg the Dialog
     */
    RemoveConfirmListener(final TripListController controlr,
            final Trip tripe, final DialogController dlg) {
        this.controller = controlr;
        this.trip = tripe;
        this.dialog = dlg;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        // The flag result decides whether anything else happens. The logical-delete mark is set to
        // false here whatever that result is; only DeleteTripCallback sets it to true after a
        // server reply.
        boolean success = TripDao.getInstance().setTripFlag(
                trip.getId(), Integer.valueOf("1"));
        TripDao.getInstance().setLogicalDelete(trip.getId(), false);
        if (success) {
            // Cached top trips are cleared before the list is refreshed.
            Applic.getInstance().setTopTrips(null);
            controller.refreshList();
            Toast.makeText(
                    controller.activity,
                    controller.activity.getString(StringResources.load_trip_list_trip_removed),
                    Toast.LENGTH_SHORT).show();
            // Delete the trip in server too
            final int tripId = trip.getId();
            // Offline, the trip stays flagged locally and no server request is made here.
            if (ConnectivityReceiver.isConnected()) {
                // Only one delete task is tracked, so any earlier one is cancelled before the new
                // one replaces it on the controller.
                CoreUtils.cancelTask(controller.deleteTask);
                DeleteTripCallback deleteCallback = new DeleteTripCallback(controller, tripId);
                controller.deleteTask = new DeleteTripTask(controller.activity, deleteCallback, tripId);
                controller.deleteTask.execute();
            }
        }
        // Runs whether or not the flag was set.
        dialog.views.dismiss();
    }
    
}
