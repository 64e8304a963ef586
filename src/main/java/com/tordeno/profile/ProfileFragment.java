/*
 * Hosts the profile screen. onCreateView inflates the layout, binds every widget to a public
 * field, applies fonts and hands the fragment to a new ProfileController, which reads those fields
 * directly. Data loads once per lifetime of the static loaded flag and again each time the
 * fragment becomes visible to the user. Preferences are saved when the fragment pauses or stops
 * being visible. The visible flag makes each visible period end in a single save, whichever of
 * onPause or setUserVisibleHint(false) comes first.
 */
package com.tordeno.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.database.CombinedListLoadTask;
import com.tordeno.core.util.CoreUtils;

public class ProfileFragment extends Fragment
{
    /**
     * Static, so it stays set across fragment instances until onDestroy clears it; onCreateView
     * loads data only while it is unset and the food list has no children.
     */
    public static boolean loaded = false;
    public LinearLayout foodContainer;
    public LinearLayout foodLayout;
    public TextView foodsLikeText;
    public LinearLayout likeToDoContainer;
    public LinearLayout likeToDoLayout;
    public Button logoffButton;
    public TextView nameText;
    public ProfileController profileController;
    public TextView thingsLikeText;
    /**
     * Set to the newest fragment after its view is created. onDestroy clears it only while it
     * still points to that fragment, so destroying an older instance does not wipe a newer one.
     */
    public static ProfileFragment instance;
    public ImageView avatar;
    public LinearLayout downloadLayout;
    public TextView downloadMapText;
    public TextView routesCreatedValue;
    public TextView routesCreatedDesc;
    public TextView favoritePlacesValue;
    public TextView favoritePlacesDesc;
    public LinearLayout favoritePlacesLayout;
    public LinearLayout routesCreatedLayout;
    /**
     * True from becoming visible until the next save; it keeps savePreferences from running twice
     * for one visible period.
     */
    public boolean visible;
    
    public ProfileFragment() {
        this.visible = false;
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View profileHomeView = inflater.inflate(LayoutRes.activity_profile_home, container, false);
        this.avatar = (ImageView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_image_photo);
        this.nameText = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_name);
        this.logoffButton = (Button)profileHomeView.findViewById(ResourceIds.perfil_trips_home_button_logoff);
        this.downloadLayout = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_button_download);
        this.routesCreatedValue = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_routes_created_value);
        this.routesCreatedDesc = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_routes_created_desc);
        this.favoritePlacesValue = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_favorite_places_value);
        this.favoritePlacesDesc = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_favorite_places_desc);
        this.likeToDoLayout = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_what_like_to_do);
        this.likeToDoContainer = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_what_like_to_do_container);
        this.foodLayout = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_food_that_like);
        this.foodContainer = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_food_that_like_container);
        this.favoritePlacesLayout = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_favorite_places);
        this.routesCreatedLayout = (LinearLayout)profileHomeView.findViewById(ResourceIds.perfil_trips_home_linear_routes_created);
        this.downloadMapText = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_dow_map);
        this.thingsLikeText = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_things_i_like);
        this.foodsLikeText = (TextView)profileHomeView.findViewById(ResourceIds.perfil_trips_home_text_foods_i_like);
        // The download row's first visibility follows only the city id; ProfileController's
        // constructor then refines it with the stored download state.
        if (Applic.getCityId() == 3) {
            this.downloadLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.downloadLayout.setVisibility(View.GONE);
        }
        CityHelper.isCityFeatureOn();
        CoreUtils.applyFont(this.getActivity(), this.nameText, "Roboto-Medium.ttf");
        CoreUtils.applyFont(this.getActivity(), this.logoffButton, "Roboto-Light.ttf");
        CoreUtils.applyFont(this.getActivity(), this.downloadMapText, "Roboto-Light.ttf");
        CoreUtils.applyFont(this.getActivity(), this.routesCreatedDesc, "Roboto-Regular.ttf");
        CoreUtils.applyFont(this.getActivity(), this.favoritePlacesDesc, "Roboto-Regular.ttf");
        CoreUtils.applyFont(this.getActivity(), this.routesCreatedValue, "Roboto-Medium.ttf");
        CoreUtils.applyFont(this.getActivity(), this.favoritePlacesValue, "Roboto-Medium.ttf");
        CoreUtils.applyFont(this.getActivity(), this.thingsLikeText, "Roboto-Bold.ttf");
        CoreUtils.applyFont(this.getActivity(), this.foodsLikeText, "Roboto-Bold.ttf");
        // The controller must be created after all fields above are bound, since its constructor
        // attaches listeners to them and sets the download row's visibility.
        this.profileController = new ProfileController(this);
        // Loads only when the food list is empty and no fragment has loaded since the last
        // onDestroy; the header below is refreshed in every case.
        if (this.foodContainer.getChildCount() <= 0 && !ProfileFragment.loaded) {
            this.profileController.loadProfileData();
            ProfileFragment.loaded = true;
        }
        if (this.profileController != null) {
            this.profileController.showUserHeader();
        }
        ProfileFragment.instance = this;
        return profileHomeView;
    }
    
    @Override
    public void onDestroy() {
        if (this.profileController != null) {
            // Cancels any routes load still running for this controller.
            final CombinedListLoadTask routesTask = this.profileController.routesTask;
            this.getActivity();
            CoreUtils.cancelTask(routesTask);
        }
        // Resetting the flag lets the next fragment's onCreateView load data again.
        ProfileFragment.loaded = false;
        if (ProfileFragment.instance == this) {
            ProfileFragment.instance = null;
        }
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        // Saves only if the fragment was visible; clearing visible first keeps a later
        // setUserVisibleHint(false) from saving a second time.
        if (this.visible && this.profileController != null) {
            this.visible = false;
            this.profileController.savePreferences();
        }
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as visible only when the user-visible hint is set, so a fragment resumed
        // while not visible to the user does not save on its next pause.
        if (this.getUserVisibleHint()) {
            this.visible = true;
        }
    }
    
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the profile data each time a controller exists; the hint can
        // arrive before onCreateView, while profileController is still null.
        if (isVisibleToUser) {
            this.visible = true;
            if (this.profileController != null) {
                this.profileController.loadProfileData();
            }
        }
        else if (this.visible && this.profileController != null) {
            this.visible = false;
            this.profileController.savePreferences();
        }
    }
}
