/*
 * Shows the primary-route place's images as a vertical column of square thumbnails, one per image
 * id. The activity finishes at once when there is no selected place, because everything after that
 * check reads the place without a null check. Each thumbnail URL is built by
 * ApiClient.buildPhotoUrl from the place's city id and the image id. The image id is kept in the
 * view's tag, and the "type_extra" value is kept in the type field; GalleryPhotoClickListener
 * reads both when a thumbnail is tapped to open the big-size viewer.
 */
package com.tordeno.places.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.Applic;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.ArrayList;
import java.util.List;

public class PlacesPhotoGallery extends SherlockActivity
{
    public LinearLayout photoContainer;
    public int type = 1;
    private List<Integer> photoIds = null;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
	/**
	 * Builds one clickable thumbnail. Any exception is printed, and whatever view was built up to
	 * that point is returned. The result is null only if the failure came before the ImageView was
	 * created, and onCreate skips null results.
	 */
	private ImageView createPhotoView(int cityId, int photoId)
	{
		ImageView most = null;
        try
        {
            int dps = 160;
            int px = CoreUtils.dpToPx(dps, this);

            most = new ImageView(this);
            // Width and height both use the 160 dp value, so every thumbnail is square, with a 5
            // dp bottom margin as spacing.
            LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(px, px);
            paramsImg.setMargins(0, 0, 0, CoreUtils.dpToPx(5, this));
            most.setLayoutParams(paramsImg);
            most.setVisibility(View.VISIBLE);
            // The image id is stored as an Integer tag; GalleryPhotoClickListener casts it back to
            // Integer when the thumbnail is clicked.
            most.setTag(Integer.valueOf(photoId));

            int photoType = type;
			int photoPlaceholderRes = CoreUtils.getPhotoPlaceholderRes();
            // The placeholder is set first, so something is shown before imageLoader.a is called
            // for this view.
            most.setImageResource(photoPlaceholderRes);
            
            String imgUrl = ApiClient.buildPhotoUrl(cityId, photoId);
            imageLoader.displayImage(imgUrl, most, displayOptions);
            
            
            most.setOnClickListener(new GalleryPhotoClickListener(this, cityId));
           
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
		
		
		return most;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
		imageLoader = ImageLoader.getInstance();
        
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setDisplayShowHomeEnabled(true);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	setSupportProgressBarIndeterminateVisibility(false);
    	getSupportActionBar().setTitle(StringResources.places_details_button_photos);

        setContentView(LayoutRes.activity_places_photo_gallery);


        if ((getIntent() != null) && (getIntent().getExtras() != null))
        {
            type = getIntent().getExtras().getInt("type_extra");
        }
        
        // Finishing and returning here prevents the unguarded place reads further down.
        if ( Applic.getInstance().getSelectedPlace() == null )
        {
        	finish();
        	return;
        }
        
        
        int photoType = type;
		int photoPlaceholderRes = CoreUtils.getPhotoPlaceholderRes();
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.showImageOnLoading(photoPlaceholderRes);
		b.showImageForEmptyUri(photoPlaceholderRes);
		b.showImageOnFail(photoPlaceholderRes);
		b.resetViewBeforeLoading(true);
		b.cacheInMemory(true);
		displayOptions = b.build();
		
        
        photoContainer = (LinearLayout) findViewById(ResourceIds.act_places_photo_gallery_linear_photo_container);
        photoIds = new ArrayList<Integer>();
       Place place = Applic.getInstance().getSelectedPlace();
        	

        // A null list leaves photoIds empty, so the screen shows no thumbnails rather than
        // failing.
        List<ResourceImage> imageList = place.getImages();
        if ( imageList != null )
        {
        	for ( ResourceImage image: imageList) {
        		photoIds.add(image.getId());
        	}
		}

		
		// Thumbnails are added in the order of the place's image list, one per id, including
		// duplicates.
		for (final int photoId : photoIds)
		{
			ImageView most = createPhotoView(place.getCityId(), photoId);
			if ( most != null )
				photoContainer.addView(most);
		}
		

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item finishes the activity, but true is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
 }
