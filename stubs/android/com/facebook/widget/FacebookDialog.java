// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.FacebookDialog, the native share dialog.
// No Facebook app exists here: present() only hands back the pending call, which a UiLifecycleHelper
// tracks; when an activity result with its request code arrives, the call completes as posted.
package com.facebook.widget;

import android.app.Activity;
import android.os.Bundle;

public class FacebookDialog {

	public PendingCall present() {
		return new PendingCall();
	}

	public static class PendingCall {

		private static final int REQUEST_CODE = 0xface;

		public int getRequestCode() {
			return REQUEST_CODE;
		}
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class ShareDialogBuilder {

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
