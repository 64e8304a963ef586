/*
 * Generic message dialog built from a custom layout. The constructor inflates it and looks up its
 * title, message and two buttons, and the getters hand those views to callers, who fill in text
 * and attach click handlers.
 */
package com.tordeno.core.util;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StyleRes;

public final class MessageDialog extends Dialog
{
	private Context context;
	private TextView messageText;
	private TextView titleText;
	private Button okButton;
	private Button cancelButton;

	public MessageDialog(Context ctx)
	{
		super(ctx, StyleRes.DialogCustom);
		context = ctx;

		// setContentView must come before the findViewById calls, which find nothing until a
		// layout is set.
		setContentView(LayoutRes.activity_dialog);

		messageText = (TextView) findViewById(ResourceIds.act_dialog_textView_dialog_message);
		titleText = (TextView) findViewById(ResourceIds.act_dialog_textView_dialogTitle);
		okButton = (Button) findViewById(ResourceIds.act_dialog_button_dialogOk);
		cancelButton = (Button) findViewById(ResourceIds.act_dialog_button_dialogCancel);
		// FILL_PARENT on both axes makes the dialog window cover the whole screen.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	public final Button getOkButton()
	{
		return okButton;
	}

	public final TextView getMessageText()
	{
		return messageText;
	}

	public final TextView getTitleText()
	{
		return titleText;
	}

	public final Button getCancelButton()
	{
		return cancelButton;
	}
}
