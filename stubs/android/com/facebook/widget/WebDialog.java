// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.WebDialog, the web feed dialog. No web
// page is shown: show() completes at once on the main thread, with a post_id when the session it was
// built for is open, else with a FacebookException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	private final Session session;
	private final OnCompleteListener listener;

	private WebDialog(Context context, Session session, OnCompleteListener listener) {
		super(context);
		this.session = session;
		this.listener = listener;
	}

	@Override
	public void show() {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (session != null && session.isOpened()) {
					Bundle values = new Bundle();
					values.putString("post_id", "standin-post");
					listener.onComplete(values, null);
				} else {
					listener.onComplete(new Bundle(), new FacebookException("No open session"));
				}
			}
		});
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {

		private final Context context;
		private final Session session;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, listener);
		}
	}
}
