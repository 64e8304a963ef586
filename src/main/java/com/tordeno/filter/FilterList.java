/*
 * Activity that shows the filter list with select-all, select-none and apply buttons. It inflates
 * the layout, looks up the views into public fields, sets fonts, and then hands control to a new
 * FilterController.
 */
package com.tordeno.filter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;

public class FilterList extends Activity {
	public ListView listView;
	public TextView buttonAll, buttonNone, buttonApply;
	public FrameLayout frameDivider;
	public LinearLayout linearFull;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_filter_list);

		// Every view field must be set before the controller is created at the end, because its
		// constructor attaches listeners to these views and sets the list adapter.
		listView = (ListView) findViewById(ResourceIds.act_filter_list_listview);

		buttonAll = (Button) findViewById(ResourceIds.act_filter_list_button_all);
		buttonNone = (Button) findViewById(ResourceIds.act_filter_list_button_none);
		buttonApply = (Button) findViewById(ResourceIds.act_filter_list_button_applic);
		frameDivider = (FrameLayout) findViewById(ResourceIds.act_filter_list_frame_div);
		// The outer layout gets a FinishClickListener, so tapping it closes the screen without
		// setting a result.
		linearFull = (LinearLayout) findViewById(ResourceIds.act_filter_list_linear_full);

		CityHelper.isCityFeatureOn();

		CoreUtils.applyFont(this, buttonAll, "Roboto-Light.ttf");
		CoreUtils.applyFont(this, buttonNone, "Roboto-Light.ttf");
		CoreUtils.applyFont(this, buttonApply, "Roboto-Bold.ttf");

		// Fechar a activity ao clicar nesta
		linearFull.setOnClickListener(new FinishClickListener(this));

		// Set itens no list view
		new FilterController(this);

	}

}
