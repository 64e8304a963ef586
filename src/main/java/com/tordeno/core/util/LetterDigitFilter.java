/*
 * Limits text input to letters, digits and whitespace.
 */
package com.tordeno.core.util;

import android.text.InputFilter;
import android.text.Spanned;

final class LetterDigitFilter implements InputFilter {
    final TripNameDialog dialog;

    LetterDigitFilter(TripNameDialog dialog) {
        this.dialog = dialog;
    }

    public final CharSequence filter(CharSequence source, int start,
            int end, Spanned dest, int arg3, int arg4) 
    {
        try {

            for (int index = start; index < end; index++) {
                // One bad character rejects the whole inserted chunk. For example, pasting "ab!"
                // inserts nothing.
                if (!Character.isLetterOrDigit(source.charAt(index)) && !Character.isWhitespace(source.charAt(index))) { return ""; }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning null keeps the input unchanged.
        return null;
    }
}
