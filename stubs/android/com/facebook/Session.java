// Stand-in for the Facebook Android SDK 3.x: com.facebook.Session. A plain sign-in without network: opening
// a session (from the LoginButton or openForRead) signs in one fixed test user, gives it a local access
// token and calls back OPENED; closing calls back CLOSED. Callbacks arrive on the main thread, as in the SDK.
// No token is cached, so a new session starts CREATED and restoreSession finds nothing.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private GraphUser user;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy,
			StatusCallback callback, Bundle bundle) {
		return null;
	}

	public static void saveSession(Session session, Bundle bundle) {
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final boolean isClosed() {
		return state.isClosed();
	}

	public final SessionState getState() {
		return state;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final void openForRead(OpenRequest openRequest) {
		open(openRequest == null ? null : openRequest.callback);
	}

	public void close() {
		if (!isClosed()) {
			changeState(SessionState.CLOSED, null);
		}
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		user = null;
		close();
	}

	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public final void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public final void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/** Signs the test user in. */
	private void open(StatusCallback callback) {
		if (!isOpened()) {
			user = new TestUser();
			accessToken = "standin-token-" + user.getId();
		}
		changeState(SessionState.OPENED, callback);
	}

	/** The signed-in user, or null; the me-request answers from it. */
	final GraphUser getUser() {
		return isOpened() ? user : null;
	}

	private void changeState(SessionState newState, StatusCallback extra) {
		state = newState;
		final List<StatusCallback> targets = new ArrayList<StatusCallback>(callbacks);
		if (extra != null && !targets.contains(extra)) {
			targets.add(extra);
		}
		final SessionState reported = newState;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (StatusCallback c : targets) {
					c.call(Session.this, reported, null);
				}
			}
		});
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {

		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public final OpenRequest setCallback(StatusCallback statusCallback) {
			this.callback = statusCallback;
			return this;
		}
	}

	/** The fixed test user of the stand-in. */
	private static final class TestUser implements GraphUser {

		private final Map<String, Object> map = new HashMap<String, Object>();

		TestUser() {
			map.put("id", "100000000000001");
			map.put("name", "Test User");
			map.put("first_name", "Test");
			map.put("last_name", "User");
			map.put("username", "test.user");
			map.put("email", "test.user@example.com");
		}

		@Override
		public String getId() {
			return (String) map.get("id");
		}

		@Override
		public String getName() {
			return (String) map.get("name");
		}

		@Override
		public String getFirstName() {
			return (String) map.get("first_name");
		}

		@Override
		public String getLastName() {
			return (String) map.get("last_name");
		}

		@Override
		public String getUsername() {
			return (String) map.get("username");
		}

		@Override
		public Map<String, Object> asMap() {
			return map;
		}
	}
}
