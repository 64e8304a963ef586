/*
 * Click handler that records a screen view, then starts ExploreServicesWebView with the city's
 * metro map file name in the ExploreServicesHtmlExtra extra.
 */
package com.tordeno.explore;

import android.content.Intent;
import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.EventTracker;

final class MetroMapClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	MetroMapClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		EventTracker.trackScreen(controller.fragment.getActivity());
		// The name is passed on exactly as returned, including null, with no check.
		String fileName = CityHelper.getMetroMapFile();		

		Intent intent = new Intent(controller.fragment.getActivity(), ExploreServicesWebView.class);
		intent.putExtra("ExploreServicesHtmlExtra", fileName);
		controller.fragment.getActivity().startActivity(intent);
	}
}
