/*
 * Tracks whether the device has a network connection in one static flag shared by every instance
 * and by the static methods. checkConnectivity sets the flag from a one-time scan of
 * ConnectivityManager, and onReceive keeps it current from connectivity broadcasts. Callers read
 * the result through isConnected without needing a receiver instance. showLostConnectionAlert is a
 * separate helper that only shows a dialog built from string resources.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordeno.StringResources;

/*
 * A receiver which monitors connectivity change broadcast Intents.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Stays false until checkConnectivity runs or a connectivity broadcast arrives.
     */
    private static boolean connected = false;
    /**
     * Static, so each new instance overwrites the context stored by the one before it.
     */
    public static Context appContext = null;

    public ConnectivityReceiver(Context c) {
        appContext = c;
    }

    public static void showLostConnectionAlert(Activity activity) {
        // The dialog is shown only for an activity that exists and is not finishing, because a
        // dialog needs a live window to attach to.
        if (activity != null && !activity.isFinishing()) {

            CoreUtils.showOptionsDialog(activity, StringResources.lost_conn_alert_title,
                    StringResources.lost_conn_alert_message);
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Sets the flag to true and returns true as soon as any network reports CONNECTED. A missing
     * service, a null network list, or no connected network all set the flag to false and return
     * false.
     */
    public static boolean checkConnectivity(Context context) {
        boolean ok = false;

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        ok = true;
                        CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "First Run - Internet connection enabled!");
                        break;
                    }
                }

                if (!ok) {
                    connected = false;
                    CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "First Run - Internet connection disabled!");
                }
            } else {
                connected = false;
                CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "First Run - Internet connection disabled!");
            }
        } else {
            connected = false;
            CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "First Run - Internet connection disabled!");
        }
        return ok;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only CONNECTIVITY_ACTION broadcasts change the flag. Any other action is ignored.
        final String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // A broadcast without this extra reads as false, so it counts as connected.
            final boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (!noConnectivity) {
                connected = true;
                CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "Connection Monitor - Internet connection enabled!");
            } else {

                connected = false;
                CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "Connection Monitor - Internet connection disabled!");
            }
        }
    }
}
