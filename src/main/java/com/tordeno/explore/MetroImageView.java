/*
 * Activity showing a zoomable image under a titled action bar; its home button closes it.
 */
package com.tordeno.explore;

import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.R;
import com.tordeno.core.util.TouchImageView;

public class MetroImageView extends SherlockActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android needs window features requested before setContentView adds content, which is why
		// this runs first; the spinner is then hidden until something shows it.
		this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(getString(R.string.explore_button_text_metro_map));
		setContentView(R.layout.activity_image_view);
		TouchImageView imageView = (TouchImageView) this.findViewById(R.id.act_image_view_touch);
		// Lets the user zoom the image up to five times its size.
		imageView.setMaxZoom(5.0f);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
			finish();
	    	break;
	    }
	    // Returns true for every item, so every menu selection counts as handled here.
	    return true;
	}
}
