/*
 * Turns an exception from a network call into an integer error code and logs it, and decides from
 * that code whether to show the lost-connection alert. getErrorCode logs a localized summary
 * followed by the exception itself. handleError calls ConnectivityReceiver.showLostConnectionAlert
 * for every code getErrorCode can return.
 */
package com.tordeno.core.util;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.StringResources;

import java.io.FileNotFoundException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {
  
  public NetworkErrors() {
  }
  
  /**
   * Checks run in order and the first match wins: TimeoutException 11, UnknownHostException 10,
   * SocketException 12 (including subclasses such as ConnectException), SocketTimeoutException 13,
   * FileNotFoundException 14, anything else 1. SocketTimeoutException is not a SocketException, so
   * its branch is reachable, and the result is never 0.
   */
  public static int getErrorCode(Exception e) {
    int returnCode = 0;
    if (e instanceof TimeoutException) {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, Applic.getInstance().getApplicationContext().getString(StringResources.error_message_timeout));
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      returnCode = 11;
    } else if (e instanceof UnknownHostException) {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, Applic.getInstance().getApplicationContext().getString(StringResources.error_message_connection_fail));
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      returnCode = 10;
    } else if (e instanceof SocketException) {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, Applic.getInstance().getApplicationContext().getString(StringResources.error_message_connection_fail));
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      returnCode = 12;
    } else if (e instanceof SocketTimeoutException) {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, Applic.getInstance().getApplicationContext().getString(StringResources.error_message_connection_fail));
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      returnCode = 13;
    } else if (e instanceof FileNotFoundException) {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, Applic.getInstance().getApplicationContext().getString(StringResources.error_message_connection_error));
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      returnCode = 14;
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, Applic.getInstance().getApplicationContext().getString(StringResources.error_message_connection_error));
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      returnCode = 1;
    }
    return returnCode;
  }
  
  public static void handleError(Activity activity, int error) {
    // Codes outside this set, such as 0, show nothing.
    if (error == 10 || error == 11 || error == 12 || error == 14 || error == 13 || error == 1) {
      ConnectivityReceiver.showLostConnectionAlert(activity);
    }
  }
  
}
