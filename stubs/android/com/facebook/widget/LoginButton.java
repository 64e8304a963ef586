// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.LoginButton. A click signs in through the
// active session (made when there is none or it is closed): the session opens with the stand-in's test user
// and calls back OPENED to the status callback set here and to the session's own callbacks.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.List;

public class LoginButton extends Button {

	private Session.StatusCallback sessionStatusCallback;

	public LoginButton(Context context) {
		super(context);
		init();
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				logIn();
			}
		});
	}

	private void logIn() {
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) {
			session = new Session(getContext());
			Session.setActiveSession(session);
		}
		Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
		session.openForRead(new Session.OpenRequest(activity).setCallback(sessionStatusCallback));
	}

	public void setOnErrorListener(OnErrorListener onErrorListener) {
	}

	public void setReadPermissions(List<String> permissions) {
	}

	public void setSessionStatusCallback(Session.StatusCallback callback) {
		this.sessionStatusCallback = callback;
	}

	public interface OnErrorListener {
		void onError(FacebookException error);
	}
}
