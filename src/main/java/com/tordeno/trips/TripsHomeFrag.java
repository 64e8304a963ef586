/*
 * Fragment for the trips home screen. onCreateView inflates the layout, exposes its widgets as
 * public fields, styles the roadmap labels and finally creates the TripsHomePresenter. The
 * presenter wires the click listeners and fills the city header and the top routes. The fragment
 * keeps the presenter so it can reload routes when it becomes visible and cancel the presenter's
 * trip task when destroyed.
 */
package com.tordeno.trips;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public class TripsHomeFrag extends Fragment {

    // UI references.
    public Button createFastRoadmapButton;
    /**
     * The widget fields are public so TripsHomePresenter and the click listeners can read and
     * change them; each stays null until onCreateView runs.
     */
    public Button createRoadmapButton;
    
    public ImageView cityBackgroundImage;

    public TextView cityNameText;
    public TextView cityDescriptionText;
    public TextView routesMoreAccessedText;
    public TextView fastRoadmapText1;
    public TextView fastRoadmapText2;
    public TextView fastRoadmapText3;
    public TextView createRoadmapText1;
    public TextView createRoadmapText2;
    public TextView createRoadmapText3;

    public LinearLayout routeContainer;
    public LinearLayout createRoadmapContainer;
    public LinearLayout createFastRoadmapContainer;
   
    /**
     * Created at the end of onCreateView and null before that; reloadTopRoutes and
     * setUserVisibleHint both check for null.
     */
    private TripsHomePresenter presenter;

    /**
     * Rebuilds the top-route rows. Because loadTopRoutes reuses the application's cached list when
     * it is non-empty, this redraws the rows rather than querying again unless the cache is empty.
     */
    public final void reloadTopRoutes() {

        if (presenter != null)
            presenter.loadTopRoutes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(LayoutRes.frag_trips_home, container, false);

        createRoadmapButton = (Button) rootView.findViewById(ResourceIds.frag_trips_home_button_create_roadmap);
        createFastRoadmapButton = (Button) rootView.findViewById(ResourceIds.frag_trips_home_button_create_fast_roadmap);
        routeContainer = (LinearLayout) rootView.findViewById(ResourceIds.frag_trips_home_linear_route_container);
        routesMoreAccessedText = (TextView) rootView.findViewById(ResourceIds.frag_trips_home_text_routes_more_accessed);
        cityNameText = (TextView) rootView.findViewById(ResourceIds.widget_title_home_text_city_name);
        cityDescriptionText = (TextView) rootView.findViewById(ResourceIds.widget_title_home_text_city_description);
        cityBackgroundImage = (ImageView) rootView.findViewById(ResourceIds.widget_title_city_home_image_bg);
        createFastRoadmapContainer = (LinearLayout) rootView.findViewById(ResourceIds.frag_trips_home_linear_create_fast_roadmap);
        createRoadmapContainer = (LinearLayout) rootView.findViewById(ResourceIds.frag_trips_home_linear_create_roadmap);
        createRoadmapText1 = (TextView) rootView.findViewById(ResourceIds.frag_trips_home_text_create_roadmap1);
        createRoadmapText2 = (TextView) rootView.findViewById(ResourceIds.frag_trips_home_text_create_roadmap2);
        createRoadmapText3 = (TextView) rootView.findViewById(ResourceIds.frag_trips_home_text_create_roadmap3);

        fastRoadmapText1 = (TextView) rootView.findViewById(ResourceIds.explore_home_frag_trip_create_fast_roadmap_1);
        fastRoadmapText2 = (TextView) rootView.findViewById(ResourceIds.explore_home_frag_trip_create_fast_roadmap_2);
        fastRoadmapText3 = (TextView) rootView.findViewById(ResourceIds.explore_home_frag_trip_create_fast_roadmap_3);

        // append a trailing space to the labels
        fastRoadmapText1.setText(fastRoadmapText1.getText().toString() + " ");
        fastRoadmapText2.setText(fastRoadmapText2.getText().toString() + " ");
        createRoadmapText1.setText(createRoadmapText1.getText().toString() + " ");
        createRoadmapText2.setText(createRoadmapText2.getText().toString() + " ");
        
        CityHelper.isCityFeatureOn();

        // set custom fonts
        CoreUtils.applyFont(getActivity(), createRoadmapText1, "Roboto-Light.ttf");
        // In each three-part phrase, the middle label gets the Black weight and the outer two get
        // Light.
        CoreUtils.applyFont(getActivity(), createRoadmapText2, "Roboto-Black.ttf");
        CoreUtils.applyFont(getActivity(), createRoadmapText3, "Roboto-Light.ttf");

        CoreUtils.applyFont(getActivity(), fastRoadmapText1, "Roboto-Light.ttf");
        CoreUtils.applyFont(getActivity(), fastRoadmapText2, "Roboto-Black.ttf");
        CoreUtils.applyFont(getActivity(), fastRoadmapText3, "Roboto-Light.ttf");

        // create presenter
        this.presenter = new TripsHomePresenter(this);

        // The view is returned only after the presenter exists, because the presenter's
        // constructor already uses every widget field assigned above to attach listeners and fill
        // the header and routes.
        return rootView;
    }

    @Override
    public void onDestroy() {
      
        // Cancels the trip task that the fast-roadmap listeners stored on the presenter, if one
        // was started.
        if (presenter != null) {
            
            // Cancela la descarga del itinerario
            CoreUtils.cancelTask(presenter.loadTask);
        }

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(final boolean visibleForUser) {

        super.setUserVisibleHint(visibleForUser);

        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "VisibleTripFrag = " + visibleForUser);

        // presenter is tested before routeContainer because presenter is only set after
        // routeContainer is assigned, so a hint arriving before onCreateView stops before
        // routeContainer is read. Routes load only while the container is still empty.
        if (visibleForUser && presenter != null && routeContainer.getChildCount() == 0) {

            presenter.loadTopRoutes();
        }
    }
}
