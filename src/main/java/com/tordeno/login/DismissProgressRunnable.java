/*
 * Dismisses the controller's progress dialog when it is showing. LoginController.hideProgress
 * posts this to the UI thread, and any exception from the dialog is only printed.
 */
package com.tordeno.login;

final class DismissProgressRunnable implements Runnable {
	final LoginController loginController;
	
	/**
	 * Default constructor for the class
	 */
	DismissProgressRunnable(LoginController loginController) {
		this.loginController = loginController;
	}

	@Override
	public final void run() {
		try {
			if (loginController.progressDialog != null
					&& loginController.progressDialog.isShowing()) {
				loginController.progressDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
