/*
 * Tutorial overlay activity that shows a two-part styled message and closes when either its
 * continue button or its background container is tapped.
 */
package com.tordeno.trips;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;

public class TutoAlert extends Activity {

	Button continueButton;
	LinearLayout fullContainer;
	TextView messageText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutRes.activity_tuto);
		
		continueButton = (Button) this.findViewById(ResourceIds.act_tuto_button_continue);
		fullContainer = (LinearLayout) this.findViewById(ResourceIds.act_tuto_linear_full);
		messageText = (TextView) this.findViewById(ResourceIds.act_tuto_text_message);
		
		// One FinishActivityClick instance is shared by both views, since it only calls finish on
		// this activity.
		FinishActivityClick finishClick = new FinishActivityClick(this);
		fullContainer.setOnClickListener(finishClick);
		continueButton.setOnClickListener(finishClick);
		
		CityHelper.isCityFeatureOn();
		
		// The message is built as HTML: the first string in bold in one font color, then a space,
		// then the second string in another color. Html.fromHtml then renders it as styled text.
		String messageCompound = "<b><font color='#40bf00'>" + getString(StringResources.tuto_message_drag_blue) + "</font></b> <font color='#666666'>" + getString(StringResources.tuto_message_drag_gray) + "</font>";
		
		messageText.setText(Html.fromHtml(messageCompound), TextView.BufferType.SPANNABLE);
	}
}
