/*
 * A tab view that inflates its own layout of a title and an icon, with setters for each.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class TabItemView extends RelativeLayout {
    public TextView titleText;
    public ImageView icon;

    public TabItemView(Context context) {
	super(context, null);

	LayoutInflater layoutInflater = (LayoutInflater) getContext()
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	layoutInflater.inflate(LayoutRes.widget_tab_item, this, true);

	titleText = (TextView) findViewById(ResourceIds.widget_tab_item_text);
	icon = (ImageView) findViewById(ResourceIds.widget_tab_item_ico);

    }

    public void setMenuIco(int imageRes) {
	// Unlike the text setter there is no null check, so the layout must contain the icon view.
	icon.setImageResource(imageRes);
    }

    public void setMenuText(String textMenu) {
	// A null text is ignored and the previous label stays.
	if (textMenu != null) {
	    titleText.setText(textMenu);
	}
    }

}
