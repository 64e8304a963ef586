package com.tordeno.places;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.core.util.SlideImagesActivity;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.places.photo.PhotoRowView;
import com.tordeno.places.photo.PlacesPhotoGalleryFellow;

/** A place's photos: the grid opened from its details, and one photo full screen, swiped and closed. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void photosOpenInTheGridAndFullScreen() {
		PlacesDetails details = Guide.details(Guide.list(Guide.guide().visitButton), "Christ the Redeemer").get();

		details.topImage.performClick();
		PlacesPhotoGalleryFellow grid = Guide.start(PlacesPhotoGalleryFellow.class).get();
		assertEquals("Photos", grid.getSupportActionBar().getTitle().toString());
		assertEquals(1, grid.photoContainer.getChildCount());
		PhotoRowView row = (PhotoRowView) grid.photoContainer.getChildAt(0);
		assertEquals(View.VISIBLE, row.container2.getVisibility());
		assertEquals(View.GONE, row.container3.getVisibility());

		row.photo2View.performClick();
		ActivityController<SlideImagesActivity> slide = Guide.start(SlideImagesActivity.class);
		SlideImagesActivity viewer = slide.get();
		assertEquals(asList("http://127.0.0.1:8765/images/2001_1.png", "http://127.0.0.1:8765/images/2001_2.png"),
				viewer.getIntent().getStringArrayListExtra("list_urls_extra"));
		assertEquals("2 of 2", viewer.getSupportActionBar().getTitle().toString());

		((ViewPager) viewer.findViewById(R.id.slide_images_pager)).setCurrentItem(0);
		assertEquals("1 of 2", viewer.getSupportActionBar().getTitle().toString());
		viewer.findViewById(R.id.slide_images_button_close).performClick();
		assertTrue(viewer.isFinishing());
	}
}
