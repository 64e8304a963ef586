/*
 * Wraps a MessageDialog so its OK and cancel buttons dismiss it by default. The constructor chosen
 * decides whether the cancel button is shown. Callers fill the title and message from string
 * resources, read as HTML, and may replace the OK action with setButtonListener.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.text.Html;
import android.view.View;

/*
 * The class that handles the dialogs.
 */
public final class DialogController {
	private Activity activity;
	public MessageDialog views;
	
	public DialogController(Activity activity, MessageDialog dialogViews) {
		dialogViews.getCancelButton().setVisibility(View.GONE);
		init(activity, dialogViews);
	}

	/**
	 * The byte argument only selects this overload; its value is not read.
	 */
	public DialogController(Activity activity, MessageDialog dialogViews, byte twoButtons) {
		dialogViews.getCancelButton().setVisibility(View.VISIBLE);
		init(activity, dialogViews);
	}
	
	private void init(Activity activity, MessageDialog dialogViews) {
		this.activity = activity;		
		views = dialogViews;
		views.getOkButton().setOnClickListener(new FirstButtonDismissListener(this));
		views.getCancelButton().setOnClickListener(new SecondButtonDismissListener(this));
	}
	
	
	public void setTitleAndMessage(int titleId, int messageId) {
		views.getTitleText().setText(Html.fromHtml(activity.getString(titleId)));
		views.getMessageText().setText(Html.fromHtml(activity.getString(messageId)));
	}
	
	/**
	 * Replaces the default dismiss listener, so the new listener must dismiss the dialog itself if
	 * needed.
	 */
	public void setButtonListener(View.OnClickListener listener) {
		views.getOkButton().setOnClickListener(listener);
	}
}
