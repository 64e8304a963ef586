/*
 * Click handler for a row's remove button. It builds a message dialog with a confirm listener and
 * shows it. The removal itself happens only in RemoveConfirmListener, once the user confirms.
 */
package com.tordeno.trips.load;

import android.view.View;

import com.tordeno.StringResources;
import com.tordeno.core.util.DialogController;
import com.tordeno.core.util.MessageDialog;
import com.tordeno.resources.Trip;

/**
 * Click listener of the remove button; asks for confirmation before removing the trip.
 */
final class RemoveButtonListener implements View.OnClickListener {
	
	/**
	 * Adapter instance.
	 */
	final TripListAdapter adapter;
	
    /**
     * Trip instance.
     */
    private final Trip trip;
    
    /**
     * Instantiates a new removes the button listener.
     *
     * @param adpt the Adapter
     * @param tripe the Trip
     */
    RemoveButtonListener (final TripListAdapter adpt, final Trip tripe) {
        this.adapter = adpt;
        this.trip = tripe;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        // Without a controller there is no activity to host the dialog, so the click is ignored.
        if (adapter.controller != null) {
            final TripListController controller = adapter.controller;
            final MessageDialog messageDialog = new MessageDialog(controller.activity);
            // The dialog controller is passed on to the confirm listener so that listener can
            // close the dialog after acting.
            final DialogController dialogController = new DialogController(controller.activity, messageDialog, (byte) 1);
            // The confirm listener and the title and message are set before show, so the dialog
            // opens complete.
            dialogController.setButtonListener(new RemoveConfirmListener(controller, trip, dialogController));
            dialogController.setTitleAndMessage(StringResources.load_trip_list_trip_remove_message_title,
                    StringResources.load_trip_list_trip_remove_message_question);
            messageDialog.show();
        }
    }
    
}
