package com.tordeno.home;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Dialog to hold the error dialog generated in showErrorDialog.
 */
public final class ErrorDialogFragment extends android.support.v4.app.DialogFragment {

	/**
	 * Stays null until setDialog; onCreateDialog returns it unchanged.
	 */
	private Dialog dialog = null;

	/**
	 * Used by showErrorDialog, which always calls setDialog before show.
	 */
	public ErrorDialogFragment() {
		super();
	}

	public final void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * Recreated by the system (a turned phone), the fragment has no dialog to show.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (dialog == null) {
			setShowsDialog(false);
		}
	}

	/*
	 * This method must return a Dialog to the DialogFragment.
	 */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		return dialog;
	}
}
