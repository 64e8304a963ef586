/*
 * Renders one top-route row. The constructor inflates the row layout, caches its child views, sets
 * fonts and prepares one image-loader configuration; bind then fills those views from a Trip. The
 * route photo URL is read from the Trip's comment, which TripsHomePresenter fills with the first
 * place image it finds. The author name, photo and badge come from the Booking attached as the
 * trip's user.
 */
package com.tordeno.trips;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Booking;
import com.tordeno.resources.Trip;

public final class TopRouteItemView extends RelativeLayout {
		
		private TextView titleText;
		private TextView subTitleText;
		private TextView userNameText;
		private TextView visualizationsText;
		
		/**
		 * This field is public so TripsHomePresenter can set the Trip tag and the TopRouteClick
		 * listener on it.
		 */
		public LinearLayout fullContainer;
		
		private ImageView photoImage;
		private ImageView userPhotoImage;
		private ImageView expertIconImage;
		
		private ImageLoader imageLoader;
		private DisplayImageOptions imageOptions;
		
		
		public TopRouteItemView(Context context) {
			
			  super(context, null);

		       LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		       // The layout is inflated with this view as root and attachToRoot set to true, so
		       // the findViewById calls below search this row's own children.
		       inflater.inflate(LayoutRes.widget_plan_route, this, true);

		       this.titleText = (TextView) this.findViewById(ResourceIds.widget_plan_route_text_title);
		       this.subTitleText = (TextView) this.findViewById(ResourceIds.widget_plan_route_text_sub_title);
		       this.userNameText = (TextView) this.findViewById(ResourceIds.widget_plan_route_text_name_user);
		       this.visualizationsText = (TextView) this.findViewById(ResourceIds.widget_plan_route_text_visualizations);
		       this.photoImage = (ImageView) this.findViewById(ResourceIds.widget_plan_route_img_photo);
		       this.userPhotoImage = (ImageView) this.findViewById(ResourceIds.widget_plan_route_img_user_photo);
		       this.expertIconImage = (ImageView) this.findViewById(ResourceIds.widget_plan_route_img_ico_expert);
		       this.fullContainer = (LinearLayout) this.findViewById(ResourceIds.widget_plan_route_linear_full);

		       this.visualizationsText.setTypeface(null, Typeface.ITALIC);

		       CityHelper.isCityFeatureOn();

		       CoreUtils.applyFont(this.getContext(), this.titleText, "Roboto-Medium.ttf");

		       CoreUtils.applyFont(this.getContext(), this.subTitleText, "Roboto-Regular.ttf");

		       CoreUtils.applyFont(this.getContext(), this.userNameText, "Roboto-Regular.ttf");

		       this.imageLoader = ImageLoader.getInstance();

		       // Images are cached in memory and on disk and scaled exactly to the target view;
		       // the same options serve both the route photo and the user photo.
		       DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		       builder.cacheInMemory(true);
		       builder.cacheOnDisk(true);
		       builder.imageScaleType(ImageScaleType.EXACTLY);

		       this.imageOptions = builder.build();
	  }
			
	public final void bind(final Trip itin) {
				
				// The badge is hidden first, so it only shows when the role check below matches.
				this.expertIconImage.setVisibility(GONE);
				
				String routeTitle = "";
				
				routeTitle = itin.getName();
				
				this.titleText.setText(routeTitle + "");
				
				// Days
				
				int days = itin.getTripDays();
				
				String subTitleTxt = "";
				
				// More than one day picks the plural day string; 0 and 1 both use the singular.
				// For example, 3 gives the route-of string followed by a bold segment of " 3 " and
				// the plural string.
				if (days > 1) {
					
					subTitleTxt = Applic.getInstance().getString(StringResources.trip_home_frag_best_of_route_of) + "<b> " + days + " " + Applic.getInstance().getString(StringResources.trip_home_frag_best_of_days) + "</b>";
				}
				else {
					
					subTitleTxt = Applic.getInstance().getString(StringResources.trip_home_frag_best_of_route_of) + "<b> " + days + " " + Applic.getInstance().getString(StringResources.trip_home_frag_best_of_day) + "</b>";
				}
				
				
				// The subtitle is parsed as HTML so the day-count segment renders in bold.
				this.subTitleText.setText(Html.fromHtml(subTitleTxt), TextView.BufferType.SPANNABLE);
				
				// User's data
				
				Booking userData = itin.getUser();
				
				// A dash is shown when the trip has no user; otherwise it is replaced by the
				// user's first name.
				String userName = "-";
				
				this.userNameText.setText(userName);
				
				// Image
				if (userData != null) {
					
					userName = userData.getFirstName();
					
					this.userNameText.setText(userName);
					
					if (userData.getCurrentRole() != null) {
						
						// The role type is matched case-insensitively by substring. "expert" is
						// tested first, so a type containing both words gets the expert icon.
						if (userData.getCurrentRole().getType().toLowerCase().contains("expert") == true) {
							
							this.expertIconImage.setVisibility(VISIBLE);
							this.expertIconImage.setImageResource(DrawableResources.ico_expert);
						}
						else if (userData.getCurrentRole().getType().toLowerCase().contains("local") == true) {
							
							this.expertIconImage.setVisibility(VISIBLE);
							this.expertIconImage.setImageResource(DrawableResources.ico_local);
						}
					}
					
					// The user photo is loaded when the user has a Facebook id other than "0", has
					// no email, or has an email other than the fixed address. Only the remaining
					// case, a missing or "0" id together with that address, shows the bundled
					// global icon. Even in the first branch, the picture is fetched only when both
					// the Facebook id and the picture URL are non-null.
					if ((userData.getFacebookId() != null && userData.getFacebookId().equals("0") == false) || userData.getEmail() == null || userData.getEmail().equals("app@company.example") == false) {
						
						if (userData.getFacebookId() != null && userData.getPictureUrl() != null) {
							
							this.imageLoader.displayImage(userData.getPictureUrl(), this.userPhotoImage, this.imageOptions);
						}
					}
					else {
						
						this.userPhotoImage.setImageResource(DrawableResources.ico_tordeno_global);
					}
				}
				
				// visualizations
				
				if (itin.getVisualizations() > 1) {
					
					this.visualizationsText.setText(itin.getVisualizations() + " " + Applic.getInstance().getString(StringResources.trip_home_frag_best_of_visualizations));
				}
				else {
					
					this.visualizationsText.setText(itin.getVisualizations() + " " + Applic.getInstance().getString(StringResources.trip_home_frag_best_of_visualization));
				}
				
				// Image
				
				if (itin.getComment() != null) {
					
					this.imageLoader.displayImage(itin.getComment(), this.photoImage, this.imageOptions);
				}
				
				
			}
		}
