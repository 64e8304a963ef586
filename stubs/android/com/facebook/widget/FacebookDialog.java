// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.FacebookDialog, the native share dialog.
// No Facebook app exists here: present() only hands back the pending call, which a UiLifecycleHelper
// tracks; when an activity result with its request code arrives, the call completes as posted.
package com.facebook.widget;

import android.app.Activity;
import android.os.Bundle;

public class FacebookDialog {

	private final Bundle params;

	private FacebookDialog(Bundle params) {
		this.params = params;
	}

	public PendingCall present() {
		return new PendingCall(params);
	}

	public static class PendingCall {

		private static final int REQUEST_CODE = 0xface;
		private final Bundle params;

		PendingCall(Bundle params) {
			this.params = params;
		}

		public int getRequestCode() {
			return REQUEST_CODE;
		}

		/** The completion data of a share that was posted. */
		public Bundle result() {
			Bundle data = new Bundle(params);
			data.putString("com.facebook.platform.extra.COMPLETION_GESTURE", "post");
			data.putString("com.facebook.platform.extra.POST_ID", "standin-post");
			return data;
		}
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class ShareDialogBuilder {

		private final Bundle params = new Bundle();

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			params.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			params.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			params.putString("caption", caption);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			params.putString("description", description);
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			params.putString("picture", picture);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(params);
		}
	}
}
