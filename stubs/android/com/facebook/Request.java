// Stand-in for the Facebook Android SDK 3.x: com.facebook.Request. No network: the me-request answers with
// the user of the session it was made for, a status update succeeds when that session is open. Answers
// arrive on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

	private final Session session;
	private final GraphUserCallback userCallback;
	private final Callback callback;

	private Request(Session session, GraphUserCallback userCallback, Callback callback) {
		this.session = session;
		this.userCallback = userCallback;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback, null);
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, null, callback);
	}

	public static void executeBatchAsync(final Request... requests) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Request request : requests) {
					request.complete();
				}
			}
		});
	}

	private void complete() {
		GraphUser user = session == null ? null : session.getUser();
		Response response = new Response(user == null ? new FacebookRequestError("No open session") : null);
		if (userCallback != null) {
			userCallback.onCompleted(user, response);
		}
		if (callback != null) {
			callback.onCompleted(response);
		}
	}

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
