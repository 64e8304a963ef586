/*
 * Shows the primary-route place's images in a grid of three per row, built from PhotoRowView
 * widgets. The activity finishes at once when there is no selected place. onCreate walks the image
 * list once. It starts a new row every three images and makes visible only the cells it fills.
 * bindPhoto then loads each cell's thumbnail URL, or the full image URL when there is no
 * thumbnail. Each cell also gets a FellowPhotoClickListener carrying its index in the list, which
 * opens the slide viewer at that image. The "type_extra" value is read into type.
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
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.ArrayList;
import java.util.List;

public class PlacesPhotoGalleryFellow extends SherlockActivity
{
    public LinearLayout photoContainer;
    public int type = 1;
    private List<Integer> photoIds = null;
    
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

	/**
	 * Sets the tag and placeholder on a cell, starts its load and attaches the click listener.
	 * Exceptions are printed and the same view is returned.
	 */
	private ImageView bindPhoto(ImageView most, ResourceImage resource, int position)
	{
        try
        {
            most.setTag(Integer.valueOf(resource.getId()));

            int photoType = type;
			int photoPlaceholderRes = CoreUtils.getPhotoPlaceholderRes();
            most.setImageResource(photoPlaceholderRes);
            
            // If the thumbnail and full URLs are both null, this value is what gets passed to
            // imageLoader.a.
            String imgUrl = "";
            
            CityHelper.isCityFeatureOn();
            // Prefer the thumbnail, fall back to the full image
            if (resource.getThumbnailUrl() != null)
            	imgUrl = resource.getThumbnailUrl();
            else if (resource.getImageUrl() != null)
            	imgUrl = resource.getImageUrl();
     	   
            imageLoader.displayImage(imgUrl, most, displayOptions);
	        
            // The position is this image's index in the place's translations list, counted in
            // onCreate from 0.
            most.setOnClickListener(new FellowPhotoClickListener(this, position));
           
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
		

        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setDisplayShowHomeEnabled(true);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	setSupportProgressBarIndeterminateVisibility(false);
    	getSupportActionBar().setTitle(StringResources.places_details_button_photos);

        setContentView(LayoutRes.activity_places_photo_gallery_fellow);


        if ((getIntent() != null) && (getIntent().getExtras() != null))
        {
            type = getIntent().getExtras().getInt("type_extra");
        }
        
        // Finishing and returning here prevents the unguarded reads of place below.
        if ( Applic.getInstance().getSelectedPlace() == null )
        {
        	finish();
        	return;
        }
        
        
        int photoType = type;
		int photoPlaceholderRes = CoreUtils.getPhotoPlaceholderRes();
		// All three placeholder fields share one resource, and e_3 is true, the same as in
		// PlacesPhotoGallery.
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.showImageOnLoading(photoPlaceholderRes);
		b.showImageForEmptyUri(photoPlaceholderRes);
		b.showImageOnFail(photoPlaceholderRes);
		b.resetViewBeforeLoading(true);
		b.cacheInMemory(true);
		displayOptions = b.build();
		
        
        photoContainer = (LinearLayout) findViewById(ResourceIds.act_places_photo_gallery_fellow_linear_photo_container);
        this.photoIds = new ArrayList<Integer>();
       Place place = Applic.getInstance().getSelectedPlace();
        	

        List<ResourceImage> imageList = place.getImages();
        
        if ( imageList != null )
        {
        	// Photos are laid out three per row
        	int position = -1;
        	// The cell number within the current row: 1, 2 or 3.
        	byte photo = 0;
        	// When row is 1, the next image must start a new row. It starts at 1 so the first
        	// image creates the first row.
        	byte row = 1;
        	PhotoRowView widgetRow = null;
        	for ( ResourceImage image: imageList) {
        		// position starts at -1, so the first image gets index 0.
        		position = position + 1;
        		photo = (byte)((byte)photo + 1);

        		
        		// After the third cell the count wraps back to 1 and a new row is requested. For
        		// example, with 5 images the cells go 1,2,3,1,2 with positions 0 to 4, which makes
        		// two rows.
        		if ( photo == 4 ) {
        			photo = 1;
        			row = 1;
        		}
        		
        		// Each new row starts with all three cells hidden, so a short last row shows only
        		// the cells it fills. With 5 images, the third cell of the second row stays
        		// hidden.
        		if ( row == 1 ){
        			widgetRow = new PhotoRowView(this);
        			photoContainer.addView(widgetRow);
        			widgetRow.container1.setVisibility(View.GONE);
        			widgetRow.container2.setVisibility(View.GONE);
        			widgetRow.container3.setVisibility(View.GONE);
        			row = 0;
        		}
     
        		if ( photo == 1 ) {
        			widgetRow.container1.setVisibility(View.VISIBLE);
        			place.getCityId();
            		bindPhoto(widgetRow.photo1View, image, position);
        		} 
        		else if ( photo == 2 ) {
        			widgetRow.container2.setVisibility(View.VISIBLE);
        			place.getCityId();
            		bindPhoto(widgetRow.photo2View, image, position);
        		} 
        		else if ( photo == 3 ) { 
        			widgetRow.container3.setVisibility(View.VISIBLE);
        			place.getCityId();
            		bindPhoto(widgetRow.photo3View, image, position);
        		} 
        	}
		}
		

    }


    /**
     * Only the home item finishes the activity, but true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
 }
