/*
 * Full-screen photo viewer. It pages through the image URLs passed in "list_urls_extra" (one
 * PhotoFragment each, through ImagePagerAdapter), starting at "actual_image_index_extra". The
 * action bar title shows "<page> of <total>" through PageChangeListener; the close button and Up
 * finish the screen.
 */
package com.tordeno.core.util;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.R;

import java.util.ArrayList;
import java.util.List;

public class SlideImagesActivity extends SherlockFragmentActivity {

	/**
	 * The full image URLs shown by the pager; empty when the extra is missing.
	 */
	List<String> imageUrls = new ArrayList<String>();
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("");
		setContentView(R.layout.activity_slide_images);

		int index = 0;
		if (getIntent() != null && getIntent().getExtras() != null) {
			List<String> urls = getIntent().getExtras().getStringArrayList("list_urls_extra");
			if (urls != null)
				imageUrls = urls;
			index = getIntent().getExtras().getInt("actual_image_index_extra", 0);
		}

		pager = (ViewPager) findViewById(R.id.slide_images_pager);
		pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls, this));
		PageChangeListener pageListener = new PageChangeListener(this);
		pager.setOnPageChangeListener(pageListener);
		if (index > 0 && index < imageUrls.size())
			pager.setCurrentItem(index);
		// The listener only fires on a change, so the title of the first page shown is set here.
		if (imageUrls.size() > 0)
			pageListener.onPageSelected(pager.getCurrentItem());

		findViewById(R.id.slide_images_button_close).setOnClickListener(new ImagesCloseListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
