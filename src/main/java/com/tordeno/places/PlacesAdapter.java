/*
 * Binds a list of Place objects to row views, filling each row's name, photo, rating stars, label,
 * favorite mark, and per-type type and price panels. listType chooses the Place subtype every row
 * is cast to; for type 6 each row's own place type decides instead. Row views are reused through a
 * PlaceViewHolder kept in the view's tag, so each getView call first resets the panels it may
 * change. Tap and select controls call back into the PlacesPresenter in listener, and PlacesFilter
 * swaps places and refreshes the adapter.
 */
package com.tordeno.places;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.AnimationResources;
import com.tordeno.CityHelper;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.Tour;

import java.util.List;

@SuppressLint({ "NewApi" })
public final class PlacesAdapter extends BaseAdapter implements Filterable {
	
	// The rows now shown. PlacesFilter.publishResults replaces this list, while the filter keeps
	// the constructor's list, so an empty query brings back every place.
	public List<Place> places;
    private ImageLoader imageLoader;
    // Built once in the constructor with memory and disk caching. Only lists other than type 6
    // show the placeholder drawable while loading.
    private DisplayImageOptions options;
	private PlacesFilter filter;
	private LayoutInflater inflater = null;
	private Activity activity;
	// Fixed for the adapter's life; 6 marks a list of mixed place types.
	private int listType = 0;
	// Starts equal to listType and picks the per-type branch in getView. For listType 6 it is
	// overwritten with each bound place's type, so it holds the type of the row bound last.
	private int displayType = 0;
	// When true, getView hides prices and shows the select button or check box according to
	// selectMode.
	public boolean selectable = false;
	// Compared with PlacesList.MODE_BROWSE and MODE_SAVE, and only read when selectable is true.
	private int selectMode = 0;
	// Highest position animated so far. Only a row at a greater position animates, so scrolling
	// back does not replay the animation; row 0 never animates, since 0 > 0 fails. Example:
	// binding 0, 1, 2 animates rows 1 and 2, and binding row 1 again does nothing.
	private int maxPosition = 0;
	// Presenter that the click listeners call back. It is package-private so they can read it, and
	// it may be null, which PlaceClickListener and SelectClickListener check.
	PlacesPresenter listener;
	private DisplayMetrics metrics;
	
    // The places list and the filter start with the same list reference.
    public PlacesAdapter(Activity activity, List<Place> places,
    		int listType, boolean selectable, int selectMode, PlacesPresenter listener) {
         this.activity = activity;
         this.places = places;
         this.listType = listType;
         this.selectable = selectable;
         this.selectMode = selectMode;
         this.listener = listener;
         this.displayType = listType;
         imageLoader = ImageLoader.getInstance();

        // Type 6 lists get no loading image here, because getView sets the placeholder itself for
        // those rows.
        if (this.listType == 6) {
        	DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
            b.cacheInMemory(true);
            b.cacheOnDisk(true);
        	options = b.build();
        } else {
	    	int photo_holder = CoreUtils.getPhotoPlaceholderRes();
	        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
	        b.showImageOnLoading(photo_holder);
            b.cacheInMemory(true);
            b.cacheOnDisk(true);
	        
	        options = b.build();
        }
        
        // The filter keeps this original list as its source for every query.
        filter = new PlacesFilter(this, places);
        
        this.inflater = (LayoutInflater)activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        
    	// Filled from the activity's default display at construction time.
    	metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay(); 
        display.getMetrics(metrics);
    }
    
    // Indexes the current places list, so positions refer to the filtered rows; an index outside
    // it throws from List.get.
    public Place getPlace(int position) {
        return places.get(position);
    }
    
    public int getCount() {
        return places.size();
    }
    
    public Filter getFilter() {
        return filter;
    }
    
    public Object getItem(int position) {
        return getPlace(position);
    }
    
    // The position is the id, so a place's id changes when filtering removes or moves rows.
    public long getItemId(int position) {
        return position;
    }

    // Returns the row for a position, inflating a new view or reusing convertView. Every panel and
    // text that another place could have changed is reset before this place's data is written.
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	PlaceViewHolder holder;
        // New rows are inflated without a parent. All child views are looked up only once, and the
        // holder is then kept in the tag for later reuse.
        if (convertView == null) {
        	convertView = inflater.inflate(
        			com.tordeno.LayoutRes.widget_list_item_places, null);
        	
        	holder = new PlaceViewHolder();
        	
        	holder.photo = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_photo);
        	holder.name = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_name);
        	holder.locationIcon = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_ico_location);
        	holder.location = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_location);
            holder.typeTitle = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_type_title);
            holder.typeDescription = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_type_description);
            holder.star1 = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_star1);
            holder.star2 = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_star2);
            holder.star3 = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_star3);
            holder.star4 = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_star4);
            holder.star5 = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_star5);
            holder.pricePanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_relative_price);
            holder.moneySign = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_money_sign);
            holder.value = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_value);
            holder.valueDescBottom = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_value_desc_bottom);
            holder.favorite  = (ImageView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_image_favorite);
            holder.beginsPanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_begins);
            holder.durationPanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_duration);
            holder.beginsValue = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_begins_value);
            holder.duration = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_duration);
            holder.locationPanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_location);
            holder.starsRefPanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_stars_ref);
            holder.typePanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_type);
            holder.fullWidthPanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_full_widget);
            holder.selectButton = (Button)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_button_select);
            holder.selectCheck = (CheckBox)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_check_select);
            holder.nameSpacePanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_name_final_space);
            holder.ratingNumber = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_rating_number);
            holder.starsPartsPanel = (LinearLayout)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_linear_stars_parts);
            holder.valuesFromText = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_place_values_as_from);
            holder.durationTitle = (TextView)convertView.findViewById(
            		com.tordeno.ResourceIds.widget_item_place_text_duration_title);
            
            // Setando as fontes
            CityHelper.isCityFeatureOn();
	        // Fonts are set only when a row is inflated, since a recycled row keeps its typefaces.
	        CoreUtils.applyFont(activity, holder.name,
	        		"Roboto-Medium.ttf");
	        CoreUtils.applyFont(activity, holder.location,
	        		"Roboto-Light.ttf");
	        CoreUtils.applyFont(activity, holder.ratingNumber,
	        		"Roboto-Light.ttf");
	        CoreUtils.applyFont(activity, holder.valuesFromText,
	        		"Roboto-Light.ttf");
	        CoreUtils.applyFont(activity, holder.valueDescBottom,
	        		"Roboto-Light.ttf");
	        CoreUtils.applyFont(activity, holder.moneySign,
	        		"Roboto-Light.ttf");
	        CoreUtils.applyFont(activity, holder.value,
	        		"Roboto-Black.ttf");
	        CoreUtils.applyFont(activity, holder.location,
	        		"Roboto-Light.ttf");
            
            // The else branch reads this holder back when the view is recycled.
            convertView.setTag(holder);
        }
        else
            holder = (PlaceViewHolder)convertView.getTag();
        
        // The row itself takes no clicks or focus; taps are handled by the listeners set on
        // fullWidthPanel and on the select controls below.
        convertView.setClickable(false);
        convertView.setFocusable(false);

        
        Place place = getPlace(position);
        
        // A null place skips all binding, leaving a recycled row with its previous content; only
        // the entry animation below still runs.
        if (place != null) {
        
    	// Default layout for every row, which the type branches below then adjust. Resetting is
    	// needed because a recycled row may come from another type, for example a tour row whose
    	// location panel was hidden.
    	holder.locationPanel.setVisibility(LinearLayout.VISIBLE);
    	holder.starsRefPanel.setVisibility(LinearLayout.VISIBLE);
    	holder.selectButton.setVisibility(Button.GONE);
    	holder.nameSpacePanel.setVisibility(LinearLayout.GONE);
    	holder.selectCheck.setVisibility(CheckBox.GONE);
    	holder.starsPartsPanel.setVisibility(LinearLayout.VISIBLE);
    	holder.typePanel.setVisibility(LinearLayout.VISIBLE);
    	holder.durationPanel.setVisibility(LinearLayout.GONE);
    	holder.valueDescBottom.setVisibility(LinearLayout.VISIBLE);
    	holder.typeDescription.setText("");
    	holder.duration.setText("");
    	
    	// A new listener per bind captures the current position, replacing the one left from the
    	// row's previous place.
    	holder.fullWidthPanel.setOnClickListener(new PlaceClickListener(this, position));
        
        CityHelper.isCityFeatureOn();    	
    	// Clears the previous place's photo from a recycled row before any new load.
    	holder.photo.setImageResource(
				com.tordeno.DrawableResources.photo_off);         
        
        // Mixed list: the row's own type drives the branches below. The placeholder is set
        // directly because type 6 options have no loading image.
        if (listType == 6) {
        	displayType = place.getPlaceType();
        	holder.photo.setImageResource(CoreUtils.getPhotoPlaceholderRes());
        }
        
        String s = place.getName();
        
        if (s != null)
        	holder.name.setText(s);
    	
    	String url = "";
    	
    	CityHelper.isCityFeatureOn();
    	
    		// Uses the first image's thumbnail URL, falling back to its full image URL. Any
    		// exception, such as a cast failure, is printed, and url keeps its last value.
    		try {
    			if (place.getImages() != null) {
		    		if (place.getImages().size() > 0) {
		    			url = ((ResourceImage) place.getImages().get(0)).getThumbnailUrl();
		    			if (url == null) {
		    					url = ((ResourceImage) place.getImages().get(0)).getImageUrl();
		    			}
		    		}
	    		}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	
    	// A null or empty url starts no load, so the row keeps the drawable set above;
    	// PhotoLoadListener puts photo_off back when a load starts or fails.
    	if (url != null && !"".equals(url)) {
			imageLoader.displayImage(url, holder.photo, options,
	    	    new PhotoLoadListener(this, holder));
    	}
    	
    	// Mostrando e ocultando as estrelas de avaliacao do "rating"
        holder.starsRefPanel.setVisibility(LinearLayout.VISIBLE);	    
        // Rating and review count are handed to CoreUtils.showRatingStars below.
        Float starNumber = place.getRating();
        
        int ratingNumber = place.getReviewCount();
        
        // Resetando o valor dos ratings
        CityHelper.isCityFeatureOn();
        
	        // All five stars are hidden first, so a recycled row shows none from its previous
	        // place. showRatingStars is then called with its flag false for tours (displayType 5)
	        // and true for every other type.
	        holder.star1.setVisibility(ImageView.GONE);
	        holder.star2.setVisibility(ImageView.GONE);
	        holder.star3.setVisibility(ImageView.GONE);
	        holder.star4.setVisibility(ImageView.GONE);
	        holder.star5.setVisibility(ImageView.GONE);
        
        // Mostrando ou ocultando a quantidade de estrelas
        if (this.displayType == 5)
        	CoreUtils.showRatingStars(starNumber,
                    holder.star1, holder.star2, holder.star3,
                    holder.star4, holder.star5, holder.ratingNumber, ratingNumber, false, holder.starsPartsPanel);
        else
        	CoreUtils.showRatingStars(starNumber,
                    holder.star1, holder.star2, holder.star3,
                    holder.star4, holder.star5, holder.ratingNumber, ratingNumber, true, holder.starsPartsPanel);
        
        // Without a label the location panel becomes INVISIBLE, keeping its space, unlike the GONE
        // used for tours.
        s = place.getLabel();

    	if (s != null)
            holder.location.setText(s);
        else
        	holder.locationPanel.setVisibility(LinearLayout.INVISIBLE);
        
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the place is a
        // favorite.
        if (place.isFavorite()) {
	        holder.favorite.setVisibility(LinearLayout.VISIBLE);                
        }
        else {
	        holder.favorite.setVisibility(LinearLayout.INVISIBLE);
        }
        
        
        // Accommodation rows: each place in such a list must be an Accommodation, or the cast
        // throws. The price panel shows only when the low rate is above zero, so a rate of 0
        // leaves it hidden.
        if (this.displayType == 3) {
        	Accommodation ac = (Accommodation)place;

        	holder.pricePanel.setVisibility(LinearLayout.GONE);

        	if (ac.getLowRate() > 0) {
    			holder.pricePanel.setVisibility(LinearLayout.VISIBLE);	                				
    			holder.value.setText(CoreUtils.formatWholeNumber(ac.getLowRate()));
        		
    			CityHelper.isCityFeatureOn();
        	}

        	holder.typeTitle.setText(activity.getString(
        			com.tordeno.StringResources.places_list_text_category));
        	// The star rating text is set only when the formatter returns non-null; otherwise the
        	// empty text from the reset stays.
        	s = AccommodationDao.formatStarRating(ac.getStarRating());
        	if (s != null)
        		holder.typeDescription.setText(s);
        }
        else if (this.displayType == 1) {
        	
        	// Restaurant rows: the first availability entry's name is the type description, and
        	// the price is always hidden.
        	Restaurant restaurant = (Restaurant)place;
        	
            holder.typeTitle.setText(activity.getString(
        			com.tordeno.StringResources.places_list_text_type));

        	List<RestaurantTypeEntry> categories = restaurant.getAvailability();
        	
        	if (categories != null && categories.size() > 0) {
        		RestaurantTypeEntry item = categories.get(0);
        		if (item.getName() != null)
        			holder.typeDescription.setText(item.getName());
        	}

        	holder.pricePanel.setVisibility(LinearLayout.GONE);
        }
        else if (this.displayType == 2)	{
        	
        	// Attraction rows: the first attraction category, when present and non-null, gives the
        	// type description, and the price is hidden.
        	Attraction attraction = (Attraction)place;
        	
        	holder.typeTitle.setText(activity.getString(
        			com.tordeno.StringResources.places_list_text_category));
    
            //Trazendo a categoria principal
            if (attraction.getAttractionCategories() != null &&
            		attraction.getAttractionCategories().size() > 0 &&
            		attraction.getAttractionCategories().get(0) != null)
            	holder.typeDescription.setText(
            			((AttractionCategory) attraction.getAttractionCategories().get(0)).getName());

            holder.pricePanel.setVisibility(LinearLayout.GONE);
        }
        else if (this.displayType == 4)
        	holder.pricePanel.setVisibility(LinearLayout.GONE);
        else if (this.displayType == 5) {
        	// Tour rows drop the type and location panels and show the duration panel. The price
        	// panel reappears only when the low rate is above zero, and then the bottom value
        	// description turns INVISIBLE. A duration of 0 or less leaves the duration text empty
        	// from the reset.
        	holder.typePanel.setVisibility(LinearLayout.GONE);
    		holder.starsRefPanel.setVisibility(LinearLayout.VISIBLE);
        	holder.locationPanel.setVisibility(LinearLayout.GONE);
    		holder.pricePanel.setVisibility(LinearLayout.GONE);
        	holder.durationPanel.setVisibility(LinearLayout.VISIBLE);
        	
        	Tour tour = (Tour)place;
        	
        	// Exibindo o preço
        	if (tour != null) {
        		if (tour.getLowRate() > 0) {
        			holder.pricePanel.setVisibility(LinearLayout.VISIBLE);	                				
        			holder.value.setText(CoreUtils.formatWholeNumber(tour.getLowRate()));
        			holder.valueDescBottom.setVisibility(LinearLayout.INVISIBLE);
        			
            		CityHelper.isCityFeatureOn();
        		}
	        	// Exibindo a duração do tour
	        	if (tour.getDuration() > 0)
	        		holder.duration.setText(CoreUtils.formatDuration(tour.getDuration()));        	
        	}
        }    
        
        // Selection lists hide the price for every type and uncheck the box first, so a recycled
        // row never shows the previous place's check.
        if (this.selectable) {
        	holder.selectCheck.setChecked(false);
        	
        	holder.pricePanel.setVisibility(LinearLayout.GONE);
        	
        	// Browse mode shows the select button and the spacer after the name; the button
        	// reports this position through SelectClickListener.
        	if (this.selectMode == PlacesList.MODE_BROWSE) {
	        	holder.selectButton.setVisibility(Button.VISIBLE);
	        	holder.nameSpacePanel.setVisibility(LinearLayout.VISIBLE);
	        	holder.selectButton.setOnClickListener(
	        			new SelectClickListener(this, position));

        	}
        	
        	// Save mode shows the check box with the place's selected flag, and a tap reports the
        	// position through CheckClickListener.
        	if (this.selectMode == PlacesList.MODE_SAVE) {
	        	holder.selectCheck.setVisibility(CheckBox.VISIBLE);
	        	holder.selectCheck.setChecked(place.isSelected());
	        	holder.selectCheck.setOnClickListener(
	        			new CheckClickListener(this, position));
        	}
        }
        
        }
        
        // Runs even when place is null; see maxPosition for which rows animate.
        if (position > maxPosition) {
        	maxPosition = position;
        	animateEntry(convertView, activity);
        }

        return convertView;
    }

    // Plays the list entry animation on the view only on API 14 and later. A failure to load or
    // start it is logged with its message and otherwise ignored.
    @SuppressLint({ "NewApi" })
	public static void animateEntry(
    		View view, Activity activity) {
		
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    	try {
	    		Animation anim = AnimationUtils.loadAnimation(
	    				activity, AnimationResources.animacao_lista_top);
	    		view.startAnimation(anim);
	    	}
	    	catch (Exception e) {
	    		CoreUtils.log(LogLevel.ERROR,
	    		CoreUtils.logTag, e.getMessage());
	    	}
        } 	
	}
}
