/*
 * Presenter for the trips home fragment. Its constructor attaches the four create-roadmap
 * listeners, resolves the current city, draws the city header and calls loadTopRoutes.
 * loadTopRoutes reads the trips that getOtherTrips returns for the current user and city, enriches
 * each with a route image URL in its comment field plus its author Booking and role, and caches
 * the list on Applic. It then renders up to four TopRouteItemView rows. loadTask holds the
 * CreateTripTask started by the fast-roadmap listeners, so a new tap or the fragment's onDestroy
 * can cancel it.
 */
package com.tordeno.trips;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.task.CreateTripTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Booking;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.ImageStore;
import com.tordeno.resources.PhotoStore;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayActivity;
import com.tordeno.resources.TripDayActivityDao;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserInfo;

import java.util.List;

/*
 * MVP Presenter class
 */
public final class TripsHomePresenter {

    // Model
    private City currentCity = null;

    // View
    TripsHomeFrag homeFragment = null;

    /**
     * This loader and its options serve only the city header; both are set in the constructor
     * before bindCityHeader runs.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    // Async task that downloads the full trip
    public CreateTripTask loadTask = null;

    /**
     * Initialize a TripsHomePresenter
     */
    public TripsHomePresenter(final TripsHomeFrag fragment) {

        // attach the view
        this.homeFragment = fragment;

        // bind button event handlers
        this.homeFragment.createRoadmapButton.setOnClickListener(new CreateFullRoadmapClick(this));
        this.homeFragment.createFastRoadmapButton.setOnClickListener(new CreateFastRoadmapClick(this));
        this.homeFragment.createRoadmapContainer.setOnClickListener(new CreateFullRoadmapContainerClick(this));
        this.homeFragment.createFastRoadmapContainer.setOnClickListener(new CreateFastRoadmapContainerClick(this));

        // initialize the image loader and its display options
        this.imageLoader = ImageLoader.getInstance();

        // These options cache in memory and on disk but set no scale type, unlike the options in
        // the row view.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        this.imageOptions = builder.build();
        
        // Verifica que exista un objeto para la ciudad en curso en el objeto global
        if (Applic.getInstance().cityInfo == null) {

            // Obtiene la ciudad en curso
            CityDao.getInstance();

            // When this returns null, currentCity stays null and loadTopRoutes fails on getId and
            // getName further down.
            this.currentCity = CityDao.getCurrentCity();

            // Set it on global object
            Applic.getInstance().cityInfo = this.currentCity;
               
        } else {
            // Reuses the city cached on Applic so that creating the presenter again does not query
            // CityDao again.
            this.currentCity = Applic.getInstance().cityInfo;
        }

        // Bind title data
        CityHelper.bindCityHeader(this.homeFragment.cityNameText, this.homeFragment.cityDescriptionText, this.currentCity, this.homeFragment.cityBackgroundImage, this.imageLoader, this.imageOptions, this.homeFragment.getActivity());

        // Carga los itinerarios más vistos
        loadTopRoutes();
    }

    /*
     * Returns the photo URL of the first matching place found among the given activities
     */
    private static String findRouteDescription(List<TripDayActivity> listaAct) {
        // thumb stays null if no activity qualifies; the trip's comment then becomes null and its
        // row shows no route photo.
        String thumb = null;

        try {
            if (listaAct != null && listaAct.size() > 0) {

                // Activities are scanned in order. One counts only if it has a positive resource
                // id and one of the three listed types; its place is then looked up in
                // AttractionStore and attached to it.
                for (TripDayActivity act : listaAct) {

                    // Buscar el primer lugar con una imagen

                    if (act.getResourceId() > 0) {

                        // Get the place
                        if (act.getType() != null
                                && (act.getType().equals("VisitarRecurso") || act.getType().equals("DesplazarseTransportePublico") || act
                                        .getType().equals("DesplazarseAndando"))) {

                            if (act.getResourceId() > 0) {

                                AttractionStore placeStore = AttractionStore.getInstance();

                                Place placeVO = (Place) placeStore.findById(act.getResourceId());

                                act.setPlace(placeVO);
                            }

                            // Carga las fotos del recurso
                            if (act.getPlace() != null) {
                                CityHelper.isCityFeatureOn();

                                // If the lookup left the place null, the loop moves on to the next
                                // activity; from this point, the first place found decides the
                                // result.
                                thumb = null;

                                try {
                                    ImageStore imageHandler = ImageStore.getInstance();

                                    ImageStore.getInstance().open();

                                    List<ResourceImage> recImages = imageHandler.getImages(act.getPlace().getId());

                                    act.getPlace().setImages(recImages);

                                    // A place without images ends the search with a null result.
                                    if (act.getPlace().getImages() == null || act.getPlace().getImages().size() <= 0) {
                                        break;
                                    }

                                    // Foto para listado - miniatura
                                    thumb = ((ResourceImage) act.getPlace().getImages().get(0)).getThumbnailUrl();

                                    // The thumbnail of the first image is preferred, with that
                                    // image's full URL as a fallback. For example, a null
                                    // thumbnail with an image URL present returns the image URL.
                                    if (thumb != null)
                                        break;

                                    // Foto hi-res
                                    thumb = ((ResourceImage) act.getPlace().getImages().get(0)).getImageUrl();

                                } catch (Exception e) {
                                    // An image lookup failure is printed, and the method returns
                                    // null, since thumb is still null at every point that can
                                    // throw.
                                    e.printStackTrace();
                                }

                                // only the first place found is used
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thumb;
    }

    /**
     * Loads the most accessed routes
     */
    public final void loadTopRoutes() {

        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "!!!Begin Top Routes!!!");

        // The database work runs only when Applic has no cached top trips. Otherwise the cached
        // list is rendered again, with the images and users attached on the first load.
        if (Applic.getInstance().getTopTrips() == null || Applic.getInstance().getTopTrips().size() == 0) {

            List<Trip> itinList = null;

            // A current user is required; its id and the current city's id select the trips
            // through getOtherTrips.
            int userId = Applic.getInstance().getCurrentUser().getId();

            TripDao tripDao = null;

            try {

                // Obtiene los itinerario más vistos

                tripDao = TripDao.getInstance();
                TripDao.getInstance().open();
                itinList = tripDao.getOtherTrips(userId, this.currentCity.getId());

            } catch (Exception e) {
                e.printStackTrace();

            } finally {

                try {

                    // Closing in finally releases the trip store whether or not the query threw.
                    TripDao.getInstance().close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A null or empty result is stored too, and the check above then queries again on the
            // next call.
            Applic.getInstance().setTopTrips(itinList);

            TripDayDao tripDayDao = null;
            UserDao userDao = null;

            PhotoStore photoDao = null;
            TripDayActivityDao activityDao = null;

            try {
                // Carga otros datos de cada itinerario

                tripDayDao = TripDayDao.getInstance();
                userDao = UserDao.getInstance();
                // All five stores are opened before the loop and closed together in the finally
                // block. AttractionStore must be open because findRouteDescription reads places
                // from it.
                userDao.open();
                tripDayDao.open();
                photoDao = PhotoStore.getInstance();
                photoDao.open();

                AttractionStore placeDao = AttractionStore.getInstance();

                placeDao.open();

                activityDao = TripDayActivityDao.getInstance();
                activityDao.open();

                if (itinList != null && itinList.size() > 0) {
                    for (Trip itin : itinList) {

                        if (itin != null) {

                            // Imagen miniatura del viaje (la primera actividad con recurso tiene la primera foto de su recurso)
                            List<TripDay> daysList = tripDayDao.findByTripId(itin.getId(), false);

                            // Only the first day's activities are searched for a route image; a
                            // trip with no days keeps its comment unchanged.
                            if (daysList != null && daysList.size() > 0) {

                                // Fetch the activity list for the 1st day of the current trip
                                List<TripDayActivity> listaAct = activityDao.findByDayId(daysList.get(0).getId());

                                // Find the route image
                                itin.setComment(findRouteDescription(listaAct));
                            }

                            // User info
                            Booking bookData = (Booking) userDao.findById(itin.getUserId());

                            itin.setUser(bookData);

                            // The role is looked up in PhotoStore by the trip's city and user and
                            // attached to the Booking, so TopRouteItemView can pick the expert or
                            // local badge. It is dropped when no user was found.
                            UserInfo cuenta = photoDao.findUserRole(itin.getCityId(), itin.getUserId());

                            if (bookData != null) {
                                bookData.setCurrentRole(cuenta);
                            }

                        }
                    }
                }

            } catch (Exception e) {
                // A failure stops enrichment for the remaining trips; those trips still render
                // with whatever had been filled in before the failure.
                e.printStackTrace();

            } finally {

                try {
                    UserDao.getInstance().close();
                    TripDayDao.getInstance().close();
                    PhotoStore.getInstance().close();
                    TripDayActivityDao.getInstance().close();
                    AttractionStore.getInstance().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Llena la vista con los datos cargados

        List<Trip> itins = Applic.getInstance().getTopTrips();

        // With nothing to show, the header is hidden, and any rows already in the container are
        // left in place.
        if (itins == null || itins.size() == 0) {

            // Hide header
            this.homeFragment.routesMoreAccessedText.setVisibility(View.GONE);
            return;
        }

        // Limpia el contenedor
        this.homeFragment.routeContainer.removeAllViews();
        
        // Show header
        this.homeFragment.routesMoreAccessedText.setVisibility(View.VISIBLE);

        String headerText = "";
       
        // The header is the localized label followed by a space and the city name.
        headerText = this.homeFragment.getString(StringResources.plan_text_routes_more_accessed);

        headerText += " " + this.currentCity.getName();

        this.homeFragment.routesMoreAccessedText.setText(headerText);
        
        
        // Rows are capped at four; for example, seven cached trips show the first four, and two
        // show both.
        int maxItems = itins.size();

        if (maxItems >= 4) {
            maxItems = 4;
        }

        for (int i = 0; i < maxItems; i++) {

            Trip itinera = itins.get(i);

            // add route element
            TopRouteItemView routeItem = new TopRouteItemView(this.homeFragment.getActivity());
            routeItem.bind(itinera);
            this.homeFragment.routeContainer.addView(routeItem);

            // bind click events
            routeItem.setTag(itinera);
            // The Trip is tagged on fullContainer because TopRouteClick reads the tag from the
            // view it is attached to; the row itself is tagged as well.
            routeItem.fullContainer.setTag(itinera);
            routeItem.fullContainer.setOnClickListener(new TopRouteClick(this));
        }
    }
}
