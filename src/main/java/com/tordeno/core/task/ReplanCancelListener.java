/*
 * Cancels a trip replan task when its progress dialog is cancelled, by calling cancel(true), which
 * may also interrupt the running background thread.
 */
package com.tordeno.core.task;

import android.content.DialogInterface;

final class ReplanCancelListener implements DialogInterface.OnCancelListener {
    
    final ReplanTripTask task;
    
    ReplanCancelListener(ReplanTripTask task) {
        this.task = task;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }
}
