/*
 * A full-screen viewer for one photo. It reads the type, ids and URL from the intent extras and
 * shows a loading text while the photo area stays hidden. It then passes the URL, its display
 * options and a BigSizeImageLoadListener to imageLoader.a. The listener works on this activity's
 * package-visible fields: it puts up loadingDialog, and when a bitmap arrives it hides the text
 * and shows the photo. Tapping the photo finishes the activity, and so does cancelling the loading
 * dialog.
 */
package com.tordeno.places.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public class PlacesPhotoBigSize extends Activity
{

	public int type = 1;
    private int imageId = 0;
    private int cityId = 0;
    private String imageUrl = null;
    ProgressDialog loadingDialog = null;
    TextView loadingText;
    ImageView photoView;
    LinearLayout photoLayout;
    private Button closeButton;

    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoader.getInstance();
        int photoType = type;
		int photoPlaceholderRes = CoreUtils.getPhotoPlaceholderRes();
		// All three placeholder fields get the same resource. e_3 is false here, while the gallery
		// screens set it to true.
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.showImageOnLoading(photoPlaceholderRes);
		b.showImageForEmptyUri(photoPlaceholderRes);
		b.showImageOnFail(photoPlaceholderRes);
		b.resetViewBeforeLoading(true);
		b.cacheInMemory(false);
		displayOptions = b.build();
		
        setContentView(LayoutRes.activity_places_photo_big_size);


        // Without extras every field keeps its default: type 1, ids 0, and a null URL.
        if ((getIntent() != null) && (getIntent().getExtras() != null))
        {
            type = getIntent().getExtras().getInt("type_extra");
            imageId = getIntent().getExtras().getInt("image_id_extra");
            cityId = getIntent().getExtras().getInt("city_id_extra");
            imageUrl = getIntent().getExtras().getString("image_url_extra");
        }
        
        
        loadingText = (TextView)findViewById(ResourceIds.act_places_photo_big_size_text_loading);
        photoView   = (ImageView) findViewById(ResourceIds.act_places_photo_big_size_image_photo);
        photoLayout = (LinearLayout) findViewById(ResourceIds.act_places_photo_big_size_linear_photo);
        
        closeButton = (Button)findViewById(ResourceIds.act_places_photo_big_size_button_close);
        
        // The loading text stays visible and the photo area stays hidden until
        // BigSizeImageLoadListener receives a bitmap and swaps them.
        loadingText.setVisibility(View.VISIBLE);
        photoLayout.setVisibility(View.GONE);
        
        closeButton.setOnClickListener( new BigSizeCloseListener(this));
        photoView.setOnClickListener( new BigSizeImageClickListener(this));
        CityHelper.isCityFeatureOn();
        // The close button is hidden, so tapping the photo, handled by BigSizeImageClickListener,
        // is the on-screen way out.
        closeButton.setVisibility(View.GONE);
        CityHelper.isCityFeatureOn();
        
        /** Load photo and set it to image view **/
        // Without a URL extra, as from the gallery, the URL is built from the city and image ids.
        String url = (imageUrl != null) ? imageUrl : ApiClient.buildPhotoUrl(cityId, imageId);

        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "image Big Size URL:" + url);

	    // The listener gets this activity so it can reach loadingDialog, loadingText, photoLayout
	    // and photoView. That is why those fields are not private.
	    imageLoader.loadImage(url, displayOptions,  new BigSizeImageLoadListener(this));
        
    }
    
           
  }
