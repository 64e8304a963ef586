/*
 * Parses a content response with Simple XML, from a file path or from XML text, and writes each
 * kind of resource to its own store. The main import runs section by section: restaurant types,
 * attractions, attraction categories, nightlife, tours, accommodations, districts, accommodation
 * types, cities, then restaurants. Each section saves its batch and then writes each item's
 * images, translations, schedules and link rows through small helpers that expect the caller to
 * have opened the store they use. A shared cancel flag is checked between sections, and one
 * finally block closes the stores. A second entry point replaces the current user's preferences,
 * favorites, restaurant types and interest categories with the server's data.
 */
package com.tordeno.core.model;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.AccommodationTypeDao;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.AccommodationType;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionCategoryDao;
import com.tordeno.resources.AttractionCategoryLink;
import com.tordeno.resources.AttractionCategoryLinkDao;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Booking;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Country;
import com.tordeno.resources.CountryStore;
import com.tordeno.resources.District;
import com.tordeno.resources.DistrictStore;
import com.tordeno.resources.ImageStore;
import com.tordeno.resources.InterestCategoryUser;
import com.tordeno.resources.NightlifeStore;
import com.tordeno.resources.NightlifeVenue;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.RestaurantTypeLink;
import com.tordeno.resources.RestaurantTypeLinkTable;
import com.tordeno.resources.RestaurantTypeTable;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.ResourceScheduleStore;
import com.tordeno.resources.ResourceStateStore;
import com.tordeno.resources.Schedule;
import com.tordeno.resources.State;
import com.tordeno.resources.Tour;
import com.tordeno.resources.TourStore;
import com.tordeno.resources.TranslationCache;
import com.tordeno.resources.TranslationField;
import com.tordeno.resources.UserPreferences;
import com.tordeno.resources.UserPreferencesAttractionCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavorite;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesRecord;
import com.tordeno.resources.UserPreferencesRestaurantType;
import com.tordeno.resources.UserPreferencesRestaurantTypeDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Deserializes a ContentResponse with Simple XML and writes each resource kind to its store, one
 * section at a time. Each store is opened before use and closed after the whole
 * import.
 */
public final class XmlSyncer {

	/**
	 * Read before each section of saveResourcesXml and set back to false when importXml starts. It
	 * is volatile so that a write from another thread is seen by the running import. A cancel only
	 * stops the import at the next check, never in the middle of a section.
	 */
	public static volatile boolean cancelled = false;
	
	
	/**
	 * Treats xml as a file path when fromFile is true and as XML text otherwise. The false
	 * argument turns off Simple's strict mode, so XML elements with no matching field are ignored.
	 * Returns false on a parse error and otherwise returns the result of saveResourcesXml.
	 */
	public static boolean importXml(String xml, boolean fromFile) {
		Serializer serializer = new Persister();
		ContentResponse items = null;
		try {
			// Resets the flag first, so a cancel left over from an earlier run does not stop this
			// one.
			cancelled = false;
			if (xml != null) 
			
				if(fromFile)
					items = serializer.read(ContentResponse.class, new File(xml), false);
				else
					items = serializer.read(ContentResponse.class, xml, false);
			
			
			// Logs the whole parsed response at debug level before it is saved.
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, items.toString()+"");
			if (items != null) {
				return saveResourcesXml(items);
			}
		} catch (Exception e) {			
			e.printStackTrace();
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error Deserializing xml data!");
		} 	
		// Reached when parsing or saving threw, or when no response was produced.
		return false;
	}
	
	/**
	 * Save all deserialized xml data in DB
	 */
	private static boolean saveResourcesXml(ContentResponse response) {
		// Becomes true only after every section has run. An early return on cancel leaves it
		// false, and the finally block still runs.
		boolean success = false;

		try {
			List<RestaurantTypeEntry> restaurantTypeVO = null;
			List<Attraction> attractionVO = null;
			List<AttractionCategory> attractionCategoryVO = null;
			List<NightlifeVenue> nightLifeVO = null;
			List<Tour> tourVO = null;
			List<Accommodation> accommodationVO = null;
			List<District> districtVO = null;
			List<AccommodationType> accommodationTypeVO = null;
			List<City> cityVO = null;

			// The same check comes before every section, so a section that has started always runs
			// to the end before cancellation takes effect.
			if(cancelled) return false;

			restaurantTypeVO = response.getRestaurantTypes();
			if (restaurantTypeVO != null && restaurantTypeVO.size() > 0) {
				// Each section opens the stores it writes to just before using them. The helpers
				// below never open a store themselves.
				RestaurantTypeTable.getInstance().open();
				boolean result = RestaurantTypeTable.getInstance().saveAll(restaurantTypeVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesRestaurantTypeVO = " + result);

				TranslationCache.getInstance().open();
				for (RestaurantTypeEntry type : restaurantTypeVO) {
					// Each type's translations go through TranslationCache, which is opened on the
					// line above.
					XmlSyncer.saveTranslations(type.getTranslations());
				}
			}

			if(cancelled) return false;

			attractionVO = response.getAttractions();
			if (attractionVO != null && attractionVO.size() > 0) {
				AttractionStore.getInstance().open();
				// The batch is saved first. The loop below then writes each attraction's link
				// rows, photos, translations and schedules.
				boolean result = AttractionStore.getInstance().saveAll(attractionVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesAttractionVO = " + result);

				TranslationCache.getInstance().open();
				AttractionCategoryLinkDao.getInstance().open();
				ImageStore.getInstance().open();
				ResourceScheduleStore.getInstance().open();

				for (Attraction attract : attractionVO) {
					// Each helper catches its own errors except while building links. A failure in
					// one attraction's child rows is printed, and the loop moves on to the next
					// attraction.
					saveAttractionCategories(attract);
					saveImages(attract.getPhotos());
					saveTranslations(attract.getTranslations());
					saveSchedules(attract.getSchedules());
				}
			}

			if(cancelled) return false;

			attractionCategoryVO = response.getAttractionCategories();
			if (attractionCategoryVO != null && attractionCategoryVO.size() > 0) {
				// Categories are saved after attractions. The link rows written earlier hold
				// category ids as plain numbers.
				AttractionCategoryDao.getInstance().open();
				boolean result = AttractionCategoryDao.getInstance().saveAll(attractionCategoryVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesAttractionCategoryVO = " + result);

				TranslationCache.getInstance().open();
				for (AttractionCategory attractCat : attractionCategoryVO) {
					saveTranslations(attractCat.getTranslations());
				}
			}

			if(cancelled) return false;

			nightLifeVO = response.getNightlifes();
			if (nightLifeVO != null && nightLifeVO.size() > 0) {
				// Same pattern as attractions, but without category links.
				NightlifeStore.getInstance().open();
				boolean result = NightlifeStore.getInstance().saveAll(nightLifeVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesNightLifeVO = " + result);

				ImageStore.getInstance().open();
				ResourceScheduleStore.getInstance().open();
				TranslationCache.getInstance().open();

				for (NightlifeVenue night : nightLifeVO) {
					saveImages(night.getPhotos());
					saveTranslations(night.getTranslations());
					saveSchedules(night.getSchedules());
				}
			}

			if(cancelled) return false;

			tourVO = response.getTours();
			if (tourVO != null && tourVO.size() > 0) {
				// Tours follow the nightlife pattern exactly: batch save, then photos,
				// translations and schedules for each tour.
				TourStore.getInstance().open();
				boolean result = TourStore.getInstance().saveAll(tourVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesTourVO = " + result);

				ImageStore.getInstance().open();
				ResourceScheduleStore.getInstance().open();
				TranslationCache.getInstance().open();

				for (Tour tour : tourVO) {
					saveImages(tour.getPhotos());
					saveTranslations(tour.getTranslations());
					saveSchedules(tour.getSchedules());
				}
			}

			if(cancelled) return false;

			accommodationVO = response.getAccommodations();
			if (accommodationVO != null && accommodationVO.size() > 0) {
				// Unlike the other sections, the stores are opened first and the batch save comes
				// after the loop.
				AccommodationDao.getInstance().open();
				TranslationCache.getInstance().open();
				ImageStore.getInstance().open();
				ResourceScheduleStore.getInstance().open();

				for (Accommodation accommodation : accommodationVO) {
					try{
						// Replaces every occurrence of one fixed digit sequence with another in
						// both URLs. replaceAll reads its first argument as a regex, but digits
						// match literally. Any exception here is only printed, and the child saves
						// still run.
						if(accommodation.getProviderUrl()!=null) accommodation.setProviderUrl(accommodation.getProviderUrl().replaceAll("362636", "362637"));
						if(accommodation.getBookingUrl()!=null) accommodation.setBookingUrl(accommodation.getBookingUrl().replaceAll("362636", "362637"));
					} catch (Exception e){e.printStackTrace();}
					saveImages(accommodation.getPhotos());
					saveTranslations(accommodation.getTranslations());
					saveSchedules(accommodation.getSchedules());
				}
				// Saved after the loop, so the links are stored with the new partner code.
				boolean result = AccommodationDao.getInstance().saveAll(accommodationVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesAccommodationVO = " + result);
			}

			if(cancelled) return false;

			districtVO = response.getDistricts();
			if (districtVO != null && districtVO.size() > 0) {
				// Districts have no child rows, so only the batch is saved.
				DistrictStore.getInstance().open();
				boolean result = DistrictStore.getInstance().saveAll(districtVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesDistrictVO = " + result);
			}

			if(cancelled) return false;

			accommodationTypeVO = response.getAccommodationTypes();
			if (accommodationTypeVO != null && accommodationTypeVO.size() > 0) {
				// Only translations follow the batch save here.
				AccommodationTypeDao.getInstance().open();
				boolean result = AccommodationTypeDao.getInstance().saveAll(accommodationTypeVO);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesAccommodationTypeVO = " + result);

				TranslationCache.getInstance().open();
				for (AccommodationType accommodationType : accommodationTypeVO) {
					saveTranslations(accommodationType.getTranslations());
				}
			}

			if(cancelled) return false;

			cityVO = response.getCities();
			// saveCities opens its own stores and can throw. An exception from it goes to the
			// catch below, which skips the restaurant section.
			saveCities(cityVO);

			if(cancelled) return false;

			List<Restaurant> restaurants = response.getRestaurants();
			if (restaurants != null && restaurants.size() > 0) {
				// Restaurants are saved last, after the restaurant types written in the first
				// section.
				RestaurantTable.getInstance().open();
				boolean result = RestaurantTable.getInstance().saveAll(restaurants);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesRestaurantVO = " + result);

				TranslationCache.getInstance().open();
				ImageStore.getInstance().open();
				RestaurantTypeLinkTable.getInstance().open();

				for (Restaurant resource : restaurants) {
					saveImages(resource.getPhotos());
					// Rewrites the restaurant's type link rows. Its errors are caught inside, so
					// the loop continues.
					saveRestaurantTypes(resource);
					saveTranslations(resource.getTranslations());
				}
			}

			// This means no exception escaped. A false returned by any saveAll is only logged and
			// does not change the result.
			success = true;
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error save Deserialized xml data in DB");
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		} finally {
			// Closes every store that a section in this method could have opened, whether or not
			// that section ran. CountryStore and ResourceStateStore are missing here because
			// saveCountry and saveCities close those themselves. If a close throws, the closes
			// after it in the list are skipped, and the exception is only printed.
			try {
				RestaurantTypeTable.getInstance().close();
				TranslationCache.getInstance().close();
				ImageStore.getInstance().close();
				ResourceScheduleStore.getInstance().close();
				AttractionStore.getInstance().close();
				AttractionCategoryLinkDao.getInstance().close();
				NightlifeStore.getInstance().close();
				TourStore.getInstance().close();
				AccommodationDao.getInstance().close();
				DistrictStore.getInstance().close();
				AccommodationTypeDao.getInstance().close();
				CityDao.getInstance().close();
				RestaurantTable.getInstance().close();
				AttractionCategoryDao.getInstance().close();
				RestaurantTypeLinkTable.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return success;
	}
	
	/**
	 * Writes through TranslationCache, which the caller must already have opened. A null or empty
	 * list does nothing. Exceptions are printed and not passed on.
	 */
	private static void saveTranslations(List<TranslationField> translations) {
		if (translations != null && translations.size() > 0) {
				try {
					boolean result = TranslationCache.getInstance().saveTranslations(translations);
					CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS TranslationsVO = " + result);
				} catch (Exception e) {
					e.printStackTrace();
				} 
		}
	}

	/**
	 * Same contract as saveTranslations, using ImageStore.
	 */
	private static void saveImages(List<ResourceImage> images) {
		if (images != null && images.size() > 0) {
				try {
					boolean result = ImageStore.getInstance().saveAll(images);
					CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesImageVO = " + result);
				} catch (Exception e) {
					e.printStackTrace();
				} 
		}
	}

	/**
	 * Treats the list as belonging to one resource. For example, three schedules for resource 12
	 * lead to deleteByResource(12) and then one transactional insert of all three. If the first
	 * entry is null, nothing is deleted or inserted.
	 */
	private static void saveSchedules(List<Schedule> schedules) {
		if (schedules != null && schedules.size() > 0) {
				try {
					if (schedules.get(0) != null) {
						ResourceScheduleStore.getInstance().deleteByResource(schedules.get(0).getResourceId());

						boolean result = ResourceScheduleStore.getInstance().insertAllInTransaction(schedules);
						CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesScheduleVO = " + result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
	}

	/**
	 * Builds one link per category id. For example, attraction 7 with ids [2, 5] gives the links
	 * (7, 2) and (7, 5). The loop runs outside the try, so an exception while building links
	 * reaches saveResourcesXml's catch.
	 */
	private static void saveAttractionCategories(Attraction attract) {
		if (attract.getCategoryIds() != null) {

			List<AttractionCategoryLink> links = new ArrayList<AttractionCategoryLink>();

			for (Integer id : attract.getCategoryIds()) {
				AttractionCategoryLink link = new AttractionCategoryLink();
				link.setAttractionId(attract.getId());
				link.setCategoryId(id);
				links.add(link);
			}

			// An empty id list writes nothing and leaves the existing links in place.
			if (links.size() > 0) {
				try {
					// deleteAll is given the same links that are inserted just after it, and both
					// calls go to the store opened by the attraction section.
					AttractionCategoryLinkDao.getInstance().deleteAll(links);
					boolean result = AttractionCategoryLinkDao.getInstance().insertAllInTransaction(links);
					CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SAVED ResourcesAttractionVO = " + result);
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		}
	}

	/**
	 * Same link-building pattern as saveAttractionCategories. Here the whole body is inside the
	 * try, so a null type list ends as a printed exception and the caller keeps going.
	 */
	private static void saveRestaurantTypes(Restaurant resource) {
		try {
			List<Integer> types = resource.getRestaurantTypes();

			List<RestaurantTypeLink> links = new ArrayList<RestaurantTypeLink>();

			for (Integer id : types) {
				RestaurantTypeLink link = new RestaurantTypeLink();
				link.setRestaurantId(resource.getId());
				link.setTypeId(id);
				links.add(link);
			}

			if (links.size() > 0) {
				// deleteLinks receives exactly the links that are then inserted in one
				// transaction.
				RestaurantTypeLinkTable.getInstance().deleteLinks(links);
				boolean result = RestaurantTypeLinkTable.getInstance().insertAllInTransaction(links);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SAVED ResourcesRestaurantTypesVO = " + result);
			}
		} catch (Exception e) {

			e.printStackTrace();
		} 
	}

	/**
	 * Defaults the radius, saves every city, and then for each city writes its state, its country
	 * and its translations. The caller must not have closed TranslationCache, because it is opened
	 * here and the caller's finally block closes it.
	 */
	private static void saveCities(List<City> cities) throws Exception {
		if (cities != null && cities.size() > 0) {

				CityDao.getInstance().open();

				// default the radius to 50 where none is provided
				for (City cityVO : cities)
					if(cityVO.getRadius() <= 0)
						cityVO.setRadius(50);

				boolean result = CityDao.getInstance().saveAll(cities);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS CityVO = " + result);

				TranslationCache.getInstance().open();

				
				// Processes each city's nested state and country after the whole city batch has
				// been stored.
				for (City city : cities) {
					
					State state = city.getState();
					
					if (state != null) {
						Country country = state.getCountry();
						
						if (country != null) {
							// Copies the nested country's id into the state before the state is
							// saved.
							state.setCountryId(country.getId());
							saveCountry(country);
						
							List<State> stateL = new ArrayList<State>();
							stateL.add(state);
							if (stateL.size() > 0) {
									try {
										
										// The state store is opened and closed once per city that
										// has both a state and a country.
										ResourceStateStore.getInstance().open();
										boolean resultState = ResourceStateStore.getInstance().saveAll(stateL);
										CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesStateVO = " + resultState);
									} catch (Exception e) {
										e.printStackTrace();
									} 
									finally {
										try {
											ResourceStateStore.getInstance().close();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								 
							}
							
							if (stateL != null && stateL.size() > 0) {
								for (State state_ : stateL) {
									// The state's translations use TranslationCache, which was
									// opened before the loop.
									XmlSyncer.saveTranslations(state_.getTranslations());
								}
							}
						}
					} else saveCountry(city.getCountry());
					
					List<TranslationField> translations = city.getTranslations();
					if (translations != null && translations.size() > 0) {
						XmlSyncer.saveTranslations(city.getTranslations());
					}

				}
		}
	}

	/**
	 * Opens CountryStore, saves a one-element list, and closes the store again for every call.
	 * Translations are then written through TranslationCache, which the caller keeps open.
	 */
	private static void saveCountry(Country country) {
		if (country != null) {
			List<Country> countryL = new ArrayList<Country>();
			countryL.add(country);
			if (countryL.size() > 0) {
					try {
						
						CountryStore.getInstance().open();
						boolean resultCountry = CountryStore.getInstance().saveAll(countryL);
						CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS ResourcesCountryVO = " + resultCountry);
					} catch (Exception e) {
						e.printStackTrace();
					} 
					finally {
						try {
							CountryStore.getInstance().close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				 
			}
			
			if (countryL != null && countryL.size() > 0) {
				for (Country country_ : countryL) { 
					XmlSyncer.saveTranslations(country_.getTranslations());
				}
			}
		}
	}

	/**
	 * Saves the user preferences received from the server.
	 */
	public static boolean saveUserPreferences(UserDataResponse usersData) {
		// This becomes false only if an exception escapes. Failures while saving favorites or
		// restaurant types are only logged.
		boolean result = true;

		try {
			List<UserPreferences> userPrefList = usersData.getUsersPreferences();

			if (userPrefList != null && userPrefList.size() > 0) {
				// The current user's id becomes the owner of a newly created preferences record.
				Booking cityData = Applic.getInstance().getCurrentUser();

				// Only the first preferences entry is used, and its id is the server's id.
				int serverId = userPrefList.get(0).preferenceId;

				// insert user preferences id and reference
				UserPreferencesDao.getInstance().open();
				// If no local record has the server id, the user's existing records are deleted
				// and a new one is inserted. For example, with server id 40 and user 5:
				// findById(40) returns null, then user 5's rows are deleted and a record (40, 5)
				// is inserted.
				UserPreferencesRecord userPref = (UserPreferencesRecord) UserPreferencesDao.getInstance().findById(serverId);
				if (userPref == null) {
					UserPreferencesDao.getInstance().deleteByUserId(cityData.getId());

					userPref = new UserPreferencesRecord();
					userPref.setId(serverId);
					userPref.setUserId(cityData.getId());

					UserPreferencesDao.getInstance().insert(userPref);
				}

				// insert favorites
				List<Integer> favoriteIdList = userPrefList.get(0).favoriteResources;;
				if (favoriteIdList != null && favoriteIdList.size() > 0) {
					// emptying local preferences
					String condition = "sync_status = ? AND " + UserPreferencesFavorite.userPreferencesIdColumn + " = ? AND "
							+ UserPreferencesFavorite.logicalDeleteColumn + " = ?";
					// The arguments bind in order: sync_status 0, this preferences id, and a
					// logical delete flag of 0.
					String[] args = new String[] { "0", userPref.getId() + "", "0" };
					List<UserPreferencesFavorite> oldFavorites = null;
					try {
						UserPreferencesFavoritesDao.getInstance().open();
						oldFavorites = UserPreferencesFavoritesDao.getInstance().query(condition, args, null);
						// Each matching stored favorite is cleared with saveFavorite(false, ...),
						// and then the server's ids are saved as true. Favorites that do not match
						// the condition are left alone.
						if (oldFavorites != null && oldFavorites.size() > 0)
							for (UserPreferencesFavorite pref : oldFavorites)
								// remove old favorites
								UserPreferencesFavoritesDao.getInstance().saveFavorite(false, pref.getResourceId(), 0);
					} catch (Exception e) {
						CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
						e.printStackTrace();
					} finally {
						try {
							UserPreferencesFavoritesDao.getInstance().close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// saving new preferences from server
					for (Integer resourceId : favoriteIdList) {
						// Each id opens and closes the favorites store separately.
						boolean saved = XmlSyncer.saveFavoriteAttraction(resourceId);
						CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS UserPreferencesFavoritesVO = " + saved);
					}
				}

				// insert restaurant types
				List<Integer> restaurantTypeList = userPrefList.get(0).restaurantTypes;;
				if (restaurantTypeList != null && restaurantTypeList.size() > 0) {
					// The restaurant type rows for this preferences id are replaced with the
					// server's list.
					boolean saved = saveRestaurantTypeFavorites(restaurantTypeList, userPref.getId());
					CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS UserPreferencesRestaurantTypeVO = " + saved);
				}
			}

			// categories
			List<InterestCategoryUser> categories = usersData.getInterestCategoriesUsers();
			if (categories != null && categories.size() > 0) {

				UserPreferencesAttractionCategoryDao.getInstance().open();
				// The categories are deleted and then the same list is inserted in one
				// transaction.
				UserPreferencesAttractionCategoryDao.getInstance().deleteCategories(categories);

				boolean saved = UserPreferencesAttractionCategoryDao.getInstance().insertAllInTransaction(categories);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "- SUCCESS UserPreferencesAttractionCategoryVO = " + saved);
			}

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			try {
				// The favorites and restaurant type stores are closed by their own helpers, so
				// only these two are closed here.
				UserPreferencesDao.getInstance().close();
				UserPreferencesAttractionCategoryDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Returns false only when opening or saving throws. The third argument, 0, is passed through
	 * unchanged.
	 */
	private static boolean saveFavoriteAttraction(int resourceId) {
		boolean result = true;
		try {
			UserPreferencesFavoritesDao.getInstance().open();
			UserPreferencesFavoritesDao.getInstance().saveFavorite(true, resourceId, 0);
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			try {
				UserPreferencesFavoritesDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Replaces the stored restaurant types of the given user preferences with the given ones.
	 */
	private static boolean saveRestaurantTypeFavorites(List<Integer> resourceTypeIds, int userPreferenceId) {

		boolean result = true;
		UserPreferencesRestaurantTypeDao.getInstance();

		// The old types are read before the store is opened, then deleted below.
		List<UserPreferencesRestaurantType> oldTypes = UserPreferencesRestaurantTypeDao.findRestaurantTypes(userPreferenceId);

		try {
			UserPreferencesRestaurantTypeDao.getInstance().open();

			// If the lookup returns null, the delete step is skipped.
			if (oldTypes != null)
				UserPreferencesRestaurantTypeDao.getInstance().deleteRestaurantTypes(oldTypes);

			List<UserPreferencesRestaurantType> list = new ArrayList<UserPreferencesRestaurantType>();

			// Each id is auto-unboxed, so a null id throws a NullPointerException. The catch below
			// turns that into false.
			for (int i : resourceTypeIds) {
				UserPreferencesRestaurantType pref = new UserPreferencesRestaurantType();
				pref.setRestaurantTypeId(i);
				pref.setUserPreferencesId(userPreferenceId);
				list.add(pref);
			}

			// An empty id list returns false after the old types have already been deleted.
			if (list.size() > 0)
				result = UserPreferencesRestaurantTypeDao.getInstance().insertAllInTransaction(list);
			else
				result = false;

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			try {
				// Closed in finally, so the store is released even after a failed insert.
				UserPreferencesRestaurantTypeDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
