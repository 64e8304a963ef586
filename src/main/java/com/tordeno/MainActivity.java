/*
 * Launcher activity that immediately forwards to the login screen, plus a static helper that opens
 * the cities intro.
 */
package com.tordeno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.login.LoginHome;

public class MainActivity extends SherlockActivity {

	/**
	 * Both branches open the cities intro once when isCityFeatureOn is true. Since that method
	 * always returns true, every call opens it.
	 */
	public static void openMainScreen(Activity activity) {
		boolean open = false;

		if (CityHelper.isMainCity()) {
			if (CityHelper.isCityFeatureOn()) {
				CoreUtils.openCitiesIntro(activity);
			}
		} else {
			open = CityHelper.isCityFeatureOn();
		}

		if (open) {
			CoreUtils.openCitiesIntro(activity);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		setSupportProgressBarIndeterminateVisibility(false);

		setContentView(LayoutRes.activity_main);

		// Calling finish right after starting the login screen removes this activity from the back
		// stack.
		startActivity(new Intent(this, LoginHome.class));
		finish();
	}
}
