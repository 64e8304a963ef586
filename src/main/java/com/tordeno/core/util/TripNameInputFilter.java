package com.tordeno.core.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits trip names to letters, digits and whitespace.
 */
final class TripNameInputFilter implements InputFilter {
  
  TripNameInputFilter(EditTripNameDialog dialog) {
    this.dialog = dialog;
  }
  
  // Rejects the whole input chunk if it holds anything other than letters, digits or whitespace.
  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    try {
      for (int i = start; i < end; i++) {
        if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isWhitespace(source.charAt(i))) {
          // Returning "" drops the whole inserted chunk. Pasting "Rome!" inserts nothing, not
          // "Rome".
          return "";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Null tells the framework to keep the source text unchanged.
    return null;
  }
  
  final EditTripNameDialog dialog;
  
}
