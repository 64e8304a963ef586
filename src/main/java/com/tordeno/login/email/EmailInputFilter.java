/*
 * Input filter that rejects a whole edit if any inserted character is not a letter, digit, '@' or
 * '.'.
 */
package com.tordeno.login.email;

import android.text.InputFilter;
import android.text.Spanned;

final class EmailInputFilter implements InputFilter {
	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) 
	{
		try {
			for (int i = start; i < end; i++)
			{
				if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != "@".charAt(0) && source.charAt(i) != ".".charAt(0))
				{
					// An empty return drops the entire inserted range, so pasting "a b" inserts
					// nothing; returning null keeps the input unchanged.
					return "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
